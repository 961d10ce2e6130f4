/*
 * Lombok data holder wrapping the list of order details returned by an order search.
 */
package com.sankuai.erp.businesscenter.response;

import com.sankuai.erp.platform.component.net.base.NoProGuard;
import com.sankuai.erp.waimai.platform.bean.OrderDetailTO;

import java.util.List;

import lombok.Data;

/**
 * <p>
 * 搜索订单Response对象
 * </p>
 */
@NoProGuard
@Data
public class SearchOrdersResponseBody {
    private List<OrderDetailTO> orders;
}
