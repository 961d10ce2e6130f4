package com.sankuai.erp.checkout.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.sankuai.erp.android.tools.TimeTools;
import com.sankuai.erp.checkout.R;
import com.sankuai.erp.checkout.campaign.widget.OrderFreeDialog;
import com.sankuai.erp.checkout.checkout.bean.CheckoutDebtor;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Checkout of a snack order paid in cash with change: the cart's 结账 (pauseCart) holds the order
 * on the local server, the checkout page takes cash over the receivable, and its 结账
 * (hideKeyboard) with the permission granted takes the change off the cash, checks the order out
 * on the local server, closes the page's pay dialogs and starts a fresh order; and the same order
 * given free, or put on a debtor's account.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CheckoutSuccessTest extends AppLocalServerSupport {
    /** Noodles 10.00 (spu 11, sku 111), rice 2.00 (spu 12, sku 121); cash is a valid pay type. */
    private static final String CONFIG = "{\"modifyTime\":1,\"menuConfigV2\":{\"version\":1,\"posMenuList\":[{\"posDishCateList\":"
            + "[{\"id\":1,\"name\":\"hot\",\"type\":1,\"posDishSpuList\":["
            + "{\"id\":11,\"name\":\"noodles\",\"type\":1,\"status\":1,\"minCount\":1,\"unit\":\"bowl\",\"dishSkuList\":[{\"id\":111,\"no\":\"N1\",\"price\":1000}]},"
            + "{\"id\":12,\"name\":\"rice\",\"type\":1,\"status\":1,\"minCount\":1,\"unit\":\"bowl\",\"dishSkuList\":[{\"id\":121,\"no\":\"R1\",\"price\":200}]}]}]}]},"
            + "\"payConfig\":{\"version\":1,\"payConfigs\":[{\"payTypeId\":1,\"name\":\"现金\",\"valid\":true}]}}";
    private static final int CASH = PayTypeEnum.CASHIER.getTypeId();

    /** What the presenter told the page, by method name. */
    private final Map<String, Object[]> shown = new ConcurrentHashMap<>();

    @Test
    public void cashWithChangeChecksOut() throws Exception {
        String held = holdNoodles();
        CheckoutPresenter presenter = openCheckout();

        assertTrue(presenter.checkPayType(CASH));
        idleUntil(() -> DataCenter.getInstance().getOrder().getPays().size() == 1);
        presenter.removePayInfo(PayInfoVO.builder().payTypeId(CASH).payedStr("50.00").build());
        idleUntil(() -> OrderCalculatorImpl.getInstance().calculateCurrentOrder().getChangeOddment() == 4000);

        presenter.hideKeyboard(); // 结账
        idleUntil(() -> shown.containsKey("onCheckoutStart") || shown.containsKey("onCodeFlag"));
        assertTrue(shown.keySet().toString(), shown.containsKey("onCheckoutStart"));
        assertFalse(shown.containsKey("onCodeFlag"));
        // The held order is checked out; the till goes on with a fresh one.
        assertNotEquals(held, DataCenter.getInstance().getOrder().getOrderId());
        assertTrue(DataCenter.getInstance().getOrder().getPays().isEmpty());
    }

    /**
     * Free order (免单, after its permission, with the reason typed): the order's receivable drops to
     * nothing and it is checked out on the local server without a pay; its two dishes stay two dishes
     * there (kept by their sku, as the daily report sums them).
     */
    @Test
    public void freeOrderChecksOutWithoutPay() throws Exception {
        String held = holdNoodles(12);
        CheckoutPresenter presenter = openCheckout();

        presenter.showTipWithFlag("老板请客", false); // the free-order dialog's 确定
        idleUntil(() -> shown.containsKey("onCheckoutStart") || shown.containsKey("onCodeFlag"));
        assertTrue(shown.keySet().toString(), shown.containsKey("onCheckoutStart"));
        assertNotEquals(held, DataCenter.getInstance().getOrder().getOrderId());
        assertEquals(0, number("SELECT amount FROM orders WHERE order_id = ? AND checkout_time IS NOT NULL", held));
        assertEquals(2, number("SELECT COUNT(DISTINCT dish_id) FROM order_dish WHERE order_id = ? AND dish_id IN (?, ?)", held, 111, 121));
    }

    /** The free-order dialog's reasons: with a limit of one, a second tag tapped is not added to the reason. */
    @Test
    public void freeOrderReasonKeepsTheTagLimit() throws Exception {
        OrderFreeDialog dialog = (OrderFreeDialog) OrderFreeDialog.createBuilder().setTags(Arrays.asList("老板请客", "试吃"))
                .setSelectLimit(1).create(Robolectric.setupActivity(Activity.class));
        dialog.show();
        idleUntil(dialog::isShowing);
        ViewGroup tags = dialog.findViewById(R.id.tag_container);
        tags.getChildAt(0).findViewById(R.id.tag_item_tv).performClick();
        tags.getChildAt(1).findViewById(R.id.tag_item_tv).performClick();
        assertEquals("老板请客", dialog.getComment());
    }

    /** Debtor (挂账): the debtor picked takes what is owed, and the order is checked out with that pay. */
    @Test
    public void debtorTakesWhatIsOwed() throws Exception {
        String held = holdNoodles();
        CheckoutPresenter presenter = openCheckout();

        presenter.showItem(new CheckoutDebtor(1, null, "王五", 7, "13800000000"), 1000); // the debtor dialog's choice
        idleUntil(() -> DataCenter.getInstance().getOrder().getPays().size() == 1);
        presenter.hideKeyboard(); // 结账
        idleUntil(() -> shown.containsKey("onCheckoutStart") || shown.containsKey("onCodeFlag"));
        assertTrue(shown.keySet().toString(), shown.containsKey("onCheckoutStart"));
        assertEquals(1000, number("SELECT payed FROM order_pay WHERE order_id = ? AND pay_type_id = ?", held,
                PayTypeEnum.DEBTOR_PAY.getTypeId()));
    }

    /** The snack cart's 结账: a bowl of noodles (and one of each other spu given) held on the local server; answers the order's id. */
    private String holdNoodles(int... otherSpus) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TimeTools.initTime(app);
        Framework.getInstance().createBuilder().withConfig(new Gson().fromJson(CONFIG, EnvDataTO.class),
                ConfigPreferences.getPosConfig(app));
        DataCenter.getInstance().resetOrder(BusinessTypeEnum.SNACK);
        // The order service keeps the local-server clients of its first use in this process; the
        // clients a fresh process would give it, pointed at this test's local server.
        Class<?> orderService = Class.forName("com.sankuai.erp.framework.service.OrderServiceImpl");
        for (String[] client : new String[][] {{"orderApi", "getOrderApi"}, {"checkoutApi", "getCheckoutApi"}}) {
            Field field = orderService.getDeclaredField(client[0]);
            field.setAccessible(true);
            field.set(orderService.getEnumConstants()[0], ApiFactory.class.getMethod(client[1]).invoke(ApiFactory.ins()));
        }
        CartStateManager.setBusinessType(CartStateManager.SNACK);
        CartStateManager.setCashierState(CartStateManager.ORDERING);
        ShoppingCartPresenter cart = new ShoppingCartPresenter(view(ShoppingCartContract.CartView.class),
                view(ShoppingCartContract.CartCallback.class));
        cart.selectDish(11);
        for (int spu : otherSpus) {
            cart.selectDish(spu);
        }
        cart.pauseCart();
        idleUntil(() -> DataCenter.getInstance().getOrder().getOrderVersion() > 0);
        return DataCenter.getInstance().getOrder().getOrderId();
    }

    /** The checkout page on the held order. */
    private CheckoutPresenter openCheckout() {
        CheckoutPresenter presenter = new CheckoutPresenter(view(CheckoutContract.CheckoutPresenter.class));
        OrderCalculatorImpl.getInstance().calculateCurrentOrder();
        presenter.setButtonsEnabled(true, true); // the page's load
        return presenter;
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
