/*
 * Lists member levels for picking one, using SelectableAdapter's selectedPosition to mark the
 * chosen row. setLevels stores the list and selects row 0. selectLevelById moves the selection to
 * a matching id and refreshes, and getSelectedLevel reads the selection back. bindLevel draws the
 * selected row with the checked icon, checked border and brand text color, and every other row
 * with the normal border and the title and assist colors. addLevel appends a level whose id is not
 * yet in the list.
 */
package com.sankuai.erp.module.vip2.client.addvip.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sankuai.erp.component.vip.bean.result.VipLevelBean;
import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.R2;
import com.sankuai.erp.module.vip2.client.ItemViewHolder;
import com.sankuai.erp.module.vip2.client.SelectableAdapter;

import java.util.ArrayList;

public class VipChooseLevelAdapter extends SelectableAdapter {


    /**
     * Held by reference, so addLevel appends to the same list object the caller passed to
     * setLevels.
     */
    private ArrayList<VipLevelBean> levels;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindLevel((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createLevelViewHolder(parent, viewType);
    }

    public ViewHolder createLevelViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.vip2_item_chooselevel, parent, false);
        final ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    public void bindLevel(ViewHolder holder, final int position) {
        // The base class bind runs for this position before the row is styled.
        super.onBindViewHolder(holder, position);
        VipLevelBean level = levels.get(position);
        //会员等级
        holder.mChooselevelName.setText(level.name);
        //会员等级描述
        holder.mChooselevelInfo.setText(level.campaignDesc);

        // Both branches set the icon, the background and both text colors, because a recycled
        // holder keeps the previous row's style. With selectedPosition 2, only the row at position
        // 2 gets the checked look.
        if (position == selectedPosition) {
            holder.mChooselevelChecked.setVisibility(View.VISIBLE);
            holder.mChooselevelLayout.setBackgroundResource(R.drawable.vip2_checked_border);
            holder.mChooselevelName.setTextColor(holder.mChooselevelName.getResources().getColor(R.color.widgetBrandColor));
            holder.mChooselevelInfo.setTextColor(holder.mChooselevelName.getResources().getColor(R.color.widgetBrandColor));
        } else {
            holder.mChooselevelChecked.setVisibility(View.GONE);
            holder.mChooselevelLayout.setBackgroundResource(R.drawable.vip2_normal_border);
            holder.mChooselevelName.setTextColor(holder.mChooselevelName.getResources().getColor(R.color.widgetTitleColor));
            holder.mChooselevelInfo.setTextColor(holder.mChooselevelInfo.getResources().getColor(R.color.widgetAssistTextColor));
        }
    }

    @Override
    public int getItemCount() {
        // Null counts as empty, so the recycler binds no rows before setLevels.
        if (levels == null) {
            return 0;
        } else {
            return levels.size();
        }
    }

    public void setLevels(ArrayList<VipLevelBean> levels) {
        // Any new list, even a null or empty one, resets the selection to the first row.
        selectedPosition = 0;
        this.levels = levels;
    }

    public ArrayList<VipLevelBean> getLevels() {
        return levels;
    }

    public VipLevelBean getSelectedLevel() {
        // Returns null when no list is set or the index is past the end; for example, an empty
        // list with selectedPosition 0 gives null.
        if (levels != null && selectedPosition < levels.size()) {
            return levels.get(selectedPosition);
        }
        return null;
    }

    public void selectLevelById(long levelId) {
        if (levels == null) {
            return;
        }
        // Linear scan in which the first level with a matching id wins. If none matches, the
        // selection is left as it was and nothing is refreshed.
        for (int i = 0; i < levels.size(); i++) {
            if (levels.get(i).id == levelId) {
                setSelectedPosition(i);
                // Rebinds every row so that both the old and the new selected rows restyle.
                notifyDataSetChanged();
                return;
            }
        }
    }

    public void addLevel(VipLevelBean level) {
        // A null level, or no list yet, is ignored.
        if (level == null || levels == null) {
            return;
        }
        // A level whose id is already present is skipped, so adding the same id twice leaves one
        // entry; a new level goes at the end.
        for (int i = 0; i < levels.size(); i++) {
            if (levels.get(i).id == level.id) {
                return;
            }
        }
        levels.add(level);
    }

    /**
     * Row views filled by VipChooseLevelAdapter$ViewHolder_ViewBinding from the same ids.
     */
    static class ViewHolder extends ItemViewHolder {

        @BindView(R2.id.chooselevel_name)
        TextView mChooselevelName;
        @BindView(R2.id.chooselevel_info)
        TextView mChooselevelInfo;
        @BindView(R2.id.chooselevel_layout)
        LinearLayout mChooselevelLayout;
        @BindView(R2.id.chooselevel_checked)
        ImageView mChooselevelChecked;

        ViewHolder(final View itemView) {
            super(itemView);

        }
    }
}
