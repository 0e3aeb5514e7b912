/*
 * Turns this device into a Wi-Fi Direct group owner on request and shows a running text log on
 * screen. The results of creating and removing the group, and every local "call_received"
 * broadcast, are appended through log. The broadcast receiver is registered in onCreate and
 * removed in onDestroy.
 */
package com.demo.wifip2p.receiver

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.p2p.WifiP2pManager
import android.os.Bundle
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.demo.wifip2p.BaseActivity
import com.demo.wifip2p.R

/**
 * The printer's screen: makes this device the Wi-Fi Direct group owner that senders connect to,
 * and logs each print job that ForegroundService reports.
 */
class FileReceiverActivity : BaseActivity() {
    private lateinit var wifiP2pManager: WifiP2pManager
    private lateinit var channel: WifiP2pManager.Channel
    private lateinit var tvLog: TextView

    /**
     * Reads the message extra of each local broadcast; a missing extra is appended as the text
     * null.
     */
    private val callReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            log(intent.getStringExtra("message"))
        }
    }

    @SuppressLint("MissingPermission")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_file_receiver)
        tvLog = findViewById(R.id.tvLog)
        wifiP2pManager = getSystemService(WIFI_P2P_SERVICE) as WifiP2pManager
        // Initialising on the main looper delivers the Wi-Fi Direct callbacks on the UI thread,
        // where log can touch tvLog.
        channel = wifiP2pManager.initialize(this, mainLooper, null)
        LocalBroadcastManager.getInstance(this).registerReceiver(callReceiver, IntentFilter("call_received"))

        findViewById<TextView>(R.id.btnCreateGroup).setOnClickListener {
            wifiP2pManager.createGroup(channel, actionListener("createGroup"))
        }
        findViewById<TextView>(R.id.btnRemoveGroup).setOnClickListener {
            wifiP2pManager.removeGroup(channel, actionListener("removeGroup"))
        }
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(callReceiver)
        super.onDestroy()
    }

    /**
     * Builds a listener that logs the action name with its outcome, such as "createGroup
     * onSuccess", or "onFailure" followed by the framework's failure code.
     */
    private fun actionListener(action: String) = object : WifiP2pManager.ActionListener {
        override fun onSuccess() {
            log("$action onSuccess")
        }

        override fun onFailure(reason: Int) {
            log("$action onFailure, reason: $reason")
        }
    }

    private fun log(message: String?) {
        tvLog.append(message + "\n")
    }
}
