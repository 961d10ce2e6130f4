/*
 * Sends a print request to the print service through the component center, and builds a print bean
 * whose fields all hold placeholder values.
 */
package com.sankuai.erp.module.vip.component;

import com.sankuai.erp.component.bean.vip.VipPrint;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.module.vip.client.ClientContext;

public class VipPrintComponent {

    /**
     * The body is passed on as given. The context comes from ClientContext, which
     * VipBaseConfigComponent's onCall stores, so printing depends on that component having been
     * called first.
     */
    public static void callPrintService(Object body) {
        CcpData data = new CcpData.CcpDataBuilder()
                .setComponentGroup(ComponentConstants.PRINT_SERVICE_PACKAGE)
                .setPath(ComponentConstants.PRINT_SERVICE_CLASS)
                .setBody(body)
                .build();
        ComponentCenter.call(ClientContext.getContext(), data);
    }

    /**
     * Gives every field a placeholder instead of leaving it null: text fields get the placeholder
     * word, money fields ￥0.00, and the present-score and score-balance fields 0, so a print of an
     * empty record shows readable values.
     */
    public static VipPrint createEmptyPrint() {
        VipPrint bean = new VipPrint();
        final String emptyString = "无";
        bean.setName(emptyString);
        bean.setTime(emptyString);
        bean.setOperator(emptyString);
        bean.setStoreRoom(emptyString);
        bean.setCardNumber(emptyString);
        bean.setUserName(emptyString);
        bean.setPhoneNumber(emptyString);
        final String emptyMoney = "￥0.00";
        bean.setStoreMoney(emptyMoney);
        bean.setPresentMoney(emptyMoney);
        bean.setBalance(emptyMoney);
        final String emptyScore = "0";
        bean.setPresentScore(emptyScore);
        bean.setPresentCoupon(emptyString);
        bean.setActiviteTime(emptyString);
        bean.setPoiName(emptyString);
        bean.setActiviteMoney(emptyMoney);
        bean.setScoreBalance(emptyScore);
        bean.setCoupon(emptyString);
        bean.setPayMoney(emptyMoney);
        bean.setPayChannel(emptyString);
        bean.setName(emptyString);
        return bean;
    }

}
