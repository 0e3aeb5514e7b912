package com.demo.wifip2p;

/**
 * Input checks shared by the printers.
 */
public class Validators {

    public static boolean isNullOrEmpty(String value) {
        // Text of only spaces is not empty here.
        return value == null || value.isEmpty();
    }
}
