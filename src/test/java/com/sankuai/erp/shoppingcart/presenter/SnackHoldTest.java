package com.sankuai.erp.shoppingcart.presenter;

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
import com.sankuai.erp.framework.business.UseCaseRegistry;
import com.sankuai.erp.framework.business.bean.Order;
import com.sankuai.erp.framework.business.export.usercase.DishSpecService;
import com.sankuai.erp.framework.enums.BusinessTypeEnum;
import com.sankuai.erp.framework.service.http.ApiFactory;
import com.sankuai.erp.shoppingcart.CartStateManager;
import com.sankuai.erp.shoppingcart.ShoppingCartContract;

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
 * Holding the snack order and fetching it back (挂单/取单), as the cart drives its presenter:
 * syncCart (the hold button) parks the order on the local server and empties the cart,
 * setCustomerName(orderId) (a pick from the held orders) brings it back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SnackHoldTest extends AppLocalServerSupport {
    /** Noodles 10.00 (spu 11). */
    private static final String CONFIG = "{\"modifyTime\":1,\"menuConfigV2\":{\"version\":1,\"posMenuList\":[{\"posDishCateList\":["
            + "{\"id\":1,\"name\":\"hot\",\"type\":1,\"posDishSpuList\":["
            + "{\"id\":11,\"name\":\"noodles\",\"type\":1,\"status\":1,\"minCount\":1,\"unit\":\"bowl\",\"dishSkuList\":[{\"id\":111,\"no\":\"N1\",\"price\":1000}]}]}]}]}}";

    /** What the presenter told the cart, by method name. */
    private final Map<String, Object> shown = new ConcurrentHashMap<>();

    /** Job: the held order leaves the cart and comes back with its dish. */
    @Test
    public void heldOrderIsFetchedBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TimeTools.initTime(app);
        Framework.getInstance().createBuilder().withConfig(new Gson().fromJson(CONFIG, EnvDataTO.class),
                ConfigPreferences.getPosConfig(app));
        DataCenter.getInstance().resetOrder(BusinessTypeEnum.SNACK);
        // The order service keeps the local-server client of its first use in this process; the
        // client a fresh process would give it, pointed at this test's local server.
        Class<?> orderService = Class.forName("com.sankuai.erp.framework.service.OrderServiceImpl");
        Field orderApi = orderService.getDeclaredField("orderApi");
        orderApi.setAccessible(true);
        orderApi.set(orderService.getEnumConstants()[0], ApiFactory.ins().getOrderApi());
        CartStateManager.setBusinessType(CartStateManager.SNACK);
        CartStateManager.setCashierState(CartStateManager.ORDERING);
        ShoppingCartPresenter cart = new ShoppingCartPresenter(view(ShoppingCartContract.CartView.class),
                view(ShoppingCartContract.CartCallback.class));
        DishSpecService dishes = UseCaseRegistry.getUseCase(DishSpecService.class);
        cart.selectDish(11);
        Order order = DataCenter.getInstance().getOrder();

        cart.syncCart();
        idleUntil(() -> shown.containsKey("showEmpty"));
        String held = order.getOrderId(); // the id the local server gave the held order
        assertNotNull(held);
        assertEquals(0, dishes.countItems());

        cart.setCustomerName(held);
        idleUntil(() -> dishes.countItems() == 1);
        assertEquals("noodles", dishes.listItems().get(0).getName());
        assertEquals(held, DataCenter.getInstance().getOrder().getOrderId());

        // a second bowl, held again (as a pay or the checkout page holds it): the local server's order is at the cart's amount
        cart.selectDish(11);
        idleUntil(() -> DataCenter.getInstance().getOrder().getOrderResult().getAmount() == 2000);
        shown.clear();
        cart.syncCart();
        idleUntil(() -> shown.containsKey("showEmpty"));
        assertEquals(2000, number("SELECT amount FROM orders WHERE order_id = ?", held));
    }

    private <T> T view(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(SnackHoldTest.class.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            shown.put(method.getName(), args == null || args[0] == null ? "" : args[0]);
            Class<?> returns = method.getReturnType();
            return returns == boolean.class ? (Object) false : returns == int.class ? (Object) 0 : null;
        }));
    }
}
