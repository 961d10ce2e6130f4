/*
 * Drives the account endpoints of the local server over HTTP and asserts their answers and error
 * codes. An account synced with /account/updateInfo is what the later logins in the same test
 * find.
 */
package com.sankuai.sjst.api.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.sankuai.erp.platform.util.EncryptUtils;
import com.sankuai.sjst.LocalServerTestSupport;

import org.junit.Test;

/**
 * Accounts and staff: sync, login, staff checks and offline login.
 */
public class AccountApiTest extends LocalServerTestSupport {

    @Test
    public void loginChecksThePasswordOfTheSyncedAccount() throws Exception {
        assertTrue(ok(post("/account/updateInfo", "{\"id\":101,\"tenantId\":1,\"poiId\":2,\"login\":\"wang\",\"name\":\"Wang\","
                + "\"password\":\"secret\"}", null)).getAsBoolean());
        // the app sends digests (EncryptUtils): of login and password (bind), or of the password (授权登录, by "account")
        assertEquals(2002, errorCode(post("/account/login", "{\"login\":\"wang\",\"password\":\"secret\"}", null)));
        // A digest of a wrong password, sent under the account key, also gives 2002.
        assertEquals(2002, errorCode(post("/account/login", "{\"account\":\"wang\",\"password\":\""
                + EncryptUtils.encrypt("bad") + "\"}", null)));
        // An unknown login gives 2001 rather than the wrong-password 2002.
        assertEquals(2001, errorCode(post("/account/login", "{\"login\":\"nobody\",\"password\":\"x\"}", null)));
        // The account key succeeds with the digest of the password alone. The answer's bizAcctId
        // is the synced id 101, and it carries no password field.
        JsonObject user = ok(post("/account/login", "{\"account\":\"wang\",\"password\":\""
                + EncryptUtils.encrypt("secret") + "\"}", null)).getAsJsonObject();
        assertEquals(101, user.get("bizAcctId").getAsInt());
        assertFalse(user.has("password"));

        // a sync without password keeps the stored one
        ok(post("/account/updateInfo", "{\"id\":101,\"tenantId\":1,\"poiId\":2,\"login\":\"wang\",\"name\":\"Wang Wu\"}", null));
        // The digest is of "wangsecret", the login followed by the password. So this login passes
        // only if the password from the first sync was kept, while the name has taken its new
        // value.
        assertEquals("Wang Wu", ok(post("/api/v1/pos/user/login", "{\"login\":\"wang\",\"password\":\""
                + EncryptUtils.encrypt("wangsecret") + "\"}"))
                .getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void staffChecksByLoginAndByName() throws Exception {
        // Staff cashier, and Li with id 100, are not added by this class; they must already be in
        // the server's data.
        assertTrue(ok(post("/account/checkStaff", "{\"login\":\"cashier\"}", null)).getAsBoolean());
        assertFalse(ok(post("/account/checkStaff", "{\"login\":\"ghost\"}", null)).getAsBoolean());
        assertEquals(100, ok(get("/api/v1/pos/staff/check?name=Li")).getAsJsonObject().get("id").getAsInt());
        assertEquals(2001, errorCode(get("/api/v1/pos/staff/check?name=Nobody")));
    }

    @Test
    public void offlineLoginRefusesAnAccountOfAnotherShop() throws Exception {
        ok(post("/account/updateInfo", "{\"id\":102,\"tenantId\":1,\"poiId\":9,\"login\":\"other\",\"password\":\"pw\"}", null));
        // The digest of "otherpw" is the login plus the password, so the credentials are right and
        // the 1004 comes from the shop alone.
        assertEquals(1004, errorCode(post("/api/v1/pos/user/login", "{\"login\":\"other\",\"password\":\""
                + EncryptUtils.encrypt("otherpw") + "\"}")));
    }
}
