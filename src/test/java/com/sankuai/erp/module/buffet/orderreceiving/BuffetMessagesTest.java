/*
 * Drives the buffet message presenters, the message list layout, the push route and the order
 * detail fragment under Robolectric, against a local HTTP server that CloudStandIn builds from a
 * CloudStore. setUp seeds three message rows, starts the server and fills in the app context,
 * framework config, build info, environment and shop. It then registers the test on the event bus,
 * so the two subscriber methods collect result and new-message events into results. Tests that go
 * over the network wait with idle, which alternates short sleeps with draining the main looper
 * until a condition holds. Screen and PayDetail record what the presenters hand to their views, so
 * the assertions can read it.
 */
package com.sankuai.erp.module.buffet.orderreceiving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.erp.sankuai.envmanager.EnvManager;
import com.google.gson.Gson;
import com.sankuai.erp.bind.net.CloudEnvLoader;
import com.sankuai.erp.framework.Framework;
import com.sankuai.erp.component.bean.buffet.BuffetMNSInstruction;
import com.sankuai.erp.component.configcenter.to.EnvDataTO;
import com.sankuai.erp.component.configdownload.util.ConfigPreferences;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.buffet.R;
import com.sankuai.erp.module.buffet.bean.BuffetMessageStatusEnum;
import com.sankuai.erp.module.buffet.bean.BuffetMessageTO;
import com.sankuai.erp.module.buffet.bean.BuffetMessageTypeEnum;
import com.sankuai.erp.module.buffet.bean.BuffetMsgListApiResponse;
import com.sankuai.erp.module.buffet.bean.MessageListParams;
import com.sankuai.erp.module.buffet.component.BuffetComponent;
import com.sankuai.erp.module.buffet.component.ccp.ActionPushHandler;
import com.sankuai.erp.module.buffet.dispatcher.event.BuffetMessageResultEvent;
import com.sankuai.erp.module.buffet.dispatcher.event.BuffetNewMessageEvent;
import com.sankuai.erp.module.buffet.orderreceiving.base.BaseRequestHost;
import com.sankuai.erp.module.buffet.orderreceiving.detail.order.DcDetailOrderFragment;
import com.sankuai.erp.module.buffet.orderreceiving.detail.pay.DcDetailPayContract;
import com.sankuai.erp.module.buffet.orderreceiving.detail.pay.DcDetailPayPresenter;
import com.sankuai.erp.module.buffet.orderreceiving.detail.widget.DcNewDetailVO;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.config.AppContext;
import com.sankuai.erp.sdk.config.BuildInfoManager;
import com.sankuai.erp.sdk.config.UserInfoManager;
import com.sankuai.erp.sdk.config.bean.BuildInfoBean;
import com.sankuai.erp.sdk.config.bean.UserInfoBean;
import com.sankuai.erp.standin.cloud.CloudStandIn;
import com.sankuai.erp.standin.cloud.CloudStore;

