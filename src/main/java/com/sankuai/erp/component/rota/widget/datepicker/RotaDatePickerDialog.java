/*
 * A dialog that wraps a RotaDatePickerView with confirm and cancel buttons and is set up through
 * chained setters before it is shown. The setters only store values in fields. onCreate copies
 * those values into the picker once, through applyConfig, so setter calls made after onCreate are
 * not passed on by this class. On confirm, the picker's sentinel results (Long.MIN_VALUE or
 * Long.MAX_VALUE) show a toast and keep the dialog open. Any other time goes to the listener
 * before the dialog is dismissed.
 */
package com.sankuai.erp.component.rota.widget.datepicker;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sankuai.erp.component.rota.R;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.widget.dialog.BaseDialog;

public class RotaDatePickerDialog extends BaseDialog {
    RotaDatePickerView datePicker;
    TextView confirmView;
    TextView cancelView;

    /**
     * Long.MIN_VALUE means "not set" for all three times, so applyConfig skips them and the picker
     * keeps its own defaults; a caller cannot pass Long.MIN_VALUE as a real time.
     */
    private long initialTime = Long.MIN_VALUE;
    private long minLimitTime = Long.MIN_VALUE;
    private long maxLimitTime = Long.MIN_VALUE;
    /**
     * Six flags for year, month, day, hour, minute and second, in that order; the index used by
     * each setVisible setter must match this order.
     */
    private boolean[] visibleConfig = new boolean[]{true, true, true, true, true, true};
    private OnTimeSelectedListener listener;
    /**
     * Toast text shown when the picker reports a time before the minimum (Long.MIN_VALUE); the
     * next field covers times after the maximum.
     */
    private String minLimitMessage = "所选时间超出最小限制时间";
    private String maxLimitMessage = "所选时间超出最大限制时间";

    public RotaDatePickerDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rota_date_picker_dialog);
        datePicker = findViewById(R.id.date_picker);
        confirmView = findViewById(R.id.confirm);
        cancelView = findViewById(R.id.cancel);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancel();
            }
        });
        setCanceledOnTouchOutside(true);
        // Must run after the findViewById calls above, because applyConfig dereferences
        // datePicker.
        applyConfig();
    }

    private void applyConfig() {
        if (Long.MIN_VALUE != initialTime) {
            // setTime runs before the limits are applied here, and setting limits on the picker
            // does not rerun its refreshAll.
            datePicker.setTime(initialTime);
        }
        if (Long.MIN_VALUE != minLimitTime) {
            datePicker.setMinLimitTime(minLimitTime);
        }
        if (Long.MIN_VALUE != maxLimitTime) {
            datePicker.setMaxLimitTime(maxLimitTime);
        }
        datePicker.setVisibleConfig(visibleConfig);
    }

    /**
     * The dialog stays open on an out-of-range time, so the user can adjust the columns and
     * confirm again.
     */
    void onConfirm() {
        long timeMillis = datePicker.getTime();
        if (Long.MIN_VALUE == timeMillis) {
            ToastUtils.showToast(minLimitMessage);
            return;
        }
        if (Long.MAX_VALUE == timeMillis) {
            ToastUtils.showToast(maxLimitMessage);
            return;
        }
        if (listener != null) {
            listener.onTimeSelected(timeMillis);
        }
        // Dismisses even when no listener is set, so confirming then behaves like cancelling.
        dismiss();
    }

    void onCancel() {
        dismiss();
    }

    public RotaDatePickerDialog setInitialTime(long initialTime) {
        this.initialTime = initialTime;
        return this;
    }

    public RotaDatePickerDialog setMinLimitTime(long minLimitTime) {
        this.minLimitTime = minLimitTime;
        return this;
    }

    public RotaDatePickerDialog setMaxLimitTime(long maxLimitTime) {
        this.maxLimitTime = maxLimitTime;
        return this;
    }

    public RotaDatePickerDialog setYearVisible(boolean visible) {
        this.visibleConfig[0] = visible;
        return this;
    }

    public RotaDatePickerDialog setMonthVisible(boolean visible) {
        this.visibleConfig[1] = visible;
        return this;
    }

    public RotaDatePickerDialog setDayVisible(boolean visible) {
        this.visibleConfig[2] = visible;
        return this;
    }

    public RotaDatePickerDialog setHourVisible(boolean visible) {
        this.visibleConfig[3] = visible;
        return this;
    }

    public RotaDatePickerDialog setMinuteVisible(boolean visible) {
        this.visibleConfig[4] = visible;
        return this;
    }

    public RotaDatePickerDialog setSecondVisible(boolean visible) {
        this.visibleConfig[5] = visible;
        return this;
    }

    public RotaDatePickerDialog setOnTimeSelectedListener(OnTimeSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    public RotaDatePickerDialog setMinLimitMessage(String minLimitMessage) {
        this.minLimitMessage = minLimitMessage;
        return this;
    }

    public RotaDatePickerDialog setMaxLimitMessage(String maxLimitMessage) {
        this.maxLimitMessage = maxLimitMessage;
        return this;
    }

    public interface OnTimeSelectedListener {
        /**
         * @param time 选择时间
         */
        void onTimeSelected(long time);
    }
}
