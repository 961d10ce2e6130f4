package com.sankuai.erp.module.buffet;

import static org.junit.Assert.assertEquals;

import com.erp.sankuai.envmanager.EnvManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sankuai.erp.bind.net.CloudEnvLoader;
import com.sankuai.erp.cashier.SignedApplication;
import com.sankuai.erp.cashier.onlinebuffet.component.BuffetComponentHelper;
import com.sankuai.erp.component.AppLocalServerSupport;
import com.sankuai.erp.component.configcenter.to.EnvDataTO;
import com.sankuai.erp.component.configdownload.util.ConfigPreferences;
import com.sankuai.erp.framework.Framework;
import com.sankuai.erp.module.buffet.bean.BuffetMessageTypeEnum;
import com.sankuai.erp.module.buffet.dispatcher.event.BuffetMessageResultEvent;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.sdk.config.BuildInfoManager;
import com.sankuai.erp.sdk.config.bean.BuildInfoBean;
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

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Self-service auto ordering on the master POS: a guest's pay-first order push makes the POS pull
 * the new message from the cloud and place the paid order on the local server (the order is
 * accepted without the cashier).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedApplication.class)
public class BuffetAutoOrderTest extends AppLocalServerSupport {

    /** Runs before the app starts, so the app's local-server port setting is this test's server port. */
    @BeforeClass
    public static void portSetting() {
    }

    /**
     * Filled by onResult on the event bus; the test's first wait ends when it holds an event.
     */
    private final List<BuffetMessageResultEvent> results = new CopyOnWriteArrayList<>();
    private Server cloud;
    /**
     * [0] the base URL type and [1] the offline flag as 1 or 0, as they were before setup;
     * teardown writes them back.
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
        BuildInfoBean build = BuildInfoManager.getInstance().getBuildInfo();
        buildBefore = new int[] {build.getBaseUrlType(), build.isOffline() ? 1 : 0};
        // Set on the shared build info before CloudEnvLoader.apply(), which runs after both
        // changes.
        build.setBaseUrlType(401);
        build.setOffline(true);
        CloudEnvLoader.apply();
        // no messages of an earlier test (the store lives as long as the class's local server)
        for (JsonObject message : store.list(CloudStore.WCT_MESSAGES, null, null)) {
            // Each row is removed by its own id, read as a long.
            store.remove(CloudStore.WCT_MESSAGES, "id", message.get("id").getAsLong());
        }
        // Port 0 lets the server take any free port; the real port is then read back for
        // CLOUD_API.
        cloud = CloudStandIn.start(0, store);
        EnvManager.getInstance().put("CLOUD_API", "http://127.0.0.1:" + CloudStandIn.port(cloud));
        // Registered last, once the cloud is reachable, so the results list collects only events
        // from this test.
        EventBusHelper.getBus().register(this);
    }

    @After
    public void selfOrderingOff() throws Exception {
        BuffetComponentHelper.unregisterBuffetConfig();
        if (cloud != null) {
            cloud.stop();
        }
        EventBusHelper.getBus().unregister(this);
        // Writes back the values setup copied, so later classes see the build as it was before
        // this one.
        BuildInfoManager.getInstance().getBuildInfo().setBaseUrlType(buildBefore[0]);
        BuildInfoManager.getInstance().getBuildInfo().setOffline(buildBefore[1] == 1);
        Framework.getInstance().createBuilder().withConfig(new Gson().fromJson("{\"modifyTime\":1}", EnvDataTO.class),
                ConfigPreferences.getPosConfig(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void payFirstPushPlacesThePaidOrder() throws Exception {
        long now = System.currentTimeMillis();
        // Message 5 is pay-first with status 0. Its content holds order dc-5, receivable "2500",
        // one noodle sku at 2500 and a bill with payed 2500.
        store.add(CloudStore.WCT_MESSAGES, CloudStore.row("id", 5L, "type", BuffetMessageTypeEnum.PAY_FIRST.status, "status", 0,
                "title", "A3 先付下单", "tableId", 3, "serviceNo", "S-5", "createdTime", now, "modifyTime", now,
                "content", "{\"orderBase\":{\"id\":\"dc-5\",\"orderNo\":\"005\",\"receivable\":\"2500\"},\"dishes\":[{\"kind\":1,"
                        + "\"spuId\":1,\"spuName\":\"noodles\",\"skues\":[{\"spuId\":1,\"skuName\":\"noodles\",\"count\":1,"
                        + "\"price\":2500,\"actualPrice\":2500}]}],\"bill\":{\"payed\":2500},\"tableName\":\"A3\"}"));
        // The component must be started before dispatch; the instruction names message "5" with
        // type 2.
        BuffetComponentHelper.initBuffetComponent();
        BuffetComponentHelper.dispatchMnsInstruction("{\"messageId\":\"5\",\"type\":2}");
        // The whole pull and order placement is async; the first result event marks its end.
        idleUntil(() -> !results.isEmpty());
        // The event carries the id from the instruction, 5, as a long.
        assertEquals(5L, results.get(0).messageId);
        // The order id in the local orders table comes from the message content's orderBase.id.
        assertEquals(1, number("SELECT COUNT(*) FROM orders WHERE order_id = ?", "dc-5"));
        // The order_pay total, 2500, equals the bill's payed value, so the order was placed as
        // paid.
        assertEquals(2500, number("SELECT SUM(payed) FROM order_pay WHERE order_id = ?", "dc-5"));
    }
}
