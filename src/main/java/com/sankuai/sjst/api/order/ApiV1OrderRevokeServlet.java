/*
 * Handles POST requests that revoke an order. It reads the order id, version and reason from
 * request parameters, passes them to OrderOperationController.revoke through a Provider lookup
 * made on each request, and returns the result wrapped in RestResponse.ok as JSON.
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
 * 撤单
 *
 */
@Api(tags = "Web")
@Singleton
@Path("/api/v1/order/revoke")
@Produces(MediaType.APPLICATION_JSON)
public class ApiV1OrderRevokeServlet extends BaseServlet {

    /**
     * OrderOperationController
     */
    @Inject
    private Provider<OrderOperationController> orderOperationController;

    /**
     * 撤单.
     */
    @ApiOperation(value = "撤单", notes = "", response = Integer.class, httpMethod = "POST", consumes = MediaType.APPLICATION_JSON)
    @Override
    public void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException, ServletException {
        // orderVersion falls back to 0 when absent and is read as a long, then cast to int, so a
        // value above the int range keeps only its low 32 bits (4294967301 becomes 5); orderId and
        // reason are passed on as null when missing.
        sendJsonObject(resp, RestResponse.ok(orderOperationController.get().revoke(req.getParameter("orderId"),
                (int) RequestHelper.getLong(req, "orderVersion", 0), req.getParameter("reason"))));
    }
}
