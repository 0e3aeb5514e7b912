/*
 * Formatting for one receipt section: whether it shows, and its size, style and alignment, all
 * kept as strings.
 */
package com.demo.wifip2p;

public class PrintStyle {
    public boolean visibility;
    public String size;
    public String style;
    public String alignment;
}
