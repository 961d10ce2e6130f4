/*
 * Dialog that lets a member change a password or request a password reset. initViews builds the
 * reusable request body and attaches an AlterPwdPresenter. The confirm button first validates the
 * three input fields locally, then puts the hashed old and new passwords into the body and hands
 * it to the presenter. The presenter's results come back through the AlterPwdView callbacks, which
 * hide the loading indicator and show a toast. setCustomerId must run after initViews, because it
 * writes into the body created there. onStop detaches the presenter, so results that arrive after
 * the dialog stops are dropped.
 */
package com.sankuai.erp.module.vip2.client.password.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sankuai.erp.component.vip.bean.parameter.AlterPwdBody;
import com.sankuai.erp.component.vip.bean.result.AlterPwdResult;
import com.sankuai.erp.component.vip.bean.result.ResetPwdResult;
import com.sankuai.erp.component.vip.constant.ErrorCode;
import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.R2;
import com.sankuai.erp.module.vip2.base.BaseVip2Dialog;
import com.sankuai.erp.module.vip2.client.password.presenter.AlterPwdPresenter;
import com.sankuai.erp.module.vip2.client.password.view.AlterPwdView;
import com.sankuai.erp.module.vip2.util.ToastHelper;
import com.sankuai.erp.component.vip.util.VipUtils;
import com.sankuai.erp.platform.util.Md5Util;
import com.sankuai.erp.platform.util.StatisticsUtil;

public class AlterPwdDialog extends BaseVip2Dialog implements AlterPwdView {

    @BindView(R2.id.et_pwd)
    EditText mPwdDT;
    @BindView(R2.id.et_pwd_new)
    EditText mPwdNewDT;
    @BindView(R2.id.et_pwd_new_confirm)
    EditText mPwdNewConfirmDT;

    /**
     * Customer whose password a reset targets; setCustomerId also copies the same id into
     * alterPwdBody.
     */
    private long customerId;
    private AlterPwdPresenter presenter;
    /**
     * Request object reused across confirm clicks; each click that passes validation overwrites
     * both password fields before it is sent.
     */
    private AlterPwdBody alterPwdBody;


    public AlterPwdDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vip2_dialog_alter_reset_pwd;
    }

    @Override
    protected void initViews(View view) {
        if (getWindow() != null) {
            // Shows the soft keyboard as soon as the window appears; the null check guards against
            // getWindow returning null.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        alterPwdBody = new AlterPwdBody();

        presenter = new AlterPwdPresenter();
        presenter.attachView(this);

        // Any IME action from the last field hides the keyboard and returns true, consuming the
        // action so the editor's default handling does not run.
        mPwdNewConfirmDT.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                VipUtils.hideKeyboard(v);
                return true;
            }
        });
        // Opens the keyboard whenever the old-password field gains focus.
        mPwdDT.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    VipUtils.showKeyboard(v);
                }
            }
        });

    }

    @OnClick(R2.id.vip_ok)
    protected void onClickConfirm() {
        StatisticsUtil.logClick(getPageName(),getPageTitle(), "b_06z04gic");

        String oldPwd = mPwdDT.getText().toString();
        String newPwd = mPwdNewDT.getText().toString();
        String confirmNewPwd = mPwdNewConfirmDT.getText().toString();
        // Fields are checked in the order old, new, confirm, then equality. The first failure
        // shows a toast, clears only the offending field and stops; for example, an old password
        // of "12345" (5 characters) is rejected before the new ones are examined.
        if (TextUtils.isEmpty(oldPwd) || (oldPwd.length() < 6)) {
            ToastHelper.showToastFor(this, getContext().getString(R.string.vip2_oldpwd_format));
            mPwdDT.setText("");
            return;
        }

        if (TextUtils.isEmpty(newPwd) || (newPwd.length() < 6)) {
            ToastHelper.showToastFor(this, getContext().getString(R.string.vip2_newpwd_format));
            mPwdNewDT.setText("");
            return;
        }

        if (TextUtils.isEmpty(confirmNewPwd) || (confirmNewPwd.length() < 6)) {
            ToastHelper.showToastFor(this, getContext().getString(R.string.vip2_confirmpwd_format));
            mPwdNewConfirmDT.setText("");
            return;
        }

        // A mismatch clears both new-password fields, so the user re-enters the pair.
        if (!newPwd.equals(confirmNewPwd)) {
            ToastHelper.showToastFor(this, getContext().getString(R.string.vip2_twice_error));
            mPwdNewDT.setText("");
            mPwdNewConfirmDT.setText("");
            return;
        }

        // Passwords are sent hashed, never in plain text
        try {
            alterPwdBody.originalPwd = Md5Util.md5(oldPwd);
            alterPwdBody.newPwd = Md5Util.md5(newPwd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The result arrives later through onAlterPwdSuccess or onError, which hide the loading
        // indicator started here.
        presenter.alterPwd(alterPwdBody);
        showSmallLoading();
    }

    @OnClick(R2.id.tv_pwd_reset)
    protected void resetPwd() {
        StatisticsUtil.logClick(getPageName(),getPageTitle(), "b_qyea0a2e");
        // Sends the customerId field, so setCustomerId must have been called first; otherwise the
        // default 0 is sent.
        presenter.resetPwd(customerId);
        showSmallLoading();
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
        alterPwdBody.customerId = customerId;
    }

    @OnClick({R2.id.vip_cancel,R2.id.vip_close})
    protected void onViewClicked(View view) {
        // Cancel and close share this handler and differ only in the click statistic logged before
        // the dialog is dismissed.
        if (view.getId() == R.id.vip_cancel) {
            StatisticsUtil.logClick(getPageName(),getPageTitle(), "b_m55acn5l");
        } else if (view.getId() == R.id.vip_close) {
            StatisticsUtil.logClick(getPageName(),getPageTitle(), "b_nz7lbide");
        }
        dismiss();
    }

    @Override
    public void onAlterPwdSuccess(AlterPwdResult result) {
        if (result == null) {
            return;
        }
        hideSmallLoading();
        dismiss();
        ToastHelper.showToastFor(this, getContext().getString(R.string.vip2_modify_pwd_success));
    }

    @Override
    public void onError(int code, String msg) {
        hideSmallLoading();
        // Only for these two error codes is the old password cleared for retyping; any other error
        // keeps every field and just shows the message.
        if (code == ErrorCode.HAVE_NO_PAY_PASSWORD.getCode() || code == ErrorCode.VERIFY_PAY_PASSWORD_FAILED.getCode()) {
            mPwdDT.setText("");
        }
        ToastHelper.showToastFor(this, msg);
    }

    @Override
    public void onResetPwdSuccess(ResetPwdResult result) {
        hideSmallLoading();
        // Only the old-password field is cleared after a reset; the new-password fields keep their
        // text.
        mPwdDT.setText("");
        ToastHelper.showToastFor(this, getContext().getString(R.string.vip2_have_send_pwd));
    }

    @Override
    public void onResetPwdError(int code, String msg) {
        hideSmallLoading();
        ToastHelper.showToastFor(this, msg);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Detaching clears the presenter's weak reference, so a callback still in flight finds no
        // view and returns without touching this dialog.
        presenter.detachView();
    }

    @Override
    protected String getPageTitle() {
        return "c_i8iunle7";
    }
}
