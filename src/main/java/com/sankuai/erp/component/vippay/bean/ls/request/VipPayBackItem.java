/*
 * One entry of VipPayBackForm's list, with a record id, pay type, refund reason and a long trade
 * number.
 */
package com.sankuai.erp.component.vippay.bean.ls.request;

import com.sankuai.erp.sdk.annotation.NoProGuard;

import lombok.Builder;
import lombok.Data;

@NoProGuard
@Data
@Builder
public class VipPayBackItem {
    private long dbId;
    private int payType;
    private String refundReason;
    private long tradeNo;
}
