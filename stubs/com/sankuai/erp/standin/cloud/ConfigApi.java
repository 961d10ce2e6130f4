// Stand-in for local-server paths that the local server's WebModule does not map: the config download
// of the app's self-check and config center (component/configdownload/net/LsConfigApi and
// LsThriftConfigApi): the master POS's pull notice, the push and back-office update notices, the JSON config
// and the Thrift menu and table config, all built from the store (shop, business types and settings, pay types, staff, menu, areas and tables).
package com.sankuai.erp.standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sankuai.sjst.LocalSocketServer;
import com.sankuai.sjst.api.account.AccountController;
import com.sankuai.sjst.config.base.constants.ConfigModuleEnum;
import com.sankuai.sjst.config.base.service.ConfigNodeFacade;
import com.sankuai.sjst.config.user.service.ICachedConfigService;
import com.sankuai.sjst.erp.cashier.thrift.model.base.Config;
import com.sankuai.sjst.erp.cashier.thrift.model.base.ConfigRespThrift;
import com.sankuai.sjst.erp.cashier.thrift.model.base.MenuConfig;
import com.sankuai.sjst.erp.cashier.thrift.model.base.TableConfig;
import com.sankuai.sjst.erp.cashier.thrift.model.menu.PosDishCateV5TO;
import com.sankuai.sjst.erp.cashier.thrift.model.menu.PosDishSkuV5TO;
import com.sankuai.sjst.erp.cashier.thrift.model.menu.PosDishSpuV5TO;
import com.sankuai.sjst.erp.cashier.thrift.model.menu.PosMenuV5TO;
import com.sankuai.sjst.erp.cashier.thrift.model.table.SimpleAreaTablesTO;
import com.sankuai.sjst.ls.to.BooleanRespThrift;
import com.sankuai.sjst.ls.to.Status;
import com.sankuai.sjst.ls.to.account.AccountTO;
import com.sankuai.sjst.platform.common.LocalServerContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 配置下发：主收银通知本地服务从云端拉取配置；JSON 配置（门店营业类型、营业设置、支付方式、员工及其角色的收银端权限、门店信息）；
 * Thrift 配置（菜单、区域与桌台）。版本为本地服务最近一次拉取的时间。
 */
final class ConfigApi {

    private ConfigApi() {
    }

    static void register(CloudServlet servlet) {
        // 通知本地服务从云端拉取配置：记下拉取时间作为各配置的版本
        servlet.route("POST", "/api/v1/pos/config/notice/pull", call -> renew(call, true));
        // 推送消息、管家HD（JSON 或 Thrift 配置）通知本地服务更新配置：改动已在云端（本替身的存储），记下各配置的新版本，
        // 各 POS 加载改动过的配置（菜单、桌台等）；本地服务的配置版本（收银端的 config_ts）仍是拉取时的
        servlet.route("POST", "/api/v1/pos/config/notice/push", call -> renew(call, false));
        servlet.route("POST", "/api/v1/pos/config/notice/hd", call -> renew(call, false));
        servlet.route("POST", "/api/v1/pos/config/tf/notice/hd", call -> {
            renew(call, false);
            BooleanRespThrift resp = new BooleanRespThrift();
            resp.setStatus(new Status(200, "success"));
            resp.setResult(true);
            return resp;
        });
        // JSON 配置：module 为空时全部；按版本同步时也给出全部
        servlet.route("GET", "/api/v1/pos/config/json", ConfigApi::jsonConfig);
        servlet.route("POST", "/api/v1/pos/config/json/sync", ConfigApi::jsonConfig);
        // Thrift 配置：菜单与桌台
        servlet.route("GET", "/api/v1/pos/config/tf", ConfigApi::tfConfig);
        servlet.route("POST", "/api/v1/pos/config/tf/sync", ConfigApi::tfConfig);
    }

