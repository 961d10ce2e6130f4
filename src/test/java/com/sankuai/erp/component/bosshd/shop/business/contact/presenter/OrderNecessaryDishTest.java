package com.sankuai.erp.component.bosshd.shop.business.contact.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.DialogFragment;

import com.sankuai.erp.component.bosshd.BossHdStandIn;
import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.TextToastShadow;
import com.sankuai.erp.component.bosshd.dish.bean.DishCateV2;
import com.sankuai.erp.component.bosshd.dish.bean.DishSpuV2;
import com.sankuai.erp.component.bosshd.shop.bean.OrderNecessaryDish;
import com.sankuai.erp.component.bosshd.shop.business.contact.OrderNecessaryDishContact;
import com.sankuai.erp.component.bosshd.shop.business.ui.OrderNecessaryDishActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Required dishes at table open: a dish of the menu added as required per person is saved by the
 * page's presenter and comes back joined to its menu dish, against the cloud stand-in; the page's 添加
 * opens the item dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.sankuai.erp.component.bosshd.sandbox", shadows = TextToastShadow.class)
public class OrderNecessaryDishTest {
    /**
     * Shared stub view; the load helper resets loaded before each call, and saved starts null for
     * the save wait.
     */
    private final View view = new View();
    private OrderNecessaryDishPresenter presenter;

    @Before
    public void setUp() throws Exception {
        BossHdStandIn.start();
        // A new presenter per test on the shared view.
        presenter = new OrderNecessaryDishPresenter(view);
    }

    @Test
    public void requiredDishIsSavedAndJoinedToTheMenu() throws Exception {
        // The current required items, kept so they are saved again together with the new one.
        List<OrderNecessaryDish> items = load();
        DishSpuV2 rice = null;
        // Takes the last dish named 米饭 across all categories; if none exists, rice stays null and
        // reading its id below throws.
        for (DishCateV2 cate : presenter.getDishes()) {
            for (DishSpuV2 spu : cate.dishSpus) {
                if ("米饭".equals(spu.name)) {
                    rice = spu;
                }
            }
        }
        OrderNecessaryDish required = new OrderNecessaryDish();
        required.type = OrderNecessaryDish.TYPE_BINDING_DISH;
        required.spuId = rice.id;
        // The first SKU of the dish supplies both the SKU id and the price.
        required.skuId = rice.getFirstDishSku().id;
        required.name = rice.name;
        required.price = rice.getFirstDishSku().price;
        required.amount = 1;
        required.calculatedBy = OrderNecessaryDish.CALCULATE_PER_PERSON;
        required.scenarios = new String[]{OrderNecessaryDish.SCENARIOS_POS};
        // Selecting the item is what sets enabled, as the next assertion checks.
        presenter.selectData(required);
        assertTrue("selecting turns it on", required.enabled);
        // Copies the loaded list, or starts from an empty one when the load gave null, so the save
        // carries the existing items plus the new one.
        List<OrderNecessaryDish> toSave = new ArrayList<>(items == null ? new ArrayList<>() : items);
        toSave.add(required);

        // save takes an Activity, so a bare one is built just for that call and destroyed at the
        // end.
        ActivityController<Activity> opened = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = opened.get();
        presenter.save(activity, toSave);
        // Only the save callback ends this wait.
        BossHdStandIn.await(() -> view.saved != null);
        OrderNecessaryDish saved = find(view.saved, "米饭");
        // The saved list returned through the view holds the item joined to its menu SKU, not only
        // the ids that were sent.
        assertNotNull("saved item joined to its menu dish", saved.dishSkuItem);

        OrderNecessaryDish loaded = find(load(), "米饭");
        assertEquals(OrderNecessaryDish.CALCULATE_PER_PERSON, loaded.calculatedBy);
        assertTrue(loaded.enabled);
        assertNotNull(loaded.dishSkuItem);
        opened.pause().stop().destroy();
    }

    /** The page's 添加 opens the dialog for a new required item, with its order-scene picker. */
    @Test
    public void addOpensTheRequiredItemDialog() throws Exception {
        ActivityController<OrderNecessaryDishActivity> page = Robolectric.buildActivity(OrderNecessaryDishActivity.class).setup().visible();
        // Waits until the page has shown its add button.
        BossHdStandIn.await(() -> page.get().findViewById(R.id.tv_add).isShown());
        page.get().findViewById(R.id.tv_add).performClick();
        // Waits until the click has added a fragment.
        BossHdStandIn.await(() -> !page.get().getSupportFragmentManager().getFragments().isEmpty());
        // Takes the first fragment as the dialog, which expects it to be the only fragment the
        // page holds.
        DialogFragment dialog = (DialogFragment) page.get().getSupportFragmentManager().getFragments().get(0);
        assertTrue(dialog.getView().findViewById(R.id.tv_scenarios).isShown());
        page.pause().stop().destroy();
    }

    private List<OrderNecessaryDish> load() throws InterruptedException {
        // Cleared so the wait below ends on this load's callback.
        view.loaded = false;
        presenter.loadData();
        BossHdStandIn.await(() -> view.loaded);
        // showError(true) also sets loaded, so an error ends the wait as well and this assertion
        // reports it.
        assertTrue("load failed", view.loaded && !view.error);
        return view.items;
    }

    /**
     * Returns the first item with the given name, or fails with the size of the list it searched.
     */
    private static OrderNecessaryDish find(List<OrderNecessaryDish> items, String name) {
        for (OrderNecessaryDish item : items) {
            if (name.equals(item.name)) {
                return item;
            }
        }
        throw new AssertionError(name + " not in " + items.size() + " items");
    }

    private static class View implements OrderNecessaryDishContact.View {
        volatile List<OrderNecessaryDish> items;
        volatile List<OrderNecessaryDish> saved;
        volatile boolean loaded;
        volatile boolean error;

        @Override public boolean isAlive() { return true; }
        @Override public void showLoading() { }
        @Override public void dismissLoading() { }
        @Override public void showPerMissionDialog() { }
        @Override public void refreshView(List<OrderNecessaryDish> datas) { items = datas; loaded = true; }
        /**
         * Only showError(true) counts; showError(false) leaves both flags as they are.
         */
        @Override public void showError(boolean show) { if (show) { error = true; loaded = true; } }
        @Override public void showRefresh(boolean show) { }
        @Override public void saveSuccess(List<OrderNecessaryDish> datas) { saved = datas; }
    }
}
