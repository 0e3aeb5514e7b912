/*
 * Links a product to an addon with minimum and maximum quantity limits, sequence and disabled
 * state, plus selectedQuantity and a list of chosen OrderItemAddon entries that starts empty.
 */
package com.demo.wifip2p;

import java.util.ArrayList;

public class ProductAddon {
    public String id;
    public String created_at;
    public String product_id;
    public String addon_id;
    public int min_quantity;
    public int max_quantity;
    public boolean disabled;
    public int sequence;
    public Addon addon;
    public int selectedQuantity;
    public ArrayList<OrderItemAddon> selectedOrderItemAddon = new ArrayList<>();
}
