/*
 * Holds one site setting as a key and value, with its data type, expected values, editability,
 * grouping and descriptive text.
 */
package com.demo.wifip2p;

import java.util.Objects;

public class SiteSetting {
    public String id;
    public String key;
    public String value;
    public String data_type;
    public String expected_values;
    public boolean is_editable;
    public String name;
    public String hint;
    public String setting_group;
    public String sequence;
    public String comment;
    public String created_at;

    /**
     * Identity is the key alone, so a setting whose value has changed still matches its old copy
     * in a set or list lookup.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SiteSetting that = (SiteSetting) o;
        return key.equals(that.key);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key);
    }
}
