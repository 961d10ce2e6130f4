// Stand-in for the maker's cloud: the settle-in service's area of a place (bind/net/SettleApiService
// .findLocationByCoordinate, the restaurant info page of a new shop), on the administrative areas of the store.
package com.sankuai.erp.standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * 按经纬度找行政区划：离该点最近的带坐标的区县（AD_AREAS 中有 longitude、latitude 的行），连同其上级，省在前
 */
final class AreaLocationApi {

    private AreaLocationApi() {
    }

    static void register(CloudServlet servlet) {
        servlet.route("GET", "/api/v2/admin/areas/location", call -> {
            double longitude = Double.parseDouble(call.query("longitude"));
            double latitude = Double.parseDouble(call.query("latitude"));
            JsonObject nearest = null;
            double best = Double.MAX_VALUE;
            for (JsonObject area : call.store.list(CloudStore.AD_AREAS, null, null)) {
                if (!area.has("longitude") || !area.has("latitude")) {
                    continue;
                }
                double dx = area.get("longitude").getAsDouble() - longitude;
                double dy = area.get("latitude").getAsDouble() - latitude;
                if (dx * dx + dy * dy < best) {
                    best = dx * dx + dy * dy;
                    nearest = area;
                }
            }
            JsonArray chain = new JsonArray();
            for (JsonObject area = nearest; area != null;
                 area = call.store.find(CloudStore.AD_AREAS, "id", area.get("parentId").getAsInt())) {
                JsonArray upper = new JsonArray();
                upper.add(area);
                upper.addAll(chain);
                chain = upper;
            }
            return chain;
        });
    }
}
