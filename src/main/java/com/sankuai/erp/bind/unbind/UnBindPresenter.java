/*
 * Runs the cloud unbind request for UnBindPoiActivity and also acts as an EPassport login
 * presenter that can log in before unbinding. unbind subscribes to RxBindCloudService.unbind. On
 * success it clears the master/slave binding and all stored users before notifying the view; on an
 * API error it passes a display message to the view. Every subscription goes into one composite,
 * so detach can cancel pending work.
 */
package com.sankuai.erp.bind.unbind;

import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;

import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.modules.login.model.AccountLoginInfo;
import com.meituan.epassport.modules.login.model.MobileLoginInfo;
import com.sankuai.erp.bind.BindSdk;
import com.sankuai.erp.bind.MasterSlaveHelper;
import com.sankuai.erp.bind.epassport.EPassportPresenter;
import com.sankuai.erp.bind.log.BindLog;
import com.sankuai.erp.bind.net.RxBindCloudService;
import com.sankuai.erp.bind.net.RxTransformers;
import com.sankuai.erp.bind.settings.BindSettings;
import com.sankuai.erp.component.posruntime.UserInfo;
import com.sankuai.erp.platform.BaseView2;
import com.sankuai.erp.platform.component.net.errorhanding.ApiException;
import com.sankuai.erp.platform.component.net.rx.BaseSubscriber2;
import com.sankuai.erp.sdk.netframework.ApiManager;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class UnBindPresenter extends EPassportPresenter implements EPassportSDK.LoginBtnClickListener, UnBindContract.Presenter {
    private static final String TAG = "UnBindPresenter";

    private final UnBindContract.View2 mView;

    RxBindCloudService mCloudService;

    private final CompositeSubscription mSubscriptions;

    SharedPreferences mPreferences;

    public UnBindPresenter(UnBindContract.View2 mView) {
        this.mView = mView;
        mPreferences = BindSdk.getInstance().getPreferences();
        mSubscriptions = new CompositeSubscription();

        mCloudService = ApiManager.getInstance().getCloudErpApi(RxBindCloudService.class);
        // Marks this presenter's inherited login flow as the unbind workflow.
        setWorkFlowType(WorkFlowType.UNBIND);
    }

    @Override
    public void unbind() {

        Subscription subscription = mCloudService.unbind()
                .compose(RxTransformers.<Boolean>unwrapAndSchedule())
                .subscribe(new BaseSubscriber2<Boolean>() {
                    @Override
                    protected void onSuccess(Boolean result) {
                        // Binding and stored users are cleared before the view is told, so the
                        // success dialog appears only once local state is gone.
                        MasterSlaveHelper.unBindClear();
                        BindSettings.INSTANCE.clearUser();
                        mView.unBindSuccess();
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        // Falls back to the default failure text when the API error carries no
                        // message to show.
                        String message = e.getShowMessage("解绑失败");
                        mView.unBindFailure(message);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void detach() {
        // CompositeSubscription.clear unsubscribes everything added so far and keeps the composite
        // usable for later requests.
        mSubscriptions.clear();
    }

    @Override
    protected BaseView2 getContext2() {
        return mView;
    }

    @Override
    protected void onUserReady(UserInfo userInfo) {
        //继续业务逻辑
        BindLog.warn(TAG, "onLoginSuccess");
        // Reached after a login through this presenter completes; the unbind continues from here.
        unbind();
    }

    @Override
    protected FragmentActivity getActivity() {
        return mView.getContext();
    }

    @Override
    protected void showLoading() {
        mView.showLoading();
    }

    @Override
    protected void hideLoading() {
        mView.dismissLoading();
    }

    @Override
    protected void showError(String error, boolean isLocked) {

    }

    @Override
    public void onMobileLoginClick(MobileLoginInfo mobileLoginInfo) {
    }

    @Override
    public void onAccountLoginClick(AccountLoginInfo accountLoginInfo) {
        // -1 is the default when no tenant was saved, so the login is abandoned with only a log
        // entry and no loading indicator.
        int tenantId = mPreferences.getInt("current_tenant_id", -1);
        if (tenantId == -1) {
            BindLog.notice(TAG, "tenantId is -1");
            return;
        }
        accountLoginInfo.setPartKey(String.valueOf(tenantId));
        // The tenant id is sent as the login's part key, and the info is kept in the inherited
        // loginInfo field before the SDK login starts.
        loginInfo = accountLoginInfo;
        mView.showLoading();
        mSubscriptions.add(EPassportSDK.getInstance().accountLogin(mView.getContext(), accountLoginInfo, new LoginCallback(this)));
    }

    @Override
    public void release() {

    }
}
