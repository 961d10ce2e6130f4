/*
 * Edits a two-digit discount in two boxes, tens and units, so a value of 80 shows as 8 and 0. Text
 * watchers move focus to units once tens has text, send it back to tens when units is emptied, and
 * report the combined value to the listener on every change. Focus listeners put a 0 in the units
 * box once neither box has focus.
 */
package com.sankuai.erp.widget.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.sankuai.erp.widget.R;

        /**
         * 设置八折时，输入框如下显示
         * ________    ________
         * |      |    |      |
         * |  8   |    |  0   |
         * ________    ________
         */
public class DiscountEdit extends LinearLayout {

    EditText tensEdit;
    EditText unitsEdit;
    /**
     * Notified with getDiscount after each text change in either box, including changes made by
     * setDiscount and autoFillUnits.
     */
    OnDiscountChangedListener discountChangedListener;

    public DiscountEdit(Context context) {
        super(context);
        initView(context);
    }

    public DiscountEdit(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DiscountEdit(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(final Context context) {
        View v = View.inflate(context, R.layout.widget_discount_edit, this);
        tensEdit = v.findViewById(R.id.edit1);
        unitsEdit = v.findViewById(R.id.edit2);
        tensEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty tens text moves focus to units, even when the text was set by
                // code.
                if (!TextUtils.isEmpty(s.toString())) {
                    unitsEdit.requestFocus();
                }
                if (discountChangedListener != null) {
                    discountChangedListener.onDiscountChanged(getDiscount());
                }
            }
        });
        unitsEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the units box sends focus back to tens.
                if (TextUtils.isEmpty(s.toString())) {
                    tensEdit.requestFocus();
                }
                if (discountChangedListener != null) {
                    discountChangedListener.onDiscountChanged(getDiscount());
                }
            }
        });

        tensEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    autoFillUnits();
                }
            }
        });
        unitsEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    autoFillUnits();
                }
            }
        });
    }

    private void autoFillUnits() {
        // The focus checks on both boxes keep the fill from happening while either box is still
        // focused. Example: tens "8" and units empty, focus leaves the widget, units becomes "0"
        // and the listener gets 80.
        if (!tensEdit.hasFocus()
                && !unitsEdit.hasFocus()
                && tensEdit.getText().length() > 0
                && unitsEdit.getText().length() == 0) {
            unitsEdit.setText("0");
        }
    }

    public void setDiscount(int i) {
        // Values outside 0..99 are ignored.
        if (i < 0 || i > 99) {
            return;
        }
        // 0 clears both boxes instead of showing 0 and 0.
        if (i == 0) {
            tensEdit.setText("");
            unitsEdit.setText("");
        } else {
            // Example: 85 gives tens 8 and units 5; 5 gives tens 0 and units 5. Tens is set first,
            // so going from 85 to 37 the listener hears 35 and then 37.
            int tens = i / 10;
            int units = i % 10;
            tensEdit.setText(String.valueOf(tens));
            unitsEdit.setText(String.valueOf(units));
        }
    }

    public int getDiscount() {
        // An empty or non-numeric box counts as 0, so tens "8" with units empty reads 80.
        return parseIntOr(String.valueOf(tensEdit.getText()), 0) * 10 +
                parseIntOr(String.valueOf(unitsEdit.getText()), 0);
    }

    public void focusAndShowKeyboard() {
        tensEdit.requestFocus();
        // Puts the caret after any existing digit before showing the keyboard.
        tensEdit.setSelection(tensEdit.length());
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                tensEdit.getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(tensEdit, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private static int parseIntOr(String text, int fallback) {
        try {
            // trim lets surrounding spaces parse; any exception returns the fallback.
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return fallback;
        }
    }

    public void setDiscountChangedListener(OnDiscountChangedListener discountChangedListener) {
        this.discountChangedListener = discountChangedListener;
    }

    public interface OnDiscountChangedListener {
        void onDiscountChanged(int discount);
    }
}
