/*
 * Wraps a list of per-payment refund results, each with an index and a refund status; helpers sort
 * the list by index, find one by index, and check whether every refund succeeded.
 */
package com.sankuai.erp.component.order.entity.to;

import com.sankuai.paycenter.scancode.param.RefundResultBean;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import lombok.Data;

/**
 * 线上支付退款结果, 每项对应一笔支付(按 index)
 */
@Data
public class RefundResult {
    /**
     * 退款成功
     */
    public static final int REFUND_SUCCESS = 1;

    private List<RefundResultBean> refundResultBean;

    /**
     * Sorts the list in place by ascending index, for example indices 2, 0, 1 become 0, 1, 2; a
     * null list is left as it is.
     */
    public void sortByIndex() {
        if (refundResultBean == null) {
            return;
        }
        Collections.sort(refundResultBean, new Comparator<RefundResultBean>() {
            @Override
            public int compare(RefundResultBean lhs, RefundResultBean rhs) {
                return lhs.getIndex() - rhs.getIndex();
            }
        });
    }

    /**
     * 指定序号的结果, 没有时为null
     */
    public RefundResultBean getResultBean(int index) {
        // Scans linearly and returns the first bean with a matching index, so with duplicates the
        // earliest in list order wins; gives null for a null list or no match.
        if (refundResultBean == null) {
            return null;
        }
        for (RefundResultBean bean : refundResultBean) {
            if (bean.getIndex() == index) {
                return bean;
            }
        }
        return null;
    }

    public boolean isAllSuccess() {
        // A null or empty list returns false, so having no results never counts as all succeeded.
        if (refundResultBean == null || refundResultBean.isEmpty()) {
            return false;
        }
        for (RefundResultBean bean : refundResultBean) {
            if (bean.getRefundStatus() != REFUND_SUCCESS) {
                return false;
            }
        }
        return true;
    }
}
