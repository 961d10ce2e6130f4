/*
 * Checks the dish dialogs that other components open by route name: adding a category, deleting a
 * dish after a confirmation, and editing a dish. show() creates each dialog through
 * ComponentCenter on a bare FragmentActivity. Results are then read back with category() and
 * dish(), which search a fresh category listing. Between tests the static double-tap time in
 * ClickUtils is cleared by reflection, so a new test's early taps are not swallowed.
 */
package com.sankuai.erp.component.bosshd.dish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.sankuai.erp.component.bosshd.BossHdStandIn;
import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.TextToastShadow;
import com.sankuai.erp.component.bosshd.common.util.ClickUtils;
import com.sankuai.erp.component.bosshd.dish.bean.DishCateV2;
import com.sankuai.erp.component.bosshd.dish.bean.DishSpuV2;
import com.sankuai.erp.component.bosshd.dish.bean.modify.DishSpuReqV2TO;
import com.sankuai.erp.component.bosshd.dish.modifydish.ModifyDishDialogFragment;
import com.sankuai.erp.component.bosshd.netclient.ApiClient;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * The back office's dialogs that the till's menu opens by route: a category added on the
 * add-category dialog (BossHdDishCatAddOpCCP), and a dish deleted from the dish's long-press dialog
 * (BossHdDishOpCCP) after its confirmation, each seen in the back office's menu; "modify" there
 * opens the dish dialog on the dish, against the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = TextToastShadow.class,
        instrumentedPackages = "com.sankuai.erp.component.bosshd.sandbox")
public class MenuDialogsTest {
    /**
     * A fresh host activity is built for each test and destroyed in tearDown.
     */
    private ActivityController<FragmentActivity> controller;

    @Before
    public void setUp() throws Exception {
        BossHdStandIn.start();
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
    }

    @After
    public void tearDown() throws Exception {
        controller.pause().stop().destroy();
        // The dialogs' double-tap guard keeps the time of the last tap; the clock starts again
        // with the next test, so the guard starts again too.
        Field lastClick = ClickUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        // The field is static, so it is set with a null target; zero makes the next test's first
        // tap count.
        lastClick.setLong(null, 0);
    }

    @Test
    public void categoryIsAddedOnTheAddCategoryDialog() throws Exception {
        DialogFragment dialog = show("BossHdDishCatAddOpCCP", new Bundle());
        ((EditText) dialog.getDialog().findViewById(R.id.et_dish_category_edit_name_title)).setText("小吃");
        dialog.getDialog().findViewById(R.id.btn_positive).performClick();
        // The add completes asynchronously, so the listing is polled until the name shows up.
        BossHdStandIn.await(() -> category("小吃") != null);
        assertTrue(category("小吃") != null);
        dialog.dismissAllowingStateLoss();
    }

    @Test
    public void dishIsDeletedFromItsLongPressDialog() throws Exception {
        // The test adds its own dish under 热菜 through the API first, so the delete removes that
        // dish and no other.
        DishSpuReqV2TO req = new DishSpuReqV2TO();
        req.dishSpu = new DishSpuV2();
        req.dishSpu.name = "凉拌木耳";
        req.dishSpu.cateId = category("热菜").id;
        ApiClient.INSTANCE.getBossApi().addSingleDishV2(req).toBlocking().first();
        DishSpuV2 dish = dish("凉拌木耳");
        String name = dish.name;
        Bundle args = new Bundle();
        // The long-press dialog is given the dish by its id under the "dishId" argument.
        args.putInt("dishId", dish.id);
        DialogFragment dialog = show("BossHdDishOpCCP", args);
        Dialog menu = dialog.getDialog();
        // The dialog takes no tap within half a second of the last one (the clock starts near zero).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        menu.findViewById(R.id.tv_long_dish_dialog_delete).performClick();
        // The delete tap opens a confirmation dialog, so the test waits until the latest dialog is
        // no longer the long-press one.
        BossHdStandIn.await(() -> ShadowDialog.getLatestDialog() != menu);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // right_btn confirms the delete; the dish then has to disappear from the listing.
        confirm.findViewById(R.id.right_btn).performClick();
        BossHdStandIn.await(() -> dish(name) == null);
        assertNull(dish(name));
        confirm.dismiss();
        dialog.dismissAllowingStateLoss();
    }

