/*
 * Counter widget with plus and minus buttons holding an integer kept within 0 to 99. setNumber
 * loads a value without notifying the listener, while each button tap changes it by one, reports
 * the new value to the listener and hides the button that can go no further.
 */
package com.sankuai.erp.component.bosshd.dish.modifydish.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sankuai.erp.component.bosshd.R;

/**
 * 数量加减控件，取值范围 0~99
 */
public class NumberAddingView extends LinearLayout {
    @BindView(R.id.bosshd_dish_number_value)
    TextView mNumberValueTxt;
    @BindView(R.id.bosshd_dish_add)
    View mNumberAdd;
    @BindView(R.id.bosshd_dish_minus)
    View mNumberMinus;

    private static final int MAX_NUMBER = 99;

    /**
     * Starts at 0, but the text and button visibility reflect it only after setNumber or a tap.
     */
    private int number;
    private OnNumberChangeListener numberListener;

    public NumberAddingView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.bosshd_dish_modify_number_adding_layout, this);
        ButterKnife.bind(this);
    }

    public void setNumberListener(OnNumberChangeListener listener) {
        this.numberListener = listener;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        // Out-of-range input is clamped, not rejected: setNumber(150) stores 99 and hides plus,
        // and setNumber(-2) stores 0 and hides minus.
        this.number = Math.max(0, Math.min(number, MAX_NUMBER));
        mNumberValueTxt.setText(String.valueOf(this.number));
        mNumberAdd.setVisibility(this.number  == MAX_NUMBER? View.INVISIBLE : View.VISIBLE);
        mNumberMinus.setVisibility(this.number == 0? View.INVISIBLE : View.VISIBLE);
    }

    @OnClick(R.id.bosshd_dish_add)
    void onAddClick() {
        if (number < MAX_NUMBER) {
            number++;
            // The listener is called before the text is updated and receives the new value.
            notifyListener();
            mNumberValueTxt.setText(String.valueOf(number));
        }
        mNumberAdd.setVisibility(number < MAX_NUMBER ? View.VISIBLE : View.INVISIBLE);
        // After any tap on plus the value is at least 1, so minus is shown.
        mNumberMinus.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.bosshd_dish_minus)
    void onMunisClick() {
        if (number > 0) {
            number--;
            notifyListener();
            mNumberValueTxt.setText(String.valueOf(number));
        }
        mNumberMinus.setVisibility(number > 0? View.VISIBLE : View.INVISIBLE);
        // Likewise, after a tap on minus the value is below 99, so plus is shown again.
        mNumberAdd.setVisibility(View.VISIBLE);
    }

    private void notifyListener() {
        if (numberListener != null) {
            numberListener.onNumberChanged(number);
        }
    }

    public interface OnNumberChangeListener {
        void onNumberChanged(final int number);
    }

}
