/*
 * Drives the sending side of a Wi-Fi Direct link. The Wi-Fi P2P broadcasts keep the peer list,
 * this device's state line and the connection status up to date, and a tap on a listed peer asks
 * the framework to connect to it. showConnection records the group owner's address and reveals the
 * send row once a group is formed. send then opens a TCP socket to that address on a background
 * thread and writes the text as one serialized object. devices is shared by the broadcast receiver
 * and the adapter, and groupOwnerAddress by showConnection and send.
 */
package com.demo.wifip2p.sender

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.p2p.WifiP2pConfig
import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pInfo
import android.net.wifi.p2p.WifiP2pManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.demo.wifip2p.BaseActivity
import com.demo.wifip2p.OnItemClickListener
import com.demo.wifip2p.R
import java.io.ObjectOutputStream
import java.net.InetSocketAddress
import java.net.Socket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The till's screen: finds Wi-Fi Direct peers, connects to one, and sends the typed text to the
 * group owner's print server as one print job.
 */
@SuppressLint("MissingPermission")
class FileSenderActivity : BaseActivity() {
    private lateinit var wifiP2pManager: WifiP2pManager
    private lateinit var channel: WifiP2pManager.Channel
    private lateinit var tvDeviceState: TextView
    private lateinit var tvConnectionStatus: TextView
    private lateinit var linearSend: View
    private lateinit var edtText: EditText
    /**
     * The adapter keeps this same list, so replacing its contents and notifying the adapter is
     * enough to redraw the peers.
     */
    private val devices = ArrayList<WifiP2pDevice>()
    private val deviceAdapter = DeviceAdapter(devices) { position -> connect(devices[position]) }
    /**
     * Non-null only while showConnection saw a formed group; send refuses to run while it is null.
     */
    private var groupOwnerAddress: String? = null

    private val wifiReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                // A peer change triggers a fresh peer request whose result replaces the list, so
                // peers no longer reported disappear from it.
                WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION ->
                    wifiP2pManager.requestPeers(channel) { peers ->
                        devices.clear()
                        devices.addAll(peers.deviceList)
                        deviceAdapter.notifyDataSetChanged()
                    }
                WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION ->
                    wifiP2pManager.requestConnectionInfo(channel) { info -> showConnection(info) }
                WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION -> {
                    val device = intent.getParcelableExtra<WifiP2pDevice>(WifiP2pManager.EXTRA_WIFI_P2P_DEVICE)
                    // A broadcast without a device extra clears the state line.
                    tvDeviceState.text = device?.let { "${it.deviceName} (${it.deviceAddress}): ${statusText(it.status)}" }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_file_sender)
        tvDeviceState = findViewById(R.id.tvDeviceState)
        tvConnectionStatus = findViewById(R.id.tvConnectionStatus)
        linearSend = findViewById(R.id.linearSend)
        edtText = findViewById(R.id.edtText)
        val rvDeviceList = findViewById<RecyclerView>(R.id.rvDeviceList)
        rvDeviceList.layoutManager = LinearLayoutManager(this)
        rvDeviceList.adapter = deviceAdapter