import org.eclipse.jetty.server.Server;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Self-service ordering messages (the BuffetFragment's message list) from the cloud, which the
 * host setting points at the cloud stand-in: the list of new messages with the counts of each
 * state; a message handled once cannot be handled again; a guest's push reaches the screen; a
 * self-checkout message's pay detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuffetMessagesTest {
    /**
     * Static so that it outlives the separate test instance JUnit creates for each test, which
     * lets setUp add the console printer only on the first test run in this JVM.
     */
    private static boolean printerAdded;
    /**
     * The bus subscribers fill it and idle conditions on the test thread read it, so it is a
     * copy-on-write list; each test starts with an empty one because each test gets a new test
     * object.
     */
    private final List<Object> results = new CopyOnWriteArrayList<>();
    private Server server;
    private CloudStore store;

    /**
     * The presenter's refusal of a second confirm is observed here as a BuffetMessageResultEvent
     * carrying the message id.
     */
    @Subscribe
    public void onResult(BuffetMessageResultEvent event) {
        results.add(event);
    }

    /**
     * Receives the event raised by the push route; callWaiterPushReachesTheMessageScreen expects
     * it as the first entry of results.
     */
    @Subscribe
    public void onNewMessage(BuffetNewMessageEvent event) {
        results.add(event);
    }

    @Before
    public void setUp() throws Exception {
        // A fresh store for each test, so confirms and rows added in one test never reach the
        // next.
        store = CloudStore.seeded();
        // The three rows are created 2000, 1000 and 500 ms before now, so a higher id is a newer
        // message; the list test expects id 2 ahead of id 1.
        long now = System.currentTimeMillis();
        store.add(CloudStore.WCT_MESSAGES, CloudStore.row("id", 1L, "type", 4, "status", 0, "title", "A1 自助结账",
                "tableId", 1, "createdTime", now - 2000, "modifyTime", now - 2000));
        store.add(CloudStore.WCT_MESSAGES, CloudStore.row("id", 2L, "type", 2, "status", 0, "title", "A2 先付下单",
                "tableId", 2, "createdTime", now - 1000, "modifyTime", now - 1000));
        store.add(CloudStore.WCT_MESSAGES, CloudStore.row("id", 3L, "type", 2, "status", 1, "title", "A3 自动接单",
                "tableId", 3, "createdTime", now - 500, "modifyTime", now - 500));
        // The server is asked for port 0 and its actual port is read back with CloudStandIn.port,
        // so the URL below matches whatever port it got.
        server = CloudStandIn.start(0, store);
        Application app = RuntimeEnvironment.getApplication();
        // What the app's start and sign-in leave: app context, framework logs, the host setting, the shop.
        AppContext.setContext(app);
        // The framework config is built from an EnvDataTO that holds only modifyTime, plus the POS
        // preferences read through the application.
        Framework.getInstance().createBuilder().withConfig(new Gson().fromJson("{\"modifyTime\":1}", EnvDataTO.class),
                ConfigPreferences.getPosConfig(app));
        if (!printerAdded) {
            Logger2.addPrinter((level, tag, message, t) -> System.out.println(tag + " " + message + (t == null ? "" : " " + t)));
            printerAdded = true;
        }
        // Build info goes in before CloudEnvLoader.apply, so the loader runs with it in place.
        BuildInfoManager.getInstance().setBuildInfo(BuildInfoBean.builder().setBaseUrlType(401).setOffline(true).build());
        CloudEnvLoader.apply();
        // Written after CloudEnvLoader.apply, so the local server's address is the last value
        // stored for CLOUD_API.
        EnvManager.getInstance().put("CLOUD_API", "http://127.0.0.1:" + CloudStandIn.port(server));
        // The shop id is CloudStore.POI_ID, so requests name the same shop constant the store
        // uses.
        UserInfoManager.getInstance().setUserInfo(UserInfoBean.builder().setPoiId(String.valueOf(CloudStore.POI_ID)).build());
        // Registered last, so nothing posted during the steps above reaches the test; from here on
        // onResult and onNewMessage fill results.
        EventBusHelper.getBus().register(this);
    }

    @After
    public void tearDown() throws Exception {
        // Unregistered before the server stops, so this discarded instance gets no events from
        // later tests.
        EventBusHelper.getBus().unregister(this);
        server.stop();
    }

    @Test
    public void newMessagesAreListedWithTheCounts() throws Exception {
        Screen screen = new Screen();
        MessageListParams params = new MessageListParams();
        params.reset();
        // The params were reset to their starting state just above, before the first load is
        // requested.
        new BuffetMsgListPresenter(screen).loadOrders(params, false);
        // Waits for either the list or an error toast, so a failed request ends the wait early and
        // shows up in the toast assertion rather than as a timeout.
        idle(() -> screen.messages != null || !screen.toasts.isEmpty());
        assertEquals("[]", screen.toasts.toString());
        // Of the three seeded rows, ids 1 and 2 have status 0 and id 3 has status 1. The
        // assertions expect two listed, led by id 2 (created 1000 ms ago, newer than id 1 at 2000
        // ms), with newCount 2 and autoCount 1.
        assertEquals(2, screen.messages.size());
        assertEquals(2L, screen.messages.get(0).getId());
        assertEquals(2, screen.count.newCount);
        assertEquals(1, screen.count.autoCount);
    }

    /** A handled message is refused a second time: the screen says so and the message leaves the list. */
    @Test
    public void handledMessageIsNotHandledTwice() throws Exception {
        Screen screen = new Screen();
        MessageListParams params = new MessageListParams();
        params.reset();
        BuffetMsgListPresenter presenter = new BuffetMsgListPresenter(screen);
        presenter.loadOrders(params, false);
        idle(() -> screen.messages != null);
        // Index 1 is message id 1, because the list puts id 2 first.
        BuffetMessageTO first = screen.messages.get(1);
        presenter.confirmMessage(first);
        // Waits on the store row itself: row 1 reaching status 2 shows the first confirm was
        // applied in the cloud before the second one is sent.
        idle(() -> store.find(CloudStore.WCT_MESSAGES, "id", 1L).get("status").getAsInt() == 2);
        assertEquals("[]", screen.toasts.toString());

        // The same object is confirmed again; the cloud now refuses it, which gives the toast text
        // checked below and a result event for message 1.
        presenter.confirmMessage(first);
        idle(() -> !screen.toasts.isEmpty());
        assertEquals("该消息已处理", screen.toasts.get(0));
        idle(() -> !results.isEmpty());
        assertEquals(1L, ((BuffetMessageResultEvent) results.get(0)).messageId);
    }

    /** A row that showed a new call and now shows a handled one: tapping its status handles nothing. */
    @Test
    public void reboundRowDoesNotHandleTheEarlierCall() throws Exception {
        List<BuffetMessageTO> tapped = new CopyOnWriteArrayList<>();
        // Built on the application context with no activity, since only row binding and click
        // handling are tested.
        BuffetMsgListLayout list = new BuffetMsgListLayout(RuntimeEnvironment.getApplication());
        list.setOnItemSingleViewClickListener((v, data, position) -> tapped.add(data));
        BuffetMessageTO call = new BuffetMessageTO();
        call.setType(BuffetMessageTypeEnum.SERVICE_CALL.status);
        call.setStatus(BuffetMessageStatusEnum.NEW_MESSAGE.status);
        list.setupRecyclerList(Collections.singletonList(call));
        // Laying out after the first list makes the RecyclerView create and bind a row for the new
        // call; the second setupRecyclerList then rebinds that same row with the operated message.
        laidOut(list);
        BuffetMessageTO handled = new BuffetMessageTO();
        handled.setType(BuffetMessageTypeEnum.SERVICE_CALL.status);
        handled.setStatus(BuffetMessageStatusEnum.OPERATED.status);
        list.setupRecyclerList(Collections.singletonList(handled));
        // Clicks the status view of the rebound row; no recorded tap means the click did not act
        // on the call the row held before.
        laidOut(list).getRecyclerView().getChildAt(0).findViewById(R.id.tv_buffet_item_msg_status).performClick();
        assertEquals(0, tapped.size());
    }

    /**
     * Measures the list at exactly 1000 by 700 and lays it out at that size, so the RecyclerView
     * attaches child rows; without this, getChildAt(0) has no row to return.
     */
    private static BuffetMsgListLayout laidOut(BuffetMsgListLayout list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 700);
        return list;
    }

    /** A guest's call-waiter push (route ActionPushCCP) tells the open message screen that a message came. */
    @Test
    public void callWaiterPushReachesTheMessageScreen() throws Exception {
        // Only the message id, type and table name are set on the instruction sent as the call
        // body.
        BuffetMNSInstruction call = new BuffetMNSInstruction();
        call.setMessageId("9");
        call.setType(BuffetMessageTypeEnum.SERVICE_CALL.status);
        call.setTableName("A1");
        // Routed through ComponentCenter with the buffet group and the ActionPushHandler path; the
        // event it raises arrives through the bus registration from setUp.
        ComponentCenter.call(RuntimeEnvironment.getApplication(), CcpData.builder().setComponentGroup(BuffetComponent.GROUP)
                .setPath(ActionPushHandler.actionName).setBody(call).build());
        idle(() -> !results.isEmpty());
        assertTrue(results.get(0) instanceof BuffetNewMessageEvent);
    }

    /** A guest's self-checkout message opens on the pay detail with its order number, the amount paid and the guest's note. */
    @Test
    public void payDetailShowsTheGuestsBill() throws Exception {
        long now = System.currentTimeMillis();
        // Row 4 carries its bill as JSON in content. The test expects payed 3200 to display as
        // 32.00 (3200 / 100, two decimals), while orderNo 018 and tips pass through unchanged.
        store.add(CloudStore.WCT_MESSAGES, CloudStore.row("id", 4L, "type", 4, "status", 0, "title", "A4 自助结账",
                "tableId", 4, "serviceNo", "S-4", "createdTime", now, "modifyTime", now,
                "content", "{\"payed\":3200,\"orderId\":\"self-4\",\"orderNo\":\"018\",\"tips\":\"少辣\"}"));
        PayDetail screen = new PayDetail();
        // Only the message id is passed; the presenter fetches row 4 from the cloud and reads its
        // content.
        new DcDetailPayPresenter(screen).loadOrderDetail(4L);
        // Also ends on a message, so a failure ends the wait and the assertions below then fail on
        // the null detail rather than timing out.
        idle(() -> screen.detail != null || screen.message != null);
        assertEquals("018", screen.detail.getOrderNo());
        assertEquals("32.00", screen.detail.getMsg());
        assertEquals("少辣", screen.detail.getTips());
    }

    /** The order detail page, once closed, is off the event bus and gets no more results. */
    @Test
    public void closedOrderDetailLeavesTheBus() {
        // setup() takes the activity through create, start and resume, so the added fragment runs
        // its lifecycle callbacks.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DcDetailOrderFragment page = new DcDetailOrderFragment();
        // commitNow applies the transaction synchronously, so bus registration can be checked on
        // the next line without idling the looper.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        assertTrue(EventBusHelper.getBus().isRegistered(page));
        activity.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        assertFalse(EventBusHelper.getBus().isRegistered(page));
    }

    /**
     * Polls up to 500 rounds. Each round checks the condition, sleeps 10 ms and then runs
     * everything queued on the main looper, which is about five seconds of sleep in all; callbacks
     * posted to the main thread run during these idle calls.
     */
    private static void idle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One last check after the loop lets a condition met in the final round pass; otherwise
        // the test fails with timed out.
        if (!done.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /**
     * Records the pay presenter's output; the fields are volatile because they may be written off
     * the test thread and are read by idle conditions.
     */
    private static class PayDetail implements DcDetailPayContract.View2 {
        volatile DcNewDetailVO detail;
        volatile String message;

        @Override public void showDetail(DcNewDetailVO data) { detail = data; }
        @Override public boolean isFragmentDetach() { return false; }
        @Override public void showMessage(String text) { message = text; }
        @Override public void dismissLoading() { }
        @Override public void showLoading() { }
    }

    /**
     * Records what the list presenter shows; handleError stores its message text as a toast, so
     * errors and showToast calls land in the same list that the tests compare with [].
     */
    private static class Screen implements BuffetMsgListContract.View2 {
        volatile List<BuffetMessageTO> messages;
        volatile BuffetMsgListApiResponse.MessageCount count;
        final List<String> toasts = new CopyOnWriteArrayList<>();

        @Override public void showMessages(List<BuffetMessageTO> buffetList, boolean orderListUpdate) { messages = buffetList; }
        @Override public void showMessageCount(BuffetMsgListApiResponse.MessageCount messageCount) { count = messageCount; }
        @Override public void setPages(int pages) { }
        @Override public void showToast(@NonNull String msg) { toasts.add(msg); }
        @Override public <T> void handleError(Throwable p0, String p1, BaseRequestHost.Request2<T> p2) { toasts.add(p1); }
        @Override public boolean isFragmentDetach() { return false; }
        @Override public void setPresenter(@NonNull BuffetMsgListContract.Presenter presenter) { }
        @Override public void showLoading() { }
        @Override public void showLoading(String message) { }
        @Override public void dismissLoading() { }
    }
}
