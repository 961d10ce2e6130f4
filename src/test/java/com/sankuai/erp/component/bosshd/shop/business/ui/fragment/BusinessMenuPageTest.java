/*
 * Hosts the settings page fragment inside a bare FragmentActivity; the fragment is created through
 * ComponentCenter by group and path. For each of four entries, the test finds the label in the
 * fragment's views, climbs to the nearest clickable ancestor, clicks it, and checks the class of
 * the started activity. Entries are checked one after another on the same page.
 * getNextStartedActivity removes each recorded start as it reads it, so every click is matched
 * only against its own intent. The find helper does a depth-first search for a TextView whose text
 * equals a label.
 */
package com.sankuai.erp.component.bosshd.shop.business.ui.fragment;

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
 * Business settings from the settings screen: its page (route BossHdBusinessMenuPage) lists the
 * business settings, and each entry opens its own back-office page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = TextToastShadow.class,
        instrumentedPackages = "com.sankuai.erp.component.bosshd.sandbox")
public class BusinessMenuPageTest {

    @Before
    public void setUp() throws Exception {
        BossHdStandIn.start();
    }

    @Test
    public void eachEntryOpensItsPage() {
        ActivityController<FragmentActivity> settings = Robolectric.buildActivity(FragmentActivity.class).setup().visible();
        Fragment page = ComponentCenter.createV4Fragment(CcpData.builder()
                .group("com.sankuai.erp.component.bosshd").path("BossHdBusinessMenuPage").build());
        // commitNow adds the fragment synchronously, so its view exists when the label lookups
        // below run.
        settings.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Draining the main looper lets anything the fragment posted while building its view run
        // before the labels are searched.
        shadowOf(Looper.getMainLooper()).idle();
        // Each row pairs the visible label with the fully qualified class name that clicking it
        // must start.
        String[][] entries = {
                {"营业模式", "com.sankuai.erp.component.bosshd.shop.business.ui.BusinessSettingEditActivity"},
                {"抹零和尾数", "com.sankuai.erp.component.bosshd.shop.business.ui.BusinessOddmentActivity"},
                {"常用备注设置", "com.sankuai.erp.component.bosshd.shop.business.ui.BusinessRemarkActivity"},
                {"开台必点", "com.sankuai.erp.component.bosshd.shop.business.ui.OrderNecessaryDishActivity"},
        };
        for (String[] entry : entries) {
            View item = find(page.getView(), entry[0]);
            assertNotNull(entry[0] + " not on the page", item);
            // The matched TextView may not take clicks itself, so the loop walks up parents until
            // it finds a clickable view. If it reaches the top of the tree without one, the top
            // view is clicked instead.
            while (!item.isClickable() && item.getParent() instanceof View) {
                item = (View) item.getParent();
            }
            item.performClick();
            // Drained so navigation posted by the click has run before the started intent is read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(settings.get()).getNextStartedActivity();
            assertNotNull(entry[0] + " opened nothing", next);
            assertEquals(entry[1], next.getComponent().getClassName());
        }
        settings.pause().stop().destroy();
    }

    /**
     * Searches depth-first with children in index order, so with duplicate labels the first in
     * that order wins; null means no TextView matches exactly. contentEquals compares against any
     * CharSequence, so styled text matches as well as plain strings.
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
