/*
 * A single number with minus and plus buttons, for one part of a date. Clicks step the value
 * through a wrapping range set by setValueRange and notify a callback. A separate condition range
 * only sets the value text's selected state in refreshValue, marking values that fall outside it.
 * increment and decrement do not update the text; the displayed number changes only through
 * setValue or refreshValue.
 */
package com.sankuai.erp.component.rota.widget.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.erp.component.rota.R;

/**
 * 自定义日期Item(年月日)
 */
public class RotaDatePickerItemView extends FrameLayout {

    TextView valueText; //value text
    ImageView addIcon;  //add value
    ImageView subtractIcon;  //subtract value
    TextView unitText;  //unit text
    FrameLayout addLayout;
    FrameLayout subtractLayout;

    /**
     * The condition range defaults to the whole int range, so every value counts as inside it
     * until a range is set.
     */
    private int minCondition = Integer.MIN_VALUE;
    private int maxCondition = Integer.MAX_VALUE;
    private int minValue = Integer.MIN_VALUE;
    private int maxValue = Integer.MAX_VALUE;
    private int value = 0;

    private ValueChangeCallback callBack;

    interface ValueChangeCallback {
        void onChanged();
    }

    public RotaDatePickerItemView(Context context) {
        this(context, null);
    }

    public RotaDatePickerItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotaDatePickerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.rota_view_date_picker_item, this, true);
        subtractIcon = findViewById(R.id.date_picker_subtract);
        addIcon = findViewById(R.id.date_picker_add);
        valueText = findViewById(R.id.date_picker_value);
        unitText = findViewById(R.id.date_picker_unit);
        subtractLayout = findViewById(R.id.date_picker_subtract_layout);
        addLayout = findViewById(R.id.date_picker_add_layout);

        subtractLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                decrement();
            }
        });
        addLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                increment();
            }
        });

        // Starts in the selected, in-condition look.
        valueText.setSelected(true);
        addIcon.setSelected(true);
        subtractIcon.setSelected(true);

        refreshValue();
    }

    void decrement() {
        // The range wraps: with a range of 1..12, decrementing 1 gives 12 and incrementing 12
        // gives 1.
        if (minValue == value) {
            value = maxValue;
        } else {
            value--;
        }

        if (callBack != null) {
            callBack.onChanged();
        }
    }

    void increment() {
        if (maxValue == value) {
            value = minValue;
        } else {
            value++;
        }

        if (callBack != null) {
            callBack.onChanged();
        }
    }

    void setValue(int value) {
        // A value outside the value range is ignored and the previous value is kept.
        if (value > maxValue || value < minValue) {
            return;
        }

        this.value = value;
        refreshValue();
    }

    void refreshValue() {
        // The text is selected only when minCondition <= value <= maxCondition.
        if (value < minCondition || value > maxCondition) {
            valueText.setSelected(false);
        } else {
            valueText.setSelected(true);
        }

        // The value is clamped after the condition check, so the selected state reflects the value
        // before it was reset to minValue.
        if (value > maxValue || value < minValue) {
            value = minValue;
        }

        valueText.setText(String.valueOf(value));
    }

    //设置条件范围
    void setConditionRange(int minCondition, int maxCondition) {
        // A reversed condition range is ignored; equal bounds allow exactly one value.
        if (minCondition > maxCondition) {
            return;
        }
        this.minCondition = minCondition;
        this.maxCondition = maxCondition;
    }

    int getMinCondition() {
        return minCondition;
    }

    int getMaxCondition() {
        return maxCondition;
    }

    void resetCondition() {
        minCondition = Integer.MIN_VALUE;
        maxCondition = Integer.MAX_VALUE;
    }

    void clearMinCondition() {
        // Raising the lower bound to MAX_VALUE means only MAX_VALUE passes, so nearly every value
        // is shown unselected.
        minCondition = Integer.MAX_VALUE;
    }

    //设置数值循环范围
    void setValueRange(int minValue, int maxValue) {
        // min must be strictly below max; an equal or reversed range is ignored.
        if (minValue >= maxValue) {
            return;
        }
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    void setUnit(String unit) {
        unitText.setText(unit);
    }

    void setOnCallBack(ValueChangeCallback callBack) {
        this.callBack = callBack;
    }

    int getValue() {
        return value;
    }

}
