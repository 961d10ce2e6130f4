/*
 * Drives a snack order through the checkout presenter with a stub page, hands it one member
 * campaign, and checks that the campaign is bound to the order and its reduction is taken off the
 * receivable, both right away and after a second bowl is added. The framework is first built from
 * the inline config and the snack order is reset. One dish is then added and calculated, so the
 * order exists before the campaign arrives. The calculator answers asynchronously, so settle()
 * pumps the main looper after the campaign is handed over and before anything is read back.
 */
package com.sankuai.erp.framework.business.export.impl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.Gson;
import com.sankuai.erp.android.tools.TimeTools;
import com.sankuai.erp.checkout.checkout.CheckoutContract;
import com.sankuai.erp.checkout.checkout.CheckoutPresenter;
import com.sankuai.erp.component.configcenter.to.EnvDataTO;
import com.sankuai.erp.component.configdownload.util.ConfigPreferences;
import com.sankuai.erp.component.vippay.bean.crm.response.CrmCampaign;
import com.sankuai.erp.framework.Framework;
import com.sankuai.erp.framework.business.DataCenter;
import com.sankuai.erp.framework.business.UseCaseRegistry;
import com.sankuai.erp.framework.business.calculate.OrderCalculatorImpl;
import com.sankuai.erp.framework.business.export.usercase.DishSpecService;
import com.sankuai.erp.framework.business.export.usercase.VipCampaignService;
import com.sankuai.erp.framework.enums.BusinessTypeEnum;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.config.AppContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * Member campaigns at checkout, as the member part hands them back (CrmCallbackHelper ->
 * CheckoutPresenter.showCrmCampaigns): the VIP use case binds them to the order, the calculator
 * takes their reduction off, and the order keeps them through later calculations.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MemberCampaignTest {
    /** Noodles 10.00 (spu 11); cash is a valid pay type. */
    private static final String CONFIG = "{\"modifyTime\":1,\"menuConfigV2\":{\"version\":1,\"posMenuList\":[{\"posDishCateList\":"
            + "[{\"id\":1,\"name\":\"hot\",\"type\":1,\"posDishSpuList\":["
            + "{\"id\":11,\"name\":\"noodles\",\"type\":1,\"status\":1,\"minCount\":1,\"unit\":\"bowl\",\"dishSkuList\":[{\"id\":111,\"no\":\"N1\",\"price\":1000}]}]}]}]},"
            + "\"payConfig\":{\"version\":1,\"payConfigs\":[{\"payTypeId\":1,\"name\":\"现金\",\"valid\":true}]}}";

    /**
     * Static so the stdout log printer is added only once while this class stays loaded, rather
     * than once for every run of the test.
     */
    private static boolean printerAdded;

    @After
    public void tearDown() {
        // Clears the snack order this test leaves behind (two bowls and a bound campaign), so the
        // next test starts from an empty order.
        DataCenter.getInstance().resetOrder(BusinessTypeEnum.SNACK);
    }

    @Test
    public void memberReductionIsTakenOffTheOrder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        TimeTools.initTime(app);
        if (!printerAdded) {
            // Sends each framework log line to stdout as the tag, then the message, then the
            // throwable when there is one, so failures in the background calculation show up in
            // the test output.
            Logger2.addPrinter((level, tag, message, t) -> System.out.println(tag + " " + message + (t == null ? "" : " " + t)));
            printerAdded = true;
        }
        Framework.getInstance().createBuilder().withConfig(new Gson().fromJson(CONFIG, EnvDataTO.class),
                ConfigPreferences.getPosConfig(app));
        DataCenter.getInstance().resetOrder(BusinessTypeEnum.SNACK);
        // The page is a dynamic proxy: getHostContext returns the application, and every other
        // call returns false, 0, 0L or null according to its return type, so the presenter's calls
        // into the page do nothing and primitive-returning methods do not fail on a null return.
        CheckoutPresenter presenter = new CheckoutPresenter((CheckoutContract.CheckoutPresenter) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {CheckoutContract.CheckoutPresenter.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getHostContext")) {
                        return app;
                    }
                    Class<?> type = method.getReturnType();
                    return type == boolean.class ? (Object) false : type == int.class ? (Object) 0 : type == long.class ? (Object) 0L : null;
                }));
        // Adds one bowl of spu 11 at 1000, so the order has a total before any campaign is
        // applied.
        UseCaseRegistry.getUseCase(DishSpecService.class).getItemById(11);
        OrderCalculatorImpl.getInstance().calculateCurrentOrder();
        presenter.setButtonsEnabled(true, true); // the page's load

        // A campaign with value 70 and reduce 300; on the 1000 order the receivable should drop to
        // 1000 - 300 = 700.
        presenter.showCrmCampaigns(Collections.singletonList(CrmCampaign.builder().name("会员折扣").desc("会员7折").type(1).value("70").reduce(300).build()));
        settle();
        String orderId = DataCenter.getCurrentOrderId();
        assertEquals(1, UseCaseRegistry.getUseCase(VipCampaignService.class).listVipCampaigns(orderId).size());
        // 1000 - 300 = 700, which shows the reduction came off once the campaign was bound.
        assertEquals(700, OrderCalculatorImpl.getInstance().calculateCurrentOrder().getReceivable());
        // the order keeps it through the next calculation (a dish added, the page's refresh)
        UseCaseRegistry.getUseCase(DishSpecService.class).getItemById(11);
        // Two bowls come to 2000, and 1400 means the reduction was recomputed as 600 (70 percent
        // kept). Carrying the old 300 over unchanged would have given 1700.
        assertEquals(1400, OrderCalculatorImpl.getInstance().calculateCurrentOrder().getReceivable());
    }

    /** The calculator runs on its own thread and answers on the main looper. */
    private static void settle() throws InterruptedException {
        // No condition is checked: twenty rounds of 50 ms of real sleep, for the calculator
        // thread, each followed by 50 ms of main-looper time for its answer, give about one second
        // in all.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        }
    }
}
