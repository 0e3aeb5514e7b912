package com.demo.wifip2p;

/**
 * Gift or discount voucher; week_day and order_type_id hold comma-separated codes it is not valid on.
 */
public class Voucher {
    public String voucher_code;
    public float voucher_amount;
    public String customer_name;
    /**
     * Start and end dates stay as text; nothing here parses them.
     */
    public String start_date;
    public String end_date;
    public String week_day;
    public String order_type_id;
}
