/*
 * Dialog that collects a payment authorization code and submits it for the order carried by an
 * OnLinePayBean. In scan mode a hardware scanner types digits as key events, which
 * dispatchKeyEvent appends to the code field until Enter starts the payment. In input mode the
 * on-screen keyboard fills the same field, and the confirm button is enabled once 18 digits are
 * present. The pay_code and back clicks switch between the two modes, and inputMode and firstInput
 * are shared by the key handler, the keyboard listener and those clicks. startPay shows a loading
 * dialog, hands the code to the presenter and relays the outcome to the caller's listener.
 */
package com.sankuai.erp.module.onlinepay;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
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

import com.sankuai.erp.module.vip.R;
import com.sankuai.erp.module.vip.util.ClickThrottle;
import com.sankuai.erp.module.vip.widget.SmallLoadingDialog;
import com.sankuai.erp.module.vip.widget.VipInputKeyboard;
import com.sankuai.erp.platform.component.log.Logger;
import com.sankuai.erp.platform.util.PriceFormatUtil;
import com.sankuai.erp.widget.util.DialogUtils;

/**
 * 在线支付弹窗，支持扫码枪扫码或手动输入付款码
 */
public class OnLinePayDialog extends Dialog {

    private static final String TAG = "OnLinePayDialog";

