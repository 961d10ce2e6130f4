/*
 * Drives the two self-service alerts end to end on the master POS. Each test seeds one message row
 * in the cloud store, starts the buffet component and dispatches a push instruction naming that
 * row's id. It then waits until the secondary socket client has recorded what this POS sent, and
 * checks the voice texts left in the started-service queue. Setup and teardown change shared
 * singletons in a fixed order: business config, build info (saved in buildBefore), CLOUD_API, the
 * event-bus registration, the voice player and both socket links. Detail pages are driven through
 * their real presenters with small view stubs, and each next step waits on a field the stub
 * records.
 */
package com.sankuai.erp.module.buffet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;

import com.erp.sankuai.envmanager.EnvManager;
import com.google.gson.Gson;
import com.sankuai.erp.bind.net.CloudEnvLoader;
import com.sankuai.erp.cashier.SignedApplication;
import com.sankuai.erp.cashier.data.socketio.ServerUrlBuilder;
import com.sankuai.erp.cashier.onlinebuffet.component.BuffetComponentHelper;
import com.sankuai.erp.component.AppLocalServerSupport;
import com.sankuai.erp.component.configcenter.to.EnvDataTO;
import com.sankuai.erp.component.configdownload.util.ConfigPreferences;
import com.sankuai.erp.framework.Framework;
import com.sankuai.erp.kit.socketio.Message;
import com.sankuai.erp.kit.socketio.SocketIOClient;
import com.sankuai.erp.media.VoicePlayManager;
import com.sankuai.erp.media.VoicePlayService;
import com.sankuai.erp.media.config.Voice;
import com.sankuai.erp.module.buffet.bean.BuffetMessageTypeEnum;
import com.sankuai.erp.module.buffet.dispatcher.event.BuffetMessageResultEvent;
import com.sankuai.erp.module.buffet.orderreceiving.detail.DcDetailStatus;
import com.sankuai.erp.module.buffet.orderreceiving.detail.callwaiter.DcDetailCallWaitorContract;
import com.sankuai.erp.module.buffet.orderreceiving.detail.callwaiter.DcDetailCallWaiterPresenter;
import com.sankuai.erp.module.buffet.orderreceiving.detail.order.DcDetailOrderContract;
import com.sankuai.erp.module.buffet.orderreceiving.detail.order.DcDetailOrderPresenter;
import com.sankuai.erp.module.buffet.orderreceiving.detail.widget.DcNewDetailVO;
import com.sankuai.erp.platform.BaseConfig;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.sdk.config.BuildInfoManager;
import com.sankuai.erp.sdk.config.bean.BuildInfoBean;
import com.sankuai.erp.sdk.socketio.ConnectionListener;
import com.sankuai.erp.sdk.socketio.SocketManager;
import com.sankuai.erp.standin.cloud.CloudStandIn;
import com.sankuai.erp.standin.cloud.CloudStore;

import org.eclipse.jetty.server.Server;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Self-service ordering in manual accept mode on the master POS: a guest's pay-later order push or
 * call for the waiter is announced (voice) and passed to the other POSes over the socket link;
 * accepted or answered from its detail page, the guest's side is told over the socket (an accepted
 * order is placed on the local server).
 * The voice player is set up as the self-check does, in a sandbox of its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedApplication.class, instrumentedPackages = "com.sankuai.erp.component.appsandbox")
public class BuffetAlertsTest extends AppLocalServerSupport {

    /** Runs before the app starts, so the app's local-server port setting is this test's server port. */
    @BeforeClass
    public static void portSetting() {
    }

