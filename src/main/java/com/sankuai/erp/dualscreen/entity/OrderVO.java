/*
 * Builds the order view shown on the second screen. The version code is fixed at construction, and
 * the shop, bottom bar, dish rows, benefit rows and tip flag are filled in through setters on this
 * class and its nested classes. Only versionCode and codeUrl have getters, so every other value
 * can be read back only from the fields themselves, for example by a JSON library that serializes
 * fields.
 */
package com.sankuai.erp.dualscreen.entity;

import java.util.List;

/**
 * 副屏显示的订单：门店、菜品、优惠与底栏合计，以 JSON 发给副屏
 */
public class OrderVO {
    /**
     * Set only in the constructor and never changed afterwards, so an OrderVO always carries the
     * version it was created with.
     */
    private int versionCode;
    private ShopVO shopVO;
    private BottomBean bottom;
    private List<ItemBean> items;
    private List<BenefitInfoItemVO> benefits;
    /**
     * Stays false until setShowTip is called.
     */
    private boolean showTip;

    public OrderVO(int versionCode) {
        this.versionCode = versionCode;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setShopVO(ShopVO shopVO) {
        this.shopVO = shopVO;
    }

    public void setBottom(BottomBean bottom) {
        this.bottom = bottom;
    }

    /**
     * Stores the list reference as given, without copying it. Later changes to that list therefore
     * show up in this OrderVO and in whatever is serialized from it.
     */
    public void setItems(List<ItemBean> items) {
        this.items = items;
    }

    public void setBenefits(List<BenefitInfoItemVO> benefits) {
        this.benefits = benefits;
    }

    public void setShowTip(boolean showTip) {
        this.showTip = showTip;
    }

    @Override
    public String toString() {
        // Nested objects print through their own toString, and a null shopVO, bottom bar or list
        // prints as null.
        return "OrderVO{versionCode=" + versionCode + ", shopVO=" + shopVO + ", bottom=" + bottom + ", items=" + items
                + ", benefits=" + benefits + ", showTip=" + showTip + '}';
    }

    /**
     * 副屏二维码地址
     */
    public static class CodeUrlVO {
        /**
         * Fixed by the constructor; there is no setter.
         */
        private String codeUrl;

        public CodeUrlVO(String codeUrl) {
            this.codeUrl = codeUrl;
        }

        public String getCodeUrl() {
            return codeUrl;
        }

        @Override
        public String toString() {
            return "CodeUrlVO{codeUrl='" + codeUrl + "'}";
        }
    }

    /**
     * 一条优惠：标题、说明与右侧金额
     */
    public static class BenefitInfoItemVO {
        private String title;
        private String benefitDetails;
        /**
         * Holds the amount as text that is already formatted. Nothing here formats or checks it.
         */
        private String rightText;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setBenefitDetails(String benefitDetails) {
            this.benefitDetails = benefitDetails;
        }

        public void setRightText(String rightText) {
            this.rightText = rightText;
        }

        @Override
        public String toString() {
            return "BenefitInfoItemVO{title='" + title + "', benefitDetails='" + benefitDetails + "', rightText='"
                    + rightText + "'}";
        }
    }

    /**
     * 底栏：左侧菜品数，中间应收，右侧总额
     */
    public static class BottomBean {
        /**
         * All three values are Strings, so counts and amounts must be formatted as text before
         * they are set.
         */
        private String leftText;
        private String centerText;
        private String rightText;

        public void setLeftText(String leftText) {
            this.leftText = leftText;
        }

        public void setCenterText(String centerText) {
            this.centerText = centerText;
        }

        public void setRightText(String rightText) {
            this.rightText = rightText;
        }

        @Override
        public String toString() {
            return "BottomBean{leftText='" + leftText + "', centerText='" + centerText + "', rightText='" + rightText
                    + "'}";
        }
    }

    /**
     * 一行菜品
     */
    public static class ItemBean {
        private String title;
        /**
         * Colors are plain Strings and are neither parsed nor checked here.
         */
        private String titleColor;
        private String subTitle;
        /**
         * Stays false unless set.
         */
        private boolean hasDivider;
        private List<Integer> icons;
        private List<TagBean> tags;
        private String centerText;
        private String rightText;
        private String rightSubText;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleColor(String titleColor) {
            this.titleColor = titleColor;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setHasDivider(boolean hasDivider) {
            this.hasDivider = hasDivider;
        }

        /**
         * Like setItems, stores the reference without copying it; the same holds for setTags.
         */
        public void setIcons(List<Integer> icons) {
            this.icons = icons;
        }

        public void setTags(List<TagBean> tags) {
            this.tags = tags;
        }

        public void setCenterText(String centerText) {
            this.centerText = centerText;
        }

        public void setRightText(String rightText) {
            this.rightText = rightText;
        }

        public void setRightSubText(String rightSubText) {
            this.rightSubText = rightSubText;
        }

        @Override
        public String toString() {
            return "ItemBean{title='" + title + "', subTitle='" + subTitle + "', icons=" + icons + ", tags=" + tags
                    + ", centerText='" + centerText + "', rightText='" + rightText + "', rightSubText='"
                    + rightSubText + "'}";
        }

        /**
         * 菜品标签（如优惠名）
         */
        public static class TagBean {
            /**
             * Each tag carries its own text color and border color as Strings, in addition to its
             * name.
             */
            private String name;
            private String color;
            private String borderColor;

            public void setName(String name) {
                this.name = name;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setBorderColor(String borderColor) {
                this.borderColor = borderColor;
            }

            @Override
            public String toString() {
                return "TagBean{name='" + name + "'}";
            }
        }
    }
}
