/*
 * Checks the promotion-creation pages end to end. Each test opens a DiscountAddEntranceActivity
 * through open(), fills the form's header and rule fields, submits with showEmpty(), and reads the
 * result back through the promotions API with find(). The dish-based forms pick their dishes
 * through pick(), which taps an add-dishes button that inList() finds after forcing a layout.
 * Every activity a test builds goes into the shared opened list, so tearDown can close them all.
 * Two tests cover other things: edit fragments built from an existing promotion, and TimeUtils'
 * next-month default.
 */
package com.sankuai.erp.component.bosshd.discount.create.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.erp.component.bosshd.BossHdStandIn;
import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.TextToastShadow;
import com.sankuai.erp.component.bosshd.common.util.TimeUtils;
import com.sankuai.erp.component.bosshd.common.widget.dish.SelectDishDialog;
import com.sankuai.erp.component.bosshd.discount.adapter.CategoryDiscountAdapter;
import com.sankuai.erp.component.bosshd.discount.add.DiscountAddEntranceActivity;
import com.sankuai.erp.component.bosshd.discount.add.DiscountFragmentFactory;
import com.sankuai.erp.component.bosshd.discount.bean.DishCateV2Discount;
import com.sankuai.erp.component.bosshd.discount.bean.FullReduceLevel;
import com.sankuai.erp.component.bosshd.discount.bean.ItemSecondDiscountRule;
import com.sankuai.erp.component.bosshd.discount.bean.Promotion;
import com.sankuai.erp.component.bosshd.dish.bean.DishCateV2;
import com.sankuai.erp.component.bosshd.dish.bean.DishSkuItem;
import com.sankuai.erp.component.bosshd.dish.bean.DishSpuV2;
import com.sankuai.erp.component.bosshd.netclient.ApiClient;
import com.sankuai.erp.widget.view.DiscountEdit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

