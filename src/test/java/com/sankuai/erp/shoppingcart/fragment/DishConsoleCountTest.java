/*
 * Drives the dish console's count and weight panels through their keypads and reads the result
 * back from the order calculator. openConsoleOn loads a two-dish menu into the framework, resets a
 * snack order, picks one dish through a presenter whose view and callback are inert proxies, then
 * shows the console in a fresh activity. Each test opens its panel through a console method, types
 * on the keypad grid, confirms, and checks the order's amount. The activity is destroyed after
 * each test.
 */
package com.sankuai.erp.shoppingcart.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;

import com.google.gson.Gson;
import com.sankuai.erp.android.tools.TimeTools;
import com.sankuai.erp.component.configcenter.to.EnvDataTO;
import com.sankuai.erp.component.configdownload.util.ConfigPreferences;
import com.sankuai.erp.framework.Framework;
import com.sankuai.erp.framework.business.DataCenter;
import com.sankuai.erp.framework.business.UseCaseRegistry;
import com.sankuai.erp.framework.business.calculate.OrderCalculatorImpl;
import com.sankuai.erp.framework.business.export.usercase.DishSpecService;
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
 * The dish console's count and weight panels (DishConsoleFragment, opened from the cart for the
 * selected dish): the value typed on the panel's keypad and confirmed becomes the dish's count or
 * weight in the order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w1280dp-h800dp-land-mdpi")
public class DishConsoleCountTest {
    /** Noodles 10.00 a bowl (spu 11); prawns 20.00 a kilogram, weighed (spu 13). */
    private static final String CONFIG = "{\"modifyTime\":1,\"menuConfigV2\":{\"version\":1,\"posMenuList\":[{\"posDishCateList\":["
            + "{\"id\":1,\"name\":\"hot\",\"type\":1,\"posDishSpuList\":["
            + "{\"id\":11,\"name\":\"noodles\",\"type\":1,\"status\":1,\"minCount\":1,\"unit\":\"bowl\",\"dishSkuList\":[{\"id\":111,\"no\":\"N1\",\"price\":1000}]},"
            + "{\"id\":13,\"name\":\"prawns\",\"type\":1,\"status\":1,\"canWeigh\":true,\"unit\":\"kg\",\"dishSkuList\":[{\"id\":131,\"no\":\"P1\",\"price\":2000}]}]}]}]}}";

    /**
     * Kept so closePage can destroy the activity that openConsoleOn built.
     */
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;
    private DishConsoleFragment console;

    /** The page is closed, so its console no longer answers later tests' carts. */
    @After
    public void closePage() {
        controller.pause().stop().destroy();
    }

    /** Job: the count panel opens on the selected dish; 3 typed and confirmed makes three bowls. */
    @Test
    public void countTypedOnTheConsoleIsOrdered() {
        openConsoleOn(11);
        console.onCancel(); // the cart's count button
        // Runs the panel switch posted to the main looper, so the panel is visible before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();

        View panel = activity.findViewById(R.id.v2_dish_console_dish_count_view);
        assertEquals(View.VISIBLE, panel.getVisibility());
        GridView keys = panel.findViewById(R.id.common_number_input_view_gv);
        // performItemClick takes the key's grid index as both position and id.
        keys.performItemClick(null, 2, 2); // "3"
        panel.findViewById(R.id.v2_dish_count_bottom_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Three bowls at 1000 each: 3 × 1000 = 3000, in the same hundredths the menu prices use.
        assertEquals(3000, OrderCalculatorImpl.getInstance().calculateCurrentOrder().getAmount());
    }

    /** The weight panel of a weighed dish without a scale: 1.5 typed and confirmed is 1.5 kg. */
    @Test
    public void weightTypedOnTheConsoleIsOrdered() {
        openConsoleOn(13);
        console.onConfirm(); // the cart's weight button
        shadowOf(Looper.getMainLooper()).idle();

        View panel = activity.findViewById(R.id.v2_dish_console_dish_weight_view);
        assertEquals(View.VISIBLE, panel.getVisibility());
        GridView keys = panel.findViewById(R.id.common_number_input_view_gv);
        for (int key : new int[] {0, 9, 4}) { // "1", ".", "5"
            keys.performItemClick(null, key, key);
        }
        panel.findViewById(R.id.v2_dish_weight_bottom_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // 1.5 kg at 2000 a kilogram: 1.5 × 2000 = 3000.
        assertEquals(3000, OrderCalculatorImpl.getInstance().calculateCurrentOrder().getAmount());
    }

    /** The snack cashier page with one dish picked and selected, and its dish console shown. */
    private void openConsoleOn(int spuId) {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        TimeTools.initTime(app);
        Logger2.addPrinter((level, tag, message, t) -> { });
        // The menu must be in the framework before the presenter is made and a dish is picked by
        // spu id.
        Framework.getInstance().createBuilder().withConfig(new Gson().fromJson(CONFIG, EnvDataTO.class),
                ConfigPreferences.getPosConfig(app));
        // A fresh snack order each time, so the amount checked holds only this test's dish.
        DataCenter.getInstance().resetOrder(BusinessTypeEnum.SNACK);
        CartStateManager.setBusinessType(CartStateManager.SNACK);
        CartStateManager.setCashierState(CartStateManager.ORDERING);
        ShoppingCartPresenter cart = new ShoppingCartPresenter(view(ShoppingCartContract.CartView.class),
                view(ShoppingCartContract.CartCallback.class));
        DishSpecService dishes = UseCaseRegistry.getUseCase(DishSpecService.class);
        // The spu id refers to CONFIG: 11 is the noodles, 13 the prawns.
        cart.selectDish(spuId);
        // Makes the first item DishSpecService lists the cart's current one, the selected dish the
        // panels open on.
        cart.setOrder(dishes.listItems().get(0));

        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
        console = DishConsoleFragment.newInstance();
        // The presenter is attached before the fragment is added, so it is in place when the
        // console's view is created.
        console.onPresenterAttached(cart);
        // commitNow adds the console synchronously, so its panels can be found on the activity
        // right away.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, console).commitNow();
    }

    private static <T> T view(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(DishConsoleCountTest.class.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            Class<?> returns = method.getReturnType();
            // Boolean methods answer false, int methods 0, and all others null; a method returning
            // any other primitive type would throw NullPointerException on unboxing the null.
            return returns == boolean.class ? (Object) false : returns == int.class ? (Object) 0 : null;
        }));
    }
}
