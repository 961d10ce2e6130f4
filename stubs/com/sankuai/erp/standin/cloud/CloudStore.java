// Stand-in for the maker's cloud (the *.example hosts): the small store behind the stand-in's endpoints.
package com.sankuai.erp.standin.cloud;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * 云端替身的数据：内存中的几张表（每行一个 JSON 对象，按名称分表），一次调用写入的数据另一次调用读回。
 * seeded() 给出一个门店、一个员工账号、菜单（分类与菜品）、区域与桌台、支付方式。
 */
public class CloudStore {

    public static final int TENANT_ID = 1;
    public static final int POI_ID = 2;
    public static final int STAFF_ID = 100;
    public static final String LOGIN = "cashier";
    public static final String PASSWORD = "123456";

    public static final String STAFFS = "staffs";
    public static final String POIS = "pois";
    public static final String DEVICES = "devices";
    public static final String AREAS = "areas";
    public static final String TABLES = "tables";
    public static final String CATEGORIES = "categories";
    public static final String DISHES = "dishes";
    public static final String PAY_TYPES = "payTypes";
    public static final String MEMBERS = "members";
    public static final String MEMBER_LEVELS = "memberLevels";
    public static final String PAYS = "pays";
    public static final String SIGNATURES = "signatures";
    public static final String INSTRUCTIONS = "instructions";
    public static final String MESSAGES = "messages";
    public static final String PUSH_TOKENS = "pushTokens";
    public static final String CRM_BILLS = "crmBills";
    public static final String WM_ORDERS = "wmOrders";
    public static final String WM_SHOPS = "wmShops";
    public static final String DIAGNOSES = "diagnoses";
    public static final String CRM_PAYS = "crmPays";
    public static final String SELLING_OFFS = "sellingOffs";
    public static final String COUPONS = "coupons";
    public static final String MAITONS = "maitons";
    public static final String HELP_PROBLEMS = "helpProblems";
    public static final String HELP_SEARCHES = "helpSearches";

    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Set<String> signedProtocols = new HashSet<>();
    private final Map<String, String> configs = new HashMap<>();
    private int nextId = 1000;

    public static CloudStore seeded() {
        CloudStore store = new CloudStore();
        store.add(STAFFS, row("id", STAFF_ID, "bizAccId", STAFF_ID, "bizAcctLogin", LOGIN, "password", PASSWORD,
                "name", "店长", "tenantId", TENANT_ID, "poiId", POI_ID, "roleId", 1, "roleName", "店长", "status", 1));
        store.add(POIS, row("poiId", POI_ID, "tenantId", TENANT_ID, "name", "示例餐厅", "address", "示例路 1 号"));
        int hall = store.add(AREAS, row("name", "大厅", "poiId", POI_ID)).get("id").getAsInt();
        int room = store.add(AREAS, row("name", "包间", "poiId", POI_ID)).get("id").getAsInt();
        for (int i = 1; i <= 4; i++) {
            store.add(TABLES, row("name", "A" + i, "areaId", hall, "seats", 4, "status", 1, "poiId", POI_ID));
        }
        store.add(TABLES, row("name", "V1", "areaId", room, "seats", 10, "status", 1, "poiId", POI_ID));
        int hot = store.add(CATEGORIES, row("name", "热菜", "poiId", POI_ID)).get("id").getAsInt();
        int drink = store.add(CATEGORIES, row("name", "饮品", "poiId", POI_ID)).get("id").getAsInt();
        store.add(DISHES, row("name", "宫保鸡丁", "categoryId", hot, "price", 3800, "unit", "份", "poiId", POI_ID));
        store.add(DISHES, row("name", "鱼香肉丝", "categoryId", hot, "price", 3200, "unit", "份", "poiId", POI_ID));
        store.add(DISHES, row("name", "米饭", "categoryId", hot, "price", 200, "unit", "碗", "poiId", POI_ID));
        store.add(DISHES, row("name", "柠檬茶", "categoryId", drink, "price", 1200, "unit", "杯", "poiId", POI_ID));
        store.add(PAY_TYPES, row("name", "现金", "payType", 1, "poiId", POI_ID));
        store.add(PAY_TYPES, row("name", "银行卡", "payType", 2, "poiId", POI_ID));
        store.add(PAY_TYPES, row("name", "微信", "payType", 3, "poiId", POI_ID));
        store.add(PAY_TYPES, row("name", "支付宝", "payType", 4, "poiId", POI_ID));
        store.add(MEMBER_LEVELS, row("name", "普通会员", "levelType", 1, "upgradeRule", 0, "upgradeMoneyThreshold", 0));
        store.add(MEMBER_LEVELS, row("name", "金卡会员", "levelType", 1, "upgradeRule", 1, "upgradeMoneyThreshold", 100000));
        store.putConfig("login_recover_data", "false");
        store.putConfig("pos.mcc.eleActivateTipsText", "饿了么外卖需激活后使用");
        store.putConfig("pos.mcc.eleActivateClickText", "去激活");
        store.putConfig("printFeedLine", "3");
        store.putConfig("diagnosis.networkSpeed", "true");
        store.putConfig("diagnosis.networkStable", "true");
        store.putConfig("diagnosis.signalIntensity", "true");
        store.putConfig("diagnosis.feedback", "true");
        return store;
    }

