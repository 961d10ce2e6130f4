package com.sankuai.erp.component.dualscreenmc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sankuai.dualscreen.echocom.EchoManager;
import com.sankuai.erp.android.tools.TimeTools;
import com.sankuai.erp.component.configcenter.to.EnvDataTO;
import com.sankuai.erp.component.configdownload.util.ConfigPreferences;
import com.sankuai.erp.component.messagesender.PosMessageSender;
import com.sankuai.erp.component.messagesender.message.Action;
import com.sankuai.erp.component.messagesender.message.MessageAction;
import com.sankuai.erp.component.posruntime.PageStateFlags;
import com.sankuai.erp.device.serial.customerShow.CustomerShowHelper;
import com.sankuai.erp.device.serial.driver.DeviceConfigBean;
import com.sankuai.erp.framework.Framework;
import com.sankuai.erp.framework.business.DataCenter;
import com.sankuai.erp.framework.business.UseCaseRegistry;
import com.sankuai.erp.framework.business.bean.OrderResult;
import com.sankuai.erp.framework.business.export.usercase.DishSpecService;
import com.sankuai.erp.framework.enums.BusinessTypeEnum;
import com.sankuai.erp.sdk.config.AppContext;

import com.sankuai.erp.platform.component.log.Logger2;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDisplayManager;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * The customer second screen: the app start wakes the second-screen app (a device app, here an
 * installed package) and registers the message center; cart changes then reach the second screen
 * as Echo broadcasts carrying the current order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DualScreenTest {
    private static final String ORDER = "com.sankuai.dualscreen.action.2000";
    private static final String QR = "com.sankuai.dualscreen.action.9100";
    private static final String CONFIG = "{\"modifyTime\":1,\"menuConfigV2\":{\"version\":1,\"posMenuList\":[{\"posDishCateList\":"
            + "[{\"id\":1,\"name\":\"hot\",\"type\":1,\"posDishSpuList\":["
            + "{\"id\":11,\"name\":\"noodles\",\"type\":1,\"status\":1,\"minCount\":1,\"unit\":\"bowl\",\"dishSkuList\":[{\"id\":111,\"no\":\"N1\",\"price\":1000}]}]}]}]}}";
    private static boolean printerAdded;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // What the app's start does before any part runs: app context, framework logs, a log printer.
        AppContext.setContext(app);
        TimeTools.initTime(app);
        if (!printerAdded) {
            Logger2.addPrinter((level, tag, message, t) -> System.out.println(tag + " " + message + (t == null ? "" : " " + t)));
            printerAdded = true;
        }
        EchoManager.instance = null;
        Framework.getInstance().createBuilder().withConfig(new Gson().fromJson(CONFIG, EnvDataTO.class),
                ConfigPreferences.getPosConfig(app));
        DataCenter.getInstance().resetOrder(BusinessTypeEnum.SNACK);
        PackageInfo screenApp = new PackageInfo();
        screenApp.packageName = "com.sankuai.erp.dual.screen";
        screenApp.versionCode = 20300;
        shadowOf(app.getPackageManager()).installPackage(screenApp);
    }

    /** The sender's thread finishes this test's sends, so none lands in the next test's app. */
    @After
    public void tearDown() throws Exception {
        DualScreenMessageCenter.INSTANCE.onDestory();
        PageStateFlags.setCheckoutPage(false);
        Field sender = DualScreenMessageSender.class.getDeclaredField("sendExecutor");
        sender.setAccessible(true);
        ((ExecutorService) sender.get(null)).submit(() -> { }).get();
    }

    /** Job: the cart's dishes reach the second screen, and its total the serial customer display (a plain device file here). */
    @Test
    public void cartChangeReachesTheSecondScreen() throws Exception {
        DualScreenManager.init(app, "mtdp");
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals("com.sankuai.erp.dual.screen.service.DualScreenService", started.getComponent().getClassName());
        DualScreenMessageCenter.INSTANCE.onCreate(app, "http://127.0.0.1:1");
        File port = new File("/dev/shm/ttyCustomerShow8");
        port.delete();
        port.createNewFile();
        CustomerShowHelper display = CustomerShowHelper.getInstance();
        display.initWithSerial(new DeviceConfigBean.Serial("/dev/shm/ttyCustomerShow", 8, 0));
        try {
            PageStateFlags.setCheckoutPage(true);
            UseCaseRegistry.getUseCase(DishSpecService.class).getItemById(11);
            for (int i = 0; i < 300 && !unpaid(); i++) {
                Thread.sleep(10); // the cart's calculation gives the total
                shadowOf(Looper.getMainLooper()).idle();
            }
            PosMessageSender.sendMessage(MessageAction.create(Action.Module.ORDER, Action.Order.DISH));
            List<String> orders = awaitBroadcasts(ORDER);
            assertTrue(orders.get(0), orders.get(0).contains("noodles"));
            byte[] total = {27, 's', '2', 27, 'Q', 'A', '1', '0', 13};
            for (int i = 0; i < 100 && port.length() < total.length; i++) {
                Thread.sleep(20); // the display writes on its own thread
            }
            byte[] sent = Files.readAllBytes(port.toPath()); // the last total shown
            assertArrayEquals(total, Arrays.copyOfRange(sent, sent.length - total.length, sent.length));
        } finally {
            display.release();
            port.delete();
        }
    }

    /** Within 3 s of a checkout a cart reload is held back (the screen keeps the paid order), then sent. */
    @Test
    public void updateAfterCheckoutWaitsThreeSeconds() throws Exception {
        DualScreenManager.init(app, "mtdp");
        DualScreenMessageCenter.INSTANCE.onCreate(app, "http://127.0.0.1:1");
        PageStateFlags.setCheckoutPage(true);
        UseCaseRegistry.getUseCase(DishSpecService.class).getItemById(11);

        PosMessageSender.sendMessage(MessageAction.create(Action.Module.ORDER, Action.Order.CHECK_OUT));
        PosMessageSender.sendMessage(MessageAction.create(Action.Module.ORDER, Action.Order.UPDATE));
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);
        assertTrue(broadcasts(ORDER).isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(awaitBroadcasts(ORDER).isEmpty());
    }

    /**
     * On a large second screen (a second display of 800x480 dp) the paid order's settlement shows, from the last order sent
     * when checkout has emptied the cart.
     */
    @Test
    public void checkoutShowsThePaidOrder() throws Exception {
        int display = ShadowDisplayManager.addDisplay("w800dp-h480dp");
        DualScreenManager.init(app, "mtdp");
        DualScreenMessageCenter.INSTANCE.onCreate(app, "http://127.0.0.1:1");
        PageStateFlags.setCheckoutPage(true);
        UseCaseRegistry.getUseCase(DishSpecService.class).getItemById(11);
        PosMessageSender.sendMessage(MessageAction.create(Action.Module.ORDER, Action.Order.DISH));
        awaitBroadcasts(ORDER);

        DataCenter.getInstance().resetOrder(BusinessTypeEnum.SNACK);
        PosMessageSender.sendMessage(MessageAction.create(Action.Module.ORDER, Action.Order.CHECK_OUT));
        List<String> settled = awaitBroadcasts("com.sankuai.dualscreen.action.4000");
        assertTrue(settled.get(0), settled.get(0).contains("noodles"));
        ShadowDisplayManager.removeDisplay(display);
    }

    /** With the shop's order-pay QR on, the large second screen gets the code for the unpaid rest of the cart. */
    @Test
    public void qrCodeAsksForTheUnpaidRest() throws Exception {
        Framework.getInstance().createBuilder().withConfig(new Gson().fromJson(CONFIG.replace("{\"modifyTime\":1,",
                "{\"modifyTime\":1,\"secondaryScreenConfig\":{\"version\":1,\"secondaryScreen\":{\"orderPayQr\":1}},"), EnvDataTO.class),
                ConfigPreferences.getPosConfig(app));
        int display = ShadowDisplayManager.addDisplay("w800dp-h480dp");
        try {
            DualScreenManager.init(app, "mtdp");
            DualScreenMessageCenter.INSTANCE.onCreate(app, "http://qr.example");
            PageStateFlags.setCheckoutPage(true);
            UseCaseRegistry.getUseCase(DishSpecService.class).getItemById(11);
            // the cart's calculation gives the unpaid rest before the cart tells the screens
            for (int i = 0; i < 300 && !unpaid(); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            PosMessageSender.sendMessage(MessageAction.create(Action.Module.ORDER, Action.Order.DISH));
            // the code sent once the order has an unpaid rest (a code sent before that is null)
            for (int i = 0; i < 300 && !broadcasts(QR).toString().contains("codeUrl"); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            String code = null;
            for (String body : broadcasts(QR)) {
                if (body.contains("codeUrl")) {
                    code = new Gson().fromJson(body, JsonObject.class).get("codeUrl").getAsString();
                }
            }
            assertNotNull(code);
            assertTrue(code, code.startsWith("http://qr.example/?e=6&"));
            assertTrue(code, code.contains("&m=1000&"));
        } finally {
            ShadowDisplayManager.removeDisplay(display);
            // the shop's QR setting off again
            Framework.getInstance().createBuilder().withConfig(new Gson().fromJson(CONFIG, EnvDataTO.class), ConfigPreferences.getPosConfig(app));
        }
    }

    /** Without the second-screen app nothing is sent. */
    @Test
    public void noSecondScreenAppSendsNothing() throws Exception {
        shadowOf(app.getPackageManager()).removePackage("com.sankuai.erp.dual.screen");
        DualScreenManager.init(app, "mtdp");
        assertFalse(DualScreenManager.isDualScreen);
        DualScreenMessageCenter.INSTANCE.onCreate(app, "http://127.0.0.1:1");
        PageStateFlags.setCheckoutPage(true);
        UseCaseRegistry.getUseCase(DishSpecService.class).getItemById(11);
        PosMessageSender.sendMessage(MessageAction.create(Action.Module.ORDER, Action.Order.DISH));
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);
        assertTrue(broadcasts(ORDER).isEmpty());
    }

    private static boolean unpaid() {
        OrderResult result = DataCenter.getInstance().getOrder().getOrderResult();
        return result != null && result.getChangeOddment() < 0;
    }

    private List<String> broadcasts(String action) {
        while (true) {
            try {
                List<String> bodies = new ArrayList<>();
                for (Intent intent : shadowOf(app).getBroadcastIntents()) {
                    if (action.equals(intent.getAction())) {
                        bodies.add(intent.getStringExtra("echo_datas"));
                    }
                }
                return bodies;
            } catch (ConcurrentModificationException e) {
                // the send thread is still broadcasting: read again
            }
        }
    }

    /** The app first handles what was sent to it (a broadcast already there may be an earlier one's), then its sends are awaited. */
    private List<String> awaitBroadcasts(String action) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 300 && broadcasts(action).isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> bodies = broadcasts(action);
        assertFalse(bodies.isEmpty());
        return bodies;
    }
}
