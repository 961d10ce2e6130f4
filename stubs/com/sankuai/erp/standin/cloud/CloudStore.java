// Stand-in for the maker's cloud (the *.example hosts): the small store behind the stand-in's endpoints.
package com.sankuai.erp.standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.inject.Injector;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

/**
 * 云端替身的数据：内存中的几张表（每行一个 JSON 对象，按名称分表），一次调用写入的数据另一次调用读回。
 * seeded() 给出一个门店、一个员工账号、菜单（分类与菜品）、区域与桌台、支付方式。
 */
public class CloudStore {

    public static final int TENANT_ID = 1;
    public static final int POI_ID = 2;
    public static final int STAFF_ID = 100;
    /**
     * 种子中的第二个账号（服务员角色，没有结账、交班、开钱箱等权限），密码同店长
     */
    public static final int WAITER_ID = 101;
    public static final String LOGIN = "cashier";
    public static final String PASSWORD = "123456";

    public static final String STAFFS = "staffs";
    /**
     * 员工角色：{id, name, permissions: 收银端权限码（操作码）}，员工行的 roleId 指向它
     */
    public static final String ROLES = "roles";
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
    public static final String PRINT_CONFIGS = "printConfigs";
    public static final String RECHARGE_RULES = "rechargeRules";
    public static final String CRM_PREPAYS = "crmPrepays";
    public static final String PHYSICAL_CARDS = "physicalCards";
    public static final String OPEN_CARD_CONFIGS = "openCardConfigs";
    public static final String POS_CRM_BILLS = "posCrmBills";
    public static final String CRM_SKIP_LOGS = "crmSkipLogs";
    public static final String WM_REASONS = "wmReasons";
    public static final String WCT_MESSAGES = "wctMessages";
    public static final String AD_AREAS = "adAreas";
    public static final String WM_PLATFORM_SHOPS = "wmPlatformShops";
    public static final String WM_RECEIPTS = "wmReceipts";
    public static final String WM_RECEIPT_ASSIGNS = "wmReceiptAssigns";
    public static final String WM_BARCODES = "wmBarcodes";
    public static final String WM_ELE_SHOPS = "wmEleShops";
    public static final String WM_PRINT_BINDS = "wmPrintBinds";
    public static final String SMS_CODES = "smsCodes";
    public static final String ONLINE_PAY_TYPES = "onlinePayTypes";
    public static final String PAY_CHANNELS = "payChannels";
    public static final String IR_MENUS = "internetRestaurantMenus";
    public static final String SMS_TOKENS = "smsTokens";

    /**
     * 替身发出的短信验证码（不真正发短信）
     */
    public static final String SMS_CODE = "sms.code";

    /**
     * 种子账号绑定的手机号
     */
    public static final String MOBILE = "13800000000";

    /**
     * 众包配送费（分）
     */
    public static final String WM_SHIPPING_FEE = "wm.shippingFee";
    public static final String PROMOTIONS = "promotions";
    public static final String SIDE_DISHES = "sideDishes";
    public static final String SNACK_HOLDS = "snackHolds";
    public static final String COMBOS = "combos";
    public static final String SCAN_GATHERINGS = "scanGatherings";
    public static final String BALANCE_HISTORY = "balanceHistory";
    public static final String UPLOADED_FILES = "uploadedFiles";
    /**
     * 文本审核不宜展示的词（ContentAuditApi）：{word}
     */
    public static final String AUDIT_WORDS = "auditWords";

    /**
     * 会员操作的验证方式（VerifyTypeEnum：0 不验证，1 短信）
     */
    public static final String CRM_VERIFY_TYPE = "crm.verifyType";

    /**
     * 会员页是否显示待跟进的客户
     */
    public static final String CRM_FOLLOW_CUSTOMERS = "crm.followCustomers";

