package com.sankuai.erp.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.erp.cashier.component.check.SelfCheckActivity;
import com.sankuai.erp.cashier.guide.GuideHelper;
import com.sankuai.erp.cashier.host.dinner.CashierMainDinnerFragment;
import com.sankuai.erp.cashier.host.snack.CashierMainSnackFragment;
import com.sankuai.erp.cashier.launcher.LauncherDialog;
import com.sankuai.erp.cashier.launcher.LauncherEvent;
import com.sankuai.erp.cashier.print.base.PrintContainerFragment;
import com.sankuai.erp.cashier.submenu.SubMenuTopbarHandler;
import com.sankuai.erp.cashier.vip.VipComponent;
import com.sankuai.erp.cashier.waimai.component.WaimaiComponentNames;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.platform.util.ClickGuard;
import com.sankuai.erp.setting.helpcenter.HelpCenterActivity;
import com.sankuai.erp.setting.submenu.ActionCode;
import com.sankuai.erp.setting.submenu.SubMenuRouter;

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
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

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

    /** The snack page's title bar: its menu button shows at a size, and a tap on it opens the grid. */
    @Test
    public void titleMenuButtonOpensTheGrid() {
        ImageView menu = controller.get().findViewById(R.id.iv_page_title_left_button);
        assertTrue(menu.isShown());
        assertTrue(menu.getWidth() > 1 && menu.getDrawable().getIntrinsicWidth() > 1 && menu.getDrawable().getIntrinsicHeight() > 1);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ((View) menu.getParent()).performClick();
        idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LauncherDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * The grid's other pages each take the shell's place in turn (one page shown at a time); the
     * help centre opens its own screen, the waimai agreement key checks the agreement first.
     */
    @Test
    public void otherTabsOpenTheirPages() {
        VipComponent.getInstance().openBaseConfig(controller.get()); // as the self-check's init does
        int container = controller.get().getSupportFragmentManager()
                .findFragmentByTag(CashierMainSnackFragment.class.getName()).getId();
        Set<Fragment> pages = new HashSet<>();
        for (int key : new int[] {FragmentSwitcher.KEY_ONLINE_BUFFET, FragmentSwitcher.KEY_VIP, FragmentSwitcher.KEY_ROTA,
                FragmentSwitcher.KEY_STOCK, FragmentSwitcher.KEY_MORE, FragmentSwitcher.KEY_SETTING,
                FragmentSwitcher.KEY_WAIMAI, FragmentSwitcher.KEY_CALL_FOR_MEAL}) {
            post(new LauncherEvent(key, false));
            assertEquals(key, FragmentSwitcher.getCurrentKey());
            List<Fragment> visible = new ArrayList<>();
            for (Fragment page : controller.get().getSupportFragmentManager().getFragments()) {
                if (page.isVisible() && page.getId() == container) {
                    visible.add(page);
                }
            }
            assertEquals("key " + key + ": " + visible, 1, visible.size());
            assertTrue("key " + key, pages.add(visible.get(0)));
        }

        post(new LauncherEvent(FragmentSwitcher.KEY_HELP_CENTER, false));
        assertEquals(HelpCenterActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());

        // The agreement check (no signing asked here) goes on to the waimai tab.
        post(new LauncherEvent(FragmentSwitcher.KEY_DINNER, false));
        post(new LauncherEvent(FragmentSwitcher.KEY_SUPPLEMENTARY, false));
        for (int i = 0; i < 50 && FragmentSwitcher.getCurrentKey() != FragmentSwitcher.KEY_WAIMAI; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(FragmentSwitcher.KEY_WAIMAI, FragmentSwitcher.getCurrentKey());
    }

    /** The print page's top bar (SubMenuTopbarHandler): 帮助中心 opens the help centre, 订单 the order tab. */
    @Test
    public void topBarItemsOpenTheirPages() {
        post(new LauncherEvent(FragmentSwitcher.KEY_PRINT, false));
        RecyclerView bar = controller.get().findViewById(R.id.rv_common_topbar);
        bar.getChildAt(1).performClick(); // items: 订单, 帮助中心, ... (the print page leaves out 打印机)
        idle();
        assertEquals(HelpCenterActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        bar.getChildAt(0).performClick();
        idle();
        assertEquals(FragmentSwitcher.KEY_ORDER, FragmentSwitcher.getCurrentKey());
    }

    /** The top bar's handler (route com.sankuai.erp.cashier.submenu/topbarClick, what a bar item calls): 打印机, 订单, 帮助中心. */
    @Test
    public void topBarHandlerOpensItsPages() {
        topBar("TOPBAR_PRINTER");
        assertEquals(FragmentSwitcher.KEY_PRINT, FragmentSwitcher.getCurrentKey());
        topBar("ORDER");
        assertEquals(FragmentSwitcher.KEY_ORDER, FragmentSwitcher.getCurrentKey());
        topBar("HELP_CENTER");
        Intent help;
        do {
            help = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (help != null && !HelpCenterActivity.class.getName().equals(help.getComponent().getClassName()));
        assertNotNull(help);
    }

    private void topBar(String item) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ComponentCenter.call(controller.get(), CcpData.builder().setComponentGroup(SubMenuTopbarHandler.componentName)
                .setPath(SubMenuTopbarHandler.topbarAction).setBody(item).build());
        idle();
    }

    /** The submenu's 重启 (code 19, "submenu" route): the shell gives way to the self-check. */
    @Test
    public void submenuRestartReopensTheSelfCheck() {
        SubMenuRouter.dispatch(new ActionCode(19));
        idle();
        assertEquals(SelfCheckActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
    }

    /** The submenu's 退出 (code 17): the grid asks first (no rota right: a plain confirm); 确定 closes the shell. */
    @Test
    public void submenuExitAsksThenClosesTheShell() {
        SubMenuRouter.dispatch(new ActionCode(17));
        idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertFalse(controller.get().isFinishing());
        confirm.findViewById(R.id.btn_right).performClick();
        idle();
        assertTrue(controller.get().isFinishing());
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
