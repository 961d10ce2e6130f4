/*
 * Feeds a RecyclerView with one remark type's comments, placing a fixed add row at position 0 and
 * shifting each comment down by one. Clicks go to the RemarkActionListener, read at click time, so
 * it may be set after binding. setRemark swaps the data without notifying, so the owner has to
 * trigger the refresh.
 */
package com.sankuai.erp.component.bosshd.shop.business.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessRemark;

/**
 * 一种备注的备注列表：第一行为添加，其后每条备注可编辑、删除
 */
public class BusinessRemarkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ADD = 0;
    private static final int TYPE_REMARK = 1;

    private BusinessRemark remark;
    private final LayoutInflater inflater;
    private RemarkActionListener actionListener;

    public BusinessRemarkAdapter(BusinessRemark remark, Context context) {
        this.remark = remark;
        this.inflater = LayoutInflater.from(context);
    }

    public void setRemark(BusinessRemark remark) {
        this.remark = remark;
    }

    public void setActionListener(RemarkActionListener actionListener) {
        this.actionListener = actionListener;
    }

    private int remarkCount() {
        // A null remark or comment list counts as zero, so the adapter still shows the add row.
        return remark == null || remark.comments == null ? 0 : remark.comments.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_ADD : TYPE_REMARK;
    }

    @Override
    public int getItemCount() {
        // The +1 is the add row: three comments give four items, and none give one.
        return remarkCount() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_ADD ? R.layout.bosshd_bs_remark_add_item : R.layout.bosshd_bs_remark_item;
        // An empty anonymous holder is enough because binding looks its views up by id.
        return new RecyclerView.ViewHolder(inflater.inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        actionListener.onAdd();
                    }
                }
            });
            // The add row binds no content, so remark is never touched on this path.
            return;
        }
        // Converts adapter position to comment index, so position 3 reads comments.get(2); only
        // reached when remarkCount is positive, so remark and comments are non-null.
        final int index = position - 1;
        final String content = remark.comments.get(index);
        ((TextView) holder.itemView.findViewById(R.id.bosshd_remark_content)).setText(content);
        holder.itemView.findViewById(R.id.bosshd_remark_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    // Content and index were captured at bind time and describe the row as it was
                    // last bound.
                    actionListener.onEdit(content, index);
                }
            }
        });
        holder.itemView.findViewById(R.id.bosshd_remark_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onDelete(content, index);
                }
            }
        });
    }

    public interface RemarkActionListener {
        void onAdd();

        void onEdit(String content, int p);

        void onDelete(String content, int p);
    }
}
