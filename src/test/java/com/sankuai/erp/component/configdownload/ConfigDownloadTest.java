package com.sankuai.erp.component.configdownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sankuai.erp.cashier.SignedApplication;
import com.sankuai.erp.cashier.configupdate.ConfigUpdateHelper;
import com.sankuai.erp.common.http.HostManager;
import com.sankuai.erp.component.AppLocalServerSupport;
import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.framework.enums.PayTypeEnum;
import com.sankuai.erp.permission.Permission;
import com.sankuai.erp.permission.PermissionManager;
import com.sankuai.erp.standin.cloud.CloudStore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

/**
 * The config download of the master POS (as the self-check runs it): the local server is told to
 * pull the shop's config, then the whole config (JSON parts and the Thrift menu and tables) is
 * read from it into the config center and applied (the staff's permissions).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedApplication.class)
public class ConfigDownloadTest extends AppLocalServerSupport {

    /** Runs before the app starts, so the app's local-server port setting is this test's server port. */
    @BeforeClass
    public static void portSetting() {
    }

    @Test
    public void shopConfigReachesTheConfigCenter() throws Exception {
        Thread download = new Thread(() -> ConfigDownloadManager.getInstance(RuntimeEnvironment.getApplication()).runPosUpdate());
        download.start();
        idleUntil(() -> !download.isAlive());
        // the seeded shop: seven pay types (scan pays and the members' stored value among them, members on),
        // four dishes, the cashier's account, five tables in two areas
        assertEquals("现金", ConfigCenter.getPayConfigService().getPayName(1));
        assertEquals(7, ConfigCenter.getPayConfigService().getValidPayConfig().size());
        assertTrue(ConfigCenter.getPayConfigService().isSupportCodePay());
        assertEquals("会员储值", ConfigCenter.getPayConfigService().getPayName(PayTypeEnum.CRM_STORE_PAY.getTypeId()));
        assertTrue(ConfigCenter.getBusinessConfigService().isSupportCRM());
        assertEquals(4, ConfigCenter.getDishConfigService().getAllDishSpu().size());
        assertEquals("宫保鸡丁", ConfigCenter.getDishConfigService().getAllDishSpu().get(0).getName());
        assertEquals("cashier", ConfigCenter.getStaffConfigService().loadStaffLoginAccountByBizAccId(100));
        assertEquals(2, ConfigCenter.getConfigDataService().getTableConfig().size());
        assertEquals(4, ConfigCenter.getConfigDataService().getTableConfig().get(0).getTables().size());

        // the self-check applies the downloaded config (ConfigInitHelper): the staff's roles fill the permission checks
        ConfigUpdateHelper.applyEnvConfig(ConfigCenter.getConfigDataService().getRawConfigData());
        PermissionManager permissions = PermissionManager.getInstance();
        assertTrue(permissions.hasPermission(Permission.Order.PAY, CloudStore.STAFF_ID, null));
        assertTrue(permissions.hasPermission(Permission.Rota.ACTION_ROTA, CloudStore.STAFF_ID, null));
        assertTrue(permissions.hasPermission(Permission.Menu.REMINDER, CloudStore.WAITER_ID, null));
        assertFalse(permissions.hasPermission(Permission.Order.PAY, CloudStore.WAITER_ID, null));
        assertFalse(permissions.hasPermission(Permission.Table.OPEN_MONEYBOX, CloudStore.WAITER_ID, null));
    }

    /**
     * 微餐厅 (self-service ordering, on for the seeded shop) follows the back office's 营业模式 settings, read and
     * written back whole, at the next download: off, then on again.
     */
    @Test
    public void businessModeSavedInTheBackOfficeReachesTheDownload() throws Exception {
        download();
        assertTrue(ConfigCenter.getBusinessConfigService().isSupportDC());
        saveSelfServiceOrdering(0);
        download();
        assertFalse(ConfigCenter.getBusinessConfigService().isSupportDC());
        saveSelfServiceOrdering(1);
        download();
        assertTrue(ConfigCenter.getBusinessConfigService().isSupportDC());
    }

    /** Two manual updates in a row (the second finds the first's loading dialog still up): the dialog goes when the loads end. */
    @Test
    public void loadingDialogGoesAfterTwoManualUpdates() throws Exception {
        Robolectric.buildActivity(Activity.class).setup();
        ConfigUpdateHelper.loadAllConfig();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        ConfigUpdateHelper.loadAllConfig();
        idleUntil(() -> !loading.isShowing());
    }

    /** The back office's 营业模式 save (BossApiService get/putBusinessSetting) with isOpenDcCode set. */
    private static void saveSelfServiceOrdering(int isOpenDcCode) throws Exception {
        HttpClient client = HttpClient.newHttpClient();
        String url = HostManager.masterPosUrl() + "/bossapi/api/poi/v1/business?poiId=2";
        JsonObject setting = new JsonParser().parse(client.send(HttpRequest.newBuilder(URI.create(url)).build(),
                HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject().getAsJsonObject("data");
        setting.getAsJsonObject("businessSettingHdVO").addProperty("isOpenDcCode", isOpenDcCode);
        client.send(HttpRequest.newBuilder(URI.create(url)).header("Content-Type", "application/json")
                .PUT(HttpRequest.BodyPublishers.ofString(setting.toString())).build(), HttpResponse.BodyHandlers.ofString());
    }

    private static void download() throws InterruptedException {
        Thread download = new Thread(() -> ConfigDownloadManager.getInstance(RuntimeEnvironment.getApplication()).runPosUpdate());
        download.start();
        idleUntil(() -> !download.isAlive());
    }
}
