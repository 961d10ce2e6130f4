/*
 * Header for the coupon order list holding three day radio buttons, a date field with an arrow
 * icon, and a confirm button. Clicks become HeaderListener calls: radio ids turn into the day
 * codes 0, -1 and -2, the date text or arrow hands over the date container view, and the button
 * calls onClickGotoVerify. The host drives state back through setDayFilter or the
 * set...BtnSelected methods, the arrow icon setters and setSearchDate, so selection and display
 * stay under its control.
 */
package com.sankuai.erp.module.onlineorder.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sankuai.erp.module.onlineorder.R;
import com.sankuai.erp.module.onlineorder.R2;
import com.sankuai.erp.module.onlineorder.client.bean.OrderFilter;
import com.sankuai.erp.platform.util.DateUtil;

public class OrderCouponListHeader extends RelativeLayout {
    /**
     * Day codes passed to onSelectDay and accepted by setDayFilter: 0 for mTodayRB, -1 for
     * mYesterdayRB, -2 for mLast7DayRB; setDayFilter ignores any other value.
     */
    public static final int DAY_TODAY = 0;
    public  static final int DAY_YESTERDAY = -1;
    public static final int DAY_LAST_7 = -2;


    /**
     * 日志tag
     */
    public static final String TAG = "OrderCouponListHeader";
    //日期选择
    @BindView(R2.id.coupon_rb_group)
    RadioGroup mTimeSelectRG;

    @BindView(R2.id.onlineorder_coupon_rb_last7day)
    RadioButton mLast7DayRB;

    @BindView(R2.id.onlineorder_coupon_rb_yesterday)
    RadioButton mYesterdayRB; // 昨天

    @BindView(R2.id.onlineorder_coupon_rb_today)
    RadioButton mTodayRB; // 今天

    @BindView(R2.id.coupon_time_imagebtn)
    ImageView mSearchRightIcon;

    /**
     * Null until setListener; every click handler returns early without it.
     */
    private HeaderListener listener;

    /**
     * 选择查询日期的布局
     */
    @BindView(R2.id.search_date_container_layout)
    View  mSearchDateLayout;

    /**
     * 点击此区域可弹出日期选择
     */
    @BindView(R2.id.tv_search_date)
    public TextView mSearchDateTV;

    /**
     * 点击进入补录页面
     */
    @BindView(R2.id.btn_confirm_coupon)
    Button mConfirmBtn;

    public OrderCouponListHeader(Context context) {
        super(context);
        initView(context);
    }

    public OrderCouponListHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OrderCouponListHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setListener(HeaderListener listener) {
        this.listener = listener;
    }

    private void initView(Context context) {
        // Inflated straight into this layout, so bind must come after it to find the child views.
        LayoutInflater.from(context).inflate(R.layout.onlineorder_coupon_list_header, this);
        ButterKnife.bind(this);
    }

    @OnClick({R2.id.onlineorder_coupon_rb_today, R2.id.onlineorder_coupon_rb_yesterday, R2.id.onlineorder_coupon_rb_last7day})
    public void onSelectDay(View view) {
        // The ids are distinct, so at most one of the three checks below fires; an unknown id
        // sends nothing.
        if (hasNoListener(listener)) return;

        int id = view.getId();
        if (id == R.id.onlineorder_coupon_rb_today) {
            listener.onSelectDay(DAY_TODAY);
        }

        if (id == R.id.onlineorder_coupon_rb_yesterday) {
            listener.onSelectDay(DAY_YESTERDAY);
        }
        if (id == R.id.onlineorder_coupon_rb_last7day) {
            listener.onSelectDay(DAY_LAST_7);
        }

    }

