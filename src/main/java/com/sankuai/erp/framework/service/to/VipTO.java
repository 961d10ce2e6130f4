/*
 * Member details attached to an order. The primitive fields default to 0 or false when unset, so
 * an absent member id cannot be told apart from 0.
 */
package com.sankuai.erp.framework.service.to;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 订单会员信息
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class VipTO implements Serializable {

    private String tradeNo;

    private long vipId;

    private String name;

    private String mobile;

    private String vipNo;

    private int type;

    private boolean vipFromPos;
}
