/*
 * Serves POST on the data-fix path. It reads the version request parameter, lets DataFixController
 * recompute received amounts from paid payments, and returns the map of version and fixed count
 * inside RestResponse.ok. The controller is looked up through its Provider on each request.
 */
package com.sankuai.sjst.api.fix;

import com.google.inject.Provider;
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
 * 数据修复
 *
 */
@Api(tags = "Web")
@Singleton
@Path("/api/v1/pos/data/fix")
@Produces(MediaType.APPLICATION_JSON)
public class DataFixControllerServlet extends BaseServlet {

    /**
     * DataFixController
     */
    @Inject
    private Provider<DataFixController> dataFixController;

    /**
     * 数据修复.
     */
    @ApiOperation(value = "数据修复", notes = "", response = Map.class, httpMethod = "POST", consumes = MediaType.APPLICATION_JSON)
    @Override
    public void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException, ServletException {
        // version comes from getParameter, which yields null when the parameter is absent, and
        // that null is then echoed in the result map. No request body is read, even though the
        // operation declares a JSON content type.
        sendJsonObject(resp, RestResponse.ok(dataFixController.get().fix(req.getParameter("version"))));
    }
}
