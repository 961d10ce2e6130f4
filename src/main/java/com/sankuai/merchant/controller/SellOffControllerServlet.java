/*
 * Serves the sell-off resource: GET returns the current list and POST saves a submitted list, both
 * delegating to SellOffController and wrapping its result in RestResponse.ok, so the reply carries
 * code 200.
 */
package com.sankuai.merchant.controller;

import com.google.gson.reflect.TypeToken;
import com.google.inject.Provider;
import com.sankuai.merchant.platform.helper.RequestHelper;
import com.sankuai.merchant.platform.vo.RestResponse;
import com.sankuai.sjst.platform.api.BaseServlet;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.util.List;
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
 * 沽清
 *
 */
@Api(tags = "Web")
@Singleton
@Path("/api/v1/sellingoffs")
@Produces(MediaType.APPLICATION_JSON)
public class SellOffControllerServlet extends BaseServlet {

    /**
     * SellOffController
     */
    @Inject
    private Provider<SellOffController> sellOffController;

    /**
     * 沽清列表.
     */
    @ApiOperation(value = "沽清列表", notes = "", response = List.class, httpMethod = "GET", consumes = MediaType.APPLICATION_JSON)
    @Override
    public void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException, ServletException {
        // The servlet is a singleton, so the controller is looked up through the Provider on each
        // request rather than held; whether that yields a fresh instance depends on its binding.
        sendJsonObject(resp, RestResponse.ok(sellOffController.get().list()));
    }

    /**
     * 保存沽清.
     */
    @ApiOperation(value = "保存沽清", notes = "", response = Boolean.class, httpMethod = "POST", consumes = MediaType.APPLICATION_JSON)
    @Override
    public void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException, ServletException {
        // The body must be a JSON array of objects, and an empty body gives null, which reaches
        // save unchanged. Gson reads untyped JSON numbers as Double, so {"count": 3} arrives as
        // 3.0.
        List<Map<String, Object>> sellingOffs = RequestHelper.getRequestBody(req, new TypeToken<List<Map<String, Object>>>() { }.getType());
        sendJsonObject(resp, RestResponse.ok(sellOffController.get().save(sellingOffs)));
    }
}
