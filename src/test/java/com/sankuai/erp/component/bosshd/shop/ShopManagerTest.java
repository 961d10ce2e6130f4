package com.sankuai.erp.component.bosshd.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.erp.component.bosshd.BossHdStandIn;
import com.sankuai.erp.component.bosshd.TextToastShadow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Shop management: the page opens on its menu, whose entries open the table manager, the shop
 * info page and the unbind page of the sign-in part.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.sankuai.erp.component.bosshd.sandbox", shadows = TextToastShadow.class)
public class ShopManagerTest {

    @Before
    public void setUp() throws Exception {
        BossHdStandIn.start();
    }

    @Test
    public void menuOpensItsPages() {
        ActivityController<ShopManagerActivity> opened = Robolectric.buildActivity(ShopManagerActivity.class).setup().visible();
        ShopManagerActivity page = opened.get();
        // Drains the main looper so work the page posted while opening has run before the menu is
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.isFinishing());
        // Pairs of label text and expected target class name. The unbind label is a literal
        // string, the shop info label comes from resources, and both targets are compared by name
        // only.
        String[][] entries = {
                {"解绑/转让门店", "com.sankuai.erp.bind.unbind.UnBindPoiActivity"},
                {page.getString(com.sankuai.erp.component.bosshd.R.string.bosshd_shop_md),
                        "com.sankuai.erp.component.bosshd.shop.info.ShopInfoActivity"},
        };
        for (String[] entry : entries) {
            // Searches the whole window depth-first, so a label shown twice resolves to its first
            // hit.
            View item = find(page.getWindow().getDecorView(), entry[0]);
            assertNotNull(entry[0] + " not on the menu", item);
            // The label itself may not take clicks; this climbs parents until it reaches a
            // clickable view or a parent that is not a View.
            while (!item.isClickable() && item.getParent() instanceof View) {
                item = (View) item.getParent();
            }
            item.performClick();
            // getNextStartedActivity removes the intent it returns, so each entry sees only what
            // its own click started; null means the click started nothing.
            Intent next = shadowOf(page).getNextStartedActivity();
            assertNotNull(entry[0], next);
            assertEquals(entry[1], next.getComponent().getClassName());
        }
        opened.pause().stop().destroy();
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given string;
     * contentEquals compares against the CharSequence, so styled text also matches. It returns
     * null when nothing matches.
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
