/*
 * Holds one member's payment profile as read from a response: identity, balance, points, card
 * state and level, a discount campaign with its rules, and the member's coupons. DiscountDetail
 * holds a list of Rules, and each Rules holds two lists of ConditionDishes, one for dishes that
 * meet the condition and one for dishes given. Several fields carry Gson SerializedName
 * alternates, so either of two JSON keys fills the same field. Lombok builds the builders and
 * accessors, while ResultCoupon defines its own equality so that coupons match by id alone.
 */
package com.sankuai.erp.component.vippay.bean.erp.response;

import com.google.gson.annotations.SerializedName;
import com.sankuai.erp.sdk.annotation.NoProGuard;

import java.util.List;

import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * vip payment info
 */
@Builder
@Data
@NoProGuard
public class ResultVipPayDetail {

    /**
     * 会员编号
     */
    private String memberNo;
    /**
     * 会员手机号码
     */
    private String mobile;
    /**
     * 姓名
     */
    private String customerName;
    /**
     * 会员等级名
     */
    private String levelName;
    /**
     * 会员余额
     */
    private long asset;
    /**
     * 会员积分
     */
    private long point;
    /**
     * 卡状态 (1:激活；2:冻结)
     */
    private int status;
    /**
     * 会员类型 (1:虚拟卡; 2:实体卡)
     */
    private int type;
    /**
     * 成长值
     */
    private long experience;
    /**
     * 微信号
     */
    private String wechatNo;

    /**
     * 排列顺序, 从 1 开始
     */
    private String levelSort;
    /**
     * 是否开启会员价
     */
    private boolean openMemberPrice;
    /**
     * 折扣
     */
    private int discount;
    /**
     * 折扣详情
     */
    private DiscountDetail discountCampaign;
    /**
     * 用积分抵现比例
     */
    private int useRate;
    /**
     * 现金抵现比例
     */
    private int cashRate;
    /**
     * 优惠券
     */
    private List<String> coupons;

    private int chainId;
    /**
     * 可用储值券
     */
    private List<ResultCoupon> couponVoList;
    /**
     * 全部储值券
     */
    private List<ResultCoupon> allCouponVoList;

    /**
     * 是否为实体会员
     *
     * @return true/false
     */
    public boolean isRealCard() {
        // Per the type field's comment, 2 is a physical card; 1, an unset 0 or any other value
        // gives false.
        return type == 2;
    }

    public boolean isEnable() {
        // Only status 1 (activated) counts as enabled, so a frozen card (2) or an unset default of
        // 0 both return false.
        return status == 1;
    }

    /**
     * Lombok's generated equality here compares every field, including the nested rules list, so
     * two campaigns with the same id but different rules are not equal.
     */
    @Builder
    @EqualsAndHashCode
    @Data
    @NoProGuard
    public static class DiscountDetail {

        /**
         * 促销id
         */
        @SerializedName(value = "campaignId", alternate = {"id"})
        private long id;

        /**
         * 租户id
         */
        private int tenantId;

        /**
         * 标题
         */
        private String title;

        /**
         * 开始日期
         */
        private String startDate;

        /**
         * 结束日期
         */
        private String endDate;

        /**
         * 开始时间
         */
        private String startTime;

        /**
         * 结束时间
         */
        private String endTime;

        /**
         * 0为每天，或0~6（0周日1周一）例：0，1，2
         */
        private String weekdays;

        /**
         * 优惠类型 0：全场优惠；1：指定菜品
         */
        private int targetType;
        /**
         * 优惠规则 1：阶梯优惠；2：满赠
         */
        private int preferenceType;
        /**
         * 商户ID
         */
        private int poiId;
        /**
         * 是否为某些菜品排除优惠
         */
        @SerializedName(value = "isTargetExclusion", alternate = {"targetExclusion"})
        private boolean targetExclusion;
        /**
         * 优惠规则列表
         */
        @SerializedName(value = "rules", alternate = {"preferenceRules"})
        private List<Rules> preferenceRules;
    }

