/*
 * Pairs the register-success screen's view and presenter: the presenter confirms binding, runs
 * tea-mode activation and detaches, and reports back through LoginView's two outcomes, a return to
 * first login or login success.
 */
package com.sankuai.erp.bind.register;

import com.sankuai.erp.bind.BindCallback;
import com.sankuai.erp.bind.bean.PoiInfoReq;
import com.sankuai.erp.platform.BaseView;
import com.sankuai.erp.widget.activate.WidgetActivateDialog;

public interface RegisterContract {

    public interface LoginView extends BaseView {

        /**
         * 请求第一主登录
         */
        void toReplaceFirstLogin2();

        /**
         * 请求登陆成功
         */
        void onLoginSuccess2();
    }

    public interface Presenter extends BindCallback {

        void detach();

        void confirmBind(PoiInfoReq poi);

        void activateTeaMode(String appId, String tenantId, String activateToken, WidgetActivateDialog.ActivateCallback callback);
    }
}
