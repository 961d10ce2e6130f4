/*
 * Numeric keypad dialog for entering a recharge amount, shown as "￥" followed by digits, with "￥0"
 * as the empty state. Keys from the on-screen keyboard and from hardware keys both go through
 * onKeyPressed, which applies the length and decimal rules before passing the key to the
 * superclass. Hardware delete goes to dismissInternal, which removes the character before the
 * caret. showInternal and endPageTrack reset the text to the default. onConfirm checks the parsed
 * amount, asks for a second confirmation above 9999, and passes the amount without the currency
 * sign to the listener.
 */
package com.sankuai.erp.module.vip2.client.recharge.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.util.ToastHelper;
import com.sankuai.erp.component.vip.util.VipUtils;
import com.sankuai.erp.module.vip2.widget.VipInputKeyboard;
import com.sankuai.erp.module.vip2.widget.VipMoneyOverInputDialog;
import com.sankuai.erp.sdk.logger.SdkLog;

public class RechargeMoneyInputDialog extends NormalInputDialog implements VipInputKeyboard.KeyListener {
    private static final int KEYCODE_0 = 7;


    /**
     * Used both as hint and as initial text; onKeyPressed, dismissInternal and onConfirm compare
     * against it to detect that nothing has been entered yet.
     */
    private static final String DEFAULT_AMOUNT = "￥0";

