/*
 * Covers a temporary dish from button press to cart line, using the local server that
 * AppLocalServerSupport provides through post and idleUntil. A kitchen printer is first posted to
 * that server. The clock, EventManager, menu and a new snack order are then set up, and a real
 * Activity is built to host dialogs. A receiver plays the cart page: on "clicked_add_temp_dish" it
 * opens TempDishDialog on the cart's blank dish and saves the result back into the cart. The test
 * presses the menu presenter's button, fills in the name, types the price on the keypad popup,
 * waits for the printer spinner and saves. It runs this twice, the second time with a leading 0.
 */
package com.sankuai.erp.dish.tempdish.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sankuai.erp.android.tools.TimeTools;
import com.sankuai.erp.cashier.R;
import com.sankuai.erp.component.AppLocalServerSupport;
import com.sankuai.erp.component.configcenter.to.EnvDataTO;
import com.sankuai.erp.component.configdownload.util.ConfigPreferences;
import com.sankuai.erp.dish.presenter.DefaultDishMenuPresenter;
import com.sankuai.erp.dish.presenter.DishMenuContract;
import com.sankuai.erp.framework.Framework;
import com.sankuai.erp.framework.business.DataCenter;
import com.sankuai.erp.framework.business.UseCaseRegistry;
import com.sankuai.erp.framework.business.export.bean.DishEditor;
import com.sankuai.erp.framework.business.export.bean.DishInfo;
import com.sankuai.erp.framework.business.export.usercase.DishSpecService;
import com.sankuai.erp.framework.enums.BusinessTypeEnum;
import com.sankuai.erp.platform2.util.EventManager;
import com.sankuai.erp.shoppingcart.ShoppingCartContract;
import com.sankuai.erp.shoppingcart.presenter.ShoppingCartPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;

