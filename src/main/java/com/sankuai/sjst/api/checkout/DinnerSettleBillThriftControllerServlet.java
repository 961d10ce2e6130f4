/*
 * Serves POST on the v4 dinner checkout path. A CheckoutTO body goes to
 * DinnerSettleBillController.v4, which returns a CheckoutRespThrift holding the checkout result
 * plus a success Status. That object is written out directly, so clients of this path read status
 * from the body itself and not from a RestResponse envelope.
 */
package com.sankuai.sjst.api.checkout;

import com.google.inject.Provider;
import com.sankuai.merchant.platform.helper.RequestHelper;
import com.sankuai.sjst.ls.to.checkout.CheckoutRespThrift;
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
 * 正餐结账（Thrift 结构）
 *
 */
@Api(tags = "Web")
@Singleton
@Path("/api/v4/pos/order/dinnerCheckout")
@Produces(MediaType.APPLICATION_JSON)
public class DinnerSettleBillThriftControllerServlet extends BaseServlet {

    /**
     * DinnerSettleBillController
     */
    @Inject
    private Provider<DinnerSettleBillController> dinnerSettleBillController;

    /**
     * 正餐结账V4.
     */
    @ApiImplicitParams({
            // The declared response is CheckoutRespThrift, which matches the object written
            // without an envelope below.
            @ApiImplicitParam(value = "", required = true, dataType = "com.sankuai.sjst.ls.to.checkout.CheckoutTO", paramType = "body") })
    @ApiOperation(value = "正餐结账V4", notes = "", response = CheckoutRespThrift.class, httpMethod = "POST", consumes = MediaType.APPLICATION_JSON)
    @Override
    public void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException, ServletException {
        // The body type is the one the v2 dinner servlet uses, so both paths accept the same
        // request and differ only in how the response is framed.
        CheckoutTO checkoutTO = RequestHelper.getRequestBody(req, CheckoutTO.class);
        // Thrift 接口：结果不包 RestResponse
        sendJsonObject(resp, dinnerSettleBillController.get().v4(checkoutTO));
    }
}
