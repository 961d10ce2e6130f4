/*
 * Request to move dishes and their campaigns from an order to another table. The source is the
 * order id plus its expected version, and the target is a table id plus virtualNum. The int fields
 * read as 0 when never set.
 */
package com.sankuai.erp.framework.service.to;

import com.sankuai.sjst.ls.to.order.OrderCampaignTO;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 转菜：把菜品及其优惠转到目标桌台
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class TransferDishTO implements Serializable {

    private String orderId;

    private int orderVersion;

    private int targetTableId;

    private int targetTableVirtualNum;

    private List<OperationDishItemTO> dishList;

    private List<OrderCampaignTO> campaignList;
}
