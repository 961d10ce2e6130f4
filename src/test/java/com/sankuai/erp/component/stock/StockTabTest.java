/*
 * Drives the sell-out tab under Robolectric against the local server that AppLocalServerSupport
 * provides. Each test loads the two-dish menu into the Framework, posts a sell-out of sku 121 to
 * the server, builds a bare FragmentActivity, lets StockHelper start the stock component on it,
 * and attaches the helper's fragment to the content view. Because the tab fills its views
 * asynchronously, the tests wait with idleUntil and then read state back through view lookups:
 * list() for the sold-out list inside a child fragment, texts() for a grid's flattened text, and
 * dialogs() for open dialog fragments. The permission test swaps PermissionManager data during the
 * test and empties it again in a finally block.
 */
package com.sankuai.erp.component.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sankuai.erp.cashier.SignedApplication;
import com.sankuai.erp.cashier.component.check.PermissionConverter;
import com.sankuai.erp.cashier.stock.StockHelper;
import com.sankuai.erp.component.AppLocalServerSupport;
import com.sankuai.erp.component.configcenter.to.EnvDataTO;
import com.sankuai.erp.component.configcenter.to.PosPermissionConfigTO;
import com.sankuai.erp.component.configdownload.util.ConfigPreferences;
import com.sankuai.erp.component.stock.widget.StockListLayout;
import com.sankuai.erp.component.stock.widget.StockMenuView;
import com.sankuai.erp.stock.R;
import com.sankuai.erp.framework.Framework;
import com.sankuai.erp.permission.PermissionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/**
 * The sell-out tab as the main shell opens it (route StockContainerFragment): the sold-out list
 * beside the menu shows the dishes the shop has sold out, read from the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedApplication.class)
public class StockTabTest extends AppLocalServerSupport {
    /** Noodles (sku 111) and tea (sku 121). */
    private static final String CONFIG = "{\"modifyTime\":1,\"menuConfigV2\":{\"version\":1,\"posMenuList\":[{\"posDishCateList\":"
            + "[{\"id\":1,\"name\":\"hot\",\"type\":1,\"posDishSpuList\":["
            + "{\"id\":11,\"name\":\"noodles\",\"type\":1,\"status\":1,\"minCount\":1,\"unit\":\"bowl\",\"dishSkuList\":[{\"id\":111,\"no\":\"N1\",\"price\":1000}]},"
            + "{\"id\":12,\"name\":\"tea\",\"type\":1,\"status\":1,\"minCount\":1,\"unit\":\"cup\",\"dishSkuList\":[{\"id\":121,\"no\":\"T1\",\"price\":500}]}]}]}]}}";

    @Test
    public void stockTabListsTheSoldOutDishes() throws Exception {
        // Puts the parsed menu into the Framework before any view exists, so the tab reads noodles
        // and tea from it; the stored POS config from ConfigPreferences goes in beside it.
        Framework.getInstance().createBuilder().withConfig(new Gson().fromJson(CONFIG, EnvDataTO.class),
                ConfigPreferences.getPosConfig(RuntimeEnvironment.getApplication()));
        // Marks entry 121 (tea) sold out with a count of 0, so the list should come back with the
        // single entry that the size check below expects.
        post("/api/v2/pos/dish/updateSellingOff", "{\"status\":1,\"toSaveSellingOffList\":[{\"entryId\":121,\"type\":1,\"sellingOffNum\":0}]}");
        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup();
        // Starts the stock component on this activity before its fragment is asked for, the same
        // order that open() follows.
        StockHelper.getInstance().startStockCcp(page.get());
        Fragment tab = StockHelper.getInstance().getFragment();
        // commitNow runs the transaction at once on the resumed activity, so tab.getView() is
        // usable on the following lines.
        page.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // list() returns null while the child list fragment or its view is not there yet, so null
        // is checked before getSize; the wait ends only once at least one row has loaded.
        idleUntil(() -> list(tab) != null && list(tab).getSize() > 0);
        assertEquals(1, list(tab).getSize());
        // With a row present, the empty-state image iv_empty has to be GONE.
        assertEquals(View.GONE, tab.getView().findViewById(R.id.iv_empty).getVisibility());
        // Runs the activity through pause, stop and destroy so the tab's lifecycle ends inside
        // this test.
        page.pause().stop().destroy();
    }

    /** The tab's dish grid shows the menu's dishes; the search finds a dish by its number. */
    @Test
    public void dishGridAndSearch() throws Exception {
        ActivityController<FragmentActivity> page = open();
        // open() does not return the fragment, so the test finds it again by the container id it
        // was added under.
        Fragment tab = page.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        // The grid fills asynchronously; the test waits for tea and then checks noodles without a
        // further wait.
        idleUntil(() -> texts(tab.getView().findViewById(R.id.gl_dish_menu)).contains("tea"));
        assertTrue(texts(tab.getView().findViewById(R.id.gl_dish_menu)).contains("noodles"));

        // et_search is only found after the search icon is clicked, so the test waits for it to
        // exist before it types.
        tab.getView().findViewById(R.id.iv_dish_search).performClick();
        idleUntil(() -> tab.getView().findViewById(R.id.et_search) != null);
        ((EditText) tab.getView().findViewById(R.id.et_search)).setText("T1");
        // The search list is looked up before the wait, and the wait polls the item count of its
        // adapter.
        RecyclerView found = tab.getView().findViewById(R.id.recycler_view_dish_search);
        // T1 is tea's "no" value in CONFIG, so exactly one hit is expected; the wait itself serves
        // as the check.
        idleUntil(() -> found.getAdapter().getItemCount() == 1);
        page.pause().stop().destroy();
    }

    /** A category with no dishes, chosen after one with dishes, leaves the grid with no cards. */
    @Test
    public void emptyCategoryShowsNoCards() throws Exception {
        ActivityController<FragmentActivity> page = open();
        Fragment tab = page.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        StockMenuView grid = tab.getView().findViewById(R.id.gl_dish_menu);
        idleUntil(() -> texts(grid).contains("tea"));
        // Replaces the grid's data with an empty list after it has shown dishes, which is the case
        // of moving to an empty category.
        grid.setData(new ArrayList<>());
        // Runs the work posted to the main looper so that the grid's update is applied before its
        // children are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The grid keeps its card views but every one must be INVISIBLE; if the grid has no
        // children, the loop checks nothing.
        for (int i = 0; i < grid.getChildCount(); i++) {
            assertEquals(View.INVISIBLE, grid.getChildAt(i).getVisibility());
        }
        page.pause().stop().destroy();
    }

    /** Clearing the sold-out list needs the sell-out permission (1702): without it another account is asked and nothing changes. */
    @Test
    public void clearingNeedsTheSellOutPermission() throws Exception {
        // Role 3 of account 100 holds only operation 1701, so the clear-all click below lacks the
        // permission it needs.
        permissions("{\"accountRoles\":{\"100\":[{\"id\":3}]},\"rolePermissions\":{\"3\":[{\"operation\":\"1701\"}]}}");
        // The finally block resets the permissions even when an assertion fails, so later tests do
        // not inherit this role.
        try {
            ActivityController<FragmentActivity> page = open();
            Fragment tab = page.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
            idleUntil(() -> list(tab) != null && list(tab).getSize() > 0);
            tab.getView().findViewById(R.id.tv_clear_all).performClick();
            // The permission prompt shows up as a DialogFragment in the tab's child fragment
            // manager, and the list still has its one entry.
            idleUntil(() -> dialogs(tab) > 0);
            assertEquals(1, list(tab).getSize());

            // Gives the same role 1702; the second click then clears the list down to zero rows.
            permissions("{\"accountRoles\":{\"100\":[{\"id\":3}]},\"rolePermissions\":{\"3\":[{\"operation\":\"1702\"}]}}");
            tab.getView().findViewById(R.id.tv_clear_all).performClick();
            idleUntil(() -> list(tab).getSize() == 0);
            page.pause().stop().destroy();
        } finally {
            // Empty roles and permissions leave PermissionManager with no grants for the tests
            // that follow.
            permissions("{\"accountRoles\":{},\"rolePermissions\":{}}");
        }
    }

    /** The menu, one dish (tea) sold out, and the tab opened as the main shell opens it. */
    private ActivityController<FragmentActivity> open() throws Exception {
        Framework.getInstance().createBuilder().withConfig(new Gson().fromJson(CONFIG, EnvDataTO.class),
                ConfigPreferences.getPosConfig(RuntimeEnvironment.getApplication()));
        post("/api/v2/pos/dish/updateSellingOff", "{\"status\":1,\"toSaveSellingOffList\":[{\"entryId\":121,\"type\":1,\"sellingOffNum\":0}]}");
        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup();
        StockHelper.getInstance().startStockCcp(page.get());
        // This is the same sequence as in the first test; the fragment goes under
        // android.R.id.content, which callers use to find it.
        page.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, StockHelper.getInstance().getFragment()).commitNow();
        return page;
    }

    /** The staff permissions as the self-check loads them from the config. */
    private static void permissions(String config) {
        // Parses the JSON into a PosPermissionConfigTO, converts it, and hands the result to
        // PermissionManager.initData; it is called again whenever a test changes grants.
        PermissionManager.getInstance().initData(PermissionConverter.convertPermissions(
                new Gson().fromJson(config, PosPermissionConfigTO.class)));
    }

    /** Dialogs shown by the tab's pages. */
    private static int dialogs(Fragment tab) {
        int count = 0;
        // Counts only the direct children of the tab's child fragment manager, so dialogs that
        // nested fragments show are not counted.
        for (Fragment child : tab.getChildFragmentManager().getFragments()) {
            if (child instanceof DialogFragment) {
                count++;
            }
        }
        return count;
    }

    /** The texts shown in a view, in order. */
    private static String texts(View view) {
        // Walks the tree depth first and adds each TextView's text followed by "|", so a grid
        // showing noodles and tea gives "noodles|tea|"; views that are neither TextView nor
        // ViewGroup add nothing.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    private static StockListLayout list(Fragment tab) {
        // Returns null until the child fragment tagged "StockListFragment" is added and has a
        // view, and the waits above rely on that.
        Fragment list = tab.getChildFragmentManager().findFragmentByTag("StockListFragment");
        return list == null || list.getView() == null ? null : (StockListLayout) list.getView().findViewById(R.id.fl_list);
    }
}
