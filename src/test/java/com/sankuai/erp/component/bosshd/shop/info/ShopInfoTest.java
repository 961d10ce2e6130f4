package com.sankuai.erp.component.bosshd.shop.info;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.sankuai.erp.component.bosshd.BossHdStandIn;
import com.sankuai.erp.component.bosshd.shop.bean.ShopInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Shop info in the back office: the shop's name and phone edited on the edit page are saved and
 * shown again when the shop info page loads, against the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.sankuai.erp.component.bosshd.sandbox")
public class ShopInfoTest {
    private final Screen screen = new Screen();

    @Before
    public void setUp() throws Exception {
        BossHdStandIn.start();
    }

    @Test
    public void editedNameAndPhoneAreShown() throws Exception {
        ShopInfo shop = load();
        shop.pointName = "老街小馆";
        shop.phone = "010-12345678";
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new EditShopInfoPresenterImpl(screen).saveShopInfo(activity, shop);
        BossHdStandIn.await(() -> screen.saved != null);
        assertEquals("saved", screen.saved);

        ShopInfo shown = load();
        assertEquals("老街小馆", shown.pointName);
        assertEquals("010-12345678", shown.phone);
    }

    private ShopInfo load() throws InterruptedException {
        screen.shown = null;
        new ShopInfoPresenter(screen).loadShopInfo();
        BossHdStandIn.await(() -> screen.shown != null || screen.error != null);
        if (screen.shown == null) {
            throw new AssertionError("shop info not shown: " + screen.error);
        }
        return screen.shown;
    }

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
