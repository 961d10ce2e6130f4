/*
 * Shows each full-reduce level as one read-only line combining its threshold and its reduction,
 * both formatted from fen to yuan.
 */
package com.sankuai.erp.component.bosshd.discount.adapter;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.AppUtils;
import com.sankuai.erp.component.bosshd.discount.bean.FullReduceLevel;
import com.sankuai.erp.framework.util.MoneyUtils;
import com.sankuai.erp.widget.recyclerviewadapter.BaseQuickAdapter;
import com.sankuai.erp.widget.recyclerviewadapter.BaseViewHolder;

public class FullReduceBrowseAdapter extends BaseQuickAdapter<FullReduceLevel, BaseViewHolder> {

    public FullReduceBrowseAdapter() {
        super(R.layout.bosshd_category_discount_value_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, FullReduceLevel item) {
        bindLevel(helper, item);
    }

    protected void bindLevel(BaseViewHolder holder, FullReduceLevel item) {
        // Both amounts are kept in fen and only turned into yuan text here.
        holder.setText(R.id.tv_category_dish_count_value, AppUtils.getFormattedString(R.string.bosshd_add_full_reduce_format, MoneyUtils.formatFenAsYuan(item.threshold), MoneyUtils.formatFenAsYuan(item.value)));
    }

}
