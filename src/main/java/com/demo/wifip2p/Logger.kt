/*
 * Writes any value, or "null", to the error log under WifiP2P.
 */
package com.demo.wifip2p

import android.util.Log

object Logger {
    fun log(any: Any?) {
        val message = any?.toString() ?: "null" // Handle null case
        Log.e("WifiP2P", message)
    }
}
