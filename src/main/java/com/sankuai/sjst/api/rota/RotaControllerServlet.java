/*
 * Handles POST requests that reopen closed shifts. It reads a JSON array of rota ids from the body
 * and calls RotaController.recover, which either flags every rota as recovered and unlinks its
 * orders or throws. The outcome is wrapped in a RestResponse and written as JSON.
 */
package com.sankuai.sjst.api.rota;

import com.google.gson.reflect.TypeToken;
import com.google.inject.Provider;
import com.sankuai.merchant.platform.helper.RequestHelper;
import com.sankuai.merchant.platform.vo.RestResponse;
import com.sankuai.sjst.platform.api.BaseServlet;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

/**
 * 恢复班次
 *
 */
@Api(tags = "Web")
@Singleton
@Path("/api/v1/pos/rota/recover")
@Produces(MediaType.APPLICATION_JSON)
public class RotaControllerServlet extends BaseServlet {

    /**
     * RotaController
     */
    @Inject
    private Provider<RotaController> rotaController;

    /**
     * 恢复班次.
     */
    @ApiOperation(value = "恢复班次", notes = "", response = Boolean.class, httpMethod = "POST", consumes = MediaType.APPLICATION_JSON)
    @Override
    public void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException, ServletException {
        // The TypeToken keeps the generic List<Integer> type so the body is parsed as a list of
        // ids rather than an untyped list.
        List<Integer> rotaIds = RequestHelper.getRequestBody(req, new TypeToken<List<Integer>>() { }.getType());
        // recover rejects a null or empty list with PARAM_ERROR, and an id that is not a finished
        // rota with ROTA_NOT_EXIST.
        sendJsonObject(resp, RestResponse.ok(rotaController.get().recover(rotaIds)));
    }
}
