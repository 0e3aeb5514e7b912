package com.demo.wifip2p;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host, Robolectric, and keeps it running until Ctrl-C: print jobs sent to
 * port 1995 are printed as text on standard output. Left out of the test run; README tells how to
 * start it.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void run() throws InterruptedException {
        PrintHost.startServer();
        System.out.println("Print server listening on port 1995; Ctrl-C stops it.");
        while (true) {
            // Robolectric runs main-looper work only when told, so this loop delivers what the
            // server posts; the sleep keeps it from spinning.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
