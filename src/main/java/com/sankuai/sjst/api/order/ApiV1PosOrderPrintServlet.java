/*
 * Handles POST requests that print an order's checkout slip by passing a cashier number and an
 * order id to OrderQueryController.print and returning its result wrapped in RestResponse.ok.
 */
package com.sankuai.sjst.api.order;

import com.google.inject.Provider;
import com.sankuai.merchant.platform.helper.RequestHelper;
import com.sankuai.merchant.platform.vo.RestResponse;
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
import javax.ws.rs.core.MediaType;

/**
 * 打印结账单
 *
 */
@Api(tags = "Web")
@Singleton
@Path("/api/v1/pos/order/print")
@Produces(MediaType.APPLICATION_JSON)
public class ApiV1PosOrderPrintServlet extends BaseServlet {

    /**
     * OrderQueryController
     */
    @Inject
    private Provider<OrderQueryController> orderQueryController;

    /**
     * 打印结账单.
     */
    @ApiOperation(value = "打印结账单", notes = "", response = Boolean.class, httpMethod = "POST", consumes = MediaType.APPLICATION_JSON)
    @Override
    public void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException, ServletException {
        // cashier defaults to 0 when absent and is narrowed from long to int, so values outside
        // the int range wrap around; orderId is passed on unchecked and may be null.
        sendJsonObject(resp, RestResponse.ok(orderQueryController.get().print((int) RequestHelper.getLong(req, "cashier", 0L), req.getParameter("orderId"))));
    }
}
