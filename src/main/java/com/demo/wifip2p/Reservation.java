/*
 * Holds one reservation: reference, type, date and time, customer and party sizes, status and
 * confirmation, table, start and end times, deposit, instruction, cancel reason and boolean state.
 * Like Order, it pairs String ids with the int fields _id and _customer_id, and nothing here links
 * the two, so callers must keep them in step.
 */
package com.demo.wifip2p;

public class Reservation {
    public String id;
    public int _id;
    public String reference;
    public String reservation_type_id;
    public String reservation_type;
    public String reservation_date_time;
    public String customer_name;
    public String telephone;
    public int diners;
    public int children;
    public int infants;
    public String reservation_status_id;
    public String reservation_status;
    public String reservation_confirmation_id;
    public String table_id;
    public String table_number;
    public String start_time;
    public String end_time;
    public String deposit_type_id;
    public String deposit_type;
    public float deposit_amount;
    public String customer_id;
    public int _customer_id;
    public String special_instruction;
    public String updater_id;
    public String cancel_reason;
    public String created_at;
    public Customer customer;
    public boolean uploadable;
    public boolean online_reservation;
    public boolean customer_sat;
}
