package com.sankuai.erp.standin.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

/**
 * Menu and pay types: the seeded menu is listed by category; a pay type added is listed, one disabled drops out.
 */
public class MenuApiTest extends CloudStandInTestSupport {

    @Test
    public void seededMenuIsListedByCategory() throws Exception {
        JsonArray categories = ok(get("/bossapi/api/dish/v2/spu/getAll", null)).getAsJsonArray();
        assertEquals(2, categories.size());
        JsonObject dish = categories.get(0).getAsJsonObject().getAsJsonArray("dishSpus").get(0).getAsJsonObject();
        assertEquals(categories.get(0).getAsJsonObject().get("id").getAsInt(), dish.get("cateId").getAsInt());
        assertTrue(dish.getAsJsonArray("dishSkus").get(0).getAsJsonObject().get("price").getAsInt() > 0);
    }

    @Test
    public void dishAddedToANewCategoryIsListedThereAndEditedPriceShows() throws Exception {
        int cateId = ok(post("/bossapi/api/dish/thrift/v1/cate?poiId=2", "{\"dishCate\":{\"name\":\"Soups\"}}", null))
                .getAsJsonObject().get("id").getAsInt();
        assertEquals(4009, post("/bossapi/api/dish/thrift/v1/cate?poiId=2", "{\"dishCate\":{\"name\":\"Soups\"}}", null)
                .get("code").getAsInt());
        int dishId = ok(post("/bossapi/api/dish/thrift/v1/spu", "{\"dishSpu\":{\"name\":\"Miso\",\"cateId\":" + cateId
                + ",\"unit\":\"bowl\",\"dishSkus\":[{\"price\":900}]}}", null)).getAsJsonObject().getAsJsonObject("dishSpu")
                .get("id").getAsInt();
        ok(send("PUT", "/bossapi/api/dish/thrift/v1/spu", "{\"dishSpu\":{\"id\":" + dishId + ",\"name\":\"Miso\",\"cateId\":"
                + cateId + ",\"dishSkus\":[{\"price\":1100}]}}", null));
        JsonObject cate = ok(get("/bossapi/api/dish/v2/cate/" + cateId, null)).getAsJsonObject();
        JsonObject dish = cate.getAsJsonArray("dishSpus").get(0).getAsJsonObject();
        assertEquals("Miso", dish.get("name").getAsString());
        assertEquals(1100, dish.getAsJsonArray("dishSkus").get(0).getAsJsonObject().get("price").getAsInt());

        assertEquals(4090, send("PUT", "/bossapi/api/dish/thrift/v1/cate/delete?poiId=2", "{\"id\":" + cateId + "}", null)
                .get("code").getAsInt());
        ok(send("PUT", "/bossapi/api/dish/thrift/v1/spu/delete", "{\"ids\":[" + dishId + "],\"scope\":1}", null));
        ok(send("PUT", "/bossapi/api/dish/thrift/v1/cate/delete?poiId=2", "{\"id\":" + cateId + "}", null));
        assertEquals(4004, get("/bossapi/api/dish/v2/cate/" + cateId, null).get("code").getAsInt());
    }

    @Test
    public void payTypeAddedIsListedAndDisabledOneDropsOut() throws Exception {
        int payTypeId = ok(post("/bossapi/api/config/paytypes/v1?poiId=2", "{\"payTypeName\":\"Voucher\"}", null))
                .getAsJsonObject().get("payTypeId").getAsInt();
        assertTrue(names(get("/bossapi/api/config/paytypes/v1?isAll=0&poiId=2", null)).contains("Voucher"));
        JsonObject duplicate = post("/bossapi/api/config/paytypes/v1?poiId=2", "{\"payTypeName\":\"Voucher\"}", null);
        assertEquals(4009, duplicate.get("code").getAsInt());
        assertEquals("支付方式已存在", duplicate.get("error").getAsString());

        ok(send("PUT", "/bossapi/api/config/paytypes/v1/" + payTypeId + "/status?poiId=2", "{\"paytypeId\":" + payTypeId
                + ",\"status\":0}", null));
        assertFalse(names(get("/bossapi/api/config/paytypes/v1?isAll=0&poiId=2", null)).contains("Voucher"));
        assertTrue(names(get("/bossapi/api/config/paytypes/v1?isAll=1&poiId=2", null)).contains("Voucher"));

        ok(send("PUT", "/bossapi/api/config/paytypes/v1?poiId=2", "{\"payTypeId\":" + payTypeId + ",\"payTypeName\":\"Gift card\","
                + "\"status\":1,\"custom\":1}", null));
        ok(send("PUT", "/bossapi/api/config/paytypes/v1/sort?poiId=2", "{\"payTypeIds\":[" + payTypeId + "]}", null));
        assertTrue(names(get("/bossapi/api/config/paytypes/v1?isAll=0&poiId=2", null)).startsWith("Gift card,"));
    }

    private static String names(JsonObject response) {
        StringBuilder names = new StringBuilder();
        for (JsonElement payType : ok(response).getAsJsonArray()) {
            names.append(payType.getAsJsonObject().get("payTypeName").getAsString()).append(',');
        }
        return names.toString();
    }
}
