/*
 * Filter bar that edits the ParameterTradeFlow it shares with the fragment, with quick-range radio
 * buttons, start and end date pickers, a trade-subtype spinner, and search and clear buttons.
 * Every control writes straight into queryParam. Only the quick-range radios and the clear path
 * also fire searchListener, so picked dates and the chosen subtype take effect when search is
 * pressed. The constructor checks "today" before installing the radio listener, so building the
 * holder does not trigger a search. The fragment must call setSearchListener and setClearListener
 * for searches and clearing to reach it.
 */
package com.sankuai.erp.module.vip2.client.tradeflow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sankuai.erp.component.vip.bean.parameter.ParameterTradeFlow;
import com.sankuai.erp.component.vip.constant.TradeSubType;
import com.sankuai.erp.component.vip.util.VipTimeUtils;
import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.client.ItemViewHolder;
import com.sankuai.erp.module.vip2.util.FormatUtils;
import com.sankuai.erp.module.vip2.util.SpinnerItem;
import com.sankuai.erp.module.vip2.util.ToastHelper;
import com.sankuai.erp.module.vip.widget.DatePickerPopWindow;
import com.sankuai.erp.module.vip2.widget.Vip2RoundCornerRadioGroup;
import com.sankuai.erp.module.vip2.widget.spinner.Vip2SpinnerView;
import com.sankuai.erp.module.vip2.widget.spinner.SpinnerPopupWindow;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

class TradeFlowHeaderHolder extends ItemViewHolder {

  @BindView(R.id.time_start)
  TextView mTimeStart;
  @BindView(R.id.time_end)
  TextView mTimeEnd;
  @BindView(R.id.radio_group_time)
  Vip2RoundCornerRadioGroup mRadioGroupTime;
  @BindView(R.id.radio_button_today)
  RadioButton mRadioButtonToday;
  @BindView(R.id.trade_type_picker)
  Vip2SpinnerView<SpinnerPopupWindow.SpinnerItem> mTradeTypePicker;
  @BindView(R.id.tv_trade_flow_search)
  TextView mSearchDo;
  @BindView(R.id.tv_trade_flow_clear)
  TextView mClearSearch;
  @BindView(R.id.time_start_iv)
  ImageView mTimeStartIv;
  @BindView(R.id.time_end_iv)
  ImageView mTimeEndIv;
  @BindView(R.id.time_picker_start)
  View mStartTimePicker;
  @BindView(R.id.time_picker_end)
  View mEndTimePicker;
  @BindView(R.id.trade_type_picker_space)
  View mSpaceView;

  /**
   * The same instance the fragment loads with; all changes here are seen by the fragment's next
   * query.
   */
  private ParameterTradeFlow queryParam;
  private Context context;
  // 搜索按钮按下时会执行的点击事件
  private View.OnClickListener searchListener = null;
  // 重置按钮按下时会执行的点击事件
  private View.OnClickListener clearListener = null;