    /**
     * Filled by onResult and read by the idleUntil conditions, which may run on another thread, so
     * a copy-on-write list is used.
     */
    private final List<BuffetMessageResultEvent> results = new CopyOnWriteArrayList<>();
    /**
     * Only messages carrying this POS's device id are kept, in arrival order. The tests index it
     * as 0 for the new-alert message and 1 for the confirmation that follows the detail-page
     * action.
     */
    private final List<String> socketMessages = new CopyOnWriteArrayList<>();
    /**
     * Started on port 0, so it takes any free port; the port actually bound is read back with
     * CloudStandIn.port for CLOUD_API.
     */
    private Server cloud;
    /**
     * The secondary POS, connected as device 8 while the POS under test connects as device 7.
     */
    private SocketIOClient other;
    /**
     * Two ints: [0] the base URL type and [1] the offline flag as 1 or 0. Teardown writes both
     * back.
     */
    private int[] buildBefore;

    /**
     * Called by the event bus for each BuffetMessageResultEvent, but only while this instance is
     * registered (from setup until teardown).
     */
    @Subscribe
    public void onResult(BuffetMessageResultEvent event) {
        results.add(event);
    }

    @Before
    public void selfOrderingOn() throws Exception {
        // self-service ordering on, the cloud host setting at the cloud stand-in (as BuffetAutoOrderTest)
        Framework.getInstance().createBuilder().withConfig(new Gson().fromJson("{\"modifyTime\":1,\"businessConfig\":"
                + "{\"version\":1,\"businessSettingTO\":{\"isOpenDcCode\":1}}}", EnvDataTO.class),
                ConfigPreferences.getPosConfig(RuntimeEnvironment.getApplication()));
        // The build info object is changed in place below, so its two values are copied out first.
        BuildInfoBean build = BuildInfoManager.getInstance().getBuildInfo();
        buildBefore = new int[] {build.getBaseUrlType(), build.isOffline() ? 1 : 0};
        // These two flags are set before CloudEnvLoader.apply() runs, and the same pair is used in
        // every buffet test here.
        build.setBaseUrlType(401);
        build.setOffline(true);
        CloudEnvLoader.apply();
        // Serves the store inherited from AppLocalServerSupport, the same store the tests seed
        // rows into.
        cloud = CloudStandIn.start(0, store);
        EnvManager.getInstance().put("CLOUD_API", "http://127.0.0.1:" + CloudStandIn.port(cloud));
        // Registered before any push is dispatched, so no result event posted during a test is
        // lost.
        EventBusHelper.getBus().register(this);
        // The voice player needs init(); without it a voice is not queued, so voices() would find
        // nothing to read.
        VoicePlayManager.getInstance(RuntimeEnvironment.getApplication()).init();

        // the socket link of the POSes through the local server (NetModule.connectSocketIO), and a
        // secondary POS on it that records what this POS sends
        other = new SocketIOClient();
        other.connect(ServerUrlBuilder.buildUrl("8", "uuid-8", false).toString());
        // The listener is added before open(), so messages that arrive as soon as the link opens
        // are recorded too.
        other.addMessageListener(new SocketIOClient.MessageListener() {
            @Override
            public void onMessage(Message message) {
                // Keeps only messages from this POS. Traffic from other senders is left out, so
                // the indices in socketMessages stay 0 and 1.
                if (Objects.equals(BaseConfig.uuid, message.getDeviceId())) {
                    socketMessages.add(message.toString());
                }
            }
        });
        other.open();
        // Both callbacks are empty because readiness is polled below rather than signalled.
        SocketManager.getInstance().connect(ServerUrlBuilder.buildUrl("7", "uuid-7", true).toString(), new ConnectionListener() {
                    @Override
                    public void onDisconnected() {
                    }

                    @Override
                    public void onConnected() {
                    }
                });
        // Waits for both links before any test dispatches. Otherwise the first forwarded message
        // could go out before the secondary client is connected.
        idleUntilLinked(() -> SocketManager.getInstance().isConnected() && other.isConnected());
    }

