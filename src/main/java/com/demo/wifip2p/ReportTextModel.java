/*
 * One row of report text: a title and value, an optional count, and whether the row is a header.
 */
package com.demo.wifip2p;

public class ReportTextModel {
    public String title;
    public String value;
    public String count;
    public boolean isHeader;

    public ReportTextModel() {
    }

    /**
     * This constructor leaves count null, so code that reads count must handle a missing value.
     */
    public ReportTextModel(String title, String value, boolean isHeader) {
        this.title = title;
        this.value = value;
        this.isHeader = isHeader;
    }

    public ReportTextModel(String title, String value, String count, boolean isHeader) {
        this.title = title;
        this.value = value;
        this.count = count;
        this.isHeader = isHeader;
    }
}
