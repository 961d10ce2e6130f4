/*
 * Shows the handover summary (cashier, order text, freeze date and time) and holds the freeze time
 * used by the whole page. The time editor opens a picker bounded by the last close time and the
 * current time. Picking a value stores it and calls onFreezeTimeChanged, after which the host
 * reads getFreezeTime and reloads. setOnCallBack must be called before the editor is tapped.
 */
package com.sankuai.erp.component.rota.page.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.erp.component.rota.R;
import com.sankuai.erp.component.rota.bean.CommonVO;
import com.sankuai.erp.component.rota.widget.datepicker.RotaDatePickerDialog;
import com.sankuai.erp.platform.util.DateUtil;

import java.text.MessageFormat;

/**
 * 主页统计模块
 */

public class RotaMainSummaryView extends FrameLayout {

    private static final String TAG = "RotaDetailSummaryView";

    /**
     * Every constructor ends here, so the layout is inflated and the editor click is wired once
     * per instance.
     */
    public RotaMainSummaryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public RotaMainSummaryView(Context context) {
        this(context, null);
    }

    public RotaMainSummaryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    TextView dateView;
    TextView timeView;
    TextView cashierView;
    TextView orderView;
    ImageView timeEditor;

    /**
     * Starts at construction time; changed only by the picker or by resetFreezeTime.
     */
    private long freezeTime = DateUtil.currentTime();

    private RotaMainSummaryCallback callback;

    interface RotaMainSummaryCallback {

        void onFreezeTimeChanged();
        void onTimeEditRequested();
    }

    /**
     * 0 until the first bindSummary; the picker's lower bound is this plus 1000, so before any
     * bind that bound is just 1000.
     */
    private long lastRotaCloseTime;

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.rota_main_summary, this, true);
        timeEditor = findViewById(R.id.rota_main_time_editor);
        dateView = findViewById(R.id.rota_main_date);
        timeView = findViewById(R.id.rota_main_time);
        cashierView = findViewById(R.id.rota_main_cashier);
        orderView = findViewById(R.id.rota_main_order);
        timeEditor.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openTimePicker();
            }
        });
    }

    void setOnCallBack(RotaMainSummaryCallback callback) {
        this.callback = callback;
    }

    /**
     * When the summary carries no close time (0), the close time is set 1000 below the freeze
     * time, which makes the picker minimum the freeze time itself: freezeTime 1,000,000 gives
     * close time 999,000 and a minimum of 1,000,000. The date text gets an extra formatting pass
     * when freezeTime falls on today.
     */
    void bindSummary(CommonVO.RotaMainSummaryViewVO viewVO) {
        // 初始化交班统计总览
        this.lastRotaCloseTime = 0 != viewVO.lastRotaCloseTime ? viewVO.lastRotaCloseTime : freezeTime - 1000;
        String dateStr = DateUtil.format(freezeTime, "");
        if (DateUtil.getDayStart(freezeTime) == DateUtil.getTodayStart()) {
            dateStr = MessageFormat.format("", dateStr);
        }
        String timeStr = DateUtil.format(freezeTime, "");

        // 准备交班数据display，并显示在视图上
        cashierView.setText(viewVO.cashier);
        orderView.setText(viewVO.order);
        dateView.setText(dateStr);
        timeView.setText(timeStr);
    }

    public void openTimePicker() {
        callback.onTimeEditRequested();
        // openTimePicker
        RotaDatePickerDialog dialog = new RotaDatePickerDialog(getContext());
        dialog.setCancelable(false);
        dialog.setMinLimitTime(lastRotaCloseTime + 1000)
                .setMaxLimitTime(DateUtil.currentTime())
                .setMinLimitMessage("所选时间超出上次交班时间")
                .setMaxLimitMessage("所选时间超出当前时间")
                .setInitialTime(freezeTime)
                .setOnTimeSelectedListener(new RotaDatePickerDialog.OnTimeSelectedListener() {
                    @Override
                    public void onTimeSelected(long selectedTimeStamp) {
                        // freezeTime 变化，需要刷新数据
                        freezeTime = selectedTimeStamp;
                        if (null != callback) {
                            // 通知主页面刷新数据
                            callback.onFreezeTimeChanged();
                        }
                    }
                })
                .show();
    }

    long getFreezeTime() {
        return freezeTime;
    }

    /**
     * Only moves the freeze time; lastRotaCloseTime keeps its value until the next bindSummary.
     */
    void resetFreezeTime() {
        freezeTime = DateUtil.currentTime();
    }

}
