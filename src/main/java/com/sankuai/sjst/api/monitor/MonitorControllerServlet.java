/*
 * Exposes the liveness probe of MonitorController over HTTP. A GET returns its Boolean inside
 * RestResponse.ok as JSON.
 */
package com.sankuai.sjst.api.monitor;

import com.google.inject.Provider;
import com.sankuai.merchant.platform.vo.RestResponse;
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
import javax.ws.rs.core.MediaType;

/**
 * 存活检测
 *
 */
@Api(tags = "Web")
@Singleton
@Path("/api/monitor/alive")
@Produces(MediaType.APPLICATION_JSON)
public class MonitorControllerServlet extends BaseServlet {

    /**
     * MonitorController
     */
    @Inject
    private Provider<MonitorController> monitorController;

    /**
     * 存活检测.
     */
    @ApiOperation(value = "存活检测", notes = "", response = Boolean.class, httpMethod = "GET", consumes = MediaType.APPLICATION_JSON)
    @Override
    public void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException, ServletException {
        // The controller is looked up through the Provider on each request. The result is true
        // only when SELECT 1 comes back as 1, and an exception from the store propagates out of
        // doGet.
        sendJsonObject(resp, RestResponse.ok(monitorController.get().alive()));
    }
}
