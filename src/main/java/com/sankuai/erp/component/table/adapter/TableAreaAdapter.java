/*
 * Shows table areas as a vertical single-selection list, with an add-area placeholder for the item
 * whose area id is 1000002. Normal area rows get their name wrapped to a fixed width, a selected
 * state, a click that moves the selection, and a long click. The placeholder row only reports
 * clicks. Both row kinds report the adapter position and item to one shared
 * `OnTableActionListener`. `selectedPosition` is updated both by clicks and by
 * `setSelectedPosition`.
 */
package com.sankuai.erp.component.table.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sankuai.erp.component.table.R;
import com.sankuai.erp.component.table.bean.TableArea;
import com.sankuai.erp.component.table.listener.OnTableActionListener;
import com.sankuai.erp.component.table.util.TextFormatUtils;
import com.sankuai.erp.widget.adapter.ItemAdapter;
import com.sankuai.erp.widget.base.AdapterDelegate;
import com.sankuai.erp.widget.base.BaseViewHolder2;

import java.util.List;

/**
 * 桌位区域适配器
 */
public class TableAreaAdapter extends ItemAdapter<TableArea> {

    /**
     * Used only as the item count when the list is null.
     */
    private static final int NO_SELECTION = 0;
    /**
     * Starts at 0, so the first area is highlighted until something else is chosen.
     */
    private int selectedPosition = 0;
    private OnTableActionListener<TableArea> itemListener;

    public TableAreaAdapter(Context context, List<TableArea> datas) {
        super(context, datas);
        addItemViewDelegate(new AdapterDelegate<TableArea>() {
            @Override
            public boolean isForViewType(TableArea tableArea, int position) {
                // 1000002 为“添加区域”占位项
                return tableArea.getAreaId() != 1000002;
            }

            @Override
            public int getItemViewType() {
                return R.layout.table_area_item;
            }

            @Override
            public void bindItem(BaseViewHolder2 holder, TableArea o, int position) {
                bindAreaItem(holder, o, position);
            }
        });

        // Second delegate takes only the 1000002 placeholder, which uses the add layout.
        addItemViewDelegate(new AdapterDelegate<TableArea>() {
            @Override
            public int getItemViewType() {
                return R.layout.table_area_add_item;
            }

            @Override
            public boolean isForViewType(TableArea o, int position) {
                return o.getAreaId() == 1000002;
            }

            @Override
            public void bindItem(BaseViewHolder2 holder, TableArea o, int position) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the live adapter position at click time because rows may have
                        // shifted since binding; a stale or no-position value fails
                        // `isValidPosition` and is ignored.
                        int curPos = holder.getAdapterPosition();
                        if (itemListener != null&&isValidPosition(curPos)) {
                            itemListener.onItemClick(v, curPos, mDatas.get(curPos));
                        }
                    }
                });
            }
        });
    }

    private boolean isValidPosition(int position){
        // Guards every listener call and list lookup against a null list and out-of-range
        // positions.
        return mDatas != null && position >=0 && position < mDatas.size();
    }

    private void bindAreaItem(final BaseViewHolder2 holder, TableArea o, int position) {
        final TextView nameView = (TextView) holder.findView(R.id.rbtn_area_name);
        // Highlight is judged against the position the row is bound at.
        nameView.setSelected(selectedPosition == position);
        // Name is wrapped to fit the `yn80` dimension width.
        nameView.setText(TextFormatUtils.wrapText(o.getName(), nameView.getPaint(),
                mContext.getResources().getDimensionPixelSize(R.dimen.yn80)));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int curPos = holder.getAdapterPosition();
                // Clicking the row that is already selected does nothing and does not call the
                // listener.
                if (curPos == selectedPosition || !isValidPosition(curPos)) {
                    return;
                }

                int perPos = selectedPosition;
                selectedPosition = curPos;
                // Only the old row is rebound to drop its highlight, and the clicked row is marked
                // directly. For example, with row 2 selected, clicking row 5 sets
                // `selectedPosition` to 5, rebinds row 2 and selects row 5's name view.
                notifyItemChanged(perPos);
                nameView.setSelected(true);

                if (itemListener != null) {
                    itemListener.onItemClick(v, curPos, mDatas.get(curPos));
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int curPos = holder.getAdapterPosition();
                if (itemListener != null&&isValidPosition(curPos)) {
                    itemListener.onItemLongClick(v, curPos, mDatas.get(curPos));
                    // The long press is consumed only when a listener exists and the position is
                    // valid; otherwise `false` lets other handling proceed.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : NO_SELECTION;
    }

    public void setItemListener(OnTableActionListener<TableArea> itemListener) {
        this.itemListener = itemListener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Full refresh because both the old and the new highlighted rows must be rebound.
        notifyDataSetChanged();
    }

    /**
     * 初始化桌位区域列表
     *
     * @param listView 待设置的RecyclerView
     */
    public void setupRecyclerView(RecyclerView listView) {
        listView.setHasFixedSize(true);
        // No item animator, so selection rebinds from `notifyItemChanged` redraw without a change
        // animation.
        listView.setItemAnimator(null);
        listView.setAdapter(this);
        listView.setLayoutManager(new LinearLayoutManager(mContext));
        listView.setScrollingTouchSlop(RecyclerView.TOUCH_SLOP_PAGING);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }
}
