/*
 * Runs the printer screen under Robolectric. One test drives the group buttons, and the other
 * sends a JSON job to the print host and reads the screen log.
 */
package com.demo.wifip2p;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.demo.wifip2p.receiver.FileReceiverActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FileReceiverActivityTest {

    @Test
    public void createsAndRemovesTheGroup() {
        FileReceiverActivity activity = Robolectric.buildActivity(FileReceiverActivity.class).setup().get();

        activity.findViewById(R.id.btnCreateGroup).performClick();
        activity.findViewById(R.id.btnRemoveGroup).performClick();
        // The group callbacks only run once the main looper is idled, and the log must show create
        // before remove.
        shadowOf(Looper.getMainLooper()).idle();

        String log = ((TextView) activity.findViewById(R.id.tvLog)).getText().toString();
        assertTrue(log, log.contains("createGroup onSuccess\nremoveGroup onSuccess"));
    }

    @Test
    public void showsEachJobTheServiceReports() throws Exception {
        // The print host is started before the screen is built. The test waits up to ten seconds
        // for one receipt, then expects the screen log to hold the job's footer, method name and
        // connection flag.
        PrintHost.startServer();
        FileReceiverActivity activity = Robolectric.buildActivity(FileReceiverActivity.class).setup().get();

        PrintHost.send(new Gson().toJson(Jobs.job("printMotoReceipt")));
        PrintHost.awaitReceipts(1, Duration.ofSeconds(10));

        String log = ((TextView) activity.findViewById(R.id.tvLog)).getText().toString();
        assertTrue(log, log.contains("Footer one printMotoReceipt Is connected true DateTime "));
    }
}
