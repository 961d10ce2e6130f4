// Stand-in for local-server paths that the local server's WebModule does not map: the app's print
// configuration and print-job calls (cashier/print/net/RxLocalServerPrintService: printer configs,
// whether any config prints an action's receipt (component/rota/model/RotaApi), the member bill
// (framework/service/http/PrintApi),
// default config, conflicts, test print, takeout and member receipts, job history and job status callback,
// the receipt templates' custom settings, preview print and pictures) and the temp dish's kitchen printers
// (dish/tempdish/api/RxLocalServerService); the receipt templates' defaults (cashier/print/net/PrintLsThriftService).
package com.sankuai.erp.standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sankuai.erp.cashier.print.bean.PrintBillBean;
import com.sankuai.erp.cashier.print.bean.PrintBillControlElement;
import com.sankuai.erp.cashier.print.bean.PrintBillControlGroup;
import com.sankuai.erp.cashier.print.bean.PrintBillNode;
import com.sankuai.erp.cashier.print.bean.QueryDefaultReceiptRespThrift;
import com.sankuai.sjst.ls.to.Status;
import com.sankuai.sjst.print.service.IPrintReceiptService;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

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
                        .setTemplate(new PrintBillNode().setId("bill-" + receipt.get("id").getAsInt()).setTag("div").setChildren(nodes))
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
        servlet.route("GET", "/print/config/query/action", call -> {
            int action = call.intQuery("action", 0);
            for (JsonObject config : call.store.list(CloudStore.PRINT_CONFIGS, null, null)) {
                JsonElement receipts = config.get("configReceipts");
                for (JsonElement receipt : receipts != null && receipts.isJsonArray() ? receipts.getAsJsonArray() : new JsonArray()) {
                    JsonObject item = receipt.getAsJsonObject();
                    if (item.has("receiptId") && item.get("receiptId").getAsInt() == action && item.has("num")
                            && item.get("num").getAsInt() > 0) {
                        return true;
                    }
                }
            }
            return false;
        });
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
        // 默认配置：区域、各类别的打印动作、已用的品牌、各类别默认配置、菜品分类与菜品
        servlet.route("GET", "/print/config/query/default", call -> {
            JsonArray areas = new JsonArray();
            for (JsonObject area : call.store.list(CloudStore.AREAS, null, null)) {
                areas.add(CloudStore.row("id", area.get("id").getAsInt(), "name", area.get("name").getAsString()));
            }
            JsonArray actions = new JsonArray();
            JsonArray defaults = new JsonArray();
            for (int i = 0; i < CATES.length; i++) {
                actions.add(CloudStore.row("action", 1L << i, "cate", CATES[i], "name", CATE_NAMES[i]));
                defaults.add(CloudStore.row("name", CATE_NAMES[i], "cate", CATES[i], "width", 80));
            }
            JsonArray brands = new JsonArray();
            for (JsonObject config : call.store.list(CloudStore.PRINT_CONFIGS, null, null)) {
                if (config.has("brand") && !config.get("brand").isJsonNull() && !brands.contains(config.get("brand"))) {
                    brands.add(config.get("brand"));
                }
            }
            JsonArray dishCates = new JsonArray();
            for (JsonObject cate : call.store.list(CloudStore.CATEGORIES, null, null)) {
                JsonArray dishes = new JsonArray();
                for (JsonObject dish : call.store.list(CloudStore.DISHES, "categoryId", cate.get("id").getAsInt())) {
                    dishes.add(CloudStore.row("id", dish.get("id").getAsInt(), "name", dish.get("name").getAsString()));
                }
                dishCates.add(CloudStore.row("id", cate.get("id").getAsInt(), "name", cate.get("name").getAsString(),
                        "dishes", dishes));
            }
            return CloudStore.row("areas", areas, "actions", actions, "brands", brands, "defaultConfigs", defaults,
                    "dishCates", dishCates);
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
        // 打印状态回报
        servlet.route("POST", "/print/job/status/callback", call -> {
            JsonObject changes = CloudStore.row("status", call.intQuery("status", WAITING), "printTime", System.currentTimeMillis());
            if (call.store.update(CloudStore.PRINT_JOBS, "jobId", call.query("jobId"), changes) == null) {
                throw new CloudServlet.Refused(4004, "打印任务不存在");
            }
            return true;
        });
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
     * 给一个打印配置加一个待打印任务
     */
    static JsonObject addJob(CloudServlet.Call call, JsonObject config, String content) {
        return call.store.add(CloudStore.PRINT_JOBS, CloudStore.row("jobId", UUID.randomUUID().toString(),
                "configId", config.get("configId").getAsString(), "status", WAITING, "type", config.has("type") ? config.get("type") : null,
                "target", config.has("puid") ? config.get("puid") : null, "content", content, "from", call.sn(),
                "timestamp", System.currentTimeMillis()));
    }

    private static void checkName(JsonObject config) throws CloudServlet.Refused {
        JsonElement name = config.get("name");
        if (name == null || name.isJsonNull() || name.getAsString().trim().isEmpty()) {
            throw new CloudServlet.Refused(4000, "请输入打印机名称");
        }
    }
}
