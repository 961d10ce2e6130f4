package com.sankuai.erp.cashier.data.socketio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.sankuai.erp.cashier.SignedApplication;
import com.sankuai.erp.cashier.component.dagger.NetModule;
import com.sankuai.erp.cashier.data.ConfigChangeSender;
import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.common.http.HostManager;
import com.sankuai.erp.component.AppLocalServerSupport;
import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.configcenter.to.EnvDataTO;
import com.sankuai.erp.component.configdownload.ConfigDownloadManager;
import com.sankuai.erp.component.configdownload.entity.HDUpdateConfig;
import com.sankuai.erp.component.configdownload.util.ConfigPreferences;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.domain.socketio.MessageEnum;
import com.sankuai.erp.framework.Framework;
import com.sankuai.erp.kit.socketio.ChannelEnum;
import com.sankuai.erp.kit.socketio.Message;
import com.sankuai.erp.sdk.socketio.SocketManager;
import com.sankuai.erp.standin.cloud.CloudStore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Config push: after the local server has pulled a changed shop config from the cloud, it tells the
 * POS over the socket which module changed (MASTER_CONFIG_CHANGE {module, version}); the POS loads
 * that module from the local server into its config center; the master POS's own notice (no module) has a POS
 * with an older config load the shop's whole config; the back office's notice of a changed dish has the POS load the
 * changed config. A sandbox of its own: the config center is static.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedApplication.class, instrumentedPackages = "com.sankuai.erp.cashier.data.socketio.configpush")
public class ConfigPushTest extends AppLocalServerSupport {

    /** Runs before the app starts, so the app's local-server port setting is this test's server port. */
    @BeforeClass
    public static void portSetting() {
    }

    @Test
    public void changedPayModuleIsLoadedIntoTheConfigCenter() throws Exception {
        // the POS runs with the shop's config (the self-check's download)
        download();
        assertEquals(7, ConfigCenter.getPayConfigService().getValidPayConfig().size());

        // the back office adds a pay type; the local server pulls the shop's config from the cloud
        store.add(CloudStore.PAY_TYPES, CloudStore.row("name", "美团券", "payType", 5, "poiId", CloudStore.POI_ID));
        HttpRequest pull = HttpRequest.newBuilder(URI.create(HostManager.masterPosUrl()
                        + "/api/v1/pos/config/notice/pull?v=2.7.0:2070000&s=androidpos&tenantId=1&poiId=2"))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .header("Cookie", "role=MasterPos; device_id=10; os_type=1; biz_acct_id=100; os=android; config_ts=0")
                .POST(HttpRequest.BodyPublishers.ofString("module=tableConfig&firstTime=false")).build();
        HttpClient.newHttpClient().send(pull, HttpResponse.BodyHandlers.ofString());

        Message message = new Message();
        message.setMsgType(MessageEnum.MASTER_CONFIG_CHANGE.getType());
        message.setDeviceId("local-server");
        message.setData("{\"module\":\"pay\",\"version\":" + (System.currentTimeMillis() + 3_600_000L) + "}");
        new NetModule.SocketMessageListener().onMessage(message);
        idleUntil(() -> ConfigCenter.getPayConfigService().getValidPayConfig().size() == 8);
        assertEquals("美团券", ConfigCenter.getPayConfigService().getPayName(5));
    }

    /** The master POS tells the others that its config changed; a POS with an older config then loads the shop's config. */
    @Test
    public void masterConfigChangeBringsAnOlderPosUpToDate() throws Exception {
        download();
        int payTypes = ConfigCenter.getPayConfigService().getValidPayConfig().size();

        // the master's notice, as the local server's socket.io end relays it
        Message relayed = relayed(() -> ConfigChangeSender.sendMasterConfigChange(ChannelEnum.ALL));

        // a POS still on an older config (one pay type) gets it
        Framework.getInstance().createBuilder().withConfig(new Gson().fromJson("{\"modifyTime\":1,\"payConfig\":{\"version\":1,"
                + "\"payConfigs\":[{\"payTypeId\":1,\"name\":\"现金\",\"valid\":true}]}}", EnvDataTO.class),
                ConfigPreferences.getPosConfig(RuntimeEnvironment.getApplication()));
        assertEquals(1, ConfigCenter.getPayConfigService().getValidPayConfig().size());
        new NetModule.SocketMessageListener().onMessage(relayed);
        idleUntil(() -> ConfigCenter.getPayConfigService().getValidPayConfig().size() == payTypes);
    }

    /**
     * A weighed dish saved in the back office, whose notice (管家HD) has the local server tell the POSes to load the changed
     * config, is sold by weight; the local server's config version, which the POS's requests carry, stays as it was.
     */
    @Test
    public void weighedDishFromTheBackOfficeReachesTheMenu() throws Exception {
        download();
        // the dish as the back office's save leaves it on the cloud
        int hot = store.find(CloudStore.CATEGORIES, "name", "热菜").get("id").getAsInt();
        int id = store.add(CloudStore.DISHES, CloudStore.row("name", "花生米", "categoryId", hot, "price", 2000, "unit", "公斤",
                "poiId", CloudStore.POI_ID, "canWeigh", true)).get("id").getAsInt();

        HDUpdateConfig notice = new Gson().fromJson("{\"action\":\"update\",\"module\":\"dish\",\"entity\":\"dishSpu\"}", HDUpdateConfig.class);
        Message relayed = relayed(() -> new Thread(() -> {
            try {
                ConfigDownloadManager.getInstance(RuntimeEnvironment.getApplication()).notifyHDUpdateConfig(notice);
            } catch (ApiException e) {
                throw new IllegalStateException(e);
            }
        }).start());
        new NetModule.SocketMessageListener().onMessage(relayed);
        idleUntil(() -> ConfigCenter.getDishConfigService().getDishSpu(id) != null);
        assertTrue(ConfigCenter.getDishConfigService().getDishSpu(id).isWeight());
        // the POS's config_ts still passes the local server's version check (ConfigVersionFilter)
        assertEquals(number("SELECT MAX(version) FROM config WHERE tenant_id = ? AND poi_id = ?", 1, 2), UserCenter.INSTANCE.getConfigTimestamp());
    }

    /** The self-check's config download, on a thread of its own as the app runs it. */
    private static void download() throws InterruptedException {
        Thread download = new Thread(() -> ConfigDownloadManager.getInstance(RuntimeEnvironment.getApplication()).runPosUpdate());
        download.start();
        idleUntil(() -> !download.isAlive());
    }

    /** The first message that the local server's socket.io end relays to a linked POS once send has run. */
    private static Message relayed(Runnable send) throws InterruptedException {
        List<Message> relayed = new CopyOnWriteArrayList<>();
        SocketManager.getInstance().connect(ServerUrlBuilder.buildUrl("10", "uuid-10", true).toString(), null);
        SocketManager.getInstance().addMessageListener(relayed::add);
        idleUntilLinked(SocketManager.getInstance()::isConnected);
        send.run();
        idleUntil(() -> !relayed.isEmpty());
        SocketManager.getInstance().disconnect();
        return relayed.get(0);
    }
}
