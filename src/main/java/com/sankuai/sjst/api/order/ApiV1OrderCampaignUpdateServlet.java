/*
 * Updates an order's campaign through a POST. The JSON body becomes an UpdateCampaignTO,
 * OrderCampaignController.updateCampaign applies it, and its Integer result goes back inside
 * RestResponse.ok.
 */
package com.sankuai.sjst.api.order;

import com.google.inject.Provider;
import com.sankuai.erp.framework.service.to.UpdateCampaignTO;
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
 * 更新订单优惠
 *
 */
@Api(tags = "Web")
@Singleton
@Path("/api/v1/order/campaign/update")
@Produces(MediaType.APPLICATION_JSON)
public class ApiV1OrderCampaignUpdateServlet extends BaseServlet {

    /**
     * OrderCampaignController
     */
    @Inject
    private Provider<OrderCampaignController> orderCampaignController;

    /**
     * 更新订单优惠.
     */
    @ApiImplicitParams({
            // The Swagger body type names UpdateCampaignTO by its fully qualified name so the
            // generated docs can resolve it. Parsing does not depend on this annotation.
            @ApiImplicitParam(value = "", required = true, dataType = "com.sankuai.erp.framework.service.to.UpdateCampaignTO", paramType = "body") })
    @ApiOperation(value = "更新订单优惠", notes = "", response = Integer.class, httpMethod = "POST", consumes = MediaType.APPLICATION_JSON)
    @Override
    public void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException, ServletException {
        // No null or field check happens here, so what an empty or malformed body does is up to
        // RequestHelper and the controller.
        UpdateCampaignTO updateCampaignTO = RequestHelper.getRequestBody(req, UpdateCampaignTO.class);
        // Unlike the other order servlets, this one delegates to OrderCampaignController rather
        // than OrderOperationController.
        sendJsonObject(resp, RestResponse.ok(orderCampaignController.get().updateCampaign(updateCampaignTO)));
    }
}
