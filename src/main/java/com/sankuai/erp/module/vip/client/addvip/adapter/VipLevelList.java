/*
 * Renders a vertical list of VIP levels with one-unit dividers, filling BaseRecyclerView's hooks
 * for adapter, layout manager and decoration. Each row gets a numbered, colored header, the level
 * name, and its upgrade conditions joined by newlines. It also gets member-price, extra-rights,
 * discount and points texts taken from the level's rights and upgradeRights. Every text field is
 * cleared before it is filled, so a recycled row shows no other level's values.
 */
package com.sankuai.erp.module.vip.client.addvip.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.sankuai.erp.module.vip.R;
import com.sankuai.erp.module.vip.http.level.bean.result.VipLevelBean;
import com.sankuai.erp.module.vip.util.ColorDotDrawable;
import com.sankuai.erp.platform.ui.recyclerview.BaseRecyclerAdapter;
import com.sankuai.erp.platform.ui.recyclerview.BaseRecyclerView;
import com.sankuai.erp.platform.ui.recyclerview.RecyclerViewHolder;
import com.sankuai.erp.platform.ui.recyclerview.decoration.DividerDecoration;

public class VipLevelList extends BaseRecyclerView<VipLevelBean> {
    /**
     * All three constructors forward unchanged to BaseRecyclerView, covering creation from code
     * and from layout XML with or without a style attribute.
     */
    public VipLevelList(Context context) {
        super(context);
    }

    public VipLevelList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VipLevelList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected BaseRecyclerAdapter<VipLevelBean> getAdapter() {
        return new BaseRecyclerAdapter<VipLevelBean>(R.layout.v_item_level) {
            @Override
            protected void bindItem(RecyclerViewHolder holder, VipLevelBean data, int position) {
                // Numbering is 1-based: position 0 gets color index 1 and the title "NO.1".
                View view = holder.itemView.findViewById(R.id.vip_level_bg);
                view.setBackgroundColor(ColorDotDrawable.getColor(position + 1));
                holder.setText(R.id.vip_level_title, "NO." + (position + 1));
                holder.setText(R.id.vip_level_name, data.name);
                // The size check guards the last-element read below. An empty or null list leaves
                // the condition text empty.
                holder.setText(R.id.vip_level_condition, "");
                if (data.upgradeConditions != null && data.upgradeConditions.size() > 0) {
                    String upgradeConditions = "";
                    // All but the last description get a trailing newline and the last is appended
                    // bare, so the result has no trailing newline. Descriptions A, B and C become
                    // "A\nB\nC".
                    for (int i = 0; i < data.upgradeConditions.size() - 1; i++) {
                        upgradeConditions += (data.upgradeConditions.get(i).desc + "\n");
                    }
                    upgradeConditions += data.upgradeConditions.get(data.upgradeConditions.size() - 1).desc;
                    holder.setText(R.id.vip_level_condition, upgradeConditions);
                }

                // These four fields are cleared first because each one is set again only under
                // some of the null checks below.
                String extra = "";
                holder.setText(R.id.vip_level_vipprice, "");
                holder.setText(R.id.vip_level_extra, extra);
                holder.setText(R.id.vip_level_discount, "");
                holder.setText(R.id.vip_level_points, "");
                if (data.rights != null) {
                    // The member-price field shows one of two fixed labels, chosen by
                    // openMemberPrice.
                    if (data.rights.openMemberPrice) {
                        holder.setText(R.id.vip_level_vipprice, "开启");
                    } else {
                        holder.setText(R.id.vip_level_vipprice, "未开启");
                    }

                    if (data.rights.texts != null && data.rights.texts.size() > 0) {
                        // This is the same join as for the conditions: every text but the last
                        // ends with a newline.
                        for (int i = 0; i < data.rights.texts.size() - 1; i++) {
                            extra += (data.rights.texts.get(i) + "\n");
                        }
                        extra += data.rights.texts.get(data.rights.texts.size() - 1);
                        holder.setText(R.id.vip_level_extra, extra);

                    }

                    // This check sits inside the rights check, so discount and points stay empty
                    // whenever rights or upgradeRights is null. When upgradeRights is present, a
                    // null discount or costAmtForPoint shows a fixed placeholder instead.
                    if (data.upgradeRights != null) {
                        if (data.upgradeRights.discount != null) {
                            holder.setText(R.id.vip_level_discount, data.upgradeRights.discount.desc);
                        } else {
                            holder.setText(R.id.vip_level_discount, "无");
                        }
                        if (data.upgradeRights.costAmtForPoint != null) {
                            holder.setText(R.id.vip_level_points, data.upgradeRights.costAmtForPoint.desc);
                        } else {
                            holder.setText(R.id.vip_level_points, "无");
                        }
                    }
                }

            }
        };
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Items run top to bottom, with reverseLayout false.
        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        // Each divider is size 1, colored v_gray_e5 from resources, and uses margin(40, 0) from
        // the builder.
        DividerDecoration dividerDecoration = new DividerDecoration.Builder(getContext())
                .size(1)
                .color(getResources().getColor(R.color.v_gray_e5))
                .margin(40, 0)
                .build();
        return dividerDecoration;
    }
}
