/*
 * Serves the pickup list. A GET reads the business type, order number and paging values from the
 * query string and sends PickupListResultVO from CallForMealController.pickupList through
 * sendJsonObject.
 */
package com.sankuai.sjst.api.order;

import com.google.inject.Provider;
import com.sankuai.merchant.platform.helper.RequestHelper;
import com.sankuai.sjst.ls.to.order.PickupListResultVO;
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
 * 取餐列表
 *
 */
@Api(tags = "Web")
@Singleton
@Path("/api/v1/order/pickup/list")
@Produces("application/x-thrift")
public class ApiV1OrderPickupListServlet extends BaseServlet {

    /**
     * CallForMealController
     */
    @Inject
    private Provider<CallForMealController> callForMealController;

    /**
     * 取餐列表.
     */
    @ApiOperation(value = "取餐列表", notes = "", response = PickupListResultVO.class, httpMethod = "GET")
    @Override
    public void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException, ServletException {
        // Thrift 接口：结果不包 RestResponse；业务类型缺少时为 -1（不限）
        Integer businessType = RequestHelper.getInteger(req, "businessType");
        // The same defaults as the call list apply: page 1 and size 20 when absent, each cast from
        // long to int. orderNo is null when absent and is passed straight to pickupList.
        sendJsonObject(resp, callForMealController.get().pickupList(businessType == null ? -1 : businessType, req.getParameter("orderNo"),
                (int) RequestHelper.getLong(req, "pageNo", 1L), (int) RequestHelper.getLong(req, "pageSize", 20L)));
    }
}