  TradeFlowHeaderHolder(View itemView, ParameterTradeFlow queryParam, Context context) {
    super(itemView);
    this.queryParam = queryParam;
    this.context = context;
    mRadioButtonToday.setChecked(true);
    mRadioGroupTime.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        // Today and yesterday pass the same millis for both ends, and setTimeRange widens that to
        // the start and end of that one day.
        if (checkId == R.id.radio_button_today) {
          long timeMillis = VipTimeUtils.currentTime();
          setTimeRange(timeMillis, timeMillis);
          notifySearch();
        } else if (checkId == R.id.radio_button_yesterday) {
          long timeMillis = VipTimeUtils.getYesterdayMillis();
          setTimeRange(timeMillis, timeMillis);
          notifySearch();
        } else if (checkId == R.id.radio_button_week) {
          // The week option spans from the seven-days-ago millis up to now, each end widened to a
          // day boundary.
          setTimeRange(VipTimeUtils.getSevenDaysAgoMillis(), VipTimeUtils.currentTime());
          notifySearch();
        }
      }
    });
    // Shows the fragment's initial range, normalized to whole days.
    setTimeRange(queryParam.startTime, queryParam.endTime);
    initTradeTypePicker();
  }

  /**
   * 流水类型筛选项，数据源为 TradeSubType 的描述列表
   */
  private void initTradeTypePicker() {
    // Spinner labels are the TradeSubType descriptions, and a selection is mapped back through
    // description2Code, so labels must match those descriptions exactly.
    List<SpinnerPopupWindow.SpinnerItem> spinnerItems = SpinnerItem
        .fromStrings(TradeSubType.descriptionList());
    mTradeTypePicker.setDataList(spinnerItems);
    mTradeTypePicker.setAnimationDuration(0L);
    mTradeTypePicker.setCurrentSelected(new SpinnerItem(TradeSubType.ALL_TYPE.description()));
    mTradeTypePicker.setTargetView(mSpaceView);
    // 回调更新选择项的值
    mTradeTypePicker
        .setOnSpinnerSelectedListener(new Vip2SpinnerView.OnSpinnerSelectedListener() {
          @Override
          public void onSelected(SpinnerPopupWindow.SpinnerItem selected) {
            // Only subType changes here; no search is fired until the user presses search.
            queryParam.subType = TradeSubType.description2Code(selected.getLabel());
          }
        });
  }

  /**
   * 搜索按钮点击事件
   */
  void setSearchListener(View.OnClickListener clickListener) {
    this.searchListener = clickListener;
    // The listener is both attached to the search button and kept for notifySearch, so quick-range
    // changes run the same search path.
    mSearchDo.setOnClickListener(searchListener);
  }

  /**
   * 重置按钮点击事件
   */
  void setClearListener(View.OnClickListener clearListener) {
    // Only stored; it is called from clickClearView, which the binding attaches to the clear
    // button.
    this.clearListener = clearListener;
  }

  @OnClick(R.id.time_picker_start)
  void showStartTimePicker() {
    Calendar calendar = VipTimeUtils.getCalendar();
    // A startTime of 0 counts as unset, so the picker opens on the server clock's current date.
    if (queryParam.startTime == 0) {
      // 默认当前时间
      calendar.setTimeInMillis(com.meituan.android.time.ServerClock.currentTimeMillis());
    } else {
      calendar.setTimeInMillis(queryParam.startTime);
    }
    DatePickerPopWindow window = new DatePickerPopWindow(context);
    // Calendar.MONTH is zero-based, so 1 is added to give the picker a 1-based month; March (2) is
    // passed as 3.
    window
        .setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    window.showAsDropDown(mStartTimePicker, 0, 0);
    // The arrow points up while the picker is open and goes back down in onDismiss.
    mTimeStartIv.setImageResource(R.drawable.widget_ic_gray_up_arrow);
    window
        .setOnDismissListener(new PopupWindow.OnDismissListener() {
          @Override
          public void onDismiss() {
            mTimeStartIv.setImageResource(R.drawable.widget_ic_gray_down_arrow);
          }
        });
    window
        .setOnDatePickedListener(new DatePickerPopWindow.OnDatePickedListener() {
          @Override
          public void onDatePicked(Date date) {
            // A start later than the current end is rejected with a toast; an endTime of 0 means
            // there is no upper bound to check.
            if (queryParam.endTime != 0 && date.getTime() > queryParam.endTime) {
              ToastHelper.showToast(context.getString(R.string.vip2_incorrect_time));
              return;
            }

            queryParam.startTime = VipTimeUtils.startOfDay(date.getTime());
            mTimeStart.setText(FormatUtils.formatDate(queryParam.startTime));
            // 选择日期后取消快捷选择项的选中
            mRadioGroupTime.clearCheck();
          }

          @Override
          public void onCancel() {
          }
        });
  }

  @OnClick(R.id.time_picker_end)
  void showEndTimePicker() {
    Calendar calendar = VipTimeUtils.getCalendar();
    // An endTime of 0 counts as unset, so the picker opens on today's date.
    if (queryParam.endTime == 0) {
      calendar.setTimeInMillis(com.meituan.android.time.ServerClock.currentTimeMillis());
    } else {
      calendar.setTimeInMillis(queryParam.endTime);
    }
    DatePickerPopWindow window = new DatePickerPopWindow(context);
    window
        .setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    window.showAsDropDown(mEndTimePicker, 0, 0);
    mTimeEndIv.setImageResource(R.drawable.widget_ic_gray_up_arrow);
    window
        .setOnDismissListener(new PopupWindow.OnDismissListener() {
          @Override
          public void onDismiss() {
            mTimeEndIv.setImageResource(R.drawable.widget_ic_gray_down_arrow);
          }
        });
    window
        .setOnDatePickedListener(new DatePickerPopWindow.OnDatePickedListener() {
          @Override
          public void onDatePicked(Date date) {
            // An end earlier than the current start is rejected; the accepted value is pushed to
            // the end of its day.
            if (queryParam.startTime != 0 && date.getTime() < queryParam.startTime) {
              ToastHelper.showToast(context.getString(R.string.vip2_incorrect_time));
              return;
            }
            queryParam.endTime = VipTimeUtils.endOfDay(date.getTime());
            mTimeEnd.setText(FormatUtils.formatDate(queryParam.endTime));
            // 选择日期后取消快捷选择项的选中
            mRadioGroupTime.clearCheck();
          }

          @Override
          public void onCancel() {
          }
        });
  }

  /**
   * 重置查询起始时间为当日，查询类型为全部
   */
  @OnClick(R.id.tv_trade_flow_clear)
  void clickClearView() {
    // 查询条件重置
    queryParam.reset();

    long currentTime = VipTimeUtils.currentTime();
    setTimeRange(currentTime, currentTime);

    // 默认查询当日流水
    mRadioGroupTime.clearCheck();
    mRadioButtonToday.setChecked(true);
    mTradeTypePicker.setCurrentSelected(new SpinnerItem(TradeSubType.ALL_TYPE.description()));
    // The fragment's clear listener empties the table, and it runs after the search fired above.
    if (clearListener != null) {
      clearListener.onClick(mClearSearch);
    }
  }

  /**
   * 通知外部查询选项改变
   */
  private void notifySearch() {
    // The search listener receives the search button as its clicked view, the same as a real tap.
    if (searchListener != null) {
      searchListener.onClick(mSearchDo);
    }
  }

  /**
   * queryParam gets day boundaries, while the text fields format the raw millis as dates, so both
   * show the same day.
   */
  private void setTimeRange(long startTime, long endTime) {
    queryParam.startTime = VipTimeUtils.startOfDay(startTime);
    queryParam.endTime = VipTimeUtils.endOfDay(endTime);
    mTimeStart.setText(FormatUtils.formatDate(startTime));
    mTimeEnd.setText(FormatUtils.formatDate(endTime));
  }
}
