/*
 * Serves GET requests for the paged history order list. Four integer filters, a begin and end
 * time, a search text and a page number are read from parameters and passed in one call to
 * OrderThriftController.list; the times default to 0 and pageNo to 1. The intParam helper gives
 * every integer filter the same fallback for a missing parameter.
 */
package com.sankuai.sjst.api.order;

import com.google.inject.Provider;
import com.sankuai.erp.component.order.entity.to.OrderListPagedResp;
import com.sankuai.merchant.platform.helper.RequestHelper;
import com.sankuai.sjst.platform.api.BaseServlet;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * 历史订单列表
 *
 */
@Api(tags = "Web")
@Singleton
@Path("/api/v1/pos/order/listThrift")
@Produces("application/x-thrift")
public class ApiV1PosOrderListThriftServlet extends BaseServlet {

    /**
     * OrderThriftController
     */
    @Inject
    private Provider<OrderThriftController> orderThriftController;

    /**
     * 历史订单列表.
     */
    @ApiOperation(value = "历史订单列表", notes = "", response = OrderListPagedResp.class, httpMethod = "GET")
    @Override
    public void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException, ServletException {
        // Thrift 接口：结果不包 RestResponse
        sendJsonObject(resp, orderThriftController.get().list(intParam(req, "businessType"), intParam(req, "status"),
                intParam(req, "payType"), RequestHelper.getLong(req, "beginTime", 0L), RequestHelper.getLong(req, "endTime", 0L),
                req.getParameter("searchText"), intParam(req, "type"), RequestHelper.getLong(req, "pageNo", 1L)));
    }

    /**
     * 缺少时为 -1（不限）
     */
    private static int intParam(HttpServletRequest req, String name) {
        // The value is kept as a boxed Integer because the helper can return null.
        Integer value = RequestHelper.getInteger(req, name);
        // Unboxing a null Integer directly would throw NullPointerException, so null is mapped to
        // -1 first; a caller who sends -1 explicitly gets the same result as one who omits the
        // parameter.
        return value == null ? -1 : value;
    }
}
