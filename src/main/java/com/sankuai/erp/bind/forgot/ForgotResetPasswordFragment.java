/*
 * Lets the user enter a new password for the account chosen earlier and submit it through the
 * reset-password presenter. The password is checked and then added to the params map under
 * newpassword, and the whole map is sent. When the view receives onPasswordReset, it builds a
 * ForgotBean from the login and part_key entries of that map. It hands the bean to the fragment
 * under targetTag and pops the back stack to it.
 */
package com.sankuai.erp.bind.forgot;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.jakewharton.rxbinding.view.RxView;
import com.meituan.epassport.core.view.InputClearText;
import com.sankuai.erp.bind.BaseBindFragment;
import com.sankuai.erp.bind.BindCallback;
import com.sankuai.erp.bind.R;
import com.sankuai.erp.bind.bean.ForgotBean;
import com.sankuai.erp.bind.utils.ValidationUtil;
import com.sankuai.erp.bind.widget.BindYoungPasswordEditText;
import com.sankuai.erp.bind.widget.PosKeyboardHelper;
import com.sankuai.erp.platform.util.ToastUtils;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ForgotResetPasswordFragment extends BaseBindFragment implements ResetPasswordContract.ResetPasswordView {

    private Map<String, String> params;

    private BindYoungPasswordEditText passwordInput;

    private View commitButton;

    private PosKeyboardHelper keyboardUtil;
    private View tipView;
    private View tipIcon;
    private String targetTag;

    @Override
    protected BindCallback createBinding() {
        return createPresenter();
    }

    protected ResetPasswordContract.ResetPasswordPresenterApi createPresenter() {
        return new ResetPasswordPresenter(this);
    }

    @Override
    public void onPasswordReset() {
        // Without a listener nothing happens here, so the screen stays open after a successful
        // reset.
        if (getListener() != null) {
            Fragment fragment = getListener().findFragmentByTag(targetTag);
            if (fragment instanceof OnForgotBeanListener){
                ForgotBean bean = new ForgotBean();
                bean.login = params.get("login");
                bean.tenantId = params.get("part_key");
                ((OnForgotBeanListener)fragment).onForgotBeanReady(bean);
            }
            getListener().popToTag(targetTag);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.bind_forgot_reset_password_fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tipView = view.findViewById(R.id.tip_tv);
        tipIcon = view.findViewById(R.id.reset_password_tip_iv);
        commitButton = view.findViewById(R.id.commit_btn);
        // throttleFirst ignores further taps for two seconds after one is handled, so a quick
        // double tap sends only one reset request.
        RxView.clicks(commitButton)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe(v -> {
                    // passwordInput is assigned further down in this method; the lambda reads it
                    // only when the button is clicked, after onViewCreated has finished.
                    if (!ValidationUtil.isValidPassword(passwordInput.getText().toString())) {
                        ToastUtils.show("密码应为6-16位，同时包含数字和字母");
                        // The tip is enabled and its icon shown. The text watcher below resets
                        // both on the next edit.
                        tipView.setEnabled(true);
                        tipIcon.setVisibility(View.VISIBLE);
                        return;
                    }

                    // The new password goes into the same params map, so the request carries it
                    // along with the keys already in the map.
                    params.put("newpassword", passwordInput.getText().toString());
                    ((ResetPasswordContract.ResetPasswordPresenterApi) getBinding()).resetPassword(params);
                });


        passwordInput = view.findViewById(R.id.password_ppit);
        passwordInput.setChecked(true);
        passwordInput.addTextChangeListener(new InputClearText.TextChangeListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Commit stays disabled while the field is empty; any edit also clears an error
                // tip shown by a failed check.
                commitButton.setEnabled(!TextUtils.isEmpty(editable.toString()));
                if (tipView.isEnabled()){
                    tipView.setEnabled(false);
                    tipIcon.setVisibility(View.GONE);
                }
            }
        });

        // The keyboard helper is bound only when a listener exists; otherwise keyboardUtil stays
        // null and is passed to unbindEditTexts as null.
        if (getListener() != null) {
            keyboardUtil = getListener().getKeyboardUtil(passwordInput);
            keyboardUtil.bindInputFields(passwordInput);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((ResetPasswordContract.ResetPasswordPresenterApi) getBinding()).unsubscribe();
        // The presenter's requests are cancelled first, and then the input is detached from the
        // keyboard helper and the reference is cleared.
        unbindEditTexts(keyboardUtil, passwordInput);
        keyboardUtil = null;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void setTargetTag(String targetTag) {
        this.targetTag = targetTag;
    }
}
