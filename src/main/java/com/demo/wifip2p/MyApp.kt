/*
 * Application class that observes the whole process lifecycle and starts ForegroundService
 * whenever the app goes to the background. It also holds shared statics for the current activity,
 * the currency symbol and number formatting.
 */
package com.demo.wifip2p

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

class MyApp : Application(), LifecycleEventObserver {
    companion object {
        /**
         * Read-only alias for activityIs; it is null until something assigns it.
         */
        val context: Activity?
            get() = activityIs
        @SuppressLint("StaticFieldLeak")
        var activityIs: Activity? = null

        const val currencySymbol:String="£"
    }

    class df {

        companion object {
            /**
             * Formats with two decimal places in the default locale; for example, 3.456f gives
             * "3.46".
             */
            fun format(value: Float): String {
                return "%.2f".format(value)
            }

            fun format(value: Double): String {
                return "%.2f".format(value)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        Log.e("onStateChanged", "onStateChanged $event")
        when (event) {


            // The process-level ON_STOP arrives after the last activity stops. On API 26+,
            // startForegroundService obliges the service to call startForeground, which its
            // onStartCommand does.
            Lifecycle.Event.ON_STOP -> {
                // Start ForegroundService when the app goes to the background
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(Intent(this, ForegroundService::class.java))
                } else {
                    startService(Intent(this, ForegroundService::class.java))
                }
            }
            else -> Unit
        }
    }
}
