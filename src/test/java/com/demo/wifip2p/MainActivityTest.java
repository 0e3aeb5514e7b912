/*
 * Drives MainActivity under Robolectric and checks only what the shadows record: activity intents
 * it started, the latest toast, the last permission request and the services it started. start()
 * drains the activity launched during setup, so later checks see only what a click started.
 * Permission state is changed through the application shadow. The main looper is idled before a
 * toast is read, because toasts are shown through posted work. The background test relies on
 * PrintHost to pass over service starts that carry no component.
 */
package com.demo.wifip2p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.demo.wifip2p.receiver.FileReceiverActivity;
import com.demo.wifip2p.sender.FileSenderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The set granted at once so that the sender and receiver buttons can proceed.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.CHANGE_NETWORK_STATE,
            Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.NEARBY_WIFI_DEVICES};

    /**
     * Setup already starts FileReceiverActivity, as the first test asserts. Reading that intent
     * here empties the queue, so a later startedActivity reports only what the test's own clicks
     * launched.
     */
    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity).getNextStartedActivity();
        return activity;
    }

    /**
     * Returns null when nothing is queued, so "no activity started" can be asserted with
     * assertNull.
     */
    private static String startedActivity(MainActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void startShowsThreeButtonsAndOpensReceiver() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertNotNull(activity.findViewById(R.id.btnCheckPermission));
        assertNotNull(activity.findViewById(R.id.btnSender));
        assertNotNull(activity.findViewById(R.id.btnReceiver));
        assertEquals(FileReceiverActivity.class.getName(), startedActivity(activity));
    }

    @Test
    public void senderAndReceiverNeedThePermissions() {
        MainActivity activity = start();

        activity.findViewById(R.id.btnSender).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Without the permissions the click launches nothing and shows the lack-of-permission
        // toast instead.
        assertNull(startedActivity(activity));
        assertEquals("Lack of permission, please grant permission first", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        activity.findViewById(R.id.btnSender).performClick();
        assertEquals(FileSenderActivity.class.getName(), startedActivity(activity));
        activity.findViewById(R.id.btnReceiver).performClick();
        assertEquals(FileReceiverActivity.class.getName(), startedActivity(activity));
    }

    @Test
    public void checkPermissionTellsWhetherAllWereGranted() {
        MainActivity activity = start();

        activity.findViewById(R.id.btnCheckPermission).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        // Only the first entry is set to denied. The others stay 0, which is PERMISSION_GRANTED,
        // so a single denial is enough to produce the lack-of-permission toast.
        results[0] = PackageManager.PERMISSION_DENIED;
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Lack of permission, please grant permission first", ShadowToast.getTextOfLatestToast());

        // The second click gets its answer without a result callback, so the permissions must be
        // granted on the application before it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        activity.findViewById(R.id.btnCheckPermission).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("All permissions are granted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void goingToTheBackgroundStartsTheForegroundService() {
        // Without the process lifecycle provider, stopping the activity would not register as the
        // app going to the background.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();

        controller.pause().stop();
        // ProcessLifecycleOwner delays its background event by about 700 ms, so looper time is
        // advanced by that much before the started service is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));

        Intent service = PrintHost.nextStartedComponentService();
        assertEquals(ForegroundService.class.getName(), service.getComponent().getClassName());
    }
}
