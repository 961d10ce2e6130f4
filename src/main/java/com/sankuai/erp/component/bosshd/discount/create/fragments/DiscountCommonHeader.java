/*
 * Builds the shared header of the discount-creation screens from one inflated layout and passes
 * clicks on its rows to a DiscountHeaderListener. The period row opens a popup with "forever" and
 * "custom" choices. Picking one closes the popup, shows or hides the date, time and week rows, and
 * re-anchors the bottom expand layout beneath the last visible row. Whether custom time is
 * selected is not stored anywhere; it is read from dateItem's visibility, so updateTimeVisibility
 * must run before updateForeverCustomState. A second popup offers discount or reduce, and
 * dismissPopupsOnTouch closes either popup when a touch lands outside it and its anchor row.
 */
package com.sankuai.erp.component.bosshd.discount.create.fragments;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.AppUtils;
import com.sankuai.erp.component.bosshd.common.util.ViewUtils2;
import com.sankuai.erp.component.bosshd.discount.bean.TimeLimit;
import com.sankuai.erp.component.bosshd.discount.widget.LinearItemLayout;

/**
 * 折扣创建公共header类
 */
public class DiscountCommonHeader implements View.OnClickListener {
    /**
     * Root container of the inflated header; updateTimeVisibility rewrites its constraints through
     * a cloned ConstraintSet.
     */
    private ConstraintLayout constraintLayout;

    public LinearItemLayout nameItem;
    public LinearItemLayout expandItem;
    public LinearItemLayout expandSubItem;

    public LinearItemLayout periodItem;
    /**
     * Popup holding the forever/custom choices. Clicking periodItem flips it between GONE and
     * VISIBLE, and picking either choice sets it back to GONE.
     */
    public View timeTypeLayout;
    private View foreverLayout;
    private TextView foreverText;
    private CheckBox foreverCheck;
    private View customLayout;
    private TextView customText;
    private CheckBox customCheck;

    public LinearItemLayout dateItem;
    public LinearItemLayout timeItem;
    public LinearItemLayout weekItem;

    /**
     * May be null; onClick then returns before touching any view, so no row or popup reacts to
     * clicks.
     */
    private DiscountHeaderListener listener;

    private View headerView;

    /**
     * Popup holding the discount/reduce choices; choosing either option or touching outside it and
     * expandItem sets it to GONE.
     */
    public View secondDiscountTypeLayout;
    // 折扣
    private View secondDiscountLayout;
    private TextView secondDiscountText;
    private CheckBox secondDiscountCheck;
    // 减免
    private View secondReduceLayout;
    private TextView secondReduceText;
    private CheckBox secondReduceCheck;

    private TextView topOperateText;

    protected TextView operateText;

    public View bottomExpandLayout;

    protected TextView operateTitle;

    /**
     * Inflates the header with a null parent, so the caller must attach getHeaderView() somewhere
     * (the fragments below pass it to their adapters as a header).
     */
    public DiscountCommonHeader(Context context, DiscountHeaderListener listener) {
        this.listener = listener;
        headerView = View.inflate(context, R.layout.bosshd_discount_create_common_header, null);

        constraintLayout = headerView.findViewById(R.id.contraintLayout);
        nameItem = headerView.findViewById(R.id.lil_promotion_name);
        // Caps the name input at 20 characters and passes the name-input hint string along to the
        // filter.
        ViewUtils2.addMaxLengthFilter(nameItem.getInput(), 20, AppUtils.getString(R.string.bosshd_name_input_hint));
        // bindViews assigns periodItem, dateItem, timeItem and weekItem, so it has to run before
        // the setOnClickListener calls at the end of the constructor.
        bindViews();

        expandItem = headerView.findViewById(R.id.lil_promotion_expand);
        expandSubItem = headerView.findViewById(R.id.lil_promotion_expand_sub);
        operateTitle = headerView.findViewById(R.id.tv_operate_title);
        operateText = headerView.findViewById(R.id.tv_operate);

        periodItem.setOnClickListener(this);
        dateItem.setOnClickListener(this);
        timeItem.setOnClickListener(this);
        weekItem.setOnClickListener(this);
        operateText.setOnClickListener(this);
    }