    /**
     * 本地服务最近一次从云端拉取配置、或被通知配置有改动的时间（各配置的版本）
     */
    public static final String CONFIG_VERSION = "config.version";
    /**
     * 本地服务最近一次从云端拉取配置的时间（本地服务的配置版本，收银端的 config_ts）
     */
    public static final String PULLED_VERSION = "config.pulledVersion";
    public static final String PRINT_JOBS = "printJobs";

    /**
     * 上报过的设备指纹（fingerprint、platform、app、reportTime），每个指纹一行
     */
    public static final String FINGERPRINTS = "fingerprints";

    /**
     * 管家端新手引导走到的步骤（-1 为已完成打印引导），由管家端写入
     */
    public static final String NOVICE_GUIDE_STEP = "noviceGuide.step";

    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Set<String> signedProtocols = new HashSet<>();
    private final Map<String, String> configs = new HashMap<>();
    private int nextId = 1000;
    /**
     * 与本替身共用数据的本地服务（其 Guice 注入器）：它的订单是门店报表的来源
     */
    private volatile Injector localServer;

    public static CloudStore seeded() {
        CloudStore store = new CloudStore();
        store.add(STAFFS, row("id", STAFF_ID, "bizAccId", STAFF_ID, "bizAcctLogin", LOGIN, "password", PASSWORD,
                "name", "店长", "tenantId", TENANT_ID, "poiId", POI_ID, "roleId", 1, "roleName", "店长", "status", 1,
                "mobile", MOBILE));
        JsonArray permissionCodes = new JsonArray();
        for (String code : new String[]{"2301", "2303", "2304", "2305", "2307", "2311", "2601", "2603", "2616", "2801"}) {
            permissionCodes.add(code);
        }
        JsonArray crmPermissions = new JsonArray();
        // 会员权限：收银与会员操作码（CRM 二期），及一期会员页的权限名
        for (String code : new String[]{"CASH", "1911", "1912", "1913", "1914", "1915",
                "ACTIVATE_MEMBER", "OPEN_CARD", "CHARGE", "UNDO_CASH", "MANAGE_FLOW"}) {
            crmPermissions.add(code);
        }
        store.update(STAFFS, "id", STAFF_ID, row("adminAccount", false, "permissionCodes", permissionCodes,
                "crmPermissions", crmPermissions));
        // 收银端角色：店长有收银端的全部操作权限；服务员只能开台、点菜、催菜、查看订单与估清
        JsonArray managerCodes = new JsonArray();
        for (String code : new String[]{"1101", "1102", "1103", "1104", "1105", "1106", "1107", "1108", "1109", "1110",
                "1201", "1202", "1203", "1204", "1205", "1206", "1301", "1302", "1303", "1304", "1305", "1306", "1307",
                "1401", "1402", "1403", "1404", "1405", "1406", "1602", "1701", "1702", "1801", "1802", "2001", "2104"}) {
            managerCodes.add(code);
        }
        store.add(ROLES, row("id", 1, "name", "店长", "permissions", managerCodes));
        JsonArray waiterCodes = new JsonArray();
        for (String code : new String[]{"1101", "1105", "1201", "1401", "1701"}) {
            waiterCodes.add(code);
        }
        store.add(ROLES, row("id", 2, "name", "服务员", "permissions", waiterCodes));
        store.add(STAFFS, row("id", WAITER_ID, "bizAccId", WAITER_ID, "bizAcctLogin", "waiter", "password", PASSWORD,
                "name", "服务员", "tenantId", TENANT_ID, "poiId", POI_ID, "roleId", 2, "roleName", "服务员", "status", 1));
        // 备注分组（BusinessRemarkReason）：退单、整单备注、撤单、退菜、菜品备注、打折、反结账、转菜、赠菜、免单、退款
        JsonArray comments = new JsonArray();
        for (int type : new int[]{3001, 3002, 3003, 3004, 3005, 3006, 3007, 3009, 3010, 3011, 3012}) {
            JsonArray texts = new JsonArray();
            if (type == 3002) {
                texts.add("少辣");
            }
            comments.add(row("type", type, "comments", texts));
        }
        // 营业类型：快餐与正餐
        JsonArray businesses = new JsonArray();
        businesses.add(1);
        businesses.add(2);
        // 扫码点餐（微餐厅）开着，与线上点餐页的“扫码点餐 营业中”一致
        JsonObject setting = row("orderMode", 1, "oddmentType", 0, "tableOrderMode", 1, "openStatus", 1, "isOpenDcCode", 1,
                "operationComments", comments, "ominousMantissaDiscounts", new JsonArray());
        // 各业态（BusinessCategoryEnum：其他、甜品饮品）的默认营业设置：其他即门店现在的设置，甜品饮品的点餐形式为 1
        JsonObject dessertDrink = setting.deepCopy();
        dessertDrink.addProperty("category", 1);
        dessertDrink.addProperty("dcForm", 1);
        JsonObject categories = row("OTHER", setting.deepCopy(), "DESSERT_DRINK", dessertDrink);
        store.add(POIS, row("poiId", POI_ID, "tenantId", TENANT_ID, "name", "示例餐厅", "address", "示例路 1 号",
                "phone", "010-12345678", "wmBusiness", 0, "businessSetting", row("version", "2", "businessSettingHdVO", setting,
                        "businessCategoryMetaData", categories),
                "businesses", businesses, "bankCard", true, "settleTargetType", 0,
                "mandatoryDish", row("enableQrCodeScenario", true, "version", 1, "items", new JsonArray())));
        long now = System.currentTimeMillis();
        String today = datekey(now);
        String yesterday = datekey(now - 24L * 3600 * 1000);
        store.add(SCAN_GATHERINGS, row("day", today, "moneySum", 3200));
        String twoDaysAgo = datekey(now - 2 * 24L * 3600 * 1000);
        store.add(BALANCE_HISTORY, row("tradeDate", yesterday, "paymentDate", today, "tradeMoney", 36000, "poundageMoney", 216,
                "settleMoney", 35784, "settleType", 0, "status", 1, "statusName", "已结算"));
        store.add(BALANCE_HISTORY, row("tradeDate", twoDaysAgo, "paymentDate", yesterday, "tradeMoney", 12000, "poundageMoney", 72,
                "settleMoney", 11928, "settleType", 1, "status", 1, "statusName", "已结算"));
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
        int combo = store.add(CATEGORIES, row("name", "套餐", "type", 2, "poiId", POI_ID)).get("id").getAsInt();
        store.add(COMBOS, row("name", "单人套餐", "cateId", combo, "price", 4500, "unit", "份"));
        store.add(COMBOS, row("name", "双人套餐", "cateId", combo, "price", 8800, "unit", "份"));
        store.add(BossHdApi.POI_CATEGORIES, row("category", 1, "name", "中餐"));
        store.add(BossHdApi.POI_CATEGORIES, row("category", 2, "name", "快餐小吃"));
        store.add(BossHdApi.POI_CATEGORIES, row("category", 3, "name", "火锅"));
        store.add(PAY_TYPES, row("name", "现金", "payType", 1, "poiId", POI_ID));
        store.add(PAY_TYPES, row("name", "银行卡", "payType", 2, "poiId", POI_ID));
        store.add(PAY_TYPES, row("name", "微信", "payType", 18, "poiId", POI_ID));
        store.add(PAY_TYPES, row("name", "支付宝", "payType", 19, "poiId", POI_ID));
        // 扫码支付（顾客付款码）与会员储值
        store.add(PAY_TYPES, row("name", "微信扫码", "payType", 7, "poiId", POI_ID, "online", true));
        store.add(PAY_TYPES, row("name", "支付宝扫码", "payType", 8, "poiId", POI_ID, "online", true));
        store.add(PAY_TYPES, row("name", "会员储值", "payType", 20, "poiId", POI_ID));
        store.add(MEMBER_LEVELS, row("name", "普通会员", "levelType", 1, "upgradeRule", 0, "upgradeMoneyThreshold", 0));
        store.add(MEMBER_LEVELS, row("name", "金卡会员", "levelType", 1, "upgradeRule", 1, "upgradeMoneyThreshold", 100000));
        store.add(RECHARGE_RULES, row("deposit", 10000, "grant", 2000, "grantPoint", 0, "desc", "充100送20"));
        long gold = store.find(MEMBER_LEVELS, "name", "金卡会员").get("id").getAsLong();
        for (int i = 1; i <= 3; i++) {
            store.add(PHYSICAL_CARDS, row("cardNo", "880000" + i, "levelId", gold));
        }
        store.add(OPEN_CARD_CONFIGS, row("chainId", TENANT_ID, "chargeBaseMoney", 100, "payBaseMoney", 100, "rewardChargePoint", 1,
                "rewardPayPoint", 1, "openCardPoint", 0, "useRate", 100, "cashRate", 1, "isUpdated", 0));
        store.putConfig(CRM_VERIFY_TYPE, "1");
        store.putConfig(CRM_FOLLOW_CUSTOMERS, "true");
        String[] reasons = {"商品已售完", "店铺太忙", "不在配送范围", "其他原因"};
        for (int i = 0; i < reasons.length; i++) {
            store.add(WM_REASONS, row("reasonCode", i + 1, "reason", reasons[i]));
        }
        store.putConfig(WM_SHIPPING_FEE, "500");
        store.add(WM_PLATFORM_SHOPS, row("bizAccId", STAFF_ID, "wpoiId", "wm-88", "name", "好味外卖", "address", "示例路 1 号",
                "phone", "010-12345678", "claimStatus", 0));
        store.add(WM_ELE_SHOPS, row("poiId", POI_ID, "name", "好味外卖(饿了么)", "cityName", "北京市", "districtName", "朝阳区",
                "address", "一号街", "mobile", "010-2", "imageUrl", "", "promotionInfo", "欢迎光临", "invoice", 0, "isOpen", 1,
                "isBookable", 0, "erpAccessSwitch", true, "openTime", new JsonArray(), "agentFee", 5.0));
        store.add(WM_RECEIPTS, row("receiptId", 1, "receiptName", "顾客联"));
        store.add(WM_RECEIPTS, row("receiptId", 2, "receiptName", "厨房联"));
        // 前台打印机打日结小票（动作 18）、交班小票（动作 8）、预结单（3）与结账单（4），后厨打印机打退菜（6）与催菜（7）
        JsonArray cashierReceipts = new JsonArray();
        JsonArray kitchenReceipts = new JsonArray();
        for (int receiptId : new int[]{18, 8, 3, 4}) {
            cashierReceipts.add(row("receiptId", receiptId, "num", 1));
        }
        for (int receiptId : new int[]{6, 7}) {
            kitchenReceipts.add(row("receiptId", receiptId, "num", 1));
        }
        store.add(PRINT_CONFIGS, row("configId", "p1", "name", "前台打印机", "cate", 1, "type", 1, "width", 80,
                "configReceipts", cashierReceipts));
        store.add(PRINT_CONFIGS, row("configId", "p2", "name", "后厨打印机", "cate", 2, "type", 1, "width", 80,
                "configReceipts", kitchenReceipts));
        store.putConfig(SMS_CODE, "123456");
        store.add(AD_AREAS, row("id", 110000, "level", 1, "parentId", 0, "chineseFullName", "北京市", "chineseName", "北京"));
        store.add(AD_AREAS, row("id", 110100, "level", 2, "parentId", 110000, "chineseFullName", "北京市", "chineseName", "北京"));
        store.add(AD_AREAS, row("id", 110105, "level", 3, "parentId", 110100, "chineseFullName", "北京市朝阳区", "chineseName", "朝阳区"));
        // 区县的中心点（AreaLocationApi 按经纬度找区县）
        store.update(AD_AREAS, "id", 110105, row("longitude", 116.44, "latitude", 39.92));
        JsonArray nums = new JsonArray();
        nums.add(row("numVal", "0", "numUnit", "单", "numMessage", "今日订单"));
        store.add(IR_MENUS, row("card", "线上点餐", "menuId", "100", "name", "外卖", "businessType", 1, "businessStatus", 2,
                "details", row("leftTitle", "外卖", "leftSubTitle", "已暂停营业", "leftNums", nums, "rightTitle", "开通说明")));
        store.add(IR_MENUS, row("card", "线上点餐", "menuId", "200", "name", "扫码点餐", "businessType", 2, "businessStatus", 1,
                "redirectUrl", "https://admin.example/scan",
                "details", row("leftTitle", "扫码点餐", "leftSubTitle", "营业中", "leftNums", nums.deepCopy(), "rightTitle", "使用说明")));
        store.add(ONLINE_PAY_TYPES, row("id", 1, "name", "微信支付"));
        store.add(ONLINE_PAY_TYPES, row("id", 2, "name", "支付宝"));
        store.add(PAY_CHANNELS, row("id", 1, "name", "台卡"));
        store.add(PAY_CHANNELS, row("id", 2, "name", "扫码"));
        store.putConfig("login_recover_data", "false");
        store.putConfig("pos.mcc.eleActivateTipsText", "饿了么外卖需激活后使用");
        store.putConfig("pos.mcc.eleActivateClickText", "去激活");
        store.putConfig("printFeedLine", "3");
        store.putConfig("diagnosis.networkSpeed", "true");
        store.putConfig("diagnosis.networkStable", "true");
        store.putConfig("diagnosis.signalIntensity", "true");
        store.putConfig("diagnosis.feedback", "true");
        // 本收银版本（3.22.701）配套的服务员 App
        store.add(PosApi.POS_VERSIONS, row("versionCode", 3220701, "waiterVersion", "2.7.0",
                "downloadPath", "/apps/waiter-2.7.0.apk", "qrcodePath", "/apps/waiter-2.7.0-qrcode.png"));
        // 小票模板的默认设置：收银、后厨、标签各类的小票及其元素
        store.add(PrintApi.RECEIPTS, row("cate", "cashier", "id", 3, "name", "预结单",
                "elements", row("tableNo", "桌号", "dishes", "菜品", "amount", "应收")));
        store.add(PrintApi.RECEIPTS, row("cate", "cashier", "id", 4, "name", "结账单",
                "elements", row("tableNo", "桌号", "dishes", "菜品", "pays", "支付方式")));
        store.add(PrintApi.RECEIPTS, row("cate", "kitchen", "id", 5, "name", "制作单", "elements", row("tableNo", "桌号", "dishes", "菜品")));
        store.add(PrintApi.RECEIPTS, row("cate", "tag", "id", 19, "name", "标签", "elements", row("dishName", "菜品名", "remark", "备注")));
        // 帮助中心的文章（入口页 0：首页菜单）
        store.add(HELP_PROBLEMS, row("id", "1", "category", "收银", "title", "如何结账", "summary",
                "点菜后点击结账，选择支付方式并收款，再点击确认结账。", "url", "/help/1", "enterPage", 0, "hot", true));
        store.add(HELP_PROBLEMS, row("id", "2", "category", "打印", "title", "打印机不出单应该怎么恢复？", "summary",
                "尝试重新连接网络；重启POS机、重启打印机；更新软件版本或者重新安装。", "url", "/help/2", "enterPage", 0, "hot", true));
        store.add(HELP_PROBLEMS, row("id", "3", "category", "外卖", "title", "如何接单", "summary",
                "在外卖页打开新订单，点击接单。", "url", "/help/3", "enterPage", 1, "hot", true));
        return store;
    }

    /**
     * 日期（yyyyMMdd），按门店所在时区（应用的 DateUtils 同用 GMT+08:00）
     */
    static String datekey(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        return format.format(new Date(millis));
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

    public void attachLocalServer(Injector injector) {
        this.localServer = injector;
    }

    public Injector localServer() {
        return localServer;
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
