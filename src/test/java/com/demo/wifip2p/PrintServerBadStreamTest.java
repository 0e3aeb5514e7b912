package com.demo.wifip2p;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Its own class, so its own JVM: after a rejected stream the server no longer listens.
 */
@RunWith(RobolectricTestRunner.class)
public class PrintServerBadStreamTest {

    @Test
    public void aStreamHoldingNoStringPrintsNothing() throws Exception {
        PrintHost.startServer();
        ArrayList<String> notAString = new ArrayList<>(Collections.singletonList("{\"printMethodName\":\"printMotoReceipt\"}"));

        PrintHost.send(notAString);

        assertEquals(Collections.emptyList(), PrintHost.awaitReceipts(1, Duration.ofSeconds(3)));
    }
}
