/*
 * Handles GET /order/recover by reading query parameters. It passes them to
 * OrderRecoverController.recover and wraps the result map in RestResponse.ok.
 */
package com.sankuai.sjst.api.recover;

import com.google.inject.Provider;
import com.sankuai.merchant.platform.helper.RequestHelper;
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
 * 订单数据恢复
 *
 */
@Api(tags = "Web")
@Singleton
@Path("/order/recover")
@Produces(MediaType.APPLICATION_JSON)
public class OrderRecoverControllerServlet extends BaseServlet {

    /**
     * OrderRecoverController
     */
    @Inject
    private Provider<OrderRecoverController> orderRecoverController;

    /**
     * 订单数据恢复.
     */
    @ApiOperation(value = "订单数据恢复", notes = "", response = Map.class, httpMethod = "GET", consumes = MediaType.APPLICATION_JSON)
    @Override
    public void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException, ServletException {
        // Missing offsetOrderId and beginTime default to 0, and endTime defaults to
        // Long.MAX_VALUE, so an empty query starts at the first order with no upper time bound.
        // limit gets no default here; recover maps a null or non-positive value to 20.
        sendJsonObject(resp, RestResponse.ok(orderRecoverController.get().recover(RequestHelper.getLong(req, "offsetOrderId", 0L), RequestHelper.getInteger(req, "limit"), RequestHelper.getLong(req, "beginTime", 0L), RequestHelper.getLong(req, "endTime", Long.MAX_VALUE))));
    }
}
