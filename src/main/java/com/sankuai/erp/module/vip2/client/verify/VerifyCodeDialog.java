/*
 * Shows a member's masked phone number and name, takes an SMS code typed on an in-dialog keyboard,
 * and sends and verifies it through a VerifyCodePresenter created on each show. The send link
 * calls presenter.requestSmsCode. On success the presenter calls startCountdown, which disables
 * the link and ticks a Handler once a second for 60 seconds. A send error with code 121060 starts
 * a Yoda check instead of a toast, and a passed check re-requests the SMS after a delay. Confirm
 * calls verifySmsCode, and success dismisses the dialog and notifies the DialogCallback.
 * showVipInfo must run before the send or confirm handlers, since both read vipInfo.
 */
package com.sankuai.erp.module.vip2.client.verify;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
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
import butterknife.OnClick;

import com.sankuai.erp.component.vip.bean.result.VipDetailBasicBean;
import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.base.BaseVip2Dialog;
import com.sankuai.erp.module.vip2.util.ClickThrottle;
import com.sankuai.erp.module.vip2.util.FormatUtils;
import com.sankuai.erp.module.vip2.util.ToastHelper;
import com.sankuai.erp.component.vip.util.VipUtils;
import com.sankuai.erp.module.vip2.widget.VipInputKeyboard;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.sdk.logger.SdkLog;

public class VerifyCodeDialog extends BaseVip2Dialog implements VerifyCodeContract.View2, VipInputKeyboard.KeyListener {

    /**
     * Tag for the SdkLog lines written by the click handlers and by dismiss.
     */
    private static final String DIALOG_TAG = "VerifyCodeDialog";
    /**
     * Enforced by onKeyPressed: a key is ignored once the trimmed text already holds 10
     * characters.
     */
    private static final int MAX_INPUT_LENGTH = 10;

    @BindView(R.id.vip_input)
    protected EditText mInputTextView;      // 键盘输入
    @BindView(R.id.vip_keyboard_layout)
    protected VipInputKeyboard mInputKeyboard;
    @BindView(R.id.cancel)
    protected Button mLeftBtn;      // 取消按钮
    @BindView(R.id.confirm)
    protected Button mRightBtn;     // 确定按钮
    @BindView(R.id.phone_number)
    TextView mPhoneNumber;
    @BindView(R.id.username)
    TextView mUsername;
    @BindView(R.id.send_code)
    TextView mSendCode;

    /**
     * Drives the once-a-second countdown; it is created in initViews, and dismiss removes its
     * pending ticks.
     */
    private Handler handler;
    /**
     * Replaced with a new instance on each show and detached in dismiss; it is null until the
     * dialog is first shown.
     */
    private VerifyCodePresenter presenter;

    /**
     * Set by showVipInfo; its customer id and card number feed the send, resend and verify
     * requests.
     */
    private VipDetailBasicBean vipInfo;
    /**
     * Seconds left before the send link is enabled again; startCountdown resets it to 60 and each
     * handler tick lowers it by one.
     */
    private int countdownSeconds;
    private DialogCallback callback;
    /**
     * Returned by getPageTitle, so it decides which click event ids the handlers report.
     */
    private String memberNo;
    /**
     * Kept so the presenter can get a FragmentActivity for the Yoda check through getActivity.
     */
    private FragmentActivity activity;

    public VerifyCodeDialog(@NonNull FragmentActivity context) {
        super(context);
        activity = context;
    }

    @Override
    protected int getWidth() {
        return (int) getContext().getResources().getDimension(R.dimen.xn490);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vip2_verifycode_dialog;
    }

