package com.sankuai.erp.checkout.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.sankuai.erp.android.tools.TimeTools;
import com.sankuai.erp.checkout.checkout.bean.PayInfoVO;
import com.sankuai.erp.component.AppLocalServerSupport;
import com.sankuai.erp.component.configcenter.to.EnvDataTO;
import com.sankuai.erp.component.configdownload.util.ConfigPreferences;
import com.sankuai.erp.framework.Framework;
import com.sankuai.erp.framework.business.DataCenter;
import com.sankuai.erp.framework.business.calculate.OrderCalculatorImpl;
import com.sankuai.erp.framework.enums.BusinessTypeEnum;
import com.sankuai.erp.framework.enums.PayTypeEnum;
import com.sankuai.erp.framework.service.http.ApiFactory;
import com.sankuai.erp.shoppingcart.CartStateManager;
import com.sankuai.erp.shoppingcart.ShoppingCartContract;
import com.sankuai.erp.shoppingcart.presenter.ShoppingCartPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The checkout page's offline pays kept on the local server (printReceipt after a table-card pay is
 * cancelled, PayImpl.countPays): the till sends all of its offline pays each time, so the stored
 * ones are replaced, and the checkout that follows counts the cash once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OfflinePaysTest extends AppLocalServerSupport {
    /** Noodles 10.00 (spu 11); cash is a valid pay type. */
    private static final String CONFIG = "{\"modifyTime\":1,\"menuConfigV2\":{\"version\":1,\"posMenuList\":[{\"posDishCateList\":"
            + "[{\"id\":1,\"name\":\"hot\",\"type\":1,\"posDishSpuList\":["
            + "{\"id\":11,\"name\":\"noodles\",\"type\":1,\"status\":1,\"minCount\":1,\"unit\":\"bowl\",\"dishSkuList\":[{\"id\":111,\"no\":\"N1\",\"price\":1000}]}]}]}]},"
            + "\"payConfig\":{\"version\":1,\"payConfigs\":[{\"payTypeId\":1,\"name\":\"现金\",\"valid\":true}]}}";
    private static final int CASH = PayTypeEnum.CASHIER.getTypeId();

    /** What the presenter told the page, by method name. */
    private final Map<String, Object[]> shown = new ConcurrentHashMap<>();

    @Test
    public void offlinePaysAreReplacedNotAdded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TimeTools.initTime(app);
        Framework.getInstance().createBuilder().withConfig(new Gson().fromJson(CONFIG, EnvDataTO.class),
                ConfigPreferences.getPosConfig(app));
        DataCenter.getInstance().resetOrder(BusinessTypeEnum.SNACK);
        // The order and pay services keep the local-server clients of their first use in this
        // process; the clients a fresh process would give them, pointed at this test's local server.
        for (String[] client : new String[][] {{"OrderServiceImpl", "orderApi", "getOrderApi"},
                {"OrderServiceImpl", "checkoutApi", "getCheckoutApi"}, {"OnlinePayServiceImpl", "payApi", "getPayApi"}}) {
            Class<?> service = Class.forName("com.sankuai.erp.framework.service." + client[0]);
            Field field = service.getDeclaredField(client[1]);
            field.setAccessible(true);
            field.set(service.getEnumConstants()[0], ApiFactory.class.getMethod(client[2]).invoke(ApiFactory.ins()));
        }
        CartStateManager.setBusinessType(CartStateManager.SNACK);
        CartStateManager.setCashierState(CartStateManager.ORDERING);
        ShoppingCartPresenter cart = new ShoppingCartPresenter(view(ShoppingCartContract.CartView.class),
                view(ShoppingCartContract.CartCallback.class));
        cart.selectDish(11);
        cart.pauseCart();
        idleUntil(() -> DataCenter.getInstance().getOrder().getOrderVersion() > 0);
        String orderId = DataCenter.getInstance().getOrder().getOrderId();

        CheckoutPresenter presenter = new CheckoutPresenter(view(CheckoutContract.CheckoutPresenter.class));
        OrderCalculatorImpl.getInstance().calculateCurrentOrder();
        presenter.setButtonsEnabled(true, true); // the page's load
        assertTrue(presenter.checkPayType(CASH));
        idleUntil(() -> DataCenter.getInstance().getOrder().getPays().size() == 1);
        presenter.removePayInfo(PayInfoVO.builder().payTypeId(CASH).payedStr("4.00").build());
        idleUntil(() -> OrderCalculatorImpl.getInstance().calculateCurrentOrder().getPayed() == 400);

        for (int i = 0; i < 2; i++) {
            int version = DataCenter.getInstance().getOrder().getOrderVersion();
            presenter.printReceipt();
            idleUntil(() -> DataCenter.getInstance().getOrder().getOrderVersion() > version);
        }
        assertEquals(400, number("SELECT SUM(payed) FROM order_pay WHERE order_id = ? AND status = 2", orderId));

        // 50.00 in cash, the change taken off at 结账: the order's cash counts once
        presenter.removePayInfo(PayInfoVO.builder().payTypeId(CASH).payedStr("50.00").build());
        idleUntil(() -> OrderCalculatorImpl.getInstance().calculateCurrentOrder().getChangeOddment() == 4000);
        presenter.hideKeyboard();
        idleUntil(() -> shown.containsKey("onCheckoutStart") || shown.containsKey("onCodeFlag"));
        assertTrue(shown.keySet().toString(), shown.containsKey("onCheckoutStart"));
        assertEquals(1000, number("SELECT received FROM orders WHERE order_id = ?", orderId));
    }

    /** The pages' side of their contracts: the context, permissions granted, and what they are told. */
    private <T> T view(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (method.getName().equals("getHostContext")) {
                return RuntimeEnvironment.getApplication();
            }
            if (method.getName().equals("onPermissionResult")) {
                ((PermissionCallback.PermissionGrantCallback) args[1]).onPermissionGranted(null);
            }
            shown.put(method.getName(), args == null ? new Object[0] : args);
            Class<?> returns = method.getReturnType();
            return returns == boolean.class ? (Object) false : returns == int.class ? (Object) 0 : returns == long.class ? (Object) 0L : null;
        }));
    }
}
