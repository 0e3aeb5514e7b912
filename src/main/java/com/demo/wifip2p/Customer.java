package com.demo.wifip2p;

/**
 * Customer of an order; the contact and address fields the receipts print.
 */
public class Customer {
    /**
     * Every field is a plain String, null until set; postcode is text too.
     */
    public String mobile;
    public String house_no;
    public String street;
    public String state;
    public String postcode;
    public String country;
}