    @After
    public void selfOrderingOff() throws Exception {
        // the voice player keeps the context it was first made with: the next test's start makes it again
        Field voicePlayer = VoicePlayManager.class.getDeclaredField("instance");
        // The reflective write works whatever the field's access level is; the null target is the
        // receiver for a static field.
        voicePlayer.setAccessible(true);
        voicePlayer.set(null, null);
        // Stops the buffet component that each test started, before the links and the cloud it
        // uses go away.
        BuffetComponentHelper.unregisterBuffetConfig();
        SocketManager.getInstance().disconnect();
        other.destroy();
        cloud.stop();
        // Unregistered so that a later test's instance is the only one collecting result events.
        EventBusHelper.getBus().unregister(this);
        BuildInfoManager.getInstance().getBuildInfo().setBaseUrlType(buildBefore[0]);
        BuildInfoManager.getInstance().getBuildInfo().setOffline(buildBefore[1] == 1);
        // Replaces the business config with one that has no businessConfig, so the self-service
        // switch turned on in setup does not carry into the next class.
        Framework.getInstance().createBuilder().withConfig(new Gson().fromJson("{\"modifyTime\":1}", EnvDataTO.class),
                ConfigPreferences.getPosConfig(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void payLaterPushIsAnnouncedAndAcceptedFromItsDetail() throws Exception {
        long now = System.currentTimeMillis();
        // Row 6 is a pay-later message with status 0. Its content holds order dc-6 with receivable
        // "1800" and one noodle sku priced 1800; by the yuan display in BuffetOrderHandlingTest,
        // that is ￥ 18.00.
        store.add(CloudStore.WCT_MESSAGES, CloudStore.row("id", 6L, "type", BuffetMessageTypeEnum.PAY_LAST.status, "status", 0,
                "title", "A4 后付下单", "tableId", 4, "serviceNo", "S-6", "createdTime", now, "modifyTime", now,
                "content", "{\"orderBase\":{\"id\":\"dc-6\",\"orderNo\":\"006\",\"receivable\":\"1800\"},\"dishes\":[{\"kind\":1,"
                        + "\"spuId\":1,\"spuName\":\"noodles\",\"skues\":[{\"spuId\":1,\"skuName\":\"noodles\",\"count\":1,"
                        + "\"price\":1800,\"actualPrice\":1800}]}],\"tableName\":\"A4\"}"));
        // The component is started first; the instruction carries messageId as the string "6" and
        // type 3.
        BuffetComponentHelper.initBuffetComponent();
        BuffetComponentHelper.dispatchMnsInstruction("{\"messageId\":\"6\",\"type\":3,\"tableName\":\"A4\"}");
        // The forward to the other POSes happens asynchronously, so the test waits until exactly
        // one message has been recorded before reading it.
        idleUntil(() -> socketMessages.size() == 1);
        assertTrue(socketMessages.get(0), socketMessages.get(0).contains("WCT_NEW_ORDER_MESSAGE"));
        // voices() drains the whole started-service queue. The one-element list shows that this
        // push queued exactly one voice, with the table name A4 taken from the message.
        assertEquals("[[n1]A4桌台顾客已自助下单了 请及时处理]", voices().toString());

        OrderDetail screen = new OrderDetail();
        DcDetailOrderPresenter presenter = new DcDetailOrderPresenter(screen);
        // The detail must be loaded before acceptOrder, so the test waits until the stub holds it.
        presenter.loadOrderDetail(6L);
        idleUntil(() -> screen.detail != null);
        presenter.acceptOrder(6L);
        idleUntil(() -> !results.isEmpty());
        // The toast text comes from the first BuffetMessageResultEvent posted after the accept.
        assertEquals("接单成功，已同步后厨", results.get(0).showToast);
        // The accepted order is placed on the local server under the order id from the message
        // content.
        assertEquals(1, number("SELECT COUNT(*) FROM orders WHERE order_id = ?", "dc-6"));
        // The confirmation to the other POSes comes after the accept and is the second recorded
        // message.
        idleUntil(() -> socketMessages.size() == 2);
        assertTrue(socketMessages.get(1), socketMessages.get(1).contains("WCT_ORDER_SUCCESS"));
    }

    /** A guest's call for the waiter is announced and passed on; answered from its detail, the guest's side is told. */
    @Test
    public void callWaiterIsAnnouncedAndAnsweredFromItsDetail() throws Exception {
        long now = System.currentTimeMillis();
        // Row 9 is a service call with status 0 and no content; the test comment at 410 says it is
        // forwarded and announced.
        store.add(CloudStore.WCT_MESSAGES, CloudStore.row("id", 9L, "type", BuffetMessageTypeEnum.SERVICE_CALL.status, "status", 0,
                "title", "A1 呼叫服务员", "tableId", 1, "createdTime", now, "modifyTime", now));
        BuffetComponentHelper.initBuffetComponent();
        BuffetComponentHelper.dispatchMnsInstruction("{\"messageId\":\"9\",\"type\":1,\"tableName\":\"A1\"}");
        // Waits for the forwarded call, then checks its message name and the single queued voice
        // for table A1.
        idleUntil(() -> socketMessages.size() == 1);
        assertTrue(socketMessages.get(0), socketMessages.get(0).contains("WCT_CALL_WAITER_NEW"));
        assertEquals("[[n1]A1桌台呼叫服务员 请及时处理]", voices().toString());

        CallWaiter screen = new CallWaiter();
        DcDetailCallWaiterPresenter presenter = new DcDetailCallWaiterPresenter(screen);
        presenter.loadDetail(9L);
        idleUntil(() -> screen.detail != null);
        // Handling the call is async; the stub's message list fills when the presenter reports
        // back.
        presenter.processCall(9L);
        idleUntil(() -> !screen.messages.isEmpty());
        assertEquals("[已处理]", screen.messages.toString());
        // The presenter's action changes the cloud row itself: its status becomes the OPERATED
        // type.
        assertEquals(DcDetailStatus.OPERATED.getType(), store.find(CloudStore.WCT_MESSAGES, "id", 9L).get("status").getAsInt());
        idleUntil(() -> socketMessages.size() == 2);
        // Only after the call is handled does the second socket message, the confirmation, arrive.
        assertTrue(socketMessages.get(1), socketMessages.get(1).contains("WCT_CALL_WAITER_CONFIRM"));
    }

    /** The texts of the voices sent to the voice player. */
    private static List<String> voices() {
        // Each getNextStartedService call removes the intent it returns, so this loop empties the
        // queue and a later call sees only services started afterwards.
        List<String> texts = new ArrayList<>();
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            // Intents for other services are consumed as well, but they add no text.
            if (VoicePlayService.class.getName().equals(started.getComponent().getClassName())) {
                texts.add(((Voice) started.getParcelableExtra(VoicePlayService.EXTRA_VOICE)).getText());
            }
        }
        return texts;
    }

    /**
     * Records only what the tests wait on, the loaded detail and the shown messages; the other
     * view calls do nothing.
     */
    private static class CallWaiter implements DcDetailCallWaitorContract.CallWaiterView {
        /**
         * Volatile so that a write from the presenter's callback is seen by the thread that polls
         * it in idleUntil.
         */
        volatile DcNewDetailVO detail;
        final List<String> messages = new CopyOnWriteArrayList<>();

        @Override public void showUserImage(Bitmap roundedCornerBitmap) { }
        @Override public void showDetail(DcNewDetailVO dcDetailTO) { detail = dcDetailTO; }
        @Override public void setProcessedButton(String text, boolean enableBtn) { }
        @Override public boolean isFragmentDetach() { return false; }
        @Override public void showMessage(String text) { messages.add(text); }
        @Override public void dismissLoading() { }
        @Override public void showLoading() { }
    }

    /**
     * Only the loaded detail is kept. This test checks the accept through the result event and the
     * local server, not through the page's messages.
     */
    private static class OrderDetail implements DcDetailOrderContract.View2 {
        volatile DcNewDetailVO detail;

        @Override public void updateFooterButtons(int buttonStatus) { }
        @Override public void showOrderDetail(DcNewDetailVO detailVO) { detail = detailVO; }
        @Override public boolean isFragmentDetach() { return false; }
        @Override public void showMessage(String text) { }
        @Override public void dismissLoading() { }
        @Override public void showLoading() { }
    }
}
