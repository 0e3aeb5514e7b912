package com.demo.wifip2p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.demo.wifip2p.receiver.FileReceiverActivity;
import com.demo.wifip2p.sender.FileSenderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsThreeButtonsAndOpensReceiver() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertNotNull(activity.findViewById(R.id.btnCheckPermission));
        assertNotNull(activity.findViewById(R.id.btnSender));
        assertNotNull(activity.findViewById(R.id.btnReceiver));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FileReceiverActivity.class.getName(), next.getComponent().getClassName());
    }
}
