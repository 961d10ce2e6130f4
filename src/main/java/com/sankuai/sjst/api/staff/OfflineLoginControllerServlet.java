/*
 * Handles POST requests for offline login. It parses a JSON LoginTO from the body, passes it to
 * AccountController.offlineLogin, and returns the resulting AccountTO inside a RestResponse.
 */
package com.sankuai.sjst.api.staff;

import com.google.inject.Provider;
import com.sankuai.merchant.platform.helper.RequestHelper;
import com.sankuai.merchant.platform.vo.RestResponse;
import com.sankuai.sjst.api.account.AccountController;
import com.sankuai.sjst.ls.to.account.AccountTO;
import com.sankuai.sjst.ls.to.account.LoginTO;
import com.sankuai.sjst.platform.api.BaseServlet;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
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
 * 离线登录
 *
 */
@Api(tags = "Web")
@Singleton
@Path("/api/v1/pos/user/login")
@Produces(MediaType.APPLICATION_JSON)
public class OfflineLoginControllerServlet extends BaseServlet {

    /**
     * AccountController
     */
    @Inject
    private Provider<AccountController> accountController;

    /**
     * 离线登录.
     */
    @ApiImplicitParams({
            // The body is documented as a JSON LoginTO, which is the type it is parsed into below.
            @ApiImplicitParam(value = "", required = true, dataType = "com.sankuai.sjst.ls.to.account.LoginTO", paramType = "body") })
    @ApiOperation(value = "离线登录", notes = "", response = AccountTO.class, httpMethod = "POST", consumes = MediaType.APPLICATION_JSON)
    @Override
    public void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException, ServletException {
        // Parsed from the JSON body into a LoginTO. The object is passed on to offlineLogin as is,
        // with no checks made here.
        LoginTO loginTO = RequestHelper.getRequestBody(req, LoginTO.class);
        // A new AccountController is taken from the provider for each request, and the login
        // outcome is wrapped in RestResponse.ok.
        sendJsonObject(resp, RestResponse.ok(accountController.get().offlineLogin(loginTO)));
    }
}
