/*
 * Tests printer-driver rules on the Android environment. setUp starts the SDK with
 * AndroidEnvironment before each test, and drivers built through make are remembered so tearDown
 * destroys them before the SDK. The tests cover which class DriverFactory.createDriver2 builds for
 * brand, print type and driver version, and the error codes PrinterSdk throws. They also check how
 * onJobStatus changes a driver's status and what listeners are told. One test runs a V2 job
 * against a local ServerSocket acting as the printer, then closes it mid-session.
 */
package com.sankuai.erp.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.sankuai.erp.core.bean.DriverStatus;
import com.sankuai.erp.core.bean.DriverVersion;
import com.sankuai.erp.core.bean.ExtraParam;
import com.sankuai.erp.core.bean.JobStatus;
import com.sankuai.erp.core.bean.PrintJob;
import com.sankuai.erp.core.bean.PrintType;
import com.sankuai.erp.core.driver.network.DefaultNetworkDriver;
import com.sankuai.erp.core.driver.network.GPrinterNetworkDriver;
import com.sankuai.erp.core.driver.network.SnbcNetworkDriver;
import com.sankuai.erp.core.driver.networkV2.OwnBrandNetworkDriverV2;
import com.sankuai.erp.core.driver.networkV2.SprtNetworkDriverV2;
import com.sankuai.erp.core.driver.networkV2.TsplNetworkDriverV2;
import com.sankuai.erp.print.v2.AndroidEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * Printer driver rules on the Android environment: which driver the factory builds for a network
 * printer, the SDK's parameter and init errors, and how a job's end status moves the driver.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrinterDriverRulesTest {
    /**
     * The address given to every driver that make builds; those tests look only at the driver's
     * class or status.
     */
    private static final String PUID = "127.0.0.1:9";
    /**
     * Filled by make and emptied of meaning only by tearDown, which destroys each entry.
     */
    private final List<Driver> made = new ArrayList<>();

    @Before
    public void setUp() {
        // The environment is initialised first because the SDK is started with it on the next
        // line.
        AndroidEnvironment.INSTANCE.init(RuntimeEnvironment.getApplication());
        PrinterSdk.init(AndroidEnvironment.INSTANCE);
    }

    @After
    public void tearDown() {
        for (Driver driver : made) {
            driver.destroy();
        }
        // This runs after the drivers are destroyed, so they are torn down while the SDK is still
        // up.
        PrinterSdk.destroy();
    }

    /** V1 picks by brand (unknown brand: default); V2 by print type first, then brand. */
    @Test
    public void factoryPicksTheNetworkDriver() throws Exception {
        assertEquals(GPrinterNetworkDriver.class, make("GPrinter", null, null).getClass());
        assertEquals(SnbcNetworkDriver.class, make("SNBC", null, null).getClass());
        // A null brand falls back to the default driver.
        assertEquals(DefaultNetworkDriver.class, make(null, null, null).getClass());
        ExtraParam v2 = new ExtraParam.Builder().build();
        // The version is set on the built object; without V2 the factory takes the brand-only V1
        // path shown above.
        v2.driverVersion = DriverVersion.V2;
        assertEquals(SprtNetworkDriverV2.class, make("SPRT", PrintType.ESC_THERMAL, v2).getClass());
        assertEquals(OwnBrandNetworkDriverV2.class, make("MTPRT", PrintType.ESC_THERMAL, v2).getClass());
        // The same brand SPRT gives a different driver once the type is TSPL, so print type is
        // decided before brand.
        assertEquals(TsplNetworkDriverV2.class, make("SPRT", PrintType.TSPL_THERMAL, v2).getClass());
        try {
            DriverFactory.createDriver2("", "GPrinter", null, null, null);
            fail();
        } catch (PrinterException e) {
            assertSame(PrinterException.ErrorCode.PUID_ERROR, e.getErrorCode());
        }
    }

    /** A job without id is refused; after destroy every call answers NOT_INIT. */
    @Test
    public void sdkRefusesBadJobsAndUseBeforeInit() {
        // A PrintJob with no id is refused with PARAM_ERROR before any driver is looked up.
        expect(PrinterException.ErrorCode.PARAM_ERROR, () -> PrinterSdk.printJob(new PrintJob()));
        expect(PrinterException.ErrorCode.PUID_ERROR, () -> PrinterSdk.createAndConnectDriver("", null, null));
        // Calls after destroy answer NOT_INIT; tearDown still calls destroy again afterwards.
        PrinterSdk.destroy();
        expect(PrinterException.ErrorCode.NOT_INIT, () -> PrinterSdk.getJobStatus("J"));
    }

    /** A failed job is recorded and told, and takes a connected driver to DISCONNECT; DONE does not. */
    @Test
    public void failedJobDisconnectsTheDriver() throws Exception {
        // A concurrent map, so listener calls made from any thread are safe to record and read
        // here.
        Map<String, JobStatus> told = new ConcurrentHashMap<>();
        PrinterSdk.registerJobStatusListener((jobId, status) -> told.put(jobId, status));
        AbstractDriver<?, ?, ?, ?> driver = (AbstractDriver<?, ?, ?, ?>) make("GPrinter", null, null);
        // Starting from OK means any later change can come only from the job statuses.
        driver.setStatus(DriverStatus.OK);
        driver.onJobStatus("J-1", JobStatus.DONE);
        assertSame(DriverStatus.OK, driver.getStatus());
        driver.onJobStatus("J-2", JobStatus.TIMEOUT);
        assertSame(DriverStatus.DISCONNECT, driver.getStatus());
        // The SDK also keeps the failed status, which getJobStatus returns by id.
        assertSame(JobStatus.TIMEOUT, PrinterSdk.getJobStatus("J-2"));
        assertSame(JobStatus.DONE, told.get("J-1"));
        assertSame(JobStatus.TIMEOUT, told.get("J-2"));
    }

    /** V2: a job to a printer that answers is DONE; once the printer drops the connection, the next job ends TIMEOUT. */
    @Test
    public void v2JobToAPrinterThatStopsAnsweringTimesOut() throws Exception {
        // Passes the accepted socket from the accept thread to the test thread, which closes it
        // later.
        AtomicReference<Socket> accepted = new AtomicReference<>();
        // Port 0 lets the system pick a free port; try-with-resources closes it if the test fails
        // early.
        try (ServerSocket printer = new ServerSocket(0)) {
            Thread accept = new Thread(() -> {
                try (Socket socket = printer.accept()) {
                    accepted.set(socket);
                    int b;
                    // Reads until the peer closes (-1) or the socket is closed under it, which
                    // throws and is ignored.
                    while ((b = socket.getInputStream().read()) >= 0) {
                        // DLE EOT 1 ends in 1: the printer replies one status byte (online)
                        if (b == 1) {
                            // Every byte of value 1, including any inside job data, gets this
                            // reply.
                            socket.getOutputStream().write(0x12);
                        }
                    }
                } catch (Exception ignored) {
                }
            });
            // A daemon thread, so a read still blocked at the end does not keep the JVM alive.
            accept.setDaemon(true);
            accept.start();
            Map<String, JobStatus> told = new ConcurrentHashMap<>();
            PrinterSdk.registerJobStatusListener((jobId, status) -> told.put(jobId, status));
            ExtraParam v2 = new ExtraParam.Builder().build();
            v2.driverVersion = DriverVersion.V2;
            String puid = "127.0.0.1:" + printer.getLocalPort();
            PrinterSdk.createAndConnectDriver(puid, "SPRT", null, v2);
            // Both conditions are waited for, so the driver is connected and accepted.get() is
            // non-null when it is closed below.
            waitFor(() -> sdkStatus(puid) == DriverStatus.OK && accepted.get() != null);
            PrinterSdk.printJob(job("V2-1", puid));
            waitFor(() -> told.containsKey("V2-1"));
            assertSame(JobStatus.DONE, told.get("V2-1"));
            // the printer goes away
            accepted.get().close();
            // Closing the server also refuses any reconnect, so the next job gets no reply and
            // ends TIMEOUT.
            printer.close();
            PrinterSdk.printJob(job("V2-2", puid));
            waitFor(() -> told.containsKey("V2-2"));
            assertSame(JobStatus.TIMEOUT, told.get("V2-2"));
        }
    }

    /**
     * A job with the id and address needed to route it, an HTML template and a width of 80.
     */
    private static PrintJob job(String id, String puid) {
        PrintJob job = new PrintJob();
        job.setJobId(id);
        job.setPuid(puid);
        job.setTemplate("<div>Table 9</div>");
        job.setWidth(80);
        return job;
    }

    /**
     * A PrinterException becomes null, so waitFor's condition reads false instead of throwing
     * while the driver is not yet known.
     */
    private static DriverStatus sdkStatus(String puid) {
        try {
            return PrinterSdk.getDriverStatus(puid);
        } catch (PrinterException e) {
            return null;
        }
    }

    /**
     * Polls up to 1000 times 10 ms, about 10 s, then asserts once more so a timeout fails the
     * test.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private Driver make(String brand, PrintType type, ExtraParam extra) throws PrinterException {
        Driver driver = DriverFactory.createDriver2(PUID, brand, null, type, extra);
        made.add(driver);
        return driver;
    }

    /**
     * Runnable cannot throw the checked PrinterException, hence this interface.
     */
    private interface SdkCall {
        void run() throws PrinterException;
    }

    /**
     * fail throws an AssertionError, which the PrinterException catch does not take, so a call
     * that succeeds fails the test.
     */
    private static void expect(PrinterException.ErrorCode code, SdkCall call) {
        try {
            call.run();
            fail("expected " + code);
        } catch (PrinterException e) {
            assertSame(code, e.getErrorCode());
        }
    }
}
