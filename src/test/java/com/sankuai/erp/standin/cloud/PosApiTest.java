package com.sankuai.erp.standin.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.Test;

/**
 * Self-check config, agreements, and the licence answers that always refuse.
 */
public class PosApiTest extends CloudStandInTestSupport {

    @Test
    public void signedAgreementNoLongerNeedsSigning() throws Exception {
        JsonObject info = ok(get("/api/v1/protocol/needSign?poiId=2&protocolTypes=7", null)).getAsJsonArray()
                .get(0).getAsJsonObject();
        assertTrue(info.get("needSign").getAsBoolean());
        assertTrue(ok(post("/api/v1/protocol/sign?poiId=2&protocolNos=" + info.get("protocolNo").getAsString(), null, null))
                .getAsBoolean());
        assertFalse(ok(get("/api/v1/protocol/needSign?poiId=2&protocolTypes=7", null)).getAsJsonArray()
                .get(0).getAsJsonObject().get("needSign").getAsBoolean());
    }

    @Test
    public void activationRenewalAndAnnualFeeAreRefused() throws Exception {
        JsonObject activate = ok(post("/bossapi/api/v1/activateCode/activate?poiId=2", "{\"activateCode\":\"ANY\",\"sign\":\"x\"}", null))
                .getAsJsonObject();
        assertFalse(activate.get("success").getAsBoolean());
        assertFalse(activate.has("bizToken"));
        JsonObject activated = ok(post("/bossapi/api/v1/activateCode/isActivated?poiId=2", "{\"sign\":\"x\"}", null)).getAsJsonObject();
        assertFalse(activated.has("bizToken"));
        JsonObject renew = ok(get("/bossapi/api/v1/business/activate-info?poiId=2&type=1", null)).getAsJsonObject();
        assertFalse(renew.get("isBuyout").getAsBoolean());
        assertEquals(0, renew.get("remainDays").getAsInt());
        JsonObject annualFee = ok(get("/bossapi/api/remain/v1", null)).getAsJsonObject();
        assertEquals(1, annualFee.getAsJsonArray("cashierPopUpInformation").size());
        String page = annualFee.getAsJsonArray("cashierPopUpInformation").get(0).getAsJsonObject().get("popUpsInfo").getAsString();
        assertTrue(fetch(page).contains("年费未缴"));
    }

    @Test
    public void waimaiActivationTipStopsAfterNoMoreReminders() throws Exception {
        String type = "{\"source\":\"home\",\"type\":1}";
        assertTrue(ok(post("/bossapi/api/v1/activateCode/mtwm/query-pop-window", type, null)).getAsJsonObject()
                .get("popWindow").getAsBoolean());
        ok(post("/bossapi/api/v1/activateCode/mtwm/pop-window-no-more-reminders", type, null));
        assertFalse(ok(post("/bossapi/api/v1/activateCode/mtwm/query-pop-window", type, null)).getAsJsonObject()
                .get("popWindow").getAsBoolean());
    }

    @Test
    public void onlineBusinessTokenSignsInAsTheSameStaff() throws Exception {
        String token = ok(get("/api/v1/thirdparty/token/business/1", login())).getAsJsonObject().get("token").getAsString();
        assertEquals(CloudStore.LOGIN, ok(get("/api/v1/staffs/current", token)).getAsJsonObject().get("bizAcctLogin").getAsString());
        assertTrue(ok(get("/api/diagnosis/childModule", null)).getAsJsonObject().get("networkSpeed").getAsBoolean());
        assertEquals(4000, errorCode(post("/api/diagnosis/result", "{\"poiId\":2}", null)));
    }

    @Test
    public void selfCheckReadsTheServiceConfig() throws Exception {
        JsonObject configs = new com.google.gson.JsonParser().parse(ok(get("/api/v1/allConfigs", null)).getAsString())
                .getAsJsonObject();
        assertTrue(configs.has("login_recover_data"));
        assertTrue(configs.has("printFeedLine"));
    }
}
