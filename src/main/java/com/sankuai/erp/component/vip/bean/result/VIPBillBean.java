/*
 * Serializable bill record holding a member bill's store, operator, amounts, coupons and balances,
 * plus a few derived views. getFormatCoupon condenses the coupon list into one line of text, and
 * the canRefund code drives cancelEnable and hasCanceled. VIPBillBeanInner and RefundBillBean wrap
 * or carry this bean, so its field names and codes are shared with them. The class declares no
 * serialVersionUID, so Java computes one from the class shape, and adding or removing fields
 * changes it.
 */
package com.sankuai.erp.component.vip.bean.result;

import com.sankuai.erp.sdk.annotation.NoProGuard;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Bean of vip bill
 */
@NoProGuard
public class VIPBillBean implements Serializable {

    public long poiId;//门店id
    public String poiName;//门店name
    public int type;//账单类型
    public int subType;//账单子类型
    public String originBillId;//原账单id
    public long payTime;//支付时间
    public String memberNo;//会员号
    public long operator;//操作员
    public String operatorName;//操作员name
    //储值：amount实收 = orderMoney - excludeAmt - discountAmt - dishCouponAmt - cashCouponAmt - pointAmt
    //消费折扣：amount = orderMoney - excludeAmt
    public long amount;//实收金额(分)
    /**
     * Subtracted from orderMoney in both formulas above; for a discount consume, orderMoney 10000
     * with excludeAmt 2000 gives amount 8000.
     */
    public long excludeAmt;//不参与折扣金额
    /**
     * An 85% discount is stored as 850, and full price as 1000.
     */
    public long discount;//折扣（0~1000），此折扣值=实际折扣*1000
    public long discountAmt;//折扣减少金额
    public long dishCouponAmt;//菜品券减少金额
    public long cashCouponAmt;//现金券减少金额
    public long assetAmt;//余额减少金额(表示用户付了多少钱)
    public long pointAmt;//积分减少金额(积分抵现)
    public long pointNum;//积分减少积分个数(部分流水消费用)
    public long depositAmt;//储值金额
    public int payType;//支付类型
    public long depositAssetAmt;//储值余额增加
    public long grantAssetAmt;//赠送余额增加
    public String dishCouponName;//菜品券名称
    public String cashCouponName;//现金券名称
    public String remark;//买单备注
    /**
     * cancelEnable reads 1 and hasCanceled reads 2, so code 0 makes both false.
     */
    public int canRefund; // 是否已撤销：0-不能撤销，1-可撤销，2-已撤销

    public long grantCouponAmt;//赠送券增加 储值需要

    public long grantPoint;//积分

    public String id;//流水id
    public String mobile;// 脱敏手机号

    public long asset;//余额
    public long point;//币余额

    public boolean isOnline;//是否是网售订单

    /**
     * May be null; getFormatCoupon treats a null list and an empty list the same way.
     */
    public List<String> coupons;//门店券

    // 储值撤销使用的字段
    public String payTypeName;//储值流水上使用的字段
    public String customerName;//储值流水上使用的字段
    public String orderId;//储值流水上使用的字段
    public long orderMoney;//订单金额
    public long smallChange;//储值抹零金额
    public long grantExperience;//赠送经验

    public boolean member;

    public String wechatNo;//微信号

    public int chainId;
    public long customerId;

    /**
     * Counts repeats of each coupon name in a LinkedHashMap so names keep their first-seen order,
     * then joins them with each name followed by one space. For [A, B, A] the result is "A*2 B ",
     * trailing space included, and a name seen once gets no count.
     */
    public String getFormatCoupon() {
        // A null or empty list returns 无 instead of an empty string.
        if (coupons == null || coupons.size() == 0) {
            return "无";
        }
        LinkedHashMap<String, Integer> result = new LinkedHashMap<String, Integer>();

        String couponStr = "";
        for (String couponName : coupons) {
            // A missing key marks the first occurrence, so the count starts at 1.
            Integer count = result.get(couponName);
            if (count == null) {
                result.put(couponName, 1);
            } else {
                result.put(couponName, count + 1);
            }
        }
        for (String name : result.keySet()) {
            Integer count = result.get(name);
            if (count == 1) {
                couponStr = couponStr + name + " ";
            } else {
                couponStr = couponStr + name + "*" + count + " ";
            }
        }

        return couponStr;
    }

    /**
     * Checks subType 102 only, while VIPBillBeanInner's own check also counts 202, 203 and 204, so
     * the two can disagree for the same bill.
     */
    public boolean isStoreCancelBillRecord() {
        return this.subType == 102;//撤销
    }

    /**
     * Returns true only when canRefund is 1.
     */
    public boolean cancelEnable() {
        return canRefund == 1;
    }

    /**
     * True only for canRefund 2, so a bill that is already cancelled never also reports
     * cancelEnable.
     */
    public boolean hasCanceled() {
        return canRefund == 2;
    }

    /**
     * Prints every field, including payStatus declared at the end of the class; a new field must
     * be added here by hand to appear.
     */
    @Override
    public String toString() {
        return "VIPBillBean{" +
                "poiId=" + poiId +
                ", poiName='" + poiName + '\'' +
                ", type=" + type +
                ", subType=" + subType +
                ", originBillId='" + originBillId + '\'' +
                ", payTime=" + payTime +
                ", memberNo='" + memberNo + '\'' +
                ", operator=" + operator +
                ", operatorName='" + operatorName + '\'' +
                ", amount=" + amount +
                ", excludeAmt=" + excludeAmt +
                ", discount=" + discount +
                ", discountAmt=" + discountAmt +
                ", dishCouponAmt=" + dishCouponAmt +
                ", cashCouponAmt=" + cashCouponAmt +
                ", assetAmt=" + assetAmt +
                ", pointAmt=" + pointAmt +
                ", pointNum=" + pointNum +
                ", depositAmt=" + depositAmt +
                ", payType=" + payType +
                ", depositAssetAmt=" + depositAssetAmt +
                ", grantAssetAmt=" + grantAssetAmt +
                ", dishCouponName='" + dishCouponName + '\'' +
                ", cashCouponName='" + cashCouponName + '\'' +
                ", payStatus=" + payStatus +
                ", canRefund=" + canRefund +
                ", remark='" + remark + '\'' +
                ", mobile='" + mobile + '\'' +
                ", id='" + id + '\'' +
                ", grantCouponAmt=" + grantCouponAmt +
                ", grantPoint=" + grantPoint +
                ", asset=" + asset +
                ", point=" + point +
                ", member=" + member +
                ", coupons=" + coupons +
                ", payTypeName='" + payTypeName + '\'' +
                ", customerName='" + customerName + '\'' +
                ", orderId='" + orderId + '\'' +
                ", orderMoney=" + orderMoney +
                ", smallChange=" + smallChange +
                ", grantExperience=" + grantExperience +
                ", wechatNo='" + wechatNo + '\'' +
                ", chainId=" + chainId +
                ", customerId=" + customerId +
                ", isOnline=" + isOnline +
                '}';
    }

    /**
     * Declared below toString but still printed by it.
     */
    public int payStatus;//支付状态，1:已支付 11:未支付
}
