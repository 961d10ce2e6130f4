/*
 * A snack order being put on hold, sent whole: id, version, base info, member, and its dishes,
 * campaigns and payments. orderVersion reads as 0 when unset.
 */
package com.sankuai.erp.framework.service.to.sanck;

import com.sankuai.erp.framework.service.to.OrderBaseTO;
import com.sankuai.erp.framework.service.to.VipTO;
import com.sankuai.sjst.ls.to.order.OrderCampaignTO;
import com.sankuai.sjst.ls.to.order.OrderDishTO;
import com.sankuai.sjst.ls.to.order.OrderPayTO;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 快餐存单
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class SnackHoldOrderTO implements Serializable {

    private String orderId;

    private int orderVersion;

    private OrderBaseTO orderBase;

    private VipTO orderVip;

    private List<OrderDishTO> orderDishes;

    private List<OrderCampaignTO> orderCampaigns;

    private List<OrderPayTO> orderPays;
}
