/*
 * Builds component-center requests for the printer and vip components and supplies a placeholder
 * print record. Each call method fills a CcpData with a group and a path from ComponentConstants
 * plus a body. It then hands the request to ComponentCenter.call with the context held by
 * VipManager. None of these methods reads a result.
 */
package com.sankuai.erp.module.vip2.component;

import com.sankuai.erp.component.bean.vip.VipPrint;
import com.sankuai.erp.component.vip.util.VipManager;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.component.vip.util.VipUtils;
import com.sankuai.erp.sdk.logger.SdkLog;

/**
 * des:组件调用工具类
 */
public class ComponentCallUtil {
    /**
     * Tag shared by every log line of this class, built through VipUtils.
     */
    public final static String logTag = VipUtils.buildLogTag("ComponentCallUtil");

    /**
     * Logs the body, then sends it unchanged as the body of a call to the printer service's vip
     * print path.
     */
    public static void printTicket(Object body) {
        SdkLog.info(logTag, "ComponentCallUtil printTicket: " + body);
        CcpData ccpData = new CcpData.CcpDataBuilder()
                .setComponentGroup(ComponentConstants.PRINTER_SERVICE_PACKAGE)
                .setPath(ComponentConstants.PRINT_VIP_PRINT_SERVICE)
                .setBody(body).build();
        ComponentCenter.call(VipManager.getContext(), ccpData);

    }

    /**
     * Calls the vip component's base-config path with an empty string body; Vip2BaseConfigCcp uses
     * it when the user is not on CRM version one.
     */
    public static void callVipBaseConfig() {
        CcpData ccpData = new CcpData.CcpDataBuilder()
                .setComponentGroup(ComponentConstants.VIP_PACKAGE)
                .setPath(ComponentConstants.VIP_BASE_CONFIG_CCP)
                .setBody("").build();
        ComponentCenter.call(VipManager.getContext(), ccpData);
    }

    /**
     * Works like printTicket but targets the drawer path, with an empty string as body.
     */
    public static void callPrintDrawer() {
        CcpData ccpData = new CcpData.CcpDataBuilder()
                .setComponentGroup(ComponentConstants.PRINTER_SERVICE_PACKAGE)
                .setPath(ComponentConstants.PRINT_DRAWER_SERVICE)
                .setBody("").build();
        ComponentCenter.call(VipManager.getContext(), ccpData);

    }

    /**
     * Fills the text fields it sets with "无", the money fields with "￥0.00" and the score fields
     * with "0", so a ticket can be printed without member data.
     */
    public static VipPrint createEmptyVipPrint() {
        VipPrint vipPrint = new VipPrint();
        vipPrint.setName("无");
        vipPrint.setTime("无");
        vipPrint.setOperator("无");
        vipPrint.setStoreRoom("无");
        vipPrint.setCardNumber("无");
        vipPrint.setUserName("无");
        vipPrint.setPhoneNumber("无");
        vipPrint.setStoreMoney("￥0.00");
        vipPrint.setPresentMoney("￥0.00");
        vipPrint.setBalance("￥0.00");
        vipPrint.setPresentScore("0");
        vipPrint.setPresentCoupon("无");
        vipPrint.setActiviteTime("无");
        vipPrint.setPoiName("无");
        vipPrint.setActiviteMoney("￥0.00");
        vipPrint.setScoreBalance("0");
        vipPrint.setCoupon("无");
        vipPrint.setPayMoney("￥0.00");
        vipPrint.setPayChannel("无");
        vipPrint.setName("无");
        return vipPrint;
    }
}
