/*
 * Holds one split of an order with its group name, total, paid amount and selection state.
 * Equality and hashing use _id alone, so splits whose _id is still the unset 0 all compare equal.
 */
package com.demo.wifip2p;

import java.util.Objects;

public class OrderSplit {
    public int _id;
    public int _order_id;
    public String id;
    public String order_id;
    public String group_name;
    public float total;
    public boolean selected;
    public float paid_amount;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OrderSplit orderSplit = (OrderSplit) o;
        return _id == orderSplit._id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(_id);
    }
}
