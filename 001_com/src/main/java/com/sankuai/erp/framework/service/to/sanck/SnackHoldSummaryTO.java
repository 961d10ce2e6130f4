package com.sankuai.erp.framework.service.to.sanck;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 快餐存单摘要
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class SnackHoldSummaryTO implements Serializable {

    private String orderId;

    private int amount;

    private int payed;

    private long modifyTime;

    private boolean selected;
}
