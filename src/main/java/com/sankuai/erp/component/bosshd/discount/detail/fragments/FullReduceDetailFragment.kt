/*
 * Shows full-reduce discount details. setupContent inflates an extra header block holding the
 * self-order status row and a rules row. setupListeners gives the list an adapter with the header
 * and a footer, writes the first rule level into the rules row, and passes the remaining levels to
 * the adapter. Both read promotion and header from the base class.
 */
package com.sankuai.erp.component.bosshd.discount.detail.fragments

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.sankuai.erp.cashier.R
import com.sankuai.erp.component.bosshd.common.util.AppUtils
import com.sankuai.erp.component.bosshd.discount.adapter.FullReduceBrowseAdapter
import com.sankuai.erp.component.bosshd.discount.detail.BaseDiscountDetailFragment
import com.sankuai.erp.component.bosshd.discount.widget.LinearItemLayout
import com.sankuai.erp.framework.util.MoneyUtils
import com.sankuai.erp.sdk.logger.SdkLog

/**
 * 满减折扣详情
 */
class FullReduceDetailFragment : BaseDiscountDetailFragment() {
    /**
     * lateinit: assigned in setupListeners, so any access before that throws.
     */
    private lateinit var mAdapter: FullReduceBrowseAdapter
    /**
     * The rules row only gets its label and is made visible here. Its text comes later from the
     * first rule level.
     */
    override fun setupContent() {
        SdkLog.debug(TAG, "extendHeader")
        val root = header.contentLayout
        // Inflated without a parent, then added to root below with match-parent width and
        // wrap-content height.
        val extendHeaderLayout = View.inflate(header.contentLayout.context, R.layout.bosshd_discount_header_extend_layout, null)
        //设置自点单
        (extendHeaderLayout.findViewById<View>(R.id.lil_extend_item) as LinearItemLayout)
                .setLabel(AppUtils.getString(R.string.bosshd_discount_self_order))
        (extendHeaderLayout.findViewById<View>(R.id.lil_extend_item) as LinearItemLayout).setIsShowArrow(false)
        (extendHeaderLayout.findViewById<View>(R.id.lil_extend_item) as LinearItemLayout)
                .setText(if (isSelfOrderEnable) R.string.bosshd_discount_effect else R.string.bosshd_discount_un_effect)
        //设置满减规则
        (extendHeaderLayout.findViewById<View>(R.id.lil_extend_item_sub) as LinearItemLayout)
                .setLabel(AppUtils.getString(R.string.bosshd_discount_full_reduce_rule))
        (extendHeaderLayout.findViewById<View>(R.id.lil_extend_item_sub) as LinearItemLayout).setIsShowArrow(false)
        (extendHeaderLayout.findViewById<View>(R.id.lil_extend_item_sub) as LinearItemLayout).visibility = View.VISIBLE

        //隐藏多余数据
        (extendHeaderLayout.findViewById<View>(R.id.tv_list_summary) as TextView).visibility = View.GONE
        //隐藏分割线
        (extendHeaderLayout.findViewById<View>(R.id.divider)).visibility = View.GONE

        root.addView(extendHeaderLayout, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT))
    }

    override fun setupListeners() {
        SdkLog.debug(TAG, "initRecycleView")
        //初始化列表
        mAdapter = FullReduceBrowseAdapter()
        // The header view and a freshly inflated footer surround the rule rows shown by the
        // adapter.
        mAdapter.setHeaderView(header.headerView)
        mAdapter.setFooterView(View.inflate(header.contentLayout.context, R.layout.bosshd_discount_detail_footer_layout, null))
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRecyclerView.adapter = mAdapter

        // 规则
        val fullReduceRules = promotion?.orderFullReduceRule?.levels
        // When promotion, its full-reduce rule or its levels are null or empty, the rules row gets
        // no text and the adapter gets no data.
        if (fullReduceRules.isNullOrEmpty()) {
            return
        }
        // The first level is written into the header's rules row as threshold and value, both
        // converted from fen to yuan text.
        val fullReduceRuleLevel = fullReduceRules.get(0)
        //设置满减规则
        (header.headerView.findViewById<View>(R.id.lil_extend_item_sub) as LinearItemLayout).setText(AppUtils.getFormattedString(R.string.bosshd_add_full_reduce_format,
                MoneyUtils.formatFenAsYuan(fullReduceRuleLevel.threshold), MoneyUtils.formatFenAsYuan(fullReduceRuleLevel.value)))
        //其余规则由列表展示
        if (fullReduceRules.size <= 1) {
            // A single level is already shown in the header, so the adapter gets no rows.
            return
        }
        // Levels after the first go to the adapter. With 3 levels, level 1 stays in the header and
        // levels 2 and 3 become list rows.
        mAdapter.setNewData(fullReduceRules.subList(1, fullReduceRules.size))
    }

    //自点单是否可用
    private val isSelfOrderEnable: Boolean
        get() {
            SdkLog.debug(TAG, "isSelfOrderEnable")
            // False when promotion or its channel list is null or empty. Otherwise true only if
            // some channel equals 2.
            if (promotion?.channels.isNullOrEmpty()) {
                return false
            }
            // 2：自助
            return promotion.channels.find { channel -> channel == 2 } != null
        }
}