        wifiP2pManager = getSystemService(WIFI_P2P_SERVICE) as WifiP2pManager
        channel = wifiP2pManager.initialize(this, mainLooper, null)
        val filter = IntentFilter()
        filter.addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION)
        filter.addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)
        filter.addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION)
        // Registered in onCreate and unregistered in onDestroy, so the screen hears P2P events for
        // its whole lifetime, including while paused.
        registerReceiver(wifiReceiver, filter)

        findViewById<View>(R.id.btnDirectDiscover).setOnClickListener {
            // Success here only means the search started; found peers arrive later as a
            // PEERS_CHANGED broadcast.
            wifiP2pManager.discoverPeers(channel, object : WifiP2pManager.ActionListener {
                override fun onSuccess() {
                    tvConnectionStatus.text = "Discovering peers"
                }

                override fun onFailure(reason: Int) {
                    tvConnectionStatus.text = "Discovery failed, reason: $reason"
                }
            })
        }
        findViewById<View>(R.id.btnDisconnect).setOnClickListener {
            // The screen is reset at once, without waiting for the group removal to finish.
            wifiP2pManager.removeGroup(channel, null)
            showConnection(null)
        }
        findViewById<View>(R.id.btnSend).setOnClickListener { send(edtText.text.toString()) }
    }

    override fun onDestroy() {
        unregisterReceiver(wifiReceiver)
        super.onDestroy()
    }

    private fun connect(device: WifiP2pDevice) {
        val config = WifiP2pConfig()
        config.deviceAddress = device.deviceAddress
        tvConnectionStatus.text = "Connecting to ${device.deviceName}"
        wifiP2pManager.connect(channel, config, object : WifiP2pManager.ActionListener {
            override fun onSuccess() {
                // onSuccess only means the framework accepted the request, so the group may not be
                // formed yet and showConnection can still show Not connected. The
                // CONNECTION_CHANGED broadcast refreshes the status once the link is up.
                wifiP2pManager.requestConnectionInfo(channel) { info -> showConnection(info) }
            }

            override fun onFailure(reason: Int) {
                tvConnectionStatus.text = "Connection failed, reason: $reason"
            }
        })
    }

    private fun showConnection(info: WifiP2pInfo?) {
        // All three must hold. For example, groupFormed true with a known owner address stores
        // that host and reveals the send row, while a null info, as the disconnect button passes,
        // hides it.
        val connected = info != null && info.groupFormed && info.groupOwnerAddress != null
        groupOwnerAddress = if (connected) info!!.groupOwnerAddress.hostAddress else null
        tvConnectionStatus.text = if (connected) "Connected, group owner: $groupOwnerAddress" else "Not connected"
        linearSend.visibility = if (connected) View.VISIBLE else View.GONE
    }

    private fun send(text: String) {
        // Copied into a local so the background job uses the host as it was at the click.
        val host = groupOwnerAddress
        if (text.isEmpty() || host == null) {
            showToast("Type the text to print first")
            return
        }
        // The socket work runs on the IO dispatcher, off the main thread. The scope is not tied to
        // the screen, so a send still in progress outlives it.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                Socket().use { socket ->
                    socket.connect(InetSocketAddress(host, PRINT_PORT), CONNECT_TIMEOUT_MS)
                    // Java serialization writes the text as a serialized String object, so the
                    // peer must read it back with an ObjectInputStream, not as raw text.
                    ObjectOutputStream(socket.getOutputStream()).writeObject(text)
                }
                showToast("Sent to $host")
            } catch (e: Exception) {
                // Any failure, including a connect that takes longer than CONNECT_TIMEOUT_MS, ends
                // in a toast with the exception message.
                showToast("Sending failed: ${e.message}")
            }
        }
    }

    /**
     * UNAVAILABLE and any code not listed map to Unavailable.
     */
    private fun statusText(status: Int) = when (status) {
        WifiP2pDevice.CONNECTED -> "Connected"
        WifiP2pDevice.INVITED -> "Invited"
        WifiP2pDevice.FAILED -> "Failed"
        WifiP2pDevice.AVAILABLE -> "Available"
        else -> "Unavailable"
    }

    private inner class DeviceAdapter(
        private val items: List<WifiP2pDevice>,
        private val onItemClickListener: OnItemClickListener
    ) : RecyclerView.Adapter<DeviceAdapter.ViewHolder>() {

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val tvDeviceName: TextView = view.findViewById(R.id.tvDeviceName)
            val tvDeviceAddress: TextView = view.findViewById(R.id.tvDeviceAddress)
            val tvDeviceDetails: TextView = view.findViewById(R.id.tvDeviceDetails)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_device, parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val device = items[position]
            holder.tvDeviceName.text = device.deviceName
            holder.tvDeviceAddress.text = device.deviceAddress
            // A null primary type becomes empty and trim drops the leading space, so such an
            // available peer shows just Available.
            holder.tvDeviceDetails.text = "${device.primaryDeviceType ?: ""} ${statusText(device.status)}".trim()
            // adapterPosition is read at click time rather than taken from the position bound
            // here, so the click follows the row if the list changes later.
            holder.itemView.setOnClickListener { onItemClickListener.onItemClick(holder.adapterPosition) }
        }

        override fun getItemCount() = items.size
    }

    /**
     * Both ends of the print link must use PRINT_PORT; the connect timeout is in milliseconds, so
     * five seconds.
     */
    private companion object {
        const val PRINT_PORT = 1995
        const val CONNECT_TIMEOUT_MS = 5000
    }
}
