package com.sankuai.erp.shoppingcart.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.Gson;
import com.sankuai.erp.android.tools.TimeTools;
import com.sankuai.erp.component.configcenter.to.EnvDataTO;
import com.sankuai.erp.component.configdownload.util.ConfigPreferences;
import com.sankuai.erp.framework.Framework;
import com.sankuai.erp.framework.business.DataCenter;
import com.sankuai.erp.framework.business.bean.Dish;
import com.sankuai.erp.framework.business.UseCaseRegistry;
import com.sankuai.erp.framework.business.calculate.OrderCalculatorImpl;
import com.sankuai.erp.framework.business.export.bean.DishInfo;
import com.sankuai.erp.framework.business.export.usercase.DishSpecService;
import com.sankuai.erp.framework.enums.BusinessTypeEnum;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.config.AppContext;
import com.sankuai.erp.shoppingcart.CartStateManager;
import com.sankuai.erp.shoppingcart.ShoppingCartContract;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.List;

/**
 * The cart's count and discount on a picked dish, as ShoppingCartFragment and the dish console
 * drive its presenter: the console's count (setPaidAmount(count, false)), the cart line's minus
 * button (onCountChange: setPaidAmount(count, true)) and the console's discount (setDishRemark).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CartCountTest {
    /** Noodles 10.00 (spu 11); dumplings 2.00 (spu 13), sold from 2 pieces; a fixed set (spu 21) of noodles 9.00 and two dumplings 1.50. */
    private static final String CONFIG = "{\"modifyTime\":1,\"menuConfigV2\":{\"version\":1,\"posMenuList\":[{\"posDishCateList\":["
            + "{\"id\":1,\"name\":\"hot\",\"type\":1,\"posDishSpuList\":["
            + "{\"id\":11,\"name\":\"noodles\",\"type\":1,\"status\":1,\"minCount\":1,\"unit\":\"bowl\",\"dishSkuList\":[{\"id\":111,\"no\":\"N1\",\"price\":1000}]},"
            + "{\"id\":13,\"name\":\"dumplings\",\"type\":1,\"status\":1,\"minCount\":2,\"unit\":\"piece\",\"dishSkuList\":[{\"id\":131,\"no\":\"D1\",\"price\":200}]}],"
            + "\"posComboList\":[{\"id\":21,\"name\":\"set\",\"type\":2,\"status\":1,\"minCount\":1,\"comboSkuList\":["
            + "{\"skuId\":111,\"amount\":1,\"comboPrice\":900},{\"skuId\":131,\"amount\":2,\"comboPrice\":150}]}]}]}]}}";

    /** What the presenter told the cart, by method name. */
    private final Map<String, Object> shown = new ConcurrentHashMap<>();
    private ShoppingCartPresenter cart;
    private DishSpecService dishes;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        TimeTools.initTime(app);
        Logger2.addPrinter((level, tag, message, t) -> { });
        Framework.getInstance().createBuilder().withConfig(new Gson().fromJson(CONFIG, EnvDataTO.class),
                ConfigPreferences.getPosConfig(app));
        calculated(); // what an earlier order's calculation still had running
        DataCenter.getInstance().resetOrder(BusinessTypeEnum.SNACK);
        // The snack cashier page's cart, taking an order.
        CartStateManager.setBusinessType(CartStateManager.SNACK);
        CartStateManager.setCashierState(CartStateManager.ORDERING);
        cart = new ShoppingCartPresenter(view(ShoppingCartContract.CartView.class), view(ShoppingCartContract.CartCallback.class));
        dishes = UseCaseRegistry.getUseCase(DishSpecService.class);
    }

    /** Job: a picked dish's count is set from the console, and the line's minus below one takes it off. */
    @Test
    public void countIsSetThenTheLineIsTakenOff() {
        DishInfo noodles = pick(11);
        cart.setPaidAmount(new BigDecimal(3), false);
        assertEquals(3000, OrderCalculatorImpl.getInstance().calculateCurrentOrder().getAmount());

        cart.setOrder(noodles);
        cart.setPaidAmount(BigDecimal.ZERO, true);
        assertEquals(0, dishes.countItems());
    }

    /** Job: a fixed set picked from the menu card comes with its dishes, at the sum of their set prices. */
    @Test
    public void fixedSetComesWithItsDishes() {
        pick(21);
        StringBuilder parts = new StringBuilder();
        for (Dish dish : DataCenter.getInstance().getOrder().getDishes().values().iterator().next().getComboDishList()) {
            parts.append(dish.getName()).append(" x").append(dish.getCountInt()).append(' ');
        }
        assertEquals("noodles x1 dumplings x2 ", parts.toString());
        assertEquals(1200, OrderCalculatorImpl.getInstance().calculateCurrentOrder().getAmount());
    }

    /** Below the start count: the console refuses and keeps the count; nothing is selected, nothing changes. */
    @Test
    public void startCountBoundsTheConsole() {
        DishInfo dumplings = pick(13);
        assertEquals(0, new BigDecimal(2).compareTo(dumplings.getCount()));
        cart.setPaidAmount(BigDecimal.ONE, false);
        assertEquals(1, shown.get("showCount")); // the console is set back
        assertEquals(400, OrderCalculatorImpl.getInstance().calculateCurrentOrder().getAmount());

        cart.setOrder(null);
        cart.setPaidAmount(new BigDecimal(5), false);
        assertEquals(400, OrderCalculatorImpl.getInstance().calculateCurrentOrder().getAmount());
    }

    /** The console's discount (after the discount permission) on the selected dish: 85 is 8.5 off the price. */
    @Test
    public void discountOnTheSelectedDish() {
        pick(11);
        // The pick's recalculation lands before the console opens (it replaces the order's campaign
        // list, so a discount written while it runs would be lost).
        calculated();
        cart.setDishRemark(85, "熟客");
        calculated();
        assertEquals(850, OrderCalculatorImpl.getInstance().calculateCurrentOrder().getReceivable());

        cart.setOrder(null);
        cart.setDishRemark(50, "");
        assertEquals(850, OrderCalculatorImpl.getInstance().calculateCurrentOrder().getReceivable());
    }

    /**
     * The order calculator answers on its own thread: waits until it has nothing running or queued,
     * then lets the main looper finish.
     */
    private static void calculated() {
        try {
            Field field = OrderCalculatorImpl.class.getDeclaredField("asyncCalculator");
            field.setAccessible(true);
            Object calculator = field.get(OrderCalculatorImpl.getInstance());
            field = calculator.getClass().getDeclaredField("executor");
            field.setAccessible(true);
            ThreadPoolExecutor thread = (ThreadPoolExecutor) field.get(calculator);
            for (int i = 0; i < 2000 && (thread.getActiveCount() > 0 || !thread.getQueue().isEmpty()); i++) {
                Thread.sleep(5);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What a tap on the menu card and then on the cart line do. */
    private DishInfo pick(int spuId) {
        cart.selectDish(spuId);
        DishInfo line = dishes.listItems().get(dishes.listItems().size() - 1);
        cart.setOrder(line);
        return line;
    }

    private <T> T view(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(CartCountTest.class.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            shown.put(method.getName(), args == null || args[0] == null ? "" : args[0]);
            Class<?> returns = method.getReturnType();
            return returns == boolean.class ? (Object) false : returns == int.class ? (Object) 0 : null;
        }));
    }
}
