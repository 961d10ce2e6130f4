/*
 * Drives the print path end to end over a real socket. setUp opens a ServerSocket on a free port
 * and initialises PrinterProxy, and tearDown releases the proxy and closes the socket. Tests
 * create a printer whose puid is the socket's loopback host and port, push PRINT_JOBS messages
 * through MessageDispatcher, and wait for two things: job statuses recorded by a listener, and the
 * bytes received on the socket. The received bytes are decoded as GBK and searched for receipt
 * text, so the checks are on content, not layout. waitFor only sleeps, while waitPrinted also
 * idles the main looper so that work posted there proceeds.
 */
package com.sankuai.erp.cashier.print.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sankuai.erp.cashier.SignedApplication;
import com.sankuai.erp.cashier.component.dagger.NetModule;
import com.sankuai.erp.cashier.data.socketio.MessageDispatcher;
import com.sankuai.erp.cashier.print.constant.PrintActionEnum;
import com.sankuai.erp.component.AppLocalServerSupport;
import com.sankuai.erp.component.order.api.RxLocalServerOrderService;
import com.sankuai.erp.core.bean.DriverStatus;
import com.sankuai.erp.core.bean.JobStatus;
import com.sankuai.erp.domain.socketio.MessageEnum;
import com.sankuai.erp.framework.service.ServiceLocator;
import com.sankuai.erp.framework.service.to.PreBillTO;
import com.sankuai.erp.framework.service.to.OperationDishItemTO;
import com.sankuai.erp.framework.service.to.OperationDishTO;
import com.sankuai.erp.kit.socketio.Message;
import com.sankuai.erp.platform.BaseConfig;
import com.sankuai.erp.sdk.netframework.ApiManager;
import com.sankuai.erp.sdk.socketio.SocketManager;
import com.sankuai.erp.standin.cloud.CloudStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

