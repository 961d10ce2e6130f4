/*
 * Exercises the shop info presenters without a real page. One Screen object is the view for both
 * the loading and the saving presenter, recording the shown shop, the error and the save outcome
 * in volatile fields that the waits poll. Each test loads the shop, changes fields, saves through
 * EditShopInfoPresenterImpl with a throwaway Activity, then loads again and compares. The area
 * test first fetches the area tree through AreaPresenter with a minimal AreaView. It takes the
 * first district and finds its city and province by parent id. Loads go through load(), which
 * clears the last shown shop so an old result cannot end the wait.
 */
package com.sankuai.erp.component.bosshd.shop.info;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.sankuai.erp.component.bosshd.BossHdStandIn;
import com.sankuai.erp.component.bosshd.shop.bean.AdArea;
import com.sankuai.erp.component.bosshd.shop.bean.AllAdAreas;
import com.sankuai.erp.component.bosshd.shop.bean.IntStringPair;
import com.sankuai.erp.component.bosshd.shop.bean.ShopInfo;
import com.sankuai.erp.component.bosshd.shop.info.form.AreaContract;
import com.sankuai.erp.component.bosshd.shop.info.form.AreaPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Shop info in the back office: the shop's name and phone, and its area chosen from the area tree,
 * edited on the edit page are saved and shown again when the shop info page loads, against the
 * cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.sankuai.erp.component.bosshd.sandbox")
public class ShopInfoTest {
    /**
     * Shared by every presenter in a test, so each field holds the latest result of its kind.
     * JUnit builds a new test instance per test, so nothing carries over between tests.
     */
    private final Screen screen = new Screen();

    @Before
    public void setUp() throws Exception {
        BossHdStandIn.start();
    }

    @Test
    public void editedNameAndPhoneAreShown() throws Exception {
        // Loaded first so that only the name and phone differ from what the back office already
        // holds.
        ShopInfo shop = load();
        shop.pointName = "老街小馆";
        shop.phone = "010-12345678";
        // saveShopInfo takes an activity, so one is built just to pass in.
        ActivityController<Activity> opened = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = opened.get();
        new EditShopInfoPresenterImpl(screen).saveShopInfo(activity, shop);
        // saved stays null until either save callback fires. The wait therefore ends on success or
        // failure, and the assertion tells them apart.
        BossHdStandIn.await(() -> screen.saved != null);
        assertEquals("saved", screen.saved);

        ShopInfo shown = load();
        assertEquals("老街小馆", shown.pointName);
        assertEquals("010-12345678", shown.phone);
        opened.pause().stop().destroy();
    }

    /** The shop's area, chosen from the area tree the edit page loads, is saved and shown again. */
    @Test
    public void chosenAreaIsShown() throws Exception {
        // The tree arrives through a view callback, so it is handed back in an AtomicReference
        // that the test waits on.
        AtomicReference<AllAdAreas> tree = new AtomicReference<>();
        new AreaPresenter(new AreaView(tree)).loadAreas();
        BossHdStandIn.await(() -> tree.get() != null);
        AdArea district = tree.get().districts.get(0);
        AdArea city = null;
        for (AdArea area : tree.get().cities) {
            // Keeps the last city whose id equals the district's parentId. If none matches, city
            // stays null and the province loop below fails with a NullPointerException.
            city = area.id == district.parentId ? area : city;
        }
        AdArea province = null;
        for (AdArea area : tree.get().provinces) {
            province = area.id == city.parentId ? area : province;
        }
        ShopInfo shop = load();
        // IntStringPair carries the id as intValue and the name as strValue, the two parts the
        // checks below read back.
        shop.province = new IntStringPair(province.id, province.chineseName);
        shop.city = new IntStringPair(city.id, city.chineseName);
        shop.district = new IntStringPair(district.id, district.chineseName);
        ActivityController<Activity> opened = Robolectric.buildActivity(Activity.class).setup();
        new EditShopInfoPresenterImpl(screen).saveShopInfo(opened.get(), shop);
        BossHdStandIn.await(() -> screen.saved != null);
        assertEquals("saved", screen.saved);

        ShopInfo shown = load();
        // The province is compared by id, while city and district are compared by name, so both
        // halves of the pair are exercised across the three.
        assertEquals(province.id, shown.province.intValue);
        assertEquals(city.chineseName, shown.city.strValue);
        assertEquals(district.chineseName, shown.district.strValue);
        opened.pause().stop().destroy();
    }

    private ShopInfo load() throws InterruptedException {
        // Cleared first, since a shop still held from an earlier load would end the wait at once.
        screen.shown = null;
        new ShopInfoPresenter(screen).loadShopInfo();
        // Also waits on error, so a failed load ends the wait promptly and is reported with its
        // message.
        BossHdStandIn.await(() -> screen.shown != null || screen.error != null);
        if (screen.shown == null) {
            throw new AssertionError("shop info not shown: " + screen.error);
        }
        return screen.shown;
    }

    /**
     * Records only the loaded tree; isAlive answers true and the other callbacks do nothing.
     */
    private static class AreaView implements AreaContract.AreaView {
        private final AtomicReference<AllAdAreas> tree;

        AreaView(AtomicReference<AllAdAreas> tree) {
            this.tree = tree;
        }

        @Override public boolean isAlive() { return true; }
        @Override public void showLoading() { }
        @Override public void dismissLoading() { }
        @Override public void showPerMissionDialog() { }
        @Override public void showNetError() { }
        @Override public void showAreas(AllAdAreas areas) { tree.set(areas); }
    }

    /**
     * Fields are volatile so values written from callback threads are visible to the test thread
     * polling them. onSaveSuccess ignores its argument and records only the outcome.
     */
    private static class Screen implements ShopInfoContract.ShopInfoView, EditShopInfoContract.EditShopInfoView {
        volatile ShopInfo shown;
        volatile String error;
        volatile String saved;

        @Override public boolean isAlive() { return true; }
        @Override public void showLoading() { }
        @Override public void dismissLoading() { }
        @Override public void showPerMissionDialog() { }
        @Override public void showShopInfo(ShopInfo shopInfo) { shown = shopInfo; }
        @Override public void showError(String s) { error = s; }
        @Override public void onSaveSuccess(ShopInfo shopInfo) { saved = "saved"; }
        @Override public void onSaveFailed() { saved = "failed"; }
    }
}
