/*
 * Launcher screen that requests Wi-Fi and either location or nearby-device permissions, then opens
 * the sender or receiver screen. Each button re-checks the permissions at click time, and the
 * receiver screen is also opened straight away on creation.
 */
package com.demo.wifip2p

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import com.demo.wifip2p.receiver.FileReceiverActivity
import com.demo.wifip2p.sender.FileSenderActivity

class MainActivity : BaseActivity() {
    private var sunmiPrinter: SunmiPrinter? = null
    /**
     * From API 33, NEARBY_WIFI_DEVICES stands in for the location permissions that older versions
     * need for Wi-Fi peer discovery.
     */
    private val requestedPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        arrayOf(
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.CHANGE_NETWORK_STATE,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.CHANGE_WIFI_STATE,

            Manifest.permission.NEARBY_WIFI_DEVICES


        )
    } else {
        arrayOf(
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.CHANGE_NETWORK_STATE,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.CHANGE_WIFI_STATE,

            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    }

    /**
     * Registered as a field so that it exists before the activity starts, as the result API
     * requires. An empty result map, such as one from a cancelled request, also passes all and
     * shows the granted toast.
     */
    private val requestPermissionLaunch = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        if (result.all { it.value }) {
            showToast("All permissions are granted")
        } else {
            onPermissionDenied()
        }
    }

    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        sunmiPrinter = SunmiPrinter(this)

        findViewById<View>(R.id.btnCheckPermission).setOnClickListener {
            requestPermissionLaunch.launch(requestedPermissions)
        }
        findViewById<View>(R.id.btnSender).setOnClickListener {
            if (allPermissionGranted()) {
                startActivity(FileSenderActivity::class.java)
            } else {
                onPermissionDenied()
            }
        }
        findViewById<View>(R.id.btnReceiver).setOnClickListener {
            if (allPermissionGranted()) {
                startActivity(FileReceiverActivity::class.java)
            } else {
                onPermissionDenied()
            }
        }

        // Runs on every creation, before and regardless of any permission check.
        startActivity(FileReceiverActivity::class.java)
    }

    private fun onPermissionDenied() {
        showToast("Lack of permission, please grant permission first")
    }

    /**
     * Queries the system on each call rather than caching the launcher result, so permissions
     * granted in system settings count too.
     */
    private fun allPermissionGranted(): Boolean {
        return requestedPermissions.all {
            ActivityCompat.checkSelfPermission(
                this,
                it
            ) == PackageManager.PERMISSION_GRANTED
        }
    }
}
