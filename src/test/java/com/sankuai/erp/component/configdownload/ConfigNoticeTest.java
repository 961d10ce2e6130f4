package com.sankuai.erp.component.configdownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sankuai.erp.cashier.SignedApplication;
import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.AppLocalServerSupport;
import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.framework.service.ServiceLocator;
import com.sankuai.erp.framework.service.to.OnlinePayRecordTO;
import com.sankuai.erp.sdk.common.ErpCallback;
import com.sankuai.sjst.erp.cashier.thrift.model.base.Config;
import com.sankuai.sjst.erp.cashier.thrift.model.base.TableConfig;
import com.sankuai.sjst.erp.cashier.thrift.model.table.SimpleAreaTablesTO;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The back office's table change handed to the till (BossHDTfConfigCenter ->
 * notifyHDTfUpdateConfigAsync): the local server is told through its Thrift notice, and the tables
 * are applied once it has taken it; and after a download the till's writes are taken. In a sandbox of
 * its own: it changes the config centre's tables.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = SignedApplication.class,
        instrumentedPackages = "com.sankuai.erp.component.configdownload.noticesandbox")
public class ConfigNoticeTest extends AppLocalServerSupport {

    /** Runs before the app starts, so the app's local-server port setting is this test's server port. */
    @BeforeClass
    public static void portSetting() {
    }

    @Test
    public void backOfficeTablesApplyOnceTheLocalServerTakesThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        download(app);
        assertEquals(2, ConfigCenter.getConfigDataService().getTableConfig().size());

        // the back office keeps one area with two tables
        SimpleAreaTablesTO area = new SimpleAreaTablesTO().setAreaId(1).setTables(Arrays.asList(1, 2));
        Config config = new Config().setTableConfig(new TableConfig().setVersion(System.currentTimeMillis())
                .setAreaTables(Collections.singletonList(area)));
        AtomicReference<Object> answer = new AtomicReference<>();
        ConfigDownloadManager.getInstance(app).notifyHDTfUpdateConfigAsync("table", config, new ErpCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean taken) {
                answer.set(taken);
            }

            @Override
            public void onError(ApiException e) {
                answer.set(e);
            }
        });
        idleUntil(() -> answer.get() != null);
        assertEquals(Boolean.TRUE, answer.get());
        assertEquals(1, ConfigCenter.getConfigDataService().getTableConfig().size());
        assertEquals(2, ConfigCenter.getConfigDataService().getTableConfig().get(0).getTables().size());
    }

    /** After the download the till carries the local server's config version, so its writes are taken (not 1006). */
    @Test
    public void tillWritesAreTakenAfterTheDownload() throws Exception {
        download(RuntimeEnvironment.getApplication());
        OnlinePayRecordTO record = new OnlinePayRecordTO();
        record.setOrderId("cfg-1");
        record.setOrderPays(new ArrayList<>());
        assertTrue(ServiceLocator.getOnlinePayService().cancelOnlinePay(record) > 0);
    }

    /** The self-check's config download: the local server is told to pull, then the till reads the config. */
    private static void download(Application app) throws InterruptedException {
        Thread download = new Thread(() -> ConfigDownloadManager.getInstance(app).runPosUpdate());
        download.start();
        idleUntil(() -> !download.isAlive());
    }
}
