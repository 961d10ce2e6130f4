/*
 * Accepts a POST whose body is a SelfOrderMessageTO, deserializes it with
 * RequestHelper.getRequestBody and hands it to AutoOrderingController.autoOrdering, then writes
 * the returned map wrapped in RestResponse.ok. The controller is fetched from its Provider on each
 * call, so the singleton servlet holds no controller instance of its own.
 */
package com.sankuai.sjst.api.order;

import com.google.inject.Provider;
import com.sankuai.merchant.platform.helper.RequestHelper;
import com.sankuai.merchant.platform.vo.RestResponse;
import com.sankuai.sjst.ls.to.checkout.SelfOrderMessageTO;
import com.sankuai.sjst.platform.api.BaseServlet;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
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
 * 接单自动下单
 *
 */
@Api(tags = "Web")
@Singleton
@Path("/api/v1/pos/order/auto/ordering")
@Produces(MediaType.APPLICATION_JSON)
public class ApiV1PosOrderAutoOrderingServlet extends BaseServlet {

    /**
     * AutoOrderingController
     */
    @Inject
    private Provider<AutoOrderingController> autoOrderingController;

    /**
     * 接单自动下单.
     */
    @ApiImplicitParams({
            // The Swagger declaration names the body type by its fully qualified class name as a
            // string, so renaming or moving SelfOrderMessageTO needs this text updated as well.
            @ApiImplicitParam(value = "", required = true, dataType = "com.sankuai.sjst.ls.to.checkout.SelfOrderMessageTO", paramType = "body") })
    @ApiOperation(value = "接单自动下单", notes = "", response = Map.class, httpMethod = "POST", consumes = MediaType.APPLICATION_JSON)
    @Override
    public void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException, ServletException {
        // Nothing is checked here; the controller rejects a null message or a null content with
        // PARAM_ERROR.
        SelfOrderMessageTO message = RequestHelper.getRequestBody(req, SelfOrderMessageTO.class);
        sendJsonObject(resp, RestResponse.ok(autoOrderingController.get().autoOrdering(message)));
    }
}
