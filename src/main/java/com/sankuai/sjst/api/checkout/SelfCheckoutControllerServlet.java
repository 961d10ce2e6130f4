/*
 * Serves POST on the v2 self-checkout path. The body is a SelfOrderMessageTO whose content field
 * holds the order as a JSON string. SelfCheckoutController.v2 turns it into a checkout request and
 * settles the order, and the SelfCheckoutResultTO, holding the order result and a success code, is
 * sent inside RestResponse.ok.
 */
package com.sankuai.sjst.api.checkout;

import com.google.inject.Provider;
import com.sankuai.merchant.platform.helper.RequestHelper;
import com.sankuai.merchant.platform.vo.RestResponse;
import com.sankuai.sjst.ls.to.checkout.SelfCheckoutResultTO;
import com.sankuai.sjst.ls.to.checkout.SelfOrderMessageTO;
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
 * 自助结账
 *
 */
@Api(tags = "Web")
@Singleton
@Path("/api/v2/pos/order/selfCheckout")
@Produces(MediaType.APPLICATION_JSON)
public class SelfCheckoutControllerServlet extends BaseServlet {

    /**
     * SelfCheckoutController
     */
    @Inject
    private Provider<SelfCheckoutController> selfCheckoutController;

    /**
     * 自助结账V2.
     */
    @ApiImplicitParams({
            // The body is a message wrapper, not a CheckoutTO, so the order id, receivable and
            // payment are read out of its content field by the controller.
            @ApiImplicitParam(value = "", required = true, dataType = "com.sankuai.sjst.ls.to.checkout.SelfOrderMessageTO", paramType = "body") })
    @ApiOperation(value = "自助结账V2", notes = "", response = SelfCheckoutResultTO.class, httpMethod = "POST", consumes = MediaType.APPLICATION_JSON)
    @Override
    public void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException, ServletException {
        // A null message, or one with no content, is rejected by the controller with PARAM_ERROR.
        SelfOrderMessageTO message = RequestHelper.getRequestBody(req, SelfOrderMessageTO.class);
        // The result carries its own code besides the RestResponse envelope, and that code is
        // CODE_SUCCESS whenever a result is returned.
        sendJsonObject(resp, RestResponse.ok(selfCheckoutController.get().v2(message)));
    }
}
