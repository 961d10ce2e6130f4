/*
 * Holds one display row of the checkout breakdown, created mostly through the nested Builder. The
 * Builder writes fields directly into one instance and build() returns it, so any Builder call
 * made after build() still changes the returned row. Some fields stay mutable through setters
 * after building: name, amounts, campaign text, pay status, the coupon list and two visibility
 * flags. Derived getters read this shared state: isPaying and isRefunding compare payStatus with
 * PayStatusEnum codes, isInvalid mirrors showInvalidReason, and isEditable combines showType with
 * online. Nested rows appear either as campaignItemList under a discount summary row or as
 * PayConponVO entries under a group-coupon payment row.
 */
package com.sankuai.erp.checkout.checkout.bean;

import com.sankuai.erp.framework.enums.PayStatusEnum;

import java.util.List;

/**
 * 结账明细中的一行：订单金额、优惠、抹零、应收、已支付项、找零等
 */
public class PayInfoVO {
    /**
     * 支付或优惠的数据库 id
     */
    private long dbID;
    private String uuid;
    /**
     * 展示类型：1 普通行，2 优惠汇总，3 待选择支付方式，4 已支付项
     */
    private int showType;
    /**
     * 账目类型，见 AccountType
     */
    private int accountType;
    private String name;
    private String campaignName;
    /**
     * 金额（分）
     */
    private int payed;
    /**
     * Display text for the amount, kept apart from payed and never derived from it in this class,
     * so whoever sets one must keep the other in step.
     */
    private String payedStr;
    private long tradeNo;
    private String campaignReason;
    private int preferenceType;
    private int source;
    /**
     * 会员优惠
     */
    private boolean vipCampaign;
    private int payTypeId;
    /**
     * Read by isEditable: a paid row that is online cannot be edited.
     */
    private boolean online;
    private boolean quick;
    private int iconRes;
    private String showName;
    /**
     * 支付状态，见 PayStatusEnum
     */
    public int payStatus;
    /**
     * 应收行：已手动抹零
     */
    private boolean remission;
    /**
     * 优惠汇总行下的各项优惠
     */
    private List<PayInfoVO> campaignItemList;
    /**
     * 团购券支付项下的各张券
     */
    private List<PayConponVO> listPayConponVo;
    private boolean pointVisible;
    /**
     * Doubles as the flag returned by isInvalid, so turning on the invalid-reason display also
     * marks the row invalid.
     */
    private boolean showInvalidReason;

    /**
     * Starts a fresh row; every field the Builder does not set keeps its Java default of 0, false
     * or null.
     */
    public static Builder builder() {
        return new Builder();
    }

    public long getDbID() {
        return dbID;
    }

    public String getUuid() {
        return uuid;
    }

    public int getShowType() {
        return showType;
    }

