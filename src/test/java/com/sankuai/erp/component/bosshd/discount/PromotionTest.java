/*
 * Drives the promotion presenters against the back office that BossHdStandIn sets up, with one
 * recording view, Screen, acting as the create page, the detail page and the list. Each presenter
 * call reports asynchronously into Screen's volatile fields, and the test waits with
 * BossHdStandIn.await before asserting on them. find lists one status through
 * PreferentialPresenter and searches it by title, and fullReduce builds every promotion used.
 * Three further tests wrap PromotionAdapter in LoadMoreAdapter on a two-column RecyclerView and
 * record the change notices the wrapper passes on, checking their positions and counts.
 */
package com.sankuai.erp.component.bosshd.discount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sankuai.erp.component.bosshd.BossHdStandIn;
import com.sankuai.erp.component.bosshd.LoadMoreAdapter;
import com.sankuai.erp.component.bosshd.TextToastShadow;
import com.sankuai.erp.component.bosshd.discount.adapter.PromotionAdapter;
import com.sankuai.erp.component.bosshd.discount.bean.FullReduceLevel;
import com.sankuai.erp.component.bosshd.discount.bean.OrderFullReduceRule;
import com.sankuai.erp.component.bosshd.discount.bean.Promotion;
import com.sankuai.erp.component.bosshd.discount.bean.TimeLimit;
import com.sankuai.erp.component.bosshd.discount.create.DiscountCreateContract;
import com.sankuai.erp.component.bosshd.discount.create.DiscountCreatePresenter;
import com.sankuai.erp.component.bosshd.discount.detail.BaseDiscountDetailFragment;
import com.sankuai.erp.component.bosshd.discount.detail.DiscountDetailContract;
import com.sankuai.erp.component.bosshd.discount.detail.DiscountDetailFactory;
import com.sankuai.erp.component.bosshd.discount.detail.DiscountDetailPresenter;
import com.sankuai.erp.component.bosshd.dish.bean.DishCateV2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Promotions in the back office: a full-reduce promotion made on the create page is listed under
 * "active", opens on its detail page, and once finished from there moves to "complete", against
 * the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.sankuai.erp.component.bosshd.sandbox", shadows = TextToastShadow.class)
public class PromotionTest {
    /**
     * Because one Screen serves every presenter, done and promotions have to be cleared before
     * each new wait that reads them.
     */
    private final Screen screen = new Screen();
    private ActivityController<Activity> controller;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // The server's store is created once and kept for the run, so promotions made here stay
        // for later tests. The tests that create promotions each use a title of their own, so find
        // matches only its own.
        BossHdStandIn.start();
        // A bare resumed Activity is the context the create presenter is given.
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    @Test
    public void createdPromotionIsListedThenFinished() throws Exception {
        // fullReduce sets one level with threshold 10000 and value 2000.
        new DiscountCreatePresenter(screen).createPromotion(activity, fullReduce("满100减20"));
        // onCreateSuccess sets done to "created"; a refusal leaves it null until await gives up.
        BossHdStandIn.await(() -> screen.done != null);
        assertEquals("created", screen.done);

        Promotion listed = find(DiscountConst.PromotionStatus.STATUS_ACTIVE, "满100减20");
        assertNotNull(listed);
        // The level value comes back as the same Integer 2000 that fullReduce sent.
        assertEquals(Integer.valueOf(2000), listed.orderFullReduceRule.levels.get(0).value);

        // Without this reset the next await would end at once on the old "created".
        screen.done = null;
        // Finishes the copy the server listed, not the locally built object.
        new DiscountDetailPresenter(screen).finishCurrentDiscount(listed);
        BossHdStandIn.await(() -> screen.done != null);
        assertEquals("finished", screen.done);
        // find makes a fresh list request for each status, so these two checks see the state after
        // finishing.
        assertNull(find(DiscountConst.PromotionStatus.STATUS_ACTIVE, "满100减20"));
        assertNotNull(find(DiscountConst.PromotionStatus.STATUS_COMPLETE, "满100减20"));
    }

