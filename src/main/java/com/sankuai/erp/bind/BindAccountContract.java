/*
 * Declares the view and presenter contract for connecting to a POS by IP address. The presenter
 * connects, disconnects and can drop its view. The view shows the poi name, a same-device tip or a
 * retry option. AccountFullView adds the platform BaseView to the account view for screens that
 * need both.
 */
package com.sankuai.erp.bind;

import com.sankuai.erp.platform.BaseView;
import com.sankuai.erp.platform.BaseView2;
import com.sankuai.erp.platform.Releasable;

interface BindAccountContract{
    interface AccountFullView extends AccountView, BaseView {

    }
    interface AccountView extends BaseView2<AccountPresenter> {

        /**
         * 显示门店名称
         */
        void showPoiName(String poiName);
        void showSameDeviceTip();
        /**
         * show decides whether the retry choice is offered; DeviceBindPresenter passes its
         * showRetry flag straight through.
         */
        void showRetryOption(boolean show);
    }

    interface AccountPresenter extends Releasable {

        void detachView();

        /**
         * 根据ip连接
         */
        void connectByIp(String ip, boolean showRetry);

        void disconnect();
    }

}
