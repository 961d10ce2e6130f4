/*
 * Shows a dialog of weekday checkboxes built from a sale time's weekday list and lets the user
 * toggle them. On confirm it rewrites that list and returns the same sale time with action code 6.
 * setSaleTime and setListener must be called before show. buildWeekdayView creates the adapter
 * that the confirm handler later reads, so the two steps share the adapter field. Days are
 * numbered from 1 by their position in a string-array resource.
 */
package com.sankuai.erp.component.bosshd.dish.modifydish;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.widget.CommonDialog;
import com.sankuai.erp.component.bosshd.dish.bean.time.SaleTimeV2;
import com.sankuai.erp.widget.adapter.ItemAdapter;
import com.sankuai.erp.widget.adapter.SingleLayoutAdapter;
import com.sankuai.erp.widget.base.BaseViewHolder2;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>功能描述: 星期选择</p>
 */
public class WeekdaySelector {

    private DishModifyCallback listener;
    /**
     * Edited in place: confirm replaces the contents of its weekdays list, so the caller's object
     * changes too.
     */
    private SaleTimeV2 saleTime;
    /**
     * Set while building the view and read on confirm; it holds the only copy of the toggled
     * states.
     */
    private WeekdayAdapter adapter;

    public WeekdaySelector setSaleTime(SaleTimeV2 saleTime) {
        this.saleTime = saleTime;
        return this;
    }

    public WeekdaySelector setListener(DishModifyCallback listener) {
        this.listener = listener;
        return this;
    }

    public void show(Context context) {
        new CommonDialog.Builder(context)
                .setTitle((CharSequence) "星期范围")
                .setContentView(buildWeekdayView(context))
                .setWidth((int) context.getResources().getDimension(R.dimen.xn400))
                .setRightButton("确认", new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(CommonDialog dialog, View view) {
                        // Clears, then re-adds checked days in row order, e.g. rows 1 and 3
                        // checked give weekdays [1, 3] as shorts.
                        saleTime.weekdays.clear();
                        for (WeekdayItem item : adapter.getDatas()) {
                            if (item.checked) {
                                saleTime.weekdays.add((short) item.dayValue);
                            }
                        }
                        // Passes back the same saleTime instance with its new selection; if
                        // nothing is checked, the list is left empty.
                        listener.onResult(DishModifyCallback.ACTION_CODE_6, saleTime);
                    }
                })
                .build()
                .show();
    }

    private View buildWeekdayView(Context context) {
        final View view = LayoutInflater.from(context)
                .inflate(R.layout.bosshd_layout_dialog_select_common, null);
        RecyclerView recyclerView = view.findViewById(R.id.bossshd_rv_select_common);

        List<WeekdayItem> items = new ArrayList<>();
        String[] weekdays = context.getResources().getStringArray(R.array.bosshd_time_choose_arrays_str);
        List<Short> checks = saleTime.weekdays;
        // The day value is position plus one; the cast to short matters, because contains on a
        // List<Short> would never match a boxed Integer.
        for (int ix = 0; ix < weekdays.length; ix++) {
            WeekdayItem item = new WeekdayItem(ix + 1, weekdays[ix], checks.contains((short) (ix + 1)));
            items.add(item);
        }

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new WeekdayAdapter(context, items);
        // A tap flips the row's flag and redraws; nothing reaches saleTime until confirm.
        adapter.setOnItemClickListener(new ItemAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View parent, RecyclerView.ViewHolder holder, int pos) {
                WeekdayItem item = adapter.getDatas().get(pos);
                item.checked = !item.checked;
                adapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View parent, RecyclerView.ViewHolder holder, int pos) {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
        return view;
    }

    /**
     * Binds each row's label and checkbox from its WeekdayItem.
     */
    private class WeekdayAdapter extends SingleLayoutAdapter<WeekdayItem> {

        public WeekdayAdapter(Context context, List<WeekdayItem> datas) {
            super(context, R.layout.bosshd_layout_item_select_common, datas);
        }

        @Override
        protected void convert(BaseViewHolder2 holder, WeekdayItem item, int position) {
            holder.setText2(R.id.bosshd_tv_text_common_select_item_title, item.label);
            holder.setChecked2(R.id.bosshd_cb_common_select_item_is_check, item.checked);
        }

    }

    /**
     * Row model: dayValue is the stored weekday number, label the shown text, checked the current
     * toggle.
     */
    public class WeekdayItem {

        public int dayValue;
        public String label;
        public boolean checked;

        public WeekdayItem(int dayValue, String label, boolean checked) {
            this.dayValue = dayValue;
            this.label = label;
            this.checked = checked;
        }

    }

}
