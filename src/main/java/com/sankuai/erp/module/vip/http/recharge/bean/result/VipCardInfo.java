/*
 * Holds one member card as returned by the card list. Amounts are in fen, and two getters turn raw
 * fields into display text.
 */
package com.sankuai.erp.module.vip.http.recharge.bean.result;

import android.text.TextUtils;

import com.sankuai.erp.sdk.annotation.NoProGuard;

/**
 * 会员卡信息
 */
@NoProGuard
public class VipCardInfo {
    public long customerId;
    public String number;
    public String mobile;
    public String customerName;
    /**
     * 1 制发卡，其余为正式会员
     */
    public int customerType;
    /**
     * 2 实体卡，其余为虚拟卡
     */
    public int type;
    public String levelName;
    public int levelSort;
    /**
     * 余额(分)
     */
    public long balance;
    /**
     * 最低充值金额(分)
     */
    public long assetLimit;

    public String getTypeName() {
        // Only type 2 reads as a physical card; any other value reads as virtual.
        return type == 2 ? "实体卡" : "虚拟卡";
    }

    /**
     * An empty level name is shown as "-".
     */
    public String getLevelName() {
        return TextUtils.isEmpty(levelName) ? "-" : levelName;
    }
}