/**
 * Receipts printed as the app prints them: PrinterProxy.init (PrinterSdkProxy hands the app's
 * Android printer environment to the core PrinterSdk), the printer created through the proxy, and
 * the local server's PRINT_JOBS push through MessageDispatcher. A local ServerSocket stands as the
 * network printer. A sandbox of its own: the socket link's address follows the develop build's test mode.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedApplication.class, instrumentedPackages = "com.sankuai.erp.cashier.print.proxy.sandbox")
public class NetworkReceiptPrintTest extends AppLocalServerSupport {
    /**
     * Written by status callbacks and polled by the test thread, hence a concurrent map.
     */
    private final Map<String, JobStatus> statuses = new ConcurrentHashMap<>();
    /**
     * The same recorder is registered for each pushed job id and stores the last status under that
     * id.
     */
    private final JobStatusCallback recorder = (jobId, status) -> statuses.put(jobId, status);
    /**
     * Holds every byte the printer socket received; text() reads it under the stream's own lock.
     */
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private ServerSocket printer;
    /**
     * Set by the accepting thread and read by waitFor on the test thread, so it is volatile.
     */
    private volatile Socket accepted;

    @Before
    public void setUp() throws Exception {
        // Port 0 picks a free port, which is read later with getLocalPort.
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
        // The recorder fills statuses asynchronously, so the status is checked only once it
        // arrives.
        waitFor(() -> statuses.get("J-1") != null);
        assertEquals(JobStatus.DONE, statuses.get("J-1"));
        waitFor(() -> text().contains("Noodles 38.00"));
        assertTrue(text().contains("Table 5"));

        // Remembers the output length so the second push can be shown to print nothing more.
        int length = text().length();
        push("J-1", puid, "<div>Table 5</div><div>Noodles 38.00</div>");
        // The repeated id is still reported as DONE straight away.
        assertEquals(JobStatus.DONE, PrinterProxy.getInstance().getJobStatus("J-1"));
        // Half a second gives a duplicate print time to arrive before the length is compared.
        Thread.sleep(500);
        assertEquals(length, text().length());
    }

    /** A printer that is off holds the job (WAITING, driver DISCONNECT); once it answers, the job prints. */
    @Test
    public void offPrinterHoldsTheJobUntilItAnswers() throws Exception {
        // Keeps the port, then closes the socket so that the puid refuses connections.
        int port = printer.getLocalPort();
        String puid = "127.0.0.1:" + port;
        printer.close();
        // createPrinter still returns true; the failed connection shows only in the driver status.
        assertTrue(PrinterProxy.getInstance().createPrinter(puid, null, null, null));
        waitFor(() -> PrinterSdkProxy.getInstance().getDriverStatus(puid) == DriverStatus.DISCONNECT);
        push("J-4", puid, "<div>Table 8</div>");
        assertEquals(JobStatus.WAITING, PrinterProxy.getInstance().getJobStatus("J-4"));
        // Re-binding the same port makes the existing puid answer, and the held job then prints
        // without another push.
        printer = new ServerSocket(port);
        printerTakes(printer, received, socket -> accepted = socket);
        waitFor(() -> statuses.get("J-4") != null);
        assertEquals(JobStatus.DONE, statuses.get("J-4"));
        waitFor(() -> text().contains("Table 8"));
    }

    /** A job for a printer with no driver gets PRINTER_NOT_EXIST; an unknown job id JOB_NOT_EXISTS. */
    @Test
    public void jobForAMissingPrinterIsReported() throws Exception {
        // No printer was created for port 1 on loopback, so no driver exists for this puid.
        push("J-3", "127.0.0.1:1", "<div>Table 7</div>");
        waitFor(() -> statuses.get("J-3") != null);
        assertEquals(JobStatus.PRINTER_NOT_EXIST, statuses.get("J-3"));
        assertEquals(JobStatus.JOB_NOT_EXISTS, PrinterProxy.getInstance().getJobStatus("no-such-job"));
    }

    /**
     * Receipts that the local server prints reach the printers bound to the print configs that plan them, through this POS
     * linked as the master: a paid order's 结账单 and the test print on 前台打印机, a 催菜 slip on 后厨打印机.
     */
    @Test
    public void localServerReceiptsReachTheBoundPrinters() throws Exception {
        printerTakes(printer, received, socket -> accepted = socket);
        String puid = "127.0.0.1:" + printer.getLocalPort();
        // Binds configs p1 and p2 to this socket's puid in the store, so receipts planned for
        // either reach this printer; the finally block unbinds both.
        store.update(CloudStore.PRINT_CONFIGS, "configId", "p1", CloudStore.row("puid", puid));
        store.update(CloudStore.PRINT_CONFIGS, "configId", "p2", CloudStore.row("puid", puid));
        assertTrue(PrinterProxy.getInstance().createPrinter(puid, null, null, null));
        waitFor(() -> PrinterSdkProxy.getInstance().getDriverStatus(puid) == DriverStatus.OK);
        // A fixed uuid is set before the socket link connects.
        BaseConfig.uuid = "uuid-receipts";
        NetModule.connectSocketIO();
        try {
            // Nothing is posted until the socket link is connected, since it is the path the local
            // server's receipts take to this POS.
            idleUntil(() -> SocketManager.getInstance().isConnected());
            // Checks out order k1 with one dish priced 3800 and paid in cash; amounts are in
            // hundredths, so the receipt shows 38.00.
            post("/api/v1/pos/order/snackCheckout", "{\"orderId\":\"k1\",\"amount\":3800,\"orderDishes\":[{\"dishId\":1,"
                    + "\"name\":\"宫保鸡丁\",\"price\":3800,\"count\":1}],\"orderPays\":[{\"payTypeId\":1,\"payTypeName\":\"现金\",\"payed\":3800}]}");
            // printPosPay for order k1 must report true before the printed text is awaited.
            assertTrue(ApiManager.getInstance().getApi2(RxLocalServerOrderService.class).printPosPay(100, "k1").blockingFirst().getData());
            // read as a person reads it: yuan with two decimals, the order's time as a date, the cashier's name, no ids
            String created = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(number(
                    "SELECT created_time FROM orders WHERE order_id = ?", "k1")));
            waitPrinted(PrintActionEnum.PRINT_ACTION_POS_PAY.getName(), "宫保鸡丁  单价 38.00  数量 1  小计 38.00", "现金  实收 38.00",
                    "收银员 店长", "下单时间 " + created);
            // The whole printed text is used as the failure message, so a failure shows what was
            // printed.
            assertFalse(text(), text().contains("k1"));
            // a dinner table's 预结单 (the cart's print, the local server's printPreBill) names the table
            post("/api/v1/table/open", "{\"tableId\":" + store.find(CloudStore.TABLES, "name", "A2").get("id").getAsInt()
                    + ",\"customer\":2}");
            assertTrue(ServiceLocator.getOrderService().printPreBill(PreBillTO.builder()
                    .orderId(store.find(CloudStore.TABLES, "name", "A2").get("currentOrderId").getAsString()).build()));
            waitPrinted(PrintActionEnum.PRINT_ACTION_POS_PREPAY.getName(), "桌台 A2", "人数 2");
            // urgeDish takes the order's current version, read from the orders table, and urges a
            // count of 1 of dish number 1.
            ServiceLocator.getDishOperateService().urgeDish(OperationDishTO.builder().orderId("k1")
                    .orderVersion((int) number("SELECT order_version FROM orders WHERE order_id = ?", "k1"))
                    .dishList(Collections.singletonList(OperationDishItemTO.builder().dishNo("1").count(1).build())).build());
            waitPrinted(PrintActionEnum.PRINT_ACTION_KITCHEN_URGE.getName());
            // The subscription's result is not checked; only the printed text is.
            PrinterProxy.getInstance().printTestByLs("p1").subscribe();
            waitPrinted("测试打印");
        } finally {
            // Disconnects and writes a null puid back to both configs, so later tests find them
            // unbound.
            SocketManager.getInstance().disconnect();
            for (String configId : new String[] {"p1", "p2"}) {
                JsonObject unbound = new JsonObject();
                unbound.add("puid", JsonNull.INSTANCE);
                store.update(CloudStore.PRINT_CONFIGS, "configId", configId, unbound);
            }
        }
    }

    /** Waits (the main looper running) until the printer has printed these texts. */
    private void waitPrinted(String... texts) throws InterruptedException {
        // Polls up to 1500 times at 10 ms, about 15 seconds in all, and idles the main looper each
        // round so that work posted there proceeds.
        for (int i = 0; i < 1500 && !Arrays.stream(texts).allMatch(text()::contains); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(text(), Arrays.stream(texts).allMatch(text()::contains));
    }

    /**
     * Returns the puid only after the driver reports OK and the socket has accepted, so later
     * pushes do not race the connection.
     */
    private String connectedPrinter() throws Exception {
        printerTakes(printer, received, socket -> accepted = socket);
        String puid = "127.0.0.1:" + printer.getLocalPort();
        assertTrue(PrinterProxy.getInstance().createPrinter(puid, null, null, null));
        waitFor(() -> PrinterSdkProxy.getInstance().getDriverStatus(puid) == DriverStatus.OK && accepted != null);
        return puid;
    }

    private void push(String jobId, String puid, String template) {
        // The listener is registered before dispatch, so a fast status cannot be missed.
        PrintJobManager.registerListener(jobId, recorder);
        Message message = new Message();
        message.setMsgType(MessageEnum.PRINT_JOBS.getType());
        message.setDeviceId(BaseConfig.getUuid());
        // The template is placed into the JSON as is, so it must contain no double quotes or
        // backslashes.
        message.setData("[{\"jobId\":\"" + jobId + "\",\"puid\":\"" + puid + "\",\"type\":1,\"width\":80,\"template\":\""
                + template + "\"}]");
        MessageDispatcher.dispatch(message);
    }

    private String text() {
        synchronized (received) {
            // Decoding as GBK lets the Chinese receipt text be matched; the lock keeps a
            // concurrent write out of the copy.
            return new String(received.toByteArray(), Charset.forName("GBK"));
        }
    }

    /**
     * Only sleeps and never idles the main looper, so it suits conditions settled by other
     * threads; the final assertion fails the test after about 15 seconds.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
