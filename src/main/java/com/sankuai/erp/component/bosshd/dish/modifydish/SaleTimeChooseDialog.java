/*
 * Shows a two-choice dialog where the user picks all-day sale or a custom sale time, and reports
 * the choice to a DishModifyCallback. The caller sets the listener and the current sale time
 * through chained setters, then shows the dialog. onCreateView reads the sale time once to decide
 * which button starts checked. Confirming builds the result from the checked button, passes it to
 * the listener, and closes the dialog.
 */
package com.sankuai.erp.component.bosshd.dish.modifydish;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.BaseDialogFragment;
import com.sankuai.erp.component.bosshd.common.util.DimenUtils;
import com.sankuai.erp.component.bosshd.dish.bean.time.SaleTimeV2;

/**
 * 售卖时间选择：全天售卖（售卖时间为null）或自定义售卖时间，确认后以 onResult(6, saleTime) 回调
 */
public class SaleTimeChooseDialog extends BaseDialogFragment {

    /**
     * Result code passed as the first argument of onResult, so the receiving callback can tell
     * this result apart from its other results.
     */
    private static final int RESULT_SALE_TIME = 6;

    /**
     * May stay null; confirming then only closes the dialog.
     */
    private DishModifyCallback chooseListener;
    /**
     * A null value means all-day sale. When custom is confirmed, this same instance is handed back
     * as the result.
     */
    private SaleTimeV2 saleTime;

    /**
     * Returns this so the setters can be chained. Call it before the dialog is shown, because the
     * confirm handler reads the field when it is clicked.
     */
    public SaleTimeChooseDialog setChooseListener(DishModifyCallback chooseListener) {
        this.chooseListener = chooseListener;
        return this;
    }

    /**
     * Must be set before onCreateView runs, since the initial check state is read from this field
     * only once.
     */
    public SaleTimeChooseDialog setSaleTime(SaleTimeV2 saleTime) {
        this.saleTime = saleTime;
        return this;
    }

    @Override
    public int getDialogWidth() {
        // The width comes from a dimension resource, while the height wraps its content.
        return DimenUtils.getPixelSize(R.dimen.xn600);
    }

    @Override
    public int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bosshd_dialog_sale_time_choose, container, false);
        final RadioButton allButton = view.findViewById(R.id.bosshd_sale_time_all);
        final RadioButton customButton = view.findViewById(R.id.bosshd_sale_time_custom);
        allButton.setText(R.string.bosshd_dish_spec_sale_time_all);
        customButton.setText(R.string.bosshd_dish_spec_sale_time_self);
        // Exactly one button starts checked: a null sale time checks all-day, and any non-null
        // value checks custom.
        allButton.setChecked(saleTime == null);
        customButton.setChecked(saleTime != null);
        // Each button unchecks the other when clicked, so at most one choice is checked at confirm
        // time.
        allButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customButton.setChecked(false);
            }
        });
        customButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allButton.setChecked(false);
            }
        });
        view.findViewById(R.id.bosshd_sale_time_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All-day yields null. For example, if the dialog opened with a null time and the
                // user picked custom, a fresh empty SaleTimeV2 is sent instead.
                SaleTimeV2 result = null;
                if (customButton.isChecked()) {
                    // An existing sale time is passed back unchanged, so any custom range already
                    // set on it is kept.
                    result = saleTime != null ? saleTime : new SaleTimeV2();
                }
                if (chooseListener != null) {
                    chooseListener.onResult(RESULT_SALE_TIME, result);
                }
                // The dialog closes after confirm whether or not a listener was set.
                dismiss();
            }
        });
        return view;
    }
}