    /** A promotion without a name is refused with the server's reason and nothing is listed. */
    @Test
    public void promotionWithoutNameIsRefused() throws Exception {
        // A title of a single space must be refused. The refusal is shown as a toast:
        // TextToastShadow gives the toast the message view the app styles, and ShadowToast still
        // reports its text.
        new DiscountCreatePresenter(screen).createPromotion(activity, fullReduce(" "));
        // No success callback comes on refusal, so the wait is on the toast text instead of on
        // Screen.
        BossHdStandIn.await(() -> "请输入活动名称".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("请输入活动名称", ShadowToast.getTextOfLatestToast());
        // onCreateSuccess never ran, so done is still null from the fresh Screen.
        assertNull(screen.done);
    }

    /** The listed promotion opens on its own detail page (the full-reduce one here). */
    @Test
    public void listedPromotionOpensItsDetail() throws Exception {
        new DiscountCreatePresenter(screen).createPromotion(activity, fullReduce("满200减30"));
        BossHdStandIn.await(() -> screen.done != null);
        Promotion listed = find(DiscountConst.PromotionStatus.STATUS_ACTIVE, "满200减30");
        // A FragmentActivity supplies the support FragmentManager the detail dialog fragment
        // needs.
        ActivityController<FragmentActivity> opened = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity list = opened.get();
        // The factory picks the detail fragment class from the promotion; its simple name is the
        // assertion message if the dialog is not showing.
        BaseDiscountDetailFragment detail = DiscountDetailFactory.create(listed);
        detail.showIfPermitted(list.getSupportFragmentManager());
        // Fragment transactions commit through the main looper, so it is idled before the dialog
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(detail.getClass().getSimpleName(), detail.getDialog() != null && detail.getDialog().isShowing());
        opened.pause().stop().destroy();
    }

    /** The list's load-more wrapper still passes on data changes after it is set on a list again. */
    @Test
    public void reattachedLoadMoreListStillUpdates() {
        // The adapter is only fed data here, so its constructor argument is null.
        PromotionAdapter promotions = new PromotionAdapter(null);
        LoadMoreAdapter wrapper = new LoadMoreAdapter(promotions);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new GridLayoutManager(activity, 2));
        // Setting, clearing and setting the wrapper again makes it detach from the list and
        // re-attach, which is the case under test.
        list.setAdapter(wrapper);
        list.setAdapter(null);
        list.setAdapter(wrapper);
        final int[] changes = {0};
        // Registered after the re-attach, so only notices sent from now on are counted.
        wrapper.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        // Replacing the whole list must reach the wrapper's observers as exactly one onChanged.
        promotions.setPromotions(new ArrayList<>(Collections.singletonList(fullReduce("满50减5"))));
        assertEquals(1, changes[0]);
    }

    /** A later page appended below the first, as the list's load more does, reaches the list as inserted rows. */
    @Test
    public void appendedPageIsInserted() {
        PromotionAdapter promotions = new PromotionAdapter(null);
        LoadMoreAdapter wrapper = new LoadMoreAdapter(promotions);
        List<String> heard = new ArrayList<>();
        listOf(wrapper, heard);
        // Rows a and b take positions 0 and 1.
        promotions.setPromotions(new ArrayList<>(Arrays.asList(fullReduce("a"), fullReduce("b"))));
        // The notices this call sends are not the subject; only range notices are recorded, and
        // the expected list below starts with the insert.
        wrapper.setLoadMoreEnabled2(true);
        promotions.addPromotions(Arrays.asList(fullReduce("c"), fullReduce("d")));
        // c and d are appended at positions 2 and 3, giving "inserted 2+2"; the row at position 4,
        // after the four data rows, is then reported changed, giving "changed 4+1".
        assertEquals("[inserted 2+2, changed 4+1]", heard.toString());
    }

