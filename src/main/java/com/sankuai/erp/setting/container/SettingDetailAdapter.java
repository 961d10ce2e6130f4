/*
 * Shows a list of SettingDetailVO rows, each with a title and a description, in a RecyclerView and
 * reports which row was tapped. The list is held by reference and replaced as a whole through
 * setItems, which redraws every row. Each bound row forwards taps to one shared
 * OnDetailClickListener, which may be set or changed at any time.
 */
package com.sankuai.erp.setting.container;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.erp.setting.R;

import java.util.List;

public class SettingDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null; getItemCount then reports zero rows, so no bind happens.
     */
    private List<SettingDetailVO> items;
    private OnDetailClickListener listener;

    public SettingDetailAdapter(Context context, List<SettingDetailVO> items) {
        this.items = items;
    }

    public void setItems(List<SettingDetailVO> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnDetailClickListener(OnDetailClickListener listener) {

        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemViewLayout =
                LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.setting_detail_item_layout, viewGroup, false);
        return new DetailViewHolder(itemViewLayout);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        final SettingDetailVO detail = items.get(i);
        DetailViewHolder mViewHolder = (DetailViewHolder) viewHolder;
        mViewHolder.titleView.setText(detail.getDetailTitle());
        mViewHolder.descView.setText(detail.getDetailDesc());
        // The listener field is read when the tap happens, not when the row is bound, so a
        // listener set after binding still gets taps on rows already shown; with none set the tap
        // is dropped.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onDetailClick(detail);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    class DetailViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView descView;

        public DetailViewHolder(View itemView) {
            super(itemView);
            // setting_detail_item_layout must contain both ids, otherwise the setText calls in
            // onBindViewHolder fail on a null view.
            titleView = itemView.findViewById(R.id.detail_item_title);
            descView = itemView.findViewById(R.id.detail_item_desc);
        }
    }

    public interface OnDetailClickListener {

        void onDetailClick(SettingDetailVO detail);
    }
}
