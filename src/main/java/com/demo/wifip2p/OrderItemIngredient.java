/*
 * Holds one ingredient entry for an order item: its ids, the ProductIngredient it links to, the
 * with and without booleans, price, total and quantity.
 */
package com.demo.wifip2p;

public class OrderItemIngredient {
    public int _id;
    public int _order_item_id;
    public String id;
    public String order_item_id;
    public String product_ingredient_id;
    public String ingredient_id;
    public String order_id;
    public String updater_id;
    public float price;
    public String ingredient_name;
    public ProductIngredient product_ingredient;
    public boolean with;
    public boolean without;
    public float total;
    /**
     * This defaults to 0, unlike the 1 used by OrderItem and OrderItemAddon.
     */
    public int quantity;
}
