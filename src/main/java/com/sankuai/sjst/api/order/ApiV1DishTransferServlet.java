/*
 * Handles dish-transfer POSTs. The JSON body is bound to a TransferDishTO and passed to
 * OrderOperationController.transferDish, whose Integer result is wrapped in RestResponse.ok and
 * written as JSON.
 */
package com.sankuai.sjst.api.order;

import com.google.inject.Provider;
import com.sankuai.erp.framework.service.to.TransferDishTO;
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
 * 转菜
 *
 */
@Api(tags = "Web")
@Singleton
@Path("/api/v1/dish/transfer")
@Produces(MediaType.APPLICATION_JSON)
public class ApiV1DishTransferServlet extends BaseServlet {

    /**
     * OrderOperationController
     */
    @Inject
    private Provider<OrderOperationController> orderOperationController;

    /**
     * 转菜.
     */
    @ApiImplicitParams({
            // Tells Swagger that the body schema comes from TransferDishTO. The annotation
            // documents the endpoint and takes no part in parsing.
            @ApiImplicitParam(value = "", required = true, dataType = "com.sankuai.erp.framework.service.to.TransferDishTO", paramType = "body") })
    @ApiOperation(value = "转菜", notes = "", response = Integer.class, httpMethod = "POST", consumes = MediaType.APPLICATION_JSON)
    @Override
    public void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException, ServletException {
        // Parsing is left entirely to RequestHelper and no field is checked here, so validation
        // rests with the controller.
        TransferDishTO transferTO = RequestHelper.getRequestBody(req, TransferDishTO.class);
        // The controller is obtained through the Provider on each request, rather than held
        // directly by this singleton servlet.
        sendJsonObject(resp, RestResponse.ok(orderOperationController.get().transferDish(transferTO)));
    }
}
