/*
 * Shows a dialog where a 6-digit password is typed on an on-screen keypad and passes each action
 * to a VerifyPasswordPresenter. showVerify fills in the masked phone number and the amount and
 * clears the input. Clicks and the editor action then call checkCustomer, verifyPassword or
 * skipVerify on the presenter behind a loading indicator. The presenter answers through the
 * KeyboardView2 methods, which hide loading, show messages, start the resend countdown, or dismiss
 * the dialog and notify the OnVerifiedListener. A Handler drives the countdown.
 */
package com.sankuai.erp.vippay.verify.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sankuai.erp.component.vippay.util.ClickThrottle;
import com.sankuai.erp.component.vippay.util.FormatUtils;
import com.sankuai.erp.component.vippay.util.UiUtils;
import com.sankuai.erp.framework.util.MoneyUtils;
import com.sankuai.erp.module.vippay.R;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.vippay.bean.component.VipCampaignRequest;
import com.sankuai.erp.vippay.common.BaseDialog2;
import com.sankuai.erp.vippay.common.InputReasonDialog;
import com.sankuai.erp.vippay.util.KeyboardInputHandler;
import com.sankuai.erp.vippay.util.ToastUtil;
import com.sankuai.erp.vippay.verify.presenter.VerifyPasswordPresenter;
import com.sankuai.erp.vippay.verify.view.KeyboardView2;
import com.sankuai.erp.vippay.widget.VipCheckoutKeyboard;

import java.text.MessageFormat;

public class VerifyPasswordDialog extends BaseDialog2 implements KeyboardView2 {

    private static final String TAG = "VerifyPasswordDialog";

    /**
     * Created in init with this dialog as its view; all verification actions go through it.
     */
    private VerifyPasswordPresenter presenter;

    @BindView(R.id.phone_number)
    TextView mPhoneNumber;
    @BindView(R.id.paymoney)
    TextView mPaymoneyTv;

    @BindView(R.id.vip_input)
    EditText mInputText;
    @BindView(R.id.sendcode)
    TextView mSendcode;
    @BindView(R.id.vip_keyboard_layout)
    VipCheckoutKeyboard mKeyboard;
    @BindView(R.id.confirm_btn)
    Button mConfirmBtn;
    /**
     * Seconds left in the resend countdown; the handler lowers it and startCountdown sets it back
     * to 60.
     */
    private int countdown;
    private Handler handler;
    private InputReasonDialog reasonDialog;
    private VerifyCodeDialog.OnVerifiedListener callback;
    private VipCampaignRequest request;
    private int amount;

    public VerifyPasswordDialog(Context context) {
        super(context);
        init();
    }

