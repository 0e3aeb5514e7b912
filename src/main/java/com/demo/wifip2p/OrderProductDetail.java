/*
 * Describes one product line in OrderDetail's cart_view: names, quantity, total price and subaddon
 * text.
 */
package com.demo.wifip2p;

public class OrderProductDetail {
    public String menu_name;
    public String menu_description;
    public String short_name;
    public int quantity;
    public float total_price;
    public String subaddons_name;
    public int id;


}