    /**
     * Looks up the period, time-type and second-discount views and registers this object as click
     * handler for the four option rows (forever, custom, discount, reduce).
     */
    private void bindViews() {
        periodItem = headerView.findViewById(R.id.lil_promotion_period);
        dateItem = headerView.findViewById(R.id.lil_promotion_date);
        timeItem = headerView.findViewById(R.id.lil_promotion_time);
        weekItem = headerView.findViewById(R.id.lil_promotion_week);

        bottomExpandLayout = headerView.findViewById(R.id.layout_bottom_expand);
        timeTypeLayout = headerView.findViewById(R.id.layout_discount_time_type);
        foreverLayout = headerView.findViewById(R.id.layout_forerver);
        foreverText = headerView.findViewById(R.id.tv_discount_type_forever);
        foreverCheck = headerView.findViewById(R.id.bosshd_cb_discount_type_forever);
        customLayout = headerView.findViewById(R.id.layout_custom);
        customText = headerView.findViewById(R.id.tv_discount_type_custom);
        customCheck = headerView.findViewById(R.id.bosshd_cb_discount_type_custom);
        foreverLayout.setOnClickListener(this);
        customLayout.setOnClickListener(this);

        secondDiscountTypeLayout = headerView.findViewById(R.id.layout_second_discount_type);
        secondDiscountLayout = headerView.findViewById(R.id.layout_second_discount);
        secondDiscountLayout.setOnClickListener(this);
        secondDiscountText = headerView.findViewById(R.id.tv_second_discount);
        secondDiscountCheck = headerView.findViewById(R.id.bosshd_cb_second_discount);
        // 减免
        secondReduceLayout = headerView.findViewById(R.id.layout_second_reduce);
        secondReduceCheck = headerView.findViewById(R.id.bosshd_cb_second_reduce);
        secondReduceText = headerView.findViewById(R.id.tv_second_reduce);

        topOperateText = headerView.findViewById(R.id.tv_top_operate);
        secondReduceLayout.setOnClickListener(this);
    }

    /**
     * Makes the forever/custom check boxes mirror the current mode. The selected side is checked,
     * marked selected and drawn in the brand colour; the other side uses the title colour. The
     * mode comes from isCustomTimeSelected, so it reflects dateItem's visibility at call time.
     */
    private void updateForeverCustomState() {
        if (isCustomTimeSelected()) {
            foreverCheck.setChecked(false);
            foreverText.setSelected(false);
            foreverText.setTextColor(AppUtils.getApplication().getResources().getColor(R.color.widgetTitleColor));
            customCheck.setChecked(true);
            customText.setSelected(true);
            customText.setTextColor(AppUtils.getApplication().getResources().getColor(R.color.widgetBrandColor));
        } else {
            foreverCheck.setChecked(true);
            foreverText.setSelected(true);
            foreverText.setTextColor(AppUtils.getApplication().getResources().getColor(R.color.widgetBrandColor));
            customCheck.setChecked(false);
            customText.setSelected(false);
            customText.setTextColor(AppUtils.getApplication().getResources().getColor(R.color.widgetTitleColor));
        }
    }

    /**
     * Same mutually exclusive check-and-colour pattern as the forever/custom pair: true selects
     * the discount option, false selects the reduce option.
     */
    public void setSecondDiscountState(boolean isDiscount) {
        if (isDiscount) {
            secondReduceText.setSelected(false);
            secondReduceCheck.setChecked(false);
            secondReduceText.setTextColor(AppUtils.getApplication().getResources().getColor(R.color.widgetTitleColor));
            secondDiscountCheck.setChecked(true);
            secondDiscountText.setSelected(true);
            secondDiscountText.setTextColor(AppUtils.getApplication().getResources().getColor(R.color.widgetBrandColor));
        } else {
            secondReduceText.setSelected(true);
            secondReduceCheck.setChecked(true);
            secondReduceText.setTextColor(AppUtils.getApplication().getResources().getColor(R.color.widgetBrandColor));
            secondDiscountCheck.setChecked(false);
            secondDiscountText.setSelected(false);
            secondDiscountText.setTextColor(AppUtils.getApplication().getResources().getColor(R.color.widgetTitleColor));
        }

    }

