/*
 * Collects a numeric SMS verification code on an on-screen keypad and reports cancel, confirm and
 * resend taps to an optional SmsCodeListener; the caller reads the typed code with getInputCode.
 * Confirm is enabled only when the field holds exactly six characters, and the keypad refuses
 * input past twenty. A Handler-driven countdown on the send button starts each time the dialog is
 * shown and when the retry text is tapped, and every queued countdown message is removed on
 * dismiss.
 */
package com.sankuai.erp.vippay.verify.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sankuai.erp.component.vippay.util.ClickThrottle;
import com.sankuai.erp.component.vippay.util.UiUtils;
import com.sankuai.erp.module.vippay.R;
import com.sankuai.erp.vippay.common.BaseDialog2;
import com.sankuai.erp.vippay.widget.VipCheckoutKeyboard;
import com.sankuai.erp.widget.view.VipCardEditText;

import java.text.MessageFormat;

public class VerifySmsCodeDailog extends BaseDialog2 {
    /**
     * Keypad input stops once the field reaches this length, even though only CODE_LENGTH
     * characters enable confirm.
     */
    private static final int MAX_INPUT_LENGTH = 20;
    private static final int CODE_LENGTH = 6;

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.edit_text)
    VipCardEditText mEditText;
    @BindView(R.id.key_board)
    VipCheckoutKeyboard mKeyBoard;
    @BindView(R.id.confirm_btn)
    Button mConfirmBtn;
    @BindView(R.id.key_board_layout)
    LinearLayout mKeyBoardLayout;
    @BindView(R.id.cancel_btn)
    Button mCancelBtn;
    @BindView(R.id.send_btn)
    TextView mSendBtn;
    @BindView(R.id.dismiss_btn)
    View mDismissBtn;
    private Handler countdownHandler;
    /**
     * Optional; every callback checks it for null, and without it confirm only shows the loading
     * indicator.
     */
    SmsCodeListener listener;

    public VerifySmsCodeDailog(Context context) {
        super(context);
        initViews();
    }

    protected void initViews() {
        setContentView(R.layout.vippay_dialog_verify_phone);
        ButterKnife.bind(this);
        setDialogTitle("验证码输入");

        // disable system keyboard
        UiUtils.disableSoftInput(mEditText);

        mEditText.setHintTextSize(16.0F);
        mKeyBoard.setDotAndDoubleZeroVisibility(View.INVISIBLE);
        mConfirmBtn.setEnabled(false);

        mDismissBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mSendBtn.setVisibility(View.VISIBLE);
        mEditText.setVisibility(View.VISIBLE);
        mEditText.setText("");
        mEditText.setHint(R.string.vippay_input_verify_code);

        mSendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickThrottle.allowClick()) {
                    return;
                }
                // A new countdown starts only when the button shows the retry text, i.e. after the
                // previous one has run out; the listener hears about every tap that passes the
                // throttle either way.
                if (mSendBtn.getText().toString().equals(getContext().getString(R.string.vippay_verify_code_retry))) {
                    startCountdown();
                }
                if(listener != null){
                    listener.onResendClick(mSendBtn);
                }
            }
        });

        // Returning true consumes every touch, so the user cannot place the caret; a press instead
        // moves it to the end of the text and focuses the field.
        mEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mEditText.setSelection(mEditText.getText().toString().length());
                    mEditText.requestFocus();
                }
                return true;
            }
        });

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counted on the raw field text, spaces included, so confirm is enabled at exactly
                // six characters and disabled at five or seven.
                mConfirmBtn.setEnabled(false);
                if (mEditText.getText().length() == CODE_LENGTH) {
                    mConfirmBtn.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mKeyBoard.setOnClickListener(new VipCheckoutKeyboard.KeyboardListener() {
            @Override
            public void onNumberClick(CharSequence number) {
                showInputField();
                String inputNumber = number.toString();
                // 输入不能超过指定长度
                if (mEditText.getText().length() >= MAX_INPUT_LENGTH) {
                    return;
                }
                mEditText.append(inputNumber);
            }

            @Override
            public void onClear() {
                showInputField();
                mEditText.setText("");
                mConfirmBtn.setEnabled(false);
            }

            @Override
            public void onDelete() {
                showInputField();
                String inputString = mEditText.getText().toString();
                if (TextUtils.isEmpty(inputString)) {
                    return;
                }
                // Removes the last character, and if that leaves a trailing space, removes the
                // space as well: "12 3" becomes "12 " and then "12".
                inputString = inputString.substring(0, inputString.length() - 1);
                //判断倒数第二位是否是空格，是空格倒数第三位再-1
                inputString = inputString.endsWith(" ") ? mEditText.getText().toString().substring(0, inputString.length() - 1) : inputString;
                mEditText.setText(inputString);
                if (mEditText.getText().length() == CODE_LENGTH) {
                    mConfirmBtn.setEnabled(true);
                } else {
                    mConfirmBtn.setEnabled(false);
                }
            }
        });

        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onCancelClick(v);
                }
                dismiss();
            }
        });

        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loading is shown before the listener runs and is not hidden anywhere in this
                // class.
                showLoading("正在验证，请稍后...");
                if(listener != null){
                    listener.onConfirmClick(v);
                }
            }
        });

        // A message's what value is the number of seconds to display: 0 switches the button to the
        // retry text, and any other value is shown as that many seconds.
        countdownHandler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        mSendBtn.setText(R.string.vippay_verify_code_retry);
                        break;
                    default:
                        mSendBtn.setText(MessageFormat.format("{0}秒", msg.what));
                        break;
                }
                return true;
            }
        });
        // Each showing starts a fresh 60-second countdown.
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                startCountdown();
            }
        });
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // countdown messages use what values 0..59
                int count = 60;
                // Removes what values 60 down to 0, which covers every message that startCountdown
                // queues.
                while (count >= 0) {
                    countdownHandler.removeMessages(count);
                    count--;
                }
            }
        });
    }

    public void setDialogTitle(String title) {
        mTitle.setText(title);
    }


    /**
     * Queues all 60 messages at once instead of chaining them: index 0 is delayed 60 s, index 1 59
     * s, down to index 59 at 1 s, so the button reads 59 seconds after one second, 1 second after
     * 59 seconds, and the retry text after 60.
     */
    private void startCountdown() {
        int count = 60;
        int index = 0;
        while (count > 0) {
            countdownHandler.sendEmptyMessageDelayed(index++, count * 1000);
            count--;
        }
    }

    /**
     * Each keypad action calls this first so that input always goes into a visible, focused field.
     */
    private void showInputField() {
        if (mEditText.getVisibility() != View.VISIBLE) {
            mEditText.setVisibility(View.VISIBLE);
            mEditText.requestFocus();
        }
    }

    /**
     * Spaces are removed, so "123 456" is returned as "123456".
     */
    public String getInputCode() {
        return mEditText.getText().toString().replace(" ", "");
    }

    public void setListener(SmsCodeListener listener) {
        this.listener = listener;
    }
    public interface SmsCodeListener{
        void onCancelClick(View v);
        void onConfirmClick(View v);
        void onResendClick(View v);
    }

}
