/*
 * Shows a dialog listing weekday labels with check marks and reports the checked days to a
 * listener. onViewCreated builds one WeekDay per label in a string array, numbering them from 1
 * and pre-checking those whose number appears in selectedDays. Tapping a row flips that WeekDay's
 * checked flag in place. onConfirm walks days in list order and passes the checked numbers and
 * labels to the listener.
 */
package com.sankuai.erp.component.bosshd.common.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.R2;
import com.sankuai.erp.component.bosshd.common.BaseDialogFragment;
import com.sankuai.erp.component.bosshd.common.util.AppUtils;
import com.sankuai.erp.widget.adapter.SingleLayoutAdapter;
import com.sankuai.erp.widget.base.BaseViewHolder2;

import java.util.ArrayList;
import java.util.List;

/**
 * 星期时间选择器弹窗
 */
public class WeekDayPickerDialogFragment extends BaseDialogFragment {
    @BindView(R2.id.title_tv)
    TextView mTvTitle;
    @BindView(R2.id.recycleView)
    RecyclerView mRecyclerView;

    /**
     * The same list object passed to the builder; onConfirm clears and refills it, so the caller's
     * list changes too.
     */
    private List<Integer> selectedDays;
    private OnWeekDaysPickedListener listener;
    /**
     * Shared with the adapter, whose row clicks change the entries, and read by onConfirm, so it
     * must not be rebuilt in between.
     */
    List<WeekDay> days;

    private WeekDayAdapter adapter;

    @OnClick(R2.id.close_iv)
    void onClose() {
        dismiss();
    }

    @OnClick(R2.id.confirm_tv)
    void onConfirm() {
        if (listener != null) {
            // Reusing the list means the listener receives the builder's list object, now holding
            // only the confirmed days; if no list was given, a new one is created.
            if (selectedDays != null) {
                selectedDays.clear();
            } else {
                selectedDays = new ArrayList<>();
            }
            List<String> selectLabels = new ArrayList<>();
            // Days are added in list order, so the result is sorted by number whatever order they
            // were toggled in.
            for (WeekDay day : days) {
                if (day.checked) {
                    selectedDays.add(day.index);
                    selectLabels.add(day.label);
                }
            }

            listener.onWeekDaysPicked(this, selectedDays, selectLabels);
        }
    }

    @Override
    public int getDialogWidth() {
        return (int) AppUtils.getApplication().getResources().getDimension(R.dimen.xn400);
    }

    @Override
    public int getDialogHeight() {
        return (int) AppUtils.getApplication().getResources().getDimension(R.dimen.yn576);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bosshd_weekdays_pick_dialog_layout, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        mTvTitle.setText(R.string.bosshd_common_weekdays);
        String[] weekDayLabels = view.getResources().getStringArray(R.array.bosshd_time_choose_arrays_str);
        days = new ArrayList<>();
        for (int i = 0; i < weekDayLabels.length; i++) {
            // Numbers are 1-based: the first label in the array becomes day 1.
            WeekDay day = new WeekDay(i + 1, weekDayLabels[i], isDaySelected(i + 1));
            days.add(day);
        }
        // The adapter gets this same days list, so toggles made in rows are visible to onConfirm.
        adapter = new WeekDayAdapter(view.getContext(), days);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        mRecyclerView.setAdapter(adapter);
    }

    private class WeekDayAdapter extends SingleLayoutAdapter {
        /**
         * Items come from days, so the cast to WeekDay holds.
         */
        @Override
        protected void convert(com.sankuai.erp.widget.base.BaseViewHolder2 holder, Object o, int position) {
            bindItem(holder, (WeekDay) o, position);
        }

        public WeekDayAdapter(Context context, List<WeekDay> data) {
            super(context, R.layout.bosshd_layout_item_select_week, data);
        }

        /**
         * Sets the label, selected state, text color and check box from day.checked. The click
         * listener is set on every bind, replacing the one left from the row's previous item.
         */
        protected void bindItem(final com.sankuai.erp.widget.base.BaseViewHolder2 holder, final WeekDay day, int position) {
            final TextView title = holder.findView(R.id.bosshd_tv_text_common_select_item_title);
            title.setText(day.label);
            title.setSelected(day.checked);
            if (day.checked) {
                title.setTextColor(AppUtils.getApplication().getResources().getColor(R.color.widgetBrandColor));
            } else {
                title.setTextColor(AppUtils.getApplication().getResources().getColor(R.color.widgetTitleColor));
            }
            holder.setChecked2(R.id.bosshd_cb_common_select_item_is_check, day.checked);
            // A click flips day.checked and updates the check box and color in place, without
            // notifying the adapter.
            holder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    day.checked = !day.checked;
                    holder.setChecked2(R.id.bosshd_cb_common_select_item_is_check, day.checked);
                    if (day.checked) {
                        title.setTextColor(AppUtils.getApplication().getResources().getColor(R.color.widgetBrandColor));
                    } else {
                        title.setTextColor(AppUtils.getApplication().getResources().getColor(R.color.widgetTitleColor));
                    }
                }
            });
        }
    }

    /**
     * Scans selectedDays linearly; comparing an int with an Integer unboxes it, so values are
     * compared. A null or empty list means no day is preselected.
     */
    private boolean isDaySelected(int day) {
        if (selectedDays != null && selectedDays.size() > 0) {
            for (int i = 0; i < selectedDays.size(); i++) {
                if (day == selectedDays.get(i)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * index is the 1-based position in the label array, label is the displayed text, and checked
     * is the current tick state.
     */
    public static class WeekDay {
        public WeekDay(int index, String label, boolean checked) {
            this.index = index;
            this.label = label;
            this.checked = checked;
        }

        public int index;
        public String label;
        public boolean checked;
    }

    /**
     * build hands over the list reference without copying it, so the fragment shares the caller's
     * list.
     */
    public static class WeekDayPickerBuilder {
        private List<Integer> selectedDays;
        private OnWeekDaysPickedListener listener;

        public WeekDayPickerBuilder setSelectedDays(List<Integer> selectedDays) {
            this.selectedDays = selectedDays;
            return this;
        }

        public WeekDayPickerBuilder setListener(OnWeekDaysPickedListener listener) {
            this.listener = listener;
            return this;
        }

        public WeekDayPickerDialogFragment build() {
            WeekDayPickerDialogFragment dialogFragment = new WeekDayPickerDialogFragment();
            dialogFragment.selectedDays = selectedDays;
            dialogFragment.listener = listener;
            return dialogFragment;
        }
    }

    public interface OnWeekDaysPickedListener {
        void onWeekDaysPicked(DialogFragment dialogFragment, List<Integer> selectedDays, List<String> selectedDayLabels);
    }
}
