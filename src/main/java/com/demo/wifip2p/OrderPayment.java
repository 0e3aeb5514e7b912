/*
 * Holds one payment against an order or one of its splits, with local and remote ids for both, the
 * method used, optional reference fields and a float amount. It has no behavior.
 */
package com.demo.wifip2p;

public class OrderPayment {
    public int _id;
    public String id;
    public int _order_id;
    public int _order_split_id;
    public String order_id;
    public String order_split_id;
    public String updater_id;
    public String payment_method_id;
    public String payment_method_name;
    public String cheque_number;
    public String voucher_id;
    public String txn_id;
    public String cc_number;
    public String mode;
    public float amount;
}
