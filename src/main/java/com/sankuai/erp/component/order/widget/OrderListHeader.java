/*
 * Builds the order list's filter header: a search box, begin and end date labels, a
 * today/yesterday/last-seven-days radio group, four filter labels, and search and reset buttons.
 * Every clickable child gets this view as its click listener, and onClick routes by view id
 * through actionMap to a Runnable that calls the matching OrderListHeaderListener method; a click
 * changes no filter by itself. The host reacts to the callback and writes results back through the
 * text, icon, time-range and radio setters. Until setListener is called, clicks do nothing.
 */
package com.sankuai.erp.component.order.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sankuai.erp.component.order.R;
import com.sankuai.erp.component.order.entity.vo.OrderFilter;
import com.sankuai.erp.component.order.enums.OrderStatusItem;
import com.sankuai.erp.platform.util.DateUtil;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.widget.view.RoundCornerRadioGroup;

/**
 * 订单列表头部筛选UI
 */

public class OrderListHeader extends LinearLayout implements View.OnClickListener {

    private static final String TAG = "OrderListHeader";
    /**
     * Day offsets passed to onDayClick, onReset and setDayFilter; the last-seven-days value is -6,
     * and -6 through 0 inclusive counts seven days.
     */
    public static final int DAY_TODAY = 0;
    public static final int DAY_YESTERDAY = -1;
    public static final int DAY_LAST_7 = -6;
    /**
     * Type codes passed as the second argument of onFilterClick, so one callback can tell the four
     * filter labels apart.
     */
    public static final int FILTER_BUSINESS_TYPE = 1;
    public static final int FILTER_TAKEOUT_TYPE = 2;
    public static final int FILTER_STATUS = 3;
    public static final int FILTER_PAY_TYPE = 4;

    private EditText searchInput;
    private TextView beginDateView;
    private TextView endDateView;
    private RoundCornerRadioGroup timeGroup;
    private RadioButton todayRadio;
    private RadioButton yesterdayRadio;
    private RadioButton last7DayRadio;

    private TextView businessTypeView;
    private TextView statusView;
    private TextView takeoutTypeView;
    private TextView payTypeView;

    private Button searchButton;
    private Button resetButton;

    /**
     * Null until setListener is called; while null, onClick drops every click.
     */
    private OrderListHeaderListener listener;

    /**
     * Maps a clicked view's id to the action run for it; filled once by bindActions and read by
     * onClick.
     */
    private SparseArray<Runnable> actionMap;

    public OrderListHeader(Context context) {
        this(context, null);
    }

