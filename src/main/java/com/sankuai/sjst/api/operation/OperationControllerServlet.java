/*
 * Accepts operation log posts from clients. The JSON body is parsed into a JsonObject and handed
 * to OperationLogController.save, which inserts one operation_log row, and the returned true is
 * wrapped in RestResponse.ok.
 */
package com.sankuai.sjst.api.operation;

import com.google.gson.JsonObject;
import com.google.inject.Provider;
import com.sankuai.merchant.platform.helper.RequestHelper;
import com.sankuai.merchant.platform.vo.RestResponse;
import com.sankuai.sjst.api.log.OperationLogController;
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
 * 保存操作日志
 *
 */
@Api(tags = "Web")
@Singleton
@Path("/log/v1/operation/save")
@Produces(MediaType.APPLICATION_JSON)
public class OperationControllerServlet extends BaseServlet {

    /**
     * OperationLogController
     */
    @Inject
    private Provider<OperationLogController> operationLogController;

    /**
     * 保存操作日志.
     */
    @ApiImplicitParams({
            // Documents the body for Swagger as a raw JsonObject. The fields actually used are
            // whatever save reads from it.
            @ApiImplicitParam(value = "", required = true, dataType = "com.google.gson.JsonObject", paramType = "body") })
    @ApiOperation(value = "保存操作日志", notes = "", response = Boolean.class, httpMethod = "POST", consumes = MediaType.APPLICATION_JSON)
    @Override
    public void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException, ServletException {
        // A body without a type field, or one that parses to null, makes save throw PARAM_ERROR
        // before anything is written.
        JsonObject operation = RequestHelper.getRequestBody(req, JsonObject.class);
        // save either returns true or throws, so callers learn of a failure only through the
        // exception path.
        sendJsonObject(resp, RestResponse.ok(operationLogController.get().save(operation)));
    }
}
