/*
 * Test screen that installs fixed user and build settings when it is created. A button tap then
 * opens OnLinePayDialog for a sample order, and the outcome is shown as a toast. Binding happens
 * in onCreate after the layout is set and is released in onDestroy.
 */
package com.sankuai.erp.module.onlinepay2;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.util.ToastHelper;
import com.sankuai.erp.sdk.config.AppContext;
import com.sankuai.erp.sdk.config.BuildInfoManager;
import com.sankuai.erp.sdk.config.UserInfoManager;
import com.sankuai.erp.sdk.config.bean.BuildInfoBean;
import com.sankuai.erp.sdk.config.bean.UserInfoBean;

/**
 * @Description 测试接口使用Activity
 */
public class TestActivity extends Activity {
    private OnLinePayPresenter mOnLinePayPresenter;
    private Unbinder unbinder;
    @BindView(R.id.inputdf_code)
    EditText mInputCode;
    @BindView(R.id.scan_code)
    Button mButton;

    private OnLinePayDialog mOnLinePayDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.vip2_onlinepay_test_activity);
        // Binding must follow setContentView, since the views it looks up only exist once the
        // layout is inflated. The returned Unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this);
        mOnLinePayPresenter  = new OnLinePayPresenter();

        initElog();
        // Runs inside onCreate, so the user info, build info and app context are registered before
        // any tap can start a payment.
        initBean();
    }

    private void initElog(){
    }

    private void initBean(){

        // Builds the user info with fixed shop, device and tenant values and CRM version 1.
        UserInfoBean maste1rPos = UserInfoBean.builder()
                .setPoiId("1489722961")
                .setPosId("4393")
                .setLoginToken("YOUR_LOGIN_TOKEN")
                .setTenantId("872775")
                .setCrmVersion(1)
                .build();

        // Build info is marked offline, with base URL type 101 and the role, platform and OS
        // fields given as fixed strings.
        BuildInfoBean buildInfoBean = BuildInfoBean.builder()
                .setDeviceId("4393")
                .setRole("MasterPos")
                .setPlatform("1")
                .setOsType("2")
                .setOs("android")
                .setBaseUrlType(101)
                .setOffline(true)
                .setSource("androidpos")
                .setVersionName("2.16.1:2160100")
                .setModel("t1host")
                .setSdk("23")
                .setUuid("YOUR_DEVICE_UUID")
                .build();

        UserInfoManager.getInstance().setUserInfo(maste1rPos);
        BuildInfoManager.getInstance().setBuildInfo(buildInfoBean);
        // The application context is stored rather than the activity, so the global context holds
        // no reference to this screen.
        AppContext.setContext(getApplicationContext());
    }

    @OnClick(R.id.scan_code)
    public void onViewClicked() {
        // Sample order: id "122", amount 1, and type id 7, which OnLinePayTyeIdEnum lists as
        // WEIXIN.
        OnLinePayBean bean = new OnLinePayBean();
        bean.setOrderId("122");
        bean.setPayed(1L);
        bean.setPayTypeId(7);
        // Each tap creates a new dialog and replaces the field's earlier reference.
        mOnLinePayDialog = new OnLinePayDialog(this  , bean);
        mOnLinePayDialog.show();
        // The listener turns success into a fixed toast and failure into a toast of the message;
        // onFinish does nothing.
        mOnLinePayDialog.setListener(new PayCallback() {
            @Override
            public void onSuccess(int payType) {
                ToastHelper.showToast("支付成功");
            }

            @Override
            public void onFailure(String msg) {
                ToastHelper.showToast(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @OnClick(R.id.request_pay)
    public void requestPay(){
        String auto_code = mInputCode.getText().toString();
        if (!TextUtils.isEmpty(auto_code)) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the views and click listeners bound in onCreate. The binding throws if it is
        // unbound a second time.
        unbinder.unbind();
    }

}
