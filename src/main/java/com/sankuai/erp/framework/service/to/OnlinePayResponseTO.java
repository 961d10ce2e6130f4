/*
 * Response base class for the online-pay calls. LsPayResultTO overrides the getters for
 * deletedPayIds and orderPays, so those two stored lists are ignored for that subtype.
 */
package com.sankuai.erp.framework.service.to;

import com.sankuai.sjst.ls.to.order.OrderPayTO;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 线上支付的处理结果：订单版本、被删除的支付id与当前的支付记录
 */
@Data
@NoArgsConstructor
public class OnlinePayResponseTO implements Serializable {

    /**
     * Boxed, so it is null when the response carries no version, unlike the int versions in the
     * request beans.
     */
    private Integer orderVersion;

    private List<Long> deletedPayIds;

    private List<OrderPayTO> orderPays;

    private List<SaveOnlinePayResultTO.OnlinePayResultItemTO> onlinePayItems;
}