    /**
     * An enabled member gets the cancel button and a plain verify label. A disabled one loses
     * cancel, and the confirm button reads verify-and-confirm. When vipInfo is null the previous
     * one is kept, but the send link and the disabled confirm button are still reset.
     */
    public void showVipInfo(VipDetailBasicBean vipInfo) {
        if(vipInfo != null) {
            this.vipInfo = vipInfo;
            mPhoneNumber.setText(FormatUtils.maskMiddle(vipInfo.mPhoneNumber));
            mUsername.setText(vipInfo.mName);
            if (vipInfo.isEnable()) {
                mLeftBtn.setVisibility(View.VISIBLE);
                mRightBtn.setText(R.string.vip2_verify_code_verify);
            } else {
                mLeftBtn.setVisibility(View.GONE);
                mRightBtn.setText(R.string.vip2_verify_code_verify_and_confirm);
            }
        }
        resetSendCodeButton();
        // Confirm stays disabled until the text watcher sees non-blank input.
        mRightBtn.setEnabled(false);
    }

    /**
     * Restores the cancel button and the plain verify label that showVipInfo uses for enabled
     * members.
     */
    public void showVerifyState() {
        mLeftBtn.setVisibility(View.VISIBLE);
        mRightBtn.setText(R.string.vip2_verify_code_verify);
    }

    public void setMemberNo(String memberNo){
        this.memberNo = memberNo;
    }

    public void setCallback(DialogCallback callback) {
        this.callback = callback;
    }

    /**
     * 获取输入的内容
     *
     * @return String 输入框内容
     */
    private String getInputText() {
        // Trimmed, so input made only of spaces counts as empty for the length cap and for the
        // confirm button.
        return mInputTextView.getText().toString().trim();
    }

    /**
     * 外部传输的内容
     *
     * @param text String 内容
     */
    public void setInputText(String text) {
        mInputTextView.setText(text);
        // Reads the text back and moves the cursor to its end, so the next key press appends;
        // empty text leaves the selection alone.
        final String inputText = mInputTextView.getText().toString();
        if (!TextUtils.isEmpty(inputText)) {
            mInputTextView.setSelection(inputText.length());
        }
    }

    public void clearInput() {
        mInputTextView.setText("");
    }

    @Override
    protected void initViews(View view) {

        // Passes this dialog, which implements VipInputKeyboard.KeyListener, to the keyboard.
        mInputKeyboard.setOnClickListener(this);

        // The code field needs no dot or double-zero keys, so they are hidden.
        mInputKeyboard.setDotAndDoubleZeroVisibility(View.GONE);
        // The system soft keyboard is turned off for the field and kept hidden for the window,
        // while the field keeps focus so it shows a cursor for keyboard input.
        VipUtils.disableSoftInput(mInputTextView);
        mInputTextView.requestFocus();
        // 设置键盘弹出模式
        // 软键盘的显示属性
        if (getWindow() != null) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }

