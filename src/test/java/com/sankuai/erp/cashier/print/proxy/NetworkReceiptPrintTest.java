package com.sankuai.erp.cashier.print.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sankuai.erp.cashier.SignedApplication;
import com.sankuai.erp.cashier.data.socketio.MessageDispatcher;
import com.sankuai.erp.core.bean.DriverStatus;
import com.sankuai.erp.core.bean.JobStatus;
import com.sankuai.erp.domain.socketio.MessageEnum;
import com.sankuai.erp.kit.socketio.Message;
import com.sankuai.erp.platform.BaseConfig;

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
import java.nio.charset.Charset;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

/**
 * Receipts printed as the app prints them: PrinterProxy.init (PrinterSdkProxy hands the app's
 * Android printer environment to the core PrinterSdk), the printer created through the proxy, and
 * the local server's PRINT_JOBS push through MessageDispatcher. A local ServerSocket stands as the
 * network printer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedApplication.class)
public class NetworkReceiptPrintTest {
    private final Map<String, JobStatus> statuses = new ConcurrentHashMap<>();
    private final JobStatusCallback recorder = (jobId, status) -> statuses.put(jobId, status);
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private ServerSocket printer;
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

    /** The pushed job prints; pushed again once DONE, it is reported, not printed twice. */
    @Test
    public void receiptPushedByTheLocalServerReachesTheNetworkPrinter() throws Exception {
        String puid = connectedPrinter();
        push("J-1", puid, "<div>Table 5</div><div>Noodles 38.00</div>");
        waitFor(() -> statuses.get("J-1") != null);
        assertEquals(JobStatus.DONE, statuses.get("J-1"));
        waitFor(() -> text().contains("Noodles 38.00"));
        assertTrue(text().contains("Table 5"));

        int length = text().length();
        push("J-1", puid, "<div>Table 5</div><div>Noodles 38.00</div>");
        assertEquals(JobStatus.DONE, PrinterProxy.getInstance().getJobStatus("J-1"));
        Thread.sleep(500);
        assertEquals(length, text().length());
    }

    /** A printer that is off holds the job (WAITING, driver DISCONNECT); once it answers, the job prints. */
    @Test
    public void offPrinterHoldsTheJobUntilItAnswers() throws Exception {
        int port = printer.getLocalPort();
        String puid = "127.0.0.1:" + port;
        printer.close();
        assertTrue(PrinterProxy.getInstance().createPrinter(puid, null, null, null));
        waitFor(() -> PrinterSdkProxy.getInstance().getDriverStatus(puid) == DriverStatus.DISCONNECT);
        push("J-4", puid, "<div>Table 8</div>");
        assertEquals(JobStatus.WAITING, PrinterProxy.getInstance().getJobStatus("J-4"));
        printer = new ServerSocket(port);
        startAccepting();
        waitFor(() -> statuses.get("J-4") != null);
        assertEquals(JobStatus.DONE, statuses.get("J-4"));
        waitFor(() -> text().contains("Table 8"));
    }

    /** A job for a printer with no driver gets PRINTER_NOT_EXIST; an unknown job id JOB_NOT_EXISTS. */
    @Test
    public void jobForAMissingPrinterIsReported() throws Exception {
        push("J-3", "127.0.0.1:1", "<div>Table 7</div>");
        waitFor(() -> statuses.get("J-3") != null);
        assertEquals(JobStatus.PRINTER_NOT_EXIST, statuses.get("J-3"));
        assertEquals(JobStatus.JOB_NOT_EXISTS, PrinterProxy.getInstance().getJobStatus("no-such-job"));
    }

    private String connectedPrinter() throws Exception {
        startAccepting();
        String puid = "127.0.0.1:" + printer.getLocalPort();
        assertTrue(PrinterProxy.getInstance().createPrinter(puid, null, null, null));
        waitFor(() -> PrinterSdkProxy.getInstance().getDriverStatus(puid) == DriverStatus.OK && accepted != null);
        return puid;
    }

    private void startAccepting() {
        Thread accept = new Thread(() -> {
            try {
                accepted = printer.accept();
                InputStream in = accepted.getInputStream();
                byte[] buffer = new byte[256];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    synchronized (received) {
                        received.write(buffer, 0, n);
                    }
                }
            } catch (Exception ignored) {
            }
        });
        accept.start();
    }

    private void push(String jobId, String puid, String template) {
        PrintJobManager.registerListener(jobId, recorder);
        Message message = new Message();
        message.setMsgType(MessageEnum.PRINT_JOBS.getType());
        message.setDeviceId(BaseConfig.getUuid());
        message.setData("[{\"jobId\":\"" + jobId + "\",\"puid\":\"" + puid + "\",\"type\":1,\"width\":80,\"template\":\""
                + template + "\"}]");
        MessageDispatcher.dispatch(message);
    }

    private String text() {
        synchronized (received) {
            return new String(received.toByteArray(), Charset.forName("GBK"));
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
