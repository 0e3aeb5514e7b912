package com.demo.wifip2p;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.time.Duration;
import java.util.List;

import woyou.aidlservice.jiuiv5.TextPrinterService;

/**
 * The host's part for tests and the launcher: the printer stand-in registered as the Sunmi
 * printer service, the print server started as Android would, and jobs sent to it.
 */
public final class PrintHost {
    /**
     * Shared by every test in the JVM; cleared before use so receipts() holds only the current
     * test's output.
     */
    public static final TextPrinterService PRINTER = new TextPrinterService();
    private static ForegroundService server;

    private PrintHost() {
    }

    public static void registerPrinter() {
        // Bind requests with this package and action are answered with PRINTER.
        Intent intent = new Intent().setPackage("woyou.aidlservice.jiuiv5").setAction("woyou.aidlservice.jiuiv5.IWoyouService");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                intent, new ComponentName("woyou.aidlservice.jiuiv5", "woyou.aidlservice.jiuiv5.IWoyouService"), PRINTER);
    }

    /**
     * Does what Android does for the app once for the JVM: installs the lifecycle provider,
     * launches MainActivity, sends the app to the background so that MyApp starts
     * ForegroundService, and starts that service. Its listener keeps port 1995 for later tests.
     */
    public static ForegroundService startServer() {
        if (server == null) {
            Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
            // Registered before the activity launches, so a printer bind made during startup
            // reaches PRINTER.
            registerPrinter();
            Robolectric.buildActivity(MainActivity.class).setup().pause().stop();
            // The stop event is delayed; 700 ms of looper time lets it reach MyApp, which then
            // starts the service.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
            Intent started = nextStartedComponentService();
            // Robolectric records a started service without running it, so it is created and given
            // its start command here with the recorded intent.
            server = Robolectric.buildService(ForegroundService.class, started).create().startCommand(0, 1).get();
            // Runs what create and start posted to the main looper.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Later calls reuse the server and only reset the printer.
        PRINTER.clear();
        return server;
    }

    /**
     * The next service started by its class, passing over SunmiPrinter's start of the printer
     * service by package and action.
     */
    public static Intent nextStartedComponentService() {
        Intent started;
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (started != null && started.getComponent() == null);
        return started;
    }

    public static void send(Object job) throws IOException, InterruptedException {
        // The listener may not be accepting yet: 51 attempts 100 ms apart, about 5 s, before the
        // last error is thrown.
        for (int attempt = 0; ; attempt++) {
            try (Socket socket = new Socket("127.0.0.1", 1995);
                 ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream())) {
                // Each job goes on a fresh connection, closed after one writeObject.
                out.writeObject(job);
                return;
            } catch (IOException e) {
                if (attempt == 50) throw e;
                Thread.sleep(100);
            }
        }
    }

    /**
     * Waits up to the timeout for the printer to cut a receipt, running the main looper meanwhile.
     */
    public static List<String> awaitReceipts(int count, Duration timeout) throws InterruptedException {
        long end = System.nanoTime() + timeout.toNanos();
        while (PRINTER.receipts().size() < count && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One last idle delivers work posted after the final check; on timeout the list may be
        // short, so callers assert its size.
        shadowOf(Looper.getMainLooper()).idle();
        return PRINTER.receipts();
    }
}
