package com.sankuai.erp.component.vippay.bean.erp.request;

import com.sankuai.erp.sdk.annotation.NoProGuard;

import java.util.List;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 退款请求参数
 **/
@Getter
@Setter
@ToString
@EqualsAndHashCode
@NoProGuard
@Builder(builderClassName = "VipRefundBodyBuilder",builderMethodName = "")
public class VipRefundBody {

    /**
     * Lombok's builder() is turned off, so this method is needed. If tradeNos is never set,
     * it stays null.
     */
    public static VipRefundBodyBuilder builder(){
        return new VipRefundBodyBuilder();
    }

    /**
     * 订单号
     */
    private String orderId;

    /**
     * 会员交易号列表
     */
    private List<String> tradeNos;
}
