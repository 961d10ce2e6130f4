/*
 * Variant of OrderTOFactory that always passes false as filterFlag, so dish and campaign status
 * filtering is skipped while the removal passes still run.
 */
package com.sankuai.erp.framework.business.order;

import com.sankuai.erp.framework.enums.BusinessTypeEnum;
import com.sankuai.erp.framework.service.to.OrderTO;

/**
 * 快餐订单数据的解析处理逻辑，不过滤订单数据
 *
 */
public class SnackOrderTOFactory extends OrderTOFactory {
    private static final String TAG = "OrderDefaultFactory";

    private BusinessTypeEnum businessType = BusinessTypeEnum.SNACK;

    public SnackOrderTOFactory(OrderTO orderTO) {
        super(orderTO, false);
    }
}
