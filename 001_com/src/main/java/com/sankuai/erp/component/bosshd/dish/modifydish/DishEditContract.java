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

    interface DishEditView extends MvpView {

        void showHint(@StringRes int resId);

        void showHint(String msg);

        void showDishTitle(String title);

        void setEditEnabled(boolean enabled);

        void showCategories(List<DishCateV2> list);

        void showOptions(List<String> data);

        void showUnits(DishUnitResponseV2 data);

        void showDetails(DishDetailsV2 data);

        void setSaleable(boolean saleable);

        void showPrinters(List<PrinterConfigQueryTO> data);

        void showImage(String url);

        void showSaleTime(boolean editEnable, String startTime, int choiceType);

        /**
         * The refresh methods take no arguments, so the view redraws from state it already holds.
         */
        void refreshSkus();

        void refreshAttrs();

        void refreshPrinters();

        void refreshViews();

        void finishPage();

        boolean isEditable();

        boolean isChanged();

    }

    interface DishEditPresenter extends Presenter {

        void setEditStatus(@NonNull DishEditStatusBean data);

        void updateImage(String fileName);

        void loadData();

        void loadCategories();

        void setSelectItems(ArrayList<HDMultiSelectDialog.SelectItem> data);

        void updateSkus(ArrayList<DishSkuV2> data);

        void updateAttrs(ArrayList<DishAttrV2> data);

        /**
         * Takes the same list type that PrinterSelectDialog hands to its listener with
         * ACTION_CODE_4.
         */
        void updatePrinters(List<PrinterConfigQueryTO> data);

        void initData();

        void setModifyCause(int modifyCause);

        void loadUnits();

        void loadPrinters();

        void loadSaleTime();

        boolean isValid();

        boolean isSaleable();

        boolean isNewDish();

        boolean hasChanges();

        boolean isEditMode();

        DishDetailsV2 getDishDetails();

        ArrayList<HDMultiSelectDialog.SelectItem> getSelectItems();

        String getTitle();

        List<WaiMaiSkuV2> getWaiMaiSkus();

        /**
         * Form values arrive as arguments rather than being read back from the view.
         */
        void saveDish(int cateId, String dishName, int unitId, int accountId, String fileName, boolean saleImmediate, int dishType);

        void resetData();

    }

}
