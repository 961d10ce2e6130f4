/*
 * Carries the data shown in a charge-back dialog: the reason, whether an online payment is
 * present, and one PayItem per payment to refund. The outer object is built through Lombok's
 * builder, and each PayItem is filled from a Thrift payment record plus its position in the refund
 * list.
 */
package com.sankuai.erp.component.order.entity.vo;

import com.sankuai.erp.component.order.enums.PayStatus;
import com.sankuai.erp.platform.component.net.base.NoProGuard;
import com.sankuai.erp.platform.util.PriceFormatUtil;
import com.sankuai.sjst.ls.to.order.OrderPayTOThrift;

import java.util.List;

import lombok.Builder;
import lombok.Data;

/**
 * 退单弹窗的数据: 原因与需退款的线上支付
 */
@NoProGuard
@Data
@Builder
public class ChargeBackVO {
    private String reason;
    private boolean hasOnlinePay;
    private List<PayItem> payItemList;

    /**
     * 一笔需退款的线上支付
     */
    @NoProGuard
    @Data
    public static class PayItem {
        /**
         * 在退款列表中的序号
         */
        private int index;
        private String name;
        private String sumStr;
        private int status;
        private String statusDesc;

        /**
         * Copies the name and status straight from pay, formats the paid amount through
         * PriceFormatUtil, and maps the status code to its text through PayStatus; pay must not be
         * null.
         */
        public PayItem(OrderPayTOThrift pay, int index) {
            this.index = index;
            this.name = pay.getPayTypeName();
            this.sumStr = PriceFormatUtil.format(pay.getPayed());
            this.status = pay.getStatus();
            this.statusDesc = PayStatus.getStatusEnum(pay.getStatus()).desc();
        }
    }
}
