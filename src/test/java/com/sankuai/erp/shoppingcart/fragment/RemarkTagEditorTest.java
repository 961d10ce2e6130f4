/*
 * Builds a snack order with one bowl of noodles picked and selected on a presenter whose views
 * answer nothing, mounts the dish console on that presenter, opens its remark panel, types into
 * the custom tag's editor and confirms, then polls until the selected dish carries the remark. The
 * framework config, the DataCenter order and CartStateManager are process-wide state, so the test
 * sets them before building the presenter. The controller field is the only state shared with the
 * after-method.
 */
package com.sankuai.erp.shoppingcart.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.text.TextUtils;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sankuai.erp.android.tools.TimeTools;
import com.sankuai.erp.component.configcenter.to.EnvDataTO;
import com.sankuai.erp.component.configdownload.util.ConfigPreferences;
import com.sankuai.erp.framework.Framework;
import com.sankuai.erp.framework.business.DataCenter;
import com.sankuai.erp.framework.business.UseCaseRegistry;
import com.sankuai.erp.framework.business.export.usercase.DishSpecService;
import com.sankuai.erp.framework.enums.BusinessTypeEnum;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.config.AppContext;
import com.sankuai.erp.shoppingcart.CartStateManager;
import com.sankuai.erp.shoppingcart.R;
import com.sankuai.erp.shoppingcart.ShoppingCartContract;
import com.sankuai.erp.shoppingcart.presenter.ShoppingCartPresenter;
import com.sankuai.erp.widget.tag.TagItemView;

import org.junit.After;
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
 * The tag editor (widget TagItemView with its TagEditDialog) on the dish console's remark panel:
 * the 自定义 tag opens the editor, the text typed there (commas become spaces) is confirmed, and
 * it becomes the selected dish's remark.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w1280dp-h800dp-land-mdpi")
public class RemarkTagEditorTest {
    /** Noodles 10.00 a bowl (spu 11). */
    private static final String CONFIG = "{\"modifyTime\":1,\"menuConfigV2\":{\"version\":1,\"posMenuList\":[{\"posDishCateList\":["
            + "{\"id\":1,\"name\":\"hot\",\"type\":1,\"posDishSpuList\":["
            + "{\"id\":11,\"name\":\"noodles\",\"type\":1,\"status\":1,\"minCount\":1,\"unit\":\"bowl\",\"dishSkuList\":[{\"id\":111,\"no\":\"N1\",\"price\":1000}]}]}]}]}}";

    /**
     * A field rather than a local, so the after-method can still destroy the activity when an
     * assertion fails midway.
     */
    private ActivityController<FragmentActivity> controller;

    /** The page is closed, so its console no longer answers later tests' carts. */
    @After
    public void closePage() {
        controller.pause().stop().destroy();
    }

    /** Job: 自定义 opens the editor; "少盐,不要葱" confirmed is the dish's remark "少盐 不要葱". */
    @Test
    public void customTagTypedIsTheDishRemark() {
        // The Application context, the clock and a log printer that drops every line are set up
        // before the framework builder, which is handed this application's POS config.
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        TimeTools.initTime(app);
        Logger2.addPrinter((level, tag, message, t) -> { });
        Framework.getInstance().createBuilder().withConfig(new Gson().fromJson(CONFIG, EnvDataTO.class),
                ConfigPreferences.getPosConfig(app));
        // A fresh snack order each run, since DataCenter is a singleton that outlives a single
        // test.
        DataCenter.getInstance().resetOrder(BusinessTypeEnum.SNACK);
        CartStateManager.setBusinessType(CartStateManager.SNACK);
        CartStateManager.setCashierState(CartStateManager.ORDERING);
        // Both views are proxies, so the presenter's calls to its cart page and console go
        // nowhere.
        ShoppingCartPresenter cart = new ShoppingCartPresenter(view(ShoppingCartContract.CartView.class),
                view(ShoppingCartContract.CartCallback.class));
        DishSpecService dishes = UseCaseRegistry.getUseCase(DishSpecService.class);
        // Picking spu 11 adds one line to the empty order, and setOrder selects that line, the
        // dish the remark is written to.
        cart.selectDish(11);
        cart.setOrder(dishes.listItems().get(0));

        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        DishConsoleFragment console = DishConsoleFragment.newInstance();
        // The presenter is attached before the commit that creates the console's views.
        console.onPresenterAttached(cart);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, console).commitNow();
        console.onRefresh(); // the cart's remark button
        // Runs the work the console posted to the main looper, so the remark panel is in the
        // hierarchy before it is searched.
        shadowOf(Looper.getMainLooper()).idle();

        View panel = activity.findViewById(R.id.v2_dish_console_dish_remark_view);
        TagItemView custom = customTag(panel);
        assertNotNull("no 自定义 tag on the remark panel", custom);
        // The click goes to the tag's inner container, not to the TagItemView itself.
        custom.findViewById(com.sankuai.erp.widget.R.id.ll_tag_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog editor = ShadowDialog.getLatestDialog();
        assertNotNull("the tag editor did not open", editor);
        ((EditText) editor.findViewById(com.sankuai.erp.widget.R.id.et_content)).setText("少盐,不要葱");
        // The confirm button is found by its visible text anywhere under the dialog's decor view.
        find(editor.getWindow().getDecorView(), "确定").performClick();
        // The typed remark goes to the text audit first; without an answer it is saved anyway.
        for (int i = 0; i < 500 && TextUtils.isEmpty(dishes.listItems().get(0).getComment()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
        assertEquals("少盐 不要葱", dishes.listItems().get(0).getComment());
    }

    /**
     * Depth-first search returning the first TagItemView whose label equals CUSTOM_TAG_LABEL; a
     * TagItemView with another label yields null without its own children being searched.
     */
    private static TagItemView customTag(View view) {
        if (view instanceof TagItemView) {
            TextView text = view.findViewById(com.sankuai.erp.widget.R.id.tv_tag_text);
            // contentEquals compares characters, so styled text held as a Spanned still matches.
            return text != null && TagItemView.CUSTOM_TAG_LABEL.contentEquals(text.getText()) ? (TagItemView) view : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TagItemView found = customTag(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Same depth-first walk, but matches any TextView by its text, buttons included, since Button
     * extends TextView.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            // The interrupt flag is restored; the polling loop itself keeps going.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Answers every interface call with false for boolean, 0 for int and null otherwise.
     */
    private static <T> T view(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(RemarkTagEditorTest.class.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            Class<?> returns = method.getReturnType();
            // The casts to Object give the nested conditional an Object type, so the final null is
            // returned as is instead of being unboxed, which would throw.
            return returns == boolean.class ? (Object) false : returns == int.class ? (Object) 0 : null;
        }));
    }
}
