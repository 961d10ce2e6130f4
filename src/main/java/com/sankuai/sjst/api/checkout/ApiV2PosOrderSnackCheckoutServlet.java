/*
 * Serves POST on the v2 snack checkout path. A SnackCheckoutTO body goes to
 * SnackSettleBillController.v2, which runs OrderService.checkout for the snack business, and the
 * OrderResultTO it produces is returned inside RestResponse.ok. The v1, v2 and v4 snack servlets
 * share this shape and differ only in path and controller method.
 */
package com.sankuai.sjst.api.checkout;

import com.google.inject.Provider;
import com.sankuai.merchant.platform.helper.RequestHelper;
import com.sankuai.merchant.platform.vo.RestResponse;
import com.sankuai.sjst.ls.to.checkout.OrderResultTO;
import com.sankuai.sjst.ls.to.checkout.SnackCheckoutTO;
import com.sankuai.sjst.platform.api.BaseServlet;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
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
 * 快餐结账
 *
 */
@Api(tags = "Web")
@Singleton
@Path("/api/v2/pos/order/snackCheckout")
@Produces(MediaType.APPLICATION_JSON)
public class ApiV2PosOrderSnackCheckoutServlet extends BaseServlet {

    /**
     * SnackSettleBillController
     */
    @Inject
    private Provider<SnackSettleBillController> snackSettleBillController;

    /**
     * 快餐结账V2.
     */
    @ApiImplicitParams({
            // The body type is named by string, so it must be kept in step with the
            // SnackCheckoutTO class by hand.
            @ApiImplicitParam(value = "", required = true, dataType = "com.sankuai.sjst.ls.to.checkout.SnackCheckoutTO", paramType = "body") })
    @ApiOperation(value = "快餐结账V2", notes = "", response = OrderResultTO.class, httpMethod = "POST", consumes = MediaType.APPLICATION_JSON)
    @Override
    public void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException, ServletException {
        // The body is bound to the same type the v1 and v4 snack servlets read.
        SnackCheckoutTO snackCheckoutTO = RequestHelper.getRequestBody(req, SnackCheckoutTO.class);
        // Unlike v1, which drops the checkout result and answers true, v2 returns
        // OrderService.checkout's OrderResultTO directly.
        sendJsonObject(resp, RestResponse.ok(snackSettleBillController.get().v2(snackCheckoutTO)));
    }
}
