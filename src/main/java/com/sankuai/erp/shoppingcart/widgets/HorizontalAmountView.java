/*
 * Shows a minus button, a number field and a plus button for stepping an integer quantity. Clicks
 * on the two background layouts call decrease or increase; these stay within minValue and
 * maxValue, ask the AmountChangeListener for consent, and then write the new number into the
 * field. Writing the field fires afterTextChanged. When a listener is set, it parses the text back
 * into value, enables or disables each side at the bounds, and reports either the amount or an
 * out-of-range case. The field cannot take focus, so its text changes only through these steps or
 * setText.
 */
package com.sankuai.erp.shoppingcart.widgets;

import android.content.Context;
import android.support.annotation.IntRange;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.shoppingcart.R;

/**
 * 说明: 水平商品数量加减器
 */
public class HorizontalAmountView extends LinearLayout implements TextWatcher, View.OnClickListener {
    private static final String TAG = "HorizontalAmountView";
    LinearLayout increaseBackground;
    LinearLayout decreaseBackground;
    Button increaseButton;
    Button decreaseButton;
    EditText amountEdit;

    /**
     * 当前数量值
     */
    private int value = 0;

    /**
     * The lower bound. Nothing shown changes it, so it stays 0.
     */
    private int minValue = 0;
    /**
     * 最大值
     */
    private int maxValue = Integer.MAX_VALUE;

    private AmountChangeListener amountListener;

    public HorizontalAmountView(Context context) {
        this(context, null);
    }

    public HorizontalAmountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalAmountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.horizontal_amount_view, this);
        amountEdit = (EditText) findViewById(R.id.etAmount);
        decreaseButton = findViewById(R.id.btnDecrease);
        increaseButton = findViewById(R.id.btnIncrease);
        decreaseBackground = findViewById(R.id.btnDecreaseBg);
        increaseBackground = findViewById(R.id.btnIncreaseBg);
        // Clicks are taken on the background layouts, not on the buttons, so onClick matches the
        // background ids.
        decreaseBackground.setOnClickListener(this);
        increaseBackground.setOnClickListener(this);
        amountEdit.addTextChangedListener(this);
        amountEdit.setFocusable(false);
        amountEdit.setFocusableInTouchMode(false);
    }

    /**
     * Enables or disables the field, both buttons and both background layouts together with the
     * view itself.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        amountEdit.setEnabled(enabled);
        amountEdit.setClickable(enabled);
        decreaseButton.setEnabled(enabled);
        increaseButton.setEnabled(enabled);
        decreaseBackground.setEnabled(enabled);
        increaseBackground.setEnabled(enabled);
    }

    /**
     * Only stores the bound. value and the button states are not rechecked until the next text
     * change.
     */
    public void setMaxValue(@IntRange(from = 0, to = Integer.MAX_VALUE) int maxValue) {
        this.maxValue = maxValue;
    }

    /**
     * With a listener set, afterTextChanged parses this text back into value. Without a listener,
     * value is unaffected.
     */
    public void setText(String count) {
        amountEdit.setText(count);
    }

    public int getValue() {
        return value;
    }

    public void setOnAmountChangeListener(AmountChangeListener amountChangeListener) {
        this.amountListener = amountChangeListener;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnDecreaseBg) {
            decrease();
        } else if (id == R.id.btnIncreaseBg) {
            increase();
        }
    }

    private void increase() {
        // At maxValue a click does nothing. With a listener, it may refuse value + 1 and the count
        // stays. Without one, every step below the bound goes through. Example: value 2 with max 3
        // becomes 3, and the next click returns here.
        if (value >= maxValue) {
            return;
        }

        if (amountListener != null) {
            if (amountListener.canIncrease(amountEdit, value + 1)) {
                value += 1;
                amountEdit.setText(String.valueOf(value));
            }
        } else {
            value += 1;
            amountEdit.setText(String.valueOf(value));
        }
    }

    private void decrease() {
        // Mirrors increase at minValue: a click at the lower bound, or one the listener refuses,
        // leaves the count unchanged.
        if (value <= minValue) {
            return;
        }

        if (amountListener != null) {
            if (amountListener.canDecrease(amountEdit, value - 1)) {
                value -= 1;
                amountEdit.setText(String.valueOf(value));
            } // else 无响应
        } else {
            value -= 1;
            amountEdit.setText(String.valueOf(value));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // value is rebuilt from the text only when a listener is set. Text that does not parse,
        // such as an empty field, falls back to minValue and is logged. Example: text "12" with
        // maxValue 10 disables the plus side and reports onAmountOutOfRange instead of
        // onAmountChanged.
        if (editable == null) {
            return;
        }
        if(amountListener != null){
            try{
                value = Integer.parseInt(editable.toString().trim());
            }catch(Exception e){
                value = minValue;
                Logger2.error(TAG,e);
            }
            if(value >= maxValue){
                increaseButton.setEnabled(false);
                increaseBackground.setEnabled(false);
            }else{
                increaseButton.setEnabled(true);
                increaseBackground.setEnabled(true);
            }

            if(value <= minValue){
                decreaseButton.setEnabled(false);
                decreaseBackground.setEnabled(false);
            }else{
                decreaseButton.setEnabled(true);
                decreaseBackground.setEnabled(true);
            }
            if(value > maxValue || value < minValue){
                amountListener.onAmountOutOfRange(amountEdit);
            }else{
                amountListener.onAmountChanged(amountEdit, value);
            }
        }

    }

    /**
     * 数量变动返回值
     */
    interface AmountChangeListener {

        /**
         * 数量改变
         *
         * @param amountEdit 加减器
         * @param value 当前数量
         */
        void onAmountChanged(View amountEdit, int value);
        /**
         * Called instead of onAmountChanged when the parsed text lies outside minValue to
         * maxValue.
         */
        void onAmountOutOfRange(View amountEdit);

        /**
         * 判断是否可以增加
         *
         * @param amountEdit 加减器对象
         * @param trialValue 尝试性数量
         * @return 是否可以增加
         */
        boolean canIncrease(EditText amountEdit, int trialValue);

        /**
         * 判断是否可以减少
         *
         * @param amountEdit 加减器对象
         * @param trialValue 尝试性数量
         * @return 是否可以减少
         */
        boolean canDecrease(EditText amountEdit, int trialValue);
    }

    /**
     * default Listener 无限制
     */
    abstract static class DefaultAmountListener implements AmountChangeListener {
        /**
         * 判断是否可以增加
         *
         * @param amountEdit 加减器对象
         * @param trialValue 尝试性数量
         * @return 是否可以增加
         */
        @Override
        public boolean canIncrease(EditText amountEdit, int trialValue) {
            // Allows every step, so only the bounds limit clicks. Subclasses still supply the two
            // change callbacks.
            return true;
        }

        /**
         * 判断是否可以减少
         *
         * @param amountEdit 加减器对象
         * @param trialValue 尝试性数量
         * @return 是否可以减少
         */
        @Override
        public boolean canDecrease(EditText amountEdit, int trialValue) {
            return true;
        }
    }
}
