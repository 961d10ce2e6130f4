/*
 * Declares the view and presenter contract for finding and binding a device. The presenter checks
 * the stored binding, listens for devices, saves the chosen one and checks it against the POS info
 * service. The view shows devices or errors, or moves on to login.
 */
package com.sankuai.erp.bind;

import com.sankuai.erp.bind.bean.DeviceInfo;
import com.sankuai.erp.platform.BaseView;
import com.sankuai.erp.platform.BaseView2;
import com.sankuai.erp.platform.Releasable;

interface BindContract {

    interface DevicePresenter  extends Releasable {
        void checkBindState();

        void saveDevice(DeviceInfo deviceInfo);

        void bindDevice();

        void checkMasterPos();

        void detachView();
    }

    interface DeviceView extends BaseView , BaseView2<DevicePresenter>{

        /**
         * In BindDevicePresenter, isChecked is false when a binding was already stored and true
         * after checkMasterPos succeeds.
         */
        void jumToLoginPage(boolean isChecked);

        void showDevice(DeviceInfo deviceInfo);

        void showErrorMsgDialog(String notice);
    }
}
