/*
 * Prepares an order-detail response for display. When the response is successful, it runs init()
 * on the detail. For orders whose isMeituan() is false, it also blanks every dish's attrs and
 * specs, and then returns the same response object.
 */
package com.sankuai.erp.waimai.platform.model;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.bean.waimai.WmDishes;
import com.sankuai.erp.waimai.platform.bean.OrderDetailTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 非美团订单清空菜品的属性与规格
 */
class OrderDetailProcessor {
    static ApiResponse<OrderDetailTO> sanitizeDishes(final ApiResponse<OrderDetailTO> orderDetail) {
        if (orderDetail.isSuccessful()) {
            OrderDetailTO data = orderDetail.getData();
            if (data != null) {
                // 详情接口返回的订单未经 init（列表的在 OrderListAdapter.setOrders 中），展示前在此生成文案
                data.init();
            }
            // The new list holds the same dish objects, so the blanking also changes them in
            // place. A successful response whose detail is null passes through untouched.
            if (data != null && !data.isMeituan()) {
                List<WmDishes> dishes = orderDetail.getData().getDishes();
                List<WmDishes> dishesList = new ArrayList<>();
                for (WmDishes dish : dishes) {
                    dish.setAttrs("");
                    dish.setSpecs("");
                    dishesList.add(dish);
                }
                orderDetail.getData().setDishes(dishesList);
            }
        }
        return orderDetail;
    }
}
