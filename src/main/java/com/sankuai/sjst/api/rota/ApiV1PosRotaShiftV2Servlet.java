/*
 * Handles POST requests that close the current shift. It reads a Thrift-encoded shift request from
 * the body and two timestamps from the request parameters. It passes them to
 * RotaController.shiftV2 and writes the returned finish info as JSON.
 */
package com.sankuai.sjst.api.rota;

import com.google.inject.Provider;
import com.sankuai.erp.component.rota.bean.RotaShiftReqThrift;
import com.sankuai.merchant.platform.helper.RequestHelper;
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
 * 交班
 *
 */
@Api(tags = "Web")
@Singleton
@Path("/api/v1/pos/rota/shift/v2")
@Produces(MediaType.APPLICATION_JSON)
public class ApiV1PosRotaShiftV2Servlet extends BaseServlet {

    /**
     * RotaController
     */
    @Inject
    private Provider<RotaController> rotaController;

    /**
     * 交班.
     */
    @ApiImplicitParams({
            // The body is documented as a RotaShiftReqThrift struct and the operation as consuming
            // application/x-thrift, so clients send the Thrift encoding rather than JSON.
            @ApiImplicitParam(value = "", required = true, dataType = "com.sankuai.erp.component.rota.bean.RotaShiftReqThrift", paramType = "body") })
    @ApiOperation(value = "交班", notes = "", response = Map.class, httpMethod = "POST", consumes = "application/x-thrift")
    @Override
    public void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException, ServletException {
        // The struct must be decoded from the body before the parameters are read. createdTime
        // becomes the new rota's start_time. freezeTime becomes both the checkout-time cut-off for
        // the orders closed into it and its end_time. Both parameters are read with 0 passed as
        // the default.
        RotaShiftReqThrift shiftReq = RequestHelper.getThriftBody(req, RotaShiftReqThrift.class);
        // Thrift 接口：结果不包 RestResponse
        sendJsonObject(resp, rotaController.get().shiftV2(RequestHelper.getLong(req, "createdTime", 0L), RequestHelper.getLong(req, "freezeTime", 0L), shiftReq));
    }
}
