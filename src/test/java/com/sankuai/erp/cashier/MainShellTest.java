package com.sankuai.erp.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sankuai.erp.cashier.guide.GuideHelper;
import com.sankuai.erp.cashier.host.dinner.CashierMainDinnerFragment;
import com.sankuai.erp.cashier.host.snack.CashierMainSnackFragment;
import com.sankuai.erp.cashier.launcher.LauncherDialog;
import com.sankuai.erp.cashier.launcher.LauncherEvent;
import com.sankuai.erp.cashier.print.base.PrintContainerFragment;
import com.sankuai.erp.cashier.waimai.component.WaimaiComponentNames;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.platform.util.ClickGuard;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The main shell (MainActivity after the self-check): its first tab is the cashier home page, a
 * launcher event (what a tap on the home grid posts) switches FragmentSwitcher's tab, the home grid
 * (LauncherDialog) lists the shop's pages and opens them, and a new-order notice marks the order
 * page on the grid. A sandbox of its own: the shell's static state (tabs, guide, event bus) stays
 * there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedApplication.class, qualifiers = "w1280dp-h800dp-land-mdpi",
        instrumentedPackages = "com.sankuai.erp.cashier.mainshell")
@LooperMode(LooperMode.Mode.PAUSED)
public class MainShellTest {
    private ActivityController<MainActivity> controller;

    @Before
    public void openShell() {
        // What binding as the master POS leaves. The test clock restarts each test: the guard's last tap goes.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("is_master_pos", true).commit();
        ClickGuard.reset("launcher_click_tag");
        new GuideHelper().shouldShow(); // what the self-check does before it opens the main shell
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
    }

    @After
    public void closeShell() {
        controller.pause().stop().destroy();
    }

    /** The snack home page with its cart first; the print tab; the dinner home page. */
    @Test
    public void homePagesAndTabs() {
        assertEquals(FragmentSwitcher.KEY_SNACK, FragmentSwitcher.getCurrentKey());
        assertTrue(shown(CashierMainSnackFragment.class));
        assertTrue(controller.get().findViewById(R.id.shopping_cart).isShown());

        post(new LauncherEvent(FragmentSwitcher.KEY_PRINT, false));
        assertEquals(FragmentSwitcher.KEY_PRINT, FragmentSwitcher.getCurrentKey());
        assertTrue(shown(PrintContainerFragment.class));
        assertFalse(shown(CashierMainSnackFragment.class));

        post(new LauncherEvent(FragmentSwitcher.KEY_DINNER, false));
        assertEquals(FragmentSwitcher.KEY_DINNER, FragmentSwitcher.getCurrentKey());
        assertTrue(shown(CashierMainDinnerFragment.class));
    }

    /**
     * The grid lists the master POS's pages; a new-order notice (what the waimai auto-accept calls)
     * puts the red dot on 外卖; a tap on 订单 opens the order tab and closes the grid.
     */
    @Test
    public void launcherGridAndNewOrderNotice() {
        post(new LauncherEvent(0, true));
        LauncherDialog grid = (LauncherDialog) ShadowDialog.getLatestDialog();
        assertTrue(grid.isShowing());
        assertNotNull(item(grid, "快餐"));
        assertNull(item(grid, "外卖").getCompoundDrawables()[0]);

        ComponentCenter.call(RuntimeEnvironment.getApplication(), CcpData.builder()
                .setComponentGroup(WaimaiComponentNames.WAIMAI_SERVICE_PACKAGE)
                .setPath(WaimaiComponentNames.SHOW_NEW_ORDERS_SERVICE).setBody("").build());
        idle();
        assertNotNull(item(grid, "外卖").getCompoundDrawables()[0]);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ((View) item(grid, "订单").getParent()).performClick(); // the grid item (layout_launcher_item)
        idle();
        assertEquals(FragmentSwitcher.KEY_ORDER, FragmentSwitcher.getCurrentKey());
        assertFalse(grid.isShowing());
    }

    private boolean shown(Class<? extends Fragment> page) {
        Fragment fragment = controller.get().getSupportFragmentManager().findFragmentByTag(page.getName());
        return fragment != null && fragment.isVisible();
    }

    private static TextView item(LauncherDialog grid, String name) {
        RecyclerView items = grid.findViewById(R.id.recycler_view);
        for (int i = 0; i < items.getChildCount(); i++) {
            TextView label = items.getChildAt(i).findViewById(R.id.tv_launcher_icon_name);
            if (name.contentEquals(label.getText())) {
                return label;
            }
        }
        return null;
    }

    /** A tap comes a moment after the last one (the shell drops launcher events within 20 ms). */
    private static void post(Object event) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        EventBusHelper.getBus().post(event);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
