/*
 * Serves GET requests for statistics on unsettled dine-in orders, takes no parameters and returns
 * the result of OrderStatController.unfinished wrapped in RestResponse.ok as JSON.
 */
package com.sankuai.sjst.api.order;

import com.google.inject.Provider;
import com.sankuai.merchant.platform.vo.RestResponse;
import com.sankuai.sjst.platform.api.BaseServlet;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

/**
 * 未结账正餐统计
 *
 */
@Api(tags = "Web")
@Singleton
@Path("/api/v1/pos/order/stat/unfinished")
@Produces(MediaType.APPLICATION_JSON)
public class ApiV1PosOrderStatUnfinishedServlet extends BaseServlet {

    /**
     * OrderStatController
     */
    @Inject
    private Provider<OrderStatController> orderStatController;

    /**
     * 未结账正餐统计.
     */
    @ApiOperation(value = "未结账正餐统计", notes = "", response = Map.class, httpMethod = "GET", consumes = MediaType.APPLICATION_JSON)
    @Override
    public void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException, ServletException {
        // The controller instance comes from the Provider on each request; nothing is read from
        // the request itself.
        sendJsonObject(resp, RestResponse.ok(orderStatController.get().unfinished()));
    }
}
