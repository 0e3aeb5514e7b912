/*
 * Records one addon chosen for an order item, with its price, total, a quantity that defaults to
 * 1, and the linked Addon.
 */
package com.demo.wifip2p;

import java.util.Objects;

public class OrderItemAddon {
    public int _id;
    public int _order_item_id;
    public String id;
    public String order_item_id;
    public String addon_id;
    public String order_id;
    public String updater_id;
    public float price;
    public String addon_name;
    public float total;
    public int quantity = 1;
    public String special_instruction;
    public Addon addon;

    /**
     * Matches on addon_id only, via Objects.equals. The same addon at another quantity or price
     * counts as equal, and so do two addons whose addon_id is null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OrderItemAddon that = (OrderItemAddon) o;
        return Objects.equals(addon_id, that.addon_id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(addon_id);
    }
}