    /** Job: "modify" on the long-press dialog opens the dish dialog on that dish; what is typed there is saved. */
    @Test
    public void modifyOpensTheDishDialogOnTheDish() throws Exception {
        DishSpuV2 tea = dish("柠檬茶");
        Bundle args = new Bundle();
        args.putInt("dishId", tea.id);
        DialogFragment menu = show("BossHdDishOpCCP", args);
        // Lets more than the half-second tap guard pass, as in the delete test, so the modify tap
        // is not ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        menu.getDialog().findViewById(R.id.tv_long_dish_dialog_modify).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Looks for the dish dialog that modify opened among the host activity's fragments; the
        // result is null if it did not open.
        ModifyDishDialogFragment edit = (ModifyDishDialogFragment) controller.get().getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof ModifyDishDialogFragment).findFirst().orElse(null);
        assertNotNull("the dish dialog did not open", edit);
        EditText name = edit.getDialog().findViewById(R.id.bosshd_dish_name_value);
        // The dialog fills its fields asynchronously, so the test waits for the name before typing
        // over it.
        BossHdStandIn.await(() -> "柠檬茶".equals(name.getText().toString()));
        assertEquals("柠檬茶", name.getText().toString());

        // 保存 with a new name and price typed and the dish taken off sale: the back office keeps them
        name.setText("冻柠茶");
        ((EditText) edit.getDialog().findViewById(R.id.bosshd_dish_sale_price_value)).setText("15");
        ((CheckBox) edit.getDialog().findViewById(R.id.bosshd_dish_on_sale_switch)).setChecked(false);
        // On this dialog btn_negative is the button that saves.
        edit.getDialog().findViewById(R.id.btn_negative).performClick();
        BossHdStandIn.await(() -> dish("冻柠茶") != null);
        // The price typed as 15 is stored in hundredths as 1500. Status 2 is what the switch
        // turned off is expected to save.
        assertEquals(1500, (int) dish("冻柠茶").dishSkus.get(0).price);
        assertEquals(2, dish("冻柠茶").status);
        edit.dismissAllowingStateLoss();
    }

    private DialogFragment show(String route, Bundle args) {
        // The dialog is created by component name and route, and its arguments are set before show
        // so they are there when it is created.
        DialogFragment dialog = ComponentCenter.createV4DialogFragment(CcpData.builder()
                .componentName("com.sankuai.erp.component.bosshd").ccpName(route).build());
        dialog.setArguments(args);
        dialog.show(controller.get().getSupportFragmentManager(), DialogFragment.class.getName());
        // Runs the show transaction so the dialog exists and can be checked as showing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(route, dialog.getDialog().isShowing());
        return dialog;
    }

    private static DishCateV2 category(String name) {
        // Returns the first category with that exact name from a blocking fetch, or null if none
        // matches.
        for (DishCateV2 cate : ApiClient.INSTANCE.getBossApi().getCategoryAll().toBlocking().first().getData()) {
            if (name.equals(cate.name)) {
                return cate;
            }
        }
        return null;
    }

    private static DishSpuV2 dish(String name) {
        for (DishCateV2 cate : ApiClient.INSTANCE.getBossApi().getCategoryAll().toBlocking().first().getData()) {
            // A category with a null dish list is treated as empty. The first dish with an equal
            // name, in category order, is returned, or null.
            for (DishSpuV2 dish : cate.dishSpus == null ? java.util.Collections.<DishSpuV2>emptyList() : cate.dishSpus) {
                if (name.equals(dish.name)) {
                    return dish;
                }
            }
        }
        return null;
    }
}