    @OnClick({R2.id.tv_search_date, R2.id.coupon_time_imagebtn, R2.id.btn_confirm_coupon})
    public void onClick(View view) {
        if (hasNoListener(listener)) return;

        int id = view.getId();
        // Both the date text and the arrow pass the container view, so the host gets the same
        // anchor whichever was tapped.
        if (id == R.id.tv_search_date || id == R.id.coupon_time_imagebtn) {
            listener.onClickDateFilter(mSearchDateLayout);
        } else if (id == R.id.btn_confirm_coupon) {
            listener.onClickGotoVerify();
        }
    }

    /**
     * 设置头部的默认日期显示
     *
     * @param defaultFilter
     */
    public void setDefaultTime(OrderFilter defaultFilter) {
        // Shows only the day part of the filter's begin time in yyyy-MM-dd form, dropping the time
        // of day; defaultFilter must not be null.
        mSearchDateTV.setText(DateUtil.format(defaultFilter.getBeginTime(), "yyyy-MM-dd"));
    }

    /**
     * 设置在列表头部是否选中 01 单选
     */
    public void setDayFilter(int day, boolean isSelect) {

        // Each case clears the group and then sets its button, so isSelect false leaves no day
        // checked. The early return and the break both end the call; they differ only in the debug
        // log.
        switch (day){
            case DAY_TODAY:
                mTimeSelectRG.clearCheck();
                mTodayRB.setChecked(isSelect);
                if (!mTodayRB.isChecked()) {
                    com.sankuai.erp.platform.component.log.Logger2.debug(TAG, "onSelectDay: mTodayBtn false");
                    return;
                }break;

            case DAY_YESTERDAY:
                mTimeSelectRG.clearCheck();
                mYesterdayRB.setChecked(isSelect);
                if (!mYesterdayRB.isChecked()) {
                    com.sankuai.erp.platform.component.log.Logger2.debug(TAG, "onSelectDay: mYesterdayBtn false");
                    return;
                }
                break;

            case DAY_LAST_7:
                mTimeSelectRG.clearCheck();
                mLast7DayRB.setChecked(isSelect);
                if (!mLast7DayRB.isChecked()) {
                    com.sankuai.erp.platform.component.log.Logger2.debug(TAG, "onSelectDay: mDayBeforeYtdBtn false");
                    return;
                }
                break;

            default: break;
        }

    }

    public void setSearchTimeUpIcon() {
        mSearchRightIcon.setImageResource(R.drawable.widget_ic_gray_up_arrow);
    }

    public void setSearchTimeDownIcon() {
        mSearchRightIcon.setImageResource(R.drawable.widget_ic_gray_down_arrow);
    }

    public String getSearchTime() {
        // Returns an empty string when the view is not bound, otherwise the trimmed date text.
        return mSearchDateTV == null ? "" : mSearchDateTV.getText().toString().trim();
    }

    public void setSearchDate(long timestamp){
        mSearchDateTV.setText(DateUtil.format(timestamp, "yyyy-MM-dd"));
    }

    public void setTodayBtnSelected(boolean isSelected) {
        // Because clearCheck runs first, passing false unchecks every day, not just today.
        mTimeSelectRG.clearCheck();
        mTodayRB.setChecked(isSelected);
    }

    public void setYesterdayBtnSelected(boolean isSelected) {
        mTimeSelectRG.clearCheck();
        mYesterdayRB.setChecked(isSelected);
    }

    /**
     * Drives mLast7DayRB, the same button as DAY_LAST_7.
     */
    public void setDayBeforeYesterdayBtnSelected(boolean isSelected) {
        mTimeSelectRG.clearCheck();
        mLast7DayRB.setChecked(isSelected);
    }

    private boolean hasNoListener(HeaderListener headerListener) {
        return headerListener == null;
    }

    public interface HeaderListener {
        /**
         * 点击事件回调
         * @param searchDateLayout
         */
        void onClickDateFilter(View searchDateLayout);
        void onClickGotoVerify();//跳转验券

        /**
         * 选择时间回调
         * day 0，-1，-2
         * @param day
         */
        void onSelectDay(int day);
    }
}
