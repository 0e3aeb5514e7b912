/*
 * A two-way callback: onReturnString passes a result string in, and getResult reads one back out.
 */
package com.demo.wifip2p;

public interface PrinterCallback {
    void onReturnString(String result);
    String getResult();
}
