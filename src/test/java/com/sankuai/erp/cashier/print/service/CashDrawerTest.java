/*
 * Checks that calling the print service's drawer route through ComponentCenter makes a connected
 * network printer receive the drawer pulse. setUp opens a ServerSocket on a free port and
 * initialises PrinterProxy. The test then accepts one connection on a background thread and copies
 * its bytes into a buffer, creates the printer at the socket's loopback puid, and waits for the
 * driver to report OK and the socket to be accepted. Only then does it call the route and poll the
 * buffer for the pulse.
 */
package com.sankuai.erp.cashier.print.service;

import static org.junit.Assert.assertTrue;

import com.sankuai.erp.cashier.SignedApplication;
import com.sankuai.erp.cashier.print.proxy.PrinterProxy;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.core.PrinterSdk;
import com.sankuai.erp.core.bean.DriverStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.function.BooleanSupplier;

/**
 * The cash drawer: the print service's drawer route (what the rota hand-over and member parts call)
 * sends the drawer pulse (ESC p) through each connected receipt printer. A local ServerSocket stands
 * as the network printer the drawer hangs on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedApplication.class)
public class CashDrawerTest {
    /**
     * Written by the reader thread and scanned by the test thread; both sides lock on it.
     */
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private ServerSocket printer;
    /**
     * Set on the reader thread and read on the test thread, so it is volatile.
     */
    private volatile Socket accepted;

    @Before
    public void setUp() throws Exception {
        printer = new ServerSocket(0);
        PrinterProxy.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        PrinterProxy.getInstance().release();
        printer.close();
    }

    @Test
    public void drawerRouteSendsThePulseThroughThePrinter() throws Exception {
        // The reader ends at end of stream; its exceptions are dropped so that closing the socket
        // in tearDown ends it silently.
        new Thread(() -> {
            try {
                accepted = printer.accept();
                InputStream in = accepted.getInputStream();
                int b;
                while ((b = in.read()) >= 0) {
                    synchronized (received) {
                        received.write(b);
                    }
                }
            } catch (Exception ignored) {
            }
        }).start();
        String puid = "127.0.0.1:" + printer.getLocalPort();
        assertTrue(PrinterProxy.getInstance().createPrinter(puid, null, null, null));
        // The route is called only after the connection is up, so the pulse has a connected
        // printer to go through.
        waitFor(() -> connected(puid) && accepted != null);

        // The callback is null; the pulse arriving in the buffer is the only result checked.
        ComponentCenter.call(RuntimeEnvironment.getApplication(), CcpData.builder()
                .setComponentGroup(PrintServiceNames.PACKAGE_NAME).setPath(PrintServiceNames.DRAWER_SERVICE).build(), null);
        waitFor(this::pulseReceived);
    }

    /**
     * Treats an exception from the SDK as not connected, so polling continues.
     */
    private static boolean connected(String puid) {
        try {
            return PrinterSdk.getDriverStatus(puid) == DriverStatus.OK;
        } catch (Exception e) {
            return false;
        }
    }

    /** ESC p 0: the pulse on the drawer's pin 2. */
    private boolean pulseReceived() {
        synchronized (received) {
            byte[] bytes = received.toByteArray();
            // Stops two bytes short of the end, so the three-byte match never reads past the
            // buffer.
            for (int i = 0; i + 2 < bytes.length; i++) {
                if (bytes[i] == 0x1B && bytes[i + 1] == 'p' && bytes[i + 2] == 0) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Polls every 10 ms up to 1500 times, about 15 seconds, then asserts once more so that a
     * timeout fails the test.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
