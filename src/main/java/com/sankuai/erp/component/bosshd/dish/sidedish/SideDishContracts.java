/*
 * Declares paired MVP contracts for side dishes: a list screen that loads dishes and deletes a
 * batch of them, an edit screen that saves one dish or deletes it by id, a save-only presenter,
 * and a selection view. SideDishListModel and SideDishEditModel implement the list and edit
 * presenters and call back into the matching views.
 */
package com.sankuai.erp.component.bosshd.dish.sidedish;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.sankuai.erp.component.bosshd.dish.bean.sidedish.CommonIntegerListData;
import com.sankuai.erp.component.bosshd.dish.bean.sidedish.SideDishV2TO;
import com.sankuai.erp.component.bosshd.mvpbase.MvpView;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;

import java.util.List;

/**
 * 配菜mvp契约接口
 */

public interface SideDishContracts {

    interface SideDishListView extends MvpView {
        void onSideDishesLoaded(@NonNull List<SideDishV2TO> sideDishes);
        /**
         * Boxed flag: the list model passes the response's own success flag here, or false after a
         * failed request.
         */
        void onDeleteResult(Boolean isSuccess);
    }

    interface SideDishListPresenter extends Presenter {
        void loadSideDishes();
        void deleteSideDishes(CommonIntegerListData idList);
    }

    interface SideDishEditView extends MvpView {
        void onSideDishSaved(SideDishV2TO sideDishV2TO);
        void onSideDishDeleted();
    }

    interface SideDishEditPresenter extends Presenter {
        void saveSideDish(Activity activity,SideDishV2TO sideDish);
        void deleteSideDish2(Integer sideId);
    }


    interface SideDishSavePresenter extends Presenter {
        void saveSideDish(Activity activity,SideDishV2TO sideDish);
    }

    interface SideDishSelectView extends MvpView {
        void onSideDishSelected(SideDishV2TO sideDishV2TO);
    }
}
