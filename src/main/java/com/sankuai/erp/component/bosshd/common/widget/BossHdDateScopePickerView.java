/*
 * A date-range picker view: two labels show the start and end of a range, and one shared wheel
 * edits whichever label is active. The scope bounds, the column count (mode) and the short-year
 * style come from XML attributes or from setters. refresh() clamps both endpoints into the scope,
 * rewrites both labels and rebuilds the wheel focused on the active endpoint. Wheel changes arrive
 * in onSelectedChanged, which writes into the active endpoint's Calendar and its label. The
 * setters only store values, so refresh() must be called after them for a change to show.
 */
package com.sankuai.erp.component.bosshd.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.AppUtils;
import com.sankuai.erp.component.bosshd.common.widget.wheel_picker.DateDataSource;
import com.sankuai.erp.component.bosshd.common.widget.wheel_picker.DateUnitItem;
import com.sankuai.erp.component.bosshd.common.widget.wheel_picker.WheelPickerView;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class BossHdDateScopePickerView extends ConstraintLayout implements WheelPickerView
        .OnSelectedChangeListener<DateUnitItem> {
    public final static String LOG_TAG = "BossHdDataScopePickerView";
    public final static String DATE_FORMAT_PATTERN = "yyyy-MM-dd HH";
    private TextView startDateView;
    private TextView endDateView;
    private WheelPickerView<DateUnitItem> wheelPicker;
    private Calendar startTime;
    private Calendar endTime;
    /**
     * True while the start label is the one the wheel edits; false means the end label is being
     * edited.
     */
    private boolean startSelected = true;
    /**
     * Inclusive bounds of the pickable range; wheel indices are counted from scopeStart.
     */
    private Calendar scopeStart;
    private Calendar scopeEnd;
    /**
     * A mode value is also the number of wheel columns: 1 gives year only, and 4 gives year,
     * month, day and hour.
     */
    public final static int MODE_YEAR = 1;
    public final static int MODE_MONTH = 2;
    public final static int MODE_DAY = 3;
    public final static int MODE_HOUR = 4;
    /**
     * MODE_NONE and MODE_START serve as thresholds in toWheelIndices, where mode > MODE_START
     * means the month column exists.
     */
    public final static int MODE_NONE = 0;
    public final static int MODE_START = 1;
    private int mode;
    private boolean shortStyle;

    public BossHdDateScopePickerView(final Context context) {
        this(context, null);
    }

    public BossHdDateScopePickerView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BossHdDateScopePickerView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated before the findViewById calls below can find the labels and
        // the wheel.
        inflate(context, R.layout.bosshd_data_scope_view, this);
        final TypedArray typedArray =
                context.obtainStyledAttributes(attrs,
                        R.styleable.BossHdDateScopePickerView);
        final String scopeStartStr =
                typedArray.getString(R.styleable
                        .BossHdDateScopePickerView_bosshd_scope_start_time);
        // Without attributes the scope runs from 1950-01-01 00:00 to 2050-01-01 00:00, parsed with
        // DATE_FORMAT_PATTERN.
        this.scopeStart = parseDate(TextUtils.isEmpty(scopeStartStr) ? "1950-01-01 00" :
                scopeStartStr);
        final String scopeEndStr =
                typedArray.getString(R.styleable
                        .BossHdDateScopePickerView_bosshd_scope_end_time);
        this.scopeEnd = parseDate(TextUtils.isEmpty(scopeEndStr) ? "2050-01-01 00" : scopeEndStr);
        this.mode = typedArray.getInt(
                R.styleable.BossHdDateScopePickerView_bosshd_mode,
                MODE_DAY);
        this.shortStyle =
                typedArray.getBoolean(R.styleable
                        .BossHdDateScopePickerView_bosshd_short_style, false);
        typedArray.recycle();
        startDateView = findViewById(R.id.start_date_tv);
        endDateView = findViewById(R.id.end_date_tv);
        final OnClickListener selectTimeListener = new OnClickListener() {
            @Override
            public void onClick(final View view) {
                final boolean startSelectedNew = view == startDateView;
                // Clicking the label that is already active does nothing, so the wheel is not
                // repositioned.
                if (startSelected == startSelectedNew) {
                    return;
                }
                startSelected = startSelectedNew;
                final Calendar selectedTime = startSelected ? startTime : endTime;
                // The shared wheel is moved onto the newly active endpoint before the highlight
                // changes.
                wheelPicker.setCurrentSelected(toWheelIndices(selectedTime));
                updateSelectedState();
            }
        };
        startDateView.setOnClickListener(selectTimeListener);
        endDateView.setOnClickListener(selectTimeListener);
        // wheelPicker must be found before refresh(), which hands it the data source.
        wheelPicker = findViewById(R.id.data_picker);
        wheelPicker.setOnSelectedChangeListener(this);
        refresh();
        updateSelectedState();
    }


    /**
     * Parses the yyyy-MM-dd HH form used by the scope attributes, such as "1950-01-01 00". On a
     * ParseException the error is logged and null is returned.
     */
    private Calendar parseDate(final String dateStr) {
        try {
            final SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT_PATTERN);
            final Date date = dateFormat.parse(dateStr);
            final Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return calendar;
        } catch (final ParseException e) {
            SdkLog.error(LOG_TAG, e);
        }
        return null;
    }

    public void refresh() {
        // An endpoint never set through setSelectedTime defaults to the current time and is then
        // moved into the scope.
        startTime = startTime == null ? Calendar.getInstance() : startTime;
        clampToScope(startTime);
        endTime = endTime == null ? Calendar.getInstance() : endTime;
        clampToScope(endTime);
        startDateView.setText(formatDate(startTime));
        endDateView.setText(formatDate(endTime));
        // The wheel's range is rebuilt from the current scope and mode, so a changed mode alters
        // the column count.
        final DateDataSource source = new DateDataSource(scopeStart.getTimeInMillis(),
                scopeEnd.getTimeInMillis(),
                mode);
        source.setAbbreviateYear(shortStyle);
        // The wheel is rebuilt and focused on the currently selected time.
        wheelPicker.setDataSourceWithFocus(source, toWheelIndices(startSelected ? startTime : endTime));
    }

    /**
     * 由选中时间设置滚轮位置
     */
    private int[] toWheelIndices(final Calendar currentSelectTime) {
        // There is one index per wheel column. Each index is an offset from the scope start only
        // while all higher units match the scope start. Otherwise it counts from the unit's
        // natural first value: month 0, day 1, hour 0. Example: with a scope start of 2020-03-15
        // 05 and mode DAY, 2020-03-20 gives [0, 0, 5], while 2021-03-20 gives [1, 2, 19].
        final int[] indices = new int[mode];
        boolean sameYear = false;
        if (mode > MODE_NONE) {
            indices[0] = currentSelectTime.get(Calendar.YEAR) - scopeStart.get(Calendar.YEAR);
            sameYear = currentSelectTime.get(Calendar.YEAR) == scopeStart.get(Calendar.YEAR);
        }
        boolean sameMonth = false;
        if (mode > MODE_START) {
            indices[1] = currentSelectTime.get(Calendar.MONTH) -
                    (sameYear ? scopeStart.get(Calendar.MONTH) : 0);
            sameMonth =
                    sameYear
                            && currentSelectTime.get(Calendar.MONTH) == scopeStart.get(Calendar
                            .MONTH);
        }
        boolean sameDay = false;
        if (mode > MODE_MONTH) {
            indices[2] = currentSelectTime.get(Calendar.DAY_OF_MONTH) -
                    (sameMonth ? scopeStart.get(Calendar.DAY_OF_MONTH) : 1);
            sameDay =
                    sameMonth
                            && currentSelectTime.get(Calendar.DAY_OF_MONTH) == scopeStart.get
                            (Calendar.DAY_OF_MONTH);
        }
        if (mode > MODE_DAY) {
            indices[3] = currentSelectTime.get(Calendar.HOUR_OF_DAY) -
                    (sameDay ? scopeStart.get(Calendar.HOUR_OF_DAY) : 0);
        }
        return indices;
    }

    private String formatDate(final Calendar time) {
        // Hour mode shows a two-digit year plus the hour, so 2020-03-20 08 becomes "20/03/20
        // 08:00".
        if (mode == MODE_HOUR) {
            final Date selectDate = new Date(time.getTimeInMillis());
            return new SimpleDateFormat("yy/MM/dd HH:00").format(selectDate);
        } else {
            // Other modes use the day-level string resource, with Calendar's zero-based month
            // shifted up by one.
            return AppUtils.getFormattedString(R.string.bosshd_common_y_m_d,
                    time.get(Calendar.YEAR),
                    time.get(Calendar.MONTH) + 1,
                    time.get(Calendar.DAY_OF_MONTH));
        }
    }

    /**
     * Moves the given Calendar in place to the nearest scope bound when it lies outside the scope.
     * Both bounds are inclusive, and times inside are left untouched.
     */
    private void clampToScope(final Calendar time) {
        final long scopeStart = this.scopeStart.getTimeInMillis();
        final long scopeEnd = this.scopeEnd.getTimeInMillis();
        if (time.getTimeInMillis() < scopeStart) {
            time.setTimeInMillis(scopeStart);
        } else if (time.getTimeInMillis() > scopeEnd) {
            time.setTimeInMillis(scopeEnd);
        }
    }

    @Override
    public void onSelectedChanged(final ArrayList<DateUnitItem> selected) {
        //不是预期的类型
        if (selected == null || selected.size() != mode) {
            return;
        }
        // The list holds one item per column, so missing lower units fall back to month 1, day 1
        // and hour 0. Item months are 1-based, hence month - 1 below.
        final int year = selected.isEmpty() ? 0 : selected.get(0).getValue();
        final int month = selected.size() > 1 ? selected.get(1).getValue() : 1;
        final int day = selected.size() > 2 ? selected.get(2).getValue() : 1;
        final int hour = selected.size() > 3 ? selected.get(3).getValue() : 0;
        final Calendar selectedTime = startSelected ? startTime : endTime;
        // Only the active endpoint's Calendar is changed in place, with minutes and seconds
        // zeroed. Clamping to the scope happens only in refresh().
        selectedTime.set(year, month - 1, day, hour, 0, 0);
        final TextView selectView = startSelected ? startDateView : endDateView;
        selectView.setText(formatDate(selectedTime));
    }

    private void updateSelectedState() {
        // Exactly one label is marked selected at a time, matching startSelected.
        startDateView.setSelected(startSelected);
        endDateView.setSelected(!startSelected);
    }

    /**
     * Returns the live Calendar the view edits, not a copy, so changes made by the caller alter
     * the view's state.
     */
    public Calendar getStart() {
        return startTime;
    }

    public Calendar getEnd() {
        return endTime;
    }

    /**
     * Delegates through milliseconds so the view keeps its own Calendar objects.
     */
    public void setSelectedTime(final Calendar startTime, final Calendar endTime) {
        setSelectedTime(startTime.getTimeInMillis(), endTime.getTimeInMillis());
    }

    public void setSelectedTime(final long startTime, final long endTime) {
        // Fresh Calendars are stored. The values are neither clamped nor shown until refresh()
        // runs.
        this.startTime = Calendar.getInstance();
        this.startTime.setTimeInMillis(startTime);
        this.endTime = Calendar.getInstance();
        this.endTime.setTimeInMillis(endTime);
    }

    public void setScope(final Calendar scopeStart, final Calendar scopeEnd) {
        // Copies the bounds into new Calendars. The wheel and the clamping use them from the next
        // refresh().
        this.scopeStart = Calendar.getInstance();
        this.scopeStart.setTimeInMillis(scopeStart.getTimeInMillis());
        this.scopeEnd = Calendar.getInstance();
        this.scopeEnd.setTimeInMillis(scopeEnd.getTimeInMillis());
    }

    /**
     * Accepted values are MODE_YEAR through MODE_HOUR; anything else throws
     * IllegalArgumentException before the field changes. The wheel keeps its old columns until
     * refresh().
     */
    public void setMode(final int mode) {
        validateMode(mode);
        this.mode = mode;
    }

    private void validateMode(final int mode) {
        if (mode < MODE_YEAR || mode > MODE_HOUR) {
            throw new IllegalArgumentException("mode must between at 0 and 3");
        }
    }

    /**
     * Passed to the data source as year abbreviation on the next refresh(); the labels do not use
     * it.
     */
    public void setShortStyle(final boolean shortStyle) {
        this.shortStyle = shortStyle;
    }
}
