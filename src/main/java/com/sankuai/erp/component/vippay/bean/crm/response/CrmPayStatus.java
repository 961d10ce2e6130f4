package com.sankuai.erp.component.vippay.bean.crm.response;

import com.sankuai.erp.sdk.annotation.NoProGuard;

import lombok.Builder;
import lombok.Data;

/**
 * 会员支付状态
 */
@Data
@Builder
@NoProGuard
public class CrmPayStatus {
    /**
     * 本次订单的状态
     */
    private int status;
    /**
     * 帐单号
     */
    private long billId;
    /**
     * 错误码
     */
    private int errorCode;
    /**
     * 错误信息
     */
    private String errorMsg;
}
