package com.sankuai.sjst.api.rota;

import com.google.inject.Provider;
import com.sankuai.erp.component.rota.bean.RotaOverviewTO;
import com.sankuai.merchant.platform.helper.RequestHelper;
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
 * 当前班次概览
 *
 */
@Api(tags = "Web")
@Singleton
@Path("/api/v1/pos/rota/overview/v2")
@Produces(MediaType.APPLICATION_JSON)
public class ApiV1PosRotaOverviewV2Servlet extends BaseServlet {

    /**
     * RotaController
     */
    @Inject
    private Provider<RotaController> rotaController;

    /**
     * 当前班次概览.
     */
    @ApiOperation(value = "当前班次概览", notes = "", response = RotaOverviewTO.class, httpMethod = "POST", consumes = MediaType.APPLICATION_JSON)
    @Override
    public void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException, ServletException {
        // Thrift 接口：结果不包 RestResponse
        sendJsonObject(resp, rotaController.get().overviewV2(RequestHelper.getLong(req, "modifyTime", 0L)));
    }
}