        // Each tick lowers the count by one, so from 60 the label reads 59, then 58, and so on.
        // The tick that reaches 0 restores the send link and schedules nothing more. A new tick is
        // scheduled only while the dialog is showing, so hiding it stops the countdown with the
        // label on its last number.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                countdownSeconds--;
                if(countdownSeconds == 0) {
                    resetSendCodeButton();
                } else {
                    mSendCode.setText(getContext().getString(R.string.vip2_verify_code_send_second, countdownSeconds));
                    if(isShowing()) {
                        handler.sendEmptyMessageDelayed(0, 1000);
                    }
                }
                return true;
            }
        });
        // Starting value only; startCountdown sets it to 60 again before each run.
        countdownSeconds = 60;

        // Keeps the confirm button enabled only while the trimmed input is non-empty.
        mInputTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(getInputText())) {
                    mRightBtn.setEnabled(false);
                } else {
                    mRightBtn.setEnabled(true);
                }
            }
        });
    }

    /**
     * 键盘输入操作
     *
     * @param sequence 输入的单个内容
     */
    @Override
    public void onKeyPressed(CharSequence sequence) {
        // 判断是否超过最大输入值
        if (getInputText().length() + 1 > MAX_INPUT_LENGTH) {
            // 如果超过最大值，则不创作
            return;
        }

        // The length check above counts each key as one character against the trimmed text, so a
        // key is accepted at 9 characters and dropped at 10. The text is then inserted at the
        // cursor rather than appended.
        int selectionPosition = mInputTextView.getSelectionStart();
        // 键盘事件
        mInputTextView.getText().insert(selectionPosition, sequence);
        // The cursor is moved past the inserted text only when that position lies within the new
        // text. For example, inserting "4" at cursor 2 in "123" gives "1243" with the cursor at 3.
        if (sequence.length() + selectionPosition <= mInputTextView.getText().toString().length()) {
            mInputTextView.setSelection(selectionPosition + sequence.length());
        }
    }

    @Override
    public void showInternal() {
        // Empties the input field, which makes the text watcher disable confirm.
        mInputTextView.setText("");
    }


    @Override
    public void dismissInternal() {
        // Acts as a backspace on the field. With no selection, "1234" with the cursor at 2 becomes
        // "134" with the cursor at 1. With 1 to 3 selected, it becomes "14" with the cursor at 1.
        // A cursor at 0 with no selection changes nothing.
        String oldText = mInputTextView.getText().toString();
        int start = mInputTextView.getSelectionStart();
        int end = mInputTextView.getSelectionEnd();
        if (start == end && start > 0) {
            // 选中中间，删除单个
            String newText = oldText.subSequence(0, start - 1) + oldText.substring(start, oldText.length());
            mInputTextView.setText(newText);
            mInputTextView.setSelection(start - 1);
        } else if (start != end) {
            // 选中多个值，删除选中部分
            String newText = oldText.subSequence(0, start) + oldText.substring(end, oldText.length());
            mInputTextView.setText(newText);
            mInputTextView.setSelection(start);
        }
    }

    /**
     * 点击确认按钮
     */
    @OnClick(R.id.confirm)
    protected void onConfirm() {
        // Nothing happens when ClickThrottle.tryAcquire returns false; the send and cancel
        // handlers use the same guard.
        if(ClickThrottle.tryAcquire()) {
            SdkLog.info(DIALOG_TAG, "点击【验证】按钮");
            // getPageTitle returns memberNo, which is matched against two fixed page ids to pick
            // the click event id. Any other value reports no click.
            if(TextUtils.equals(getPageTitle(), "c_q19eyhzo")) {
                StatisticsUtil.reportClick(getPageName(), getPageTitle(), "b_46zbzo39");
            }else if(TextUtils.equals(getPageTitle(), "c_dghutb3v")) {
                StatisticsUtil.reportClick(getPageName(), getPageTitle(), "b_7sej26ap");
            }
            // Blank input shows a toast and sends no request. Otherwise the customer id and card
            // number come from vipInfo, set by showVipInfo.
            String code = mInputTextView.getText().toString().trim();
            if(TextUtils.isEmpty(code)) {
                ToastHelper.showToast(R.string.vip2_verify_code_can_not_empty);
                return;
            }
            // The result comes back through onVerifySuccess, or through showError on failure.
            presenter.verifySmsCode(vipInfo.mCustomerId, vipInfo.mCardNumber, code);
        }
    }

    /**
     * 点击取消按钮
     */
    @OnClick(R.id.cancel)
    protected void onCancel() {
        if(ClickThrottle.tryAcquire()) {
            SdkLog.info(DIALOG_TAG, "点击【关闭】按钮");
            if(TextUtils.equals(getPageTitle(), "c_q19eyhzo")) {
                StatisticsUtil.reportClick(getPageName(), getPageTitle(), "b_tat574d2");
            }else if(TextUtils.equals(getPageTitle(), "c_dghutb3v")) {
                StatisticsUtil.reportClick(getPageName(), getPageTitle(), "b_royxh2qc");
            }
            // Dismissing first stops the countdown and detaches the presenter before the caller is
            // told.
            dismiss();
            if(callback != null){
                callback.onDismiss();
            }
        }
    }

    @OnClick(R.id.send_code)
    protected void sendCode() {
        if(ClickThrottle.tryAcquire()) {
            SdkLog.info(DIALOG_TAG, "点击【发送验证码】按钮");
            if(TextUtils.equals(getPageTitle(), "c_q19eyhzo")) {
                StatisticsUtil.reportClick(getPageName(), getPageTitle(), "b_7ad5q16z");
            }else if(TextUtils.equals(getPageTitle(), "c_dghutb3v")) {
                StatisticsUtil.reportClick(getPageName(), getPageTitle(), "b_sjbn6edn");
            }
            // Success comes back as startCountdown, failure as onError.
            presenter.requestSmsCode(vipInfo.mCustomerId);
        }
    }

    @Override
    protected void close(View view) {
        // Reports the close click after the base close has run, using the same page-id matching as
        // the button handlers.
        super.close(view);
        if(TextUtils.equals(getPageTitle(), "c_q19eyhzo")) {
            StatisticsUtil.reportClick(getPageName(), getPageTitle(), "b_d27ixvy5");
        }else if(TextUtils.equals(getPageTitle(), "c_dghutb3v")) {
            StatisticsUtil.reportClick(getPageName(), getPageTitle(), "b_0dgnowy9");
        }
    }

    /**
     * Shared by showVipInfo and the final countdown tick to make the send link clickable again
     * with its default label.
     */
    private void resetSendCodeButton() {
        mSendCode.setEnabled(true);
        mSendCode.setText(R.string.vip2_verify_code_send_code);
    }

    @Override
    public void onError(String msg, int errorCode) {
        // Only error code 121060 is handled differently: its message is passed as the request code
        // to the Yoda check instead of being shown as a toast.
        if(errorCode != 121060) {
            ToastHelper.showToastFor(this, msg);
        } else {
            presenter.startYodaVerify(msg);
        }
    }

    @Override
    public void onYodaVerified(String requestCode) {
        // Without vipInfo there is no customer id to resend to, so a passed check is dropped.
        if(vipInfo == null) {
            return;
        }
        // Requests the SMS again 1200 ms after the check passes. If the dialog was dismissed in
        // the meantime, the presenter's cleared view reference makes the request return early.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.requestSmsCode(vipInfo.mCustomerId);
            }
        }, 1200);
    }

    @Override
    public void startCountdown() {
        // The label shows 60 at once and the first tick follows one second later. Resetting the
        // count here gives every run the full 60 seconds.
        mSendCode.setEnabled(false);
        mSendCode.setText(getContext().getString(R.string.vip2_verify_code_send_second, 60));
        countdownSeconds = 60;
        handler.sendEmptyMessageDelayed(0, 1000);
        ToastHelper.showToastFor(this, R.string.vip2_verify_code_send_success);
    }

    @Override
    public void onVerifySuccess() {
        // Dismisses first, then shows the toast and calls onVerified with an empty account string.
        dismiss();
        ToastHelper.showToastFor(this, R.string.vip2_verify_code_verify_success);
        if(callback != null) {
            callback.onVerified("");
        }
    }

    @Override
    public FragmentActivity getActivity() {
        return activity;
    }

    @Override
    public void showToast(int stringRes) {
        ToastHelper.showToastFor(this, stringRes);
    }

    @Override
    public void showError(String error) {
        ToastHelper.showToastFor(this, error);
    }

    @Override
    public void showLoading() {
        showSmallLoading();
    }

    @Override
    public void hideLoading() {
        hideSmallLoading();
    }

    /**
     * True while the dialog still has a context.
     */
    public boolean isViewAlive() {
        return getContext() != null;
    }

    @Override
    public void show() {
        // The base show runs first, then a new presenter replaces any earlier one; the send and
        // confirm handlers rely on it existing.
        super.show();
        presenter = new VerifyCodePresenter(this);
    }

    @Override
    public void dismiss() {
        // Removes pending countdown ticks and clears the presenter's view reference, so late
        // network callbacks are ignored. Any exception here is logged instead of thrown.
        try{
            super.dismiss();
            handler.removeCallbacksAndMessages(null);
            if(presenter != null) {
                presenter.detachView();
            }
        }catch (Exception e) {
            SdkLog.info(DIALOG_TAG, e.getMessage());
        }
    }

    @Override
    protected String getPageTitle() {
        // Serves as the statistics page title for every click report in this dialog.
        return memberNo;
    }

    /**
     * Implemented by whoever opens the dialog: onVerified runs after a successful check, onDismiss
     * after cancel.
     */
    public interface DialogCallback {
        void onVerified(String account);
        void onDismiss();
    }

}
