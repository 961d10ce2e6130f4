/*
 * Pairs the unbind screen with its presenter: the view reports success or a failure message and
 * exposes its activity, and the presenter runs the unbind and can be detached to cancel work.
 */
package com.sankuai.erp.bind.unbind;

import android.support.v4.app.FragmentActivity;

import com.meituan.epassport.EPassportSDK;
import com.sankuai.erp.bind.login.LoginContract;
import com.sankuai.erp.platform.BaseView;
import com.sankuai.erp.platform.BaseView2;
import com.sankuai.erp.platform.Releasable;

public interface UnBindContract {
    interface View2 extends BaseView, BaseView2<LoginContract.LoginPresenter> {

        void unBindSuccess();

        void unBindFailure(String message);

        FragmentActivity getContext();
    }

    interface Presenter extends EPassportSDK.LoginBtnClickListener, Releasable {
        void unbind();

        void detach();
    }
}
