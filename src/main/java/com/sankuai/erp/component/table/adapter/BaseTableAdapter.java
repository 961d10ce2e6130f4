/*
 * Renders restaurant tables in an `ItemAdapter` through one delegate that takes every table except
 * the 2000000 placeholder. Each bind runs in a fixed order: selection state, then the name, then
 * status-driven background, visibility, text and colours, then the click hook. Subclasses decide
 * three things: how selection is judged, how the name is drawn, and the per-table count from
 * `getViewType`, which decides whether the status badge appears. `selectedTable` is package state
 * that subclasses read while binding. `AdapterUpdateCallback` turns list-diff results into range
 * notifications on this adapter.
 */
package com.sankuai.erp.component.table.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.util.ListUpdateCallback;
import android.view.View;
import android.widget.TextView;

import com.sankuai.erp.component.table.R;
import com.sankuai.erp.component.table.util.TextFormatUtils;
import com.sankuai.erp.framework.business.bean.Table;
import com.sankuai.erp.framework.enums.TableStatusEnum;
import com.sankuai.erp.framework.util.BoxUtils;
import com.sankuai.erp.platform.util.PriceFormatUtil;
import com.sankuai.erp.widget.adapter.ItemAdapter;
import com.sankuai.erp.widget.base.AdapterDelegate;
import com.sankuai.erp.widget.base.BaseViewHolder2;

import java.util.List;
import java.util.Locale;

public abstract class BaseTableAdapter extends ItemAdapter<Table> {

    /**
     * Key under which the single table delegate is registered in `initDelegates`.
     */
    public static final int VIEW_TYPE_TABLE = 1001;
    /**
     * Package-private so subclasses can compare against it in `updateSelection`; assigning it does
     * not trigger a rebind.
     */
    Table selectedTable;
    private OnItemClickListener2 itemClickListener;

    BaseTableAdapter(Context context, @Nullable List<Table> datas) {
        super(context, datas);
        // Runs inside the base constructor, so this delegate is registered before any subclass
        // constructor adds its own delegates.
        initDelegates();
    }


    private void initDelegates() {
        addItemViewDelegate(VIEW_TYPE_TABLE, new AdapterDelegate<Table>() {
            @Override
            public int getItemViewType() {
                return R.layout.table_item;
            }

            @Override
            public boolean isForViewType(Table o, int position) {
                // 2000000 为“添加桌台”占位项
                return o.getTableId() != 2000000;
            }

            @Override
            public void bindItem(BaseViewHolder2 holder, final Table table, int position) {
                final View view = holder.findView(R.id.fl_item_root);
                // Selection is applied before the other bind steps, and uses the root view so the
                // whole cell reflects it.
                updateSelection(view, table);

                bindTableName(holder, table);

                bindTableItem(holder, table);

                handleItemClick(view, table, position);
            }
        });
    }

    protected abstract void updateSelection(View view, Table table);

    public abstract int getViewType(Table table);

