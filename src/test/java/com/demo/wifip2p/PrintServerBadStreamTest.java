/*
 * Sends the print server an object that is not a String and checks that nothing prints. It then
 * sends a valid job and checks that it still prints, so the server keeps accepting connections
 * after the bad stream. Finally it destroys the server and binds port 1995 itself: the bind
 * throws, failing the test, if the listener still holds the port.
 */
package com.demo.wifip2p;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Its own class, so its own JVM: it ends by destroying the print server.
 */
@RunWith(RobolectricTestRunner.class)
public class PrintServerBadStreamTest {

    @Test
    public void aStreamHoldingNoStringIsDroppedAndDestroyFreesThePort() throws Exception {
        ForegroundService server = PrintHost.startServer();
        ArrayList<String> notAString = new ArrayList<>(Collections.singletonList("{\"printMethodName\":\"printMotoReceipt\"}"));

        PrintHost.send(notAString);
        // The short two-second wait is enough here, because an empty list is the expected result.
        assertEquals(Collections.emptyList(), PrintHost.awaitReceipts(1, Duration.ofSeconds(2)));

        PrintHost.send("{\"printMethodName\":\"printMotoReceipt\",\"amount\":\"7.25\",\"main_content\":\"Type : Visa\"}");
        List<String> receipts = PrintHost.awaitReceipts(1, Duration.ofSeconds(10));
        assertEquals(receipts.toString(), 1, receipts.size());
        Jobs.assertContainsAll(receipts.get(0), "7.25 GBP", "[cut]");

        server.onDestroy();
        // Gives the server's listener time to close before the port is bound again.
        Thread.sleep(500);
        try (ServerSocket socket = new ServerSocket()) {
            socket.bind(new InetSocketAddress(1995));
        }
    }
}
