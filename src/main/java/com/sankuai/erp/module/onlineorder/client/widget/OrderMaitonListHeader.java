/*
 * Date filter header for the order list: it inflates its layout into itself, binds the child views
 * by id and turns taps into calls on an OnHeaderActionListener. The day buttons report TODAY (0),
 * YESTERDAY (-1) or LAST_7_DAYS (-2). Both the date text and the arrow icon ask the listener to
 * open the date filter, passing the date container. The confirm button asks the listener to go to
 * verification. The setter methods let the caller push state back: the date shown as yyyy-MM-dd,
 * the arrow direction and which day button is checked.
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
import com.sankuai.erp.module.onlineorder.client.bean.OrderFilter;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.DateUtil;

/**
 *  订单列表顶部日期选择控件
 */
public class OrderMaitonListHeader extends RelativeLayout {
    /**
     * Day codes sent through OnHeaderActionListener.onSelectDay and accepted by setDayFilter; any
     * other code leaves setDayFilter with nothing to do.
     */
    public static final int TODAY = 0;
    public static final int YESTERDAY = -1;
    public static final int LAST_7_DAYS = -2;

    public final static String TAG = "OrderCouponListHeader";
    @BindView(R.id.maiton_time_picker)
    public View mSearchDateLayout;
    @BindView(R.id.tv_search_date)
    public TextView mSearchDateTV;

    @BindView(R.id.coupon_time_imagebtn)
    ImageView mTimeRightIcon;
    @BindView(R.id.onlineorder_rg_time)
    RadioGroup mTimeSelectRG;
    @BindView(R.id.onlineorder_rb_today)
    RadioButton mTodayRB;
    @BindView(R.id.onlineorder_rb_yesterday)
    RadioButton mYesterdayRB;
    @BindView(R.id.onlineorder_rb_last7day)
    RadioButton mLast7DayRB;
    @BindView(R.id.btn_confirm_coupon)
    Button mConfirmBtn;

    /**
     * Null until setListener is called; both click handlers return early while it is null.
     */
    private OnHeaderActionListener listener;


    public OrderMaitonListHeader(Context context) {
        super(context);
        initView(context);
    }

    public OrderMaitonListHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OrderMaitonListHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * 设置header点击的代理接口
     *
     * @param l 对应事件
     */
    public void setListener(OnHeaderActionListener l) {
        this.listener = l;
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.onlineorder_maiton_list_header, this);
        // Binding has to come after inflation because it looks up the inflated children; it fills
        // the @BindView fields and wires the @OnClick methods.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.onlineorder_rb_today, R.id.onlineorder_rb_yesterday, R.id.onlineorder_rb_last7day})
    public void onSelectDay(View view) {
        if (isListenerNull(listener))
            return;
        int id = view.getId();
        if (id == R.id.onlineorder_rb_today) {
            listener.onSelectDay(TODAY);
        }
        if (id == R.id.onlineorder_rb_yesterday) {
            listener.onSelectDay(YESTERDAY);
        }
        if (id == R.id.onlineorder_rb_last7day) {
            listener.onSelectDay(LAST_7_DAYS);
        }
    }
    @OnClick({R.id.tv_search_date,R.id.coupon_time_imagebtn,R.id.btn_confirm_coupon})
    public void onClick(View view) {
        if (isListenerNull(listener))
            return;
        int id = view.getId();
        if (id == R.id.tv_search_date || id == R.id.coupon_time_imagebtn) {
            listener.onClickDateFilter(mSearchDateLayout);
        } else if (id == R.id.btn_confirm_coupon) {
            listener.onClickGotoVerify();
        }
    }

    public void setDefaultTime(OrderFilter orderFilter) {
        // Shows only the filter's begin time, at day precision.
        mSearchDateTV.setText(DateUtil.format(orderFilter.getBeginTime(), "yyyy-MM-dd"));
    }

    /**
     * clearCheck runs before setChecked so the group never has two buttons checked; with isSelect
     * false all three end up unchecked. An unknown code such as 1 matches no case and changes
     * nothing.
     */
    public void setDayFilter(int dayCode, boolean isSelect) {
        switch (dayCode) {
            case TODAY:
                mTimeSelectRG.clearCheck();
                // The new checked state follows isSelect.
                mTodayRB.setChecked(isSelect);
                if (!mTodayRB.isSelected()) {
                    Logger2.debug(TAG, "onSelectDay: mTodayBtn false");
                }
                break;
            case YESTERDAY:
                mTimeSelectRG.clearCheck();
                mYesterdayRB.setChecked(isSelect);
                if (!mYesterdayRB.isSelected()) {
                    Logger2.debug(TAG, "onSelectDay: mYesterdayBtn false");
                }
                break;
            case LAST_7_DAYS:
                mTimeSelectRG.clearCheck();
                mLast7DayRB.setChecked(isSelect);
                if (!mLast7DayRB.isSelected()) {
                    Logger2.debug(TAG, "onSelectDay: mDayBeforeYtdBtn false");
                }
        }
    }

    public void setSearchDate(long date) {
        mSearchDateTV.setText(DateUtil.format(date, "yyyy-MM-dd"));
    }

    public void setSearchDateUpIcon() {
        mTimeRightIcon.setImageResource(R.drawable.widget_ic_gray_up_arrow);
    }

    public void setSearchDateDownIcon() {
        mTimeRightIcon.setImageResource(R.drawable.widget_ic_gray_down_arrow);
    }

    public String getSearchDateText() {
        // Returns an empty string instead of throwing when the text view is not bound, for example
        // after unbinding.
        return mSearchDateTV == null ? "" : mSearchDateTV.getText().toString().trim();
    }

    /**
     * Uses the same clear-then-check pattern as setDayFilter, so passing false leaves every day
     * button unchecked.
     */
    public void setTodayBtnSelected(boolean isSelected) {
        mTimeSelectRG.clearCheck();
        mTodayRB.setChecked(isSelected);
    }

    public void setYesterdayBtnSelected(boolean isSelected) {
        mTimeSelectRG.clearCheck();
        mYesterdayRB.setChecked(isSelected);
    }

    public void setDayBeforeYesterdayBtnSelected(boolean isSelected) {
        mTimeSelectRG.clearCheck();
        mLast7DayRB.setChecked(isSelected);
    }

    private boolean isListenerNull(OnHeaderActionListener l) {
        return l == null;
    }

    /**
     * Implemented by the header's owner; each callback runs from a view's click listener, after
     * the null check on the listener.
     */
    public interface OnHeaderActionListener {
        void onClickDateFilter(View view);
        void onSelectDay(int daycode);
        void onClickGotoVerify();
    }
}
