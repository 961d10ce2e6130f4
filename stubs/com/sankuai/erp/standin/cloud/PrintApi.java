// Stand-in for local-server paths that the local server's WebModule does not map: the app's print
// configuration and print-job calls (cashier/print/net/RxLocalServerPrintService: printer configs,
// whether any config prints an action's receipt (component/rota/model/RotaApi), the member bill
// (framework/service/http/PrintApi),
// conflicts, test print, takeout and member receipts, job history and job status callback,
// the receipt templates' custom settings, preview print and pictures) and the temp dish's kitchen printers
// (dish/tempdish/api/RxLocalServerService); the default print config and the receipt templates' defaults
// (cashier/print/net/PrintLsThriftService);
// sending the local server's print queue to the master POS's printers (PRINT_JOBS, cashier/data/socketio/MessageDispatcher).
package com.sankuai.erp.standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.inject.Injector;
import com.sankuai.erp.cashier.print.bean.ActionTO;
import com.sankuai.erp.cashier.print.bean.AreaTO;
import com.sankuai.erp.cashier.print.bean.ConfigReceiptVO;
import com.sankuai.erp.cashier.print.bean.DishCateTO;
import com.sankuai.erp.cashier.print.bean.DishTO;
import com.sankuai.erp.cashier.print.bean.PrintBillBean;
import com.sankuai.erp.cashier.print.bean.PrintBillControlElement;
import com.sankuai.erp.cashier.print.bean.PrintBillControlGroup;
import com.sankuai.erp.cashier.print.bean.PrintBillNode;
import com.sankuai.erp.cashier.print.bean.PrintConfigTO;
import com.sankuai.erp.cashier.print.bean.PrintDefaultConfigTO;
import com.sankuai.erp.cashier.print.bean.QueryDefaultConfigRespThrift;
import com.sankuai.erp.cashier.print.bean.QueryDefaultReceiptRespThrift;
import com.sankuai.erp.cashier.print.constant.PrintActionEnum;
import com.sankuai.erp.cashier.print.constant.PrinterBrandEnum;
import com.sankuai.erp.core.bean.JobStatus;
import com.sankuai.erp.core.bean.JobType;
import com.sankuai.sjst.LocalSocketServer;
import com.sankuai.sjst.platform.db.LocalStore;
import com.sankuai.sjst.ls.to.Status;
import com.sankuai.sjst.print.service.IPrintReceiptService;
import com.sankuai.sjst.print.service.impl.PrintJobServiceImpl;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 打印：打印配置的增删改查、默认配置、打印机冲突、测试打印、打印记录与任务状态回报、小票模板的自定义设置
 */
final class PrintApi {

    /**
     * 打印任务状态（与 JobStatus 相同）
     */
    static final int WAITING = 0;

    /**
     * 打印机类别（与 PrinterCateEnum 相同）：收银、后厨、标签
     */
    private static final int[] CATES = {1, 2, 3};
    private static final String[] CATE_NAMES = {"前台收银", "后厨小票", "标签(不干胶)"};

    /**
     * 小票模板的自定义设置（表名）
     */
    static final String RECEIPT_TEMPLATES = "receiptTemplates";

    /**
     * 小票模板的默认设置（表名）：类别（cashier、kitchen、tag）、id（PrintActionEnum）、名称、元素（id 到名称）
     */
    static final String RECEIPTS = "receipts";

    /**
     * 本地服务打印队列中各类小票（print_job.type：交班 rota、补打交班 shift、日结 daily、预结 preBill、会员信息 vipBill、结账单 checkoutBill、
     * 催菜 dishUrge、退菜 dishRetreat）的打印动作；小票模板的预览打印 receiptPreview 取模板的打印动作
     */
    private static final Map<String, PrintActionEnum> ACTIONS = new HashMap<>();

    static {
        ACTIONS.put("rota", PrintActionEnum.PRINT_ACTION_POS_ROTA);
        ACTIONS.put("shift", PrintActionEnum.PRINT_ACTION_POS_ROTA);
        ACTIONS.put("daily", PrintActionEnum.PRINT_ACTION_POS_DAILY);
        ACTIONS.put("preBill", PrintActionEnum.PRINT_ACTION_POS_PREPAY);
        ACTIONS.put("vipBill", PrintActionEnum.PRINT_ACTION_VIP_INFO);
        ACTIONS.put("checkoutBill", PrintActionEnum.PRINT_ACTION_POS_PAY);
        ACTIONS.put("dishUrge", PrintActionEnum.PRINT_ACTION_KITCHEN_URGE);
        ACTIONS.put("dishRetreat", PrintActionEnum.PRINT_ACTION_KITCHEN_REMOVE);
    }

