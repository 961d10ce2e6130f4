/*
 * Shows a payment dialog that collects a customer's pay code in one of two modes and submits it
 * through a presenter. In scan mode the amount is displayed, and a hardware scanner's digit key
 * events are appended to the edit text until Enter. After a throttle and a digits-only check,
 * Enter submits the code. The pay-code button switches to input mode, where an on-screen keyboard
 * edits the code, confirm enables at 18 or more characters, and a tap submits it; back returns to
 * scan mode. Results go to an optional PayCallback listener while a small loading dialog covers
 * each request.
 */
package com.sankuai.erp.module.onlinepay2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.R2;
import com.sankuai.erp.module.vip2.constant.PayTypeEnum;
import com.sankuai.erp.module.vip2.util.ClickThrottle;
import com.sankuai.erp.module.vip2.util.FormatUtils;
import com.sankuai.erp.module.vip2.util.ToastHelper;
import com.sankuai.erp.component.vip.util.VipUtils;
import com.sankuai.erp.module.vip2.widget.SmallLoadingDialog;
import com.sankuai.erp.module.vip2.widget.VipInputKeyboard;
import com.sankuai.erp.platform.util.ClickGuard;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.widget.util.DialogUtils;

public class OnLinePayDialog extends Dialog {
    /**
     * Enter presses are gated through ClickGuard under this key with the SCAN_TIMEOUT_MS window.
     */
    private static final String SCAN_CODE_KEY = "SCAN_CODE_TAG";
    private static final int SCAN_TIMEOUT_MS = 600;
    private static final String LOG_TAG = VipUtils.buildLogTag("OnLinePayDialog");
    private static final String DIGITS_PATTERN = "[0-9]+";
    /**
     * Input mode enables confirm only at this length or more. Scan mode never checks length.
     */
    private static final int MIN_CODE_LENGTH = 18;
    /**
     * mode starts as MODE_SCAN. The keyboard and text-watcher handlers act only when mode equals
     * MODE_INPUT.
     */
    public static final int MODE_SCAN = 0;//扫码
    public static final int MODE_INPUT = 2;//输入付款码

    @BindView(R2.id.back)
    ImageView mBack;
    @BindView(R2.id.title)
    TextView mTitle;
    @BindView(R2.id.main_edit)
    EditText mCodeTv;
    @BindView(R2.id.confirm_btn)
    Button mConfirmBtn;
    @BindView(R2.id.pay_code)
    TextView mPayCode;
    @BindView(R2.id.onlinepay_keyboard_layout)
    LinearLayout mOnlinepayKeyboardLayout;
    @BindView(R2.id.scan_code_layout)
    RelativeLayout mScanCodeLayout;
    @BindView(R2.id.vip_input_keyborad)
    VipInputKeyboard mVipInputKeyborad;

    private PayCallback listener;

    private int mode = MODE_SCAN;
    private OnLinePayPresenter presenter;
    private OnLinePayBean payBean;

    /**
     * True when the next scanner digit must first clear the field, so a scan replaces the shown
     * amount or an earlier code instead of appending to it.
     */
    private boolean firstInput = true;
    private SmallLoadingDialog loadingDialog;

