package com.demo.wifip2p;

/**
 * Table booking made online; the date and time are stored apart.
 */
public class OnlineReservation {
    public String customer_name;
    public String booking_date;
    public String booking_time;
    public String booking_phone;
    /**
     * Guest count is kept as text, like every field here.
     */
    public String guest_count;
    public String status;
    public String cancel_reason;
    public String booking_instruction;
}
