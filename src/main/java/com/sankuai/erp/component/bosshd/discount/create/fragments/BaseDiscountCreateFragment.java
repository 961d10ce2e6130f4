/*
 * Base dialog for creating or editing a discount promotion. It reads the operate type and
 * promotion from the arguments and builds a DiscountCommonHeader that holds the name, date, time
 * and weekday rows. Subclasses then fill the header and the content through the abstract hooks.
 * The header calls back into this class when a row is clicked, and each picker writes its result
 * into the shared promotion.timeLimit and shows it in the matching header row. The promotion name
 * follows a subclass-supplied default until the user types their own, and a successful save
 * reopens the discount management screen and broadcasts a refresh.
 */
package com.sankuai.erp.component.bosshd.discount.create.fragments;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.AppUtils;
import com.sankuai.erp.component.bosshd.common.util.TimeUtils;
import com.sankuai.erp.component.bosshd.common.util.ToastUtils;
import com.sankuai.erp.component.bosshd.common.widget.DateScopeDialogFragment;
import com.sankuai.erp.component.bosshd.common.widget.MaxLinearLayout;
import com.sankuai.erp.component.bosshd.common.widget.TimeScopeDialogFragment;
import com.sankuai.erp.component.bosshd.common.widget.WeekDayPickerDialogFragment;
import com.sankuai.erp.component.bosshd.discount.PreferentialManageActivity;
import com.sankuai.erp.component.bosshd.discount.bean.Promotion;
import com.sankuai.erp.component.bosshd.discount.bean.TimeLimit;
import com.sankuai.erp.component.bosshd.discount.create.DiscountCreateContract;
import com.sankuai.erp.component.bosshd.discount.create.DiscountCreatePresenter;
import com.sankuai.erp.component.bosshd.discount.widget.LinearItemLayout;
import com.sankuai.erp.component.bosshd.dish.bean.DishCateV2;
import com.sankuai.erp.component.bosshd.dish.bean.DishSkuItem;
import com.sankuai.erp.component.bosshd.dish.bean.DishSkuV2;
import com.sankuai.erp.component.bosshd.dish.bean.DishSpuV2;
import com.sankuai.erp.component.bosshd.dish.property.DialogWindowHelper;
import com.sankuai.erp.component.bosshd.mvpbase.BaseMvpDialogFragment;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;
import com.sankuai.erp.framework.util.DateUtils;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public abstract class BaseDiscountCreateFragment extends BaseMvpDialogFragment
        implements DiscountCreateContract.CreateContractView, DiscountCommonHeader.DiscountHeaderListener {
    protected static final String TAG = BaseDiscountCreateFragment.class.getSimpleName();
    @BindView(R.id.mll_base_discount)
    protected MaxLinearLayout mLayout;
    @BindView(R.id.layout_place_holder)
    FrameLayout mLayoutPlaceHolder;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_discount_hint)
    TextView mTvTitleHint;

    /**
     * 0 means a new promotion and 1 is edit mode for isEditMode. Any nonzero value makes initView
     * read the promotion from the arguments.
     */
    protected int operateType;

    /**
     * Promotion being created or edited; the date, time and weekday pickers write their results
     * into its timeLimit.
     */
    protected Promotion promotion;
    protected DiscountCommonHeader header;

    /**
     * Name last filled in automatically. nameUpdateTask replaces the name only while the field is
     * empty or still equals this value, so a name the user typed is kept.
     */
    protected String defaultTitle;

    @Override
    protected Presenter createPresenter() {
        return newPresenter();
    }

    /**
     * dismissAllowingStateLoss lets the dialog close even after the host has saved its instance
     * state, where a plain dismiss would throw.
     */
    @OnClick(R.id.iv_close)
    void close() {
        dismissAllowingStateLoss();
    }

    /**
     * save only calls showEmpty, which is empty in this class, so any saving effect depends on an
     * override.
     */
    @OnClick(R.id.btn_save)
    void save() {
        showEmpty();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.bosshd_discount_create_fragment;
    }

    /**
     * createPresenter always goes through this method, so a subclass can override it to supply
     * another presenter.
     */
    protected DiscountCreatePresenter newPresenter() {
        return new DiscountCreatePresenter(this);
    }

    @Override
    public int getDialogWidth() {
        return getResources().getDimensionPixelOffset(R.dimen.xn800);
    }

    @Override
    public int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Arguments must be set, because getArguments() is used here without a null check.
     */
    @Override
    protected void initView(View view) {
        operateType = getArguments().getInt("promotion_operate_type", 0);
        // With a nonzero type the promotion comes from the "promotion" parcelable; with 0, or no
        // type at all, a blank Promotion is created.
        if (operateType != 0) {
            promotion = getArguments().getParcelable("promotion");
        } else {
            promotion = new Promotion();
        }

        // The header must exist before setupContent and the touch listeners, because both reach it
        // through getCommonHeader().
        initHeader(view.getContext());
        setupContent();

        // Touches outside the dialog do not cancel it, so a half-filled promotion is not thrown
        // away by a stray tap.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
        }

        if (getDialog() != null && getDialog().getWindow() != null) {
            // Every touch returns false, so child views still receive it. Header popups are closed
            // only when isTouchInside reports the touch inside mLayout.
            getDialog().getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    boolean insideOperations = getCommonHeader().isTouchInside(event, mLayout);
                    if (!insideOperations) {
                        return false;
                    }

                    getCommonHeader().dismissPopupsOnTouch(event);
                    return false;
                }
            });
        }

        // Posting defers the default-title setup to the title view's message queue, so it runs
        // after the rest of this initialization.
        mTvTitle.post(new Runnable() {
            @Override
            public void run() {
                initDefaultTitle();
            }
        });
    }

    /**
     * Only type 1 counts as edit mode. Other nonzero types still load the promotion but skip the
     * name and time-limit prefill.
     */
    protected boolean isEditMode() {
        return operateType == 1;
    }

    /**
     * setupHeader runs right after the header is created and before the edit-mode prefill, so the
     * subclass's configuration is in place when the name and time limit are shown.
     */
    private void initHeader(Context context) {
        SdkLog.debug(TAG, "initHeader");
        header = new DiscountCommonHeader(context, this);
        setupHeader();

        if (isEditMode()) {
            header.nameItem.setText(promotion.title);
            if (promotion.timeLimit != null) {
                header.updateTimeVisibility();
                header.showTimeLimit(promotion.timeLimit);
            }
        }

        // This placeholder is visible while the header is expanded. Touching it closes the header
        // popups and lets the touch continue.
        mLayoutPlaceHolder.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                getCommonHeader().dismissPopupsOnTouch(event);
                return false;
            }
        });
    }

    /**
     * Example: if getDefaultTitle returns X and promotion.title is X, defaultTitle becomes X and
     * the name may later be replaced automatically. If the title is Y, or the default is empty,
     * defaultTitle becomes empty and only an empty name is filled automatically.
     */
    private void initDefaultTitle() {
        String defaultTitle = getDefaultTitle(promotion);
        boolean equalsDefaultTitle = !android.text.TextUtils.isEmpty(defaultTitle)
                && defaultTitle.equals(promotion.title);
        this.defaultTitle = equalsDefaultTitle ? promotion.title : "";
        refreshTitle();
    }

    /**
     * Debounces name updates. Each call cancels the pending task and posts it again, so several
     * calls within 300 ms give a single update 300 ms after the last call.
     */
    protected void scheduleNameUpdate() {
        mTvTitle.removeCallbacks(nameUpdateTask);
        mTvTitle.postDelayed(nameUpdateTask, 300);
    }

    private Runnable nameUpdateTask = new Runnable() {
        @Override
        public void run() {
            LinearItemLayout layout = getCommonHeader().nameItem;
            String textName = layout.getInputText();
            // The new default is stored before it is written, so the next scheduled update can
            // still recognise the name as automatic and replace it.
            if (TextUtils.isEmpty(textName) || textName.equals(defaultTitle)) {
                String newDefaultName = getDefaultName();
                defaultTitle = newDefaultName;
                layout.setText(newDefaultName);
            }
        }
    };

    /**
     * Returns early when detached, because an activity is needed for the intent and for finish.
     */
    @Override
    public void onCreateSuccess() {
        SdkLog.debug(TAG, "saveDiscountSuccess");
        if (getActivity() == null) {
            return;
        }
        // Order: dismiss this dialog, open the management activity, send a local "refresh"
        // broadcast, then finish the current activity.
        dismissAllowingStateLoss();
        Intent intent = new Intent(getActivity(), PreferentialManageActivity.class);
        getActivity().startActivity(intent);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("refresh"));

        getActivity().finish();
    }

    /**
     * A default time limit is created only when none exists, so a promotion being edited keeps its
     * saved limit.
     */
    @Override
    public void onDiscountTypeChanged() {
        if (promotion.timeLimit == null) {
            initDiscountTimeLimit();
        }
    }

    @Override
    public void onSecondDiscountToggled(boolean enabled) {
    }

    @Override
    public void onOperateClick() {
    }

    /**
     * Default limit: start today, end at the millis from TimeUtils.getNextMonthStartMillis(), time
     * 00:00 to 24:00, and every entry of the weekday string array selected. Both the model and the
     * header rows are filled.
     */
    private void initDiscountTimeLimit() {
        SdkLog.debug(TAG, "initDiscountTimeLimit");
        Date todayDate = new Date();
        promotion.timeLimit = new TimeLimit();
        promotion.timeLimit.startDate = DateUtils.formatWith(todayDate, "yyyyMMdd");
        promotion.timeLimit.endDate = DateUtils.formatMillis(TimeUtils.getNextMonthStartMillis(), "yyyyMMdd");
        promotion.timeLimit.startTime = String.format(Locale.getDefault(), "%02d:%02d", 0, 0);
        // "24:00" marks the end of the day, and onTimeClick checks for this exact string.
        promotion.timeLimit.endTime = String.format(Locale.getDefault(), "%02d:%02d", 24, 0);
        header.dateItem.setText(promotion.timeLimit.getFormartDate(promotion.timeLimit.startDate) + "-" +
                promotion.timeLimit.getFormartDate(promotion.timeLimit.endDate));
        header.timeItem.setText(AppUtils.getFormattedString(R.string.bosshd_discount_detail_format_datetime,
                new Object[] {promotion.timeLimit.startTime, promotion.timeLimit.endTime}));

        promotion.timeLimit.weekdays = new ArrayList<>();
        StringBuilder builder = new StringBuilder();
        String[] timeStrs = AppUtils.getApplication().getResources().getStringArray(R.array.bosshd_time_choose_arrays_str);
        // For n entries, weekdays becomes 1..n. The label starts with the first entry in full,
        // then adds each later entry without its first two characters, joined by "/".
        for (int i = 0; i < timeStrs.length; i++) {
            promotion.timeLimit.weekdays.add(i + 1);
            if (i > 0) {
                builder.append("/");
                builder.append(timeStrs[i].substring(2, timeStrs[i].length()));
            } else {
                builder.append(timeStrs[i]);
            }
        }
        header.weekItem.setText(builder.toString());
    }

    /**
     * Pre-fills the picker from the stored yyyyMMdd dates. promotion.timeLimit must already exist.
     */
    @Override
    public void onDateClick() {
        SdkLog.debug(TAG, "chooseDatePeriod");

        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        DateScopeDialogFragment.Builder builder = new DateScopeDialogFragment.Builder();
        // Both dates share one try block, so a parse failure on the start date also skips the end
        // date.
        try {
            if (!android.text.TextUtils.isEmpty(promotion.timeLimit.startDate)) {
                Calendar startCalendar = Calendar.getInstance();
                startCalendar.setTime(dateFormat.parse(promotion.timeLimit.startDate));
                builder.setStartDate(startCalendar);
            }
            if (!android.text.TextUtils.isEmpty(promotion.timeLimit.endDate)) {
                Calendar endCalendar = Calendar.getInstance();
                endCalendar.setTime(dateFormat.parse(promotion.timeLimit.endDate));
                builder.setEndDate(endCalendar);
            }
        } catch (ParseException e) {
        }

        builder.setListener(new DateScopeDialogFragment.ScopeConfirmListener() {
            @Override
            public void onScopeConfirmed(DialogFragment dialog, Calendar startDate, Calendar endDate) {
                // Equal start and end dates are accepted as a one-day range. A start after the end
                // shows a toast and leaves the dialog open.
                if (startDate.compareTo(endDate) <= 0) {
                    String stardDateStr = dateFormat.format(startDate.getTime());
                    String endDateStr = dateFormat.format(endDate.getTime());
                    promotion.timeLimit.startDate = stardDateStr;
                    promotion.timeLimit.endDate = endDateStr;
                    header.dateItem.setText(promotion.timeLimit.getFormartDate(promotion.timeLimit.startDate) + "-" +
                            promotion.timeLimit.getFormartDate(promotion.timeLimit.endDate));
                    dialog.dismiss();
                } else {
                    ToastUtils.showShortRes(R.string.bosshd_dish_fill_sale_time);
                }

            }
        }).build().showIfPermitted(getFragmentManager());
    }

    @Override
    public void onTimeClick() {
        SdkLog.debug(TAG, "chooseTimePeriod");

        // Stored times use HH:mm, and the parsed Calendar supplies the hour and minute for the
        // picker.
        final SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        TimeScopeDialogFragment.TimeScopeBuilder builder = new TimeScopeDialogFragment.TimeScopeBuilder();
        try {
            if (!android.text.TextUtils.isEmpty(promotion.timeLimit.startTime)) {
                Calendar startTime = Calendar.getInstance();
                startTime.setTime(dateFormat.parse(promotion.timeLimit.startTime));
                builder.setStartHour(startTime.get(Calendar.HOUR_OF_DAY));
                builder.setStartMinute(startTime.get(Calendar.MINUTE));
            }
            if (!android.text.TextUtils.isEmpty(promotion.timeLimit.endTime)) {
                Calendar endTime = Calendar.getInstance();
                // "24:00" is not a time of day, so the end of day is set directly
                if (promotion.timeLimit.endTime.equals("24:00")) {
                    builder.setEndHour(24);
                    builder.setEndMinute(0);
                } else {
                    endTime.setTime(dateFormat.parse(promotion.timeLimit.endTime));
                    builder.setEndHour(endTime.get(Calendar.HOUR_OF_DAY));
                    builder.setEndMinute(endTime.get(Calendar.MINUTE));
                }
            }
        } catch (ParseException e) {
        }

        builder.setInterval(1);
        builder.setListener(new TimeScopeDialogFragment.OnTimeScopePickedListener() {
            @Override
            public void onTimeScopePicked(DialogFragment dialog, int fromHour, int fromMinute, int toHour, int toMinute) {
                // The end must be strictly later than the start. 09:30 to 09:30 and 10:00 to 09:45
                // show a toast and leave the dialog open, while 09:30 to 10:00 is stored as
                // "09:30" and "10:00".
                if (fromHour > toHour) {
                    ToastUtils.showShortRes(R.string.bosshd_dish_fill_sale_time);
                } else if (fromHour == toHour && fromMinute >= toMinute) {
                    ToastUtils.showShortRes(R.string.bosshd_dish_fill_sale_time);
                } else {
                    String fromTime = String.format(Locale.getDefault(), "%02d:%02d", fromHour, fromMinute);
                    String endTime = String.format(Locale.getDefault(), "%02d:%02d", toHour, toMinute);
                    promotion.timeLimit.startTime = fromTime;
                    promotion.timeLimit.endTime = endTime;
                    header.timeItem.setText(AppUtils.getFormattedString(R.string.bosshd_discount_detail_format_datetime,
                            new Object[] {promotion.timeLimit.startTime, promotion.timeLimit.endTime}));
                    dialog.dismiss();
                }

            }
        }).build().showIfPermitted(getFragmentManager());
    }

    /**
     * Opens with the stored weekdays selected. promotion.timeLimit must already exist.
     */
    @Override
    public void onWeekClick() {
        SdkLog.debug(TAG, "chooseWeekDay");
        new WeekDayPickerDialogFragment.WeekDayPickerBuilder()
                .setSelectedDays(promotion.timeLimit.weekdays)
                .setListener(new WeekDayPickerDialogFragment.OnWeekDaysPickedListener() {
                    @Override
                    public void onWeekDaysPicked(DialogFragment dialog, List<Integer> weekDays, List<String> weekDayText) {
                        promotion.timeLimit.weekdays = weekDays;

                        StringBuilder builder = new StringBuilder();
                        // The label joins the first text in full and each later text without its
                        // first two characters, separated by "/". An empty selection gives an
                        // empty label.
                        if (weekDayText.size() > 0) {
                            builder.append(weekDayText.get(0));
                            for (int i = 1; i < weekDayText.size(); i++) {
                                builder.append("/");
                                String weekText = weekDayText.get(i);
                                builder.append(weekText.substring(2, weekText.length()));
                            }
                        }
                        header.weekItem.setText(builder);
                        dialog.dismiss();
                    }
                })
                .build()
                .showIfPermitted(getFragmentManager());
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showCategories(List<DishCateV2> dishes) {

    }

    public void showCreateFragment(FragmentManager fragmentManager) {
        SdkLog.debug(TAG, "showCreateFragment");
        showIfPermitted(fragmentManager);
    }

    /**
     * Called once inside initHeader, after the header is created and before edit-mode values are
     * shown.
     */
    protected abstract void setupHeader();

    /**
     * Called after the header is ready, so implementations can use getCommonHeader().
     */
    protected abstract void setupContent();

    /**
     * Called from initDefaultTitle once defaultTitle has been decided.
     */
    protected abstract void refreshTitle();

    /**
     * Value that nameUpdateTask writes into the name field.
     */
    protected abstract String getDefaultName();

    /**
     * Compared with promotion.title when the dialog opens; a non-empty match marks the stored
     * title as automatic.
     */
    protected abstract String getDefaultTitle(Promotion promotion);

    @Override
    protected void applyWindowStyle(@NonNull Window window) {
        super.applyWindowStyle(window);
        SdkLog.debug(TAG, "onWindowReady");
        // Sizes the window around mLayout using getDialogWidth, which is the xn800 dimension, and
        // getDialogHeight, which is wrap content.
        DialogWindowHelper.apply(window, mLayout, getDialogWidth(), getDialogHeight());
    }

    /**
     * Null until initHeader runs from initView.
     */
    protected DiscountCommonHeader getCommonHeader() {
        return header;
    }

    /**
     * Returns one DishSkuItem for each match between a selected id and a sku, ordered by category,
     * spu and sku rather than by selection. A repeated id gives repeated items, and an empty
     * selection gives an empty list. Neither list may be null.
     */
    protected List<DishSkuItem> filterSkuItems(List<DishCateV2> dishes, List<Long> selectSkuIds) {
        List<DishSkuItem> dishSkuItems = new ArrayList<>();
        for (DishCateV2 cate : dishes) {
            if (cate.dishSpus != null && cate.dishSpus.size() > 0) {
                for (DishSpuV2 spu : cate.dishSpus) {
                    // when enabled, dishes with status 2 and dishes sold by weight are left out
                    if (includeWeighDishes() && (spu.status == 2 || spu.canWeigh)) {
                        continue;
                    }

                    if (spu.dishSkus != null && spu.dishSkus.size() > 0) {
                        for (DishSkuV2 sku : spu.dishSkus) {
                            for (Long skuId : selectSkuIds) {
                                // Ids are compared by their long values, not as Long objects.
                                if (skuId.longValue() == sku.id.longValue()) {
                                    dishSkuItems.add(new DishSkuItem(spu, sku));
                                }
                            }
                        }
                    }
                }
            }
        }
        return dishSkuItems;
    }

    /**
     * A subclass returns false to keep status-2 and weighed dishes in filterSkuItems.
     */
    protected boolean includeWeighDishes() {
        return true;
    }

    /**
     * The placeholder is shown only while the header is expanded.
     */
    @Override
    public void onExpandChanged(boolean expanded) {
        mLayoutPlaceHolder.setVisibility(expanded ? View.VISIBLE : View.GONE);
    }
}