    /**
     * 小票上内容字段的名称（其余用字段名）；名称的字段只打其值
     */
    private static final Map<String, String> LABELS = new HashMap<>();

    static {
        String[] labels = {"tableId", "桌台", "customerCount", "人数", "createdTime", "下单时间", "checkoutTime", "结账时间",
                "startTime", "开始时间", "endTime", "结束时间", "openRotaTime", "开始时间", "closeRotaTime", "结束时间",
                "amount", "金额", "received", "实收", "payed", "实收", "price", "单价", "count", "数量", "totalPrice", "小计",
                "orderCount", "单数", "payCount", "笔数", "checkoutOrderSum", "已结账单数", "unCheckoutOrderSum", "未结账单数",
                "receivableSum", "应收", "payedSum", "实收", "cashier", "收银员", "operatorName", "操作员",
                "amountSum", "订单金额", "privilegeSum", "优惠", "oddmentSum", "抹零", "autoOddmentSum", "自动抹零",
                "refundOrderSum", "退单数", "refundOrderPriceSum", "退单金额", "refundDishSum", "退菜数", "refundDishPriceSum", "退菜金额",
                "freePriceSum", "免单", "orderPriceSum", "整单优惠", "crmPriceSum", "会员优惠", "dishPriceSum", "菜品优惠",
                "comment", "备注", "operatorLoginAccount", "账号", "dailyTime", "营业日", "newMemberCount", "新增会员",
                "memberDelCount", "注销会员", "newMemberAssetAmt", "新会员储值", "newMemberGrantAmt", "新会员赠送",
                "oldMemberAssetAmt", "老会员储值", "oldMemberGrantAmt", "老会员赠送", "memberAssetAmt", "会员储值",
                "memberGrantAmt", "会员赠送", "memberAmountTotal", "会员储值合计", "totalDepositAmount", "储值总额",
                "memberAssetRefundAmt", "储值退款", "memberRefundAmt", "会员退款", "memberDelRefundAmt", "注销退款",
                "name", "", "dishName", "", "payTypeName", ""};
        for (int i = 0; i < labels.length; i += 2) {
            LABELS.put(labels[i], labels[i + 1]);
        }
    }

    /**
     * 内容中以 id 记着的桌台、收银员：打其名称（表、id 的字段），查不到时打所记的
     */
    private static final Map<String, String[]> NAMED = new HashMap<>();

    static {
        NAMED.put("tableId", new String[]{CloudStore.TABLES, "id"});
        NAMED.put("cashier", new String[]{CloudStore.STAFFS, "bizAccId"});
    }

    /**
     * 打印队列的查看间隔
     */
    private static final long DISPATCH_MILLIS = 300;

    private PrintApi() {
    }

