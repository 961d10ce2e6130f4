package com.sankuai.sjst.api.order;

import com.google.inject.Provider;
import com.sankuai.erp.component.order.entity.to.OrderDetailTORespThrift;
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
 * 订单详情
 *
 */
@Api(tags = "Web")
@Singleton
@Path("/api/v2/pos/order/detailThrift")
@Produces("application/x-thrift")
public class ApiV2PosOrderDetailThriftServlet extends BaseServlet {

    /**
     * OrderThriftController
     */
    @Inject
    private Provider<OrderThriftController> orderThriftController;

    /**
     * 订单详情.
     */
    @ApiOperation(value = "订单详情", notes = "", response = OrderDetailTORespThrift.class, httpMethod = "GET")
    @Override
    public void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException, ServletException {
        // Thrift 接口：结果不包 RestResponse
        sendJsonObject(resp, orderThriftController.get().detail(req.getParameter("orderId")));
    }
}
