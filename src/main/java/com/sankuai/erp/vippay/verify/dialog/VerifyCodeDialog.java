package com.sankuai.erp.vippay.verify.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sankuai.erp.component.vippay.util.ClickThrottle;
import com.sankuai.erp.component.vippay.util.VipPayInitializer;
import com.sankuai.erp.component.vippay.util.FormatUtils;
import com.sankuai.erp.component.vippay.util.UiUtils;
import com.sankuai.erp.platform.util.PriceFormatUtil;
import com.sankuai.erp.module.vippay.R;
import com.sankuai.erp.vippay.bean.component.VipCampaignRequest;
import com.sankuai.erp.vippay.common.BaseDialog2;
import com.sankuai.erp.vippay.common.InputReasonDialog;
import com.sankuai.erp.vippay.util.KeyboardInputHandler;
import com.sankuai.erp.vippay.util.ToastUtil;
import com.sankuai.erp.vippay.verify.presenter.VerifyCodePresenter;
import com.sankuai.erp.vippay.verify.view.VerifyCodeView;
import com.sankuai.erp.vippay.widget.VipCheckoutKeyboard;

/**
 * 验证码输入框
 */
public class VerifyCodeDialog extends BaseDialog2 implements VerifyCodeView {

    private VerifyCodePresenter presenter;
    private InputReasonDialog inputReasonDialog;
    private OnVerifiedListener onVerifiedListener;

    @Override
    protected int getWindowWidth() {
        return (int) getContext().getResources().getDimension(R.dimen.xn490);
    }

    private int actionType;

    public VerifyCodeDialog(Context context) {
        super(context);
        initView();
    }

    @BindView(R.id.confirm_btn)
    Button mConfirmBtn;
    @BindView(R.id.phone_number)
    TextView mPhoneNumber;
    @BindView(R.id.input_text)
    EditText mInputText;
    @BindView(R.id.sendcode)
    TextView mSendCode;
    private Handler countdownHandler;
    /**
     * Seconds left before the code can be resent. onSendCodeSuccess sets it to 60 each time.
     */
    private int countdownSeconds;
    @BindView(R.id.mKeyboard)
    VipCheckoutKeyboard mKeyboard;
    @BindView(R.id.pay_money_tv)
    TextView mPayMoneyTv;

