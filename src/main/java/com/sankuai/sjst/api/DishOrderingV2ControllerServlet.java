/*
 * Handles POST requests for dinner dish ordering. The JSON body is read into a CheckoutTO and
 * passed to the ordering method of a DishOrderingV2Controller. The result is wrapped in
 * RestResponse.ok and written back as JSON. The controller is injected as a Guice Provider, so an
 * instance is fetched on each request while the servlet itself stays a singleton.
 */
package com.sankuai.sjst.api;

import com.google.inject.Provider;
import com.sankuai.merchant.platform.helper.RequestHelper;
import com.sankuai.merchant.platform.vo.RestResponse;
import com.sankuai.sjst.ls.to.checkout.CheckoutTO;
import com.sankuai.sjst.ls.to.checkout.OrderResultTO;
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
 * 正餐点菜
 *
 */
@Api(tags = "Web")
@Singleton
@Path("/api/v2/dinner/dish/ordering")
@Produces(MediaType.APPLICATION_JSON)
public class DishOrderingV2ControllerServlet extends BaseServlet {

    /**
     * DishOrderingV2Controller
     */
    @Inject
    private Provider<DishOrderingV2Controller> dishOrderingV2Controller;

    /**
     * 正餐点菜.
     */
    @ApiImplicitParams({
            // The body type is named here as a string for the Swagger docs only; it must be kept
            // in step with the class doPost actually parses the body into.
            @ApiImplicitParam(value = "", required = true, dataType = "com.sankuai.sjst.ls.to.checkout.CheckoutTO", paramType = "body") })
    @ApiOperation(value = "正餐点菜", notes = "", response = OrderResultTO.class, httpMethod = "POST", consumes = MediaType.APPLICATION_JSON)
    @Override
    public void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException, ServletException {
        // getRequestBody turns the JSON body into the transfer object before any controller code
        // runs.
        CheckoutTO checkoutTO = RequestHelper.getRequestBody(req, CheckoutTO.class);
        // Anything the controller throws leaves doPost before sendJsonObject is reached, so only a
        // successful result is wrapped in RestResponse.ok.
        sendJsonObject(resp, RestResponse.ok(dishOrderingV2Controller.get().ordering(checkoutTO)));
    }
}