    public void setItemClickListener(OnItemClickListener2 itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Runs during binding rather than from a click handler. The listener is called directly only
     * for the row at position 0 whose virtual status is null; every other bind returns early.
     */
    private void handleItemClick(final View view, final Table table, int position) {
        if (position != 0 || table.getVirtualStatus() != null) {
            return;
        }

        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, table);
        }
    }


    /**
     * Empties the current list in place without notifying the view; a null list is left alone.
     */
    void clearData() {
        if (getDatas() != null) {
            getDatas().clear();
        }
    }

    /**
     * Stored only; rows pick it up the next time they are bound.
     */
    public void setSelectedTable(Table selectedTable) {
        this.selectedTable = selectedTable;
    }

    protected abstract void bindTableName(BaseViewHolder2 holder, final Table table);

    protected void bindTableItem(BaseViewHolder2 holder, final Table table) {
        // Resets the status text colour first because recycled holders may carry white from a
        // previous non-FREE bind; the colour block below overrides it again.
        holder.setTextColor2(R.id.table_status, ContextCompat.getColor(mContext, R.color.tableColorItemStatus));
        final View tableIcon = holder.findView(R.id.icon_yuan);
        final TextView tableDebt = (TextView) holder.findView(R.id.table_debt);
        final View tableStatus = holder.findView(R.id.table_status);
        // A count of 1 hides the status badge in every branch below; any other value shows it
        // formatted, e.g. count 3 puts 3 into the `table_status_empty_format` string.
        int count = getViewType(table);

        switch (table.getStatus()) {
            case FREE:
                holder.setBackgroundResource2(R.id.iv_layer, R.color.widgetMainBackgroundColor2);
                tableIcon.setVisibility(View.GONE);
                tableDebt.setVisibility(View.GONE);
                // FREE uses GONE so the badge frees its space, while the other statuses use
                // INVISIBLE and keep the layout height.
                if (1 == count) {
                    tableStatus.setVisibility(View.GONE);
                } else {
                    tableStatus.setVisibility(View.VISIBLE);
                    holder.setText2(R.id.table_status, String.format(Locale.CHINESE, mContext.getString(R.string.table_status_empty_format), count));
                }

                break;
            case OPENING:
                holder.setBackgroundResource2(R.id.iv_layer, R.color.brandTablePreOrderColor);
                tableIcon.setVisibility(View.GONE);
                tableDebt.setVisibility(View.VISIBLE);
                tableDebt.setText(R.string.table_status_opening);
                if (1 == count) {
                    tableStatus.setVisibility(View.INVISIBLE);
                } else {
                    tableStatus.setVisibility(View.VISIBLE);
                    holder.setText2(R.id.table_status, String.format(Locale.CHINESE, mContext.getString(R.string.table_status_empty_format), count));
                }
                break;
            case EATING:
                holder.setBackgroundResource2(R.id.iv_layer, R.color.brandTablePreCheckoutColor);
                tableIcon.setVisibility(View.VISIBLE);
                tableDebt.setVisibility(View.VISIBLE);
                // A null debt is shown as 0.
                tableDebt.setText(PriceFormatUtil.format(BoxUtils.unboxOrDefault(table.getDebt(), 0)));
                if (1 == count) {
                    tableStatus.setVisibility(View.INVISIBLE);
                } else {
                    tableStatus.setVisibility(View.VISIBLE);
                    holder.setText2(R.id.table_status, String.format(Locale.CHINESE, mContext.getString(R.string.table_status_empty_format), count));
                }
                break;
            case PAYED:
                holder.setBackgroundResource2(R.id.iv_layer, R.color.brandTablePreClearColor);
                tableIcon.setVisibility(View.GONE);
                tableDebt.setVisibility(View.VISIBLE);
                tableDebt.setText(R.string.table_status_payed);

                if (1 == count) {
                    tableStatus.setVisibility(View.INVISIBLE);
                } else {
                    tableStatus.setVisibility(View.VISIBLE);
                    holder.setText2(R.id.table_status, String.format(Locale.CHINESE, mContext.getString(R.string.table_status_empty_format), count));
                }
                break;
            // Statuses other than these four change none of the background, icon, debt or badge
            // views here.
            default:
                break;
        }

        // Seats text is customers over seats, e.g. 2 customers at a 4-seat table gives "2/4".
        // Elapsed minutes are appended only when a creation time is set and the table is neither
        // FREE nor PAYED.
        String seasTime = String.valueOf(table.getCustomerCount()) + "/" + String.valueOf(table.getSeats());
        if (table.getCreateTime() != 0L && table.getStatus() != TableStatusEnum.FREE && table.getStatus() != TableStatusEnum.PAYED) {
            seasTime = String.format(Locale.CHINESE, mContext.getString(R.string.table_seas_time_format), seasTime, TextFormatUtils.formatMinutesSince(table.getCreateTime()));
        }
        holder.setText2(R.id.table_seats_time, seasTime);

        if (table.getStatus() != TableStatusEnum.FREE) {
            holder.setVisible(R.id.iv_corner_mark, true);
            holder.setTextColor2(R.id.tv_table_name, ContextCompat.getColor(mContext, R.color.widgetBaseWhite));//白色
            holder.setTextColor2(R.id.table_status, ContextCompat.getColor(mContext, R.color.widgetBaseWhite));//白色
            // Alpha 204 of 255 gives the seats text about 80 percent opacity.
            holder.setTextColor2(R.id.table_seats_time, ColorUtils.setAlphaComponent(ContextCompat.getColor(mContext, R.color.widgetBaseWhite), 204));//白色80%
        } else {
            holder.setVisible(R.id.iv_corner_mark, false);
            holder.setTextColor2(R.id.tv_table_name, ContextCompat.getColor(mContext, R.color.widgetTitleColor));
            holder.setTextColor2(R.id.table_status, ContextCompat.getColor(mContext, R.color.widgetAssistTextColor));
            holder.setTextColor2(R.id.table_seats_time, ContextCompat.getColor(mContext, R.color.widgetAssistTextColor));

        }
    }

    /**
     * Callback handed the bound root view and its table by `handleItemClick`.
     */
    public interface OnItemClickListener2 {
        /**
         * 单击事件
         */
        void onItemClick(View view, Table data);
    }

    /**
     * Inner class so each instance is tied to one adapter; it forwards `DiffUtil` insert, remove,
     * move and change events, with payloads, to that adapter's matching notify methods.
     */
    protected class AdapterUpdateCallback implements ListUpdateCallback {

        @Override
        public void onInserted(int position, int count) {
            BaseTableAdapter.this.notifyItemRangeInserted(position, count);
        }

        @Override
        public void onRemoved(int position, int count) {
            BaseTableAdapter.this.notifyItemRangeRemoved(position, count);
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            BaseTableAdapter.this.notifyItemMoved(fromPosition, toPosition);
        }

        @Override
        public void onChanged(int position, int count, Object payload) {
            BaseTableAdapter.this.notifyItemRangeChanged(position, count, payload);
        }
    }
}
