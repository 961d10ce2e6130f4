/*
 * Handles POST /api/v1/order/vip/logout. The body is read as a plain JsonObject and given as-is to
 * VipPayController.logout, and its result is returned inside an ok response.
 */
package com.sankuai.sjst.api.pay;

import com.google.gson.JsonObject;
import com.google.inject.Provider;
import com.sankuai.merchant.platform.helper.RequestHelper;
import com.sankuai.merchant.platform.vo.RestResponse;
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
 * 订单退出会员
 *
 */
@Api(tags = "Web")
@Singleton
@Path("/api/v1/order/vip/logout")
@Produces(MediaType.APPLICATION_JSON)
public class ApiV1OrderVipLogoutServlet extends BaseServlet {

    /**
     * VipPayController
     */
    @Inject
    private Provider<VipPayController> vipPayController;

    /**
     * 订单退出会员.
     */
    @ApiImplicitParams({
            // This annotation only documents the API: a required JSON body and an Integer
            // response.
            @ApiImplicitParam(value = "", required = true, dataType = "com.google.gson.JsonObject", paramType = "body") })
    @ApiOperation(value = "订单退出会员", notes = "", response = Integer.class, httpMethod = "POST", consumes = MediaType.APPLICATION_JSON)
    @Override
    public void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException, ServletException {
        // Nothing in the body is validated here, so any required fields are the controller's
        // concern.
        JsonObject form = RequestHelper.getRequestBody(req, JsonObject.class);
        // A controller instance is obtained from the provider per request, and if logout throws,
        // no ok response is written by this method.
        sendJsonObject(resp, RestResponse.ok(vipPayController.get().logout(form)));
    }
}
