/*
 * Adds one dish in a snack cart, syncs it so the local server gives the order an id, then saves
 * the cart and reads the held-orders list that the presenter hands to the page. The page is a
 * proxy that records each call's first argument in shown, keyed by method name, and the test polls
 * for keys with idleUntil. The order service enum's orderApi and orderThriftApi are replaced by
 * reflection beforehand. The checks are one hold, carrying that id, an amount of 1000 and the dish
 * noodles.
 */
package com.sankuai.erp.framework.business.export.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.google.gson.Gson;
import com.sankuai.erp.android.tools.TimeTools;
import com.sankuai.erp.component.AppLocalServerSupport;
import com.sankuai.erp.component.configcenter.to.EnvDataTO;
import com.sankuai.erp.component.configdownload.util.ConfigPreferences;
import com.sankuai.erp.framework.Framework;
import com.sankuai.erp.framework.business.DataCenter;
import com.sankuai.erp.framework.business.bean.Order;
import com.sankuai.erp.framework.enums.BusinessTypeEnum;
import com.sankuai.erp.framework.service.http.ApiFactory;
import com.sankuai.erp.framework.service.to.sanck.SnackHoldSummaryTO;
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
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The held snack orders' list (存单列表), as the cart asks for it (saveCart): the local server's
 * Thrift answer (OrderThriftApi, SnackHoldSummaryRespThrift) read by the order use case.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SnackHoldListTest extends AppLocalServerSupport {
    /** Noodles 10.00 (spu 11). */
    private static final String CONFIG = "{\"modifyTime\":1,\"menuConfigV2\":{\"version\":1,\"posMenuList\":[{\"posDishCateList\":["
            + "{\"id\":1,\"name\":\"hot\",\"type\":1,\"posDishSpuList\":["
            + "{\"id\":11,\"name\":\"noodles\",\"type\":1,\"status\":1,\"minCount\":1,\"unit\":\"bowl\",\"dishSkuList\":[{\"id\":111,\"no\":\"N1\",\"price\":1000}]}]}]}]}}";

    /** What the presenter told the cart, by method name. */
    private final Map<String, Object> shown = new ConcurrentHashMap<>();

    /** Job: a held order shows in the list with its amount and dish. */
    @Test
    @SuppressWarnings("unchecked")
    public void heldOrderIsListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TimeTools.initTime(app);
        Framework.getInstance().createBuilder().withConfig(new Gson().fromJson(CONFIG, EnvDataTO.class),
                ConfigPreferences.getPosConfig(app));
        DataCenter.getInstance().resetOrder(BusinessTypeEnum.SNACK);
        // The order service keeps the local-server clients of its first use in this process; the
        // clients a fresh process would give it, pointed at this test's local server.
        Class<?> orderService = Class.forName("com.sankuai.erp.framework.service.OrderServiceImpl");
        // The enum's only constant serves as the order service instance that both clients are
        // written into.
        Object service = orderService.getEnumConstants()[0];
        client(orderService, "orderApi").set(service, ApiFactory.ins().getOrderApi());
        client(orderService, "orderThriftApi").set(service, ApiFactory.ins().getOrderThriftApi());
        CartStateManager.setBusinessType(CartStateManager.SNACK);
        CartStateManager.setCashierState(CartStateManager.ORDERING);
        ShoppingCartPresenter cart = new ShoppingCartPresenter(view(ShoppingCartContract.CartView.class),
                view(ShoppingCartContract.CartCallback.class));
        cart.selectDish(11);
        // The order object is taken before the sync, and its id is read from that same object
        // after the sync finishes.
        Order order = DataCenter.getInstance().getOrder();
        cart.syncCart();
        // The page's showEmpty call is what marks the sync as finished here.
        idleUntil(() -> shown.containsKey("showEmpty"));
        String held = order.getOrderId(); // the id the local server gave the held order
        assertNotNull(held);

        // Saving asks for the held list, which the presenter passes to the page's showSnackHolds.
        cart.saveCart();
        idleUntil(() -> shown.containsKey("showSnackHolds"));
        List<SnackHoldSummaryTO> holds = (List<SnackHoldSummaryTO>) shown.get("showSnackHolds");
        assertEquals(1, holds.size());
        assertEquals(held, holds.get(0).getOrderId());
        // 1000 is the single bowl of spu 11.
        assertEquals(1000, holds.get(0).getAmount());
        assertEquals("noodles", holds.get(0).getDishList().get(0).getName());
    }

    /**
     * Returns the named declared field made accessible, so the caller can set it on the enum
     * instance.
     */
    private static Field client(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private <T> T view(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(SnackHoldListTest.class.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            // ConcurrentHashMap takes no null values, so a call with no arguments or a null first
            // argument is stored as "". A later call of the same name replaces the earlier value.
            shown.put(method.getName(), args == null || args[0] == null ? "" : args[0]);
            Class<?> returns = method.getReturnType();
            // There is no long case here, so a long-returning page method would get null.
            return returns == boolean.class ? (Object) false : returns == int.class ? (Object) 0 : null;
        }));
    }
}
