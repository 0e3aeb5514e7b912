/*
 * Holds one table's floor, number, status, sequence, disabled and locked state, and a summary of
 * its last order under both a String id and an int id.
 */
package com.demo.wifip2p;

public class Table {
    public String id;
    public String floor_id;
    public String floor_name;
    public String number;
    public String table_status_id;
    public TableStatus table_status;
    public int sequence;
    public boolean disabled;
    public boolean locked;
    public String status;
    public String last_order_id;
    public String last_order_created_at;
    public float last_order_total;
    public int _last_order_id;
}
