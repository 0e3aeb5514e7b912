/*
 * Tests ZoneRichPrinter against a local listener on loopback port 9100. A daemon reader thread
 * accepts one connection and appends every byte it gets to received under that buffer's lock. It
 * marks closedByPrinter when the printer ends the stream. awaitReceived polls the buffer until a
 * given marker appears, and the tests then search the decoded text. close() shuts both the
 * listener and the accepted socket, so the reader exits and the port can be bound by the next
 * test.
 */
package com.demo.wifip2p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;

import com.demo.wifip2p.utils.ZoneRichPrinter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ZoneRichPrinterTest {
    /**
     * Written by the reader thread and read by the test thread, so every access synchronizes on
     * it.
     */
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    /**
     * Set only when read reaches end of stream, meaning the printer closed its side. When the test
     * closes the sockets, the exception path skips it.
     */
    private final AtomicBoolean closedByPrinter = new AtomicBoolean();
    private ServerSocket listener;
    private Thread reader;
    /**
     * volatile because the reader thread sets it and close() reads it on the test thread.
     */
    private volatile Socket accepted;
    private MainActivity activity;
    private ZoneRichPrinter printer;

    /** A network printer on 127.0.0.1:9100 that keeps what it is sent; nothing listens on 127.0.0.2. */
    @Before
    public void listen() throws Exception {
        listener = new ServerSocket();
        // Lets each test bind 9100 again right after the previous test closed it, even while the
        // old connection lingers.
        listener.setReuseAddress(true);
        listener.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 9100));
        reader = new Thread(() -> {
            try (Socket socket = listener.accept(); InputStream in = socket.getInputStream()) {
                accepted = socket;
                byte[] buffer = new byte[4096];
                // read returns -1 at end of stream. With a non-empty buffer it never returns 0, so
                // the loop ends only at end of stream or on an exception.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    synchronized (received) {
                        received.write(buffer, 0, n);
                    }
                }
                closedByPrinter.set(true);
            } catch (Exception ignored) {
                // the listener was closed by the test
            }
        });
        // A reader still blocked in accept does not keep the JVM alive.
        reader.setDaemon(true);
        reader.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        printer = new ZoneRichPrinter(activity);
    }

    @After
    public void close() throws Exception {
        listener.close();
        // Closing the accepted socket breaks a blocked read, so the join below can return.
        if (accepted != null) accepted.close();
        reader.join(5000);
    }

    /**
     * Polls 100 times with 50 ms pauses, about five seconds. It returns whatever arrived even
     * without the marker, so the failing assertion shows the received text.
     */
    private String awaitReceived(String last) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            synchronized (received) {
                String text = received.toString(StandardCharsets.UTF_8);
                if (text.contains(last)) return text;
            }
            Thread.sleep(50);
        }
        synchronized (received) {
            return received.toString(StandardCharsets.UTF_8);
        }
    }

    @Test
    public void connectPrinterConnectsOnPort9100() {
        printer.connectPrinter("127.0.0.1");

        // A connect to the listening port leaves nRet at 0.
        assertEquals(0, printer.nRet);
    }

    @Test
    public void connectPrinterReportsAFailedConnect() {
        printer.connectPrinter("127.0.0.2");

        assertNotEquals(0, printer.nRet);
    }

    @Test
    public void printDemo() throws Exception {
        printer.connectPrinter("127.0.0.1");

        printer.printDemo("Zonerich says hello");

        Jobs.assertContainsAll(awaitReceived("\u001dV"), "Zonerich says hello", "\u001dV");
    }

    @Test
    public void openCashDrawerKicksTheDrawerAndDisconnects() throws Exception {
        printer.connectPrinter("127.0.0.1");

        printer.openCashDrawer();

        Jobs.assertContainsAll(awaitReceived("\u001bp"), "\u001bp");
        // Waits up to five seconds for the printer to close its side after kicking the drawer.
        for (int i = 0; i < 100 && !closedByPrinter.get(); i++) Thread.sleep(50);
        assertTrue(closedByPrinter.get());
    }

    @Test
    public void printOrderEpos() throws Exception {
        AtomicInteger done = new AtomicInteger();
        printer.connectPrinter("127.0.0.1");

        printer.printOrderEpos(BitmapFactory.decodeResource(activity.getResources(), R.drawable.printer_tiffinotom_logo_small),
                "Thank you", "Babbage Bistro", 1, "Open late", true, Jobs.order(), Jobs.structure(), "Footer one",
                "Footer two", "Dine In", Jobs.paymentTitles(), false, null, "Charles", done::incrementAndGet);

        // done is checked right after the call, so the callback must have run once before
        // printOrderEpos returned.
        assertEquals(1, done.get());
        Jobs.assertContainsAll(awaitReceived("\u001dV"), "\u001dv0", "Babbage Bistro", "Margherita Pizza", "Extra Basil",
                "19.50", "23.50", "PART PAID", "Footer two");
    }

    @Test
    public void printOrderEposNew() throws Exception {
        AtomicInteger done = new AtomicInteger();
        printer.connectPrinter("127.0.0.1");

        printer.printOrderEposNew(null, "Thank you", "Babbage Bistro", 1, "Table T12", "2 Engine Lane", Jobs.order(),
                Jobs.structure(), true, "Footer one", "Footer two", "Dine In", Jobs.paymentTitles(), false, true, null,
                "Charles", done::incrementAndGet);

        assertEquals(1, done.get());
        // The received text also includes the sequence the cash-drawer test waits for.
        Jobs.assertContainsAll(awaitReceived("\u001dV"), "Babbage Bistro", "Margherita Pizza", "Extra Basil", "23.50",
                "PART PAID", "Charles", "\u001bp");
    }
}
