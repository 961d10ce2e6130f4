/*
 * Handles POST /account/updateInfo, which the cashier client uses to push an account record. The
 * JSON body becomes an AccountTO, and AccountController.updateInfo upserts it into the local
 * account table, answering true inside RestResponse.ok.
 */
package com.sankuai.sjst.api.account;

import com.google.inject.Provider;
import com.sankuai.merchant.platform.helper.RequestHelper;
import com.sankuai.merchant.platform.vo.RestResponse;
import com.sankuai.sjst.ls.to.account.AccountTO;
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
 * 更新账号信息
 *
 */
@Api(tags = "Web")
@Singleton
@Path("/account/updateInfo")
@Produces(MediaType.APPLICATION_JSON)
public class AccountUpdateInfoControllerServlet extends BaseServlet {

    /**
     * AccountController
     */
    @Inject
    private Provider<AccountController> accountController;

    /**
     * 更新账号信息.
     */
    @ApiImplicitParams({
            @ApiImplicitParam(value = "", required = true, dataType = "com.sankuai.sjst.ls.to.account.AccountTO", paramType = "body") })
    @ApiOperation(value = "更新账号信息", notes = "", response = Boolean.class, httpMethod = "POST", consumes = MediaType.APPLICATION_JSON)
    @Override
    public void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException, ServletException {
        // id and login are required. A plain password is hashed by the controller, and when it is
        // omitted the stored digests are kept.
        AccountTO accountTO = RequestHelper.getRequestBody(req, AccountTO.class);
        // The first sync also binds an unbound server to the account's tenant and store, so the
        // order in which accounts arrive decides that binding.
        sendJsonObject(resp, RestResponse.ok(accountController.get().updateInfo(accountTO)));
    }
}