    public int getAccountType() {
        return accountType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCampaignName() {
        return campaignName;
    }

    public void setCampaignName(String campaignName) {
        this.campaignName = campaignName;
    }

    public int getPayed() {
        return payed;
    }

    public void setPayed(int payed) {
        this.payed = payed;
    }

    public String getPayedStr() {
        return payedStr;
    }

    public void setPayedStr(String payedStr) {
        this.payedStr = payedStr;
    }

    public long getTradeNo() {
        return tradeNo;
    }

    public String getCampaignReason() {
        return campaignReason;
    }

    public void setCampaignReason(String campaignReason) {
        this.campaignReason = campaignReason;
    }

    public int getPreferenceType() {
        return preferenceType;
    }

    public int getSource() {
        return source;
    }

    public boolean isVipCampaign() {
        return vipCampaign;
    }

    public int getPayTypeId() {
        return payTypeId;
    }

    public boolean isOnline() {
        return online;
    }

    public boolean isQuick() {
        return quick;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getShowName() {
        return showName;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public boolean isRemission() {
        return remission;
    }

    /**
     * Returns the list reference the Builder stored, without a copy, and null when none was set.
     */
    public List<PayInfoVO> getCampaignItemList() {
        return campaignItemList;
    }

    /**
     * Null until setListPayConponVo is called; the Builder has no method for this field.
     */
    public List<PayConponVO> getListPayConponVo() {
        return listPayConponVo;
    }

    public void setListPayConponVo(List<PayConponVO> listPayConponVo) {
        this.listPayConponVo = listPayConponVo;
    }

    public boolean isPointVisible() {
        return pointVisible;
    }

    public void setPointVisible(boolean pointVisible) {
        this.pointVisible = pointVisible;
    }

    public boolean isShowInvalidReason() {
        return showInvalidReason;
    }

    public void setShowInvalidReason(boolean showInvalidReason) {
        this.showInvalidReason = showInvalidReason;
    }

    public boolean isPaying() {
        // True only when payStatus equals the PAYING code of PayStatusEnum; payStatus can be set
        // through the Builder, the setter or the public field alike.
        return payStatus == PayStatusEnum.PAYING.getStatus();
    }

    public boolean isRefunding() {
        // A refund in progress is reported from the CANCELING status; there is no separate refund
        // state here.
        return payStatus == PayStatusEnum.CANCELING.getStatus();
    }

    /**
     * 不满足使用条件的优惠（带失效原因展示）
     */
    public boolean isInvalid() {
        // Returns the same flag as isShowInvalidReason; no independent validity field exists.
        return showInvalidReason;
    }

    /**
     * 可点选修改金额的行：线下支付方式的已支付项
     */
    public boolean isEditable() {
        // For example, a row built with optType(4) and online(false) is editable, while the same
        // row with online(true), or any row with showType 1 to 3, is not.
        return showType == 4 && !online;
    }

    @Override
    public String toString() {
        // Leaves out the nested lists, the boolean flags, showName, iconRes and campaignReason.
        return "PayInfoVO(dbID=" + dbID + ", uuid=" + uuid + ", showType=" + showType + ", accountType=" + accountType
                + ", name=" + name + ", campaignName=" + campaignName + ", payed=" + payed + ", payedStr=" + payedStr
                + ", tradeNo=" + tradeNo + ", preferenceType=" + preferenceType + ", source=" + source
                + ", payTypeId=" + payTypeId + ", payStatus=" + payStatus + ")";
    }

    /**
     * Creates its PayInfoVO up front and fills it in place, so calling build() twice returns the
     * same object.
     */
    public static class Builder {
        private final PayInfoVO vo = new PayInfoVO();

        public Builder dbID(long dbID) {
            vo.dbID = dbID;
            return this;
        }

        public Builder uuid(String uuid) {
            vo.uuid = uuid;
            return this;
        }

        /**
         * Sets showType despite its name; pass one of the display kinds listed on showType.
         */
        public Builder optType(int showType) {
            vo.showType = showType;
            return this;
        }

        public Builder accountType(int accountType) {
            vo.accountType = accountType;
            return this;
        }

        public Builder name(String name) {
            vo.name = name;
            return this;
        }

        public Builder campaignName(String campaignName) {
            vo.campaignName = campaignName;
            return this;
        }

        public Builder payed(int payed) {
            vo.payed = payed;
            return this;
        }

        public Builder payedStr(String payedStr) {
            vo.payedStr = payedStr;
            return this;
        }

        public Builder tradeNo(long tradeNo) {
            vo.tradeNo = tradeNo;
            return this;
        }

        public Builder campaignReason(String campaignReason) {
            vo.campaignReason = campaignReason;
            return this;
        }

        public Builder preferenceType(int preferenceType) {
            vo.preferenceType = preferenceType;
            return this;
        }

        public Builder source(int source) {
            vo.source = source;
            return this;
        }

        public Builder vipCampaign(boolean vipCampaign) {
            vo.vipCampaign = vipCampaign;
            return this;
        }

        public Builder payTypeId(int payTypeId) {
            vo.payTypeId = payTypeId;
            return this;
        }

        public Builder online(boolean online) {
            vo.online = online;
            return this;
        }

        public Builder quick(boolean quick) {
            vo.quick = quick;
            return this;
        }

        public Builder iconRes(int iconRes) {
            vo.iconRes = iconRes;
            return this;
        }

        public Builder showName(String showName) {
            vo.showName = showName;
            return this;
        }

        public Builder payStatus(int payStatus) {
            vo.payStatus = payStatus;
            return this;
        }

        /**
         * Sets remission, which isRemission reads back.
         */
        public Builder hasReduction(boolean remission) {
            vo.remission = remission;
            return this;
        }

        public Builder campaignItemList(List<PayInfoVO> campaignItemList) {
            vo.campaignItemList = campaignItemList;
            return this;
        }

        /**
         * Performs no checks; fields that were never set stay at their defaults.
         */
        public PayInfoVO build() {
            return vo;
        }
    }

    /**
     * 团购券支付项下的一张券
     */
    public static class PayConponVO {
        /**
         * 券正在撤销
         */
        public boolean isRefunding;
        /**
         * Coupon number, shown in CouponListWindow rows and passed back as the cancel callback's
         * code.
         */
        private String groupCoupNo;
        /**
         * Face amount in integer form; realPay below is the amount actually paid.
         */
        private int payMoney;
        /**
         * Text shown after the coupon number in CouponListWindow and passed to its listener as
         * title.
         */
        private String priceStr;
        /**
         * Passed to CouponListWindow's listener as actualAmount, widened from int to long.
         */
        private int realPay;
        private String realPayStr;
        private long dbID;

        public String getGroupCoupNo() {
            return groupCoupNo;
        }

        public void setGroupCoupNo(String groupCoupNo) {
            this.groupCoupNo = groupCoupNo;
        }

        public int getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(int payMoney) {
            this.payMoney = payMoney;
        }

        public String getPriceStr() {
            return priceStr;
        }

        public void setPriceStr(String priceStr) {
            this.priceStr = priceStr;
        }

        public int getRealPay() {
            return realPay;
        }

        public void setRealPay(int realPay) {
            this.realPay = realPay;
        }

        public String getRealPayStr() {
            return realPayStr;
        }

        public void setRealPayStr(String realPayStr) {
            this.realPayStr = realPayStr;
        }

        public long getDbID() {
            return dbID;
        }

        public void setDbID(long dbID) {
            this.dbID = dbID;
        }
    }
}
