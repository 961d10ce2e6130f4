// Stand-in for the maker's cloud: sign-in (EPassport account server, a plain stand-in that accepts the
// seeded account), staff, shops and device binding (RxBindCloudService, RxBindPlatformService, PlatService).
package com.sankuai.erp.standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * 登录、员工、门店与设备绑定
 */
final class AccountApi {

    private AccountApi() {
    }

    static void register(CloudServlet servlet) {
        // EPassportApi.login: 账号密码登录，返回 User
        servlet.route("POST", "/api/v1/account/login", call -> {
            JsonObject body = call.body();
            String login = body.has("login") ? body.get("login").getAsString() : call.query("login");
            String password = body.has("password") ? body.get("password").getAsString() : call.query("password");
            String token = call.store.login(login, password);
            if (token == null) {
                throw new CloudServlet.Refused(2002, "账号或密码错误");
            }
            JsonObject staff = call.store.staffOfToken(token);
            return CloudStore.row("bizAcctId", staff.get("bizAccId").getAsInt(), "login", login, "accessToken", token,
                    "partKey", body.has("part_key") ? body.get("part_key").getAsString() : null,
                    "partType", body.has("part_type") ? body.get("part_type").getAsInt() : 0);
        });
        // RxBindCloudService.getStaffTO
        servlet.route("GET", "/api/v1/staffs/current", call -> {
            // StaffTO.poiId 是门店 id 数组
            JsonObject staff = withoutPassword(call.staff().deepCopy());
            JsonArray poiIds = new JsonArray();
            poiIds.add(staff.get("poiId"));
            staff.add("poiId", poiIds);
            return staff;
        });
        // RxBindCloudService.getPois: 当前账号所属租户的门店
        servlet.route("GET", "/api/v2/pois", call -> {
            JsonArray pois = new JsonArray();
            for (JsonObject poi : call.store.list(CloudStore.POIS, "tenantId", call.staff().get("tenantId").getAsInt())) {
                pois.add(CloudStore.row("poiId", poi.get("poiId").getAsInt(), "name", poi.get("name").getAsString(),
                        "address", poi.get("address").getAsString()));
            }
            return pois;
        });
        // RxBindCloudService.bind: 把本机（Sn）绑到门店，返回设备名
        servlet.route("POST", "/api/v1/devices", call -> {
            int poiId = call.intQuery("poiId", 0);
            JsonObject staff = call.staff();
            JsonObject poi = call.store.find(CloudStore.POIS, "poiId", poiId);
            if (poi == null || poi.get("tenantId").getAsInt() != staff.get("tenantId").getAsInt()) {
                throw new CloudServlet.Refused(4001, "门店不存在");
            }
            JsonObject device = device(call);
            return call.store.update(CloudStore.DEVICES, "id", device.get("id").getAsInt(),
                    CloudStore.row("poiId", poiId)).get("name").getAsString();
        });
        // RxBindCloudService.unbind
        servlet.route("DELETE", "/api/v1/devices", call -> call.store.update(CloudStore.DEVICES, "sn", sn(call),
                CloudStore.row("poiId", 0)) != null);
        // RxBindPlatformService.getDeviceId / PlatService.getDeviceId: 本机的设备 id，首次时登记
        servlet.route("GET", "/api/v1/devices/id", call -> device(call).get("id").getAsInt());
        // PlatService.pingAlive: 已登记设备的 id
        servlet.route("PUT", "/api/v1/devices", call -> {
            JsonObject device = call.store.find(CloudStore.DEVICES, "sn", sn(call));
            if (device == null) {
                throw new CloudServlet.Refused(4004, "设备未登记");
            }
            return device.get("id").getAsInt();
        });
        // RxBindPlatformService.multibrandSN: 记下本机的序列号与品牌
        servlet.route("POST", "/api/v2/multibrand/merchant/sn", call -> {
            JsonObject info = call.body();
            String sn = info.has("sn") && !info.get("sn").isJsonNull() ? info.get("sn").getAsString() : null;
            if (sn == null || sn.isEmpty()) {
                throw new CloudServlet.Refused(4000, "缺少设备序列号");
            }
            JsonObject changes = CloudStore.row("brand", info.has("brand") ? info.get("brand") : null,
                    "model", info.has("model") ? info.get("model") : null);
            if (call.store.update(CloudStore.DEVICES, "sn", sn, changes) == null) {
                changes.addProperty("sn", sn);
                changes.addProperty("poiId", 0);
                changes.addProperty("name", "收银机" + (call.store.list(CloudStore.DEVICES, null, null).size() + 1));
                call.store.add(CloudStore.DEVICES, changes);
            }
            return sn;
        });
        // SettleApiService.checkPoiSettled: 当前账号的租户是否已有入驻的门店
        servlet.route("GET", "/api/v2/settle/result", call -> {
            List<JsonObject> pois = call.store.list(CloudStore.POIS, "tenantId", call.staff().get("tenantId").getAsInt());
            return CloudStore.row("success", !pois.isEmpty(), "poi", pois.isEmpty() ? null : pois.get(0).get("poiId").getAsString());
        });
        // BossApiService.getAccountBrand: 账号（按手机号或租户）所属的品牌，没有时为空
        servlet.route("GET", "/api/v3/getBrand", call -> {
            JsonObject staff = call.query("phoneNo") != null ? call.store.find(CloudStore.STAFFS, "phone", call.query("phoneNo"))
                    : call.store.find(CloudStore.STAFFS, "tenantId", call.query("tenantNo"));
            return staff == null || !staff.has("brand") ? null : staff.get("brand").getAsString();
        });
        // BindInfoUploader: 本机的版本信息与当前登录信息，按设备 id 记下
        servlet.route("POST", "/api/v1/device/build-info", call -> deviceInfo(call, "buildInfo"));
        servlet.route("POST", "/api/v1/device/user-info", call -> deviceInfo(call, "userInfo"));
        // BossApiService.getShopInfo: 门店信息
        servlet.route("GET", "/api/poi/v1/info", call -> shopInfo(poi(call)));
        // BossApiService.updateShopInfo: 改门店名称、地址、电话
        servlet.route("PUT", "/api/poi/v1/info", call -> {
            JsonObject poi = poi(call);
            JsonObject vo = call.body().has("poiInfoHdVO") ? call.body().getAsJsonObject("poiInfoHdVO") : new JsonObject();
            JsonObject changes = new JsonObject();
            copy(vo, "pointName", changes, "name");
            copy(vo, "address", changes, "address");
            copy(vo, "phone", changes, "phone");
            return shopInfo(call.store.update(CloudStore.POIS, "poiId", poi.get("poiId").getAsInt(), changes));
        });
    }