    /**
     * 会员促销计划的优惠规则
     */
    @Builder
    @EqualsAndHashCode
    @Data
    @NoProGuard
    public static class Rules {

        /**
         * 条件范围类型 1：指定商品；2：全场；3：商品分类
         */
        private int conditionScope;
        /**
         * 条件商品数
         */
        private int conditionCount;
        /**
         * 条件菜品列表
         */
        @SerializedName(value = "conditionRules", alternate = {"conditionDishes"})
        private List<ConditionDishes> conditionDishes;
        /**
         * 优惠价
         */
        private int preferenceValue;
        /**
         * 赠送菜品范围类型
         */
        private int preferenceScope;
        /**
         * 赠送菜品数量
         */
        private int preferenceCount;
        /**
         * 赠送菜品
         */
        @SerializedName(value = "preferenceRules", alternate = {"preferenceDishes"})
        private List<ConditionDishes> preferenceDishes;
    }

    /**
     * Serves both the condition list and the gift list in Rules, so changing it affects both.
     */
    @Builder
    @EqualsAndHashCode
    @Data
    @NoProGuard
    public static class ConditionDishes {
        private int dishId;
        private int dishType;
        private int preferencePrice;
    }

    /**
     * The type value decides which fields matter: per the field comments, type 3 (dish coupon)
     * needs skuId and skuName and a maxDiscountValue, where 0 means no limit.
     */
    @Builder
    @Data
    @NoProGuard
    public static class ResultCoupon {

        /**
         * 储值券id
         */
        private String id;

        /**
         * 标题
         */
        private String title;

        /**
         * 储值券类型(1：代金券；2：折扣券；3：赠菜券；)
         */
        private int type;

        /**
         * 面值（分）,比如100分为1元
         */
        private long value;

        /**
         * 使用条件（分），0 表示不限制
         */
        private int condition;

        /**
         * 适用范围描述
         */
        private String comment;

        /**
         * 是否适用于节假日
         */
        private boolean availableInFestival;

        /**
         * 是否适用与当天
         */
        private boolean isDateAvailable;

        /**
         * 开始时间, 单位为毫秒
         */
        private long startTime;

        /**
         * 结束时间, 单位为毫秒
         */
        private long endTime;

        /**
         * 可用时间段
         */
        private List<String> availableTime;
        /**
         * 不可用日期
         */
        private List<String> forbidDate;
        /**
         * 可用星期
         */
        private String availableWeekday;
        /**
         * 最大抵扣额，单位分。类型3必填。0表示不限制
         */
        private int maxDiscountValue;
        /**
         * 菜品id，类型3需要携带
         */
        private int skuId;
        /**
         * 菜品名称，类型3需要携带
         */
        private String skuName;
        /**
         * 是否当前可用，200当前可用，400当前不可用
         */
        private int isCurAvailable;

        /**
         * 是否选中
         */
        private boolean isChecked;

        public boolean isEnable() {
            // Only 200 means usable now; 400, an unset 0 or any other code gives false.
            return isCurAvailable == 200;
        }

        /**
         * Because this class defines equals and hashCode itself, Lombok's Data does not generate
         * them, and equality rests on id alone.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Comparing exact classes means an instance of a subclass is never equal to a plain
            // ResultCoupon, even with the same id.
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            ResultCoupon that = (ResultCoupon) o;

            // Two coupons with the same id are equal even if their title, value or isChecked
            // differ, so list lookups and removals match by id; two null ids are also equal.
            return id != null ? id.equals(that.id) : that.id == null;
        }

        @Override
        public int hashCode() {
            // Matches equals: a null id hashes to 0, and equal ids give equal hashes, so
            // hash-based sets keep one coupon per id.
            return id != null ? id.hashCode() : 0;
        }
    }
}