    public OrderListHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderListHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView registers the click listeners and bindActions builds the map they look up; both
        // finish inside the constructor, before any click can be delivered.
        initView(context);
        bindActions();
    }

    private void initView(Context context) {
        // Inflates into this view and sets this as the click listener of the date labels, the
        // three radios, the four filter labels and both buttons; the search box gets none. The
        // default last-seven-days check at the end uses setChecked, which does not trigger the
        // click listener, so no callback fires.
        View view = LayoutInflater.from(context).inflate(R.layout.order_list_header, this);
        searchInput = view.findViewById(R.id.et_search_input);
        beginDateView = view.findViewById(R.id.tv_search_begin_date);
        beginDateView.setOnClickListener(this);
        endDateView = view.findViewById(R.id.tv_search_end_date);
        endDateView.setOnClickListener(this);
        timeGroup = view.findViewById(R.id.order_home_rg_time);
        todayRadio = view.findViewById(R.id.order_home_rb_today);
        yesterdayRadio = view.findViewById(R.id.order_home_rb_yesterday);
        last7DayRadio = view.findViewById(R.id.order_home_rb_last7day);
        todayRadio.setOnClickListener(this);
        yesterdayRadio.setOnClickListener(this);
        last7DayRadio.setOnClickListener(this);
        businessTypeView = view.findViewById(R.id.tv_business_type);
        businessTypeView.setOnClickListener(this);
        statusView = view.findViewById(R.id.tv_status);
        statusView.setOnClickListener(this);
        takeoutTypeView = view.findViewById(R.id.tv_istakeout_type);
        takeoutTypeView.setOnClickListener(this);
        payTypeView = view.findViewById(R.id.tv_paytype);
        payTypeView.setOnClickListener(this);
        searchButton = view.findViewById(R.id.btn_search);
        searchButton.setOnClickListener(this);
        resetButton = view.findViewById(R.id.btn_reset_search);
        resetButton.setOnClickListener(this);

        // 默认选中7天
        last7DayRadio.setChecked(true);
    }

    private void bindActions() {
        actionMap = new SparseArray<>();
        // The day, date, search and reset actions call the listener without their own null check;
        // they rely on onClick having returned already when no listener is set.
        actionMap.put(R.id.order_home_rb_today, new Runnable() {
            @Override
            public void run() {
                listener.onDayClick(DAY_TODAY);
            }
        });
        actionMap.put(R.id.order_home_rb_yesterday, new Runnable() {
            @Override
            public void run() {
                listener.onDayClick(DAY_YESTERDAY);
            }
        });
        actionMap.put(R.id.order_home_rb_last7day, new Runnable() {
            @Override
            public void run() {
                listener.onDayClick(DAY_LAST_7);
            }
        });
        actionMap.put(R.id.tv_search_begin_date, new Runnable() {
            @Override
            public void run() {
                // The second argument tells the listener which end of the range was tapped: true
                // for begin, false for end.
                listener.onDateClick(beginDateView, true);
            }
        });
        actionMap.put(R.id.tv_search_end_date, new Runnable() {
            @Override
            public void run() {
                listener.onDateClick(endDateView, false);
            }
        });
        actionMap.put(R.id.btn_search, new Runnable() {
            @Override
            public void run() {
                // Passes the search text as typed, not trimmed.
                listener.onSearch(getSearchText());
            }
        });
        actionMap.put(R.id.btn_reset_search, new Runnable() {
            @Override
            public void run() {
                // Reset only reports the last-seven-days offset; this action itself changes no
                // view.
                listener.onReset(DAY_LAST_7);
            }
        });
        actionMap.put(R.id.tv_status, new Runnable() {
            @Override
            public void run() {
                // Filter actions repeat the listener check, so they stay guarded even if run
                // outside onClick.
                if (hasNoListener()) {
                    return;
                }

                listener.onFilterClick(statusView, FILTER_STATUS);
            }
        });
        actionMap.put(R.id.tv_business_type, new Runnable() {
            @Override
            public void run() {
                if (hasNoListener()) {
                    return;
                }

                listener.onFilterClick(businessTypeView, FILTER_BUSINESS_TYPE);
            }
        });
        actionMap.put(R.id.tv_istakeout_type, new Runnable() {
            @Override
            public void run() {
                if (hasNoListener()) {
                    return;
                }

                listener.onFilterClick(takeoutTypeView, FILTER_TAKEOUT_TYPE);
            }
        });
        actionMap.put(R.id.tv_paytype, new Runnable() {
            @Override
            public void run() {
                if (hasNoListener()) {
                    return;
                }

                listener.onFilterClick(payTypeView, FILTER_PAY_TYPE);
            }
        });
    }


    public void setListener(OrderListHeaderListener listener) {
        this.listener = listener;
    }

    private boolean hasNoListener() {
        return null == listener;
    }

    @Override
    public void onClick(View v) {
        // Without a listener the click is dropped before the map lookup, so nothing is logged
        // either.
        if (hasNoListener()) {
            return;
        }

        int id = v.getId();
        // SparseArray.get returns null for an id with no action, which the else branch logs
        // instead of throwing.
        Runnable action = actionMap.get(id);
        if (null != action) {
            action.run();
        } else {
            SdkLog.error(TAG, "点击事件未注册，无法响应" + v);
        }
    }

    /**
     * 重置筛选条件
     */
    public void resetFilters() {
        // Clears the search text and sets the four filter labels back to their "all" text; date
        // labels and the time radios are left as they are.
        searchInput.setText("");
        statusView.setText(OrderStatusItem.ALL.getItemName());
        payTypeView.setText("全部");
        businessTypeView.setText("全部");
        takeoutTypeView.setText("全部");
    }

    /**
     * 设置默认的起止日期
     */
    public void setDefaultTime(OrderFilter orderFilter) {
        // Both ends are shown as year-month-day, so any time of day in the filter is not
        // displayed.
        beginDateView.setText(DateUtil.format(orderFilter.getSearchBeginTime(), "yyyy-MM-dd"));
        endDateView.setText(DateUtil.format(orderFilter.getSearchEndTime(), "yyyy-MM-dd"));
    }

    /**
     * 设置指定时间段筛选，如本日、昨日、最近7日
     *
     * @param day       -1: 昨日, 0: 今天, -6: 最近7日
     * @param setSelect 最近7日时直接设置为选中。
     */
    public void setDayFilter(int day, boolean setSelect) {
        // Each case first clears the whole group, so at most one radio ends up checked; an unknown
        // day leaves the current check in place.
        switch (day) {
            case DAY_TODAY:
                timeGroup.clearCheck();
                // isSelected reads the View selected state, not the checked state, so the radio is
                // checked unless it has been marked selected elsewhere.
                todayRadio.setChecked(!todayRadio.isSelected());
                break;
            case DAY_YESTERDAY:
                timeGroup.clearCheck();
                yesterdayRadio.setChecked(!yesterdayRadio.isSelected());
                break;
            case DAY_LAST_7:
                timeGroup.clearCheck();
                // With setSelect true the last-seven-days radio is checked regardless of its
                // selected state.
                if (setSelect) {
                    last7DayRadio.setChecked(true);
                } else {
                    last7DayRadio.setChecked(!last7DayRadio.isSelected());
                }
                break;
            default:
                break;
        }
    }

    public void setBeginDateUpIcon() {
        // Each icon setter puts an arrow as the end-side drawable and, by passing 0 for the other
        // three sides, removes any start, top or bottom drawable the label had.
        beginDateView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.widget_ic_gray_up_arrow, 0);

    }

    public void setBeginDateDownIcon() {
        beginDateView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.widget_ic_gray_down_arrow, 0);
    }

    public void setEndDateUpIcon() {
        endDateView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.widget_ic_gray_up_arrow, 0);
    }

    public void setEndDateDownIcon() {
        endDateView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.widget_ic_gray_down_arrow, 0);
    }

    public void setBusinessTypeUpIcon() {
        businessTypeView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.widget_ic_gray_up_arrow, 0);
    }

    public void setBusinessTypeDownIcon() {
        businessTypeView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.widget_ic_gray_down_arrow, 0);
    }

    public void setStatusUpIcon() {
        statusView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.widget_ic_gray_up_arrow, 0);
    }

    public void setStatusDownIcon() {
        statusView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.widget_ic_gray_down_arrow, 0);
    }

    public void setOrderTypeUpIcon() {
        takeoutTypeView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.widget_ic_gray_up_arrow, 0);
    }

    public void setOrderTypeDownIcon() {
        takeoutTypeView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.widget_ic_gray_down_arrow, 0);
    }

    public void setPayTypeUpIcon() {
        payTypeView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.widget_ic_gray_up_arrow, 0);
    }

    public void setPayTypeDownIcon() {
        payTypeView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.widget_ic_gray_down_arrow, 0);
    }

    /**
     * Same year-month-day formatting as setDefaultTime, taking raw time values instead of an
     * OrderFilter.
     */
    public void setTimeRange(long beginTime, long endTime) {
        beginDateView.setText(DateUtil.format(beginTime, "yyyy-MM-dd"));
        endDateView.setText(DateUtil.format(endTime, "yyyy-MM-dd"));
    }

    public void setBusinessTypeText(String text) {
        businessTypeView.setText(text);
    }


    public String getBusinessTypeText() {
        // Each text getter returns an empty string if its view is missing, and otherwise trims
        // surrounding whitespace.
        if (null == businessTypeView) {
            return "";
        }
        return businessTypeView.getText().toString().trim();
    }

    public void setStatusText(String text) {
        statusView.setText(text);
    }

    public String getStatusText() {
        if (null == statusView) {
            return "";
        }
        return statusView.getText().toString().trim();
    }

    public void setTypeIsTakeoutText(String text) {
        takeoutTypeView.setText(text);
    }

    public String getTypeIsTakeoutText() {
        if (null == takeoutTypeView) {
            return "";
        }
        return takeoutTypeView.getText().toString().trim();
    }

    public void setPayTypeText(String text) {
        payTypeView.setText(text);
    }

    public String getPayTypeText() {
        if (null == payTypeView) {
            return "";
        }
        return payTypeView.getText().toString().trim();
    }

    public String getSearchText() {
        // Unlike the other text getters, this one does not trim.
        return searchInput.getText().toString();
    }

    public void setBeginDateText(String text) {
        beginDateView.setText(text);
    }

    public String getBeginDateText() {
        if (null == beginDateView) {
            return "";
        }

        return beginDateView.getText().toString().trim();
    }

    public void setEndDateText(String text) {
        endDateView.setText(text);
    }

    public String getEndDateText() {
        if (null == endDateView) {
            return "";
        }

        return endDateView.getText().toString().trim();
    }

    public void setTodayBtnSelected(boolean selected) {
        // Clearing the group first means that passing false leaves no time radio checked.
        timeGroup.clearCheck();
        todayRadio.setChecked(selected);
    }

    public void setYesterdayBtnSelected(boolean selected) {
        timeGroup.clearCheck();
        yesterdayRadio.setChecked(selected);
    }

    public void setLast7dayBtnSelected(boolean selected) {
        timeGroup.clearCheck();
        last7DayRadio.setChecked(selected);
    }


    /**
     * Callbacks the host implements; they are called only from the actions stored in actionMap.
     */
    public interface OrderListHeaderListener {
        /**
         * view is the tapped filter label and type is one of the FILTER_ constants.
         */
        void onFilterClick(View view, int type);

        void onDateClick(View view, boolean isBeginTime);

        /**
         * day is one of the DAY_ offsets.
         */
        void onDayClick(int day);

        void onSearch(String text);

        void onReset(int day);
    }
}
