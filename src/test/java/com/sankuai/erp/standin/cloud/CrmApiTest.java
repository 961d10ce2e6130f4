package com.sankuai.erp.standin.cloud;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

/**
 * Members: a member added is listed, found by mobile and counted; a mobile is a member once.
 */
public class CrmApiTest extends CloudStandInTestSupport {

    @Test
    public void memberAddedIsListedAndFound() throws Exception {
        int before = ok(get("/api/v1/crm/members/counts", null)).getAsJsonObject().get("allMemberCount").getAsInt();
        String member = "{\"name\":\"Zhang\",\"mobile\":\"13800000001\",\"memberLevelId\":" + memberLevelId()
                + ",\"chargeMoney\":5000,\"payIn\":5000}";
        assertEquals("13800000001", ok(post("/open/erp/api/v1/crm/newmembers?chainType=0", member, null)).getAsJsonObject()
                .get("memberNo").getAsString());
        assertEquals(4009, errorCode(post("/open/erp/api/v1/crm/newmembers?chainType=0", member, null)));
        assertEquals(4000, errorCode(post("/open/erp/api/v1/crm/newmembers?chainType=0", "{\"name\":\"Q\",\"mobile\":\"13900000000\","
                + "\"memberLevelId\":-1}", null)));

        JsonArray all = ok(get("/open/erp/api/v2/crm/members?mPageIndex=1&mPageSize=20", null)).getAsJsonArray();
        assertEquals(before + 1, all.size());
        JsonArray found = ok(get("/open/erp/api/v1/crm/members/13800000001", null)).getAsJsonArray();
        assertEquals("Zhang", found.get(0).getAsJsonObject().get("customerName").getAsString());
        assertEquals(5000, found.get(0).getAsJsonObject().get("balance").getAsLong());
        assertEquals(before + 1, ok(get("/api/v1/crm/members/counts", null)).getAsJsonObject().get("allMemberCount").getAsInt());
    }

    @Test
    public void depositOfANewMemberShowsInTheShiftAccount() throws Exception {
        long start = System.currentTimeMillis() - 1;
        ok(post("/open/erp/api/v1/crm/newmembers?chainType=0", "{\"name\":\"Li\",\"mobile\":\"13800000002\",\"memberLevelId\":" + memberLevelId() + ","
                + "\"chargeMoney\":2000,\"payIn\":2000,\"payType\":3}", null));
        JsonObject account = ok(get("/api/v1/crm/bills/assets/dailyaccount?startTime=" + start + "&endTime="
                + (System.currentTimeMillis() + 1), null)).getAsJsonObject();
        assertEquals(1, account.get("newMemberCount").getAsInt());
        assertEquals(2000, account.get("totalDepositAmount").getAsInt());
        assertEquals(3, account.getAsJsonArray("crmPayItemList").get(0).getAsJsonObject().get("payType").getAsInt());
        assertEquals(0, ok(get("/api/v1/crm/bills/assets/dailyaccount?startTime=0&endTime=" + (start - 1000), null))
                .getAsJsonObject().get("newMemberCount").getAsInt());
    }

    @Test
    public void frozenMemberShowsFrozenAndEditedMobileIsFound() throws Exception {
        ok(post("/api/v1/crm/newmembers?chainType=0", "{\"name\":\"Sun\",\"mobile\":\"13800000003\",\"memberLevelId\":"
                + memberLevelId() + "}", null));
        long id = ok(get("/api/v1/crm/members/13800000003", null)).getAsJsonArray().get(0).getAsJsonObject().get("id").getAsLong();
        ok(send("PUT", "/api/v1/crm/members/" + id + "/freeze", null, null));
        assertEquals(CrmApi.FROZEN, ok(get("/api/v1/crm/members/13800000003/base", null)).getAsJsonObject().get("status").getAsInt());
        ok(send("PUT", "/api/v1/crm/members/" + id + "/unfreeze", null, null));
        assertEquals(CrmApi.NORMAL, ok(get("/api/v1/crm/members/13800000003/base", null)).getAsJsonObject().get("status").getAsInt());

        ok(send("PUT", "/api/v1/crm/members/" + id, "{\"customerId\":" + id + ",\"name\":\"Sun Li\",\"mobile\":\"13800000004\"}", null));
        assertEquals("Sun Li", ok(get("/api/v1/crm/members/13800000004", null)).getAsJsonArray().get(0).getAsJsonObject()
                .get("customerName").getAsString());
    }
}
