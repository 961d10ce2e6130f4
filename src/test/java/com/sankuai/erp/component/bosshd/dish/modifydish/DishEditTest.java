/*
 * Runs DishModifyPresenterImpl2 through a recording view for a new dish, an incomplete one and an
 * existing one. Each test calls init, waits with BossHdStandIn.await for showDishDetails, edits
 * the details the presenter holds through getDishDetails, and calls validate. A saving test also
 * waits for onSaveResult, then reads the outcome straight from the server through ApiClient's
 * blocking category query. setUp resolves the 热菜 category once, and its id and name are passed to
 * init as the dish's category.
 */
package com.sankuai.erp.component.bosshd.dish.modifydish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sankuai.erp.component.bosshd.BossHdStandIn;
import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.dish.bean.DishCateV2;
import com.sankuai.erp.component.bosshd.dish.bean.DishSkuV2;
import com.sankuai.erp.component.bosshd.dish.bean.DishSpuV2;
import com.sankuai.erp.component.bosshd.dish.bean.unit.DishUnitResponseV2;
import com.sankuai.erp.component.bosshd.dish.bean.modify.DishEditStatusBean;
import com.sankuai.erp.component.bosshd.dish.bean.modify.DishDetailsV2;
import com.sankuai.erp.component.bosshd.dish.bean.printer.PrinterConfigQueryTO;
import com.sankuai.erp.component.bosshd.netclient.ApiClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Dishes in the back office: a new dish filled in on the dish dialog, or one of the menu loaded
 * into it, is checked and saved by its presenter, then listed under its category, against the
 * cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.sankuai.erp.component.bosshd.sandbox")
public class DishEditTest {
    /**
     * Holds the last details, save outcome and toast resource id the presenter reported.
     */
    private final View view = new View();
    private DishModifyPresenterImpl2 presenter;
    private DishCateV2 hot;

    @Before
    public void setUp() throws Exception {
        BossHdStandIn.start();
        presenter = new DishModifyPresenterImpl2(view);
        hot = category("热菜");
    }

    /** A new dish with a price is saved and shows under its category at that price. */
    @Test
    public void newDishIsSavedUnderItsCategory() throws Exception {
        // An id of -1 with a name and a price creates a new dish; isNewDish below confirms the
        // presenter took it that way.
        presenter.init(-1, "辣子鸡", 4200, hot.id, hot.name, false, 1);
        BossHdStandIn.await(() -> view.details != null);
        assertTrue(presenter.isNewDish());
        // The last toast resource id goes into the message, so a refused validation shows which
        // rule it tripped.
        assertTrue("toast " + view.toast, presenter.validate());

        presenter.saveDish(new DishEditStatusBean());
        BossHdStandIn.await(() -> view.saved != null);
        // onSaveResult is recorded as the success flag and the action code, so a success with code
        // 200 reads true 200.
        assertEquals("true 200", view.saved);
        // The category is fetched again, so its list includes the dish just saved; if several
        // dishes share the name, the last one wins.
        DishSpuV2 saved = null;
        for (DishSpuV2 dish : category("热菜").dishSpus) {
            if ("辣子鸡".equals(dish.name)) {
                saved = dish;
            }
        }
        // No unit was given to init, yet the saved dish is expected to carry 份.
        assertEquals("份", saved.unit);
        // Boxed, because price is compared as an Integer.
        assertEquals(Integer.valueOf(4200), saved.getFirstDishSku().price);
    }

    /** A dish without a name, or with a member price above its price, is not saved. */
    @Test
    public void incompleteDishIsRefused() throws Exception {
        // An empty name with price 1000; validate must refuse it on the name.
        presenter.init(-1, "", 1000, hot.id, hot.name, false, 1);
        BossHdStandIn.await(() -> view.details != null);
        assertFalse(presenter.validate());
        assertEquals(R.string.bosshd_dish_fill_name, view.toast);

        // Fields are changed in place on the presenter's own details, so validate sees them
        // without another init.
        presenter.getDishDetails().dishSpu.name = "凉拌黄瓜";
        // With price 1000 and member price 1200 the member price is the higher one, which validate
        // must refuse with the price toast.
        presenter.getDishDetails().dishSpu.getFirstDishSku().memberPrice = 1200;
        assertFalse(presenter.validate());
        assertEquals(R.string.bosshd_dish_fill_price_ill, view.toast);
    }

