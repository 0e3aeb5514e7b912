/*
 * Holds an order type's id, type name, colors, count and checked state, with constructors for the
 * common field sets. Equality prefers the type name compared case-insensitively and falls back to
 * id only when this object's type is null. hashCode follows the lower-cased type.
 */
package com.demo.wifip2p;

import java.util.Objects;

public class OrderType {
    public String id;
    public String type;
    public String top_color;
    public String bottom_color;
    public int count;
    public boolean isChecked;

    public OrderType() {
    }

    public OrderType(String id, String type) {
        this.id = id;
        this.type = type;
    }

    public OrderType(String id, String type, int count) {
        this.id = id;
        this.type = type;
        this.count = count;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        OrderType orderType = (OrderType) obj;
        // Once a type is set, ids are ignored, so types "Dine In" and "dine in" are equal even
        // when their ids differ.
        if (type != null) {
            return orderType.type != null && type.toLowerCase().equals(orderType.type.toLowerCase());
        } else if (id != null) {
            // Reached only when this type is null.
            return orderType.id != null && id.toLowerCase().equals(orderType.id.toLowerCase());
        } else return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type == null ? null : type.toLowerCase());
    }
}
