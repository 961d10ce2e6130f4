/*
 * One row of the order's discount section, with a label and a stacked list of amount and
 * description pairs. setCampaignInfo puts the group's formatted type name in the label and hands
 * its campaign list to bindCampaigns. bindCampaigns clears the container and rebuilds it on each
 * call, so binding again does not pile up rows. Each remaining campaign gets its own inflated item
 * holding a formatted deduction and a description built from its name and reason.
 */
package com.sankuai.erp.component.order.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.erp.component.order.R;
import com.sankuai.erp.component.order.entity.to.OrderDetailCampaignGroupTOThrift;
import com.sankuai.erp.component.order.entity.to.OrderDetailCampaignSummaryTOThrift;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.platform.util.ObjectUtils;
import com.sankuai.erp.platform.util.PriceFormatUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * order_detail_info_header_campaign_info_item 控件
 * 优惠信息的一项
 */
public class OrderDetailCampaignInfoItem extends LinearLayout {
    private LinearLayout summaryContainer;
    private TextView keyView;

    public OrderDetailCampaignInfoItem(Context context) {
        this(context, null);
    }

    public OrderDetailCampaignInfoItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderDetailCampaignInfoItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.order_detail_info_header_campaign_info_item, this);
        keyView = view.findViewById(R.id.tv_reduce_info_key);
        summaryContainer = view.findViewById(R.id.ll_sum_desc_container);
    }

    public void setKeyText(String text) {
        keyView.setText(text);
    }

    public void setValueText(TextView textView, Spanned text) {
        textView.setText(text);
    }

    public void setDescText(TextView textView, Spanned text) {
        textView.setText(text);
    }

    /**
     * 根据数据填充复杂视图数据
     */
    public void setCampaignInfo(OrderDetailCampaignGroupTOThrift campaignGroupTO) {
        // The group must not be null, since it is dereferenced at once.
        setKeyText(campaignGroupTO.getFormatCampaignTypeName());
        bindCampaigns(campaignGroupTO.getCampaignList());
    }

    private void bindCampaigns(List<OrderDetailCampaignSummaryTOThrift> list) {
        summaryContainer.removeAllViews();

        // A null or empty list still yields one row, from a placeholder worth 0.
        if (CollectionUtils.isEmpty(list)) {
            list = new ArrayList<>(1);
            OrderDetailCampaignSummaryTOThrift defaultCampaign = new OrderDetailCampaignSummaryTOThrift();
            defaultCampaign.setCampaignValue(0);
            list.add(defaultCampaign);
        }

        int index = 0;
        // Zero-valued campaigns are dropped except one at the start; index counts original
        // positions, so values [0, 300, 0] become [0, 300]. The removals happen in the list object
        // it was handed.
        for (Iterator<OrderDetailCampaignSummaryTOThrift> iterator = list
                .iterator(); iterator.hasNext(); index++) {
            OrderDetailCampaignSummaryTOThrift campaign = iterator.next();
            if (campaign.getCampaignValue() == 0 && index > 0) {
                iterator.remove();
                continue;
            }
        }

        final int size = list.size();

        for (int idx = 0; idx < size; idx++) {
            StringBuilder valueBuilder = new StringBuilder();
            StringBuilder descBuilder = new StringBuilder();
            OrderDetailCampaignSummaryTOThrift campaign = list.get(idx);

            valueBuilder.append(PriceFormatUtil.formatDeduction(campaign.getCampaignValue()));

            // A zero amount or an empty name gets a single space as its description instead of the
            // name.
            if (0 == campaign.getCampaignValue() || TextUtils.isEmpty(campaign.getCampaignName())) {
                descBuilder.append(" ");
            } else {
                String campaignReason = campaign.getCampaignReason();
                descBuilder.append(campaign.getCampaignName());

                // The reason is trimmed before the checks, so blank text or the literal "[]" adds
                // no parenthesized part; name A with reason " x " gives "A(x)".
                if (null != campaignReason) {
                    campaignReason = campaignReason.trim();
                }

                if (!TextUtils.isEmpty(campaignReason)
                        && !ObjectUtils.equalsNullSafe(campaignReason, "[]")) {
                    descBuilder.append("(").append(campaignReason).append(")");
                }
            }

            // Passing this view as parent with attachToRoot false gives the item matching layout
            // params without attaching it; it is added to summaryContainer afterwards.
            LinearLayout itemView = (LinearLayout) LayoutInflater.from(getContext()).inflate(
                    R.layout.order_detail_info_header_pay_info_right_item,
                    this,
                    false
            );
            // Both texts below go through Html.fromHtml, so markup or entities in the amount, name
            // or reason are rendered rather than shown literally.
            TextView value = itemView.findViewById(R.id.value_order_detail_order_reduce_info);
            TextView desc = itemView.findViewById(R.id.desc_order_detail_order_reduce_info);
            //noinspection deprecation
            setValueText(value, Html.fromHtml(valueBuilder.toString()));
            //noinspection deprecation
            setDescText(desc, Html.fromHtml(descBuilder.toString()));

            summaryContainer.addView(itemView);
        }
    }
}
