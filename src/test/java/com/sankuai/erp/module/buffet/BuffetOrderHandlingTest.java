package com.sankuai.erp.module.buffet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.erp.sankuai.envmanager.EnvManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sankuai.erp.bind.net.CloudEnvLoader;
import com.sankuai.erp.buffet.R;
import com.sankuai.erp.cashier.SignedApplication;
import com.sankuai.erp.cashier.onlinebuffet.component.BuffetComponentHelper;
import com.sankuai.erp.cashier.onlinebuffet.component.BuffetFragmentComponent;
import com.sankuai.erp.component.AppLocalServerSupport;
import com.sankuai.erp.component.configcenter.to.EnvDataTO;
import com.sankuai.erp.component.configdownload.util.ConfigPreferences;
import com.sankuai.erp.framework.Framework;
import com.sankuai.erp.module.buffet.bean.BuffetMessageTO;
import com.sankuai.erp.module.buffet.bean.BuffetMessageTypeEnum;
import com.sankuai.erp.module.buffet.dispatcher.CheckoutProcessor;
import com.sankuai.erp.module.buffet.dispatcher.event.BuffetMessageResultEvent;
import com.sankuai.erp.module.buffet.orderreceiving.detail.DcDetailStatus;
import com.sankuai.erp.module.buffet.orderreceiving.detail.DcDetailType;
import com.sankuai.erp.module.buffet.orderreceiving.detail.dishtable.DishTableRowItem;
import com.sankuai.erp.module.buffet.orderreceiving.detail.order.DcDetailOrderContract;
import com.sankuai.erp.module.buffet.orderreceiving.detail.order.DcDetailOrderPresenter;
import com.sankuai.erp.module.buffet.orderreceiving.detail.widget.DcNewDetailVO;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.sdk.config.BuildInfoManager;
import com.sankuai.erp.sdk.config.bean.BuildInfoBean;
import com.sankuai.erp.standin.cloud.CloudStandIn;
import com.sankuai.erp.standin.cloud.CloudStore;
import com.sankuai.sjst.order.service.OrderService;

import org.eclipse.jetty.server.Server;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Self-service ordering started by config on the master POS (BuffetBaseConfigCCP, as the self-check
 * starts it): a guest's self-checkout push makes the POS pull the new message from the cloud and
 * check the order out on the local server; stopped (as the main shell's exit stops it), a push is
 * no longer handled. The self-service tab lists the new messages; a guest's pay-later order is
 * refused from its detail page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedApplication.class)
public class BuffetOrderHandlingTest extends AppLocalServerSupport {

    /** Runs before the app starts, so the app's local-server port setting is this test's server port. */
    @BeforeClass
    public static void portSetting() {
    }

    /**
     * Collected by onResult; the tests use its size both to wait and to prove that a stopped
     * component posted nothing.
     */
    private final List<BuffetMessageResultEvent> results = new CopyOnWriteArrayList<>();
    private Server cloud;
    /**
     * The build's base URL type and offline flag (as 1 or 0) saved by setup and restored by
     * teardown.
     */
    private int[] buildBefore;

    @Subscribe
    public void onResult(BuffetMessageResultEvent event) {
        results.add(event);
    }

    @Before
    public void selfOrderingOn() throws Exception {
        // the shop's business config: self-service ordering (DC) on; the cloud host setting at the cloud stand-in
        // (on the shop's store), as the start's environment loads it
        Framework.getInstance().createBuilder().withConfig(new Gson().fromJson("{\"modifyTime\":1,\"businessConfig\":"
                + "{\"version\":1,\"businessSettingTO\":{\"isOpenDcCode\":1}}}", EnvDataTO.class),
                ConfigPreferences.getPosConfig(RuntimeEnvironment.getApplication()));
        // The build info is changed in place, so both values are copied before the changes.
        BuildInfoBean build = BuildInfoManager.getInstance().getBuildInfo();
        buildBefore = new int[] {build.getBaseUrlType(), build.isOffline() ? 1 : 0};
        build.setBaseUrlType(401);
        build.setOffline(true);
        CloudEnvLoader.apply();
        // no messages of an earlier test (the store lives as long as the class's local server)
        for (JsonObject message : store.list(CloudStore.WCT_MESSAGES, null, null)) {
            // Each row is removed by its id, read as a long.
            store.remove(CloudStore.WCT_MESSAGES, "id", message.get("id").getAsLong());
        }
        cloud = CloudStandIn.start(0, store);
        EnvManager.getInstance().put("CLOUD_API", "http://127.0.0.1:" + CloudStandIn.port(cloud));
        // Registered last, so only events from this test reach results.
        EventBusHelper.getBus().register(this);
    }

