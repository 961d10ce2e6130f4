/*
 * Handles GET /api/v1/pos/rota/order/count with no parameters and returns
 * RotaController.orderCount inside RestResponse.ok as JSON.
 */
package com.sankuai.sjst.api.rota;

import com.google.inject.Provider;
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
 * 未结账订单数
 *
 */
@Api(tags = "Web")
@Singleton
@Path("/api/v1/pos/rota/order/count")
@Produces(MediaType.APPLICATION_JSON)
public class ApiV1PosRotaOrderCountServlet extends BaseServlet {

    /**
     * RotaController
     */
    @Inject
    private Provider<RotaController> rotaController;

    /**
     * 未结账订单数.
     */
    @ApiOperation(value = "未结账订单数", notes = "", response = Integer.class, httpMethod = "GET", consumes = MediaType.APPLICATION_JSON)
    @Override
    public void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException, ServletException {
        // Unlike the Thrift v2 endpoints in this package, the result is wrapped in RestResponse.
        // The controller comes from the Provider on every request.
        sendJsonObject(resp, RestResponse.ok(rotaController.get().orderCount()));
    }
}
