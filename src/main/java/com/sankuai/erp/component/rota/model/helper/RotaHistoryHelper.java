/*
 * Sorts handover history items by end time, newest first, and maps each one to a list view object
 * with formatted time, counts and amounts. buildHistoryViews reorders the caller's list in place
 * before converting it, and buildHistoryView can also be used alone for a single item. Null items
 * sort to the end and are then dropped.
 */
package com.sankuai.erp.component.rota.model.helper;

import android.support.annotation.Nullable;

import com.sankuai.erp.component.rota.bean.CommonVO;
import com.sankuai.erp.component.rota.bean.RotaHistoryItemTO;
import com.sankuai.erp.platform.util.PriceFormatUtil;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.platform.util.DateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 历史交班列表数据助手
 */
public class RotaHistoryHelper {
    /* =================== 按需方法 ==================== */

    /**
     * 构建一个历史交班需要的表现 VO, 按结束时间倒序
     *
     * @param historyItems 原始数据
     * @return 数据实体
     */
    public static List<CommonVO.RotaHistoryListViewVO> buildHistoryViews(List<RotaHistoryItemTO> historyItems) {
        if (CollectionUtils.isEmpty(historyItems)) {
            return Collections.emptyList();
        }

        Collections.sort(historyItems, new Comparator<RotaHistoryItemTO>() {
            @Override
            public int compare(RotaHistoryItemTO lhs, RotaHistoryItemTO rhs) {
                // Null items compare greater than non-null ones, so they sort to the end; two
                // nulls compare equal.
                if (lhs == null
                        || rhs == null) {
                    return lhs == rhs ? 0 : (lhs == null ? 1 : -1);
                }

                // A later end time on rhs sorts rhs first, which gives descending order: end times
                // 100, 300, 200 become 300, 200, 100.
                if ((rhs.getEndTime() - lhs.getEndTime() > 0)) {
                    return 1;
                }

                if (rhs.getEndTime() == lhs.getEndTime()) {
                    return 0;
                }

                return -1;
            }
        });

        CommonVO.RotaHistoryListViewVO tmpItem;

        final List<CommonVO.RotaHistoryListViewVO> result = new ArrayList<>(historyItems.size() + 1);

        for (int i = 0; i < historyItems.size(); i++) {
            // Null items produce null here and are skipped, so the result may be shorter than the
            // input.
            tmpItem = buildHistoryView(historyItems.get(i));

            if (tmpItem != null) {
                result.add(tmpItem);
            }
        }

        return result;
    }

    /**
     * 构造一个历史交班条目需要的表现 VO
     *
     * @param item 原始数据
     * @return 数据实体
     */
    @Nullable
    public static CommonVO.RotaHistoryListViewVO buildHistoryView(RotaHistoryItemTO item) {
        if (item == null) {
            return null;
        }

        CommonVO.RotaHistoryListViewVO result = new CommonVO.RotaHistoryListViewVO();
        result.operatorId = item.getOperateId();
        result.time = DateUtil.format(item.getEndTime(), "yyyy-MM-dd HH:mm:ss");
        result.order = String.valueOf(item.getOrderSum());
        result.amount = PriceFormatUtil.formatPrice(item.getAmountSum());
        result.receivable = PriceFormatUtil.formatPrice(item.getReceivableSum());
        result.payed = PriceFormatUtil.formatPrice(item.getPayedSum());
        // Stored-value figures are shown net of refunds, e.g. payedVip 5000 and refundVip 1000
        // give formatPrice(4000).
        result.payedVip = PriceFormatUtil.formatPrice(item.getPayedVip() - item.getRefundVip());
        result.presentVip = RotaDetailHelper.formatMoney(item.getPresentVip() - item.getRefundPresentVip());
        result.cashier = item.getCashier();
        // operatorId is filled from getOperateId and operator from getOperatorId, which are two
        // different getters.
        result.operator = item.getOperatorId();
        return result;
    }

}
