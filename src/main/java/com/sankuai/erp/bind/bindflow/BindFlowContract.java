/*
 * Pairs the bind-flow presenter with its view. The presenter takes ePassport login button clicks,
 * can attach a login fragment and can be cleared. The view reports login outcomes and supplies its
 * FragmentActivity.
 */
package com.sankuai.erp.bind.bindflow;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.meituan.epassport.EPassportSDK;
import com.sankuai.erp.platform.BaseView;
import com.sankuai.erp.platform.BaseView2;
import com.sankuai.erp.platform.Releasable;

public interface BindFlowContract {
    interface Presenter extends EPassportSDK.LoginBtnClickListener, Releasable {
        void attachFragment(Fragment fragment);
        void clear();
    }

    interface View2 extends BindFlowCallback, BaseView, BaseView2<BindFlowContract.Presenter> {
        void onLoginFailure(String errMsg, boolean continueFlow);
        void onLoginSuccess();
        FragmentActivity getContext();
    }
}
