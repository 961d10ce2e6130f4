/*
 * Vertical stepper that shows an integer between a minimum and maximum, with decrease and increase
 * buttons and a tappable amount text. Every setter and every step goes through refresh, which sets
 * the increase button's enabled state, clamps the value and rewrites the text; steps that change
 * the value then pass the amount listener the number parsed back from that text. Apart from
 * maxValue, increase refuses to step at 2000 or above and shows a toast. setOnClickListener stores
 * a listener that fires only for taps on the amount text.
 */
package com.sankuai.erp.shoppingcart.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.erp.framework.util.SLog;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.shoppingcart.CartStateManager;
import com.sankuai.erp.shoppingcart.R;
import com.sankuai.erp.shoppingcart.platform.Tracker;
import com.sankuai.erp.shoppingcart.utils.ShoppingCartTracker;

public class VerticalAmountView extends LinearLayout implements View.OnClickListener {

    /**
     * Hard ceiling checked in increase before maxValue; at 2000 or more a tap only shows the
     * toast.
     */
    private static final int MAX_AMOUNT = 2000;
    ImageView decreaseButton;
    ImageView increaseButton;
    TextView amountText;

    private int value = 0;
    private int minValue = 0;
    /**
     * Unbounded by default, so taps stop at 2000, yet setValue can still hold more than 2000, up
     * to this value.
     */
    private int maxValue = Integer.MAX_VALUE;
    private OnClickListener clickListener;
    private OnAmountChangeListener amountChangeListener;
    private static final String TAG = "VerticalAmountView";

    public interface OnAmountChangeListener {
        void onAmountChanged(int amount);
    }

    public VerticalAmountView(Context context) {
        this(context, null);
    }

    public VerticalAmountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalAmountView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(LinearLayout.VERTICAL);
        View.inflate(context, R.layout.vertical_amount_view, this);

        amountText = findViewById(R.id.etAmount);
        decreaseButton = findViewById(R.id.btnDecreaseBg);
        decreaseButton.setOnClickListener(this);
        increaseButton = findViewById(R.id.btnIncreaseBg);
        increaseButton.setOnClickListener(this);

        // An attribute applies only when positive, so zero or negative XML values leave the
        // defaults. The value is set before min and max, and each setter clamps it against the
        // bounds as they stand then, e.g. value 5 then min 10 ends at 10.
        if (attrs != null) {
            TypedArray item = context.obtainStyledAttributes(attrs, R.styleable.NumberAddSubView);
            int valueInt = item.getInt(R.styleable.NumberAddSubView_value, 0);
            if (valueInt > 0) {
                setValue(valueInt);
            }
            int minValueInt = item.getInt(R.styleable.NumberAddSubView_minValue, 0);
            if (minValueInt > 0) {
                setMinValue(minValueInt);
            }
            int maxValueInt = item.getInt(R.styleable.NumberAddSubView_maxValue, 0);
            if (maxValueInt > 0) {
                setMaxValue(maxValueInt);
            }
            item.recycle();
        }

        amountText.setOnClickListener(this);

        refresh();
    }

    public void setMinValue(int min) {
        this.minValue = min;
        refresh();
    }

    public void setValue(int number) {
        this.value = number;
        refresh();
    }

    public void setMaxValue(int max) {
        this.maxValue = max;
        refresh();
    }

    /**
     * Sets the increase button from the value before it is clamped into [minValue, maxValue], then
     * writes the clamped value. The min check comes first, so if min exceeds max the value ends at
     * min.
     */
    private void refresh() {
        updateIncreaseEnabled();
        if (value < minValue) {
            value = minValue;
        } else if (value > maxValue) {
            value = maxValue;
        }
        updateAmountText();
    }

    private void updateIncreaseEnabled() {
        if (value >= maxValue) {
            increaseButton.setEnabled(false);
        } else {
            increaseButton.setEnabled(true);
        }
    }

    public int getValue() {
        return value;
    }

    private void updateAmountText() {
        amountText.setText(String.valueOf(value));
    }

    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        this.amountChangeListener = onAmountChangeListener;
    }

    /**
     * Replaces View's own click registration: the listener is only kept here and called from
     * onAmountTextClick, so taps elsewhere on the view never reach it.
     */
    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnDecreaseBg) {
            decrease();
        } else if (v.getId() == R.id.btnIncreaseBg) {
            increase();
        } else if (v.getId() == R.id.etAmount) {
            onAmountTextClick(v);
        }
    }

    /**
     * Steps and notifies only when above the minimum, but the tracking and removeEvent calls run
     * on every tap, including one at the minimum.
     */
    private void decrease() {
        amountText.requestFocus();
        if (value > minValue) {
            value --;
            refresh();
            notifyAmountChanged();
        }
        if (CartStateManager.isSnack()) {
            if (CartStateManager.isOrdering()) {
                Tracker.track("DishOperateView", "BOTTOM_OPERATE_AMOUNT_DECREASE", "click");
            } else if (CartStateManager.isCheckout()) {
                Tracker.track("DishOperateView", "BOTTOM_OPERATE_AMOUNT_CHECKOUT_DECREASE", "click");
            }
        }
        ShoppingCartTracker.getInstance().removeEvent("b_l8foozbu");
    }

    /**
     * A tap at 2000 or more returns after the toast, skipping focus, tracking and removeEvent;
     * below that, tracking runs whether or not maxValue stopped the step.
     */
    private void increase() {
        if (value >= MAX_AMOUNT) {
            ToastUtils.showToast(R.string.v2_dish_count_can_not_large_than_2k);
            return;
        }
        amountText.requestFocus();
        if (value < maxValue) {
            value ++;
            refresh();
            notifyAmountChanged();
        }
        if (CartStateManager.isSnack()) {
            if (CartStateManager.isOrdering()) {
                Tracker.track("DishOperateView", "DISH_OPERATE_AMOUNT_INCREASE", "click");
            } else if (CartStateManager.isCheckout()) {
                Tracker.track("DishOperateView", "DISH_OPERATE_AMOUNT_CHECKOUT_INCREASE", "click");
            }
        }
        ShoppingCartTracker.getInstance().removeEvent("b_1mk4jsfn");
    }

    /**
     * The text is marked selected only when an outer listener exists; setViewSelected can clear it
     * again.
     */
    private void onAmountTextClick(View v) {
        if (clickListener != null) {
            clickListener.onClick(v);
            amountText.setSelected(true);
        }
        if (CartStateManager.isSnack()) {
            if (CartStateManager.isOrdering()) {
                Tracker.track("DishOperateView", "BOTTOM_OPERATE_AMOUNT_COUNT", "click");
            } else if (CartStateManager.isCheckout()) {
                Tracker.track("DishOperateView", "BOTTOM_OPERATE_AMOUNT_CHECKOUT_COUNT", "click");
            }
        }
    }

    /**
     * Reads the amount back from the text refresh just wrote rather than from value; a parse
     * failure is logged and the listener is not called.
     */
    private void notifyAmountChanged() {
        if (amountChangeListener != null) {
            try {
                int amount = Integer.parseInt(amountText.getText().toString());
                amountChangeListener.onAmountChanged(amount);
            } catch (NumberFormatException e) {
                SLog.error(TAG, "数字转换错误", e);
            }
        }
    }

    /**
     * Sets all three parts at once; a later refresh recomputes the increase button from the value
     * and can enable it again.
     */
    public void setViewEnabled(boolean enabled) {
        amountText.setEnabled(enabled);
        decreaseButton.setEnabled(enabled);
        increaseButton.setEnabled(enabled);
    }

    public void setViewSelected(boolean selected) {
        amountText.setSelected(selected);
    }

}
