/*
 * Holds a one-dish snack order on the local server through the cart, then calls countPending
 * twice. The first call is made at the till's version and must return version + 1, and the
 * in-memory order and the orders row must both end at that value. The second call comes after an
 * update posted straight to the server has moved the order on, so it must fail with an
 * ApiException and leave the till's version unchanged. Before any of this, the order service's
 * enum instance gets fresh clients through reflection. Each answer lands in an AtomicReference,
 * which idleUntil polls.
 */
package com.sankuai.erp.framework.business.export.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.sankuai.erp.android.tools.TimeTools;
import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.AppLocalServerSupport;
import com.sankuai.erp.component.configcenter.to.EnvDataTO;
import com.sankuai.erp.component.configdownload.util.ConfigPreferences;
import com.sankuai.erp.framework.Framework;
import com.sankuai.erp.framework.business.DataCenter;
import com.sankuai.erp.framework.business.UseCaseRegistry;
import com.sankuai.erp.framework.business.export.usercase.HoldOrderService;
import com.sankuai.erp.framework.enums.BusinessTypeEnum;
import com.sankuai.erp.framework.service.http.ApiFactory;
import com.sankuai.erp.sdk.common.ErpCallback;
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
import java.util.concurrent.atomic.AtomicReference;

/**
 * An order held on the local server is updated from the till (HoldOrderService.countPending, the
 * order's changes sent whole): the local server takes it at the till's version and answers the
 * next one, which the till keeps; a stale version is refused and the till's stays.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrderUpdateTest extends AppLocalServerSupport {
    /** Noodles 10.00 (spu 11); cash is a valid pay type. */
    private static final String CONFIG = "{\"modifyTime\":1,\"menuConfigV2\":{\"version\":1,\"posMenuList\":[{\"posDishCateList\":"
            + "[{\"id\":1,\"name\":\"hot\",\"type\":1,\"posDishSpuList\":["
            + "{\"id\":11,\"name\":\"noodles\",\"type\":1,\"status\":1,\"minCount\":1,\"unit\":\"bowl\",\"dishSkuList\":[{\"id\":111,\"no\":\"N1\",\"price\":1000}]}]}]}]},"
            + "\"payConfig\":{\"version\":1,\"payConfigs\":[{\"payTypeId\":1,\"name\":\"现金\",\"valid\":true}]}}";

    @Test
    public void heldOrderIsUpdatedAtItsVersion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TimeTools.initTime(app);
        Framework.getInstance().createBuilder().withConfig(new Gson().fromJson(CONFIG, EnvDataTO.class),
                ConfigPreferences.getPosConfig(app));
        // Starts the cart from an empty snack order, so the order that is held below holds only
        // the one bowl.
        DataCenter.getInstance().resetOrder(BusinessTypeEnum.SNACK);
        // The order service keeps the local-server clients of its first use in this process; the
        // ones a fresh process would give it, pointed at this test's local server.
        Class<?> orderService = Class.forName("com.sankuai.erp.framework.service.OrderServiceImpl");
        // Each pair names a field of the order service and the ApiFactory getter that builds its
        // client. The getter is called by name, and the result is written into the enum's only
        // constant, which stands in for the service's singleton instance.
        for (String[] client : new String[][] {{"orderApi", "getOrderApi"}, {"lsSignOrderApi", "getLsSignOrderApi"}}) {
            Field field = orderService.getDeclaredField(client[0]);
            field.setAccessible(true);
            field.set(orderService.getEnumConstants()[0], ApiFactory.class.getMethod(client[1]).invoke(ApiFactory.ins()));
        }
        // Puts the cart into snack ordering before the presenter is built and used.
        CartStateManager.setBusinessType(CartStateManager.SNACK);
        CartStateManager.setCashierState(CartStateManager.ORDERING);
        ShoppingCartPresenter cart = new ShoppingCartPresenter(view(ShoppingCartContract.CartView.class),
                view(ShoppingCartContract.CartCallback.class));
        // One bowl of spu 11, so the held order's amount should be 1000.
        cart.selectDish(11);
        // pauseCart holds the order on the local server asynchronously; the wait ends once the
        // till's order carries the version the server gave it.
        cart.pauseCart();
        idleUntil(() -> DataCenter.getInstance().getOrder().getOrderVersion() > 0);
        String orderId = DataCenter.getInstance().getOrder().getOrderId();
        // The held version is the base of every later check. For example, if it is 1, the
        // callback, the till's order and the orders row must all read 2.
        int held = DataCenter.getInstance().getOrder().getOrderVersion();

        HoldOrderService orders = UseCaseRegistry.getUseCase(HoldOrderService.class);
        AtomicReference<Object> answer = new AtomicReference<>();
        orders.countPending(callback(answer));
        idleUntil(() -> answer.get() != null);
        assertEquals(held + 1, answer.get());
        assertEquals(held + 1, DataCenter.getInstance().getOrder().getOrderVersion());
        assertEquals(held + 1, number("SELECT order_version FROM orders WHERE order_id = ?", orderId));
        // 1000 is the single bowl, so the update sent the order's contents unchanged.
        assertEquals(1000, number("SELECT amount FROM orders WHERE order_id = ?", orderId));

        // another till changed the order meanwhile: this till's version is stale
        post("/api/v1/order/update", "{\"orderId\":\"" + orderId + "\",\"orderVersion\":" + (held + 1)
                + ",\"orderBase\":{\"amount\":1000}}");
        // Cleared so that the wait below ends on the second call's answer rather than the first
        // one's.
        answer.set(null);
        orders.countPending(callback(answer));
        idleUntil(() -> answer.get() != null);
        // The answer's string is the failure message, so a wrong answer shows what actually came
        // back.
        assertTrue(String.valueOf(answer.get()), answer.get() instanceof ApiException);
        // Still held + 1: the refused update must not move the till's version.
        assertEquals(held + 1, DataCenter.getInstance().getOrder().getOrderVersion());
        // Resets the order here because the test has no teardown of its own.
        DataCenter.getInstance().resetOrder(BusinessTypeEnum.SNACK);
    }

    /**
     * Both outcomes go into the same reference: an Integer version on success or the ApiException
     * on error. The asserts tell them apart by type, and idleUntil waits for either one to arrive.
     */
    private static ErpCallback<Integer> callback(AtomicReference<Object> answer) {
        return new ErpCallback<Integer>() {
            @Override
            public void onSuccess(Integer version) {
                answer.set(version);
            }

            @Override
            public void onError(ApiException e) {
                answer.set(e);
            }
        };
    }

    /** The pages' side of their contracts: the context, and nothing else. */
    private <T> T view(Class<T> type) {
        // getHostContext answers with the application, and every other method returns false, 0, 0L
        // or null according to its return type, so the presenter can call into the page freely
        // without any visible effect.
        return type.cast(Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (method.getName().equals("getHostContext")) {
                return RuntimeEnvironment.getApplication();
            }
            Class<?> returns = method.getReturnType();
            return returns == boolean.class ? (Object) false : returns == int.class ? (Object) 0 : returns == long.class ? (Object) 0L : null;
        }));
    }
}
