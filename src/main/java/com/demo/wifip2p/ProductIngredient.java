/*
 * Links a product to an ingredient with prices for with and without, and holds the with, without,
 * selected, quantity and isAlreadyRemoved state. Note that sequence is a String here.
 */
package com.demo.wifip2p;

public class ProductIngredient {
    public String id;
    public String product_id;
    public String ingredient_id;
    public String ingredient_name;
    public String created_at;
    public boolean disabled;
    public float price_without;
    public float price;
    public String sequence;
    public boolean without;
    public boolean selected;
    public boolean with;
    public int quantity;
    public boolean isAlreadyRemoved;
}
