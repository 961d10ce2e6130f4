/*
 * Declares the MVP contract for a dish edit screen as two interfaces: a view that displays loaded
 * data and reports results and UI state, and a presenter that holds the edited dish. Method names
 * pair presenter loads with view callbacks, such as loadDishUnits with showUnits and loadDishCates
 * with showCategories. The interface itself fixes no call order between them.
 */
package com.sankuai.erp.component.bosshd.dish.modifydish;

import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.sankuai.erp.component.bosshd.dish.bean.DishCateV2;
import com.sankuai.erp.component.bosshd.dish.bean.DishSkuV2;
import com.sankuai.erp.component.bosshd.dish.bean.attr.DishAttrV2;
import com.sankuai.erp.component.bosshd.dish.bean.modify.DishDetailsV2;
import com.sankuai.erp.component.bosshd.dish.bean.modify.DishEditStatusBean;
import com.sankuai.erp.component.bosshd.dish.bean.printer.PrinterConfigQueryTO;
import com.sankuai.erp.component.bosshd.dish.bean.unit.DishUnitResponseV2;
import com.sankuai.erp.component.bosshd.dish.bean.waimai.WaiMaiSkuV2;
import com.sankuai.erp.component.bosshd.dish.modifydish.widget.HDMultiSelectDialog;
import com.sankuai.erp.component.bosshd.mvpbase.MvpView;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Views only display data and report UI state. Loading, validation and saving are declared on the
 * presenter.
 */
public interface DishEditContract {

    /**
     * Besides display callbacks, the view answers three boolean queries (isDrinkStore,
     * isPrinterChecked, hasUnsavedChanges), so state can flow from the view as well as to it.
     */
    interface DishEditView extends MvpView {

        void showDishDetails(DishDetailsV2 dish);

        void onDishLoaded();

        void onLoadDishDetailsFailed();

        void showUnits(DishUnitResponseV2 units);

        void showCategories(List<DishCateV2> categories);

        void showWaiMaiCategories(List<String> cateNames);

        /**
         * Takeout category loading has its own failure callback, separate from
         * onLoadDishDetailsFailed.
         */
        void onWaiMaiCategoryLoadFailed();

        void showPrinters(List<PrinterConfigQueryTO> printers);

        void refreshSideDishes();

        void setWaiMaiEditable(boolean editable);

        void onImageUploaded(String imgUrl);

        void showDishImage(String imageUrl);

        void onValidateStart();

        void showSaveLoading();

        void hideSaveLoading();

        /**
         * Success, a message and an int action code arrive together in one call rather than
         * through separate success and failure methods.
         */
        void onSaveResult(boolean success, String message, int actionCode);

        void onDeleteResult(boolean success);

        void showToast(@StringRes int resId);

        boolean isDrinkStore();

        boolean isPrinterChecked();

        boolean hasUnsavedChanges();
    }

    /**
     * Exposes the edited dish through getDishDetails and takes unit, SKU, attribute and printer
     * changes through its set methods.
     */
    interface DishEditPresenter extends Presenter {

        /**
         * Form values arrive as arguments rather than being read back from the view.
         */
        void init(int dishId, String dishName, int boxPrice, int dishCateId,
                  String dishCateName, boolean isWeighed, int status);

        void loadDishDetails();

        void loadDishUnits();

        void loadDishCates();

        void loadWaimaiCates();

        void loadPrinters();

        void loadCatePrinters();

        void loadCachedAttrs();

        DishDetailsV2 getDishDetails();

        boolean isNewDish();

        boolean isReadOnly();

        boolean hasWaiMaiSkuDiff();

        List<WaiMaiSkuV2> getDiffWaiMaiSkus();

        String getDishAttrNames();

        void setUnit(String unit);

        void setDishSkus(ArrayList<DishSkuV2> skus);

        void setDishAttrs(ArrayList<DishAttrV2> dishAttrs);

        void setPrinterConfigs(List<PrinterConfigQueryTO> printerConfigQueryTOs);

        /**
         * The items returned here share the HDMultiSelectDialog.SelectItem type that
         * saveDishWithSyncOptions accepts, so a chosen subset can be passed straight back.
         */
        ArrayList<HDMultiSelectDialog.SelectItem> getSyncOptions();

        boolean validate();

        void saveDish(@NonNull DishEditStatusBean modifyOption);

        void saveDishWithSyncOptions(ArrayList<HDMultiSelectDialog.SelectItem> selectedItems);

        boolean clearSideDishesIfFromCate();

        void deleteDish(int businessType);
    }

}