    @After
    public void selfOrderingOff() throws Exception {
        BuffetComponentHelper.unregisterBuffetConfig();
        if (cloud != null) {
            cloud.stop();
        }
        EventBusHelper.getBus().unregister(this);
        BuildInfoManager.getInstance().getBuildInfo().setBaseUrlType(buildBefore[0]);
        BuildInfoManager.getInstance().getBuildInfo().setOffline(buildBefore[1] == 1);
        // A config with no businessConfig, so the self-service switch does not stay on after this
        // class.
        Framework.getInstance().createBuilder().withConfig(new Gson().fromJson("{\"modifyTime\":1}", EnvDataTO.class),
                ConfigPreferences.getPosConfig(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void selfCheckoutPushChecksTheOrderOut() throws Exception {
        long now = System.currentTimeMillis();
        // Message 7 is a checkout for order self-7, receivable 3200, with bill.payed 3200 and
        // table A1.
        store.add(CloudStore.WCT_MESSAGES, CloudStore.row("id", 7L, "type", BuffetMessageTypeEnum.CHECKOUT.status, "status", 0,
                "title", "A1 自助结账", "tableId", 1, "serviceNo", "S-7", "createdTime", now, "modifyTime", now,
                "content", "{\"orderBase\":{\"id\":\"self-7\",\"receivable\":3200},\"bill\":{\"payed\":3200},\"tableName\":\"A1\"}"));
        BuffetComponentHelper.initBuffetComponent();
        // The instruction names message "7" with type 4.
        BuffetComponentHelper.dispatchMnsInstruction("{\"messageId\":\"7\",\"type\":4}");
        idleUntil(() -> !results.isEmpty());
        assertEquals(7L, results.get(0).messageId);
        // The order for self-7 must exist with status OrderService.STATUS_CHECKOUT, not merely
        // exist.
        assertEquals(1, number("SELECT COUNT(*) FROM orders WHERE order_id = ? AND status = ?", "self-7",
                OrderService.STATUS_CHECKOUT));

        // Message 8 is in the store before the component stops, so only the stopped component can
        // keep it from being handled.
        store.add(CloudStore.WCT_MESSAGES, CloudStore.row("id", 8L, "type", BuffetMessageTypeEnum.CHECKOUT.status, "status", 0,
                "title", "A2 自助结账", "tableId", 2, "serviceNo", "S-8", "createdTime", now + 1, "modifyTime", now + 1,
                "content", "{\"orderBase\":{\"id\":\"self-8\",\"receivable\":900},\"bill\":{\"payed\":900}}"));
        BuffetComponentHelper.unregisterBuffetConfig();
        // Dispatched after the stop; nothing should follow from it.
        BuffetComponentHelper.dispatchMnsInstruction("{\"messageId\":\"8\",\"type\":4}");
        long stopped = System.currentTimeMillis();
        // No event marks a push being ignored, so the test idles for a fixed 3000 ms before
        // checking.
        idleUntil(() -> System.currentTimeMillis() - stopped > 3000);
        // Still 1: only message 7's event arrived, and no order self-8 was written.
        assertEquals(1, results.size());
        assertEquals(0, number("SELECT COUNT(*) FROM orders WHERE order_id = ?", "self-8"));
    }

    /** A self-checkout on its last try leaves the queue alone: the guest's next checkout stays queued. */
    @Test
    public void lastTryOfACheckoutKeepsTheNextOneQueued() throws Exception {
        // The processor is built and run directly instead of through a push, and both messages are
        // queued before run().
        BuffetComponentHelper.initBuffetComponent();
        CheckoutProcessor processor = new CheckoutProcessor();
        BuffetMessageTO first = new BuffetMessageTO();
        first.setId(20L);
        first.setType(BuffetMessageTypeEnum.CHECKOUT.status);
        first.setModifyTime(1L);
        first.setContent("{\"orderBase\":{\"id\":\"self-20\",\"receivable\":100},\"bill\":{\"payed\":100}}");
        BuffetMessageTO next = new BuffetMessageTO();
        next.setId(21L);
        next.setType(BuffetMessageTypeEnum.CHECKOUT.status);
        next.setModifyTime(2L);
        next.setContent("{\"orderBase\":{\"id\":\"self-21\",\"receivable\":100},\"bill\":{\"payed\":100}}");
        processor.enqueue(first);
        processor.enqueue(next);
        // retryTime is set to 5 only after both are queued, and the test comment calls it the last
        // try; next (id 21) is left untouched.
        first.retryTime = 5;
        // Runs the processor on this thread; the result for message 20 may still arrive later, so
        // the test waits for it.
        processor.run();
        idleUntil(() -> !results.isEmpty());
        assertEquals(20L, results.get(0).messageId);
        // The queue still holds message 21 after message 20's last try.
        assertFalse(processor.isQueueEmpty());
    }

    /** The self-service tab as the main shell opens it (BuffetFragment, self-service ordering on) lists the new messages. */
    @Test
    public void buffetTabListsTheNewMessages() throws Exception {
        long now = System.currentTimeMillis();
        store.add(CloudStore.WCT_MESSAGES, CloudStore.row("id", 11L, "type", BuffetMessageTypeEnum.PAY_LAST.status, "status", 0,
                "title", "A6 后付下单", "tableId", 6, "createdTime", now, "modifyTime", now));
        // setup() takes the activity through its start-up steps, so it can host a fragment.
        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup();
        Fragment tab = BuffetFragmentComponent.getInstance().createFragment();
        // commitNow attaches the tab at once, so tab.getView() is not null on the next line.
        page.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // The list fills after the load; count returns 0 until an adapter with items exists.
        idleUntil(() -> count(tab.getView()) > 0);
        // Exactly one item, row 11, the only status 0 row in the store at this point.
        assertEquals(1, count(tab.getView()));
        // the second tab lists the messages that the system accepted by itself
        for (long id = 12; id <= 13; id++) {
            // Status 1 rows with ids 12 and 13, added only after the first tab has loaded.
            store.add(CloudStore.WCT_MESSAGES, CloudStore.row("id", id, "type", BuffetMessageTypeEnum.PAY_LAST.status, "status", 1,
                    "title", "A" + id + " 自动接单", "tableId", id, "createdTime", now, "modifyTime", now));
        }
        ((TabLayout) tab.getView().findViewById(R.id.tab_buffet_list)).getTabAt(1).select();
        // Two items, ids 12 and 13, show that the second tab lists the status 1 rows; reaching it
        // is the check.
        idleUntil(() -> count(tab.getView()) == 2);
        // The activity is taken down so its fragment stops before teardown.
        page.pause().stop().destroy();
    }

    /** Items of the first list on the page. */
    private static int count(View view) {
        // A RecyclerView with no adapter counts 0, the same as an empty one.
        if (view instanceof RecyclerView) {
            return ((RecyclerView) view).getAdapter() == null ? 0 : ((RecyclerView) view).getAdapter().getItemCount();
        }
        // Searches the children depth-first and returns the first count above 0. An empty list is
        // passed over, so with an empty list followed by one holding 2 items the result is 2.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                int count = count(((ViewGroup) view).getChildAt(i));
                if (count > 0) {
                    return count;
                }
            }
        }
        // Reached for a leaf view, or a group with no non-empty list under it.
        return 0;
    }

    /** A guest's pay-later order refused from its detail: the cloud marks it refused, the page says so and shows it refused. */
    @Test
    public void payLaterOrderIsRefusedFromItsDetail() throws Exception {
        long now = System.currentTimeMillis();
        // Message 5 is pay-later with status 0. Its content holds order number "021" and no
        // dishes.
        store.add(CloudStore.WCT_MESSAGES, CloudStore.row("id", 5L, "type", BuffetMessageTypeEnum.PAY_LAST.status, "status", 0, "title", "A5 后付下单",
                "tableId", 5, "serviceNo", "S-5", "createdTime", now, "modifyTime", now,
                "content", "{\"orderBase\":{\"id\":\"dc-5\",\"orderNo\":\"021\",\"receivable\":\"1200\"}}"));
        OrderDetail screen = new OrderDetail();
        DcDetailOrderPresenter presenter = new DcDetailOrderPresenter(screen);
        presenter.loadOrderDetail(5L);
        idleUntil(() -> screen.detail != null);
        // The detail must be loaded first; its order number comes from the content's
        // orderBase.orderNo.
        assertEquals("021", screen.detail.getOrderNo());

        // The refusal changes three things, checked in turn: the page message, the cloud row's
        // status and the footer state.
        presenter.refuseOrder(5L);
        idleUntil(() -> !screen.messages.isEmpty());
        assertEquals("[拒单成功]", screen.messages.toString());
        assertEquals(DcDetailStatus.DENIED.getType(), store.find(CloudStore.WCT_MESSAGES, "id", 5L).get("status").getAsInt());
        // The footer is updated after the message, so the test waits for it instead of reading it
        // at once.
        idleUntil(() -> screen.footer == DcDetailStatus.DENIED.getType());
    }

    /**
     * A guest's pay-later order (its type as the detail page numbers it) accepted from its detail: its dish shows its
     * price in yuan, the local server takes the order and the cloud then shows it accepted.
     */
    @Test
    public void payLaterOrderIsAcceptedFromItsDetail() throws Exception {
        long now = System.currentTimeMillis();
        // The type is DcDetailType.PAY_LAST.type instead of BuffetMessageTypeEnum, as the test
        // comment says. The sku price is 3800.
        store.add(CloudStore.WCT_MESSAGES, CloudStore.row("id", 6L, "type", DcDetailType.PAY_LAST.type, "status", 0, "title", "A6 后付下单",
                "tableId", 6, "serviceNo", "A6", "createdTime", now, "modifyTime", now,
                "content", "{\"orderBase\":{\"id\":\"dc-6\",\"orderNo\":\"022\",\"receivable\":\"3800\"},\"dishes\":[{\"kind\":1,"
                        + "\"spuId\":1,\"spuName\":\"noodles\",\"skues\":[{\"spuId\":1,\"skuName\":\"noodles\",\"count\":1,"
                        + "\"price\":3800,\"actualPrice\":3800}]}]}"));
        // The component is started because acceptOrder's result arrives as a
        // BuffetMessageResultEvent.
        BuffetComponentHelper.initBuffetComponent();
        OrderDetail screen = new OrderDetail();
        DcDetailOrderPresenter presenter = new DcDetailOrderPresenter(screen);
        presenter.loadOrderDetail(6L);
        idleUntil(() -> screen.detail != null);
        DishTableRowItem row = new DishTableRowItem(RuntimeEnvironment.getApplication());
        // Binds the first dish group of the loaded detail to a real row view. Its price cell shows
        // 3800 as "￥ 38.00", that is divided by 100 with two decimals.
        row.bindGroup(screen.detail.getDishes().get(0));
        assertEquals("￥ 38.00", ((TextView) row.findViewById(R.id.order_dish_origin_price_cell)).getText().toString());

        presenter.acceptOrder(6L);
        idleUntil(() -> !results.isEmpty());
        // The accept placed order dc-6 on the local server.
        assertEquals(1, number("SELECT COUNT(*) FROM orders WHERE order_id = ?", "dc-6"));
        // Cleared so that the next wait ends on the reloaded detail and not on the old one.
        screen.detail = null;
        presenter.loadOrderDetail(6L);
        idleUntil(() -> screen.detail != null);
        // The reloaded detail's order status is OPERATED, so the cloud now shows the order
        // accepted.
        assertEquals(DcDetailStatus.OPERATED.getType(), screen.detail.getOrderStatus());
    }

    /**
     * Records the loaded detail, the last footer state and every message shown. The waits read
     * these fields, which the presenter writes from its callbacks.
     */
    private static class OrderDetail implements DcDetailOrderContract.View2 {
        volatile DcNewDetailVO detail;
        volatile int footer;
        final List<String> messages = new CopyOnWriteArrayList<>();

        @Override public void updateFooterButtons(int buttonStatus) { footer = buttonStatus; }
        @Override public void showOrderDetail(DcNewDetailVO detailVO) { detail = detailVO; }
        @Override public boolean isFragmentDetach() { return false; }
        @Override public void showMessage(String text) { messages.add(text); }
        @Override public void dismissLoading() { }
        @Override public void showLoading() { }
    }
}
