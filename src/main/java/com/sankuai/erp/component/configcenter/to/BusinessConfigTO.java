/*
 * Mutable data holder for the business settings, with Lombok generating accessors, equals,
 * hashCode and toString. Nested beans carry the list entries and the table timing block.
 */
package com.sankuai.erp.component.configcenter.to;

import java.util.List;

import lombok.Data;

/**
 * 业务配置
 */
@Data
public class BusinessConfigTO {
    /**
     * The int fields hold 0 until they are set, so an absent setting cannot be told apart from an
     * explicit 0.
     */
    private int oddmentType;
    /**
     * Nothing here initializes the lists, so they stay null until set.
     */
    private List<OminousMantissaDiscountsBean> ominousMantissaDiscounts;
    private List<OperationCommentsBean> operationComments;
    private int isNeedTableNO;
    private int autoCleanTable;
    private int tempDish;
    private int autoCheckoutAfterPay;
    private int clearingTime;
    private int isOpenDcCode;
    private int dcCodeType;
    private int payModel;
    private int hotDishesPeriod;
    private int hotDishesCount;
    private int showUserFavoriteDishes;
    private TableTimeSettingBean tableTimingSetting;
    private int dcForm;

    /**
     * 不吉利尾数折扣
     */
    @Data
    public static class OminousMantissaDiscountsBean {
        private int mantissa;
        private int discount;
    }

    /**
     * 操作备注
     */
    @Data
    public static class OperationCommentsBean {
        private int type;
        private List<String> comments;
    }

    /**
     * 桌台计时设置
     */
    @Data
    public static class TableTimeSettingBean {
    }
}