    /**
     * 记下各配置的新版本（拉取或通知的时间）；本地服务同样存下拉到的经营设置与拉取的版本（它的版本过滤器据此比对收银端的 config_ts），及门店员工的账号。
     * 替身不在本地服务中运行时只记版本。拉取时各 POS 重新加载经营设置，改动通知时加载全部改动过的配置
     */
    private static Object renew(CloudServlet.Call call, boolean pull) {
        long version = System.currentTimeMillis();
        call.store.putConfig(CloudStore.CONFIG_VERSION, String.valueOf(version));
        if (pull) {
            call.store.putConfig(CloudStore.PULLED_VERSION, String.valueOf(version));
        }
        JsonObject setting = call.store.find(CloudStore.POIS, "poiId", CloudStore.POI_ID).getAsJsonObject("businessSetting")
                .getAsJsonObject("businessSettingHdVO");
        LocalServerContext context = LocalServerContext.getInstance();
        try {
            syncAccounts(call);
            call.local(ConfigNodeFacade.class).save(context.getTenantId(), context.getPoiId(), ConfigModuleEnum.BUSINESS,
                    CloudStore.row("businessConfig", CloudStore.row("businessSettingTO", setting)).toString(), pulledVersion(call));
            call.local(ICachedConfigService.class).clearAll();
            // 各 POS 按模块与版本重新加载，没有模块时加载全部改动过的（MessageEnum.MASTER_CONFIG_CHANGE）
            LocalSocketServer.announce("MASTER_CONFIG_CHANGE", CloudStore.row("module", pull ? "business" : null, "version", version).toString());
        } catch (CloudServlet.Refused notLocal) {
            // 不在本地服务中：只记版本
        }
        return true;
    }

    /**
     * 门店员工的账号给本地服务（授权登录、离线登录由它校验）：本地服务只存密码的摘要
     */
    private static void syncAccounts(CloudServlet.Call call) throws CloudServlet.Refused {
        for (JsonObject staff : call.store.list(CloudStore.STAFFS, null, null)) {
            AccountTO account = new AccountTO();
            account.id = staff.get("bizAccId").getAsInt();
            account.tenantId = staff.get("tenantId").getAsInt();
            account.poiId = staff.get("poiId").getAsInt();
            account.login = staff.get("bizAcctLogin").getAsString();
            account.name = staff.get("name").getAsString();
            account.password = staff.get("password").getAsString();
            call.local(AccountController.class).updateInfo(account);
        }
    }

    private static long version(CloudServlet.Call call) throws CloudServlet.Refused {
        String version = call.store.configs().get(CloudStore.CONFIG_VERSION);
        if (version == null) {
            throw new CloudServlet.Refused(5001, "本地服务尚未拉取配置");
        }
        return Long.parseLong(version);
    }

    /**
     * 本地服务的配置版本：最近一次拉取的时间，没拉取过时为各配置的版本
     */
    private static long pulledVersion(CloudServlet.Call call) {
        Map<String, String> configs = call.store.configs();
        return Long.parseLong(configs.getOrDefault(CloudStore.PULLED_VERSION, configs.get(CloudStore.CONFIG_VERSION)));
    }

    private static Object jsonConfig(CloudServlet.Call call) throws CloudServlet.Refused {
        long version = version(call);
        JsonObject poi = call.store.find(CloudStore.POIS, "poiId", CloudStore.POI_ID);
        JsonArray businesses = new JsonArray();
        for (JsonElement type : poi.getAsJsonArray("businesses")) {
            businesses.add(CloudStore.row("businessType", type.getAsInt()));
        }
        JsonObject setting = poi.getAsJsonObject("businessSetting").getAsJsonObject("businessSettingHdVO");
        JsonArray payConfigs = new JsonArray();
        for (JsonObject payType : call.store.list(CloudStore.PAY_TYPES, null, null)) {
            boolean valid = !payType.has("status") || payType.get("status").getAsInt() == MenuApi.ENABLED;
            payConfigs.add(CloudStore.row("payTypeId", payType.get("payType").getAsInt(), "name", payType.get("name").getAsString(),
                    "showName", payType.get("name").getAsString(), "valid", valid, "quick", valid, "online", payType.has("online")));
        }
        JsonArray staffs = new JsonArray();
        for (JsonObject staff : call.store.list(CloudStore.STAFFS, null, null)) {
            staffs.add(CloudStore.row("staffId", staff.get("id").getAsInt(), "bizAccId", staff.get("bizAccId").getAsInt(),
                    "name", staff.get("name").getAsString(), "bizAcctLogin", staff.get("bizAcctLogin").getAsString()));
        }
        // 收银端权限：账号 -> 角色，角色 -> 权限码
        JsonObject accountRoles = new JsonObject();
        for (JsonObject staff : call.store.list(CloudStore.STAFFS, null, null)) {
            if (staff.has("roleId")) {
                JsonArray roles = new JsonArray();
                roles.add(CloudStore.row("id", staff.get("roleId").getAsInt()));
                accountRoles.add(staff.get("bizAccId").getAsString(), roles);
            }
        }
        JsonObject rolePermissions = new JsonObject();
        for (JsonObject role : call.store.list(CloudStore.ROLES, null, null)) {
            JsonArray permissions = new JsonArray();
            for (JsonElement code : role.getAsJsonArray("permissions")) {
                permissions.add(CloudStore.row("operation", code.getAsString()));
            }
            rolePermissions.add(role.get("id").getAsString(), permissions);
        }
        return CloudStore.row("modifyTime", pulledVersion(call),
                "permissionConfig", CloudStore.row("version", version, "posAllPermission",
                        CloudStore.row("accountRoles", accountRoles, "rolePermissions", rolePermissions)),
                "poiBusinessConfig", CloudStore.row("version", version, "poiBusinesses", businesses),
                "businessConfig", CloudStore.row("version", version, "businessSettingTO", setting),
                // 线上业务：有会员等级的门店开通会员（crm）
                "onlineConfig", CloudStore.row("version", version, "onlineBusiness",
                        CloudStore.row("crm", call.store.list(CloudStore.MEMBER_LEVELS, null, null).isEmpty() ? 0 : 1)),
                "payConfig", CloudStore.row("version", version, "payConfigs", payConfigs),
                "staffConfig", CloudStore.row("version", version, "staffs", staffs),
                "hdPoiConfig", CloudStore.row("version", version, "hdpoi", CloudStore.row("poiName", poi.get("name").getAsString(),
                        "address", poi.has("address") ? poi.get("address") : null, "phone", poi.has("phone") ? poi.get("phone") : null)));
    }

