/*
 * A single-method callback type whose implementers run onPrintDone when they are signalled.
 */
package com.demo.wifip2p;

public interface PrintDone {
    void onPrintDone();
}