    static void register(CloudServlet servlet) {
        // 小票模板的自定义设置（各节点的文字、字体、隐藏...），从未保存过的模板为空
        servlet.route("GET", "/print/receipt/query", call -> {
            JsonObject saved = call.store.find(RECEIPT_TEMPLATES, "receiptId", call.intQuery("id", 0));
            return CloudStore.row("id", call.intQuery("id", 0), "settings", saved == null ? new JsonObject() : saved.get("settings"));
        });
        // 保存小票模板的自定义设置：整体替换
        servlet.route("POST", "/print/receipt/update", call -> {
            JsonObject custom = call.body();
            if (!custom.has("id") || !custom.has("settings") || !custom.get("settings").isJsonObject()) {
                throw new CloudServlet.Refused(4000, "缺少模板或设置");
            }
            call.store.remove(RECEIPT_TEMPLATES, "receiptId", custom.get("id").getAsInt());
            call.store.add(RECEIPT_TEMPLATES, CloudStore.row("receiptId", custom.get("id").getAsInt(), "settings", custom.get("settings")));
            return true;
        });
        // 小票模板的预览打印（未保存的设置）：本地服务的打印任务一个
        servlet.route("POST", "/print/receipt/preprint", call -> {
            JsonObject custom = call.body();
            if (!custom.has("id") || !custom.has("settings")) {
                throw new CloudServlet.Refused(4000, "缺少模板或设置");
            }
            call.local(IPrintReceiptService.class).printReceipt("receiptPreview", custom);
            return true;
        });
        // 小票模板的默认设置（Thrift）：各类别的小票，模板为各元素一行，元素控制为一组
        servlet.route("GET", "/api/v2/print/receipt/query/default", call -> {
            QueryDefaultReceiptRespThrift defaults = new QueryDefaultReceiptRespThrift().setStatus(new Status(200, null))
                    .setCashier(new ArrayList<>()).setKitchen(new ArrayList<>()).setTag(new ArrayList<>());
            for (JsonObject receipt : call.store.list(RECEIPTS, null, null)) {
                List<PrintBillNode> nodes = new ArrayList<>();
                List<PrintBillControlElement> elements = new ArrayList<>();
                for (Map.Entry<String, JsonElement> element : receipt.getAsJsonObject("elements").entrySet()) {
                    nodes.add(new PrintBillNode().setId(element.getKey()).setTag("td").setText(element.getValue().getAsString()));
                    elements.add(new PrintBillControlElement().setName(element.getValue().getAsString())
                            .setIds(Collections.singletonList(element.getKey())).setShow(true));
                }
                PrintBillBean bill = new PrintBillBean().setId(receipt.get("id").getAsInt()).setName(receipt.get("name").getAsString())
                        .setTemplate(new PrintBillNode().setId("bill-" + receipt.get("id").getAsInt()).setTag("div").setIsTemplate(true).setChildren(nodes))
                        .setShowControl(Collections.singletonList(new PrintBillControlGroup().setName("内容").setChildren(elements)));
                String cate = receipt.get("cate").getAsString();
                ("kitchen".equals(cate) ? defaults.getKitchen() : "tag".equals(cate) ? defaults.getTag() : defaults.getCashier()).add(bill);
            }
            return defaults;
        });
        // 上传小票模板的图片：本机路径的图片存入图片服务（BossHdApi 的 /venus/img），答各路径的图片地址
        servlet.route("POST", "/api/v1/uploadImage", call -> {
            JsonObject urlMap = new JsonObject();
            for (JsonElement path : call.body().has("paths") ? call.body().getAsJsonArray("paths") : new JsonArray()) {
                byte[] image;
                try {
                    image = Files.readAllBytes(Paths.get(path.getAsString()));
                } catch (IOException e) {
                    throw new CloudServlet.Refused(4004, "图片不存在：" + path.getAsString());
                }
                String fileName = Paths.get(path.getAsString()).getFileName().toString();
                String name = UUID.randomUUID() + (fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : "");
                call.store.add(BossHdApi.IMAGES, CloudStore.row("name", name, "fileName", fileName,
                        "data", Base64.getEncoder().encodeToString(image)));
                urlMap.addProperty(path.getAsString(), BossHdApi.base(call.request)
                        + BossHdApi.VENUS_PATH + "/img/" + name);
            }
            return CloudStore.row("paths", call.body().get("paths"), "urlMap", urlMap);
        });
        // 临时菜可选的后厨打印机：后厨类别的打印配置
        servlet.route("GET", "/print/query/kitchenPrinter", call -> {
            JsonArray printers = new JsonArray();
            for (JsonObject config : call.store.list(CloudStore.PRINT_CONFIGS, "cate", CATES[1])) {
                printers.add(CloudStore.row("name", config.get("name"), "printerID", config.get("configId"),
                        "type", config.has("type") ? config.get("type") : null, "width", config.has("width") ? config.get("width") : null,
                        "brand", config.has("brand") ? config.get("brand") : null, "puid", config.has("puid") ? config.get("puid") : null,
                        "isBind", config.has("puid") && !config.get("puid").isJsonNull()));
            }
            return printers;
        });
        // 打印配置，cates 给出时只取这些类别（逗号分隔）
        servlet.route("GET", "/print/config/query", call -> {
            String cates = call.query("cates");
            List<String> wanted = cates == null || cates.isEmpty() ? null : Arrays.asList(cates.split(","));
            JsonArray configs = new JsonArray();
            for (JsonObject config : call.store.list(CloudStore.PRINT_CONFIGS, null, null)) {
                if (wanted == null || (config.has("cate") && wanted.contains(config.get("cate").getAsString()))) {
                    configs.add(config);
                }
            }
            return configs;
        });
        // 是否有打印配置打这一动作的小票（配置的 configReceipts 中 receiptId 为动作、份数大于 0）
        servlet.route("GET", "/print/config/query/action", call -> !planned(call.store, call.intQuery("action", 0)).isEmpty());
        // 新增打印配置（同一台打印机配了两次时由冲突查询给出）
        servlet.route("POST", "/print/config/add", call -> {
            JsonObject config = call.body();
            checkName(config);
            config.addProperty("configId", UUID.randomUUID().toString());
            config.remove("id");
            call.store.add(CloudStore.PRINT_CONFIGS, config);
            return true;
        });
        // 修改打印配置
        servlet.route("POST", "/print/config/update", call -> {
            JsonObject config = call.body();
            checkName(config);
            String configId = config.has("configId") ? config.get("configId").getAsString() : null;
            config.remove("id");
            if (configId == null || call.store.update(CloudStore.PRINT_CONFIGS, "configId", configId, config) == null) {
                throw new CloudServlet.Refused(4004, "打印配置不存在");
            }
            return true;
        });
        // 删除打印配置
        servlet.route("POST", "/print/config/delete", call -> {
            if (call.store.remove(CloudStore.PRINT_CONFIGS, "configId", call.query("configId")) == 0) {
                throw new CloudServlet.Refused(4004, "打印配置不存在");
            }
            return true;
        });
        // 自动添加搜到的打印机：已配置过的打印机不再添加
        servlet.route("POST", "/print/config/add/auto", call -> {
            JsonObject printer = call.body();
            String puid = printer.has("puid") ? printer.get("puid").getAsString() : null;
            if (puid == null || call.store.find(CloudStore.PRINT_CONFIGS, "puid", puid) != null) {
                return false;
            }
            call.store.add(CloudStore.PRINT_CONFIGS, CloudStore.row("configId", UUID.randomUUID().toString(),
                    "name", printer.has("brand") ? printer.get("brand").getAsString() : puid, "cate", CATES[0],
                    "type", printer.has("type") ? printer.get("type").getAsInt() : 0,
                    "width", printer.has("width") ? printer.get("width").getAsInt() : 0,
                    "brand", printer.has("brand") ? printer.get("brand") : null,
                    "model", printer.has("model") ? printer.get("model") : null, "puid", puid));
            return true;
        });
        // 默认配置（Thrift）：区域、各类别的小票（打印动作）、品牌、各类别默认配置（打该类别的每种小票一份）、菜品分类与菜品
        servlet.route("GET", "/api/v2/print/config/query/default", call -> {
            List<AreaTO> areas = new ArrayList<>();
            for (JsonObject area : call.store.list(CloudStore.AREAS, null, null)) {
                areas.add(new AreaTO().setId(area.get("id").getAsInt()).setName(area.get("name").getAsString()));
            }
            List<ActionTO> actions = new ArrayList<>();
            List<PrintConfigTO> defaults = new ArrayList<>();
            for (int i = 0; i < CATES.length; i++) {
                List<ConfigReceiptVO> receipts = new ArrayList<>();
                for (PrintActionEnum action : PrintActionEnum.values()) {
                    if (cateOf(action) == CATES[i]) {
                        actions.add(new ActionTO().setAction(action.getCode()).setCate(CATES[i]).setName(action.getName()));
                        receipts.add(new ConfigReceiptVO().setReceiptId(action.getCode()).setNum(1));
                    }
                }
                defaults.add(new PrintConfigTO().setName(CATE_NAMES[i]).setCate(CATES[i]).setType(1).setWidth(80)
                        .setConfigReceipts(receipts));
            }
            List<String> brands = new ArrayList<>();
            for (PrinterBrandEnum brand : PrinterBrandEnum.values()) {
                brands.add(brand.getContent());
            }
            brands.add("其他");
            for (JsonObject config : call.store.list(CloudStore.PRINT_CONFIGS, null, null)) {
                if (config.has("brand") && !config.get("brand").isJsonNull() && !brands.contains(config.get("brand").getAsString())) {
                    brands.add(config.get("brand").getAsString());
                }
            }
            List<DishCateTO> dishCates = new ArrayList<>();
            for (JsonObject cate : call.store.list(CloudStore.CATEGORIES, null, null)) {
                List<DishTO> dishes = new ArrayList<>();
                for (JsonObject dish : call.store.list(CloudStore.DISHES, "categoryId", cate.get("id").getAsInt())) {
                    dishes.add(new DishTO().setId(dish.get("id").getAsInt()).setName(dish.get("name").getAsString()));
                }
                dishCates.add(new DishCateTO().setId(cate.get("id").getAsInt()).setName(cate.get("name").getAsString()).setDishes(dishes));
            }
            return new QueryDefaultConfigRespThrift().setStatus(new Status(200, null)).setConfig(new PrintDefaultConfigTO()
                    .setAreas(areas).setActions(actions).setBrands(brands).setDefaultConfigs(defaults).setDishCates(dishCates));
        });
        // 冲突：一台打印机（puid）被两个配置使用且未处理时，给出后一个配置
        servlet.route("GET", "/print/config/query/conflict", call -> {
            List<String> seen = new ArrayList<>();
            for (JsonObject config : call.store.list(CloudStore.PRINT_CONFIGS, null, null)) {
                String puid = config.has("puid") && !config.get("puid").isJsonNull() ? config.get("puid").getAsString() : null;
                if (puid != null && seen.contains(puid) && !config.has("conflictOperation")) {
                    return CloudStore.row("configId", config.get("configId").getAsString(),
                            "message", "打印机 " + puid + " 已被其他配置使用");
                }
                seen.add(puid);
            }
            return JsonNull.INSTANCE;
        });
        // 记下对冲突的处理方式
        servlet.route("POST", "/print/config/update/conflict", call -> {
            if (call.store.update(CloudStore.PRINT_CONFIGS, "configId", call.query("configId"),
                    CloudStore.row("conflictOperation", call.intQuery("operation", 0))) == null) {
                throw new CloudServlet.Refused(4004, "打印配置不存在");
            }
            return true;
        });
        // 测试打印：给该配置加一个待打印任务，返回任务 id
        servlet.route("POST", "/print/pos/test", call -> {
            JsonObject config = call.store.find(CloudStore.PRINT_CONFIGS, "configId", call.query("configId"));
            if (config == null) {
                throw new CloudServlet.Refused(4004, "打印配置不存在");
            }
            JsonObject job = addJob(call, config, "测试打印");
            JsonArray jobIds = new JsonArray();
            jobIds.add(job.get("jobId"));
            return jobIds;
        });
        // 外卖小票、会员小票：每台收银打印机加一个待打印任务
        servlet.route("POST", "/takeout/print", call -> {
            JsonObject message = call.body();
            JsonObject order = message.has("wmorder") && message.get("wmorder").isJsonObject() ? message.getAsJsonObject("wmorder") : null;
            String orderId = order == null ? null : order.has("orderId") ? order.get("orderId").getAsString()
                    : order.has("order") && order.getAsJsonObject("order").has("orderId")
                    ? order.getAsJsonObject("order").get("orderId").getAsString() : null;
            if (orderId == null) {
                throw new CloudServlet.Refused(4000, "缺少外卖订单");
            }
            return printToCashier(call, "外卖订单 " + orderId);
        });
        servlet.route("POST", "/vip/print", call -> {
            JsonObject print = call.body();
            String cardNumber = print.has("cardNumber") && !print.get("cardNumber").isJsonNull() ? print.get("cardNumber").getAsString() : null;
            if (cardNumber == null) {
                throw new CloudServlet.Refused(4000, "缺少会员卡号");
            }
            return printToCashier(call, "会员 " + cardNumber);
        });
        // 会员信息小票（收银端 framework PrintApi.printVip，结账时会员登录后）：本地服务的打印任务一个
        servlet.route("POST", "/api/v1/print/vip", call -> {
            JsonObject bill = call.body();
            if (!bill.has("cardNumber") && !bill.has("phoneNumber")) {
                throw new CloudServlet.Refused(4000, "缺少会员");
            }
            call.local(IPrintReceiptService.class).printReceipt("vipBill", bill);
            return true;
        });
        // 打印记录：某配置的任务，新的在前，按页（页号从 1 起）
        servlet.route("GET", "/print/job/query/history", call -> {
            List<JsonObject> jobs = call.store.list(CloudStore.PRINT_JOBS, "configId", call.query("configId"));
            jobs.sort((a, b) -> Long.compare(b.get("timestamp").getAsLong(), a.get("timestamp").getAsLong()));
            int pageSize = call.intQuery("pageSize", jobs.size());
            int from = Math.min(jobs.size(), (Math.max(1, call.intQuery("pageNo", 1)) - 1) * pageSize);
            JsonArray page = new JsonArray();
            for (JsonObject job : jobs.subList(from, Math.min(jobs.size(), from + pageSize))) {
                page.add(job);
            }
            return CloudStore.row("printJobList", page, "totalCount", jobs.size());
        });
        // 打印状态回报；本地服务打印队列中的任务（printJobId）一并记下状态
        servlet.route("POST", "/print/job/status/callback", call -> {
            JsonObject changes = CloudStore.row("status", call.intQuery("status", WAITING), "printTime", System.currentTimeMillis());
            JsonObject job = call.store.update(CloudStore.PRINT_JOBS, "jobId", call.query("jobId"), changes);
            if (job == null) {
                throw new CloudServlet.Refused(4004, "打印任务不存在");
            }
            if (job.has("printJobId")) {
                call.local(LocalStore.class).update("UPDATE print_job SET status = ? WHERE id = ?", changes.get("status").getAsInt(),
                        job.get("printJobId").getAsLong());
            }
            return true;
        });
    }

