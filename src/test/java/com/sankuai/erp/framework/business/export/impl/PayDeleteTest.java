package com.sankuai.erp.framework.business.export.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.sankuai.erp.android.tools.TimeTools;
import com.sankuai.erp.component.AppLocalServerSupport;
import com.sankuai.erp.component.configcenter.to.EnvDataTO;
import com.sankuai.erp.component.configdownload.util.ConfigPreferences;
import com.sankuai.erp.framework.Framework;
import com.sankuai.erp.framework.business.DataCenter;
import com.sankuai.erp.framework.business.UseCaseRegistry;
import com.sankuai.erp.framework.business.bean.Pay;
import com.sankuai.erp.framework.business.export.usercase.PayService2;
import com.sankuai.erp.framework.business.helper.PayHelper;
import com.sankuai.erp.framework.enums.BusinessTypeEnum;
import com.sankuai.erp.framework.enums.PayStatusEnum;
import com.sankuai.erp.framework.enums.PayTypeEnum;
import com.sankuai.erp.framework.service.http.ApiFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/**
 * Deleting a pay of the order on the local server (PayImpl.checkPayAmount, the pay's db id sent as
 * its trade number): the pay saved there is cancelled, no longer received, and the till takes the
 * order's new version; a pay already cancelled is refused and the till's version stays.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayDeleteTest extends AppLocalServerSupport {
    /** Cash and WeChat are valid pay types. */
    private static final String CONFIG = "{\"modifyTime\":1,\"payConfig\":{\"version\":1,\"payConfigs\":["
            + "{\"payTypeId\":1,\"name\":\"现金\",\"valid\":true},{\"payTypeId\":7,\"name\":\"微信\",\"valid\":true}]}}";
    private static final int WEIXIN = PayTypeEnum.WEIXIN.getTypeId();

    @Test
    public void deletedPayIsCancelled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TimeTools.initTime(app);
        Framework.getInstance().createBuilder().withConfig(new Gson().fromJson(CONFIG, EnvDataTO.class),
                ConfigPreferences.getPosConfig(app));
        DataCenter.getInstance().resetOrder(BusinessTypeEnum.SNACK);
        // The pay service keeps the local-server client of its first use in this process; the one
        // a fresh process would give it, pointed at this test's local server.
        Class<?> service = Class.forName("com.sankuai.erp.framework.service.OnlinePayServiceImpl");
        Field field = service.getDeclaredField("payApi");
        field.setAccessible(true);
        field.set(service.getEnumConstants()[0], ApiFactory.ins().getPayApi());
        PayService2 payCase = UseCaseRegistry.getUseCase(PayService2.class);
        Pay pay = PayHelper.createPayWithStatus(WEIXIN, 600, "T-del1", PayStatusEnum.PAYED);
        payCase.insertOrReplacePay(pay);
        assertTrue(payCase.savePay(pay)); // the paid WeChat pay saved on the local server; its id comes back
        long dbId = pay.getDbId();
        String orderId = DataCenter.getInstance().getOrder().getOrderId();
        assertEquals(600, number("SELECT received FROM orders WHERE order_id = ?", orderId));

        assertTrue(payCase.checkPayAmount(WEIXIN, dbId));
        assertEquals(0, number("SELECT received FROM orders WHERE order_id = ?", orderId));
        int version = DataCenter.getInstance().getOrder().getOrderVersion();
        assertEquals(number("SELECT order_version FROM orders WHERE order_id = ?", orderId), version);

        assertFalse(payCase.checkPayAmount(WEIXIN, dbId));
        assertEquals(version, DataCenter.getInstance().getOrder().getOrderVersion());
        DataCenter.getInstance().resetOrder(BusinessTypeEnum.SNACK);
    }
}