    @BindView(R.id.main_edit)
    EditText mCodeTv;
    @BindView(R.id.pay_value)
    TextView mPayValue;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.scan_code_layout)
    RelativeLayout mScanCodeLayout;
    @BindView(R.id.confirm_btn)
    Button mConfirmBtn;
    @BindView(R.id.onlinepay_keyboard_layout)
    LinearLayout mOnlinepayKeyboardLayout;
    @BindView(R.id.pay_code)
    TextView mPayCode;
    @BindView(R.id.vip_input_keyborad)
    VipInputKeyboard mVipInputKeyborad;

    /**
     * Length of a complete manually entered code; the confirm button is enabled only at exactly
     * this length, and further keyboard digits are ignored.
     */
    private static final int MAX_CODE_LENGTH = 18;
    private OnLinePayCallback listener;
    /**
     * True when the next scanner digit must clear the field first, so each scan replaces the
     * previous code instead of appending to it.
     */
    private boolean firstInput = true;

    // 0 扫描支付 2 输入支付码模式
    public static final int MODE_SCAN = 0;
    public static final int MODE_INPUT = 2;
    /**
     * Starts in scan mode; only the pay_code click sets MODE_INPUT and only the back click
     * restores MODE_SCAN.
     */
    private int inputMode = MODE_SCAN;

    private OnLinePayPresenter presenter;
    private OnLinePayBean payBean;
    private SmallLoadingDialog loadingDialog;

    /**
     * Views must be bound before initKeyboard and bindPayBean, since both touch them. payBean is
     * stored even when bindPayBean rejects it, so the title and amount stay at their layout
     * defaults while a payment can still be started.
     */
    public OnLinePayDialog(@NonNull Context context, OnLinePayBean payBean) {
        super(context, R.style.VDialog_Base);
        setContentView(R.layout.onlinepay_dialog);
        ButterKnife.bind(this);
        initKeyboard();
        this.presenter = new OnLinePayPresenter();
        bindPayBean(payBean);
        this.payBean = payBean;
        this.loadingDialog = new SmallLoadingDialog(getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogUtils.setGravity(this, Gravity.CENTER);

    }

    /**
     * Fills the title and amount only when the bean is non-null, has an order id and a positive
     * amount, and uses one of the pay types 7, 8, 51 or 52; otherwise it logs and leaves the views
     * unchanged.
     */
    private void bindPayBean(final OnLinePayBean onLinePayBean) {
        if (onLinePayBean == null) {
            Logger.trace( "onLinePayBean is null");
            return;
        }

        if (TextUtils.isEmpty(onLinePayBean.getOrderId())) {
            Logger.trace( "onlinePayBean orderId is null");
            return;
        }

        if (onLinePayBean.getPayed() <= 0) {
            Logger.trace( "onlinePayBean payed less than zero");
            return;
        }
        if (onLinePayBean.getPayTypeId() != OnLinePayTyeIdEnum.WEIXIN.getType()
                && onLinePayBean.getPayTypeId() != OnLinePayTyeIdEnum.ZHIFUBAO.getType()
                && onLinePayBean.getPayTypeId() != OnLinePayTyeIdEnum.CASH_BACK_SCANNER.getType()
                && onLinePayBean.getPayTypeId() != OnLinePayTyeIdEnum.CREDIT_BACK_SCANNER.getType()) {
            Logger.trace( "onlinePayBean payedId not supported: " + onLinePayBean.getPayTypeId());
            return;
        }

        mTitle.setText(OnLinePayTyeIdEnum.fromType(onLinePayBean.getPayTypeId()));
        // The amount is narrowed to int before formatting, so a value above Integer.MAX_VALUE
        // wraps.
        mPayValue.setText(PriceFormatUtil.formatPrice(Integer.valueOf((int) onLinePayBean.getPayed())));
    }

    /**
     * 键盘的keycode
     * {@link android.view.KeyEvent}
     */
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        Log.d(TAG, "onKeyDown keyCode: " + keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchKeyEvent(@NonNull KeyEvent event) {
        // With no bean every key event is consumed here, so neither scanner digits nor any other
        // key reaches the dialog.
        if (payBean == null) {
            Logger.error("onlinepay dialog, input onlinepay bean is null ");
            return true;
        }

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Handles only key presses; key-up events go straight to the default dispatch.
            if (event.getKeyCode() >= KeyEvent.KEYCODE_0
                    && event.getKeyCode() <= KeyEvent.KEYCODE_9) {

                if (firstInput) {
                    mCodeTv.setText("");
                    firstInput = false;
                }
                // Digit key codes are consecutive, so subtracting KEYCODE_0 gives the digit, e.g.
                // KEYCODE_5 minus KEYCODE_0 is 5. Returning true keeps the focused EditText from
                // inserting the same character a second time.
                mCodeTv.append(String.valueOf(event.getKeyCode() - KeyEvent.KEYCODE_0));
                return true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                // 扫码枪以回车作为标记
                firstInput = true;
                // Enter is not consumed, so it still goes on to the default dispatch after the
                // payment starts.
                startPay(mCodeTv.getText().toString());
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Only a success closes this dialog; on failure or cancel only the loading dialog closes,
     * leaving the code on screen for another attempt. The listener is read when the result
     * arrives, so it may be set after show().
     */
    private void startPay(String authCode) {
        loadingDialog.show();
        presenter.pay(authCode, payBean, new OnLinePayCallback() {
            @Override
            public void onSuccess() {
                dismiss();
                loadingDialog.dismiss();
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onFailure(String msg) {
                loadingDialog.dismiss();
                if (listener != null) {
                    listener.onFailure(msg);
                }
            }

            @Override
            public void onCancel() {
                loadingDialog.dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    public OnLinePayCallback getListener() {
        return listener;
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public OnLinePayDialog setListener(OnLinePayCallback callback) {
        this.listener = callback;
        return this;
    }

    /**
     * Close button: closes the dialog, then reports a cancel; clicks rejected by the throttle are
     * dropped.
     */
    @OnClick(R.id.dismiss_btn)
    public void onViewClicked() {
        if (!ClickThrottle.isClickAllowed()) {
            return;
        }
        dismiss();
        // 取消支付
        if (listener != null) {
            listener.onCancel();
        }
    }

    @Override
    public void onBackPressed() {
        // The default handling closes the dialog before the listener is told of the cancel.
        super.onBackPressed();
        // 返回取消支付
        if (listener != null) {
            listener.onCancel();
        }
    }

    private void initKeyboard() {
        mVipInputKeyborad.setOnClickListener(new VipInputKeyboard.KeyboardListener() {
            @Override
            public void onNumberClick(CharSequence numberVal) {
                // The currency sign is stripped so that it does not count toward the 18-digit
                // limit.
                String amountStr = mCodeTv.getText().toString().replace("￥", "");

                if (inputMode == MODE_INPUT) {
                    if (amountStr.length() == MAX_CODE_LENGTH) {
                        return;
                    }
                    mCodeTv.append(numberVal);
                    // Setting firstInput makes the next scanner digit clear what was typed by
                    // hand.
                    firstInput = true;

                    // E.g. the 18th digit enables confirm, and any shorter code leaves it
                    // disabled.
                    if (mCodeTv.getText().length() == MAX_CODE_LENGTH) {
                        mConfirmBtn.setEnabled(true);
                    } else {
                        mConfirmBtn.setEnabled(false);
                    }
                }
            }

            @Override
            public void showIfNotCancelled() {
                if (inputMode == MODE_INPUT) {
                    mCodeTv.setText("");
                    firstInput = true;
                    mConfirmBtn.setEnabled(false);
                } else {
                    mCodeTv.setText("￥");
                }
            }

            @Override
            public void dismissAll() {
                String amountStr = mCodeTv.getText().toString();
                if (inputMode == MODE_INPUT) {
                    if (TextUtils.isEmpty(amountStr)) {
                        return;
                    }
                    mCodeTv.setText(amountStr.substring(0, amountStr.length() - 1));
                    firstInput = true;
                    mConfirmBtn.setEnabled(false);
                } else {
                    if (amountStr.equals("￥")) {
                        return;
                    }
                    if (TextUtils.isEmpty(amountStr)) {
                        return;
                    }
                    if (mCodeTv.isSelected()) {
                        mCodeTv.setText("￥");
                    } else {
                        mCodeTv.setText(amountStr.substring(0, amountStr.length() - 1));
                    }
                }
            }
        });
    }

    @OnClick({R.id.pay_code, R.id.back, R.id.confirm_btn})
    public void onViewClicked(View view) {
        if (!ClickThrottle.isClickAllowed()) {
            return;
        }
        // Switches to manual entry: shows the keyboard and back arrow, hides the scan area, labels
        // confirm with the amount and clears the field.
        if (view.getId() == R.id.pay_code) {
            mBack.setVisibility(View.VISIBLE);
            mTitle.setText("输入付款码");
            mOnlinepayKeyboardLayout.setVisibility(View.VISIBLE);
            mScanCodeLayout.setVisibility(View.GONE);
            mConfirmBtn.setText("确认收款 " + PriceFormatUtil.formatPrice(Integer.valueOf((int) payBean.getPayed())));
            mPayCode.setVisibility(View.GONE);
            inputMode = MODE_INPUT;
            mCodeTv.setCursorVisible(true);
            mCodeTv.setText("");
        } else if (view.getId() == R.id.back) {
            mBack.setVisibility(View.GONE);
            mTitle.setText(OnLinePayTyeIdEnum.fromType(payBean.getPayTypeId()));
            mOnlinepayKeyboardLayout.setVisibility(View.GONE);
            mScanCodeLayout.setVisibility(View.VISIBLE);
            mPayCode.setVisibility(View.VISIBLE);
            inputMode = MODE_SCAN;
            mCodeTv.setText("");
        } else if (view.getId() == R.id.confirm_btn) {
            startPay(mCodeTv.getText().toString());
        } else {
            // Only the three ids in the annotation are routed to this method, so this branch is
            // logged as unexpected.
            Logger.warn("OnLinePayDialog can not go here, now the view id is  "
                    + view.getId()
                    + " payCodeId: "
                    + R.id.pay_code
                    + " backId: "
                    + R.id.back
                    + " confirm button id: "
                    + R.id.confirm_btn);
        }
    }
}
