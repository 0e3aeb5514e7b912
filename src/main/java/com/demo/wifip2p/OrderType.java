package com.demo.wifip2p;

import java.util.Objects;

/**
 * Order type entry; it compares by type ignoring case and falls back to id when type is null.
 */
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
        if (type != null) {
            // This throws NullPointerException when the other object's type is null.
            return Objects.equals(type.toLowerCase(), orderType.type.toLowerCase());
        } else if (id != null) {
            // Reached only when this type is null; it throws if the other id is null.
            return Objects.equals(id.toLowerCase(), orderType.id.toLowerCase());
        } else return false;
    }

    @Override
    public int hashCode() {
        // Hashes the raw type, so "Dine" and "dine" are equal but hash apart, which breaks hashed
        // collections.
        return Objects.hash(type);
    }
}
