/*
 * Builds the settings page through ComponentCenter from its group and route, adds it to a plain
 * FragmentActivity, and taps its entries by their visible labels. find walks the view tree for a
 * matching TextView. open climbs from that TextView to a clickable ancestor, clicks it, and
 * returns the Intent Robolectric recorded as started. That Intent is then used to build the combo
 * activity, so the combo page opens with whatever the settings page put in it. Both activities are
 * torn down at the end of the test body, since the class has no @After.
 */
package com.sankuai.erp.component.bosshd.dish.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.erp.component.bosshd.BossHdStandIn;
import com.sankuai.erp.component.bosshd.TextToastShadow;
import com.sankuai.erp.component.bosshd.dish.DishComboActivity;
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
 * Dishes from the settings screen: its page (route BossHdDishMenuPage) opens the dish manager and
 * the side-dish and combo page; combos are only shown on the POS (no editor), so that page opens
 * on its title alone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = TextToastShadow.class,
        instrumentedPackages = "com.sankuai.erp.component.bosshd.sandbox")
public class DishMenuPageTest {

    @Before
    public void setUp() throws Exception {
        BossHdStandIn.start();
    }

    @Test
    public void entriesOpenTheDishManagerAndTheComboPage() {
        // visible() attaches the window so the added fragment is laid out and its views can be
        // searched.
        ActivityController<FragmentActivity> settings = Robolectric.buildActivity(FragmentActivity.class).setup().visible();
        Fragment page = ComponentCenter.createV4Fragment(CcpData.builder()
                .group("com.sankuai.erp.component.bosshd").path("BossHdDishMenuPage").build());
        // commitNow attaches the fragment synchronously, so page.getView() is available right
        // after.
        settings.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // The dish manager is compared by its class name string, so this test holds no reference
        // to that activity class.
        assertEquals("com.sankuai.erp.component.bosshd.dish.DishManagerActivity", open(settings.get(), page, "菜品管理").getComponent().getClassName());
        Intent combos = open(settings.get(), page, "配菜和套餐");
        assertEquals(DishComboActivity.class.getName(), combos.getComponent().getClassName());

        // Built from the captured Intent rather than a fresh one, so the page sees the extras the
        // settings entry supplied.
        ActivityController<DishComboActivity> combo = Robolectric.buildActivity(DishComboActivity.class, combos).setup().visible();
        assertNotNull("combo page has no title", find(combo.get().getWindow().getDecorView(), "套餐"));
        combo.pause().stop().destroy();
        settings.pause().stop().destroy();
    }

    /**
     * Fails with the entry label in the message when the label is missing or the click starts no
     * activity.
     */
    private static Intent open(FragmentActivity settings, Fragment page, String entry) {
        View item = find(page.getView(), entry);
        assertNotNull(entry + " not on the page", item);
        // A label is often a plain TextView inside a clickable row, so this climbs until it finds
        // a clickable view. The loop stops at the root, whose parent is not a View.
        while (!item.isClickable() && item.getParent() instanceof View) {
            item = (View) item.getParent();
        }
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records a started activity's Intent instead of launching it; this reads it
        // back, or gives null when nothing was started.
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertNotNull(entry + " opened nothing", next);
        return next;
    }

    /**
     * Searches depth first in child order and returns the first TextView whose text equals the
     * label, or null. contentEquals compares characters, so a styled CharSequence still matches.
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
}
