/*
 * Declares the contract between the first-login screen and its presenter: the view offers hooks
 * for toasts, errors, the store list and staff readiness, plus its Context and login info, while
 * the presenter binds a chosen store, loads staff and detaches.
 */
package com.sankuai.erp.bind.login.fragments;

import android.content.Context;

import com.meituan.epassport.modules.login.model.AccountLoginInfo;
import com.sankuai.erp.bind.BindCallback;
import com.sankuai.erp.bind.bindpoi.PoiInfo;
import com.sankuai.erp.platform.BaseView;
import com.sankuai.erp.platform.BaseView2;

import java.util.List;

public interface FirstLoginContract {

    interface FirstLoginView extends BaseView, BaseView2 {

        void resetView();

        void showToast(String message);

        void showPoiList(List<PoiInfo> poiList);

        void showBindError(String message);

        void onStaffReady();

        void showErrorDialog(String message);

        void showUnsupportedDeviceDialog(String message);

        Context getContext();

        AccountLoginInfo getAccountLoginInfo();
    }

    interface PoiBindPresenter extends BindCallback {

        void bindPoi(PoiInfo poiInfo, boolean isFirst);

        void loadStaffInfo();

        void detach();
    }
}
