package com.sankuai.erp.checkout.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.sankuai.erp.android.tools.TimeTools;
import com.sankuai.erp.cashier.SignedApplication;
import com.sankuai.erp.component.AppLocalServerSupport;
import com.sankuai.erp.component.configcenter.to.EnvDataTO;
import com.sankuai.erp.component.configdownload.util.ConfigPreferences;
import com.sankuai.erp.framework.Framework;
import com.sankuai.erp.framework.business.DataCenter;
import com.sankuai.erp.framework.business.UseCaseRegistry;
import com.sankuai.erp.framework.business.bean.Pay;
import com.sankuai.erp.framework.business.calculate.OrderCalculatorImpl;
import com.sankuai.erp.framework.business.export.usercase.DishSpecService;
import com.sankuai.erp.framework.enums.BusinessTypeEnum;
import com.sankuai.erp.framework.enums.OnlineBusinessEnum;
import com.sankuai.erp.framework.enums.PayTypeEnum;
import com.sankuai.erp.framework.service.http.ApiFactory;
import com.sankuai.erp.module.onlineorder.client.bean.message.OnlineGroupPayBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The group-buy ticket check at checkout: 美团团购验券 tapped opens the ticket dialog on what is
 * owed (onRangeChanged), its amount goes to the coupon component as a coupon check
 * (onOnlinePayRequest), and the checked coupon comes back as the order's pay (showGroupPay), held
 * with the order on the local server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedApplication.class)
public class TicketCheckTest extends AppLocalServerSupport {
    /** Noodles 10.00 (spu 11); cash and the group-buy ticket are valid pay types. */
    private static final String CONFIG = "{\"modifyTime\":1,\"menuConfigV2\":{\"version\":1,\"posMenuList\":[{\"posDishCateList\":"
            + "[{\"id\":1,\"name\":\"hot\",\"type\":1,\"posDishSpuList\":["
            + "{\"id\":11,\"name\":\"noodles\",\"type\":1,\"status\":1,\"minCount\":1,\"unit\":\"bowl\",\"dishSkuList\":[{\"id\":111,\"no\":\"N1\",\"price\":1000}]}]}]}]},"
            + "\"payConfig\":{\"version\":1,\"payConfigs\":[{\"payTypeId\":1,\"name\":\"现金\",\"valid\":true},"
            + "{\"payTypeId\":3,\"name\":\"美团团购验券\",\"valid\":true}]}}";
    private static final int GROUP = PayTypeEnum.MT_GROUP.getTypeId();

    /** What the presenter told the page, in order: method name and arguments. */
    private final List<String> shown = new CopyOnWriteArrayList<>();

    /** Job: the ticket for the whole bill is checked and pays the order. */
    @Test
    public void checkedTicketPaysTheOrder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TimeTools.initTime(app);
        Framework.getInstance().createBuilder().withConfig(new Gson().fromJson(CONFIG, EnvDataTO.class),
                ConfigPreferences.getPosConfig(app));
        DataCenter.getInstance().resetOrder(BusinessTypeEnum.SNACK);
        // The order and pay services keep the local-server clients of their first use in this
        // process; the clients a fresh process would give them, pointed at this test's local server.
        for (String[] client : new String[][] {{"OrderServiceImpl", "orderApi", "getOrderApi"},
                {"OnlinePayServiceImpl", "payApi", "getPayApi"}}) {
            Class<?> service = Class.forName("com.sankuai.erp.framework.service." + client[0]);
            Field field = service.getDeclaredField(client[1]);
            field.setAccessible(true);
            field.set(service.getEnumConstants()[0], ApiFactory.class.getMethod(client[2]).invoke(ApiFactory.ins()));
        }
        CheckoutPresenter presenter = new CheckoutPresenter(page());
        UseCaseRegistry.getUseCase(DishSpecService.class).getItemById(11);
        OrderCalculatorImpl.getInstance().calculateCurrentOrder();
        presenter.setButtonsEnabled(true, true); // the page's load

        presenter.checkPayType(GROUP);
        assertTrue(shown.toString(), shown.contains("onRangeChanged[3, 1000]"));
        presenter.showOnlineBusiness(GROUP, 1000, OnlineBusinessEnum.COUPON); // the ticket dialog's amount
        assertTrue(shown.toString(), shown.stream().anyMatch(s -> s.startsWith("onOnlinePayRequest[3, 1000, ") && s.endsWith("COUPON]")));

        // What the coupon component hands back for one checked ticket.
        presenter.showGroupPay(new Gson().fromJson("{\"payTypeId\":3,\"tradeNo\":\"T1\",\"payMoney\":1000,"
                + "\"couponList\":[{\"code\":\"123456789012\",\"dealValue\":1000}]}", OnlineGroupPayBean.class));
        idleUntil(() -> ticket() != null);
        assertEquals(1000, ticket().getPayed());
        assertEquals(1000, OrderCalculatorImpl.getInstance().calculateCurrentOrder().getPayed());
    }

    private static Pay ticket() {
        for (Pay pay : DataCenter.getInstance().getOrder().getPays()) {
            if (pay.getPayTypeId() == GROUP) {
                return pay;
            }
        }
        return null;
    }

    /** The page's side of the contract: its context, and what it is told. */
    private CheckoutContract.CheckoutPresenter page() {
        return (CheckoutContract.CheckoutPresenter) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {CheckoutContract.CheckoutPresenter.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getHostContext")) {
                        return RuntimeEnvironment.getApplication();
                    }
                    shown.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                    Class<?> type = method.getReturnType();
                    return type == boolean.class ? (Object) false : type == int.class ? (Object) 0 : type == long.class ? (Object) 0L : null;
                });
    }
}
