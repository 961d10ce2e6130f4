/*
 * Renders and handles clicks for top bar items. Only items of type 0 are claimed for this layout,
 * and binding sets the icon. A click on an item of type 0 or 1 opens the item's component through
 * ComponentCenter. Every click is reported to statistics with the page cid and the item's cid and
 * bid.
 */
package com.sankuai.erp.setting.personalcenter;

import android.content.Context;
import android.view.View;

import com.meituan.android.common.statistics.utils.PageCidUtil;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.framework.util.ObjectUtils;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.widget.R;
import com.sankuai.erp.widget.base.BaseViewHolder2;
import com.sankuai.erp.widget.view.topbar.TopBarItemTO;
import com.sankuai.erp.widget.view.topbar.TopBarItemViewDelegate;

public class PersonalTopBarItemHandler extends TopBarItemViewDelegate {

    @Override
    public void onItemClick(View view, TopBarItemTO item) {
        switch (item.getType()) {
            // Types 0 and 1 both open a component; any other type only gets the statistics report
            // below.
            case 0:
            case 1: {
                showComponent(view.getContext(), item);
                break;
            }
            default:
                break;
        }
        // Runs for every click, whatever the item type.
        StatisticsUtil.reportClick(PageCidUtil.getPageCid(view), item.getCid(), item.getBid());
    }

    @Override
    public void onItemLongClick(View view, TopBarItemTO item) {

    }

    @Override
    public int getItemViewType() {
        return R.layout.widget_common_topbar_item_layout;
    }

    @Override
    public boolean isForViewType(TopBarItemTO item, int position) {
        return ObjectUtils.isEqual(item.getType(), 0);
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, TopBarItemTO item, int groupPosition) {
        // A zero or negative resource id leaves the layout's existing image unchanged.
        if (item.getIconResID() > 0) {
            holder.setImageResource2(R.id.iv_topbar_item_icon, item.getIconResID());
        }
    }


    private void showComponent(Context context, final TopBarItemTO item) {
        // No result callback is passed, so the outcome of the component call is not observed.
        ComponentCenter.call(context, CcpData.builder()
                .body(item.getComponentData())
                .componentGroup(item.getComponentGroup())
                .path(item.getComponentPath()).build(), null);
    }
}