    /**
     * 由键值对组成一行
     */
    public static JsonObject row(Object... keyValues) {
        JsonObject row = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            put(row, (String) keyValues[i], keyValues[i + 1]);
        }
        return row;
    }

    static void put(JsonObject row, String key, Object value) {
        if (value instanceof Number) {
            row.addProperty(key, (Number) value);
        } else if (value instanceof Boolean) {
            row.addProperty(key, (Boolean) value);
        } else if (value instanceof JsonElement) {
            row.add(key, (JsonElement) value);
        } else if (value != null) {
            row.addProperty(key, value.toString());
        }
    }

    /**
     * 加入一行，没有 id 时分配一个；返回存下的行
     */
    public synchronized JsonObject add(String table, JsonObject row) {
        JsonObject copy = row.deepCopy();
        if (!copy.has("id") || copy.get("id").isJsonNull()) {
            copy.addProperty("id", nextId++);
        }
        rows(table).add(copy);
        return copy.deepCopy();
    }

    /**
     * 某表中 key 等于 value 的各行（value 为 null 时为全部）
     */
    public synchronized List<JsonObject> list(String table, String key, Object value) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject row : rows(table)) {
            if (value == null || matches(row, key, value)) {
                result.add(row.deepCopy());
            }
        }
        return result;
    }

    public synchronized JsonObject find(String table, String key, Object value) {
        for (JsonObject row : rows(table)) {
            if (matches(row, key, value)) {
                return row.deepCopy();
            }
        }
        return null;
    }

    /**
     * 把 changes 中的各项写入 key 等于 value 的行，返回改后的行，没有时为 null
     */
    public synchronized JsonObject update(String table, String key, Object value, JsonObject changes) {
        for (JsonObject row : rows(table)) {
            if (matches(row, key, value)) {
                for (Map.Entry<String, JsonElement> entry : changes.entrySet()) {
                    row.add(entry.getKey(), entry.getValue().deepCopy());
                }
                return row.deepCopy();
            }
        }
        return null;
    }

    /**
     * 删除 key 等于 value 的各行，返回删除的行数
     */
    public synchronized int remove(String table, String key, Object value) {
        List<JsonObject> rows = rows(table);
        int before = rows.size();
        rows.removeIf(row -> matches(row, key, value));
        return before - rows.size();
    }

    /**
     * 账号密码正确时发一个令牌，否则为 null
     */
    public synchronized String login(String login, String password) {
        JsonObject staff = find(STAFFS, "bizAcctLogin", login);
        if (staff == null || password == null || !password.equals(staff.get("password").getAsString())) {
            return null;
        }
        return issueToken(staff.get("bizAccId").getAsInt());
    }

    /**
     * 给员工发一个新令牌
     */
    public synchronized String issueToken(int bizAccId) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, bizAccId);
        return token;
    }

    /**
     * 令牌对应的员工，令牌无效时为 null
     */
    public synchronized JsonObject staffOfToken(String token) {
        Integer bizAccId = token == null ? null : tokens.get(token);
        return bizAccId == null ? null : find(STAFFS, "bizAccId", bizAccId);
    }

    public synchronized boolean isSigned(String protocolNo) {
        return signedProtocols.contains(protocolNo);
    }

    public synchronized void sign(String protocolNo) {
        signedProtocols.add(protocolNo);
    }

    /**
     * 设置一笔在线支付的结果；只由测试自己调用（替身本身不会把支付置为成功）
     */
    public JsonObject setPayStatus(String tradeNo, int payStatus) {
        return update(PAYS, "tradeno", tradeNo, row("payStatus", payStatus));
    }

    public synchronized Map<String, String> configs() {
        return new HashMap<>(configs);
    }

    public synchronized void putConfig(String key, String value) {
        configs.put(key, value);
    }

    private List<JsonObject> rows(String table) {
        return tables.computeIfAbsent(table, name -> new ArrayList<>());
    }

    private static boolean matches(JsonObject row, String key, Object value) {
        JsonElement field = row.get(key);
        return field != null && !field.isJsonNull() && field.getAsString().equals(String.valueOf(value));
    }
}
