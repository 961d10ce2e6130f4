/*
 * Loads the category list through CategoryPresenter and picks its last entry. It writes that entry
 * into the loaded shop, saves with EditShopInfoPresenterImpl, and loads again to compare id and
 * name. One Screen implements all three view contracts, so the same object receives the
 * categories, the shown shop and the save outcome. Each result goes into its own volatile field,
 * which the waits poll.
 */
package com.sankuai.erp.component.bosshd.shop.info.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;

import com.sankuai.erp.component.bosshd.BossHdStandIn;
import com.sankuai.erp.component.bosshd.shop.bean.Category;
import com.sankuai.erp.component.bosshd.shop.bean.PoiCategoryListQueryResp;
import com.sankuai.erp.component.bosshd.shop.bean.ShopInfo;
import com.sankuai.erp.component.bosshd.shop.info.EditShopInfoContract;
import com.sankuai.erp.component.bosshd.shop.info.EditShopInfoPresenterImpl;
import com.sankuai.erp.component.bosshd.shop.info.ShopInfoContract;
import com.sankuai.erp.component.bosshd.shop.info.ShopInfoPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The shop's category: the edit page's category list comes from the back office, and the one
 * chosen is saved and shown on the shop info page, against the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.sankuai.erp.component.bosshd.sandbox")
public class ShopCategoryTest {
    /**
     * Its fields start null, and each wait below relies on that to tell when a callback has
     * arrived.
     */
    private final Screen screen = new Screen();

    @Before
    public void setUp() throws Exception {
        BossHdStandIn.start();
    }

    @Test
    public void chosenCategoryIsShown() throws Exception {
        new CategoryPresenter(screen).loadCategories();
        BossHdStandIn.await(() -> screen.categories != null);
        assertFalse("no categories", screen.categories.categories.isEmpty());
        // The last entry is taken. The isEmpty check above guarantees size() - 1 is at least 0,
        // e.g. index 2 of three categories.
        Category chosen = screen.categories.categories.get(screen.categories.categories.size() - 1);

        ShopInfo shop = load();
        shop.category = chosen;
        ActivityController<Activity> opened = Robolectric.buildActivity(Activity.class).setup();
        new EditShopInfoPresenterImpl(screen).saveShopInfo(opened.get(), shop);
        BossHdStandIn.await(() -> screen.saved != null);
        // saved is set by either save callback, so this assertion separates success from failure
        // once the wait ends.
        assertEquals("saved", screen.saved);
        ShopInfo shown = load();
        // Checks both the numeric category and its name, so a save that kept the id but lost the
        // name still fails.
        assertEquals(chosen.category, shown.category.category);
        assertEquals(chosen.name, shown.category.name);
        opened.pause().stop().destroy();
    }

    /**
     * Waits only for a shown shop. showError(String) records nothing here, so a failed load cannot
     * end the wait early.
     */
    private ShopInfo load() throws InterruptedException {
        // Cleared so a shop from an earlier load cannot satisfy the wait at once.
        screen.shown = null;
        new ShopInfoPresenter(screen).loadShopInfo();
        BossHdStandIn.await(() -> screen.shown != null);
        return screen.shown;
    }

    /**
     * Both showError overloads are no-ops, so errors are never recorded. isAlive always answers
     * true.
     */
    private static class Screen implements CategoryContract.CategoryView, ShopInfoContract.ShopInfoView,
            EditShopInfoContract.EditShopInfoView {
        volatile PoiCategoryListQueryResp categories;
        volatile ShopInfo shown;
        volatile String saved;

        @Override public boolean isAlive() { return true; }
        @Override public void showLoading() { }
        @Override public void dismissLoading() { }
        @Override public void showPerMissionDialog() { }
        @Override public void showError() { }
        @Override public void showCategories(PoiCategoryListQueryResp list) { categories = list; }
        @Override public void showShopInfo(ShopInfo shopInfo) { shown = shopInfo; }
        @Override public void showError(String s) { }
        @Override public void onSaveSuccess(ShopInfo shopInfo) { saved = "saved"; }
        @Override public void onSaveFailed() { saved = "failed"; }
    }
}