    /** A page appended below a single row, with load more off, removes nothing from the list. */
    @Test
    public void pageAppendedBelowOneRowRemovesNothing() {
        PromotionAdapter promotions = new PromotionAdapter(null);
        LoadMoreAdapter wrapper = new LoadMoreAdapter(promotions);
        List<String> heard = new ArrayList<>();
        RecyclerView list = listOf(wrapper, heard);
        promotions.setPromotions(new ArrayList<>(Collections.singletonList(fullReduce("a"))));
        // Measures and lays out the list at 1200 by 4000 px with exact specs, so the grid holds
        // laid-out rows before the append.
        list.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1200, 4000);
        promotions.addPromotions(Collections.singletonList(fullReduce("b")));
        // b goes in at position 1, giving "inserted 1+1", and with load more off no change or
        // removal notice follows.
        assertEquals("[inserted 1+1]", heard.toString());
    }

    /** Sets the wrapper on a two-column list, and records the row changes it tells the list of. */
    private RecyclerView listOf(LoadMoreAdapter wrapper, final List<String> heard) {
        RecyclerView list = new RecyclerView(activity);
        // Two columns, the same grid the other list tests use.
        list.setLayoutManager(new GridLayoutManager(activity, 2));
        list.setAdapter(wrapper);
        // Only range notices are recorded, as "kind start+count"; a plain onChanged adds nothing
        // to heard.
        wrapper.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                heard.add("changed " + positionStart + "+" + itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                heard.add("inserted " + positionStart + "+" + itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                heard.add("removed " + positionStart + "+" + itemCount);
            }
        });
        return list;
    }

    /**
     * Builds a promotion that runs from today to 20991231, on every weekday from 00:00 to 24:00,
     * with a single level. Each call returns new lists, so a test can change one promotion without
     * touching another.
     */
    private static Promotion fullReduce(String title) {
        Promotion promotion = new Promotion();
        promotion.title = title;
        promotion.channels = new ArrayList<>(Collections.singletonList(1));
        promotion.target = 1;
        promotion.type = 12;
        // Today is formatted as yyyyMMdd in the default time zone, the same form as the end date.
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        promotion.timeLimit = new TimeLimit();
        promotion.timeLimit.startDate = today;
        promotion.timeLimit.endDate = "20991231";
        promotion.timeLimit.startTime = "00:00";
        promotion.timeLimit.endTime = "24:00";
        promotion.timeLimit.weekdays = new ArrayList<>(Arrays.asList(1, 2, 3, 4, 5, 6, 7));
        FullReduceLevel level = new FullReduceLevel();
        level.threshold = 10000;
        level.value = 2000;
        promotion.orderFullReduceRule = new OrderFullReduceRule();
        promotion.orderFullReduceRule.levels = new ArrayList<>(Collections.singletonList(level));
        return promotion;
    }

    /**
     * Clears promotions, asks a new PreferentialPresenter to refresh that status, waits for
     * showPromotions, and returns the first promotion whose title is equal, or null if none is.
     */
    private Promotion find(int status, String title) throws InterruptedException {
        // Cleared first so the wait below ends on this refresh's answer and not on an earlier one.
        screen.promotions = null;
        new PreferentialPresenter(screen, status).refresh();
        BossHdStandIn.await(() -> screen.promotions != null);
        for (Promotion promotion : screen.promotions) {
            if (title.equals(promotion.title)) {
                return promotion;
            }
        }
        return null;
    }

    /**
     * Records only the callbacks the tests check: onCreateSuccess, onDiscountFinished and
     * onDiscountDeleted set done, and showPromotions sets promotions. Every other callback does
     * nothing.
     */
    private static class Screen implements DiscountCreateContract.CreateContractView,
            DiscountDetailContract.View2, PreferentialContract.View2 {
        /**
         * Written by presenter callbacks and read by await's polling, hence volatile.
         */
        volatile String done;
        volatile List<Promotion> promotions;

        @Override public boolean isAlive() { return true; }
        @Override public void showLoading() { }
        @Override public void dismissLoading() { }
        @Override public void showPerMissionDialog() { }
        @Override public void onCreateSuccess() { done = "created"; }
        @Override public void showEmpty() { }
        @Override public void showCategories(List<DishCateV2> data) { }
        @Override public void onCategoriesLoaded(List<DishCateV2> allDishCateList) { }
        @Override public void onDiscountFinished() { done = "finished"; }
        @Override public void onDiscountDeleted() { done = "deleted"; }
        @Override public void appendPromotions(List<Promotion> list, boolean hasMore) { }
        @Override public void showRefresh(boolean show) { }
        /**
         * Only the first page is kept; appendPromotions ignores later pages, so find searches the
         * first page alone.
         */
        @Override public void showPromotions(List<Promotion> list, boolean hasMore) { promotions = list; }
        @Override public void showNetworkError(boolean show) { }
        @Override public void reloadPromotions() { }
    }
}
