/*
 * Handles POST /api/v1/pos/order/dinnerCheckout. The JSON body is read into a CheckoutTO and
 * passed to the v1 method of DinnerSettleBillController, whose return value is written back inside
 * RestResponse.ok as JSON. The servlet is a singleton and fetches the controller through a
 * Provider on each request.
 */
package com.sankuai.sjst.api.checkout;

import com.google.inject.Provider;
import com.sankuai.merchant.platform.helper.RequestHelper;
import com.sankuai.merchant.platform.vo.RestResponse;
import com.sankuai.sjst.ls.to.checkout.CheckoutTO;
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
 * 正餐结账
 *
 */
@Api(tags = "Web")
@Singleton
@Path("/api/v1/pos/order/dinnerCheckout")
@Produces(MediaType.APPLICATION_JSON)
public class ApiV1PosOrderDinnerCheckoutServlet extends BaseServlet {

    /**
     * DinnerSettleBillController
     */
    @Inject
    private Provider<DinnerSettleBillController> dinnerSettleBillController;

    /**
     * 正餐结账V1.
     */
    @ApiImplicitParams({
            // CheckoutTO is also the body type of the dish ordering servlet, so one client
            // structure serves both ordering and checkout.
            @ApiImplicitParam(value = "", required = true, dataType = "com.sankuai.sjst.ls.to.checkout.CheckoutTO", paramType = "body") })
    @ApiOperation(value = "正餐结账V1", notes = "", response = boolean.class, httpMethod = "POST", consumes = MediaType.APPLICATION_JSON)
    @Override
    public void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException, ServletException {
        // Parsing happens before the controller is fetched, so a body getRequestBody cannot read
        // fails without creating a controller.
        CheckoutTO checkoutTO = RequestHelper.getRequestBody(req, CheckoutTO.class);
        // Only a normal return from v1 reaches sendJsonObject; anything the controller throws
        // passes out of doPost unwrapped.
        sendJsonObject(resp, RestResponse.ok(dinnerSettleBillController.get().v1(checkoutTO)));
    }
}
