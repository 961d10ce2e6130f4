/*
 * Keeps staff accounts in the local store's account table so that cashiers can log in against the
 * local server. updateInfo upserts records with a MERGE keyed on id. login and offlineLogin both
 * run the private verify lookup and then record the current user in the shared LocalServerContext.
 * checkStaff and checkStaffByName only read. The first sync and every online login decide which
 * tenant and store the context belongs to, and offlineLogin enforces that binding.
 */
package com.sankuai.sjst.api.account;

import com.sankuai.sjst.ls.annotation.RequestMapping;
import com.sankuai.sjst.ls.annotation.RequestMethod;
import com.sankuai.sjst.ls.to.account.AccountTO;
import com.sankuai.sjst.ls.to.account.LoginTO;
import com.sankuai.sjst.order.service.OrderService;
import com.sankuai.sjst.platform.common.ExceptionCode;
import com.sankuai.sjst.platform.common.LocalServerContext;
import com.sankuai.sjst.platform.common.LocalServerException;
import com.sankuai.sjst.platform.db.LocalStore;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import javax.inject.Inject;

/**
 * 账号：收银端同步账号信息到本地服务，登录（在线登录绑定门店，离线登录校验门店），查员工
 */
@RequestMapping(path = "/")
public class AccountController {

    /**
     * 账号有效
     */
    private static final int STATUS_VALID = 1;

    /**
     * Shared by all methods; every read and write goes to the account table through it.
     */
    @Inject
    LocalStore store;

    /**
     * 保存账号信息。密码只存收银端登录时发来的两种摘要（EncryptUtils）：password 为密码的摘要（授权登录发来），
     * validation 为账号加密码的摘要（绑定的离线登录发来；收银端同步账号时只带这一个）
     */
    @RequestMapping(method = RequestMethod.POST, name = "更新账号信息", path = "account/updateInfo")
    public Boolean updateInfo(AccountTO account) {
        // An id of 0 is rejected along with a missing login, because id is the MERGE key.
        if (account == null || account.login == null || account.id == 0) {
            throw new LocalServerException(ExceptionCode.PARAM_ERROR, "id, login");
        }
        // The stored digests are read first so that a sync carrying no password does not wipe
        // them.
        Map<String, Object> old = store.queryOne("SELECT password, validation FROM account WHERE id = ?", account.id);
        // A plain password in the request is hashed. Otherwise the stored value is kept, and a new
        // account sent without a password gets null.
        String password = account.password != null ? digest(account.password) : old == null ? null : (String) old.get("password");
        // Precedence is the digest of login followed by password when a plain password is sent,
        // then the validation the caller sent as is, then the stored one. For example, login "a"
        // with password "b" stores digest("ab").
        String validation = account.password != null ? digest(account.login + account.password)
                : account.validation != null ? account.validation : old == null ? null : (String) old.get("validation");
        // Every sync sets status back to valid and stamps modify_time, so an account stored with
        // another status becomes usable again.
        store.update("MERGE INTO account (id, tenant_id, poi_id, login, name, password, validation, status, modify_time) KEY (id) "
                        + "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)", account.id, account.tenantId, account.poiId, account.login,
                account.name, password, validation, STATUS_VALID, System.currentTimeMillis());
        // 主收银首次同步账号时，本地服务归属该账号的门店
        LocalServerContext context = LocalServerContext.getInstance();
        // Once poiId is set, syncs of accounts belonging to other stores leave tenant and store
        // unchanged.
        if (context.getPoiId() == null) {
            context.setTenantId(account.tenantId);
            context.setPoiId(account.poiId);
        }
        return true;
    }

    /**
     * 登录：校验账号密码，本地服务归属账号的门店，当前收银员为该账号
     */
    @RequestMapping(method = RequestMethod.POST, name = "登录", path = "account/login")
    public AccountTO login(LoginTO loginTO) {
        // verify throws on missing fields, an unknown or invalid login, or a digest mismatch, so
        // the context is changed only after a successful check.
        Map<String, Object> account = verify(loginTO);
        LocalServerContext context = LocalServerContext.getInstance();
        // Unlike offlineLogin, this rebinds the server to the account's tenant and store even when
        // it is already bound to another.
        context.setTenantId(OrderService.intOf(account.get("tenant_id")));
        context.setPoiId(OrderService.intOf(account.get("poi_id")));
        context.setUser(new LocalServerContext.User(OrderService.intOf(account.get("id")), (String) account.get("login"),
                (String) account.get("name")));
        return toAccountTO(account);
    }