    /**
     * 本地服务打印队列（print_job）的下发：每隔一会儿取待打印、未下发的任务，按打这类小票的打印配置各生成一个任务（记入打印记录），
     * 以 PRINT_JOBS（ScheduleJobTO 的列表）发给主 POS，由它的打印机打出；没有打印配置打这类小票时记为打印机不存在
     */
    static ScheduledExecutorService startDispatch(CloudStore store, Injector localServer) {
        ScheduledExecutorService dispatcher = Executors.newSingleThreadScheduledExecutor(runnable -> {
            Thread thread = new Thread(runnable, "print-job-dispatch");
            thread.setDaemon(true);
            return thread;
        });
        dispatcher.scheduleWithFixedDelay(() -> {
            try {
                dispatch(store, localServer.getInstance(LocalStore.class));
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }, DISPATCH_MILLIS, DISPATCH_MILLIS, TimeUnit.MILLISECONDS);
        return dispatcher;
    }

    private static void dispatch(CloudStore store, LocalStore local) {
        for (Map<String, Object> row : local.query("SELECT id, type, content FROM print_job WHERE status = ? ORDER BY id",
                PrintJobServiceImpl.STATUS_WAITING)) {
            long printJobId = ((Number) row.get("id")).longValue();
            if (store.find(CloudStore.PRINT_JOBS, "printJobId", printJobId) != null) {
                continue;
            }
            JsonElement content = new JsonParser().parse(String.valueOf(row.get("content")));
            PrintActionEnum action = ACTIONS.get(String.valueOf(row.get("type")));
            if ("receiptPreview".equals(row.get("type")) && content.isJsonObject() && content.getAsJsonObject().has("id")) {
                // 小票模板的预览打印：打在打这种小票（模板 id 即打印动作）的打印机上
                for (PrintActionEnum receipt : PrintActionEnum.values()) {
                    action = receipt.getCode() == content.getAsJsonObject().get("id").getAsInt() ? receipt : action;
                }
            }
            List<JsonObject> printers = new ArrayList<>();
            for (JsonObject config : action == null ? new ArrayList<JsonObject>() : planned(store, action.getCode())) {
                if (config.has("puid") && !config.get("puid").isJsonNull()) {
                    printers.add(config);
                }
            }
            if (printers.isEmpty()) {
                local.update("UPDATE print_job SET status = ? WHERE id = ?", JobStatus.PRINTER_NOT_EXIST.getCode(), printJobId);
                continue;
            }
            String template = template(store, action.getName(), content);
            JsonArray jobs = new JsonArray();
            for (JsonObject config : printers) {
                JsonObject job = job(config, action.getName(), "本地服务");
                job.addProperty("template", template);
                job.addProperty("printJobId", printJobId);
                job.addProperty("action", action.getCode());
                store.add(CloudStore.PRINT_JOBS, job);
                jobs.add(scheduled(config, job, template));
            }
            if (!LocalSocketServer.sendToMaster("PRINT_JOBS", jobs.toString())) {
                store.remove(CloudStore.PRINT_JOBS, "printJobId", printJobId);
                return;
            }
        }
    }

    /**
     * 小票内容：标题一行，其后内容中给人看的值各一行（名称 值）：金额（分）为元、两位小数，时间（*Time）为日期与时刻，
     * 桌台、收银员的 id 为其名称，件数为整数；id、编号、版本、类型与状态码、是否（true/false）不打。列表的一项（菜品、支付）一行；
     * 以 id 为键的表（收银员、各支付方式）的值记在表名之下，支付方式的一项以其名称开头
     */
    private static String template(CloudStore store, String title, JsonElement content) {
        StringBuilder template = new StringBuilder();
        line(template, title);
        lines(store, null, content, false, template);
        return template.toString();
    }

    private static void lines(CloudStore store, String name, JsonElement value, boolean item, StringBuilder template) {
        if (value.isJsonArray()) {
            for (JsonElement element : value.getAsJsonArray()) {
                lines(store, name, element, true, template);
            }
        } else if (value.isJsonObject() && item && flat(value.getAsJsonObject())) {
            StringJoiner texts = new StringJoiner("  ");
            for (Map.Entry<String, JsonElement> field : value.getAsJsonObject().entrySet()) {
                String text = text(store, field.getKey(), field.getValue().getAsJsonPrimitive());
                if (text != null && !text.isEmpty()) {
                    texts.add(text);
                }
            }
            line(template, texts.toString());
        } else if (value.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : value.getAsJsonObject().entrySet()) {
                boolean keyed = field.getKey().matches("\\d+");
                JsonElement shown = field.getValue();
                if (keyed && name != null && name.contains("Pay") && shown.isJsonObject()) {
                    JsonObject payType = store.find(CloudStore.PAY_TYPES, "payType", field.getKey());
                    JsonObject named = CloudStore.row("payTypeName", payType == null ? field.getKey() : payType.get("name").getAsString());
                    shown.getAsJsonObject().entrySet().forEach(entry -> named.add(entry.getKey(), entry.getValue()));
                    shown = named;
                }
                lines(store, keyed ? name : field.getKey(), shown, keyed, template);
            }
        } else if (value.isJsonPrimitive() && name != null) {
            line(template, text(store, name, value.getAsJsonPrimitive()));
        }
    }

