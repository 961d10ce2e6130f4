/*
 * Maps GET requests for operation logs to OperationLogController.query. It turns query-string
 * parameters into its arguments and wraps the returned page map in RestResponse.ok.
 */
package com.sankuai.sjst.api.log;

import com.google.inject.Provider;
import com.sankuai.merchant.platform.helper.RequestHelper;
import com.sankuai.merchant.platform.vo.RestResponse;
import com.sankuai.sjst.platform.api.BaseServlet;
import io.swagger.annotations.Api;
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
 * 查询操作日志
 *
 */
@Api(tags = "Web")
@Singleton
@Path("/api/v1/pos/operation/logs")
@Produces(MediaType.APPLICATION_JSON)
public class OperationLogQueryControllerServlet extends BaseServlet {

    /**
     * OperationLogController
     */
    @Inject
    private Provider<OperationLogController> operationLogController;

    /**
     * 查询操作日志.
     */
    @ApiOperation(value = "查询操作日志", notes = "", response = Map.class, httpMethod = "GET", consumes = MediaType.APPLICATION_JSON)
    @Override
    public void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException, ServletException {
        // A missing startTime or endTime widens the range to 0 through Long.MAX_VALUE. A missing
        // pageNo or pageSize passes 0, which query turns into page 1 or size 20. Both page values
        // are narrowed from long to int by cast, and type stays null when absent, meaning all
        // types.
        sendJsonObject(resp, RestResponse.ok(operationLogController.get().query(RequestHelper.getInteger(req, "type"), RequestHelper.getLong(req, "startTime", 0L), RequestHelper.getLong(req, "endTime", Long.MAX_VALUE), (int) RequestHelper.getLong(req, "pageNo", 0L), (int) RequestHelper.getLong(req, "pageSize", 0L))));
    }
}