    /**
     * Views must be bound before bindPayBean writes the title and amount into them. payBean is
     * kept even when null so the key and click handlers can refuse to pay.
     */
    public OnLinePayDialog(@NonNull Context context, OnLinePayBean onLinePayBean) {
        super(context, R.style.vip2_VDialog_Base);
        setContentView(R.layout.vip2_onlinepay_dialog);
        ButterKnife.bind(this);
        mVipInputKeyborad.setDotAndDoubleZeroVisibility(View.GONE);
        VipUtils.disableSoftInput(mCodeTv);
        initListeners();
        presenter = new OnLinePayPresenter();
        bindPayBean(onLinePayBean);
        payBean = onLinePayBean;
        loadingDialog = new SmallLoadingDialog(getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogUtils.setDialogGravity(this, Gravity.CENTER);
    }

    /**
     * loadingDialog is nulled after hiding it, so a submit after dismiss shows no loader.
     */
    @Override
    public void dismiss() {
        hideLoading();
        loadingDialog = null;
        super.dismiss();
    }

    /**
     * Sets the title and shows the formatted amount. The later checks for order id, amount and pay
     * type only log and return, changing no state.
     */
    private void bindPayBean(OnLinePayBean onLinePayBean) {
        if (null == onLinePayBean) {
            SdkLog.info(LOG_TAG, "onLinePayBean is null");
            return;
        }

        // 判断是否是刷卡支付
        if (onLinePayBean.getPayTypeId() == PayTypeEnum.CASH_BACK_SCANNER.getId()
                || onLinePayBean.getPayTypeId() == PayTypeEnum.CREDIT_BACK_SCANNER.getId()) {
            mTitle.setText(R.string.vip2_bank_scanner);
        } else {
            mTitle.setText(OnLinePayTyeIdEnum.fromType(onLinePayBean.getPayTypeId()));
        }


        mCodeTv.setText(FormatUtils.formatMoney(onLinePayBean.getPayed()));
        // Disabled in scan mode; scanner digits are appended to it by dispatchKeyEvent instead.
        mCodeTv.setEnabled(false);

        if (TextUtils.isEmpty(onLinePayBean.getOrderId())) {
            SdkLog.info(LOG_TAG, "onlinePayBean orderId is null");
            return;
        }

        if (onLinePayBean.getPayed() <= 0) {
            SdkLog.info(LOG_TAG, "onlinePayBean payed less than zero");
            return;
        }

        if (onLinePayBean.getPayTypeId() != OnLinePayTyeIdEnum.WEIXIN.getType()
                && onLinePayBean.getPayTypeId() != OnLinePayTyeIdEnum.ZHIFUBAO
                .getType() &&
                onLinePayBean.getPayTypeId() != OnLinePayTyeIdEnum.CASH_BACK_SCANNER.getType()
                && onLinePayBean.getPayTypeId() != OnLinePayTyeIdEnum.CREDIT_BACK_SCANNER.getType()) {
            SdkLog.info(LOG_TAG, "onlinePayBean payedId not supported: " +
                    onLinePayBean.getPayTypeId());
            return;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        Log.d(LOG_TAG, "onKeyDown keyCode: " + keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchKeyEvent(@NonNull KeyEvent event) {
        // Without a bean, every key event including Back is consumed and nothing is paid.
        if (payBean == null) {
            SdkLog.info(LOG_TAG, "onlinepay dialog, input onlinepay bean is null ");
            return true;
        }

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            Log.d(LOG_TAG, "扫码枪（Down） 输入 ： " + KeyEvent.keyCodeToString(event.getKeyCode()));
            SdkLog.info(LOG_TAG, "扫码枪（" + "Down） 输入 ： " + KeyEvent
                    .keyCodeToString(event.getKeyCode()));
            // Digit key codes are consecutive, so keyCode minus KEYCODE_0 gives the digit:
            // KEYCODE_7 minus KEYCODE_0 is 7.
            if (event.getKeyCode() >= KeyEvent.KEYCODE_0 && event.getKeyCode() <=
                    KeyEvent.KEYCODE_9) {
                // The first digit of a scan clears whatever is shown, either the amount or a
                // previous code.
                if (firstInput) {
                    mCodeTv.setText("");
                    firstInput = false;
                }
                mCodeTv.append(String.valueOf(event.getKeyCode() - KeyEvent.KEYCODE_0));
                return true;
                //尝试获取authCode
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                // When ClickGuard rejects this Enter, it passes on unsubmitted and firstInput
                // stays false, so further digits keep appending.
                if (!ClickGuard.check(SCAN_CODE_KEY, SCAN_TIMEOUT_MS)) {
                    return super.dispatchKeyEvent(event);
                }
                // Reset before validation so the next scan starts with fresh text even when this
                // code is rejected.
                firstInput = true;
                String authCode = mCodeTv.getText().toString();
                // The whole text must be one or more digits. An empty field or the "¥" placed by
                // showInternal fails, so no request is sent.
                if (!authCode.matches(DIGITS_PATTERN)) {
                    SdkLog.info(LOG_TAG, "非法的authcode，跳过本次支付请求" + authCode);
                    return super.dispatchKeyEvent(event);
                }
                // This path does not check mode, so a hardware Enter in input mode submits as
                // well.
                submitAuthCode(authCode);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 提交authCode进行支付
     */
    private void submitAuthCode(String authCode) {
        // Null after dismiss, so no loader is shown then.
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        // Success hides the loader, notifies the listener and closes the dialog. Failure keeps the
        // dialog open for another attempt and shows a toast. Finish only hides the loader and
        // notifies the listener.
        presenter.recharge(authCode, payBean, new PayCallback() {
            @Override
            public void onSuccess(int payStatus) {
                hideLoading();
                if (listener != null) {
                    listener.onSuccess(payStatus);
                }
                dismiss();
            }

            @Override
            public void onFailure(String errMsg) {
                hideLoading();
                if (listener != null) {
                    listener.onFailure(errMsg);
                }
                ToastHelper.showToastFor(this, errMsg);
            }

            @Override
            public void onFinish() {
                hideLoading();
                if (listener != null) {
                    listener.onFinish();
                }
            }
        });
    }

    /**
     * Called from dismiss and from every result path, so it must accept a null or already hidden
     * loader.
     */
    private void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public PayCallback getListener() {
        return listener;
    }

    /**
     * Returns the dialog so the call can be chained after the constructor.
     */
    public OnLinePayDialog setListener(PayCallback listener) {
        this.listener = listener;
        return this;
    }

    /**
     * ClickThrottle drops rapid repeat taps. The listener hears onFinish after the dialog is
     * dismissed.
     */
    @OnClick(R2.id.dismiss_btn)
    public void onViewClicked() {
        if (!ClickThrottle.tryAcquire()) {
            return;
        }
        dismiss();
        if (listener != null) {
            listener.onFinish();
        }
    }

    /**
     * The default back handling runs first; the listener is then told onFinish either way.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (listener != null) {
            listener.onFinish();
        }
    }

    private void initListeners() {
        mCodeTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only input mode toggles confirm: at 17 characters it stays disabled, and typing
                // the 18th enables it.
                if (mode == MODE_INPUT) {
                    if (mCodeTv.getText().length() >= MIN_CODE_LENGTH) {
                        mConfirmBtn.setEnabled(true);
                    } else {
                        mConfirmBtn.setEnabled(false);
                    }
                }
            }
        });

        mVipInputKeyborad.setOnClickListener(new VipInputKeyboard.KeyListener() {
            @Override
            public void onKeyPressed(CharSequence key) {
                if (mode == MODE_INPUT) {
                    // Inserts the key at the caret and moves the caret past it when that position
                    // lies within the text.
                    int index = mCodeTv.getSelectionStart();
                    mCodeTv.getText().insert(index, key);
                    if (index + key.length() <= mCodeTv.getText().toString().length()) {
                        mCodeTv.setSelection(index + key.length());
                    }

                    // Set so a scanner digit arriving after manual typing clears the typed code
                    // first.
                    firstInput = true;
                }
            }

            @Override
            public void showInternal() {
                // Entering input mode clears the text. In scan mode the text becomes "¥", which
                // the Enter check rejects as non-digits.
                if (mode == MODE_INPUT) {
                    mCodeTv.setText("");
                    firstInput = true;
                } else {
                    mCodeTv.setText("¥");
                }
            }

            @Override
            public void dismissInternal() {
                String code = mCodeTv.getText().toString();

                if (mode == MODE_INPUT) {
                    if (TextUtils.isEmpty(code)) {
                        return;
                    }
                    int start = mCodeTv.getSelectionStart();
                    int end = mCodeTv.getSelectionEnd();

                    // Works as a backspace. With the caret at 3 in "12345", "12" plus "45" gives
                    // "1245" with the caret at 2. A selection is removed whole and the caret lands
                    // at its start, and a caret at 0 changes nothing.
                    if (start == end && start > 0) {
                        mCodeTv.setText(code.subSequence(0, start - 1) + code
                                .substring(start, code.length()));
                        mCodeTv.setSelection(start - 1);
                    } else if (start != end) {
                        mCodeTv.setText(code.subSequence(0, start) + code
                                .substring(end, code.length()));
                        mCodeTv.setSelection(start);
                    }
                }
            }
        });
    }

    /**
     * ClickThrottle drops rapid taps. Without a bean only confirm proceeds, because the pay-code
     * and back branches read payBean.
     */
    @OnClick({R2.id.pay_code, R2.id.back, R2.id.confirm_btn})
    public void onViewClicked(View view) {
        if (!ClickThrottle.tryAcquire()) {
            return;
        }
        if (payBean == null && view.getId() != R.id.confirm_btn) {
            SdkLog.info(LOG_TAG, "onlinepay dialog, input onlinepay bean is null ");
            return;
        }
        if (view.getId() == R.id.pay_code) {
            mBack.setVisibility(View.VISIBLE);
            mTitle.setText("输入付款码");
            mOnlinepayKeyboardLayout.setVisibility(View.VISIBLE);
            mScanCodeLayout.setVisibility(View.GONE);

            mConfirmBtn.setText("确认收款 " + FormatUtils.formatMoney(payBean.getPayed()));
            //点击付款码则隐藏付款码按钮
            mPayCode.setVisibility(View.GONE);
            mode = MODE_INPUT;

            mCodeTv.setCursorVisible(true);
            mCodeTv.setEnabled(true);
            mCodeTv.requestFocus();
            // mode is already MODE_INPUT here, so the watcher sees the empty text and disables
            // confirm.
            mCodeTv.setText("");
        } else if (view.getId() == R.id.back) {
            mBack.setVisibility(View.GONE);
            // mode is still MODE_INPUT at this point, so the watcher judges the formatted amount's
            // length before mode returns to scan.
            mCodeTv.setText(FormatUtils.formatMoney(payBean.getPayed()));
            mCodeTv.setEnabled(false);
            mCodeTv.clearFocus();
            mTitle.setText(OnLinePayTyeIdEnum.fromType(payBean.getPayTypeId()));
            mOnlinepayKeyboardLayout.setVisibility(View.GONE);
            mScanCodeLayout.setVisibility(View.VISIBLE);
            mPayCode.setVisibility(View.VISIBLE);
            mode = MODE_SCAN;
        } else if (view.getId() == R.id.confirm_btn) {
            // Confirm relies on the 18-character enable rule; the digits pattern used by the Enter
            // path is not applied here.
            String authCode = mCodeTv.getText().toString();
            SdkLog.info(LOG_TAG, "click：支付确认按钮" + authCode);
            submitAuthCode(authCode);

        } else {
            // Reached only for a clicked id other than the three bound to this handler.
            SdkLog.warn(LOG_TAG, "OnLinePayDialog can not go here, now the view id is  " + view
                    .getId() +
                            " payCodeId: " + R.id.pay_code + " backId: " + R.id.back + " confirm " +
                            "button id: " +
                            R.id.confirm_btn);

        }
    }
}
