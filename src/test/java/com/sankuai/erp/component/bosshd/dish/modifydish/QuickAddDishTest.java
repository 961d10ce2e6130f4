/*
 * Asks ComponentCenter for the dialog registered as BossHdDishAddOpCCP in the bosshd component,
 * passes it a category id and name in its arguments, shows it in a Robolectric activity, and
 * checks that it is a SimpleAddDishDialogFragment whose category row shows the name passed in.
 */
package com.sankuai.erp.component.bosshd.dish.modifydish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.sankuai.erp.component.bosshd.BossHdStandIn;
import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.TextToastShadow;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Quick add from the till's menu: the menu asks the back office's route for its add-dish dialog
 * with the category it shows, and the dialog opens as a new dish of that category.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = TextToastShadow.class,
        instrumentedPackages = "com.sankuai.erp.component.bosshd.sandbox")
public class QuickAddDishTest {

    @Before
    public void setUp() throws Exception {
        // Started before each test, as in the other dish tests.
        BossHdStandIn.start();
    }

    @Test
    public void menuOpensAddDishForItsCategory() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity menu = controller.get();
        DialogFragment dialog = ComponentCenter.createV4DialogFragment(CcpData.builder()
                .componentName("com.sankuai.erp.component.bosshd")
                .ccpName("BossHdDishAddOpCCP")
                .build());
        // The category goes in through arguments set before show, as the id 1001 and the name 热菜.
        Bundle args = new Bundle();
        args.putInt("categoryId", 1001);
        args.putString("categoryName", "热菜");
        dialog.setArguments(args);
        dialog.show(menu.getSupportFragmentManager(), DialogFragment.class.getName());
        // Idling the main looper runs the fragment transaction, so the dialog is showing when
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        // The class name is the failure message, showing what the route returned instead.
        assertTrue(dialog.getClass().getName(), dialog instanceof SimpleAddDishDialogFragment);
        assertTrue(dialog.getDialog().isShowing());
        TextView category = dialog.getDialog().findViewById(R.id.bosshd_dish_cat_value);
        assertEquals("热菜", category.getText().toString());
        // Dismissed and the activity torn down so nothing outlives the test.
        dialog.dismiss();
        controller.pause().stop().destroy();
    }
}
