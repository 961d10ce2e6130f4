/*
 * Serves GET /api/v1/pos/config/dish/mandatory. It fetches a DishConfigController from a Guice
 * provider on each request and writes the mandatory-dish settings as JSON, wrapped in
 * RestResponse.ok.
 */
package com.sankuai.sjst.api.config;

import com.google.inject.Provider;
import com.sankuai.merchant.platform.vo.RestResponse;
import com.sankuai.sjst.ls.vo.config.MandatoryDishConfigVO;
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
 * 菜品配置
 *
 */
@Api(tags = "Web")
@Singleton
@Path("/api/v1/pos/config/dish/mandatory")
@Produces(MediaType.APPLICATION_JSON)
public class DishConfigControllerServlet extends BaseServlet {

    /**
     * 必点菜controller
     */
    @Inject
    private Provider<DishConfigController> dishConfigController;

    /**
     * 必点菜配置.
     */
    @ApiOperation(value = "获取开台必点的配置", notes = "", response = MandatoryDishConfigVO.class, httpMethod = "GET", consumes = MediaType.APPLICATION_JSON)
    @Override
    public void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException, ServletException {
        // Nothing is read from req; the tenant and store come from RequestContext inside the
        // controller. Exceptions propagate out of doGet instead of being turned into a response.
        sendJsonObject(resp, RestResponse.ok(dishConfigController.get().getMandatoryDishSetting()));
    }
}