    private static Object tfConfig(CloudServlet.Call call) throws CloudServlet.Refused {
        long version = version(call);
        List<PosDishCateV5TO> cates = new ArrayList<>();
        for (JsonObject category : call.store.list(CloudStore.CATEGORIES, null, null)) {
            if (category.has("type") && category.get("type").getAsInt() == MenuApi.COMBO_CATE) {
                continue;
            }
            List<PosDishSpuV5TO> spus = new ArrayList<>();
            for (JsonObject dish : call.store.list(CloudStore.DISHES, "categoryId", category.get("id").getAsInt())) {
                PosDishSkuV5TO sku = new PosDishSkuV5TO();
                sku.setId(dish.get("id").getAsInt());
                sku.setSpec("");
                sku.setPrice(dish.get("price").getAsInt());
                PosDishSpuV5TO spu = new PosDishSpuV5TO();
                spu.setId(dish.get("id").getAsInt());
                spu.setName(dish.get("name").getAsString());
                spu.setType(1);
                spu.setStatus(MenuApi.status(dish));
                spu.setUnit(dish.get("unit").getAsString());
                spu.setCanWeigh(dish.has("canWeigh") && dish.get("canWeigh").getAsBoolean());
                spu.setMinCount(1);
                spu.setDishSkuList(Collections.singletonList(sku));
                spus.add(spu);
            }
            PosDishCateV5TO cate = new PosDishCateV5TO();
            cate.setId(category.get("id").getAsInt());
            cate.setName(category.get("name").getAsString());
            cate.setType(1);
            cate.setPosDishSpuList(spus);
            cates.add(cate);
        }
        PosMenuV5TO menu = new PosMenuV5TO();
        menu.setPosDishCateList(cates);
        MenuConfig menuConfig = new MenuConfig();
        menuConfig.setVersion(version);
        menuConfig.setPosMenuList(Collections.singletonList(menu));
        List<SimpleAreaTablesTO> areaTables = new ArrayList<>();
        for (JsonObject area : call.store.list(CloudStore.AREAS, null, null)) {
            List<Integer> tables = new ArrayList<>();
            for (JsonObject table : call.store.list(CloudStore.TABLES, "areaId", area.get("id").getAsInt())) {
                tables.add(table.get("id").getAsInt());
            }
            SimpleAreaTablesTO areaTablesTO = new SimpleAreaTablesTO();
            areaTablesTO.setAreaId(area.get("id").getAsInt());
            areaTablesTO.setTables(tables);
            areaTables.add(areaTablesTO);
        }
        TableConfig tableConfig = new TableConfig();
        tableConfig.setVersion(version);
        tableConfig.setAreaTables(areaTables);
        Config config = new Config();
        config.setMenuConfig(menuConfig);
        config.setTableConfig(tableConfig);
        ConfigRespThrift resp = new ConfigRespThrift();
        resp.setStatus(new Status(200, "success"));
        resp.setData(config);
        return resp;
    }
}
