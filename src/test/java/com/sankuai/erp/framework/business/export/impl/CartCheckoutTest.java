package com.sankuai.erp.framework.business.export.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.google.gson.Gson;
import com.sankuai.erp.android.tools.TimeTools;
import com.sankuai.erp.component.configcenter.to.EnvDataTO;
import com.sankuai.erp.component.configdownload.util.ConfigPreferences;
import com.sankuai.erp.framework.Framework;
import com.sankuai.erp.framework.business.DataCenter;
import com.sankuai.erp.framework.business.UseCaseRegistry;
import com.sankuai.erp.framework.business.bean.OrderResult;
import com.sankuai.erp.framework.business.bean.Pay;
import com.sankuai.erp.framework.business.calculate.OrderCalculatorImpl;
import com.sankuai.erp.framework.business.export.bean.DishInfo;
import com.sankuai.erp.framework.business.export.usercase.DishSpecService;
import com.sankuai.erp.framework.business.export.usercase.PayService2;
import com.sankuai.erp.framework.enums.BusinessTypeEnum;
import com.sankuai.erp.framework.enums.PayStatusEnum;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.config.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.util.Collections;

/**
 * Cart and checkout sums through the use cases the cart and checkout screens take from
 * UseCaseRegistry (ShoppingCartImpl, PayImpl) and the order calculator, on a downloaded menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CartCheckoutTest {
    /** Noodles 10.00 (spu 11), tea 5.00 (spu 12); cash and bank card are valid pay types. */
    private static final String CONFIG = "{\"modifyTime\":1,\"menuConfigV2\":{\"version\":1,\"posMenuList\":[{\"posDishCateList\":"
            + "[{\"id\":1,\"name\":\"hot\",\"type\":1,\"posDishSpuList\":["
            + "{\"id\":11,\"name\":\"noodles\",\"type\":1,\"status\":1,\"minCount\":1,\"unit\":\"bowl\",\"dishSkuList\":[{\"id\":111,\"no\":\"N1\",\"price\":1000}]},"
            + "{\"id\":12,\"name\":\"tea\",\"type\":1,\"status\":1,\"minCount\":1,\"unit\":\"cup\",\"dishSkuList\":[{\"id\":121,\"no\":\"T1\",\"price\":500}]}]}]}]},"
            + "\"payConfig\":{\"version\":1,\"payConfigs\":[{\"payTypeId\":1,\"name\":\"现金\",\"valid\":true},"
            + "{\"payTypeId\":2,\"name\":\"银行卡\",\"valid\":true}]}}";

    private static boolean printerAdded;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // What the app's start does first (PosApplication): app context, server clock, log printer.
        AppContext.setContext(app);
        TimeTools.initTime(app);
        if (!printerAdded) {
            Logger2.addPrinter((level, tag, message, t) -> System.out.println(tag + " " + message + (t == null ? "" : " " + t)));
            printerAdded = true;
        }
        Framework.getInstance().createBuilder().withConfig(new Gson().fromJson(CONFIG, EnvDataTO.class),
                ConfigPreferences.getPosConfig(app));
        DataCenter.getInstance().resetOrder(BusinessTypeEnum.SNACK);
    }

    /** Picked dishes (two cart lines), a count change (a counted dish drops the fraction) and a removal give the order sum. */
    @Test
    public void cartSumFollowsPicksCountsAndRemovals() {
        DishSpecService cart = UseCaseRegistry.getUseCase(DishSpecService.class);
        DishInfo noodles = cart.getItemById(11);
        DishInfo tea = cart.getItemById(12);
        cart.getItemByPrice(noodles.getUuid(), new BigDecimal("2.7"));
        assertEquals(2, cart.countItems());
        assertEquals(2500, OrderCalculatorImpl.getInstance().calculateCurrentOrder().getAmount());

        cart.removeItems(tea.getUuid());
        assertEquals(1, cart.listItems().size());
        assertEquals(2000, OrderCalculatorImpl.getInstance().calculateCurrentOrder().getAmount());
        assertNull(cart.getItemById(0));
    }

    /** A second offline pay of another type replaces the single offline pay; the surplus is the change. */
    @Test
    public void offlinePayIsReplacedAndTheSurplusIsChange() {
        UseCaseRegistry.getUseCase(DishSpecService.class).getItemById(11);
        OrderCalculatorImpl.getInstance().calculateCurrentOrder();
        PayService2 pay = UseCaseRegistry.getUseCase(PayService2.class);
        pay.addPay(Pay.Info.builder().payTypeId(1).actualPayed(1000).build());
        // the checkout page recalculates after each pay; a single offline pay that covers the order is replaced
        OrderCalculatorImpl.getInstance().calculateCurrentOrder();
        pay.addPay(Pay.Info.builder().payTypeId(2).actualPayed(1500).build());
        assertEquals(Collections.singletonList(2), pay.getPayTypes());

        OrderResult result = OrderCalculatorImpl.getInstance().calculateCurrentOrder();
        assertEquals(1000, result.getReceivable());
        assertEquals(1500, result.getPayed());
        assertEquals(500, result.getChangeOddment());
    }

    /** A pay added to an order that has no pay list yet is kept on the order. */
    @Test
    public void payIsKeptOnAnOrderWithoutAPayList() {
        DataCenter.getInstance().getOrder().setPays(null);
        PayService2 pay = UseCaseRegistry.getUseCase(PayService2.class);
        pay.addPay(Pay.Info.builder().payTypeId(1).actualPayed(1000).build());
        assertEquals(Collections.singletonList(1), pay.getPayTypes());
    }

    /** A member stored-value pay, as the checkout page records it, is kept on an order that has no pay list yet. */
    @Test
    public void vipPayIsKeptOnAnOrderWithoutAPayList() {
        DataCenter.getInstance().getOrder().setPays(null);
        PayService2 pay = UseCaseRegistry.getUseCase(PayService2.class);
        pay.createPay(1000, "", PayStatusEnum.PAYED.getStatus());
        assertEquals(1, pay.getPays2().size());
    }
}
