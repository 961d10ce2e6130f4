/*
 * A toolbar of four preset range buttons (today, yesterday, last N days, custom) separated by
 * dividers, plus a range display that opens a date-time picker dialog. selectedMode holds the
 * chosen option value, options maps button slots to option values, and interval holds the range in
 * milliseconds. refreshViews redraws the selection, divider highlights and range text from these
 * three. Preset ranges come from computeInterval, which anchors days at a settlement offset from
 * day start. Preset taps and picker confirmations only report ranges to the listener; stored state
 * changes through setModeAndTime, setOption, the custom button or a display tap.
 */
package com.sankuai.erp.component.bosshd.common.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.AppUtils;
import com.sankuai.erp.component.bosshd.common.util.TimeUtils;
import com.sankuai.erp.component.bosshd.common.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class BossHdTimeOptionView extends LinearLayout implements View.OnClickListener {

    /**
     * Option values are day offsets for computeInterval: 0 starts at the latest settlement, 6
     * starts six days before it, and -2 means the full settlement day before. OPTION_CUSTOM equals
     * NO_OPTION (-1), so the custom button and the no-selection state share one value.
     */
    public final static int OPTION_TODAY = 0;
    public final static int OPTION_YESTERDAY = -2;
    public final static int OPTION_LAST_6_DAYS = 6;
    public final static int OPTION_CUSTOM = -1;

    public final static int NO_OPTION = -1;

    public final static long MAX_RANGE_MILLIS = 62 * 24 * 3600 * 1000L;
    private final static String TAG = "BossHdTimeOptionView";
    /**
     * Date-and-time picker mode; in it the picker uses short style and the range text includes
     * HH:mm.
     */
    private final static int MODE_DATE_TIME = 4;

    /**
     * Four buttons and three dividers, filled from the options_bar children, which must alternate
     * button, divider, button across seven children.
     */
    private TextView[] optionViews = new TextView[4];
    private View[] dividers = new View[3];
    private LinearLayout displayTimeLayout;
    private TextView displayTimeText;

    private int[] options;
    private int selectedMode = NO_OPTION;
    /**
     * Settlement offset from day start in milliseconds, kept in [0, 86400000) by
     * setSettlementTime.
     */
    private long settlementTime = 0;
    private long[] interval;
    private OnTimeIntervalChangeListener intervalChangeListener;

    private int choosePrecise = MODE_DATE_TIME;
    private Calendar scopeBegin;

    public BossHdTimeOptionView(Context context) {
        this(context, null);
    }

    public BossHdTimeOptionView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BossHdTimeOptionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.bosshd_time_select_toolbar, this);
        LinearLayout optionsBar = findViewById(R.id.options_bar);
        for (int i = 0; i < optionsBar.getChildCount(); i++) {
            View child = optionsBar.getChildAt(i);
            // Even children are buttons at slot i/2 and odd ones dividers at i/2, so child 3 is
            // divider 1, lying between buttons 1 and 2.
            if (i % 2 == 0) {
                optionViews[i / 2] = (TextView)child;
                child.setOnClickListener(this);
            }
            else {
                dividers[i / 2] = child;
            }
        }
        options = new int[] {
                OPTION_TODAY, OPTION_YESTERDAY, OPTION_LAST_6_DAYS, OPTION_CUSTOM,
        };
        displayTimeLayout = findViewById(R.id.display_time_layout);
        displayTimeText = findViewById(R.id.display_time_text);
        displayTimeLayout.setOnClickListener(this);
        refreshViews();
    }

    @Override
    public void onClick(View v) {
        if (v == displayTimeLayout) {
            // Opening the picker clears the preset selection before any range is confirmed.
            selectedMode = NO_OPTION;
            final BossHdDateScopePickerView picker = new BossHdDateScopePickerView(getContext());
            picker.setMode(choosePrecise);
            if (scopeBegin == null) {
                scopeBegin = Calendar.getInstance();
                scopeBegin.clear();
                scopeBegin.set(2016, 8, 1);
            }
            picker.setScope(scopeBegin, TimeUtils.getHourCalendar(1));
            // With no range yet, the first slot's preset is computed and stored so the picker has
            // a starting selection.
            interval = interval == null ? computeInterval(options[0], settlementTime) : interval;
            picker.setSelectedTime(interval[0], interval[1]);
            picker.setShortStyle(choosePrecise == MODE_DATE_TIME);
            picker.refresh();
            if (getContext() instanceof Activity) {
                CommonDialog.Builder.create((Activity)getContext()).setTitle("日期范围").setContentView(picker)
                        .setRightButton("确定", new CommonDialog.OnButtonClickListener() {
                            @Override
                            public void onButtonClick(CommonDialog dialog, View v) {
                                Calendar beginTime = picker.getStart();
                                Calendar endTime = picker.getEnd();
                                long[] interval = new long[] {
                                        beginTime.getTimeInMillis(), endTime.getTimeInMillis()
                                };
                                // The start must be strictly before the end and the span at most
                                // MAX_RANGE_MILLIS; otherwise a toast shows and
                                // setDismissOnButtonClick(false) is called.
                                if (interval[0] < interval[1]) {
                                    Logger.t(TAG).d("start = %s, end = %s", interval[0], interval[1]);
                                    if (interval[1] - interval[0] > MAX_RANGE_MILLIS) {
                                        ToastUtils.showShortRes(R.string.bosshd_time_over_62_days);
                                        dialog.setDismissOnButtonClick(false);
                                        return;
                                    }
                                    dialog.setDismissOnButtonClick(true);
                                    if (intervalChangeListener != null) {
                                        // Reports -1 for both options, with the stored range as
                                        // old and the picked one as new; the field itself is not
                                        // assigned here.
                                        intervalChangeListener.onIntervalChanged(-1, -1, BossHdTimeOptionView.this.interval, interval);
                                    }
                                }
                                else {
                                    dialog.setDismissOnButtonClick(false);
                                    ToastUtils.showShortRes(R.string.bosshd_dish_fill_sale_time);
                                }
                            }
                        }).show();
            }
        }
        else {
            // Halving the child position gives the slot; -1 for a view outside the bar is skipped.
            int topIndex = ((ViewGroup)findViewById(R.id.options_bar)).indexOfChild(v);
            if (topIndex >= 0) {
                int topIntervalOption = options[topIndex / 2];
                // A different preset is only reported, with the old mode and range and a freshly
                // computed range; selectedMode stays unchanged, and with no listener the tap does
                // nothing. The custom slot instead sets selectedMode to -1 at once, calls
                // onCustomSelected and redraws.
                if (topIntervalOption != NO_OPTION && topIntervalOption != selectedMode && intervalChangeListener != null) {
                    intervalChangeListener
                            .onIntervalChanged(selectedMode, topIntervalOption, interval, computeInterval(topIntervalOption, settlementTime));
                }
                else if (topIntervalOption != selectedMode && topIntervalOption == NO_OPTION) {
                    selectedMode = -1;
                    if (intervalChangeListener != null) {
                        intervalChangeListener.onCustomSelected();
                    }
                    refreshViews();
                }
            }
        }
    }

    private void refreshViews() {
        for (int i = 0; i < optionViews.length; i++) {
            optionViews[i].setSelected(i == findSelectedIndex());
            optionViews[i].setText(optionLabel(options[i]));
        }
        int selectedIndex = findSelectedIndex();
        boolean hasLeft = false;
        // Selects the first visible divider left of the selected button and clears the rest.
        // Example: with slot 1 hidden (divider 0 gone) and slot 2 selected, divider 1 is selected
        // and divider 0 cleared.
        for (int i = selectedIndex - 1; i >= 0; i--) {
            if (!hasLeft && (dividers[i].getVisibility() == View.VISIBLE)) {
                hasLeft = true;
                dividers[i].setSelected(true);
            }
            else {
                dividers[i].setSelected(false);
            }
        }
        // Dividers from the selected slot rightward get the same treatment. With no selection
        // hasRight starts true, so all three are cleared and the left loop never runs; slot 3 has
        // no divider to its right.
        boolean hasRight = selectedIndex < 0;
        for (int i = Math.max(selectedIndex, 0); i < 3; i++) {
            if (!hasRight && (dividers[i].getVisibility() == View.VISIBLE)) {
                hasRight = true;
                dividers[i].setSelected(true);
            }
            else {
                dividers[i].setSelected(false);
            }
        }
        // The range display shows only in custom mode (-1).
        displayTimeLayout.setVisibility(selectedMode == -1 ? VISIBLE : GONE);
        if (interval != null) {
            SimpleDateFormat sdf = new SimpleDateFormat(choosePrecise == MODE_DATE_TIME ? "yyyy/MM/dd HH:mm" : "yyyy/MM/dd", Locale.getDefault());
            String startString = sdf.format(new Date(interval[0]));
            String endString = sdf.format(new Date(interval[1]));
            displayTimeText.setText(String.format("%s 至 %s", startString, endString));
        }
        else {
            displayTimeText.setText(R.string.bosshd_please_choose_time);
        }
    }

    private String optionLabel(int option) {
        switch (option) {
            case OPTION_TODAY:
                return AppUtils.getString(R.string.bosshd_common_today);
            case OPTION_YESTERDAY:
                return AppUtils.getString(R.string.bosshd_common_yesterday);
            case OPTION_CUSTOM:
                return AppUtils.getString(R.string.bosshd_common_customize);
            default:
                // Other values count the settlement day itself as well, so option 6 is labelled
                // with 7.
                return AppUtils.getFormattedString(R.string.bosshd_common_last_n_days, option + 1);
        }
    }

    public void setOnTimeIntervalChangeListener(OnTimeIntervalChangeListener listener) {
        intervalChangeListener = listener;
    }

    public static long[] computeInterval(int option, long settlementMillis) {
        // Truncation example: 19,800,000 ms (5h30m) becomes 18,000,000 ms (5h).
        if (settlementMillis % 3600000L != 0) {
            // make sure that settlementMillis is a multiple of hour
            settlementMillis = settlementMillis / 3600000L * 3600000L;
        }
        long nowMs = System.currentTimeMillis();
        long latestSettlementTime = settlementMillis + TimeUtils.getTodayStartMillis();
        long[] interval = new long[2];
        // If today's settlement moment hasn't passed yet, the latest settlement is a day earlier.
        // With a 5h offset, at 3h after day start it is the previous day's 5h mark; at 14h20m it
        // is today's.
        if (nowMs <= latestSettlementTime) {
            latestSettlementTime -= 86400000L;
        }
        if (option != -2) {
            // Start steps back option whole days; the end is now rounded up to the next whole
            // hour. So at 14h20m with option 0 and a 5h offset, the range runs from 5h to 15h of
            // the same day.
            interval[0] = latestSettlementTime - option * 86400000L;
            interval[1] = nowMs % 3600000L == 0 ? nowMs : (nowMs / 3600000L + 1) * 3600000L;
        }
        else {
            // Yesterday covers exactly the 24 hours ending at the latest settlement.
            interval[0] = latestSettlementTime - 86400000L;
            interval[1] = interval[0] + 86400000L;
        }
        return interval;
    }

    public void setModeAndTime(int mode, long[] interval) {
        // Stores mode and range as given without recomputing either, then redraws.
        this.selectedMode = mode;
        this.interval = interval;
        refreshViews();
    }

    public long[] getInterval() {
        return interval;
    }

    /**
     * @param settlementTime in millis, relative to 00:00
     */
    public void setSettlementTime(long settlementTime) {
        // Values outside one day are ignored, keeping the previous offset.
        if (settlementTime >= 0 && settlementTime < 86400000L) {
            this.settlementTime = settlementTime;
        }
    }

    public long getSettlementTime() {
        return settlementTime;
    }

    public void setOption(int index, int type) {
        // Only slots 0 to 2 can be reassigned; slot 3 stays custom. If a slot is selected, its new
        // value becomes selectedMode, and unless that is -1 the range is recomputed. Example: slot
        // 2 selected as 6, then setOption(2, 29) makes selectedMode 29 and computes a range
        // starting 29 days back.
        if (index >= 0 && index <= 2) {
            int selectedIndex = findSelectedIndex();
            options[index] = type;
            if (selectedIndex < options.length && selectedIndex >= 0) {
                int modeValue = options[selectedIndex];
                if (selectedMode != modeValue) {
                    if (modeValue != -1) {
                        interval = computeInterval(modeValue, settlementTime);
                    }
                    selectedMode = modeValue;
                }
            }
            refreshViews();
        }
    }

    private int findSelectedIndex() {
        // Returns the first slot whose value equals selectedMode, or -1; because -1 is also the
        // custom value, custom mode finds slot 3.
        for (int i = 0; i < options.length; i++) {
            if (options[i] == selectedMode) {
                return i;
            }
        }
        return -1;
    }

    /**
     * @param index 1 or 2; other indexes are ignored
     */
    public void setOptionVisible(int index, boolean visible) {
        if (index > 0 && index < 3) {
            // Hiding a slot also hides the divider to its left, at index - 1.
            optionViews[index].setVisibility(visible ? VISIBLE : GONE);
            dividers[index - 1].setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setChoosePresise(int precise) {
        // Read when the picker opens and when refreshViews formats the range; MODE_DATE_TIME adds
        // HH:mm to the text.
        this.choosePrecise = precise;
    }

    public void setScopeBegin(Calendar begin) {
        // Earliest pickable time; when it is null, onClick sets it to 00:00 on 1 September 2016
        // and keeps it.
        scopeBegin = begin;
    }

    public interface OnTimeIntervalChangeListener {
        /**
         * oldInterval is the stored range, which can be null before any range was set; fromOption
         * and toOption are -1 for picker confirmations.
         */
        void onIntervalChanged(int fromOption, int toOption, long[] oldInterval, long[] newInterval);

        void onCustomSelected();
    }
}
