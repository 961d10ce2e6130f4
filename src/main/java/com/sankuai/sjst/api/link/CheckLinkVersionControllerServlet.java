/*
 * Exposes the linked-version check as a GET servlet. Each request reads the client's version code
 * and source, passes them to a LinkedVersionController obtained from the Provider, and writes the
 * returned Boolean inside RestResponse.ok as JSON.
 */
package com.sankuai.sjst.api.link;

import com.google.inject.Provider;
import com.sankuai.merchant.platform.vo.RestResponse;
import com.sankuai.sjst.platform.api.BaseServlet;
import com.sankuai.sjst.platform.api.RequestUtils;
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
 * 联动版本校验
 *
 */
@Api(tags = "Web")
@Singleton
@Path("/api/v1/linkedVersion/check")
@Produces(MediaType.APPLICATION_JSON)
public class CheckLinkVersionControllerServlet extends BaseServlet {

    /**
     * LinkedVersionController
     */
    @Inject
    private Provider<LinkedVersionController> linkedVersionController;

    /**
     * 联动版本校验.
     */
    @ApiOperation(value = "联动版本校验", notes = "", response = Boolean.class, httpMethod = "GET", consumes = MediaType.APPLICATION_JSON)
    @Override
    public void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException, ServletException {
        // check either returns true or throws, so the body is never false. A null version code
        // throws PARAM_ERROR before any version is compared.
        sendJsonObject(resp, RestResponse.ok(linkedVersionController.get().check(RequestUtils.getVersionCode(req), RequestUtils.getSource(req))));
    }
}
