/*
 * Serializable record of one member bill as returned by the bill list and registration calls. Most
 * amount fields are documented as cents, and fields such as payStatus and type carry coded values.
 * getFormatCoupon turns the raw coupon name list into one display string by counting repeats.
 */
package com.sankuai.erp.module.vip.http.consume.bean.result;

import com.sankuai.erp.sdk.annotation.NoProGuard;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 对应接口:
 * 获取会员账单列表接口：/api/v1/crm/bills/consumption
 */
@NoProGuard
public class VIPBillBean implements Serializable {
    //状态 -1 退款10落单20结算,ERP主要关心已落单/已结算
    public int payStatus;
    //储值单是否允许退单 0 不允许;1允许
    public int canRefund;
    // 订单ID
    public String id;
    // 原始订单号
    public String originBillId;

    // 是否是会员
    public boolean member;

    //账单类型 -1 退款 10 充值 20 消费 30 激活
    public int type;

    public int subType;

    //顾客姓名
    public String customerName;

    public String memberNo;
    public String mobile;

    public String operatorName;

    /**
     * 卡消费，卡账户总支付金额，单位分
     */
    public long assetAmt;

    /**
     * 充值支付（包括购买礼品卡，充值），单位分
     */
    public long depositAmt;

    /**
     * 券活动奖赠总额，单位分
     */
    public long grantAssetAmt;

    /**
     * 点赠钱数，单位分
     */
    public long granPoint;

    /**
     * 代金券优惠金额，单位分
     */
    public long cashCouponAmt;

    /**
     * 菜品券优惠金额，单位分
     */
    public long dishCouponAmt;

    /**
     * 储值/券等替货外的现金支付金额，单位分
     */
    public long amount;

    /**
     * 菜品/套餐不能使用券的金额，单位分
     */
    public long pointAmt;

    /**
     * 全单折扣优惠金额，单位分
     */
    public long discountAmt;

    /**
     * 赠送钱数，单位分
     */
    public long excludeAmt;

    public String poiName;
    public long poiId;


    public long asset;

    public long payTime;
    public String cashCouponName;

    public String dishCouponName;

    /**
     * 所用券的数量信息
     */
    public List<String> coupons;

    public long grantCouponAmt;


    public long point;

    /**
     * 充值赠金额，单位分
     */
    public long discount;

    public long depositAssetAmt;

    public long operator;

    public String remark;

    public long payType;
    public String payTypeName;

    /**
     * 将coupons转换为易于显示的格式
     * 返回字符串为:
     * 充电车位*3 轮胎消除 红酒 豆子 代金券
     *
     * @return 转换后字符串显示
     */
    public String getFormatCoupon() {
        // A null or empty list gives the fixed text instead of an empty string.
        if (coupons == null || coupons.size() == 0) {
            return "无";
        }

        // LinkedHashMap keeps names in the order they first appear, so the output order follows
        // the coupon list.
        LinkedHashMap<String, Integer> showCoupons = new LinkedHashMap<>();
        for (String name : coupons) {
            Integer value = showCoupons.get(name);
            if (value == null) {
                showCoupons.put(name, 1);
            } else {
                // The pre-increment stores the new count, not the old one.
                showCoupons.put(name, ++value);
            }
        }

        // Each entry adds a trailing space, so a non-empty result always ends with a space.
        String result = "";
        for (String name : showCoupons.keySet()) {
            Integer value = showCoupons.get(name);
            // Repeated names get a count suffix. For example, ["A","B","A"] gives counts A=2 and
            // B=1, which produces "A*2 B ".
            if (value == 1) {
                result += name + " ";
            } else {
                result += name + "*" + value + " ";
            }
        }

        return result;
    }

}
