/*
 * Carries one detailed order as flat public fields: its number, status and failed reason, a money
 * breakdown from sub-total through wallet, tip, offers, vouchers, charity, charges and tax to the
 * grand total, delivery details, customer contact details, and the purchased products in
 * cart_view. It has no behavior, so other code sets and reads the values directly.
 */
package com.demo.wifip2p;

import java.util.ArrayList;

public class OrderDetail {
    public String id;
    public String order_number;
    public String type;
    public String created;
    public String status;
    public String failed_reason;
    public String order_description;
    public float order_sub_total;
    public float wallet_amount;
    public float driver_tip;
    public float order_grand_total;
    public float offer_percentage;
    public float offer_amount;
    /**
     * This percentage is a String, while offer_percentage, voucher_percentage and tax_percentage
     * are float, so it must be parsed before any arithmetic.
     */
    public String reward_offer_percentage;
    public float reward_offer;
    public float voucher_amount;
    public float voucher_percentage;
    public String assoonas;
    public String delivery_date;
    public String delivery_time;
    public float delivery_charge;
    public String preparation;
    public String no_of_guest;
    public float charity_amount;
    public String charity_message;
    public String payment_method;
    public String address;
    public String phone_verify;
    public String email_verify;
    public String is_favourite;
    public float gratuity;
    public String delivery_instruction;
    /**
     * Several fields here, such as split_payment, service_charge_status and payment_status, are
     * Strings rather than booleans, so any check on them is a string comparison.
     */
    public String split_payment;
    public String service_charge_status;
    public float service_charge;
    public float tax_percentage;
    public float tax;
    public String selected_business_name;
    public String selected_business_address;
    /**
     * It has no initializer, so it is null until assigned, and callers must null-check it before
     * iterating.
     */
    public ArrayList<OrderProductDetail> cart_view;
    public String order_type;
    public String dinein_service_charge_status;
    public String table_no;
    public String customer_name;
    public String customer_phone;
    public String customer_email;
    public String payment_status;
    public String distance;
    public String dont_bell;
    public String dont_cutlery;
    public String payment_wallet;
    public String card_number;
    public String flat_no;
    public String card_brand;


}
