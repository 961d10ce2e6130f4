/*
 * Takes a Thrift-encoded dinner place-order body and decodes it into DinnerPlaceOrderTOThrift.
 * That object and the isFastHold query flag go to the same DishOrderingV2Controller that the JSON
 * ordering servlet uses, but through its orderingThrift method. The returned object is written out
 * through sendJsonObject. Like the other servlets here, it is a singleton that fetches the
 * controller from a Provider on each request.
 */
package com.sankuai.sjst.api;

import com.google.inject.Provider;
import com.sankuai.merchant.platform.helper.RequestHelper;
import com.sankuai.sjst.ls.to.order.DinnerPlaceOrderTOThrift;
import com.sankuai.sjst.ls.to.order.OrderInfoRespThrift;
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

/**
 * 正餐下单（Thrift 结构）
 *
 */
@Api(tags = "Web")
@Singleton
@Path("/api/v2/dinner/dish/orderingThrift")
@Produces("application/x-thrift")
public class DishOrderingV2ThriftControllerServlet extends BaseServlet {

    /**
     * DishOrderingV2Controller
     */
    @Inject
    private Provider<DishOrderingV2Controller> dishOrderingV2Controller;

    /**
     * 正餐下单.
     */
    @ApiImplicitParams({
            // Unlike the JSON servlets in this package, the body is documented as the Thrift type
            // and consumed as application/x-thrift.
            @ApiImplicitParam(value = "", required = true, dataType = "com.sankuai.sjst.ls.to.order.DinnerPlaceOrderTOThrift", paramType = "body") })
    @ApiOperation(value = "正餐下单", notes = "", response = OrderInfoRespThrift.class, httpMethod = "POST", consumes = "application/x-thrift")
    @Override
    public void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException, ServletException {
        // Decoded with getThriftBody rather than getRequestBody. The isFastHold flag passed below
        // comes from the query string, not the body. Boolean.parseBoolean yields true only for a
        // case-insensitive "true", so a missing value or one such as "1" becomes false.
        DinnerPlaceOrderTOThrift placeOrderTO = RequestHelper.getThriftBody(req, DinnerPlaceOrderTOThrift.class);
        // Thrift 接口：结果不包 RestResponse
        sendJsonObject(resp, dishOrderingV2Controller.get().orderingThrift(placeOrderTO,
                Boolean.parseBoolean(req.getParameter("isFastHold"))));
    }
}
