/*
 * Runs the till screen under Robolectric against a print host on the loopback address. The setup
 * starts the host and makes the shadowed Wi-Fi P2P manager report a formed group with a loopback
 * owner. It then discovers the one faked peer and taps it, so each test begins connected. The
 * tests then send a job, send nothing, or disconnect.
 */
package com.demo.wifip2p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.demo.wifip2p.sender.FileSenderActivity;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiP2pManager;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FileSenderActivityTest.ShadowPeerDiscovery.class)
public class FileSenderActivityTest {

    /** Peer discovery, which Robolectric does not shadow: one printer is in range. */
    @Implements(WifiP2pManager.class)
    public static class ShadowPeerDiscovery extends ShadowWifiP2pManager {
        /**
         * Reports discovery as started without doing anything else.
         */
        @Implementation
        protected void discoverPeers(WifiP2pManager.Channel channel, WifiP2pManager.ActionListener listener) {
            listener.onSuccess();
        }

        @Implementation
        protected void requestPeers(WifiP2pManager.Channel channel, WifiP2pManager.PeerListListener listener) {
            WifiP2pDevice printer = new WifiP2pDevice();
            printer.deviceName = "Sunmi T2";
            printer.deviceAddress = "02:00:00:00:19:95";
            printer.status = WifiP2pDevice.AVAILABLE;
            WifiP2pDeviceList peers = new WifiP2pDeviceList();
            // The device is added through the list's update method, reached by reflection.
            ReflectionHelpers.callInstanceMethod(peers, "update",
                    ReflectionHelpers.ClassParameter.from(WifiP2pDevice.class, printer));
            listener.onPeersAvailable(peers);
        }
    }

    private FileSenderActivity activity;

    @Before
    public void connectToThePrinter() throws Exception {
        PrintHost.startServer();
        activity = Robolectric.buildActivity(FileSenderActivity.class).setup().get();
        WifiP2pInfo info = new WifiP2pInfo();
        info.groupFormed = true;
        info.groupOwnerAddress = InetAddress.getByName("127.0.0.1");
        ShadowWifiP2pManager wifiP2p = shadowOf((WifiP2pManager) activity.getSystemService(WifiP2pManager.class));
        // The info is stored against the activity's own private channel, read by reflection, so
        // its requestConnectionInfo calls get this formed group.
        wifiP2p.setConnectionInfo(ReflectionHelpers.getField(activity, "channel"), info);

        activity.findViewById(R.id.btnDirectDiscover).performClick();
        // The broadcast makes the screen request peers, which this shadow answers with the one
        // printer. Idling the main looper lets the request and the list update run.
        activity.sendBroadcast(new Intent(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.rvDeviceList);
        // RecyclerView creates its item views only during layout, so the list is measured and laid
        // out by hand before its first child is read.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        View item = list.getChildAt(0);
        assertEquals("Sunmi T2", ((TextView) item.findViewById(R.id.tvDeviceName)).getText().toString());
        // Tapping the peer goes through connect. After the looper idles, the test expects the send
        // row to be visible and the loopback host to appear in the status.
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sendsTheTypedTextToTheGroupOwnersPrintServer() throws Exception {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearSend).getVisibility());
        String status = ((TextView) activity.findViewById(R.id.tvConnectionStatus)).getText().toString();
        assertTrue(status, status.contains("127.0.0.1"));

        SendOrderWifiModel job = Jobs.job("printMotoReceipt");
        // The order, online order, structure and settings are removed, and the amount must still
        // print as 23.50 GBP.
        job.orderDetail = null;
        job.orderDetailModel = null;
        job.printStructure = null;
        job.printSettings = null;
        ((EditText) activity.findViewById(R.id.edtText)).setText(new Gson().toJson(job));
        activity.findViewById(R.id.btnSend).performClick();

        // Waits up to ten seconds for the one receipt the print host got.
        String receipt = PrintHost.awaitReceipts(1, Duration.ofSeconds(10)).get(0);
        assertTrue(receipt, receipt.contains("23.50 GBP"));
    }

    @Test
    public void emptyTextSendsNothing() throws Exception {
        // No text is typed, so send stops at the toast and no socket is opened; two seconds
        // without a receipt count as nothing sent.
        activity.findViewById(R.id.btnSend).performClick();

        assertEquals("Type the text to print first", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.emptyList(), PrintHost.awaitReceipts(1, Duration.ofSeconds(2)));
    }

    @Test
    public void disconnectLeavesTheGroup() {
        // The disconnect button hides the send row at once.
        activity.findViewById(R.id.btnDisconnect).performClick();

        assertEquals(View.GONE, activity.findViewById(R.id.linearSend).getVisibility());
    }
}
