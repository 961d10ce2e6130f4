/*
 * Display wrapper that converts a VIPBillBean into final strings once, in its constructor: a label
 * for subType, a formatted card number, a masked mobile, a formatted time and formatted money. For
 * the reversal subtypes 102, 202, 203 and 204, the money fields get the negative flag and point
 * counts carry a minus sign or a dash. Only hasCanceled reads the wrapped bean live, and every
 * other value is fixed at construction.
 */
package com.sankuai.erp.component.vip.bean.result;

import com.sankuai.erp.component.vip.util.VipUtils;
import com.sankuai.erp.sdk.annotation.NoProGuard;

@NoProGuard
public class VIPBillBeanInner {

    public final VIPBillBean vipBillBean;

    /**
     * 流水id
     */
    public final String id;

    /**
     * 消费流水号/订单id
     */
    public final String orderId;

    /**
     * 流水类型：正常/撤销/储值/撤销储值/退款/注销
     */
    public final String subType;

    /**
     * 会员卡号
     */
    public final String memberNo;

    /**
     * 门店id
     */
    public final int chainId;

    /**
     * 脱敏手机号
     */
    public final String mobile;

    /**
     * 付款时间
     */
    public final String payTime;

    /**
     * 订单金额
     */
    public final String orderMoney;

    /**
     * 实收
     */
    public final String amount;

    /**
     * 储值金额
     */
    public final String depositAmt;

    /**
     * 支付余额
     */
    public final String depositAssetAmt;

    /**
     * 赠送余额
     */
    public final String grantAssetAmt;

    /**
     * 折扣金额
     */
    public final String discountAmt;

    /**
     * 抹零金额
     */
    public final String smallChange;

    /**
     * 积分抵现
     */
    public final String pointNum;

    /**
     * 支付方式
     */
    public final String payTypeName;

    /**
     * 积分赠送
     */
    public final String grantPoint;


    /**
     * vipBillBean must be non-null. isStoreCancelBillRecord is evaluated again for each field, but
     * it always gives the same answer for one bill.
     */
    public VIPBillBeanInner(VIPBillBean vipBillBean) {
        this.vipBillBean = vipBillBean;
        this.id = vipBillBean.id;
        this.orderId = vipBillBean.orderId;
        this.subType = getRecordType(vipBillBean.subType);
        this.memberNo = VipUtils.formatCardNumber(vipBillBean.memberNo);
        this.chainId = vipBillBean.chainId;
        this.mobile =  VipUtils.maskMiddleDigits(vipBillBean.mobile);
        this.payTime = VipUtils.formatDateTime(vipBillBean.payTime);
        this.orderMoney = VipUtils.formatMoney(vipBillBean.orderMoney, isStoreCancelBillRecord(vipBillBean.subType));
        this.amount = VipUtils.formatMoney(vipBillBean.amount, isStoreCancelBillRecord(vipBillBean.subType));
        this.depositAmt = VipUtils.formatMoney(vipBillBean.depositAmt, isStoreCancelBillRecord(vipBillBean.subType));
        this.depositAssetAmt = VipUtils.formatMoney(vipBillBean.depositAssetAmt, isStoreCancelBillRecord(vipBillBean.subType));
        this.grantAssetAmt = VipUtils.formatMoney(vipBillBean.grantAssetAmt, isStoreCancelBillRecord(vipBillBean.subType));
        this.discountAmt = VipUtils.formatMoney(vipBillBean.discountAmt, isStoreCancelBillRecord(vipBillBean.subType));
        this.smallChange = VipUtils.formatMoney(vipBillBean.smallChange, isStoreCancelBillRecord(vipBillBean.subType));
        // For a reversal subtype the text is just -, whatever the value; otherwise it is the count
        // as text, so 30 gives 30.
        this.pointNum = isStoreCancelBillRecord(vipBillBean.subType) ? "-" : vipBillBean.pointNum + "";
        this.payTypeName = vipBillBean.payTypeName;
        // Zero always gives 0 with no sign; otherwise reversal subtypes get a leading minus, so 50
        // becomes -50 for subType 202 and stays 50 for 101.
        this.grantPoint = vipBillBean.grantPoint == 0 ? "0" : (isStoreCancelBillRecord(vipBillBean.subType) ? "-" : "")+vipBillBean.grantPoint;
    }

    /**
     * Delegates to the bean, so it reflects canRefund as it is now, not as it was at construction.
     */
    public boolean hasCanceled() {
        return vipBillBean.hasCanceled();
    }

    /**
     * Maps the six known subtype codes to labels, and any other code, including 0, gives -.
     */
    private static String getRecordType(int type) {
        if (type == 101) { //正常
            return "正常";
        } else if (type == 102) { //撤销
            return "撤销";
        } else if (type == 201) { //储值
            return "储值";
        } else if (type == 202) { //撤销储值
            return "撤销储值";
        } else if (type == 203) { //退款
            return "退款";
        } else if (type == 204) { //注销
            return "注销";
        }
        return "-";
    }

    /**
     * Wider than VIPBillBean.isStoreCancelBillRecord, which checks 102 alone; this check also
     * covers 202, 203 and 204, the cancel-deposit, refund and close labels in getRecordType.
     */
    private static boolean isStoreCancelBillRecord(int subType) {
        return subType == 102 || subType == 202 || subType == 203 || subType == 204;
    }
}
