/*
 * Handles POST requests that queue a receipt print. The receipt type comes from the request path
 * and the print data from a JSON body. Both are passed to RotaController.print, which validates
 * them and hands them to the print service, and the result is returned in a RestResponse.
 */
package com.sankuai.sjst.api.rota;

import com.google.gson.reflect.TypeToken;
import com.google.inject.Provider;
import com.sankuai.merchant.platform.helper.RequestHelper;
import com.sankuai.merchant.platform.vo.RestResponse;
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
 * 打印交班单、日结单：/rota/print/{printType}
 *
 */
@Api(tags = "Web")
@Singleton
@Path("/rota/print/{printType}")
@Produces(MediaType.APPLICATION_JSON)
public class RotaPrintControllerServlet extends BaseServlet {

    /**
     * RotaController
     */
    @Inject
    private Provider<RotaController> rotaController;

    /**
     * 打印交班单.
     */
    @ApiImplicitParams({
            // The body is documented as a RotaPrintInfo but is parsed below as a generic map.
            @ApiImplicitParam(value = "", required = true, dataType = "com.sankuai.erp.component.rota.bean.RotaPrintInfo", paramType = "body") })
    @ApiOperation(value = "打印交班单", notes = "", response = Boolean.class, httpMethod = "POST", consumes = MediaType.APPLICATION_JSON)
    @Override
    public void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException, ServletException {
        // The type is the path info without its leading slash. For example, "/rota" gives "rota".
        // A null path info gives a null type, which print rejects with PARAM_ERROR.
        String printType = req.getPathInfo() == null ? null : req.getPathInfo().substring(1);
        // A generic map keeps every field the client sent, and it is passed unchanged as the print
        // payload.
        Map<String, Object> printInfo = RequestHelper.getRequestBody(req, new TypeToken<Map<String, Object>>() { }.getType());
        sendJsonObject(resp, RestResponse.ok(rotaController.get().print(printType, printInfo)));
    }
}
