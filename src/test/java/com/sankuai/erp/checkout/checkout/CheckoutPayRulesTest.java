package com.sankuai.erp.checkout.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.Gson;
import com.sankuai.erp.android.tools.TimeTools;
import com.sankuai.erp.checkout.checkout.bean.PayInfoVO;
import com.sankuai.erp.component.configcenter.to.EnvDataTO;
import com.sankuai.erp.component.configdownload.util.ConfigPreferences;
import com.sankuai.erp.framework.Framework;
import com.sankuai.erp.framework.business.DataCenter;
import com.sankuai.erp.framework.business.UseCaseRegistry;
import com.sankuai.erp.framework.business.bean.OrderResult;
import com.sankuai.erp.framework.business.bean.Pay;
import com.sankuai.erp.framework.business.calculate.OrderCalculatorImpl;
import com.sankuai.erp.framework.business.export.usercase.DishSpecService;
import com.sankuai.erp.framework.enums.BusinessTypeEnum;
import com.sankuai.erp.framework.enums.PayTypeEnum;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.config.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The checkout screen as CheckoutFragment drives its presenter on a snack order: a pay type tapped
 * (checkPayType), the amount typed into a pay line (removePayInfo) and the pay line's 撤销
 * (addPayInfo); the whole-order custom discount (showAlert) and what a tapped pay type waits for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CheckoutPayRulesTest {
    /** Noodles 10.00 (spu 11); cash is a valid pay type. */
    private static final String CONFIG = "{\"modifyTime\":1,\"menuConfigV2\":{\"version\":1,\"posMenuList\":[{\"posDishCateList\":"
            + "[{\"id\":1,\"name\":\"hot\",\"type\":1,\"posDishSpuList\":["
            + "{\"id\":11,\"name\":\"noodles\",\"type\":1,\"status\":1,\"minCount\":1,\"unit\":\"bowl\",\"dishSkuList\":[{\"id\":111,\"no\":\"N1\",\"price\":1000}]}]}]}]},"
            + "\"payConfig\":{\"version\":1,\"payConfigs\":[{\"payTypeId\":1,\"name\":\"现金\",\"valid\":true}]}}";
    private static final int CASH = PayTypeEnum.CASHIER.getTypeId();

    private static boolean printerAdded;

    private final List<String> notices = new ArrayList<>();
    private CheckoutPresenter presenter;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        TimeTools.initTime(app);
        if (!printerAdded) {
            Logger2.addPrinter((level, tag, message, t) -> { });
            printerAdded = true;
        }
        Framework.getInstance().createBuilder().withConfig(new Gson().fromJson(CONFIG, EnvDataTO.class),
                ConfigPreferences.getPosConfig(app));
        DataCenter.getInstance().resetOrder(BusinessTypeEnum.SNACK);
        // The fragment's side of the contract: its context, and what it is told to show.
        CheckoutContract.CheckoutPresenter view = (CheckoutContract.CheckoutPresenter) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {CheckoutContract.CheckoutPresenter.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getHostContext")) {
                        return app;
                    }
                    if (method.getName().equals("onSelectCode")) {
                        notices.add((String) args[0]);
                    }
                    Class<?> type = method.getReturnType();
                    return type == boolean.class ? (Object) false : type == int.class ? (Object) 0 : type == long.class ? (Object) 0L : null;
                });
        presenter = new CheckoutPresenter(view);
    }

    /** Job: cash for the receivable, the amount typed over it gives change, 撤销 takes the pay off again. */
    @Test
    public void cashIsTakenEditedAndCancelled() throws Exception {
        UseCaseRegistry.getUseCase(DishSpecService.class).getItemById(11);
        OrderCalculatorImpl.getInstance().calculateCurrentAsync(null);
        settle();
        presenter.setButtonsEnabled(true, true); // the page's load (MSG_REFRESH_ALL)

        assertTrue(presenter.checkPayType(CASH));
        settle();
        assertEquals(1000, onlyPay().getPayed());

        PayInfoVO line = PayInfoVO.builder().payTypeId(CASH).payedStr("50.00").build();
        presenter.removePayInfo(line);
        settle();
        assertEquals(5000, onlyPay().getPayed());
        OrderResult result = OrderCalculatorImpl.getInstance().calculateCurrentOrder();
        assertEquals(4000, result.getChangeOddment());

        presenter.addPayInfo(line);
        settle();
        assertTrue(DataCenter.getInstance().getOrder().getPays().isEmpty());
        assertEquals(0, OrderCalculatorImpl.getInstance().calculateCurrentOrder().getPayed());
    }

    /** The whole-order custom discount chosen on the checkout page (80 = 8折) lowers what is to be paid. */
    @Test
    public void customDiscountLowersTheReceivable() throws Exception {
        UseCaseRegistry.getUseCase(DishSpecService.class).getItemById(11);
        OrderCalculatorImpl.getInstance().calculateCurrentOrder();
        presenter.setButtonsEnabled(true, true);
        presenter.showAlert(80, "熟客", false);
        settle();
        assertEquals(800, OrderCalculatorImpl.getInstance().calculateCurrentOrder().getReceivable());
    }

    /** Before the page has loaded, and on an empty order, a tapped pay type adds no pay. */
    @Test
    public void payTypeWaitsForDataAndDishes() throws Exception {
        assertFalse(presenter.checkPayType(CASH));
        assertEquals(1, notices.size());

        OrderCalculatorImpl.getInstance().calculateCurrentOrder();
        presenter.setButtonsEnabled(true, true);
        assertFalse(presenter.checkPayType(CASH));
        assertEquals("您还没有点菜呢", notices.get(notices.size() - 1));
        assertTrue(DataCenter.getInstance().getOrder().getPays().isEmpty());
    }

    private Pay onlyPay() {
        List<Pay> list = DataCenter.getInstance().getOrder().getPays();
        assertEquals(1, list.size());
        return list.get(0);
    }

    /** The calculator runs on its own thread and answers on the main looper. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        }
    }
}
