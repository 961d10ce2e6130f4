/*
 * Holds one payment option for the checkout page. It can be built in two ways: through the
 * all-argument constructor, or through a fluent Builder whose setters each return the same Builder
 * so calls can be chained. Builder.build passes the six collected values to that constructor to
 * make a new item.
 */
package com.sankuai.erp.domain.bean.vo;

/**
 * 支付项配置（结账页展示的一种支付方式）：支付类型、名称、图标、别名、是否线上、是否快捷支付
 */
public class PayInfoItem {

    private int payTypeId;
    private String name;
    private int iconId;
    private String alias;
    private boolean isOnline;
    private boolean isQuickPay;

    public PayInfoItem() {
    }

    /**
     * Sets all six fields in one call. Builder.build calls this constructor with arguments in this
     * exact order, so changing the parameter order here means changing that call too.
     */
    public PayInfoItem(int payTypeId, String name, int iconId, String alias, boolean isOnline, boolean isQuickPay) {
        this.payTypeId = payTypeId;
        this.name = name;
        this.iconId = iconId;
        this.alias = alias;
        this.isOnline = isOnline;
        this.isQuickPay = isQuickPay;
    }

    /**
     * Returns a fresh Builder on every call. Its unset fields keep Java defaults: 0 for the ids,
     * null for the Strings and false for both flags.
     */
    public static Builder builder() {
        return new Builder();
    }

    public int getPayTypeId() {
        return payTypeId;
    }

    public void setPayTypeId(int payTypeId) {
        this.payTypeId = payTypeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public boolean isQuickPay() {
        return isQuickPay;
    }

    public void setQuickPay(boolean quickPay) {
        isQuickPay = quickPay;
    }

    @Override
    public String toString() {
        return "PayInfoItem{payTypeId=" + payTypeId + ", name=" + name + ", alias=" + alias
                + ", isOnline=" + isOnline + ", isQuickPay=" + isQuickPay + "}";
    }

    /**
     * Collects the values one field at a time and can be reused. Each build call copies the
     * Builder's current values into a new PayInfoItem, so later setter calls on the Builder do not
     * change items already built.
     */
    public static class Builder {
        private int payTypeId;
        private String name;
        private int iconId;
        private String alias;
        private boolean isOnline;
        private boolean isQuickPay;

        public Builder payTypeId(int payTypeId) {
            this.payTypeId = payTypeId;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder iconId(int iconId) {
            this.iconId = iconId;
            return this;
        }

        public Builder alias(String alias) {
            this.alias = alias;
            return this;
        }

        public Builder isOnline(boolean isOnline) {
            this.isOnline = isOnline;
            return this;
        }

        public Builder isQuickPay(boolean isQuickPay) {
            this.isQuickPay = isQuickPay;
            return this;
        }

        /**
         * For example, builder().payTypeId(1).build() yields an item with payTypeId 1, iconId 0,
         * name and alias null, and both flags false, because those were never set.
         */
        public PayInfoItem build() {
            return new PayInfoItem(payTypeId, name, iconId, alias, isOnline, isQuickPay);
        }
    }
}
