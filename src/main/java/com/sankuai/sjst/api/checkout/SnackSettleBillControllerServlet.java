/*
 * Exposes snack checkout as a POST endpoint. The JSON body is parsed into a SnackCheckoutTO and
 * passed to the v3 method of a SnackSettleBillController, which is fetched from a Guice provider
 * on each request. The result is wrapped in RestResponse.ok and written back as JSON.
 */
package com.sankuai.sjst.api.checkout;

import com.google.inject.Provider;
import com.sankuai.merchant.platform.helper.RequestHelper;
import com.sankuai.merchant.platform.vo.RestResponse;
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
 * 快餐结单controller
 *
 */
@Api(tags = "Web")
@Singleton
@Path("/api/v3/pos/order/snackCheckout")
@Produces(MediaType.APPLICATION_JSON)
public class SnackSettleBillControllerServlet extends BaseServlet {

    /**
     * 快餐controller
     */
    @Inject
    private Provider<SnackSettleBillController> snackSettleBillController;

    /**
     * 快餐结单.
     */
    @ApiImplicitParams({
            // Swagger metadata only: it documents the body as a SnackCheckoutTO but does not parse
            // or validate it.
            @ApiImplicitParam(value = "", required = true, dataType = "com.sankuai.sjst.ls.to.checkout.SnackCheckoutTO", paramType = "body") })
    @ApiOperation(value = "快餐结账V3，会员下沉", notes = "", response = boolean.class, httpMethod = "POST", consumes = MediaType.APPLICATION_JSON)
    @Override
    public void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException, ServletException {
        SnackCheckoutTO snackCheckoutTO =  RequestHelper.getRequestBody(req, SnackCheckoutTO.class);
        // The controller is resolved through the provider at call time, so this singleton servlet
        // keeps only the provider between requests. An exception from v3 propagates out of doPost
        // because nothing here catches it.
        sendJsonObject(resp, RestResponse.ok(snackSettleBillController.get().v3(snackCheckoutTO)));
    }
}
