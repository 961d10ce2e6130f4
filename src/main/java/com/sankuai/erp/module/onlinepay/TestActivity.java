/*
 * Manual test screen for the payment dialog. onCreate binds the views, installs a logger printer
 * and fills the user, build and context singletons with fixed sample values before any payment is
 * tried. The scan button opens OnLinePayDialog for a sample order and shows a toast with the
 * result. onDestroy releases the view bindings.
 */
package com.sankuai.erp.module.onlinepay;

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

import com.sankuai.erp.module.vip.R;
import com.sankuai.erp.module.vip.util.ToastUtils;
import com.sankuai.erp.platform.component.log.Logger;
import com.sankuai.erp.sdk.config.AppContext;
import com.sankuai.erp.sdk.config.BuildInfoManager;
import com.sankuai.erp.sdk.config.UserInfoManager;
import com.sankuai.erp.sdk.config.bean.BuildInfoBean;
import com.sankuai.erp.sdk.config.bean.UserInfoBean;

public class TestActivity extends Activity {

    private Unbinder unbinder;
    @BindView(R.id.scan_code)
    Button mButton;
    @BindView(R.id.inputdf_code)
    EditText mInputCode;

    private OnLinePayDialog mOnLinePayDialog;
    private OnLinePayPresenter mOnLinePayPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onlinepay_test_activity);
        unbinder = ButterKnife.bind(this);
        mOnLinePayPresenter = new OnLinePayPresenter();
        initElog();
        initBean();
    }

    /**
     * Fixed sample identity and device values; they go into the process-wide managers and replace
     * whatever was set before.
     */
    private void initBean() {
        UserInfoBean userInfoBean = UserInfoBean.builder()
                .setPoiId("5051936")
                .setPosId("4297")
                .setLoginToken("YOUR_LOGIN_TOKEN")
                .setTenantId("16761")
                .setCrmVersion(2)
                .build();
        BuildInfoBean buildInfoBean = BuildInfoBean.builder()
                .setDeviceId("4297")
                .setRole("MasterPos")
                .setPlatform("1")
                .setOsType("2")
                .setOs("android")
                .setBaseUrlType(101)
                .setOffline(true)
                .setSource("androidpos")
                .setVersionName("2.15.0:2150000")
                .setModel("t1host")
                .setSdk("23")
                .setUuid("78ff1a958b5a4a07a5d076487707594f0000000000000069762")
                .build();

        UserInfoManager.getInstance().setUserInfo(userInfoBean);
        BuildInfoManager.getInstance().setBuildInfo(buildInfoBean);
        // Stores the application context, which outlives this activity.
        AppContext.setContext(getApplicationContext());
    }

    private void initElog() {
        // The printer returns 0 as its minimum level and turns on logcat output; write ignores its
        // input, so nothing is written to a file.
        Logger.addPrinter(new Logger.FilePrinter() {
            @Override
            public int getMinLevel() {
                return 0;
            }

            @Override
            public void write(String tag, String msg) {
            }

            @Override
            public boolean isLogcatEnabled() {
                return true;
            }
        });
    }

    @OnClick({R.id.scan_code})
    public void onViewClicked() {
        // Order "122", amount 1 and type 7 (WEIXIN) pass every check in bindPayBean, so the dialog
        // shows its title and amount.
        OnLinePayBean onLinePayBean = new OnLinePayBean();
        onLinePayBean.setOrderId("122");
        onLinePayBean.setPayed(1L);
        onLinePayBean.setPayTypeId(OnLinePayTyeIdEnum.WEIXIN.getType());
        mOnLinePayDialog = new OnLinePayDialog(this, onLinePayBean);
        mOnLinePayDialog.show();
        // Set after show(); this works because the dialog reads the listener only when a payment
        // ends or is cancelled.
        mOnLinePayDialog.setListener(new OnLinePayCallback() {
            @Override
            public void onSuccess() {
                ToastUtils.showToast("支付成功");
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.showToast(msg);
            }

            // Cancel is ignored here, so no toast appears.
            @Override
            public void onCancel() {

            }
        });
    }

    @OnClick(R.id.request_pay)
    public void requestPay() {
        String code = mInputCode.getText().toString();

        TextUtils.isEmpty(code);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the fields and click listeners bound in onCreate.
        unbinder.unbind();
    }
}
