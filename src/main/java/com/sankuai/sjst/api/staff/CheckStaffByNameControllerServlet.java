/*
 * Handles GET requests that look up a staff member by name through AccountController and returns
 * the AccountTO result inside a RestResponse.
 */
package com.sankuai.sjst.api.staff;

import com.google.inject.Provider;
import com.sankuai.merchant.platform.vo.RestResponse;
import com.sankuai.sjst.api.account.AccountController;
import com.sankuai.sjst.ls.to.account.AccountTO;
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
 * 按姓名查员工
 *
 */
@Api(tags = "Web")
@Singleton
@Path("/api/v1/pos/staff/check")
@Produces(MediaType.APPLICATION_JSON)
public class CheckStaffByNameControllerServlet extends BaseServlet {

    /**
     * AccountController
     */
    @Inject
    private Provider<AccountController> accountController;

    /**
     * 按姓名查员工.
     */
    @ApiOperation(value = "按姓名查员工", notes = "", response = AccountTO.class, httpMethod = "GET", consumes = MediaType.APPLICATION_JSON)
    @Override
    public void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException, ServletException {
        // The name query parameter is passed as read, so a missing parameter arrives as null. A
        // new AccountController is taken from the provider for each request.
        sendJsonObject(resp, RestResponse.ok(accountController.get().checkStaffByName(req.getParameter("name"))));
    }
}