    /** A dish of the menu is loaded in full, repriced and saved; the menu shows the new price. */
    @Test
    public void existingDishIsRepriced() throws Exception {
        DishSpuV2 rice = dish("米饭");
        // The dish's own id with a price of -1 makes init load the saved dish instead of starting
        // a new one.
        presenter.init(rice.id, rice.name, -1, hot.id, hot.name, false, 1);
        BossHdStandIn.await(() -> view.details != null);
        assertFalse(presenter.isNewDish());
        assertEquals("米饭", view.details.dishSpu.name);
        DishSkuV2 sku = presenter.getDishDetails().dishSpu.getFirstDishSku();
        // Price and member price are both 300, so the member price is not above the price and
        // validate passes.
        sku.price = 300;
        sku.memberPrice = 300;
        assertTrue("toast " + view.toast, presenter.validate());

        presenter.saveDish(new DishEditStatusBean());
        BossHdStandIn.await(() -> view.saved != null);
        assertEquals("true 200", view.saved);
        // dish reads the menu again from the server, so this checks the saved price, not the
        // edited object.
        assertEquals(Integer.valueOf(300), dish("米饭").getFirstDishSku().price);
    }

    /**
     * Fetches 热菜 afresh on each call, so the lookup sees the latest saved state; a missing name
     * fails with an AssertionError carrying it.
     */
    private static DishSpuV2 dish(String name) {
        for (DishSpuV2 dish : category("热菜").dishSpus) {
            if (name.equals(dish.name)) {
                return dish;
            }
        }
        throw new AssertionError(name);
    }

    /**
     * Blocking query of every category on each call; throws an AssertionError carrying the name
     * when none matches.
     */
    private static DishCateV2 category(String name) {
        for (DishCateV2 cate : ApiClient.INSTANCE.getBossApi().getCategoryAll().toBlocking().first().getData()) {
            if (name.equals(cate.name)) {
                return cate;
            }
        }
        throw new AssertionError(name);
    }

    /**
     * Keeps the details, the save outcome and the last toast resource id; isAlive answers true,
     * the other boolean queries false, and the rest do nothing.
     */
    private static class View implements DishEditContract.DishEditView {
        volatile DishDetailsV2 details;
        volatile String saved;
        volatile int toast;

        @Override public boolean isAlive() { return true; }
        @Override public void showLoading() { }
        @Override public void dismissLoading() { }
        @Override public void showPerMissionDialog() { }
        @Override public void showDishDetails(DishDetailsV2 dish) { details = dish; }
        @Override public void onDishLoaded() { }
        @Override public void onLoadDishDetailsFailed() { }
        @Override public void showUnits(DishUnitResponseV2 units) { }
        @Override public void showCategories(List<DishCateV2> categories) { }
        @Override public void showWaiMaiCategories(List<String> cateNames) { }
        @Override public void onWaiMaiCategoryLoadFailed() { }
        @Override public void showPrinters(List<PrinterConfigQueryTO> printers) { }
        @Override public void refreshSideDishes() { }
        @Override public void setWaiMaiEditable(boolean editable) { }
        @Override public void onImageUploaded(String imgUrl) { }
        @Override public void showDishImage(String imageUrl) { }
        @Override public void onValidateStart() { }
        @Override public void showSaveLoading() { }
        @Override public void hideSaveLoading() { }
        @Override public void onSaveResult(boolean success, String message, int actionCode) { saved = success + " " + actionCode; }
        @Override public void onDeleteResult(boolean success) { }
        @Override public void showToast(int resId) { toast = resId; }
        @Override public boolean isDrinkStore() { return false; }
        @Override public boolean isPrinterChecked() { return false; }
        @Override public boolean hasUnsavedChanges() { return false; }
    }
}
