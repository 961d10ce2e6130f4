/*
 * A digit-only text field that tells fast, scanner-like input from typing. onKeyDown times the
 * keys since the field held its first character. When Enter arrives quickly enough, it trims long
 * input, reports it to CardNumberListener and consumes the Enter. A filter drops non-digit input
 * while supportVipCard is set, and a TextWatcher switches between hint and normal text sizes as
 * the field empties and fills.
 */
package com.sankuai.erp.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * 可以输入vip卡号的输入框
 *
 */
@SuppressLint("AppCompatCustomView")
public class VipCardEditText extends EditText {

    /**
     * Input of at least this length is cut to the characters from len - 30 to len - 14, 16 in all;
     * e.g. 40 characters keep indices 10 to 25.
     */
    private static final int SCAN_THRESHOLD_LENGTH = 32;
    private static final int TRIM_START_OFFSET = 30;
    private static final int TRIM_END_OFFSET = 14;
    /**
     * Allowed milliseconds per counted key; with 20 counted keys, Enter must come within 600ms of
     * the start to count as a scan.
     */
    private static final int SCAN_INTERVAL_MS = 30;

    private CardNumberListener cardNumberListener;
    private long lastKeyTime;
    private int keyCount;
    private boolean supportVipCard = true;
    private float hintTextSize;
    private float normalTextSize;

    public VipCardEditText(Context context) {
        super(context);
        init();
    }

    public VipCardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VipCardEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按键间隔很短后出现回车，视为刷卡/扫码输入
        if (supportVipCard && keyCode == KeyEvent.KEYCODE_ENTER
                && System.currentTimeMillis() - lastKeyTime < keyCount * SCAN_INTERVAL_MS) {
            CharSequence text = getText();
            int len = text.length();
            if (len >= SCAN_THRESHOLD_LENGTH) {
                text = text.subSequence(len - TRIM_START_OFFSET, len - TRIM_END_OFFSET);
                setText(text);
                setSelection(text.length());
            }

            if (cardNumberListener != null) {
                cardNumberListener.onCardNumberHandled(text.toString());
            }
            // Resetting to zero makes the next Enter fail the timing check until a fresh sequence
            // starts.
            lastKeyTime = 0;
            return true;
        } else {
            // onKeyDown runs before super inserts this key's character, so the clock starts on the
            // key pressed while the field holds exactly one character, and keyCount restarts
            // there.
            if (getText().length() == 1) {
                // 第一个字符输入时记录时间
                lastKeyTime = System.currentTimeMillis();
                keyCount = 0;
            }
            // Every other key, including an Enter that came too slowly, adds to the count and
            // widens the allowed window.
            keyCount++;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The matching Enter key-up is swallowed too, so the EditText never handles it while card
        // input is supported.
        if (supportVipCard) {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    private void init() {
        // Captures the starting size in px as the normal size before any hint size is chosen.
        normalTextSize = getTextSize();
        addTextChangedListener(new TextSizeWatcher());
        // Appends to the existing filters instead of replacing them, so filters already set, such
        // as a max length from XML, keep applying.
        addDigitFilter();
    }

    private void addDigitFilter() {
        InputFilter[] filters = getFilters();
        InputFilter[] newFilters = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, newFilters, 0, filters.length);
        newFilters[filters.length] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Rejects the whole inserted chunk if any character is not a digit; empty sources
                // pass, so deletions still work, and returning null keeps the input as is.
                if (supportVipCard && !isAllDigits(source.toString())) {
                    return "";
                }
                return null;
            }
        };
        setFilters(newFilters);
    }

    private boolean isAllDigits(String value) {
        int i = value.length();
        while (--i >= 0) {
            if (!Character.isDigit(value.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public void setSupportVipCard(boolean supportVipCard) {
        this.supportVipCard = supportVipCard;
    }

    /**
     * 设置hint字体大小
     *
     * @param hintTextSiz 使用px
     */
    public void setHintTextSize(float hintTextSiz) {
        this.hintTextSize = hintTextSiz;
        if (TextUtils.isEmpty(getText())) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, hintTextSiz);
        }
    }

    /**
     * 设置正常输入字体大小，
     *
     * @param normalTextSize 使用px
     */
    public void setNormalTextSize(float normalTextSize) {
        this.normalTextSize = normalTextSize;
        if (!TextUtils.isEmpty(getText())) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
        }
    }

    public void setOnCardNumberHandledListener(CardNumberListener listener) {
        this.cardNumberListener = listener;
    }

    /**
     * 禁用系统键盘
     */
    public void disableSoftKeyboard() {
        // From Lollipop on, the field still accepts input but stops showing the soft keyboard on
        // focus; older versions set TYPE_NULL instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setShowSoftInputOnFocus(false);
        } else {
            setInputType(InputType.TYPE_NULL);
        }
    }

    public interface CardNumberListener {
        void onCardNumberHandled(String cardNumber);
    }

    private class TextSizeWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(getText())) {
                // A hint size of exactly 0, the default, means none was set, so the empty field
                // keeps the normal size.
                if (Float.floatToIntBits(hintTextSize) == Float.floatToIntBits(0)) {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
                } else {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, hintTextSize);
                }
            } else {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
            }
        }
    }

}
