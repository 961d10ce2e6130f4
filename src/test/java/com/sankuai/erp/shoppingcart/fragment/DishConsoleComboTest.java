package com.sankuai.erp.shoppingcart.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.google.gson.Gson;
import com.sankuai.erp.android.tools.TimeTools;
import com.sankuai.erp.component.configcenter.to.EnvDataTO;
import com.sankuai.erp.component.configdownload.util.ConfigPreferences;
import com.sankuai.erp.framework.Framework;
import com.sankuai.erp.framework.business.DataCenter;
import com.sankuai.erp.framework.business.calculate.OrderCalculatorImpl;
import com.sankuai.erp.framework.enums.BusinessTypeEnum;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.config.AppContext;
import com.sankuai.erp.shoppingcart.CartStateManager;
import com.sankuai.erp.shoppingcart.R;
import com.sankuai.erp.shoppingcart.ShoppingCartContract;
import com.sankuai.erp.shoppingcart.presenter.ShoppingCartPresenter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;

/**
 * The dish console's combo panel (DishConsoleFragment.onDishSelected, which the cart calls when a
 * selectable combo is picked): the combo's dishes are chosen on the panel, and confirming orders
 * the combo at its combo prices; while a group still wants a dish nothing is ordered.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w1280dp-h800dp-land-mdpi")
public class DishConsoleComboTest {
    /** Noodles 10.00 (sku 111) and rice 8.00 (sku 121); set meal 21: one staple of the two, 15.00 in the set. */
    private static final String CONFIG = "{\"modifyTime\":1,\"menuConfigV2\":{\"version\":1,\"posMenuList\":[{\"posDishCateList\":["
            + "{\"id\":1,\"name\":\"hot\",\"type\":1,\"posDishSpuList\":["
            + "{\"id\":11,\"name\":\"noodles\",\"type\":1,\"status\":1,\"minCount\":1,\"unit\":\"bowl\",\"dishSkuList\":[{\"id\":111,\"no\":\"N1\",\"price\":1000}]},"
            + "{\"id\":12,\"name\":\"rice\",\"type\":1,\"status\":1,\"minCount\":1,\"unit\":\"bowl\",\"dishSkuList\":[{\"id\":121,\"no\":\"R1\",\"price\":800}]}],"
            + "\"posComboList\":[{\"id\":21,\"name\":\"set\",\"type\":3,\"status\":1,\"minCount\":1,\"comboGroupList\":["
            + "{\"id\":31,\"name\":\"staple\",\"type\":2,\"amount\":1,\"comboSkuList\":["
            + "{\"skuId\":111,\"amount\":1,\"comboPrice\":1500},{\"skuId\":121,\"amount\":1,\"comboPrice\":1500}]}]}]}]}]}}";

    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;
    private DishConsoleFragment console;

    /** The page is closed, so its console no longer answers later tests' carts. */
    @After
    public void closePage() {
        controller.pause().stop().destroy();
    }

    /** Job: picking the set opens the combo panel; noodles chosen and confirmed orders the set at 15.00. */
    @Test
    public void chosenComboIsOrdered() {
        ShoppingCartPresenter cart = openCart();
        cart.selectDish(21);
        shadowOf(Looper.getMainLooper()).idle();
        View panel = activity.findViewById(R.id.v2_dish_console_dish_combo_view);
        assertEquals(View.VISIBLE, panel.getVisibility());

        View ensure = panel.findViewById(R.id.v2_dish_combo_ensure_bt);
        ensure.performClick(); // no staple chosen yet
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, OrderCalculatorImpl.getInstance().calculateCurrentOrder().getAmount());

        panel.findViewById(R.id.v2_dish_combo_select_recycler_item_layout).performClick(); // noodles
        ensure.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1500, OrderCalculatorImpl.getInstance().calculateCurrentOrder().getAmount());
    }

    /** The snack cashier page with its dish console shown; the cart's callbacks go to the console, as the cashier page joins them. */
    private ShoppingCartPresenter openCart() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        TimeTools.initTime(app);
        Logger2.addPrinter((level, tag, message, t) -> { });
        Framework.getInstance().createBuilder().withConfig(new Gson().fromJson(CONFIG, EnvDataTO.class),
                ConfigPreferences.getPosConfig(app));
        DataCenter.getInstance().resetOrder(BusinessTypeEnum.SNACK);
        CartStateManager.setBusinessType(CartStateManager.SNACK);
        CartStateManager.setCashierState(CartStateManager.ORDERING);
        console = DishConsoleFragment.newInstance();
        ShoppingCartPresenter cart = new ShoppingCartPresenter(view(ShoppingCartContract.CartView.class), console);
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
        console.onPresenterAttached(cart);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, console).commitNow();
        return cart;
    }

    private static <T> T view(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(DishConsoleComboTest.class.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            Class<?> returns = method.getReturnType();
            return returns == boolean.class ? (Object) false : returns == int.class ? (Object) 0 : null;
        }));
    }
}
