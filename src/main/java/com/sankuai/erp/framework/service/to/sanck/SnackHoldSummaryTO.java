/*
 * A summary of one held snack order: id, amount, paid amount, last change time, a selection flag
 * and its dishes.
 */
package com.sankuai.erp.framework.service.to.sanck;

import java.io.Serializable;
import java.util.List;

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

    /**
     * Carried by the copy constructor of SnackHoldSummaryRespThrift but not written or read by its
     * Thrift code, so after a round trip it is false.
     */
    private boolean selected;

    /**
     * 存单中的菜品
     */
    private List<OrderDishSummaryTO> dishList;
}