    /**
     * 初始化控件
     */
    protected void initView() {
        setContentView(R.layout.vippay_verifycode_dialog);
        ButterKnife.bind(this);
        // The code is digits only, so the dot and double-zero keys are hidden. Input comes only
        // from this on-screen keyboard, because the soft keyboard is suppressed below.
        mKeyboard.setDotAndDoubleZeroVisibility(View.GONE);
        UiUtils.disableSoftInput(mInputText);
        mInputText.requestFocus();
        if (getWindow() != null) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        this.presenter = new VerifyCodePresenter(this);
        // 重发验证码倒计时，每秒刷新一次
        this.countdownHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                countdownSeconds--;
                // Ticks start only after the count is reset to 60, so it reaches exactly 0 before
                // it could go negative.
                if (countdownSeconds == 0) {
                    mSendCode.setEnabled(true);
                    mSendCode.setText(R.string.vippay_verify_code_send_code);
                } else {
                    mSendCode.setText(getContext().getString(R.string.vippay_verify_code_send_second, countdownSeconds));
                    if (isShowing()) {
                        countdownHandler.sendEmptyMessageDelayed(0, 1000);
                    }
                }
                return true;
            }
        });
        countdownSeconds = 60;
        mInputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Confirm is enabled whenever the field has any text, even just spaces.
                // onViewClicked checks the trimmed text before verifying.
                if (TextUtils.isEmpty(mInputText.getText())) {
                    mConfirmBtn.setEnabled(false);
                } else {
                    mConfirmBtn.setEnabled(true);
                }
            }
        });
        mKeyboard.setOnClickListener(new KeyboardInputHandler(mInputText) {
            @Override
            public int maxLength() {
                // 最大的输入位数，
                return 10;
            }
        });
    }

    /**
     * Clears the input and enables resend, then asks for a code straight away. The countdown
     * starts only in onSendCodeSuccess. actionType is kept for resends and for the access-control
     * retry.
     */
    public void showVerify(VipCampaignRequest request, int actionType) {
        presenter.setCampaignRequest(request);
        if (request != null) {
            mPhoneNumber.setText(FormatUtils.maskPhone(request.getMobile()));
        }
        this.mPayMoneyTv.setText(getContext().getString(R.string.vippay_verify_code_waiting_pay, PriceFormatUtil.format(actionType)));
        this.actionType = actionType;

        showLoading(getContext().getString(R.string.vippay_loading));
        mInputText.setText("");
        mSendCode.setEnabled(true);
        mSendCode.setText(R.string.vippay_verify_code_send_code);
        presenter.setView(this);
        presenter.sendSmsCode(actionType);
    }

    @Override
    public void onRequestError(String s, int code) {
        // This one error code starts an access-control request instead of showing a toast. When
        // that passes, onAccessControlPassed sends the code again.
        if (code == 121060) {
            presenter.startYodaVerify(s);
        } else {
            hideLoading();
            ToastUtil.showMessage(this, s);
        }
    }

    @Override
    public void onAccessControlPassed(String msg) {
        showLoading(getContext().getString(R.string.vippay_loading));
        // actionType stays 0 until showVerify sets it, and no code is sent without a positive
        // value.
        if (actionType <= 0) {
            return;
        }
        presenter.sendSmsCode(actionType);
    }


    @OnClick({R.id.sendcode, R.id.confirm_btn, R.id.close})
    public void onViewClicked(View view) {
        // Taps arriving too soon after another are dropped. The same check covers all three
        // buttons.
        if (!ClickThrottle.allowClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.sendcode:
                showLoading(getContext().getString(R.string.vippay_loading));
                presenter.sendSmsCode(actionType);
                break;
            case R.id.confirm_btn:
                showLoading(getContext().getString(R.string.vippay_verifying));
                if (TextUtils.isEmpty(mInputText.getText().toString().trim())) {
                    hideLoading();
                    ToastUtil.showToast(R.string.vippay_verify_code_can_not_empty);
                    return;
                }
                presenter.verifySmsCode(mInputText.getText().toString());
                break;
            case R.id.close:
                // Closing first also stops the countdown ticks; see dismiss.
                dismiss();
                presenter.detach();
                break;
        }
    }

    @OnClick(R.id.no_verify)
    protected void skipVerify() {
        if (!ClickThrottle.allowClick()) {
            return;
        }
        // This dialog closes while the reason dialog is up. The reason dialog is created once,
        // reused on later skips, and reset before each show.
        dismiss();
        if (inputReasonDialog == null) {
            inputReasonDialog = new InputReasonDialog(getContext());
            inputReasonDialog.setListener(new InputReasonDialog.ReasonListener() {
                @Override
                public void onReasonSubmitted(String skipReason) {
                    showLoading(getContext().getString(R.string.vippay_loading));
                    // Skips verification with the typed reason. Success arrives in
                    // onSkipVerifySuccess.
                    presenter.skipVerify(skipReason);
                }
            });
        }
        inputReasonDialog.clearInput();
        inputReasonDialog.show();
    }

    @Override
    public void onVerifyError(int errorCode, String errorMessage) {
        hideLoading();
        ToastUtil.showMessage(this, errorMessage);
    }

    @Override
    public void onSkipVerifySuccess() {
        if (inputReasonDialog != null) {
            // 只需要关闭即可，不用管掉页面，定义成员变量保存一个
            inputReasonDialog.dismiss();
        }
        // Both the skip path and onVerifySuccess end by closing and calling onVerified.
        dismiss();
        if (onVerifiedListener != null) {
            onVerifiedListener.onVerified();
        }

    }

    @Override
    public void onVerifySuccess() {
        dismiss();
        ToastUtil.showMessage(this, R.string.vippay_verify_code_verify_success);
        if (onVerifiedListener != null) {
            onVerifiedListener.onVerified();
        }
    }


    @Override
    public void onSendCodeSuccess() {
        hideLoading();
        mSendCode.setEnabled(false);
        mSendCode.setText(getContext().getString(R.string.vippay_verify_code_send_second, 60));
        countdownSeconds = 60;
        countdownHandler.sendEmptyMessageDelayed(0, 1000);
        ToastUtil.showMessage(this, R.string.vippay_verify_code_send_success);
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // Removes pending countdown ticks so none run after the dialog closes. Every close path
        // comes through here.
        countdownHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public FragmentActivity getHostActivity() {
        // Null when no current activity is tracked.
        return VipPayInitializer.getActivityProvider() == null ? null : VipPayInitializer.getActivityProvider().getActivity();
    }

    /**
     * 显示Toast
     */
    @Override
    public void showToast(int stringId) {
        ToastUtil.showMessage(this, stringId);
    }

    /**
     * 显示Toast
     */
    @Override
    public void showMessage(String message) {
        ToastUtil.showMessage(this, message);
    }

    /**
     * 设置监听
     */
    public void setOnVerifiedListener(OnVerifiedListener listener) {
        this.onVerifiedListener = listener;
    }

    public interface OnVerifiedListener {
        /**
         * 验证成功或跳过验证后回调
         */
        void onVerified();
    }
}
