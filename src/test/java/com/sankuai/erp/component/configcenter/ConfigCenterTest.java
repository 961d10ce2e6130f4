package com.sankuai.erp.component.configcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.sankuai.erp.component.configcenter.pay.PayConfig;
import com.sankuai.erp.component.configcenter.to.EnvDataTO;
import com.sankuai.erp.component.configdownload.util.ConfigPreferences;
import com.sankuai.erp.framework.Framework;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The config center as the framework builder starts it (the config download does the same): the local server's JSON config, then the
 * pay, staff and poi services that the screens ask.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfigCenterTest {
    private static final String CONFIG = "{\"modifyTime\":99,"
            + "\"hdPoiConfig\":{\"version\":1,\"hdpoi\":{\"poiName\":\"Noodle House\",\"phone\":\"0101\"}},"
            + "\"payConfig\":{\"version\":3,\"payConfigs\":["
            + "{\"payTypeId\":1,\"name\":\"现金\",\"chargeName\":\"找零\",\"valid\":true},"
            + "{\"payTypeId\":7,\"name\":\"微信扫码\",\"valid\":false,\"online\":true},"
            + "{\"payTypeId\":8,\"name\":\"支付宝扫码\",\"valid\":true,\"online\":true}]},"
            + "\"staffConfig\":{\"version\":2,\"staffs\":["
            + "{\"staffId\":11,\"bizAccId\":100,\"name\":\"Li\",\"bizAcctLogin\":\"li\"},"
            + "{\"staffId\":12,\"bizAccId\":100,\"name\":\"Wang\",\"bizAcctLogin\":\"wang\"}]}}";

    private final Gson gson = new Gson();

    @Before
    public void init() {
        Framework.getInstance().createBuilder().withConfig(gson.fromJson(CONFIG, EnvDataTO.class),
                ConfigPreferences.getPosConfig(RuntimeEnvironment.getApplication()));
    }

    /** Job: the services answer from the downloaded config. */
    @Test
    public void servicesAnswerFromTheConfig() {
        PayConfigService pay = ConfigCenter.getPayConfigService();
        List<PayConfig> valid = pay.getValidPayConfig();
        assertEquals(2, valid.size());
        assertEquals(1, valid.get(0).getPayTypeId());
        assertEquals(8, valid.get(1).getPayTypeId());
        assertEquals("找零", pay.getChargeName(1));
        assertTrue(pay.isOnlinePay(8));
        assertTrue(pay.isSupportCodePay());
        assertEquals("未知支付方式", pay.getPayName(99));

        // Staff lookups take the first match in load order.
        assertEquals("Li", ConfigCenter.getStaffConfigService().loadStaffNameByBizAccId(100));
        assertEquals("wang", ConfigCenter.getStaffConfigService().loadStaffLoginAccountByStaffId(12));
        assertEquals("", ConfigCenter.getStaffConfigService().loadStaffNameByStaffId(13));
        assertEquals("Noodle House", ConfigCenter.getPoiConfigService().getPoiName());
        assertEquals(99, ConfigCenter.getModifyTime());
    }

    /** A module update applies only with another version; a full init keeps absent list sections. */
    @Test
    public void updatesFollowVersions() {
        ConfigInitService service = ConfigCenter.getConfigInitService();
        EnvDataTO.PaymentListConfig sameVersion = gson.fromJson("{\"version\":3,\"payConfigs\":[{\"payTypeId\":9,\"valid\":true}]}", EnvDataTO.PaymentListConfig.class);
        service.updateConfig(sameVersion);
        assertEquals(2, ConfigCenter.getPayConfigService().getValidPayConfig().size());

        EnvDataTO.PaymentListConfig newVersion = gson.fromJson("{\"version\":4,\"payConfigs\":[{\"payTypeId\":9,\"valid\":true}]}", EnvDataTO.PaymentListConfig.class);
        service.updateConfig(newVersion);
        assertEquals(1, ConfigCenter.getPayConfigService().getAllPayConfig().size());
        assertFalse(ConfigCenter.getPayConfigService().isSupportCodePay());

        // A full config without the pay and staff sections keeps them, but the poi section is cleared.
        Framework.getInstance().createBuilder().withConfig(gson.fromJson("{\"modifyTime\":100}", EnvDataTO.class),
                ConfigPreferences.getPosConfig(RuntimeEnvironment.getApplication()));
        assertEquals(9, ConfigCenter.getPayConfigService().getAllPayConfig().get(0).getPayTypeId());
        assertEquals("Li", ConfigCenter.getStaffConfigService().loadStaffNameByStaffId(11));
        assertNull(ConfigCenter.getPoiConfigService().getPoiName());
        assertEquals(100, ConfigCenter.getModifyTime());
    }
}