    /**
     * 离线登录：只认本门店的账号
     */
    @RequestMapping(method = RequestMethod.POST, name = "离线登录", path = "api/v1/pos/user/login")
    public AccountTO offlineLogin(LoginTO loginTO) {
        Map<String, Object> account = verify(loginTO);
        LocalServerContext context = LocalServerContext.getInstance();
        // An unbound server, where poiId is null, accepts any store's account. A bound server
        // rejects accounts of other stores before the user is set.
        if (context.getPoiId() != null && context.getPoiId() != OrderService.intOf(account.get("poi_id"))) {
            throw new LocalServerException(ExceptionCode.POI_CHECK_ERROR);
        }
        context.setUser(new LocalServerContext.User(OrderService.intOf(account.get("id")), (String) account.get("login"),
                (String) account.get("name")));
        return toAccountTO(account);
    }

    /**
     * 登录名是否为有效账号
     */
    @RequestMapping(method = RequestMethod.POST, name = "校验账号", path = "account/checkStaff")
    public Boolean checkStaff(LoginTO loginTO) {
        // Only the login field is read here; the account field that verify also accepts is
        // ignored.
        if (loginTO == null || loginTO.login == null) {
            throw new LocalServerException(ExceptionCode.PARAM_ERROR, "login");
        }
        return store.queryOne("SELECT id FROM account WHERE login = ? AND status = ?", loginTO.login, STATUS_VALID) != null;
    }

    /**
     * 按员工姓名查账号
     */
    @RequestMapping(method = RequestMethod.GET, name = "按姓名查员工", path = "api/v1/pos/staff/check")
    public AccountTO checkStaffByName(String name) {
        if (name == null) {
            throw new LocalServerException(ExceptionCode.PARAM_ERROR, "name");
        }
        // The lookup is by display name, not by login, and it also requires the valid status.
        Map<String, Object> account = store.queryOne("SELECT * FROM account WHERE name = ? AND status = ?", name,
                STATUS_VALID);
        if (account == null) {
            throw new LocalServerException(ExceptionCode.ACCOUNT_NOT_EXIST);
        }
        return toAccountTO(account);
    }

    /**
     * 登录名在 login（绑定登录）或 account（授权登录）中；密码为收银端做的摘要，与所存两种摘要之一相同即通过
     */
    private Map<String, Object> verify(LoginTO loginTO) {
        // login wins over account when both are set. A null loginTO leaves login null, so the
        // check below throws before loginTO.password is read.
        String login = loginTO == null ? null : loginTO.login != null ? loginTO.login : loginTO.account;
        if (login == null || loginTO.password == null) {
            throw new LocalServerException(ExceptionCode.PARAM_ERROR, "login, password");
        }
        Map<String, Object> account = store.queryOne("SELECT * FROM account WHERE login = ? AND status = ?",
                login, STATUS_VALID);
        if (account == null) {
            throw new LocalServerException(ExceptionCode.ACCOUNT_NOT_EXIST);
        }
        // The client sends an already computed digest, which is compared as is against each stored
        // column. A null column never matches, because String.equals returns false for null.
        if (!loginTO.password.equals(account.get("password")) && !loginTO.password.equals(account.get("validation"))) {
            throw new LocalServerException(ExceptionCode.PASSWORD_ERROR);
        }
        return account;
    }

    /**
     * Maps a row of the account table to the response type, with bizAcctId given the same value as
     * id.
     */
    private static AccountTO toAccountTO(Map<String, Object> account) {
        AccountTO to = new AccountTO();
        to.id = OrderService.intOf(account.get("id"));
        to.bizAcctId = to.id;
        to.tenantId = OrderService.intOf(account.get("tenant_id"));
        to.poiId = OrderService.intOf(account.get("poi_id"));
        to.login = (String) account.get("login");
        to.name = (String) account.get("name");
        return to;
    }

    /**
     * 收银端的摘要（EncryptUtils）：MD5，小写十六进制
     */
    private static String digest(String password) {
        try {
            // Taking UTF-8 bytes keeps the digest independent of the platform's default charset.
            byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x keeps the leading zero of each byte, so byte 0x0a becomes "0a" and the
                // result is always 32 lowercase hex characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java SE requires every platform to provide MD5, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