    protected void init() {
        setContentView(R.layout.vippay_verifypassword_dialog);

        // Binding has to run before the lines below, which use the bound views.
        ButterKnife.bind(this);

        // Only digits are entered, so the dot and double-zero keys are hidden; the field keeps
        // focus while the system soft keyboard is suppressed, so input comes only through
        // mKeyboard.
        mKeyboard.setDotAndDoubleZeroVisibility(View.GONE);
        UiUtils.disableSoftInput(mInputText);
        mInputText.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        presenter = new VerifyPasswordPresenter(this);

        // Ticks the resend countdown once per second while the dialog is showing
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Example: startCountdown sets 60 and shows 60s; each tick lowers the value by one
                // and shows it, so the 59th tick shows 1s, and the 60th reaches 0, re-enables the
                // link and posts no further message.
                countdown--;
                if (countdown == 0) {
                    resetSendCode();
                } else {
                    mSendcode.setText(MessageFormat.format("已发送（{0}s）", countdown));
                    // The next tick is posted only while the dialog is showing, so the chain ends
                    // once it is hidden.
                    if (isShowing()) {
                        handler.sendEmptyMessageDelayed(0, 1000);
                    }
                }
                return true;
            }
        });
        countdown = 60;

        mInputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Confirm is enabled for any non-empty text; the exact length of 6 is checked
                // later in submitInput.
                if (TextUtils.isEmpty(mInputText.getText())) {
                    mConfirmBtn.setEnabled(false);
                } else {
                    mConfirmBtn.setEnabled(true);
                }
            }
        });

        mInputText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                SdkLog.info(TAG, "keydown");

                // Only the key-down event submits, so one Enter press does not submit twice; a
                // null event is ignored, and returning true consumes every action.
                if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                    submitInput();
                }

                return true;
            }
        });
        // The keypad allows up to 10 characters, while submitInput accepts exactly 6.
        mKeyboard.setOnClickListener(new KeyboardInputHandler(mInputText) {
            @Override
            public int maxLength() {
                return 10;
            }
        });
    }

    /**
     * Re-enables the send-code link with its starting label; called when the countdown reaches 0
     * and on every showVerify.
     */
    private void resetSendCode() {
        mSendcode.setEnabled(true);
        mSendcode.setText("忘记密码？");
    }

    /**
     * The label and countdown both start at 60, so the first tick, one second later, shows 59.
     */
    private void startCountdown() {
        mSendcode.setEnabled(false);
        mSendcode.setText("已发送（60s）");
        countdown = 60;
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * Prepares the dialog for a new verification. When request is null, the phone text keeps its
     * previous value. Clearing the input also disables confirm through the text watcher.
     */
    public void showVerify(VipCampaignRequest request, int amount) {
        this.request = request;
        presenter.setCampaignRequest(request);
        if (request != null) {
            mPhoneNumber.setText(FormatUtils.maskPhone(request.getMobile()));
        }
        mPaymoneyTv.setText("支付金额：" + MoneyUtils.formatNullableCurrency(amount));
        this.amount = amount;

        resetSendCode();
        mInputText.setText("");

        presenter.setView(this);
    }

    @OnClick({R.id.sendcode, R.id.confirm_btn, R.id.close})
    public void onViewClicked(View view) {
        // When ClickThrottle rejects the click, nothing happens.
        if (!ClickThrottle.allowClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.sendcode) {
            // The loading indicator stays up until one of the KeyboardView2 callbacks hides it.
            showLoading("正在处理，请稍后...");
            mInputText.setText("");
            presenter.checkCustomer();
        } else if (id == R.id.close) {
            // Unlike the other ways out, close also unsubscribes the presenter.
            dismiss();
            presenter.unsubscribeAll();
        } else if (id == R.id.confirm_btn) {
            SdkLog.info(TAG, "confirm_btn click ");

            submitInput();
        }
    }

    private void submitInput() {
        // A visible loading dialog means a request is already pending, so both the confirm button
        // and the editor action are ignored until it is hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
        String code = mInputText.getText().toString();
        // Any other length, such as 5 or 7 digits, shows a prompt and clears the field instead of
        // calling the presenter.
        if (code == null || code.length() != 6) {
            ToastUtil.showMessage(this, "请输入6位数字密码");
            mInputText.setText("");
        } else {
            showLoading("正在验证，请稍后...");
            presenter.verifyPassword(code);
        }
    }

    @OnClick({R.id.cancel_btn})
    protected void skipVerify() {
        if (!ClickThrottle.allowClick()) {
            return;
        }

        // This dialog is dismissed first, which also cancels the countdown, and the reason dialog
        // is shown in its place.
        dismiss();
        // The reason dialog is created once and reused; clearInput wipes the previous reason
        // before each show.
        if (reasonDialog == null) {
            reasonDialog = new InputReasonDialog(getContext());
            reasonDialog.setListener(new InputReasonDialog.ReasonListener() {
                @Override
                public void onReasonSubmitted(String reason) {
                    showLoading("正在处理，请稍后...");
                    presenter.skipVerify(reason);
                }
            });
        }

        reasonDialog.clearInput();
        reasonDialog.show();
    }

    @Override
    public void showKeyboardError(int resultId, String resultMsg) {
        hideLoading();
        ToastUtil.showMessage(VerifyPasswordDialog.this, resultMsg);
    }

    @Override
    public void hideKeyboard() {
        // Closes the reason dialog if one was created, dismisses this dialog and then notifies the
        // listener, without a success toast.
        if (reasonDialog != null) {
            reasonDialog.dismiss();
        }
        dismiss();
        if (callback != null) {
            callback.onVerified();
        }
    }

    @Override
    public void onKeyboardShown() {
        // Same exit as hideKeyboard, but with a success toast, and the reason dialog is left
        // alone.
        dismiss();
        ToastUtil.showMessage(VerifyPasswordDialog.this, "验证成功");
        if (callback != null) {
            callback.onVerified();
        }
    }

    @Override
    public void showKeyboardInfo(int resultId, String resultMsg) {
        hideLoading();
        ToastUtil.showMessage(this, resultMsg);
        // The field is cleared so the next attempt starts empty, which also disables confirm.
        mInputText.setText("");
    }

    @Override
    public void onKeyboardHidden() {
        hideLoading();
        // The resend countdown starts only after loading is hidden, and the send-code link stays
        // disabled until it ends.
        startCountdown();

        ToastUtil.showMessage(this, "已将重置后的新密码短信发送到顾客手机");
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clears every pending tick, so a hidden dialog's countdown stays frozen until showVerify or
        // startCountdown resets it.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Listener notified by hideKeyboard and onKeyboardShown; when it is null, those methods only
     * dismiss.
     */
    public void setCallback(VerifyCodeDialog.OnVerifiedListener callback) {
        this.callback = callback;
    }
}
