package com.demo.wifip2p;

/**
 * Menu category of a product.
 */
public class Category {
}
