/*
 * Shows DcDetailInfoItem rows in a RecyclerView. Each new holder inflates one row layout and finds
 * its two text views. Binding fills those views with the title and content of the item at that
 * position. The list is copied once in the constructor and never changes afterwards.
 */
package com.sankuai.erp.module.buffet.orderreceiving.detail.widget;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.erp.buffet.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情页信息列表: 每行一个名称与内容
 */
public class DcDetailMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This is the adapter's own list, so later changes to the caller's list do not reach the
     * adapter.
     */
    private final List<DcDetailInfoItem> items = new ArrayList<>();

    public DcDetailMsgAdapter(List<DcDetailInfoItem> items) {
        // A null list leaves the adapter empty, so getItemCount returns 0.
        if (items != null) {
            this.items.addAll(items);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.buffet_detail_msg_item, parent, false);
        return new MsgViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DcDetailInfoItem item = items.get(position);
        // The cast holds because onCreateViewHolder only ever creates MsgViewHolder.
        MsgViewHolder msgHolder = (MsgViewHolder) holder;
        msgHolder.title.setText(item.getTitle());
        msgHolder.content.setText(item.getContent());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class MsgViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView content;

        MsgViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.buffet_detail_msg_title);
            content = itemView.findViewById(R.id.buffet_detail_msg_content);
        }
    }
}
