package com.sankuai.erp.standin.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

/**
 * Sign-in and binding: login with the seeded account, the shop list, binding this device as master.
 */
public class AccountApiTest extends CloudStandInTestSupport {

    @Test
    public void signInAcceptsOnlyTheSeededAccount() throws Exception {
        assertEquals(2002, errorCode(post("/api/v1/account/login", "{\"login\":\"cashier\",\"password\":\"bad\"}", null)));
        String token = login();
        JsonObject staff = ok(get("/api/v1/staffs/current", token)).getAsJsonObject();
        assertEquals(CloudStore.LOGIN, staff.get("bizAcctLogin").getAsString());
        assertFalse(staff.has("password"));
        assertEquals(401, errorCode(get("/api/v1/staffs/current", "no-such-token")));
        // the app's common query parameters carry the token as login_token
        assertEquals(CloudStore.LOGIN, ok(get("/api/v1/staffs/current?login_token=" + token + "&sn=X", null)).getAsJsonObject()
                .get("bizAcctLogin").getAsString());
    }

    @Test
    public void bindingPutsTheDeviceInTheShopAndUnbindReleasesIt() throws Exception {
        String token = login();
        assertTrue(ok(get("/api/v2/settle/result?businessType=1", token)).getAsJsonObject().get("success").getAsBoolean());
        JsonArray pois = ok(get("/api/v2/pois", token)).getAsJsonArray();
        assertEquals(1, pois.size());
        int poiId = pois.get(0).getAsJsonObject().get("poiId").getAsInt();

        int deviceId = ok(get("/api/v1/devices/id", token)).getAsInt();
        String name = ok(post("/api/v1/devices?poiId=" + poiId + "&force=false", null, token)).getAsString();
        assertFalse(name.isEmpty());
        assertEquals(deviceId, ok(send("PUT", "/api/v1/devices", null, token)).getAsInt());
        assertEquals(4001, errorCode(post("/api/v1/devices?poiId=999&force=false", null, token)));

        assertTrue(ok(post("/api/v1/device/build-info", "{\"deviceId\":\"" + deviceId + "\",\"versionCode\":270}", token))
                .getAsBoolean());
        assertEquals(270, store.find(CloudStore.DEVICES, "id", deviceId).getAsJsonObject("buildInfo").get("versionCode").getAsInt());
        assertEquals(4004, errorCode(post("/api/v1/device/user-info", "{\"posId\":\"999999\"}", token)));

        assertTrue(ok(send("DELETE", "/api/v1/devices", null, token)).getAsBoolean());
        // the same device keeps its id when it is bound again
        assertEquals(deviceId, ok(get("/api/v1/devices/id", token)).getAsInt());
    }

    @Test
    public void shopInfoChangedIsReadBackInTheShopList() throws Exception {
        String token = login();
        JsonObject changed = ok(send("PUT", "/bossapi/api/poi/v1/info?poiId=2", "{\"poiInfoHdVO\":{\"poiId\":2,"
                + "\"pointName\":\"New Name\",\"phone\":\"010-1\"}}", token)).getAsJsonObject();
        assertEquals("New Name", changed.getAsJsonObject("poiInfoHdVO").get("pointName").getAsString());
        assertEquals("010-1", ok(get("/bossapi/api/poi/v1/info?poiId=2", token)).getAsJsonObject()
                .getAsJsonObject("poiInfoHdVO").get("phone").getAsString());
        assertEquals("New Name", ok(get("/api/v2/pois", token)).getAsJsonArray().get(0).getAsJsonObject().get("name").getAsString());
        assertEquals(4001, errorCode(get("/bossapi/api/poi/v1/info?poiId=9", token)));
    }
}
