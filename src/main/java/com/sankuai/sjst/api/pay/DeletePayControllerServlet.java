/*
 * Handles POST /api/v1/pos/pay/delete. The body becomes a PayUpdateRequestTO,
 * OnlinePayController.delete marks the matching pay cancelled, and the Integer from the order's
 * touch is returned in an ok response.
 */
package com.sankuai.sjst.api.pay;

import com.google.inject.Provider;
import com.sankuai.merchant.platform.helper.RequestHelper;
import com.sankuai.merchant.platform.vo.RestResponse;
import com.sankuai.sjst.ls.to.pay.PayUpdateRequestTO;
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
 * 删除支付
 *
 */
@Api(tags = "Web")
@Singleton
@Path("/api/v1/pos/pay/delete")
@Produces(MediaType.APPLICATION_JSON)
public class DeletePayControllerServlet extends BaseServlet {

    /**
     * OnlinePayController
     */
    @Inject
    private Provider<OnlinePayController> onlinePayController;

    /**
     * 删除支付.
     */
    @ApiImplicitParams({
            // This is Swagger metadata only; the controller, not this annotation, is what requires
            // orderId and tradeNo in the body.
            @ApiImplicitParam(value = "", required = true, dataType = "com.sankuai.sjst.ls.to.pay.PayUpdateRequestTO", paramType = "body") })
    @ApiOperation(value = "删除支付", notes = "", response = Integer.class, httpMethod = "POST", consumes = MediaType.APPLICATION_JSON)
    @Override
    public void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException, ServletException {
        // tradeNo may hold either a trade number or a pay's numeric id, and the controller tries
        // to match it both ways.
        PayUpdateRequestTO payUpdateRequestTO = RequestHelper.getRequestBody(req, PayUpdateRequestTO.class);
        // An unknown or already cancelled pay ends in an exception from delete, so no ok response
        // is written here.
        sendJsonObject(resp, RestResponse.ok(onlinePayController.get().delete(payUpdateRequestTO)));
    }
}