    @Override
    public void onClick(View view) {
        if (listener == null) {
            return;
        }
        // Toggles the time-type popup. The check states are refreshed on every toggle, so the
        // popup always opens showing the mode currently in effect.
        if (view == periodItem) {
            if (timeTypeLayout.getVisibility() == View.GONE) {
                timeTypeLayout.setVisibility(View.VISIBLE);
                updateForeverCustomState();
                listener.onExpandChanged(true);
            } else {
                timeTypeLayout.setVisibility(View.GONE);
                updateForeverCustomState();
                listener.onExpandChanged(false);
            }
        } else if (view == foreverLayout) {
            timeTypeLayout.setVisibility(View.GONE);
            listener.onExpandChanged(false);
            if (isCustomTimeSelected()) {
                updateTimeVisibility();
            }
            // Must come after updateTimeVisibility, because it reads the mode from dateItem's
            // visibility, which that call has just changed.
            updateForeverCustomState();
            listener.onDiscountTypeChanged();
        } else if (view == customLayout) {
            listener.onExpandChanged(false);
            timeTypeLayout.setVisibility(View.GONE);
            if (!isCustomTimeSelected()) {
                updateTimeVisibility();
            }
            updateForeverCustomState();
            listener.onDiscountTypeChanged();
        } else if (view == dateItem) {
            listener.onDateClick();
        } else if (view == timeItem) {
            listener.onTimeClick();
        } else if (view == weekItem) {
            listener.onWeekClick();
        } else if (view == operateText) {
            listener.onOperateClick();
        } else if (view == secondDiscountLayout) {
            setSecondDiscountState(true);
            secondDiscountTypeLayout.setVisibility(View.GONE);
            listener.onExpandChanged(false);
            listener.onSecondDiscountToggled(true);
        } else if (view == secondReduceLayout) {
            setSecondDiscountState(false);
            secondDiscountTypeLayout.setVisibility(View.GONE);
            listener.onExpandChanged(false);
            listener.onSecondDiscountToggled(false);
        }
    }

