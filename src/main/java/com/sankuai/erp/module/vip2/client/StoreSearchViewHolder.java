/*
 * Drives a search header with a card number field, start and end date labels, and a today,
 * yesterday or week quick-range radio group. Each search reads both dates back from the labels,
 * widens them to day bounds and hands the trimmed card number and range to an OnSearchListener.
 * Searches fire on the search button, a picked date, a chosen quick range or a handled card
 * number; the clear button resets everything to today. The system keyboard is off on the card
 * field and an InputPopupWindow opens on touch instead.
 */
package com.sankuai.erp.module.vip2.client;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.sankuai.erp.component.vip.util.VipTimeUtils;
import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.util.FormatUtils;
import com.sankuai.erp.module.vip2.util.ToastHelper;
import com.sankuai.erp.component.vip.util.VipUtils;
import com.sankuai.erp.module.vip.widget.DatePickerPopWindow;
import com.sankuai.erp.module.vip2.widget.Vip2RoundCornerRadioGroup;
import com.sankuai.erp.module.vip2.widget.keyboard.InputPopupWindow;
import com.sankuai.erp.widget.view.VipCardEditText;

import java.util.Calendar;
import java.util.Date;

public class StoreSearchViewHolder extends ItemViewHolder implements View.OnClickListener {

    private Context context;

    private View startTimeLayout;
    private View endTimeLayout;
    private TextView startTimeText;
    private TextView endTimeText;
    private ImageView startArrow;
    private ImageView endArrow;
    private Vip2RoundCornerRadioGroup timeRadioGroup;
    private RadioButton todayRadio;
    private VipCardEditText cardEditText;
    private InputPopupWindow inputPopup;
    /**
     * Each picker is created on first open and reused; its listeners are reassigned on every open.
     */
    private DatePickerPopWindow startDatePicker;
    private DatePickerPopWindow endDatePicker;
    /**
     * Null until setSearchListener; while null every search request is ignored, including the one
     * fired during construction.
     */
    private OnSearchListener searchListener;

    public StoreSearchViewHolder(View itemView) {
        super(itemView);

        // Must be set before initViews, which builds the InputPopupWindow with it.
        context = itemView.getContext();

        initViews(itemView);
    }

