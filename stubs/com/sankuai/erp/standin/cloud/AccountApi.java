// Stand-in for the maker's cloud: sign-in (EPassport account server, a plain stand-in that accepts the
// seeded account; forgot password by SMS), staff, shops (registering a new one: bind/net SettleApiService,
// BossApiService), device binding (RxBindCloudService, RxBindPlatformService, PlatService), the device
// fingerprint that the main page reports (cashier/component/net/RxFingerPrintService).
package com.sankuai.erp.standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.UUID;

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
        // EPassportApi.sendSmsCodeV2: 给员工账号绑定的手机号发验证码（找回密码）
        servlet.route("POST", "/api/v2/sms/send", call -> {
            String mobile = string(call.body(), "mobile");
            if (mobile == null || call.store.find(CloudStore.STAFFS, "mobile", mobile) == null) {
                throw new CloudServlet.Refused(2003, "手机号未注册");
            }
            call.store.remove(CloudStore.SMS_CODES, "mobile", mobile);
            call.store.add(CloudStore.SMS_CODES, CloudStore.row("mobile", mobile, "code", call.store.configs().get(CloudStore.SMS_CODE)));
            return CloudStore.row("result", 1, "mobile", mobile, "interCode", string(call.body(), "intercode"));
        });
        // EPassportApi.sendSmsCode: 短信登录的验证码
        servlet.route("POST", "/api/v1/sms/send", call -> {
            String mobile = string(call.body(), "mobile");
            if (mobile == null || call.store.find(CloudStore.STAFFS, "mobile", mobile) == null) {
                throw new CloudServlet.Refused(2003, "手机号未注册");
            }
            call.store.remove(CloudStore.SMS_CODES, "mobile", mobile);
            call.store.add(CloudStore.SMS_CODES, CloudStore.row("mobile", mobile, "code", call.store.configs().get(CloudStore.SMS_CODE)));
            return CloudStore.row("result", true, "interval", 60);
        });
        // EPassportApi.mobileLogin: 验证码相符时登录该手机号的员工
        servlet.route("POST", "/api/v1/account/mobile/login", call -> {
            String mobile = string(call.body(), "mobile");
            String code = string(call.body(), "sms_code") != null ? string(call.body(), "sms_code") : string(call.body(), "smsCode");
            JsonObject sent = mobile == null ? null : call.store.find(CloudStore.SMS_CODES, "mobile", mobile);
            if (sent == null || !sent.get("code").getAsString().equals(code)) {
                throw new CloudServlet.Refused(2004, "验证码错误");
            }
            call.store.remove(CloudStore.SMS_CODES, "mobile", mobile);
            JsonObject staff = call.store.find(CloudStore.STAFFS, "mobile", mobile);
            return CloudStore.row("bizAcctId", staff.get("bizAccId").getAsInt(), "login", staff.get("bizAcctLogin").getAsString(),
                    "accessToken", call.store.issueToken(staff.get("bizAccId").getAsInt()),
                    "partType", call.body().has("part_type") ? call.body().get("part_type").getAsInt() : 0);
        });
        // EPassportApi.verifySmsCode: 验证码与发出的相同时给出令牌
        servlet.route("POST", "/api/v1/sms/verify", call -> {
            String mobile = string(call.body(), "mobile");
            JsonObject sent = mobile == null ? null : call.store.find(CloudStore.SMS_CODES, "mobile", mobile);
            if (sent == null || !sent.get("code").getAsString().equals(string(call.body(), "sms_code"))) {
                throw new CloudServlet.Refused(2004, "验证码错误");
            }
            call.store.remove(CloudStore.SMS_CODES, "mobile", mobile);
            String token = UUID.randomUUID().toString();
            call.store.add(CloudStore.SMS_TOKENS, CloudStore.row("token", token, "mobile", mobile));
            return CloudStore.row("result", 1, "mobile", mobile, "token", token);
        });
        // EPassportApi.getAccounts: 验证过的手机号上的账号
        servlet.route("POST", "/api/v1/account/list", call -> {
            String mobile = verifiedMobile(call);
            JsonArray accounts = new JsonArray();
            for (JsonObject staff : call.store.list(CloudStore.STAFFS, "mobile", mobile)) {
                accounts.add(CloudStore.row("part_key", String.valueOf(staff.get("tenantId").getAsInt()),
                        "bizAcctId", staff.get("bizAccId").getAsInt(), "login", staff.get("bizAcctLogin").getAsString(),
                        "name", staff.get("name").getAsString()));
            }
            JsonObject info = new JsonObject();
            info.add("list", accounts);
            return info;
        });
        // EPassportApi.resetPassword: 验证过的手机号上的账号设新密码
        servlet.route("POST", "/api/v1/account/password/reset", call -> {
            String mobile = verifiedMobile(call);
            JsonObject staff = call.store.find(CloudStore.STAFFS, "bizAcctLogin", string(call.body(), "login"));
            String password = string(call.body(), "password");
            if (staff == null || !mobile.equals(string(staff, "mobile"))) {
                throw new CloudServlet.Refused(2005, "账号不存在");
            }
            if (password == null || password.isEmpty()) {
                throw new CloudServlet.Refused(2006, "请输入新密码");
            }
            call.store.update(CloudStore.STAFFS, "id", staff.get("id").getAsInt(), CloudStore.row("password", password));
            call.store.remove(CloudStore.SMS_TOKENS, "mobile", mobile);
            return CloudStore.row("result", 1, "mobile", mobile);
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
        // 注册门店（SettleApiService.registerErp）：在当前账号的租户下加一个门店
        servlet.route("POST", "/api/v2/settle", call -> {
            JsonObject req = call.body();
            String name = string(req, "name");
            if (name == null || name.trim().isEmpty()) {
                throw new CloudServlet.Refused(4000, "请输入门店名称");
            }
            int tenantId = call.staff().get("tenantId").getAsInt();
            JsonObject poi = call.store.add(CloudStore.POIS, CloudStore.row("tenantId", tenantId, "name", name.trim(),
                    "address", string(req, "address"), "adAreaId", req.has("adAreaId") ? req.get("adAreaId") : null,
                    "category", req.has("category") ? req.get("category") : null));
            call.store.update(CloudStore.POIS, "id", poi.get("id").getAsLong(), CloudStore.row("poiId", poi.get("id").getAsInt()));
            return CloudStore.row("poiId", poi.get("id").getAsString(), "tenantNo", String.valueOf(tenantId));
        });
        // 注册门店的营业类型：记在租户最新注册的门店上
        servlet.route("POST", "/api/v1/poi/business", call -> {
            List<JsonObject> pois = call.store.list(CloudStore.POIS, "tenantId", call.staff().get("tenantId").getAsInt());
            JsonObject poi = pois.get(pois.size() - 1);
            JsonArray businesses = new JsonArray();
            businesses.add(call.body().get("businessType").getAsInt());
            call.store.update(CloudStore.POIS, "poiId", poi.get("poiId").getAsInt(), CloudStore.row("businesses", businesses));
            return true;
        });
        // 注册门店时签署最新的各项协议
        servlet.route("POST", "/api/v2/protocols/batchSignNewest", call -> {
            if (call.store.update(CloudStore.POIS, "poiId", call.query("poiId"), CloudStore.row("protocolsSigned", true)) == null) {
                throw new CloudServlet.Refused(4001, "门店不存在");
            }
            return true;
        });
        // 行政区：省、市、区
        servlet.route("GET", "/api/v1/ad/areas/all", call -> {
            JsonObject areas = new JsonObject();
            String[] keys = {"provinces", "cities", "districts"};
            for (int level = 1; level <= keys.length; level++) {
                JsonArray list = new JsonArray();
                for (JsonObject area : call.store.list(CloudStore.AD_AREAS, "level", level)) {
                    list.add(area);
                }
                areas.add(keys[level - 1], list);
            }
            return areas;
        });
        // BossApiService.getAccountBrand: 账号（按手机号或租户）所属的品牌，没有时为空
        servlet.route("GET", "/api/v3/getBrand", call -> {
            JsonObject staff = call.query("phoneNo") != null ? call.store.find(CloudStore.STAFFS, "phone", call.query("phoneNo"))
                    : call.store.find(CloudStore.STAFFS, "tenantId", call.query("tenantNo"));
            return staff == null || !staff.has("brand") ? null : staff.get("brand").getAsString();
        });
        // RxFingerPrintService.report: 记下设备指纹（同一指纹再报时换成新的）
        servlet.route("POST", "/api/v1/fingerprint", call -> {
            JsonObject params = call.body();
            String fingerprint = string(params, "fingerprint");
            if (fingerprint == null || fingerprint.isEmpty()) {
                throw new CloudServlet.Refused(4000, "缺少设备指纹");
            }
            params.addProperty("reportTime", System.currentTimeMillis());
            call.store.remove(CloudStore.FINGERPRINTS, "fingerprint", fingerprint);
            call.store.add(CloudStore.FINGERPRINTS, params);
            return true;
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

    /**
     * 令牌（验证码验证后给出）对应的手机号
     */
    private static String verifiedMobile(CloudServlet.Call call) throws CloudServlet.Refused {
        JsonObject token = call.store.find(CloudStore.SMS_TOKENS, "token", string(call.body(), "token"));
        String mobile = string(call.body(), "mobile");
        if (token == null || (mobile != null && !mobile.equals(token.get("mobile").getAsString()))) {
            throw new CloudServlet.Refused(2007, "验证已失效，请重新获取验证码");
        }
        return token.get("mobile").getAsString();
    }

    private static String string(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : null;
    }
}