/**
 * Creating promotions: each kind's button on the "create promotion" page opens that kind's form,
 * and each form filled in (dishes picked on its select-dish dialog) and submitted makes an active
 * promotion of its kind, against the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.sankuai.erp.component.bosshd.sandbox", shadows = TextToastShadow.class)
public class PromotionCreatePagesTest {
    /**
     * Every activity controller a test builds is added here, whether through open() or directly,
     * so tearDown can close each of them.
     */
    private final List<ActivityController<DiscountAddEntranceActivity>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Runs before every test. The helpers below read server state through ApiClient, and
        // BossHdStandIn.await is what the tests poll on.
        BossHdStandIn.start();
    }

    @After
    public void tearDown() {
        for (ActivityController<DiscountAddEntranceActivity> page : opened) {
            // Takes each page through its closing lifecycle so its fragments and dialogs do not
            // stay alive into the next test.
            page.pause().stop().destroy();
        }
    }

    @Test
    public void eachKindOpensItsForm() {
        // Each row pairs a button id with the form class it should open. The class's simple name
        // is also the tag that open() looks the fragment up by.
        Object[][] kinds = {
                {R.id.btn_add_whole_order, WholeOrderDiscountFragment.class},
                {R.id.btn_add_schema, SchemaDiscountFragment.class},
                {R.id.btn_add_full_reduce, FullReduceFragment.class},
                {R.id.btn_add_special_dish, SpecialDishFragment.class},
                {R.id.btn_add_second_dish, SecondDiscountFragment.class},
                {R.id.btn_add_buy_give, BuyGiveDiscountFragment.class},
        };
        for (Object[] kind : kinds) {
            Class<?> form = (Class<?>) kind[1];
            // Each kind gets a freshly built activity, so one form's dialog cannot hide another's.
            BaseDiscountCreateFragment page = open((Integer) kind[0], form.getSimpleName());
            assertTrue(form.getSimpleName(), form.isInstance(page));
            // The form is a dialog fragment, so "shown" means its dialog exists and is showing.
            assertTrue(form.getSimpleName() + " not shown", page.getDialog() != null && page.getDialog().isShowing());
        }
    }

    @Test
    public void fullReduceFormMakesAPromotion() throws Exception {
        FullReduceFragment form = (FullReduceFragment) open(R.id.btn_add_full_reduce, "FullReduceFragment");
        form.getCommonHeader().nameItem.getInput().setText("满50减5");
        // The period: "long term" from today.
        form.getCommonHeader().getHeaderView().findViewById(R.id.layout_forerver).performClick();
        // The level is taken from the rule adapter's data and written directly instead of being
        // typed into its row. Amounts are in hundredths, so 5000 and 500 are the 50 and 5 in the
        // title.
        FullReduceLevel level = ((com.sankuai.erp.component.bosshd.discount.adapter.FullReduceRuleAdapter)
                ((android.support.v7.widget.RecyclerView) form.getView().findViewById(R.id.recycleView)).getAdapter())
                .getData().get(0);
        level.threshold = 5000;
        level.value = 500;
        // The form is submitted here and the request completes asynchronously. The check therefore
        // waits on find() rather than asserting at once.
        form.showEmpty();
        // Waits until the title appears on the first listing page, then looks it up again so the
        // assertions work on a fresh copy.
        BossHdStandIn.await(() -> find("满50减5") != null);
        Promotion made = find("满50减5");
        assertNotNull("not listed as active", made);
        assertEquals(12, made.type);
        assertEquals(Integer.valueOf(500), made.orderFullReduceRule.levels.get(0).value);
    }

    /** A whole-order discount needs a rate of 0.1 to 9.9; 8.5 makes an active type-3 promotion. */
    @Test
    public void wholeOrderFormChecksItsRate() throws Exception {
        WholeOrderDiscountFragment form = (WholeOrderDiscountFragment) open(R.id.btn_add_whole_order, "WholeOrderDiscountFragment");
        form.getCommonHeader().nameItem.getInput().setText("整单85折");
        form.getCommonHeader().getHeaderView().findViewById(R.id.layout_forerver).performClick();
        DiscountEdit rate = form.getCommonHeader().getExpandItem().getDiscountEdit();
        // A rate of 0 is below the allowed range, so the hint toast is expected instead of a
        // request.
        rate.setDiscount(0);
        form.showEmpty();
        // Runs the pending main-looper work so the toast is actually posted before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(form.getString(R.string.bosshd_discount_percent_value_hint2), ShadowToast.getTextOfLatestToast());

        // Rates are given in tenths: 85 is 8.5, inside the 1 to 99 range that 0.1 to 9.9 becomes.
        rate.setDiscount(85);
        form.showEmpty();
        BossHdStandIn.await(() -> find("整单85折") != null);
        Promotion made = find("整单85折");
        assertNotNull("not listed as active", made);
        assertEquals(3, made.type);
        assertEquals(85, made.orderDiscountRule.value);
    }

    /** A schema discount: the first category at 8折 makes an active type-11 order promotion for that category. */
    @Test
    public void schemaFormDiscountsACategory() throws Exception {
        SchemaDiscountFragment form = (SchemaDiscountFragment) open(R.id.btn_add_schema, "SchemaDiscountFragment");
        form.getCommonHeader().nameItem.getInput().setText("分类8折");
        form.getCommonHeader().getHeaderView().findViewById(R.id.layout_forerver).performClick();
        RecyclerView list = form.getView().findViewById(R.id.recycleView);
        // The category rows load asynchronously, so the test waits for at least one row before
        // reading the first.
        BossHdStandIn.await(() -> !((CategoryDiscountAdapter) list.getAdapter()).getData().isEmpty());
        DishCateV2Discount first = ((CategoryDiscountAdapter) list.getAdapter()).getData().get(0);
        first.discountValue = 80; // as the category row's discount field sets it
        form.showEmpty();
        BossHdStandIn.await(() -> find("分类8折") != null);
        Promotion made = find("分类8折");
        assertNotNull("not listed as active", made);
        assertEquals(11, made.type);
        // The rule must name the same category that the first row held.
        assertEquals(first.dishCateV2.id.longValue(), made.orderMultiDiscountRule.categoryDiscounts.get(0).cateId);
        assertEquals(80, made.orderMultiDiscountRule.categoryDiscounts.get(0).value);
    }

    /** A special price on a dish picked from the menu: 8折 on it, an active type-3 dish promotion. */
    @Test
    public void specialDishFormTakesThePickedDish() throws Exception {
        SpecialDishFragment form = (SpecialDishFragment) open(R.id.btn_add_special_dish, "SpecialDishFragment");
        form.getCommonHeader().getExpandItem().getDiscountEdit().setDiscount(80);
        form.getCommonHeader().nameItem.getInput().setText("特价宫保");
        form.getCommonHeader().getHeaderView().findViewById(R.id.layout_forerver).performClick();
        DishSkuItem dish = item("宫保鸡丁");
        // The last entry in opened is the activity that open() just built. Index 0 is the form's
        // first add-dishes button.
        pick(opened.get(opened.size() - 1).get(), inList(form, 0), dish);
        form.showEmpty();
        BossHdStandIn.await(() -> find("特价宫保") != null);
        Promotion made = find("特价宫保");
        assertNotNull("not listed as active", made);
        assertEquals(3, made.type);
        // Target 2 marks the promotion as dish-level, unlike the order-level kinds above.
        assertEquals(2, made.target);
        assertEquals(80, made.itemSpecialRule.value);
        assertEquals(Collections.singletonList(dish.skuV2.id.longValue()), made.itemSpecialRule.skuIds);
    }

    /** The second one at 5折 on a picked dish: an active type-8 dish promotion. */
    @Test
    public void secondDiscountFormTakesThePickedDish() throws Exception {
        SecondDiscountFragment form = (SecondDiscountFragment) open(R.id.btn_add_second_dish, "SecondDiscountFragment");
        // This form takes its rate from expandSubItem, not getExpandItem: 50 is 5折.
        form.getCommonHeader().expandSubItem.getDiscountEdit().setDiscount(50);
        form.getCommonHeader().nameItem.getInput().setText("第二份5折");
        form.getCommonHeader().getHeaderView().findViewById(R.id.layout_forerver).performClick();
        DishSkuItem dish = item("鱼香肉丝");
        pick(opened.get(opened.size() - 1).get(), inList(form, 0), dish);
        form.showEmpty();
        BossHdStandIn.await(() -> find("第二份5折") != null);
        Promotion made = find("第二份5折");
        assertNotNull("not listed as active", made);
        assertEquals(8, made.type);
        assertEquals(50, made.itemSecondDiscountRule.value);
        assertEquals(Collections.singletonList(dish.skuV2.id.longValue()), made.itemSecondDiscountRule.skuIds);
    }

    /** Copying a second-one-reduced promotion (type 9, 12 yuan off) opens its form with the 12 filled in. */
    @Test
    public void copiedSecondReductionKeepsItsAmount() {
        Promotion reduction = new Promotion();
        reduction.title = "第二份减12";
        reduction.target = 2;
        reduction.type = 9;
        reduction.itemSecondDiscountRule = new ItemSecondDiscountRule();
        // 1200 in hundredths is 12, the amount the form should show.
        reduction.itemSecondDiscountRule.value = 1200;
        reduction.itemSecondDiscountRule.skuIds = new ArrayList<>(Collections.singletonList(item("鱼香肉丝").skuV2.id.longValue()));
        ActivityController<DiscountAddEntranceActivity> page = Robolectric.buildActivity(DiscountAddEntranceActivity.class).setup();
        opened.add(page);
        // The factory chooses the edit form from the promotion. The idle then lets the fragment
        // transaction commit before the fragments are scanned.
        DiscountFragmentFactory.createEditFragment(reduction).showIfPermitted(page.get().getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        SecondDiscountFragment form = null;
        // Keeps the last SecondDiscountFragment found; the result is null if there is none.
        for (Fragment fragment : page.get().getSupportFragmentManager().getFragments()) {
            form = fragment instanceof SecondDiscountFragment ? (SecondDiscountFragment) fragment : form;
        }
        assertNotNull("no second-one form", form);
        assertEquals("12", form.getCommonHeader().expandSubItem.getInputText());
    }

    /** Buy one given one: a bought dish and a given dish picked in their groups make an active type-2 promotion. */
    @Test
    public void buyGiveFormTakesBoughtAndGivenDishes() throws Exception {
        BuyGiveDiscountFragment form = (BuyGiveDiscountFragment) open(R.id.btn_add_buy_give, "BuyGiveDiscountFragment");
        form.getCommonHeader().nameItem.getInput().setText("买宫保赠米饭");
        form.getCommonHeader().getHeaderView().findViewById(R.id.layout_forerver).performClick();
        DiscountAddEntranceActivity entrance = opened.get(opened.size() - 1).get();
        DishSkuItem bought = item("宫保鸡丁");
        DishSkuItem given = item("米饭");
        // The form's first list is the bought group and the second is the given group, so list
        // order decides which rule field gets each dish.
        pick(entrance, inList(form, 0), bought);
        pick(entrance, inList(form, 1), given);
        form.showEmpty();
        BossHdStandIn.await(() -> find("买宫保赠米饭") != null);
        Promotion made = find("买宫保赠米饭");
        assertNotNull("not listed as active", made);
        assertEquals(2, made.type);
        assertEquals(Collections.singletonList(bought.skuV2.id.longValue()), made.itemBuyFreeRule.skuIds);
        assertEquals(Collections.singletonList(given.skuV2.id.longValue()), made.itemBuyFreeRule.additionalSkuIds);
        // No counts are entered, so both the bought and the given counts are expected to be 1.
        assertEquals(1, made.itemBuyFreeRule.count);
        assertEquals(1, made.itemBuyFreeRule.additionalCount);
    }

    /** A select-dish dialog open when its page is recreated (say, on rotation) closes instead of crashing the page. */
    @Test
    public void selectDishDialogClosesWhenItsPageIsRecreated() {
        ActivityController<DiscountAddEntranceActivity> page = Robolectric.buildActivity(DiscountAddEntranceActivity.class).setup();
        opened.add(page);
        // Shows a default-built picker with no dish setup at all, enough to test how it survives
        // recreation.
        new SelectDishDialog.Builder().build().showIfPermitted(page.get().getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        // The picker should be the only fragment before the activity is recreated.
        assertEquals(1, page.get().getSupportFragmentManager().getFragments().size());
        page.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // After recreate no fragment is left, so the picker is not restored into the new activity.
        assertEquals(0, page.get().getSupportFragmentManager().getFragments().size());
    }

    /** A new form's period ends by default (TimeUtils.getNextMonthStartMillis) at midnight on the first of next month. */
    @Test
    public void defaultPeriodEndsOnTheFirstOfNextMonth() {
        // The default time zone is process-wide, so it is saved here and restored in finally,
        // keeping later tests on the original zone.
        TimeZone zone = TimeZone.getDefault();
        try {
            // These zones are 26 hours apart, so in at least one of them today is not the 1st.
            for (String id : new String[] {"Etc/GMT-14", "Etc/GMT+12"}) {
                // Calendar.getInstance() below reads the default zone at call time, so each
                // expected value is computed in the zone just set.
                TimeZone.setDefault(TimeZone.getTimeZone(id));
                Calendar first = Calendar.getInstance();
                // Builds the expected value: first day of this month, then one month on, then the
                // time cleared. For example, 15 March 10:30 becomes 1 April 00:00:00.000 local
                // time.
                first.set(Calendar.DATE, 1);
                first.add(Calendar.MONTH, 1);
                first.set(Calendar.HOUR_OF_DAY, 0);
                first.set(Calendar.MINUTE, 0);
                first.set(Calendar.SECOND, 0);
                first.set(Calendar.MILLISECOND, 0);
                // The zone id is the failure message, showing which of the two zones gave the
                // mismatch.
                assertEquals(id, first.getTimeInMillis(), TimeUtils.getNextMonthStartMillis());
            }
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** The n-th "add dishes" button of the form's list, once the list is laid out. */
    private static View inList(BaseDiscountCreateFragment form, int n) {
        RecyclerView list = form.getView().findViewById(R.id.recycleView);
        // A RecyclerView creates no row views until it is measured and laid out. A fixed 1200 by
        // 4000 pass makes the rows, and their footer buttons, exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1200, 4000);
        List<View> buttons = new ArrayList<>();
        // The tree is walked depth-first, so buttons are gathered in layout order and n counts
        // from the top of the list.
        collect(list, R.id.tv_footer_operate, buttons);
        assertTrue("no add-dish button " + n, buttons.size() > n);
        return buttons.get(n);
    }

    private static void collect(View view, int id, List<View> found) {
        // Only views with this id that also have a click listener count, so footer views that
        // cannot be tapped are skipped.
        if (view.getId() == id && view.hasOnClickListeners()) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /** Taps the button, ticks the dish on the select-dish dialog that opens (as its row does) and confirms. */
    private static void pick(DiscountAddEntranceActivity entrance, View button, DishSkuItem dish) {
        // The tap opens the picker through a fragment transaction, which the idle then commits.
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SelectDishDialog select = null;
        for (Fragment fragment : entrance.getSupportFragmentManager().getFragments()) {
            // Keeps the last added SelectDishDialog; dialogs from earlier picks that are no longer
            // added are not chosen.
            select = fragment instanceof SelectDishDialog && fragment.isAdded() ? (SelectDishDialog) fragment : select;
        }
        assertNotNull("no dish picker", select);
        // Ticks the dish the way tapping its row would, then confirms. The second idle delivers
        // the choice back to the form before it is submitted.
        select.addItem(dish);
        select.getDialog().findViewById(R.id.confirm_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static DishSkuItem item(String name) {
        // Searches every category from a blocking fetch and takes the first dish with that exact
        // name, paired with its first SKU. If no dish matches, an AssertionError carrying the name
        // is thrown.
        for (DishCateV2 cate : ApiClient.INSTANCE.getBossApi().getCategoryAll().toBlocking().first().getData()) {
            for (DishSpuV2 spu : cate.dishSpus) {
                if (name.equals(spu.name)) {
                    return new DishSkuItem(spu, spu.getFirstDishSku());
                }
            }
        }
        throw new AssertionError(name);
    }

    private BaseDiscountCreateFragment open(int button, String tag) {
        // Each call builds a new activity and records it in opened for tearDown. The form is then
        // looked up by tag once the tap's transaction has been idled through.
        ActivityController<DiscountAddEntranceActivity> page = Robolectric.buildActivity(DiscountAddEntranceActivity.class).setup();
        opened.add(page);
        DiscountAddEntranceActivity entrance = page.get();
        entrance.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment form = entrance.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag + " not opened", form);
        return (BaseDiscountCreateFragment) form;
    }

    private static Promotion find(String title) {
        // Only the single page this request returns is searched. The first promotion with an equal
        // title is returned, or null if none matches.
        for (Promotion promotion : ApiClient.PREFERENTIAL_API.getDiscountApiService()
                .getPromotions(1, 1, 20).toBlocking().first().getData().items) {
            if (title.equals(promotion.title)) {
                return promotion;
            }
        }
        return null;
    }
}
