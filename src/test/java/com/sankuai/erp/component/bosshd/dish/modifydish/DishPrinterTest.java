/*
 * Creates a dish through DishModifyPresenterImpl2 with one printer chosen, then opens the saved
 * dish with a second presenter and view and checks which printers come back chosen. The order of
 * calls matters: init must have delivered the details before loadPrinters, and setPrinterConfigs
 * comes before saveDish so the choice goes out with the save. Each presenter has its own View, so
 * the waits on the reopened dish can't be ended by the first presenter's answers.
 */
package com.sankuai.erp.component.bosshd.dish.modifydish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sankuai.erp.component.bosshd.BossHdStandIn;
import com.sankuai.erp.component.bosshd.dish.bean.DishCateV2;
import com.sankuai.erp.component.bosshd.dish.bean.DishSpuV2;
import com.sankuai.erp.component.bosshd.dish.bean.modify.DishDetailsV2;
import com.sankuai.erp.component.bosshd.dish.bean.modify.DishEditStatusBean;
import com.sankuai.erp.component.bosshd.dish.bean.printer.PrinterConfigQueryTO;
import com.sankuai.erp.component.bosshd.dish.bean.unit.DishUnitResponseV2;
import com.sankuai.erp.component.bosshd.netclient.ApiClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

/**
 * Printers of a dish: the dish dialog lists the shop's kitchen printers, the one chosen is saved
 * with the dish, and the dish opened again lists it as chosen, against the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.sankuai.erp.component.bosshd.sandbox")
public class DishPrinterTest {

    @Before
    public void setUp() throws Exception {
        // Started before each test so the presenter and ApiClient calls below are answered.
        BossHdStandIn.start();
    }

    @Test
    public void chosenPrinterIsSavedWithTheDish() throws Exception {
        DishCateV2 hot = category();
        View view = new View();
        DishModifyPresenterImpl2 presenter = new DishModifyPresenterImpl2(view);
        presenter.init(-1, "口水鸡", 2800, hot.id, hot.name, false, 1);
        BossHdStandIn.await(() -> view.details != null);
        // Printers are asked for only after the details have arrived.
        presenter.loadPrinters();
        BossHdStandIn.await(() -> view.printers != null);
        assertFalse("no kitchen printer listed", view.printers.isEmpty());
        // The first listed printer is marked chosen and passed alone to setPrinterConfigs.
        PrinterConfigQueryTO kitchen = view.printers.get(0);
        kitchen.basedata.choose = true;
        presenter.setPrinterConfigs(Collections.singletonList(kitchen));
        presenter.saveDish(new DishEditStatusBean());
        BossHdStandIn.await(() -> view.saved != null);
        // This view records only the success flag, so a successful save reads true.
        assertEquals("true", view.saved);

        DishSpuV2 saved = null;
        // Keeps the last dish named 口水鸡 in the list if several share the name.
        for (DishSpuV2 dish : category().dishSpus) {
            saved = "口水鸡".equals(dish.name) ? dish : saved;
        }
        // A fresh view and presenter, so the waits below see only the reopened dish's answers.
        View again = new View();
        DishModifyPresenterImpl2 reopened = new DishModifyPresenterImpl2(again);
        // The saved dish's id with a price of -1 loads it as an existing dish.
        reopened.init(saved.id, saved.name, -1, hot.id, hot.name, false, 1);
        BossHdStandIn.await(() -> again.details != null);
        reopened.loadPrinters();
        BossHdStandIn.await(() -> again.printers != null);
        for (PrinterConfigQueryTO printer : again.printers) {
            // A printer must be chosen exactly when its configId equals the one picked before:
            // that one true, every other false; the printer's name labels a failure.
            assertEquals(printer.basedata.name, printer.basedata.configId == kitchen.basedata.configId, printer.basedata.choose);
        }
        // Rules out an empty list, for which the loop above would check nothing.
        assertTrue(again.printers.size() >= 1);
    }

    /**
     * Blocking query of every category, returning 热菜 or failing with its name.
     */
    private static DishCateV2 category() {
        for (DishCateV2 cate : ApiClient.INSTANCE.getBossApi().getCategoryAll().toBlocking().first().getData()) {
            if ("热菜".equals(cate.name)) {
                return cate;
            }
        }
        throw new AssertionError("热菜");
    }

    /**
     * Records the details, the printer list and the success flag of a save as a string.
     */
    private static class View implements DishEditContract.DishEditView {
        volatile DishDetailsV2 details;
        volatile List<PrinterConfigQueryTO> printers;
        volatile String saved;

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
        @Override public void showPrinters(List<PrinterConfigQueryTO> list) { printers = list; }
        @Override public void refreshSideDishes() { }
        @Override public void setWaiMaiEditable(boolean editable) { }
        @Override public void onImageUploaded(String imgUrl) { }
        @Override public void showDishImage(String imageUrl) { }
        @Override public void onValidateStart() { }
        @Override public void showSaveLoading() { }
        @Override public void hideSaveLoading() { }
        @Override public void onSaveResult(boolean success, String message, int actionCode) { saved = String.valueOf(success); }
        @Override public void onDeleteResult(boolean success) { }
        @Override public void showToast(int resId) { }
        @Override public boolean isDrinkStore() { return false; }
        @Override public boolean isPrinterChecked() { return false; }
        @Override public boolean hasUnsavedChanges() { return false; }
    }
}