/**
 * A temporary dish (临时菜): the menu's button is heard by the cart (ShoppingCartFragment:
 * "clicked_add_temp_dish" opens TempDishDialog on the presenter's blank dish), the dish is named,
 * priced on the dialog's keypad, given a kitchen printer from the local server, and saved into the
 * cart.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TempDishTest extends AppLocalServerSupport {
    /** Noodles 10.00 (spu 11). */
    private static final String CONFIG = "{\"modifyTime\":1,\"menuConfigV2\":{\"version\":1,\"posMenuList\":[{\"posDishCateList\":["
            + "{\"id\":1,\"name\":\"hot\",\"type\":1,\"posDishSpuList\":["
            + "{\"id\":11,\"name\":\"noodles\",\"type\":1,\"status\":1,\"minCount\":1,\"unit\":\"bowl\",\"dishSkuList\":[{\"id\":111,\"no\":\"N1\",\"price\":1000}]}]}]}]}}";

    @Test
    public void tempDishIsPricedAndSaved() throws Exception {
        // The printer must exist on the local server before the dialog loads printers, because the
        // test later waits for the printer spinner.
        post("/print/config/add", "{\"name\":\"后厨1\",\"cate\":2}");
        Application app = RuntimeEnvironment.getApplication();
        TimeTools.initTime(app);
        EventManager.getInstance(app);
        Framework.getInstance().createBuilder().withConfig(new Gson().fromJson(CONFIG, EnvDataTO.class),
                ConfigPreferences.getPosConfig(app));
        DataCenter.getInstance().resetOrder(BusinessTypeEnum.SNACK);
        // A resumed activity gives the dialog a window. The finally block tears it down.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        try {
            ShoppingCartPresenter cart = new ShoppingCartPresenter(view(ShoppingCartContract.CartView.class),
                    view(ShoppingCartContract.CartCallback.class));
            // The cart page hears the menu's button as ShoppingCartFragment does (showOrderInfo).
            BroadcastReceiver cartPage = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Each broadcast takes a new blank DishEditor from the cart.
                    DishEditor blank = cart.getOrderInfo();
                    // The dialog is built on the activity, since an Android dialog needs an
                    // activity context to show.
                    new TempDishDialog(controller.get()).setListener(new TempDishDialog.TempDishDialogListener() {
                        @Override
                        public void onRemarkShow() {
                        }

                        @Override
                        public void onRemarkHide() {
                        }

                        @Override
                        public void onSave(DishEditor dish) {
                            // Handing the edited dish back to the cart is what puts it into
                            // DishSpecService.
                            cart.setOrderInfo(dish);
                        }
                    }).setData(blank).show();
                }
            };
            // The receiver is registered before the button press and unregistered after the last
            // check.
            EventManager.requireInstance().register(cartPage, "clicked_add_temp_dish");
            DishMenuContract.DishMenuPresenter menu = new DefaultDishMenuPresenter(view(DishMenuContract.DishMenuView.class));
            // The button only sends the broadcast. The idle that follows delivers it, and the
            // receiver opens the dialog.
            menu.onAddTempDishClicked();
            shadowOf(Looper.getMainLooper()).idle();

            // The latest dialog is the one the receiver just showed.
            TempDishDialog dialog = (TempDishDialog) ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.et_dish_name)).setText("酸辣汤");
            // Tapping the price opens the keypad as a popup window, and the idle lets it appear.
            dialog.findViewById(R.id.tv_price).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The keypad is the content of the most recent popup window.
            View keypad = shadowOf(app).getLatestPopupWindow().getContentView();
            key(keypad, "1").performClick();
            key(keypad, "2").performClick();
            // Keys 1 then 2 show "12".
            assertEquals("12", ((TextView) dialog.findViewById(R.id.tv_price)).getText().toString());
            // Save is pressed only after the printer spinner shows, which depends on the printer
            // list coming back from the local server.
            idleUntil(() -> dialog.findViewById(R.id.spinner_print).getVisibility() == View.VISIBLE);

            dialog.findViewById(R.id.tv_save).performClick();
            // Saving dismisses the dialog.
            assertFalse(dialog.isShowing());
            DishSpecService dishes = UseCaseRegistry.getUseCase(DishSpecService.class);
            assertEquals(1, dishes.countItems());
            DishInfo saved = dishes.listItems().get(0);
            assertEquals("酸辣汤", saved.getName());
            // The "12" shown on the keypad is stored as 1200.
            assertEquals(1200, saved.getOriginalPrice());

            // A digit after a lone 0 carries the price with the shown text.
            menu.onAddTempDishClicked();
            shadowOf(Looper.getMainLooper()).idle();
            TempDishDialog second = (TempDishDialog) ShadowDialog.getLatestDialog();
            ((EditText) second.findViewById(R.id.et_dish_name)).setText("米饭");
            second.findViewById(R.id.tv_price).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            keypad = shadowOf(app).getLatestPopupWindow().getContentView();
            // Pressing 0 and then 5 shows "5": the lone zero is replaced, not kept as "05".
            key(keypad, "0").performClick();
            key(keypad, "5").performClick();
            assertEquals("5", ((TextView) second.findViewById(R.id.tv_price)).getText().toString());
            idleUntil(() -> second.findViewById(R.id.spinner_print).getVisibility() == View.VISIBLE);
            second.findViewById(R.id.tv_save).performClick();
            // Two cart lines now, and the new one is at index 1.
            assertEquals(2, dishes.countItems());
            // The "5" shown is stored as 500.
            assertEquals(500, dishes.listItems().get(1).getOriginalPrice());
            EventManager.requireInstance().unregister(cartPage);
        } finally {
            // Runs even when an assertion fails, so the activity is always paused, stopped and
            // destroyed.
            controller.pause().stop().destroy();
        }
    }

    /** The keypad's key showing the given text. */
    private static View key(View root, String text) {
        // Searches depth first and stops at the first TextView whose text equals the given string.
        // contentEquals compares the string with the view's CharSequence directly. The TextView's
        // parent is returned, and that parent is what the test clicks.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (View) root.getParent();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = key(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Returns null when no view in this subtree shows the text.
        return null;
    }

    /**
     * Same stub as in the menu tests: false for boolean methods, 0 for int methods, null for
     * everything else.
     */
    private static <T> T view(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(TempDishTest.class.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            Class<?> returns = method.getReturnType();
            return returns == boolean.class ? (Object) false : returns == int.class ? (Object) 0 : null;
        }));
    }
}
