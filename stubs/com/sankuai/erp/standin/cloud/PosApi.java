// Stand-in for the maker's cloud: POS configuration (PlatService.getMccConfigs), network diagnosis
// (PlatService), the waiter app's QR code for this POS version (setting/net/MorePageApi), the online-business
// token, agreements and the back office's novice guide step (POSService), and the licence answers, which
// always refuse: renewal, annual-fee and waimai service reminders count the shop as unpaid, activation codes
// are never accepted (BossApiService, ApiBossService).
package com.sankuai.erp.standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * 配置、网络诊断、线上业务令牌、协议签署、续费/年费提醒与激活
 */
final class PosApi {

    /**
     * 外卖服务到期提醒的页面地址（/api/remain/v1 给出）
     */
    static final String WAIMAI_EXPIRE_PAGE = "/waimai-expire";

    /**
     * 各收银版本配套的服务员 App（versionCode、waiterVersion、downloadPath、qrcodePath）
     */
    static final String POS_VERSIONS = "posVersions";

    private PosApi() {
    }

    static void register(CloudServlet servlet) {
        // PlatService.getMccConfigs: 服务控制配置，JSON 串
        servlet.route("GET", "/api/v1/allConfigs", call -> {
            JsonObject configs = new JsonObject();
            for (Map.Entry<String, String> entry : call.store.configs().entrySet()) {
                configs.addProperty(entry.getKey(), entry.getValue());
            }
            return configs.toString();
        });
        // PlatService.getDiagnosticChildModule: 要做的网络诊断项
        servlet.route("GET", "/api/diagnosis/childModule", call -> {
            Map<String, String> configs = call.store.configs();
            JsonObject modules = new JsonObject();
            for (String module : new String[]{"networkSpeed", "networkStable", "signalIntensity", "feedback"}) {
                modules.addProperty(module, Boolean.parseBoolean(configs.get("diagnosis." + module)));
            }
            return modules;
        });
        // PlatService.postDiagnosticResults: 记下诊断结果，返回其编号
        servlet.route("POST", "/api/diagnosis/result", call -> {
            JsonObject result = call.body();
            if (!result.has("checkType")) {
                throw new CloudServlet.Refused(4000, "缺少诊断类型");
            }
            result.addProperty("createdTime", System.currentTimeMillis());
            return call.store.add(CloudStore.DIAGNOSES, result).get("id").getAsString();
        });
        // MorePageApi.getWaiterQrCodeUrl: 本收银版本配套的服务员 App 的下载地址与二维码图片地址；未登记的版本 4004
        servlet.route("GET", "/api/v1/posversions/{versionCode}/qrcodes", call -> {
            JsonObject version = call.store.find(POS_VERSIONS, "versionCode", Integer.parseInt(call.pathParam("versionCode")));
            if (version == null) {
                throw new CloudServlet.Refused(4004, "收银版本未登记");
            }
            String base = BossHdApi.base(call.request);
            return CloudStore.row("downloadUrl", base + version.get("downloadPath").getAsString(),
                    "qrcodeUrl", base + version.get("qrcodePath").getAsString());
        });
        // 服务员 App 二维码的图片（PNG）：二维码内容为其下载地址
        servlet.route("GET", "/apps/{file}", call -> {
            JsonObject version = call.store.find(POS_VERSIONS, "qrcodePath", "/apps/" + call.pathParam("file"));
            if (version == null) {
                return new CloudServlet.Raw(404, "text/plain", new byte[0]);
            }
            String base = BossHdApi.base(call.request);
            try {
                BitMatrix matrix = new QRCodeWriter().encode(base + version.get("downloadPath").getAsString(), BarcodeFormat.QR_CODE, 260, 260);
                BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
                for (int x = 0; x < matrix.getWidth(); x++) {
                    for (int y = 0; y < matrix.getHeight(); y++) {
                        image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                    }
                }
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(image, "png", png);
                return new CloudServlet.Raw(200, "image/png", png.toByteArray());
            } catch (WriterException | IOException e) {
                throw new CloudServlet.Refused(5000, "二维码生成失败");
            }
        });
        // POSService.getUserGuideStep（自检时）: 管家端新手引导的步骤，管家端未写过时为 0
        servlet.route("GET", "/api/v1/noviceGuide", call -> CloudStore.row("step",
                Integer.parseInt(call.store.configs().getOrDefault(CloudStore.NOVICE_GUIDE_STEP, "0")), "redirectUrls", new JsonArray()));
        // POSService.getOnlineBusinessToken: 给当前账号发一个线上业务的令牌（签名密钥为占位）
        servlet.route("GET", "/api/v1/thirdparty/token/business/{business}", call -> {
            String token = call.store.issueToken(call.staff().get("bizAccId").getAsInt());
            return CloudStore.row("token", token, "signKey", "YOUR_SECRET_KEY");
        });
        // POSService.getSupplementaryCheckInfo: 每种协议是否还需签署
        servlet.route("GET", "/api/v1/protocol/needSign", call -> {
            JsonArray infos = new JsonArray();
            String types = call.query("protocolTypes");
            for (String type : types == null ? new String[0] : types.split(",")) {
                if (type.trim().isEmpty()) {
                    continue;
                }
                String protocolNo = protocolNo(call.intQuery("poiId", 0), type.trim());
                infos.add(CloudStore.row("protocolType", type.trim(), "protocolNo", protocolNo,
                        "needSign", !call.store.isSigned(protocolNo)));
            }
            return infos;
        });
        // POSService.postSupplementaryInfoToServer: 签署协议
        servlet.route("POST", "/api/v1/protocol/sign", call -> {
            String protocolNos = call.query("protocolNos");
            if (protocolNos == null || protocolNos.trim().isEmpty()) {
                throw new CloudServlet.Refused(4000, "缺少协议编号");
            }
            for (String protocolNo : protocolNos.split(",")) {
                call.store.sign(protocolNo.trim());
            }
            return true;
        });
        // POSService.getRenewRemindDialog: 未买断、剩余 0 天（按未付费计）
        servlet.route("GET", "/api/v1/business/activate-info", call -> CloudStore.row("isBuyout", false, "remainDays", 0));
        // 续费提醒里打开的页面（按未付费计）
        servlet.route("GET", "/hfe/fep/6059734b0b5c41fd8bad5dd5912bdae3.html", call -> new CloudServlet.Raw(200, "text/html;charset=UTF-8",
                ("<html><body><h3>收银服务已到期</h3><p>门店 " + CloudStore.POI_ID + " 的收银服务已到期，请联系服务商续费。</p></body></html>")
                        .getBytes(StandardCharsets.UTF_8)));
        // ApiBossService.getWaimaiServiceInfo: 美团、饿了么外卖服务都未买断、剩余 0 天，须提醒续费（按未付费计）
        servlet.route("POST", "/api/waimai/v1/serviceInfo", call -> {
            JsonObject info = CloudStore.row("remindInterval", 24 * 60 * 60 * 1000L, "renewThreshold", 7);
            for (String platform : new String[]{"meituanRemindInfo", "elemeRemindInfo"}) {
                info.add(platform, CloudStore.row("buyOut", false, "remind", true, "expireRemind", "外卖服务已到期，请续费",
                        "remainDays", 0));
            }
            return info;
        });
        // POSService.getLoginDialog: 年费未缴、外卖服务到期，各提醒一条
        servlet.route("GET", "/api/remain/v1", call -> {
            JsonArray cashier = new JsonArray();
            cashier.add(CloudStore.row("id", "annual-fee-" + CloudStore.POI_ID,
                    "popUpsInfo", BossHdApi.base(call.request)
                            + CloudServlet.ANNUAL_FEE_PAGE));
            JsonObject annualFee = new JsonObject();
            annualFee.add("cashierPopUpInformation", cashier);
            JsonArray waimai = new JsonArray();
            waimai.add(CloudStore.row("id", "wm-expire-" + CloudStore.POI_ID,
                    "popUpsInfo", BossHdApi.base(call.request) + WAIMAI_EXPIRE_PAGE));
            annualFee.add("wmPopUpInformation", waimai);
            return annualFee;
        });
        // 外卖服务到期提醒里打开的页面（按未付费计）
        servlet.route("GET", WAIMAI_EXPIRE_PAGE, call -> new CloudServlet.Raw(200, "text/html;charset=UTF-8",
                ("<html><body><h3>外卖服务已到期</h3><p>门店 " + CloudStore.POI_ID + " 的外卖服务已到期，请联系服务商续费。</p></body></html>")
                        .getBytes(StandardCharsets.UTF_8)));
        // 激活查询（茶饮、饿了么）：未激活、服务已到期
        servlet.route("POST", "/api/v1/activateCode/isActivated", call -> CloudStore.row("status", 0, "freeze", false,
                "serviceExpired", true));
        // 激活（茶饮、饮品、饿了么）：激活码一律不被接受，不发 bizToken
        servlet.route("POST", "/api/v1/activateCode/activate", call -> CloudStore.row("success", false));
        // ApiBossService.queryNeedPopWindow: 未激活，首页弹出激活提示，除非已选“不再提醒”
        servlet.route("POST", "/api/v1/activateCode/mtwm/query-pop-window", call -> {
            String key = "noMoreReminders." + call.body().get("type");
            boolean muted = "true".equals(call.store.configs().get(key));
            return CloudStore.row("popWindow", !muted, "popWindowInterval", 60, "popWindowCountForEveryDay", 3,
                    "tipsTitle", "外卖未激活", "tips", "外卖功能需激活后使用", "noMoreRemindersTips", "不再提醒");
        });
        // ApiBossService.noMoreReminders: 记下“不再提醒”
        servlet.route("POST", "/api/v1/activateCode/mtwm/pop-window-no-more-reminders", call -> {
            call.store.putConfig("noMoreReminders." + call.body().get("type"), "true");
            return true;
        });
    }

    private static String protocolNo(int poiId, String type) {
        return poiId + "-" + type;
    }
}
