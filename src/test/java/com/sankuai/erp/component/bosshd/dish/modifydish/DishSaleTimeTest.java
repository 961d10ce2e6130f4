/*
 * Loads the dish 鱼香肉丝 into DishModifyPresenterImpl2, opens WeekdaySelector in a Robolectric
 * activity with a prepared SaleTimeV2, taps two weekday rows and confirms. Confirming calls the
 * listener, which writes the chosen sale time into the presenter's details. The dish is then saved
 * and loaded again with a second presenter and view, and the weekdays, hours and end date that
 * come back are checked. The main looper is idled after showing and after confirming, so the
 * dialog and its listener have run before the test reads them.
 */
package com.sankuai.erp.component.bosshd.dish.modifydish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.sankuai.erp.component.bosshd.BossHdStandIn;
import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.dish.bean.DishCateV2;
import com.sankuai.erp.component.bosshd.dish.bean.DishSpuV2;
import com.sankuai.erp.component.bosshd.dish.bean.modify.DishDetailsV2;
import com.sankuai.erp.component.bosshd.dish.bean.modify.DishEditStatusBean;
import com.sankuai.erp.component.bosshd.dish.bean.printer.PrinterConfigQueryTO;
import com.sankuai.erp.component.bosshd.dish.bean.time.SaleTimeV2;
import com.sankuai.erp.component.bosshd.dish.bean.unit.DishUnitResponseV2;
import com.sankuai.erp.component.bosshd.netclient.ApiClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/**
 * A dish's sale time: days, hours and the weekdays ticked on the dish dialog's weekday chooser are
 * saved with the dish and read back, against the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.sankuai.erp.component.bosshd.sandbox")
public class DishSaleTimeTest {

    @Before
    public void setUp() throws Exception {
        // Started before each test so the presenter and ApiClient calls below are answered.
        BossHdStandIn.start();
    }

    /** Monday and Wednesday ticked, 11:00-14:00 through 2099: the reloaded dish sells on those days and hours only. */
    @Test
    public void saleTimeIsSavedWithTheDish() throws Exception {
        DishCateV2 hot = hot();
        DishSpuV2 fish = null;
        // Keeps the last dish named 鱼香肉丝; fish stays null if none matches.
        for (DishSpuV2 dish : hot.dishSpus) {
            fish = "鱼香肉丝".equals(dish.name) ? dish : fish;
        }
        View view = new View();
        DishModifyPresenterImpl2 presenter = new DishModifyPresenterImpl2(view);
        presenter.init(fish.id, fish.name, -1, hot.id, hot.name, false, 1);
        BossHdStandIn.await(() -> view.details != null);
        // Dates are yyyyMMdd strings and times HH:mm strings; weekdays are not set here and come
        // from the rows tapped below.
        SaleTimeV2 saleTime = new SaleTimeV2();
        saleTime.beginDate = "20260101";
        saleTime.endDate = "20991231";
        saleTime.beginTime = "11:00";
        saleTime.endTime = "14:00";

        ActivityController<Activity> opened = Robolectric.buildActivity(Activity.class).setup();
        // The listener ignores the flag, casts the data to SaleTimeV2 and stores it on the dish
        // the presenter holds.
        new WeekdaySelector().setSaleTime(saleTime)
                .setListener((flag, data) -> presenter.getDishDetails().dishSpu.saleTime = (SaleTimeV2) data)
                .show(opened.get());
        // Idling runs the dialog's show, so getLatestDialog can find it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog week = ShadowDialog.getLatestDialog();
        RecyclerView days = week.findViewById(R.id.bossshd_rv_select_common);
        // Rows 0 and 2 are tapped and weekdays 1 and 3 are expected back, so row n stands for
        // weekday n + 1.
        for (int row : new int[]{0, 2}) {
            // Measured and laid out before each tap, so getChildAt finds rows in the list's
            // current state.
            days.measure(0, 0);
            days.layout(0, 0, 400, 4000);
            days.getChildAt(row).performClick();
        }
        // The confirm button hands the sale time to the listener; idling lets that run before the
        // check.
        week.findViewById(R.id.right_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Fails if confirming left no sale time on the dish.
        assertNotNull("no sale time chosen", presenter.getDishDetails().dishSpu.saleTime);

        presenter.saveDish(new DishEditStatusBean());
        BossHdStandIn.await(() -> view.saved != null);
        assertEquals("true", view.saved);
        View again = new View();
        // A new presenter and view, so the values read come from the saved dish and not from the
        // edited one.
        new DishModifyPresenterImpl2(again).init(fish.id, fish.name, -1, hot.id, hot.name, false, 1);
        BossHdStandIn.await(() -> again.details != null);
        SaleTimeV2 shown = again.details.dishSpu.saleTime;
        // Weekdays compare as a list of shorts, Monday and Wednesday as 1 and 3, in that order.
        assertEquals(Arrays.asList((short) 1, (short) 3), shown.weekdays);
        // begin 11:00 and end 14:00 must format as 11:00-14:00.
        assertEquals("11:00-14:00", shown.formatTime());
        assertEquals("20991231", shown.endDate);
        // Tears down the activity that hosted the weekday dialog.
        opened.pause().stop().destroy();
    }

    /**
     * Blocking query of every category, returning 热菜 or failing with its name.
     */
    private static DishCateV2 hot() {
        for (DishCateV2 cate : ApiClient.INSTANCE.getBossApi().getCategoryAll().toBlocking().first().getData()) {
            if ("热菜".equals(cate.name)) {
                return cate;
            }
        }
        throw new AssertionError("热菜");
    }

    /**
     * Records the details and the success flag of a save as a string; every other callback does
     * nothing.
     */
    private static class View implements DishEditContract.DishEditView {
        volatile DishDetailsV2 details;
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
        @Override public void showPrinters(List<PrinterConfigQueryTO> printers) { }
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
