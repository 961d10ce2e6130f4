package com.sankuai.erp.component.bosshd.discount.create.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.sankuai.erp.component.bosshd.BossHdStandIn;
import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.TextToastShadow;
import com.sankuai.erp.component.bosshd.discount.add.DiscountAddEntranceActivity;
import com.sankuai.erp.component.bosshd.discount.bean.FullReduceLevel;
import com.sankuai.erp.component.bosshd.discount.bean.Promotion;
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
import java.util.List;

/**
 * Creating promotions: each kind's button on the "create promotion" page opens that kind's form,
 * and a full-reduce or whole-order form filled in and submitted makes an active promotion, against
 * the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.sankuai.erp.component.bosshd.sandbox", shadows = TextToastShadow.class)
public class PromotionCreatePagesTest {
    private final List<ActivityController<DiscountAddEntranceActivity>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        BossHdStandIn.start();
    }

    @After
    public void tearDown() {
        for (ActivityController<DiscountAddEntranceActivity> page : opened) {
            page.pause().stop().destroy();
        }
    }

    @Test
    public void eachKindOpensItsForm() {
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
            BaseDiscountCreateFragment page = open((Integer) kind[0], form.getSimpleName());
            assertTrue(form.getSimpleName(), form.isInstance(page));
            assertTrue(form.getSimpleName() + " not shown", page.getDialog() != null && page.getDialog().isShowing());
        }
    }

    @Test
    public void fullReduceFormMakesAPromotion() throws Exception {
        FullReduceFragment form = (FullReduceFragment) open(R.id.btn_add_full_reduce, "FullReduceFragment");
        form.getCommonHeader().nameItem.getInput().setText("满50减5");
        // The period: "long term" from today.
        form.getCommonHeader().getHeaderView().findViewById(R.id.layout_forerver).performClick();
        FullReduceLevel level = ((com.sankuai.erp.component.bosshd.discount.adapter.FullReduceRuleAdapter)
                ((android.support.v7.widget.RecyclerView) form.getView().findViewById(R.id.recycleView)).getAdapter())
                .getData().get(0);
        level.threshold = 5000;
        level.value = 500;
        form.showEmpty();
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
        rate.setDiscount(0);
        form.showEmpty();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(form.getString(R.string.bosshd_discount_percent_value_hint2), ShadowToast.getTextOfLatestToast());

        rate.setDiscount(85);
        form.showEmpty();
        BossHdStandIn.await(() -> find("整单85折") != null);
        Promotion made = find("整单85折");
        assertNotNull("not listed as active", made);
        assertEquals(3, made.type);
        assertEquals(85, made.orderDiscountRule.value);
    }

    private BaseDiscountCreateFragment open(int button, String tag) {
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
        for (Promotion promotion : ApiClient.PREFERENTIAL_API.getDiscountApiService()
                .getPromotions(1, 1, 20).toBlocking().first().getData().items) {
            if (title.equals(promotion.title)) {
                return promotion;
            }
        }
        return null;
    }
}
