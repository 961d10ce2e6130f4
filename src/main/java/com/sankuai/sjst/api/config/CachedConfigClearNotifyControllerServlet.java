/*
 * Maps POST /api/v1/pos/config/cache/clear to the controller's doPost, fetching the controller
 * from a Guice provider on each request.
 */
package com.sankuai.sjst.api.config;

import com.google.inject.Provider;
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
 * CachedConfigClearNotifyControllerServlet
 *
 */
@Api(tags = "Web")
@Singleton
@Path("/api/v1/pos/config/cache/clear")
@Produces(MediaType.APPLICATION_JSON)
public class CachedConfigClearNotifyControllerServlet extends BaseServlet {

    /**
     * CachedConfigClearNotifyController
     */
    @Inject
    private Provider<CachedConfigClearNotifyController> cachedConfigClearNotifyController;

    /**
     * do post.
     */
    @ApiOperation(value = "doPost", notes = "", response = void.class, httpMethod = "POST", consumes = MediaType.APPLICATION_JSON)
    @Deprecated
    @Override
    public void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException, ServletException {
        // The request is not read, and this method writes no body to resp. Exceptions from the
        // controller, including those from the traced clear, propagate out of doPost.
        cachedConfigClearNotifyController.get().doPost();
    }
}
