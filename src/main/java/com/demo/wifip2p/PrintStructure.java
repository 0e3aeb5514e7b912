/*
 * Maps each receipt section to its own PrintStyle, so visibility, size, style and alignment can be
 * set per section. The fields form two groups: unprefixed ones from title through service_charge,
 * and ones prefixed online_. No field has an initializer, so any section left unassigned is null,
 * and its style must be null-checked before use.
 */
package com.demo.wifip2p;

public class PrintStructure {
    /**
     * Each field in this group covers one block of the receipt, such as a header line, an item
     * line, a totals line or the footer.
     */
    public PrintStyle title;
    public PrintStyle header_order_type;
    public PrintStyle order_date;
    public PrintStyle order_time;
    public PrintStyle order_no;
    public PrintStyle order_comment;
    public PrintStyle customer_detail;
    public PrintStyle header_customer_name;
    public PrintStyle no_of_diners;
    public PrintStyle table_no;
    public PrintStyle serve_by;
    public PrintStyle items_header;
    public PrintStyle items;
    public PrintStyle items_subaddon;
    public PrintStyle subtotal;
    public PrintStyle gratuity;
    public PrintStyle discount;
    public PrintStyle charity;
    public PrintStyle delivery_charge;
    public PrintStyle grand_total;
    public PrintStyle payment_detail_header;
    public PrintStyle payment_detail;
    public PrintStyle payment_status;
    public PrintStyle footer;
    public PrintStyle footer_table_number;
    public PrintStyle footer_order_number;
    public PrintStyle footer_order_type;
    public PrintStyle service_charge;
    /**
     * This starts the online_ group, which is a separate set of styles from the unprefixed ones
     * above, so changing one group leaves the other group's look unchanged.
     */
    public PrintStyle online_site;
    public PrintStyle online_title;
    public PrintStyle online_receipt_time;
    public PrintStyle online_order_date;
    public PrintStyle online_order_no;
    public PrintStyle online_order_type;
    public PrintStyle online_order_status;
    public PrintStyle online_failed_reason;
    public PrintStyle online_customer_details;
    public PrintStyle online_requested_for;
    public PrintStyle online_payment_status;
    public PrintStyle online_payment_method;
    public PrintStyle online_restaurant_address;
    public PrintStyle online_delivery_address;
    public PrintStyle online_delivery_instruction;
    public PrintStyle online_comment;
    public PrintStyle online_items;
    public PrintStyle online_sub_total;
    public PrintStyle online_loyalty;
    public PrintStyle online_offer;
    public PrintStyle online_driver_tip;
    public PrintStyle online_service_charge;
    public PrintStyle online_delivery_charge;
    public PrintStyle online_grand_total;
    public PrintStyle online_footer;
}