    public RechargeMoneyInputDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vip2_recharge_dialog;
    }

    @Override
    protected int getWidth() {
        return (int) (getContext().getResources().getDimension(R.dimen.xn490));
    }

    @Override
    protected void initViews(View v) {
        mInputtextView.setSupportVipCard(false);
        setTitle(getContext().getString(R.string.vip2_input_money));
        mInputKeyboard.setOnClickListener(this);
        mInputtextView.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mInputKeyboard.setDotAndDoubleZeroVisibility(View.VISIBLE);
        // The soft keyboard is suppressed here and through the window mode below, so input comes
        // only from the dialog's own keypad and hardware keys.
        VipUtils.disableSoftInput(mInputtextView);
        // 设置与输入框默认样式
        mInputtextView.setNormalTextSize(getContext().getResources().getDimensionPixelSize(R.dimen.yn26));
        mInputtextView.setHint(DEFAULT_AMOUNT);
        replaceText(DEFAULT_AMOUNT);
        if (getWindow() != null) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        // Consumes every touch and pins the caret to the end, so keys are always appended and the
        // "￥" at index 0 stays in front.
        mInputtextView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                mInputtextView.setSelection(mInputtextView.getText().length());
                return true;
            }
        });
        // Returns true for every key, so the EditText never inserts characters itself; only
        // ACTION_UP is handled, with digits and dot routed through onKeyPressed and delete through
        // dismissInternal.
        mInputtextView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        dismissInternal();
                    } else if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
                        // keyCode minus KEYCODE_0 gives the digit, e.g. KEYCODE_5 becomes "5"; the
                        // numpad branch below does the same from KEYCODE_NUMPAD_0.
                        onKeyPressed(""+(keyCode - KeyEvent.KEYCODE_0));
                    } else if (keyCode >= KeyEvent.KEYCODE_NUMPAD_0 && keyCode <= KeyEvent.KEYCODE_NUMPAD_9) {
                        onKeyPressed(""+(keyCode - KeyEvent.KEYCODE_NUMPAD_0));
                    } else if (keyCode == KeyEvent.KEYCODE_NUMPAD_DOT || keyCode == KeyEvent.KEYCODE_PERIOD) {
                        onKeyPressed(".");
                    }
                }
                return true;
            }
        });
    }

    @Override
    public void showInternal() {
        replaceText(DEFAULT_AMOUNT);
    }

    @Override
    public void onKeyPressed(CharSequence key) {
        String text = getInputText();
        // The first digit replaces the placeholder "0", e.g. "￥0" plus "7" gives "￥7"; "." falls
        // through so "￥0" can become a decimal, and "00" is refused just below.
        if (text.equals(DEFAULT_AMOUNT) && !key.equals(".") && !key.equals("00")) {
            replaceText("￥" + key.toString());
            return;
        }
        //长度最多8位
        if (text.equals(DEFAULT_AMOUNT) && key.equals("00")) {
            return;
        }
        // "00" adds two characters, so it is refused once the text is longer than six, while
        // single keys are refused only beyond seven; "￥1234567" (8 characters) accepts nothing
        // more.
        if (text.length() > 6 && key.equals("00")) {
            return;
        }

        if (text.length() > 7) {
            return;
        }

        //默认"."只输入一次
        if (text.contains(".") && key.equals(".")) {
            return;
        }

        //强制小数点后最多只能有两位
        int index = text.indexOf(".");
        // index == length-3 means two decimals already exist, e.g. "￥1.25" (dot at 2, length 5)
        // rejects every key; index == length-2 means one decimal, so "￥1.2" still accepts "5" but
        // not "00".
        if (index != -1 && (index == text.length()-3 || (index == text.length()-2 && key.equals("00")))) {
            return;
        }

        super.onKeyPressed(key);
    }

    @Override
    public void dismissInternal() {
        //手动BrackSpace自行处理
        String text = mInputtextView.getText().toString();
        int start = mInputtextView.getSelectionStart();
        int end = mInputtextView.getSelectionEnd();
        // Deletes only when the selection is collapsed and the caret is past index 1, so the "￥"
        // at index 0 is never removed and the "￥0" placeholder is left alone.
        if (start == end && start > 1 && !text.equals(DEFAULT_AMOUNT)) {
            // 删除光标前的字符 (纯数字没有空格符 直接取下标)
            mInputtextView.setText(text.subSequence(0, start - 1) + text.substring(start, text.length()));
            mInputtextView.setSelection(start - 1);
            // start == 2 means the only digit after "￥" was removed, e.g. "￥5" became "￥", so the
            // placeholder is put back.
            if (start == 2) {
                replaceText(DEFAULT_AMOUNT);
            }
        }
    }

    @Override
    public void endPageTrack() {
        replaceText(DEFAULT_AMOUNT);
    }

    @Override
    protected void onConfirm(View view) {
        final String amount = getInputText();
        if (DEFAULT_AMOUNT.equals(amount) || TextUtils.isEmpty(amount)) {
            //提示输入金额
            ToastHelper.showToastFor(this, getContext().getString(R.string.vip2_input_money));
        }else {
            try {
                // substring(1) drops the "￥"; "￥0." parses to 0.0 and gets the same prompt as an
                // empty amount.
                double v = Double.parseDouble(amount.substring(1));
                if (v <= 0) {
                    ToastHelper.showToastFor(this, getContext().getString(R.string.vip2_input_money));
                    return;
                }
                // Above 99999 the amount is refused; between 9999 and 99999, e.g. 12000, a second
                // dialog must be confirmed, and its listener repeats the dismiss-and-notify step
                // at the end.
                if (v > 99999) {
                    ToastHelper.showToastFor(this, getContext().getString(R.string.vip2_input_money_tip2));
                    return;
                }else if (v > 9999) {
                    VipMoneyOverInputDialog d = new VipMoneyOverInputDialog.Builder().setAmount(v).setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dismiss();
                            if (listener != null) {
                                listener.onInputConfirmed(amount.substring(1));
                            }
                        }
                    }).build(getContext());
                    d.show();
                    return;
                }
            }catch (Exception e) {
                // A parse failure is only logged, and the amount then continues to the length
                // check below.
                SdkLog.error("MoneyInput", "金额转换失败" + e.getMessage());
            }
            // The limit counts the "￥", so "￥1234567" passes and a ninth character is refused.
            if (amount.trim().length() > 8) {
                ToastHelper.showToastFor(this, getContext().getString(R.string.vip2_input_money_tip));
                return;
            }
            // The dialog closes before the listener is told, and the listener receives the amount
            // without "￥".
            dismiss();
            if (listener != null) {
                listener.onInputConfirmed(amount.substring(1));
            }
        }
    }
}
