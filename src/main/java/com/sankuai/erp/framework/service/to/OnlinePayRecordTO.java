/*
 * Request body for the PayApi online- and offline-pay calls. It can be built by the mapper through
 * the no-arg constructor or from an OnlinePayRecord.
 */
package com.sankuai.erp.framework.service.to;

import com.sankuai.erp.framework.business.bean.OnlinePayRecord;
import com.sankuai.erp.framework.business.helper.PayConverter;
import com.sankuai.sjst.ls.to.order.OrderPayTO;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 线上支付记录：订单id、订单版本与支付记录
 */
@Data
@NoArgsConstructor
public class OnlinePayRecordTO implements Serializable {

    private String orderId;

    private int orderVersion;

    /**
     * PayApi's own comment on preOnlinePay says that only the first entry is read, so the order of
     * this list matters there.
     */
    private List<OrderPayTO> orderPays;

    /**
     * The OnlinePayRecord constructor leaves this field null.
     */
    private List<SaveOnlinePayResultTO.OnlinePayResultItemTO> onlinePayItems;

    /**
     * The record must be non-null, since it is dereferenced at once. Its pays go through
     * PayConverter rather than being copied as they are.
     */
    public OnlinePayRecordTO(OnlinePayRecord record) {
        this.orderId = record.getOrderId();
        this.orderVersion = record.getOrderVersion();
        this.orderPays = PayConverter.toPooledOrderPayTOList(record.getPays());
    }
}
