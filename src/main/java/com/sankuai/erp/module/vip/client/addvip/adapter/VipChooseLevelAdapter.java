/*
 * Lists VIP levels as selectable rows and highlights the row at selectedPosition, which comes from
 * SelectableAdapter. The RecyclerView callbacks hand off to inflateViewHolder and bindViewHolder.
 * Those set each row's name and rights text and switch the background, check mark and text colors
 * by selection. setLevels replaces the list and resets the selection to the first row, and
 * getSelectedLevel reads the level at that position back.
 */
package com.sankuai.erp.module.vip.client.addvip.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sankuai.erp.module.vip.R;
import com.sankuai.erp.module.vip.client.ItemViewHolder;
import com.sankuai.erp.module.vip.client.SelectableAdapter;
import com.sankuai.erp.module.vip.http.level.bean.result.VipLevelBean;

import java.util.ArrayList;

public class VipChooseLevelAdapter extends SelectableAdapter {

    /**
     * Null until setLevels is called. getItemCount and getSelectedLevel both treat null as an
     * empty list.
     */
    private ArrayList<VipLevelBean> levels;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only this adapter's ViewHolder.
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.v_item_chooselevel, parent, false));
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        VipLevelBean level = levels.get(position);
        holder.mChooselevelName.setText(level.name);
        // The info text comes from upgradeRights when present. Otherwise the view is cleared
        // so a recycled holder shows no other row's text.
        if (level.upgradeRights != null) {
            holder.mChooselevelInfo.setText(level.upgradeRights.simpleRightDesc);
        } else {
            holder.mChooselevelInfo.setText("");
        }
        // Both branches set the same four properties so a recycled holder never keeps the look of
        // its previous row. With selectedPosition 1, row 1 shows the check mark and checked
        // border, while rows 0 and 2 hide the mark and use the normal border.
        if (position == selectedPosition) {
            holder.mChooselevelChecked.setVisibility(View.VISIBLE);
            holder.mChooselevelLayout.setBackgroundResource(R.drawable.v_checked_border);
            holder.mChooselevelName.setTextColor(0xFFFF5E3C);
            holder.mChooselevelInfo.setTextColor(0xAAFF5E3C);
        } else {
            holder.mChooselevelChecked.setVisibility(View.GONE);
            holder.mChooselevelLayout.setBackgroundResource(R.drawable.v_normal_border);
            holder.mChooselevelName.setTextColor(0xFF333333);
            holder.mChooselevelInfo.setTextColor(0xFF999999);
        }
    }

    @Override
    public int getItemCount() {
        if (levels == null) {
            return 0;
        }
        return levels.size();
    }

    public void setLevels(ArrayList<VipLevelBean> levels) {
        // The selection resets to 0 even for an empty or null list, and getSelectedLevel then
        // returns null.
        this.selectedPosition = 0;
        this.levels = levels;
    }

    public VipLevelBean getSelectedLevel() {
        // The size check covers a selection past the end of the list. With selectedPosition 3 and
        // 2 levels, this returns null.
        if (levels != null && selectedPosition < levels.size()) {
            return levels.get(selectedPosition);
        }
        return null;
    }

    static class ViewHolder extends ItemViewHolder {
        @BindView(R.id.chooselevel_name)
        TextView mChooselevelName;
        @BindView(R.id.chooselevel_info)
        TextView mChooselevelInfo;
        @BindView(R.id.chooselevel_layout)
        LinearLayout mChooselevelLayout;
        @BindView(R.id.chooselevel_checked)
        ImageView mChooselevelChecked;

        ViewHolder(View v) {
            super(v);
        }
    }
}