    /**
     * Flips between the two time modes, using dateItem's visibility as the current state. In
     * forever mode the period row shows the forever text and the date, time and week rows are
     * hidden; in custom mode those rows are shown and the row shows the custom-time text.
     */
    protected void updateTimeVisibility() {
        if (dateItem.getVisibility() == View.VISIBLE) {
            periodItem.setText(R.string.bosshd_discount_forever);
            dateItem.setVisibility(View.GONE);
            timeItem.setVisibility(View.GONE);
            weekItem.setVisibility(View.GONE);

            // With the date/time/week rows gone, bottomExpandLayout is re-pinned under periodItem.
            // Width 0 lets it stretch between the parent's start and end.
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(constraintLayout);
            constraintSet.constrainWidth(bottomExpandLayout.getId(), 0);
            constraintSet.constrainHeight(bottomExpandLayout.getId(), ConstraintSet.WRAP_CONTENT);
            constraintSet.connect(bottomExpandLayout.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            constraintSet.connect(bottomExpandLayout.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
            constraintSet.connect(bottomExpandLayout.getId(), ConstraintSet.TOP, periodItem.getId(), ConstraintSet.BOTTOM);
            constraintSet.applyTo(constraintLayout);
        } else {
            periodItem.setText(R.string.bosshd_discount_custom_time);
            dateItem.setVisibility(View.VISIBLE);
            timeItem.setVisibility(View.VISIBLE);
            weekItem.setVisibility(View.VISIBLE);

            // With the rows visible, the top of bottomExpandLayout is pinned to the bottom of
            // weekItem instead, so it sits under the last custom-time row.
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(constraintLayout);
            constraintSet.constrainWidth(bottomExpandLayout.getId(), 0);
            constraintSet.constrainHeight(bottomExpandLayout.getId(), ConstraintSet.WRAP_CONTENT);
            constraintSet.connect(bottomExpandLayout.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            constraintSet.connect(bottomExpandLayout.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
            constraintSet.connect(bottomExpandLayout.getId(), ConstraintSet.TOP, weekItem.getId(), ConstraintSet.BOTTOM);
            constraintSet.applyTo(constraintLayout);
        }
    }

    public View getHeaderView() {
        return headerView;
    }

    /**
     * Shows or hides the extra input row. Either branch leaves weekItem GONE until a time-mode
     * switch makes it visible again.
     */
    public void setExpandedState(boolean expanded) {
        if (expanded) {
            expandItem.setVisibility(View.VISIBLE);
            weekItem.setVisibility(View.GONE);
        } else {
            expandItem.setVisibility(View.GONE);
            weekItem.setVisibility(View.GONE);
        }
    }

    public LinearItemLayout getExpandItem() {
        return expandItem;
    }

    public TextView getOperateText() {
        return operateText;
    }

    public TextView getTopOperateText() {
        return topOperateText;
    }

    public TextView getOperateTitle() {
        return operateTitle;
    }

    /**
     * Looks the view up by id again; it is the same view as bottomExpandLayout.
     */
    public void hideBottomExpand() {
        headerView.findViewById(R.id.layout_bottom_expand).setVisibility(View.GONE);
    }

    /**
     * Single source of truth for the time mode: custom means dateItem is VISIBLE, anything else
     * counts as forever.
     */
    public boolean isCustomTimeSelected() {
        return dateItem.getVisibility() == View.VISIBLE;
    }

    public ConstraintLayout getConstraintLayout() {
        return constraintLayout;
    }

    public int getDividerId() {
        return R.id.divider;
    }

    /**
     * A null timeLimit leaves all three rows unchanged. Otherwise dates are joined with "-", times
     * go into a format string, and weekdays are built from a resource array.
     */
    public void showTimeLimit(TimeLimit timeLimit) {
        if (timeLimit != null) {
            dateItem.setText(timeLimit.getFormartDate(timeLimit.startDate) + "-" + timeLimit.getFormartDate(timeLimit.endDate));
            timeItem.setText(AppUtils.getFormattedString(R.string.bosshd_discount_detail_format_datetime, timeLimit.startTime,
                    timeLimit.endTime));
            StringBuilder builder = new StringBuilder();
            String[] weekdaysPlaceHolder = AppUtils.getApplication().getResources().getStringArray(R.array.bosshd_time_choose_arrays_str);
            // Weekday values index the array one-based: for example, value 1 reads element 0. An
            // out-of-range value is caught and leaves that entry as an empty string.
            for (int i = 0; i < timeLimit.weekdays.size(); i++) {
                String weekdayText = "";
                try {
                    weekdayText = weekdaysPlaceHolder[timeLimit.weekdays.get(i) - 1];
                } catch (Throwable ignore) {
                }
                // The first name is appended whole. Each later name is preceded by "/" and drops
                // its first two characters when its length is at least 2. For example, "abcd"
                // becomes "cd", while a one-character name stays as it is.
                if (i > 0) {
                    builder.append("/");
                    builder.append(weekdayText.length() >= 2 ? weekdayText.substring(2, weekdayText.length()) : weekdayText);
                } else {
                    builder.append(weekdayText);
                }
            }
            weekItem.setText(builder.toString());
        }
    }

    /**
     * Intended to receive raw touch events. Each open popup is closed and reported as collapsed
     * when the touch falls outside both the popup and its anchor row (periodItem for the time
     * popup, expandItem for the second-discount popup).
     */
    public void dismissPopupsOnTouch(MotionEvent ev) {
        if (timeTypeLayout.getVisibility() == View.VISIBLE &&
                !isTouchInside(ev, periodItem) && !isTouchInside(ev, timeTypeLayout)) {
            timeTypeLayout.setVisibility(View.GONE);
            listener.onExpandChanged(false);
        }
        if (secondDiscountTypeLayout.getVisibility() == View.VISIBLE &&
                !isTouchInside(ev, expandItem) && !isTouchInside(ev, secondDiscountTypeLayout)) {
            secondDiscountTypeLayout.setVisibility(View.GONE);
            listener.onExpandChanged(false);
        }
    }

    /**
     * Compares the raw screen coordinates of the touch against the view's on-screen bounds, with
     * edges included. For example, a view at (100, 200) sized 50x40 accepts raw x in 100..150 and
     * raw y in 200..240.
     */
    public boolean isTouchInside(MotionEvent ev, View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        return ev.getRawX() >= location[0] &&
                ev.getRawX() <= location[0] + v.getWidth() &&
                ev.getRawY() >= location[1] &&
                ev.getRawY() <= location[1] + v.getHeight();
    }

    /**
     * Callbacks raised by the header. onExpandChanged(false) fires whenever a popup closes by
     * click or outside touch; onExpandChanged(true) fires only when the time popup opens.
     */
    public interface DiscountHeaderListener {
        void onDateClick();

        void onTimeClick();

        void onWeekClick();

        void onOperateClick();

        void onExpandChanged(boolean expanded);

        void onDiscountTypeChanged();

        void onSecondDiscountToggled(boolean isDiscount);
    }
}
