/*
 * Opens the manager activity from a view Intent carrying the link, waits for the service cards to
 * load, and taps one by its label. After the tap, the service page is found among the activity's
 * fragments, and its name and state TextViews are read through text. Loading is asynchronous, so
 * both the card search and the state check poll with BossHdStandIn.await instead of reading once.
 * The screen qualifiers fix the device at 1280dp wide, 2000dp tall and in landscape.
 */
package com.sankuai.erp.component.bosshd.internetrestaurant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.erp.component.bosshd.BossHdStandIn;
import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.TextToastShadow;
import com.sankuai.erp.component.bosshd.internetrestaurant.service.InternetRestaurantServiceFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The internet restaurant, opened by its link: the home page shows the shop's online services as
 * cards, and tapping one opens that service's page with its state, against the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.sankuai.erp.component.bosshd.sandbox", shadows = TextToastShadow.class, qualifiers = "w1280dp-h2000dp-land")
public class InternetRestaurantPagesTest {

    @Before
    public void setUp() throws Exception {
        BossHdStandIn.start();
    }

    @Test
    public void serviceTappedOpensItsPage() throws Exception {
        // title_mode=10 travels in the link's query string, as the activity would receive it from
        // outside.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("erpbosshd://bosshd/internetrestaurant?title_mode=10"));
        ActivityController<InternetRestaurantManagerActivity> opened = Robolectric.buildActivity(InternetRestaurantManagerActivity.class, link).setup().visible();
        InternetRestaurantManagerActivity home = opened.get();
        View root = home.getWindow().getDecorView();
        // Repeats the tree search until the card label has been drawn from the loaded data.
        BossHdStandIn.await(() -> find(root, "扫码点餐") != null);
        View item = find(root, "扫码点餐");
        assertNotNull("the service is not on the home page", item);
        // Climbs to the nearest view with a click listener, since the label itself need not have
        // one. The loop ends at the root, whose parent is not a View.
        while (!item.hasOnClickListeners() && item.getParent() instanceof View) {
            item = (View) item.getParent();
        }
        item.performClick();
        // Runs the fragment transaction and any other work the click queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        // text gives null until the service page is attached and filled, so this keeps polling
        // until the state text is shown.
        BossHdStandIn.await(() -> "营业中".equals(text(home, R.id.bosshd_item_name_desc)));
        assertEquals("扫码点餐", text(home, R.id.bosshd_item_name));
        assertEquals("营业中", text(home, R.id.bosshd_item_name_desc));
        opened.pause().stop().destroy();
    }

    /**
     * Takes the view of the last InternetRestaurantServiceFragment in the manager's list. It
     * returns null when there is no such fragment, it has no view yet, or the id is not in its
     * layout.
     */
    private static String text(InternetRestaurantManagerActivity home, int id) {
        View page = null;
        for (android.support.v4.app.Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof InternetRestaurantServiceFragment) {
                page = fragment.getView();
            }
        }
        TextView view = page == null ? null : (TextView) page.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /**
     * Searches depth first; the first match wins, and null means no TextView shows this text.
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
