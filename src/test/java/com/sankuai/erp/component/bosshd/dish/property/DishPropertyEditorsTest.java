/*
 * Drives two dish property dialogs inside a bare FragmentActivity that is built fresh before each
 * test, after BossHdStandIn.start() has run. Each test fills a fragment with buildItems, shows it
 * through showIfPermitted, then drains the main looper so the dialog is on screen before its list
 * is checked. The spec test also clicks save and reads what the fragment passed to its callback
 * through the shared handedBack field. The activity is taken down after each test.
 */
package com.sankuai.erp.component.bosshd.dish.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.sankuai.erp.component.bosshd.BossHdStandIn;
import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.TextToastShadow;
import com.sankuai.erp.component.bosshd.dish.bean.DishSkuV2;
import com.sankuai.erp.component.bosshd.dish.bean.attr.DishAttrV2;
import com.sankuai.erp.component.bosshd.dish.property.spec.AddOrEditSpecFragment;
import com.sankuai.erp.component.bosshd.dish.property.taste.AddOrEditTasteFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Specs and tastes of a dish: the dish dialog's spec editor and taste editor open on the dish's
 * own specs and tastes, and the spec editor hands the checked specs back to the dish on save.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.sankuai.erp.component.bosshd.sandbox", shadows = TextToastShadow.class)
public class DishPropertyEditorsTest {
    /**
     * Kept so tearDown can walk the activity through pause, stop and destroy.
     */
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity dishDialogHost;
    /**
     * Set by the spec fragment's callback and read by the test after the looper drains. It stays
     * null if save never calls back, and the size() call on the cast list would then throw.
     */
    private volatile Object handedBack;

    @Before
    public void setUp() throws Exception {
        BossHdStandIn.start();
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        dishDialogHost = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    @Test
    public void specEditorHandsCheckedSpecsBack() {
        AddOrEditSpecFragment specs = new AddOrEditSpecFragment();
        // The flag argument is ignored; only the handed-back object is kept.
        specs.setCallback((flag, obj) -> handedBack = obj);
        specs.buildItems(new ArrayList<>(Arrays.asList(sku("大份", 3800), sku("小份", 2800))));
        specs.showIfPermitted(dishDialogHost.getSupportFragmentManager());
        // Showing a dialog fragment is queued on the main looper, so idling it here is what makes
        // getDialog() non-null and showing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(specs.getDialog().isShowing());
        // This checks for at least two rows rather than exactly two, so extra rows in the list do
        // not fail it.
        assertTrue("both specs listed", specs.mLeftRv.getAdapter().getItemCount() >= 2);

        specs.getDialog().findViewById(R.id.bt_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        @SuppressWarnings("unchecked")
        List<DishSkuV2> back = (List<DishSkuV2>) handedBack;
        assertEquals(2, back.size());
        // The second spec is built without a member price, so 2800 here is its price carried over
        // on save. The spec priced 2800 with a null member price comes back with member price
        // 2800.
        assertEquals(Integer.valueOf(2800), back.get(1).memberPrice);
    }

    @Test
    public void tasteEditorOpensOnTheDishsTastes() {
        DishAttrV2 spicy = new DishAttrV2();
        spicy.name = "辣度";
        // No callback is set here; this test checks only that the editor opens on the given taste.
        AddOrEditTasteFragment tastes = new AddOrEditTasteFragment();
        tastes.buildItems(new ArrayList<>(Arrays.asList(spicy)));
        tastes.showIfPermitted(dishDialogHost.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tastes.getDialog().isShowing());
        assertTrue("the taste listed", tastes.mLeftRv.getAdapter().getItemCount() >= 1);
    }

    /**
     * Leaves memberPrice unset, so any member price seen after saving was filled in by the save
     * step.
     */
    private static DishSkuV2 sku(String spec, int price) {
        DishSkuV2 sku = new DishSkuV2();
        sku.spec = spec;
        sku.price = price;
        return sku;
    }
}
