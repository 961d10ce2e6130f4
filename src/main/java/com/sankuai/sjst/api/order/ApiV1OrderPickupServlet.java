package com.sankuai.sjst.api.order;

import com.google.inject.Provider;
import com.sankuai.merchant.platform.helper.RequestHelper;
import com.sankuai.sjst.ls.to.order.PickupResultVO;
import com.sankuai.sjst.platform.api.BaseServlet;
import io.swagger.annotations.Api;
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
 * 取餐
 *
 */
@Api(tags = "Web")
@Singleton
@Path("/api/v1/order/pickup")
@Produces("application/x-thrift")
public class ApiV1OrderPickupServlet extends BaseServlet {

    /**
     * CallForMealController
     */
    @Inject
    private Provider<CallForMealController> callForMealController;

    /**
     * 取餐.
     */
    @ApiOperation(value = "取餐", notes = "", response = PickupResultVO.class, httpMethod = "POST")
    @Override
    public void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException, ServletException {
        // Thrift 接口：结果不包 RestResponse；参数在查询串中
        sendJsonObject(resp, callForMealController.get().pickup(req.getParameter("orderId"),
                (int) RequestHelper.getLong(req, "orderVersion", -1L), Boolean.parseBoolean(req.getParameter("all")),
                RequestHelper.getLong(req, "timeRange", 0L)));
    }
}
