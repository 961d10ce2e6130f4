/*
 * Fills a VipPrint receipt from a VIP payment bill and passes it to the component printer. With a
 * null bill, only the type, device id and present-coupon text are set, and the rest stays as
 * createEmptyVipPrint left it. The card number is used only when a bill is present.
 */
package com.sankuai.erp.module.vip2.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sankuai.erp.component.bean.vip.VipPrint;
import com.sankuai.erp.component.vip.bean.result.VIPBillBean;
import com.sankuai.erp.component.vip.util.VipUtils;
import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.component.ComponentCallUtil;
import com.sankuai.erp.sdk.config.BuildInfoManager;

/**
 * Desc: 打印工具类
 */
public class VipBillPrinter {
    /**
     * 打印VIP支付小票
     *
     * @param vipPayBillBean VIP支付账单
     */
    public static void printVipBill(@Nullable VIPBillBean vipPayBillBean, @Nullable String cardNumber, @NonNull Context context) {
        // Starts from the object ComponentCallUtil supplies, so its defaults apply to every field
        // not set below.
        VipPrint vipPrint = ComponentCallUtil.createEmptyVipPrint();
        vipPrint.setType(2);
        vipPrint.setDeviceId(BuildInfoManager.getInstance().getUuid());
        if (vipPayBillBean != null) {
            vipPrint.setBalance(FormatUtils.formatMoney(vipPayBillBean.asset));
            // String concatenation turns the point values into text, without the money formatting
            // used for the amount fields.
            vipPrint.setScoreBalance(vipPayBillBean.point + "");
            vipPrint.setPresentScore(vipPayBillBean.grantPoint + "");
            vipPrint.setCardNumber(VipUtils.nullToNoneLabel(cardNumber));
            vipPrint.setOperator(VipUtils.nullToNoneLabel(vipPayBillBean.operatorName));
            // poiName fills both the name and the store-room fields.
            vipPrint.setName(VipUtils.nullToNoneLabel(vipPayBillBean.poiName));
            vipPrint.setTime(FormatUtils.formatDateTime(vipPayBillBean.payTime));
            vipPrint.setStoreRoom(VipUtils.nullToNoneLabel(vipPayBillBean.poiName));

            vipPrint.setStoreMoney(FormatUtils.formatMoney(vipPayBillBean.amount));
            vipPrint.setPayMoney(FormatUtils.formatMoney(vipPayBillBean.depositAmt));
            vipPrint.setPresentMoney(FormatUtils.formatMoney(vipPayBillBean.excludeAmt));
            vipPrint.setPayChannel(VipUtils.nullToNoneLabel(vipPayBillBean.payTypeName));
            vipPrint.setUserName(VipUtils.nullToNoneLabel(vipPayBillBean.customerName));
            vipPrint.setPhoneNumber(VipUtils.nullToNoneLabel(vipPayBillBean.mobile));
        }
        // Set whether or not a bill exists, always to the localized none text; the context is used
        // only for this lookup.
        vipPrint.setPresentCoupon(context.getString(R.string.vip2_none));
        //打印小票
        ComponentCallUtil.printTicket(vipPrint);
    }
}
