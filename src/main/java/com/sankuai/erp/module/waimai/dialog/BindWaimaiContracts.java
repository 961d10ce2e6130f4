/*
 * Pairs the bind dialog's view and presenter contract: the view switches and removes child pages
 * by page code, and the presenter maps each code to the Fragment class for that page.
 */
package com.sankuai.erp.module.waimai.dialog;

import android.support.v4.app.Fragment;

import com.sankuai.erp.waimai.platform.base.mvp.IPresenter;
import com.sankuai.erp.waimai.platform.base.mvp.MvpView;

public interface BindWaimaiContracts {
    interface BindWaimaiView extends MvpView<IBindWaimaiPresenter> {
        void switchPage(int pageCode);

        void setTabIndex(int tabIndex);

        void refresh();
    }

    interface IBindWaimaiPresenter extends IPresenter<BindWaimaiView> {
        /**
         * The implementation here returns null for an unregistered code, and callers treat that as
         * nothing to show.
         */
        Class<? extends Fragment> getFragmentClass(int pageCode);
    }
}
