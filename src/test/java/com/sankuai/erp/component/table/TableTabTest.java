package com.sankuai.erp.component.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.erp.cashier.SignedApplication;
import com.sankuai.erp.cashier.guide.GuideHelper;
import com.sankuai.erp.component.AppLocalServerSupport;
import com.sankuai.erp.component.table.widget.TableAreaView;
import com.sankuai.erp.widget.guide.core.GuideLayout;
import com.sankuai.erp.widget.guidestate.GuideInstance;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * The dinner table screen as the dinner host builds it (TableFragment, after the self-check set up
 * the guides): the shop's tables are drawn in the grid, free, with their seats.
 * The start hands the framework's callbacks to the main thread (PosApplication); the first scheduler
 * set in a sandbox stays (after a test on a plain Application, callbacks may come on worker threads
 * and fill the grid off the main thread), so the app starts in a sandbox of its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedApplication.class, instrumentedPackages = "com.sankuai.erp.component.appsandbox")
public class TableTabTest extends AppLocalServerSupport {

    /** Runs before the app starts, so the app's local-server port setting is this test's server port. */
    @BeforeClass
    public static void portSetting() {
    }

    private Field delegate;
    private Object before;

    /** What the self-check does before the main shell: the cashier's guide environment. */
    @Before
    public void guideEnvironment() throws Exception {
        delegate = GuideInstance.class.getDeclaredField("mDelegate");
        delegate.setAccessible(true);
        before = delegate.get(GuideInstance.INSTANCE);
        new GuideHelper().shouldShow();
    }

    @After
    public void restoreGuides() throws Exception {
        delegate.set(GuideInstance.INSTANCE, before);
    }

    @Test
    public void tableScreenShowsTheShopsTables() throws Exception {
        open();
    }

    /** A new shop's first run (guide state 8192, nothing done): the table screen opens with the add-table guide over it. */
    @Test
    public void firstRunShowsTheAddTableGuide() throws Exception {
        GuideInstance.INSTANCE.setStorageState(8192);
        try {
            ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup();
            TableFragment tables = TableFragment.newInstance();
            page.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tables).commitNow();
            idleUntil(() -> guides(page.get().getWindow().getDecorView()) > 0);
            assertEquals(View.VISIBLE, tables.getView().findViewById(R.id.table_guide_ready).getVisibility());
            page.pause().stop().destroy();
        } finally {
            GuideInstance.INSTANCE.setStorageState(0);
        }
    }

    /** A tap on an area (全部, 大厅, 包间, 添加区域) shows that area's tables. */
    @Test
    public void tappingAnAreaShowsItsTables() throws Exception {
        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup();
        TableFragment tables = TableFragment.newInstance();
        page.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tables).commitNow();
        idleUntil(() -> grid(tables) > 0);
        RecyclerView areas = ((TableAreaView) tables.getView().findViewById(R.id.tab_area)).getRecyclerView();
        areas.scrollToPosition(2);
        layOut(areas);
        areas.getLayoutManager().findViewByPosition(2).performClick();
        RecyclerView grid = tables.getView().findViewById(R.id.rv_table);
        layOut(grid);
        assertEquals("0/10|V1|添加桌台|", texts(grid));
        page.pause().stop().destroy();
    }

    /** Hiding the screen after the merge popup was shown stops the table polling (its refresh message, 12). */
    @Test
    public void hidingAfterTheMergePopupStopsPolling() throws Exception {
        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup();
        TableFragment tables = TableFragment.newInstance();
        page.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tables).commitNow();
        idleUntil(() -> grid(tables) > 0);
        tables.showTables(new ArrayList<>());
        page.get().getSupportFragmentManager().beginTransaction().hide(tables).commitNow();
        Field polling = TableFragment.class.getDeclaredField("pollingHandler");
        polling.setAccessible(true);
        assertFalse(((Handler) polling.get(tables)).hasMessages(12));
        page.pause().stop().destroy();
    }

    /** Lays a list out at a 1200 x 1000 size, so that its rows are made. */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1200, 1000);
    }

    /** Guide layers shown in a view. */
    private static int guides(View view) {
        int count = view instanceof GuideLayout ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += guides(((ViewGroup) view).getChildAt(i));
            }
        }
        return count;
    }

    private void open() throws Exception {
        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup();
        TableFragment tables = TableFragment.newInstance();
        page.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tables).commitNow();
        idleUntil(() -> grid(tables) > 0);
        // each free table's card: its guests of its seats, then its name; the add-table card last
        String cards = texts(tables.getView().findViewById(R.id.rv_table));
        assertEquals("0/4|A1|0/4|A2|0/4|A3|0/4|A4|0/10|V1|添加桌台|", cards);
        // a shop outside the new-shop guide (no state 8192) gets none
        assertEquals(0, guides(page.get().getWindow().getDecorView()));
        page.pause().stop().destroy();
    }

    /** The texts shown in a view, in order. */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().length() == 0 ? "" : ((TextView) view).getText() + "|";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    private static int grid(TableFragment tables) {
        RecyclerView grid = tables.getView().findViewById(R.id.rv_table);
        return grid == null || grid.getAdapter() == null ? 0 : grid.getAdapter().getItemCount();
    }
}
