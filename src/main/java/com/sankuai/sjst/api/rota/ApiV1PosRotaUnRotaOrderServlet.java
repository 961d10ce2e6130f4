/*
 * Answers GET requests with every checked-out order that has not yet been closed into a shift. The
 * list comes from RotaController.unRotaOrder and is wrapped in a RestResponse before being written
 * as JSON.
 */
package com.sankuai.sjst.api.rota;

import com.google.inject.Provider;
import com.sankuai.merchant.platform.vo.RestResponse;
import com.sankuai.sjst.platform.api.BaseServlet;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

/**
 * 未交班订单
 *
 */
@Api(tags = "Web")
@Singleton
@Path("/api/v1/pos/rota/unRotaOrder")
@Produces(MediaType.APPLICATION_JSON)
public class ApiV1PosRotaUnRotaOrderServlet extends BaseServlet {

    /**
     * RotaController
     */
    @Inject
    private Provider<RotaController> rotaController;

    /**
     * 未交班订单.
     */
    @ApiOperation(value = "未交班订单", notes = "", response = List.class, httpMethod = "GET", consumes = MediaType.APPLICATION_JSON)
    @Override
    public void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException, ServletException {
        // A new RotaController is taken from the provider on each request. unRotaOrder applies no
        // time cut-off and no cashier filter, so the list covers all open orders in checkout-time
        // order.
        sendJsonObject(resp, RestResponse.ok(rotaController.get().unRotaOrder()));
    }
}
