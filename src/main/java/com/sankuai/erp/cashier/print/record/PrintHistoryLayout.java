/*
 * A vertical RecyclerView that lists print records, one row per PrintRecord, with a divider
 * drawable between rows. The adapter is built once in the constructor chain, and callers replace
 * its contents through setupRecyclerList. Each row shows the time, table number, action name,
 * content and a success or failure status.
 */
package com.sankuai.erp.cashier.print.record;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.TextView;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.core.bean.PrintJob;
import com.sankuai.erp.cashier.print.bean.PrintRecord;
import com.sankuai.erp.cashier.print.util.PrintPreferences;
import com.sankuai.erp.cashier.print.util.ResourceUtil;
import com.sankuai.erp.framework.util.DateUtils;
import com.sankuai.erp.widget.adapter.SingleLayoutAdapter;
import com.sankuai.erp.widget.base.BaseViewHolder2;

import java.util.List;

public class PrintHistoryLayout extends RecyclerView {
    private SingleLayoutAdapter<PrintRecord> mAdapter;

    public PrintHistoryLayout(Context context) {
        this(context, null);
    }

    public PrintHistoryLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrintHistoryLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, 0);
        this.initView();
    }

    private void initView() {
        this.addItemDecoration(getDividerItemDecoration());
        // The adapter starts with no data, so rows appear only after setupRecyclerList.
        this.mAdapter = new SingleLayoutAdapter(getContext(), R.layout.print_historylist_item, null) {
            @Override
            protected void convert(BaseViewHolder2 helper, Object data, int position) {
                // The raw-typed adapter passes items as Object, so this cast assumes only
                // PrintRecord lists are set.
                this.bindItem(helper, (PrintRecord) data, position);
            }

            protected void bindItem(BaseViewHolder2 helper, PrintRecord item, int position) {
                // Null rows are left unbound and keep whatever the recycled view showed before.
                if (helper == null || item == null) {
                    return;
                }
                // Only the time of day is shown, for example 14:05:09, without the date.
                helper.setText2(R.id.print_tv_history_item_time, DateUtils.formatMillis(item.timestamp, "HH:mm:ss"));
                helper.setText2(R.id.print_tv_history_item_table, item.getTableNo());
                helper.setText2(R.id.print_tv_history_item_print_type, PrintPreferences.getPrintActionName(item.getAction()));
                helper.setText2(R.id.print_tv_history_item_print_content, item.getContent());

                bindStatus(helper, item);
            }
        };
        this.setAdapter(this.mAdapter);
        this.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false));
    }

    /**
     * 绑定打印任务的状态
     */
    private void bindStatus(BaseViewHolder2 helper, PrintRecord item){
        TextView tv = (TextView) helper.findView(R.id.print_tv_history_item_print_status);
        if(item.isSuccess()){
            tv.setText(getResources().getString(R.string.print_history_status_success));
            tv.setTextColor(getResources().getColor(R.color.print_title_color));
        } else {
            tv.setText(getResources().getString(R.string.print_history_status_fail));
            tv.setTextColor(getResources().getColor(R.color.print_state_color));
        }
    }

    private ItemDecoration getDividerItemDecoration() {
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ResourceUtil.getDrawableById(R.drawable.print_divider_config_comm));
        return dividerItemDecoration;
    }

    public void setupRecyclerList(List<PrintRecord> list) {
        this.mAdapter.setData(list);
    }

    /**
     * Rebinds every current row in place without changing the item count, which suits records
     * whose fields were changed.
     */
    public void refresh(){
        this.mAdapter.notifyItemRangeChanged(0, this.mAdapter.getItemCount());
    }
}
