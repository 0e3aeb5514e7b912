/*
 * Represents a menu product: ids, names and media, per-channel prices and boolean availability
 * flags, category and colors, and the addon and ingredient lists that hold both its configuration
 * and the choices made when it is ordered. All five lists start empty rather than null. Equality
 * and hashing use id alone, so copies of one product with different selections or prices collapse
 * to a single entry in a set.
 */
package com.demo.wifip2p;

import java.util.ArrayList;
import java.util.Objects;

public class Product {

    public String id;
    public String category_id;
    public String preparation_location_id;
    public String name;
    public String short_name;
    public String description;
    public float price;
    public String thumb_url;
    public String image_url;
    public String image;
    public boolean disabled;
    public String banquet_preparation_location_id;
    public String delivery_preparation_location_id;
    public String collection_preparation_location_id;
    public boolean is_dinein;
    public boolean is_delivery;
    public boolean is_collection;
    public boolean is_banquet;
    public boolean taxable;
    public boolean stockable;
    public boolean favourite;
    public boolean misc;
    public boolean bar_favourite;
    public int sequence;
    public Category category;
    public String top_color;
    public String bottom_color;
    public float web_price;
    public float delivery_price;
    public float takeaway_price;
    public float waiting_price;
    public String barcode;
    public boolean auto_modify;
    public boolean auto_addon;
    public boolean tax_included;
    public float addons_price;
    public float total_price;
    public float selected_price;
    public int total_addons;

    public ArrayList<OrderItemAddon> order_item_addons = new ArrayList<>();
    public ArrayList<OrderItemIngredient> order_item_ingredients = new ArrayList<>();
    /**
     * productAddons and product_addons are separate lists of the same type, so filling one leaves
     * the other empty.
     */
    public ArrayList<ProductAddon> productAddons = new ArrayList<>();
    public ArrayList<ProductAddon> product_addons = new ArrayList<>();
    public ArrayList<ProductIngredient> product_ingredients = new ArrayList<>();

    /**
     * Two products whose id is null also compare equal, because Objects.equals treats two nulls as
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Product product = (Product) o;
        return Objects.equals(id, product.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
