package com.demo.wifip2p;

import android.util.Log;

/**
 * Thin wrapper over the Android log.
 */
public class LogUtils {

    public static void e(String tag, String message) {
        // String.valueOf turns a null message into the text "null".
        Log.e(tag, String.valueOf(message));
    }
}
