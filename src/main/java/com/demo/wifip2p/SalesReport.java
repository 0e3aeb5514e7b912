/*
 * One sales report row, where total and count are Strings and need parsing for any numeric use.
 */
package com.demo.wifip2p;

public class SalesReport {
    public String total;
    public String count;
    public String category_name;
    public String product_name;
}