    /**
     * 把请求体记在设备（按 deviceId 或 posId）的 key 下
     */
    private static boolean deviceInfo(CloudServlet.Call call, String key) throws CloudServlet.Refused {
        JsonObject info = call.body();
        String deviceId = info.has("deviceId") ? info.get("deviceId").getAsString()
                : info.has("posId") ? info.get("posId").getAsString() : null;
        if (deviceId == null || call.store.find(CloudStore.DEVICES, "id", deviceId) == null) {
            throw new CloudServlet.Refused(4004, "设备未登记");
        }
        call.store.update(CloudStore.DEVICES, "id", deviceId, CloudStore.row(key, info));
        return true;
    }

    /**
     * 请求的 poiId 所指的门店（须属当前账号的租户）
     */
    private static JsonObject poi(CloudServlet.Call call) throws CloudServlet.Refused {
        JsonObject poi = call.store.find(CloudStore.POIS, "poiId", call.intQuery("poiId", 0));
        if (poi == null || poi.get("tenantId").getAsInt() != call.staff().get("tenantId").getAsInt()) {
            throw new CloudServlet.Refused(4001, "门店不存在");
        }
        return poi;
    }

    private static JsonObject shopInfo(JsonObject poi) {
        JsonObject vo = CloudStore.row("poiId", poi.get("poiId").getAsInt(), "pointName", poi.get("name").getAsString(),
                "address", poi.get("address").getAsString(), "phone", poi.has("phone") ? poi.get("phone").getAsString() : "",
                "openStatus", 1);
        JsonObject resp = new JsonObject();
        resp.add("poiInfoHdVO", vo);
        return resp;
    }

    private static void copy(JsonObject from, String fromKey, JsonObject to, String toKey) {
        if (from.has(fromKey) && !from.get(fromKey).isJsonNull()) {
            to.add(toKey, from.get(fromKey));
        }
    }

    /**
     * 请求的 Sn 对应的设备，没有时登记一台（未绑门店）
     */
    private static JsonObject device(CloudServlet.Call call) throws CloudServlet.Refused {
        String sn = sn(call);
        JsonObject device = call.store.find(CloudStore.DEVICES, "sn", sn);
        if (device == null) {
            List<JsonObject> devices = call.store.list(CloudStore.DEVICES, null, null);
            device = call.store.add(CloudStore.DEVICES, CloudStore.row("sn", sn, "poiId", 0,
                    "name", "收银机" + (devices.size() + 1)));
        }
        return device;
    }

    private static String sn(CloudServlet.Call call) throws CloudServlet.Refused {
        String sn = call.sn();
        if (sn == null) {
            throw new CloudServlet.Refused(4000, "缺少设备序列号");
        }
        return sn;
    }

    private static JsonObject withoutPassword(JsonObject staff) {
        staff.remove("password");
        return staff;
    }
}