    private static boolean flat(JsonObject object) {
        for (Map.Entry<String, JsonElement> field : object.entrySet()) {
            if (!field.getValue().isJsonPrimitive()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 一个值给人看的样子（名称 值，名称的值只有值），不打的为 null
     */
    private static String text(CloudStore store, String name, JsonPrimitive value) {
        String key = name.toLowerCase();
        String label = LABELS.getOrDefault(name, name);
        String prefix = label.isEmpty() ? "" : label + " ";
        if (NAMED.containsKey(name)) {
            String[] lookup = NAMED.get(name);
            JsonObject row = store.find(lookup[0], lookup[1], value.isNumber() ? value.getAsBigDecimal().longValue() : value.getAsString());
            return prefix + (row == null ? value.getAsString() : row.get("name").getAsString());
        }
        if (value.isBoolean() || key.equals("status") || key.endsWith("id") || key.endsWith("ids") || key.endsWith("no")
                || key.endsWith("uuid") || key.endsWith("version") || key.endsWith("type")) {
            return null;
        }
        if (!value.isNumber()) {
            return prefix + value.getAsString();
        }
        BigDecimal number = value.getAsBigDecimal();
        if (key.endsWith("time")) {
            return number.signum() == 0 ? null : prefix + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(number.longValue()));
        }
        if (!key.endsWith("count") && !key.endsWith("ordersum") && !key.endsWith("dishsum")
                && key.matches(".*(amount|amt|price|payed|received|receivable|privilege|oddment).*")) {
            return prefix + number.movePointLeft(2).setScale(2, RoundingMode.HALF_UP).toPlainString();
        }
        return prefix + number.stripTrailingZeros().toPlainString();
    }

    private static void line(StringBuilder template, String text) {
        if (text != null && !text.isEmpty()) {
            template.append("<div>").append(escape(text)).append("</div>");
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * 催菜、退菜单上的菜品（dishList 中的 dishNo）写上菜名：取本地服务该订单的菜品（detail 中记着 dishNo）
     */
    static void nameDishes(LocalStore local, JsonObject operation) {
        Map<String, String> names = new HashMap<>();
        for (Map<String, Object> row : local.query("SELECT name, detail FROM order_dish WHERE order_id = ?",
                operation.get("orderId").getAsString())) {
            JsonElement detail = row.get("detail") == null ? JsonNull.INSTANCE : new JsonParser().parse(String.valueOf(row.get("detail")));
            if (detail.isJsonObject() && detail.getAsJsonObject().has("dishNo")) {
                names.put(detail.getAsJsonObject().get("dishNo").getAsString(), String.valueOf(row.get("name")));
            }
        }
        for (JsonElement item : operation.getAsJsonArray("dishList")) {
            JsonObject dish = item.getAsJsonObject();
            if (dish.has("dishNo") && names.containsKey(dish.get("dishNo").getAsString())) {
                dish.addProperty("name", names.get(dish.get("dishNo").getAsString()));
            }
        }
    }

    /**
     * 小票所属的打印机类别：后厨的、标签的，其余为收银（测试打印不属于任何类别）
     */
    private static int cateOf(PrintActionEnum action) {
        String name = action.name();
        return action == PrintActionEnum.PRINT_TEST ? 0 : name.contains("KITCHEN") ? CATES[1]
                : name.contains("LABEL") || name.contains("TAG") ? CATES[2] : CATES[0];
    }

    /**
     * 打这一动作（PrintActionEnum）的小票的打印配置：configReceipts 中 receiptId 为该动作、份数大于 0
     */
    private static List<JsonObject> planned(CloudStore store, int action) {
        List<JsonObject> configs = new ArrayList<>();
        for (JsonObject config : store.list(CloudStore.PRINT_CONFIGS, null, null)) {
            JsonElement receipts = config.get("configReceipts");
            for (JsonElement receipt : receipts != null && receipts.isJsonArray() ? receipts.getAsJsonArray() : new JsonArray()) {
                JsonObject item = receipt.getAsJsonObject();
                if (item.has("receiptId") && item.get("receiptId").getAsInt() == action && item.has("num")
                        && item.get("num").getAsInt() > 0) {
                    configs.add(config);
                    break;
                }
            }
        }
        return configs;
    }

    /**
     * 给每台收银打印机加一个任务；没有收银打印机时拒绝
     */
    private static boolean printToCashier(CloudServlet.Call call, String content) throws CloudServlet.Refused {
        List<JsonObject> printers = call.store.list(CloudStore.PRINT_CONFIGS, "cate", CATES[0]);
        if (printers.isEmpty()) {
            throw new CloudServlet.Refused(4004, "未配置收银打印机");
        }
        for (JsonObject printer : printers) {
            addJob(call, printer, content);
        }
        return true;
    }

    /**
     * 给一个打印配置加一个待打印任务；配置有打印机时以 PRINT_JOBS 发给主 POS 打出（内容一行，打印配置的名称一行）
     */
    static JsonObject addJob(CloudServlet.Call call, JsonObject config, String content) {
        JsonObject job = call.store.add(CloudStore.PRINT_JOBS, job(config, content, call.sn()));
        if (config.has("puid") && !config.get("puid").isJsonNull()) {
            JsonArray jobs = new JsonArray();
            jobs.add(scheduled(config, job, template(call.store, content, CloudStore.row("打印机", config.get("name")))));
            LocalSocketServer.sendToMaster("PRINT_JOBS", jobs.toString());
        }
        return job;
    }

    /**
     * 发给主 POS 的一个打印任务（ScheduleJobTO）：标签打印机为 TSPL，其余为 ESC
     */
    private static JsonObject scheduled(JsonObject config, JsonObject job, String template) {
        int cate = config.has("cate") ? config.get("cate").getAsInt() : CATES[0];
        return CloudStore.row("jobId", job.get("jobId"), "puid", config.get("puid"),
                "type", (cate == CATES[2] ? JobType.TSPL_XML : JobType.ESC_XML).getId(),
                "width", config.has("width") ? config.get("width") : null, "template", template,
                "timestamp", job.get("timestamp"));
    }

    private static JsonObject job(JsonObject config, String content, String from) {
        return CloudStore.row("jobId", UUID.randomUUID().toString(),
                "configId", config.get("configId").getAsString(), "status", WAITING, "type", config.has("type") ? config.get("type") : null,
                "target", config.has("puid") ? config.get("puid") : null, "content", content, "from", from,
                "timestamp", System.currentTimeMillis());
    }

    private static void checkName(JsonObject config) throws CloudServlet.Refused {
        JsonElement name = config.get("name");
        if (name == null || name.isJsonNull() || name.getAsString().trim().isEmpty()) {
            throw new CloudServlet.Refused(4000, "请输入打印机名称");
        }
    }
}