    public void setSearchListener(OnSearchListener searchListener) {
        this.searchListener = searchListener;
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.vip2_consume_store_ll_time_start) {
            showStartDatePicker();
        } else if (view.getId() == R.id.vip2_consume_store_ll_time_end) {
            showEndDatePicker();
        } else if (view.getId() == R.id.vip2_consume_store_search_do) {
            performSearch();
        } else if (view.getId() == R.id.vip2_consume_store_search_clear) {

            // Resets both labels to today and empties the card field and popup input; clearing the
            // group first makes the check of today a real change, so its listener searches even if
            // today was already checked.
            setStartTime(VipTimeUtils.currentTime());
            setEndTime(VipTimeUtils.currentTime());
            cardEditText.setText("");
            inputPopup.clearInput();
            timeRadioGroup.clearCheck();
            todayRadio.setChecked(true);
        }
    }

    private void performSearch() {
        if (searchListener == null) {
            return;
        }

        // The labels hold the only stored dates, so the range is rebuilt from their text each
        // time; both labels on one day give that day's start to its end.
        String cardNum = cardEditText.getText().toString().trim();
        Date startDate = FormatUtils.parseDate(startTimeText.getText().toString());
        long startTime = VipTimeUtils.startOfDay(startDate.getTime());

        Date endDate = FormatUtils.parseDate(endTimeText.getText().toString());
        long endTime = VipTimeUtils.endOfDay(endDate.getTime());

        // Reached when the labels are out of order, e.g. start on the 5th and end on the 3rd; a
        // toast is shown and no search is made.
        if (startTime > endTime) {
            ToastHelper.showToastFor(context, context.getString(R.string.vip2_incorrect_time));
            return;
        }

        searchListener.onSearch(cardNum, startTime, endTime);
    }

    private void showStartDatePicker() {
        if (startDatePicker == null) {
            startDatePicker = new DatePickerPopWindow(context);
        }

        // Seeds the picker from the start label; Calendar.MONTH is zero-based, so March reads as 2
        // and is passed as 3.
        Date startDate = FormatUtils.parseDate(startTimeText.getText().toString());
        Calendar calendar = VipTimeUtils.getCalendar();
        calendar.setTimeInMillis(startDate.getTime());
        startDatePicker.setDate(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));

        // The arrow points up while the picker is open and the dismiss listener turns it back
        // down.
        startArrow.setImageResource(R.drawable.widget_ic_gray_up_arrow);
        startDatePicker.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                startArrow.setImageResource(R.drawable.widget_ic_gray_down_arrow);
            }
        });

        startDatePicker.setOnDatePickedListener(new DatePickerPopWindow.OnDatePickedListener() {
            @Override
            public void onDatePicked(Date date) {

                // Marks the range as custom; the group's callback sees no checked button and
                // starts no search of its own, so only the search below runs.
                timeRadioGroup.clearCheck();

                setStartTime(date.getTime());

                performSearch();
            }

            // Cancelling leaves the labels and quick range as they were.
            @Override
            public void onCancel() {

            }
        });

        startDatePicker.showAsDropDown(startTimeLayout, 0, 0);
    }

    /**
     * Mirrors showStartDatePicker for the end label: seeded from its date, arrow flipped while
     * open, and a pick clears the quick range, sets the end label and searches.
     */
    private void showEndDatePicker() {
        if (endDatePicker == null) {
            endDatePicker = new DatePickerPopWindow(context);
        }

        Date endDate = FormatUtils.parseDate(endTimeText.getText().toString());
        Calendar calendar = VipTimeUtils.getCalendar();
        calendar.setTimeInMillis(endDate.getTime());

        endArrow.setImageResource(R.drawable.widget_ic_gray_up_arrow);
        endDatePicker.setDate(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));

        endDatePicker.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                endArrow.setImageResource(R.drawable.widget_ic_gray_down_arrow);
            }
        });

        endDatePicker.setOnDatePickedListener(new DatePickerPopWindow.OnDatePickedListener() {
            @Override
            public void onDatePicked(Date date) {

                timeRadioGroup.clearCheck();

                setEndTime(date.getTime());

                performSearch();
            }

            @Override
            public void onCancel() {

            }
        });

        endDatePicker.showAsDropDown(endTimeLayout, 0, 0);
    }

    /**
     * Normalizes to the day's start before formatting; performSearch reparses this text and
     * normalizes again, so only the calendar day shown matters.
     */
    private void setStartTime(long timestamp) {
        timestamp = VipTimeUtils.startOfDay(timestamp);
        startTimeText.setText(FormatUtils.formatDate(timestamp));
    }

    private void setEndTime(long timestamp) {
        timestamp = VipTimeUtils.endOfDay(timestamp);
        endTimeText.setText(FormatUtils.formatDate(timestamp));
    }

    /**
     * Order matters: the radio listener is attached before today is checked, so that check sets
     * both labels and runs a search, which does nothing here because no search listener can be set
     * yet. The input popup is created last; the touch listener reads it only on a later touch.
     */
    private void initViews(View rootView) {

        cardEditText = rootView.findViewById(R.id.vip2_consume_store_search_edit);

        startTimeLayout = rootView.findViewById(R.id.vip2_consume_store_ll_time_start);

        endTimeLayout = rootView.findViewById(R.id.vip2_consume_store_ll_time_end);

        startTimeText = rootView.findViewById(R.id.vip2_consume_store_tv_time_start);

        endTimeText = rootView.findViewById(R.id.vip2_consume_store_tv_time_end);

        startArrow = rootView.findViewById(R.id.vip2_consume_store_iv_time_start);

        endArrow = rootView.findViewById(R.id.vip2_consume_store_iv_time_end);

        timeRadioGroup = rootView.findViewById(R.id.vip2_consume_store_rg_time);

        todayRadio = rootView.findViewById(R.id.vip2_consume_store_rb_today);

        startTimeLayout.setOnClickListener(this);
        endTimeLayout.setOnClickListener(this);

        // Input for this field comes from the InputPopupWindow attached below.
        VipUtils.disableSoftInput(cardEditText);

        cardEditText.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // On finger up, opens the input popup under the field unless it is already
                // showing; returning false lets the field still handle the touch itself, for focus
                // and cursor.
                if (event.getAction() == MotionEvent.ACTION_UP) {

                    if (! inputPopup.isShowing()) {
                        inputPopup.showAsDropDown(cardEditText);
                    }
                }

                return false;
            }
        });

        cardEditText.setOnCardNumberHandledListener(new VipCardEditText.CardNumberListener() {
            @Override
            public void onCardNumberHandled(String cardId) {

                // Searches as soon as the field reports a handled card number.
                performSearch();
            }
        });

        setStartTime(VipTimeUtils.currentTime());

        setEndTime(VipTimeUtils.currentTime());

        timeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {

                RadioButton rb = radioGroup.findViewById(checkedId);

                // Skips the clearCheck callback, where no button is checked and the lookup returns
                // null.
                if (rb != null && rb.isChecked()) {

                    // Today and yesterday each give a one-day range on that date; week runs from
                    // the start of the seven-days-ago day to the end of today. Each choice
                    // searches immediately.
                    if (checkedId == R.id.vip2_consume_store_rb_today) {
                        long timestamp = VipTimeUtils.currentTime();
                        setStartTime(timestamp);
                        setEndTime(timestamp);

                        performSearch();
                    } else if (checkedId == R.id.vip2_consume_store_rb_yesterday) {
                        long timestamp = VipTimeUtils.getYesterdayMillis();
                        setStartTime(timestamp);
                        setEndTime(timestamp);

                        performSearch();
                    } else if (checkedId == R.id.vip2_consume_store_rb_week) {
                        setStartTime(VipTimeUtils.getSevenDaysAgoMillis());
                        setEndTime(VipTimeUtils.currentTime());

                        performSearch();
                    }
                }
            }
        });

        // 默认选中“今天”
        todayRadio.setChecked(true);

        rootView.findViewById(R.id.vip2_consume_store_search_do).setOnClickListener(this);
        rootView.findViewById(R.id.vip2_consume_store_search_clear).setOnClickListener(this);

        inputPopup = new InputPopupWindow(context);
        inputPopup.setEditText(cardEditText);
        inputPopup.hideSure();

        inputPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 输入弹窗关闭时清除编辑框焦点
                cardEditText.clearFocus();
            }
        });
    }
}
