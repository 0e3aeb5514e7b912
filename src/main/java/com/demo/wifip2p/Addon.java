package com.demo.wifip2p;

/**
 * Addon that can be added to a product.
 */
public class Addon {
    /**
     * Printed name of the addon; a plain String field, so null until set.
     */
    public String addon_name;
}
