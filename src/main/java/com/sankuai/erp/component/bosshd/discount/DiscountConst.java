/*
 * Holds the discount module's shared constants, a helper that turns a promotion status code into
 * display text, and an enum of campaign preference kinds. The constants cover sort and toggle
 * codes, value and amount limits, time-of-day formats, intent keys, the refresh action, list tab
 * indices and promotion status codes. The list fragment and presenter use the refresh action and
 * status codes, and the manage activity passes a status code to each list tab.
 */
package com.sankuai.erp.component.bosshd.discount;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.AppUtils;

public final class DiscountConst {
    /**
     * The private constructor stops this holder of constants from being instantiated.
     */
    private DiscountConst() {
    }

    public static final class SortOrder {
        public static final int SORT_ASC = 0;
        public static final int SORT_DESC = 1;
    }

    public static final class ToggleState {
        public static final int STATE_OFF = 0;
        public static final int STATE_ON = 1;
    }

    public static final int MAX_DISCOUNT_VALUE = 99;
    public static final int MIN_DISCOUNT_VALUE = 1;
    public static final int PAGE_SIZE = 20;
    public static final int MIN_VALUE = 0;
    public static final int MAX_AMOUNT = 99999999;
    public static final int MAX_PRICE = 999999;
    public static final int MAX_PERCENT = 100;
    public static final int DEFAULT_STEP = 1;
    public static final String VALUE_ONE_TEXT = "1";
    public static final int MAX_HOUR_INDEX = 19;

    public static final String END_OF_DAY_TIME = "24:00";
    public static final int START_HOUR = 0;
    public static final int START_MINUTE = 0;
    public static final int HOURS_PER_DAY = 24;
    public static final int DEFAULT_MINUTE = 0;
    public static final String TIME_PATTERN = "HH:mm";
    /**
     * Zero-pads hour and minute to two digits each, so hour 9 and minute 5 format as "09:05", the
     * same shape as TIME_PATTERN.
     */
    public static final String TIME_FORMAT = "%02d:%02d";

    public static final String PROMOTION_EXTRA_KEY = "promotion";
    public static final String OPERATE_TYPE_KEY = "promotion_operate_type";
    public static final int FLAG_ONE = 1;
    public static final int FLAG_TWO = 2;

    /**
     * Local broadcast action that every open list tab listens for, so that all of them reload
     * their promotions.
     */
    public static final String REFRESH_ACTION = "refresh";

    public static final class ActionCode {
        public static final int ACTION_ADD = 3;
        public static final int ACTION_EDIT_START = 11;
        public static final int ACTION_EDIT_END = 12;
        public static final int ACTION_TYPE_THREE = 3;
        public static final int ACTION_EIGHT = 8;
        public static final int ACTION_NINE = 9;
        public static final int ACTION_TYPE_TWO = 2;
    }

    public static final class OperateType {
        public static final int OPERATE_ENABLE = 1;
        public static final int OPERATE_DISABLE = 2;
    }

    /**
     * Tab indices are not the same numbers as the PromotionStatus codes: TAB_ACTIVE is 0 while
     * STATUS_ACTIVE is 1.
     */
    public static final class ListTab {
        public static final int TAB_ACTIVE = 0;
        public static final int TAB_UNSTART = 1;
        public static final int TAB_COMPLETE = 2;
    }

    /**
     * These codes are sent to the server as the list filter. Note that the values skip 3.
     */
    public static final class PromotionStatus {
        public static final int STATUS_UNSTART = 0;
        public static final int STATUS_ACTIVE = 1;
        public static final int STATUS_PAUSED = 2;
        public static final int STATUS_COMPLETE = 4;
    }

    /**
     * Maps a status code to its localized label. Any code other than the four known ones, for
     * example 3, falls through to the completed label.
     */
    public static String getStatusText(int status) {
        if (status == PromotionStatus.STATUS_UNSTART) {
            return AppUtils.getString(R.string.bosshd_preferential_unstart);
        } else if (status == PromotionStatus.STATUS_ACTIVE) {
            return AppUtils.getString(R.string.bosshd_preferential_active);
        } else if (status == PromotionStatus.STATUS_PAUSED) {
            return AppUtils.getString(R.string.bosshd_preferential_paused);
        } else if (status == PromotionStatus.STATUS_COMPLETE) {
            return AppUtils.getString(R.string.bosshd_preferential_complete);
        } else {
            return AppUtils.getString(R.string.bosshd_preferential_complete);
        }
    }

    /**
     * Each kind carries a fixed display name, set in its constructor and returned by
     * getCampaignName.
     */
    public enum CampaignPreferenceType {
        NONE("未知"),
        REDUCTION("减免"),
        BUY_FREE("买赠"),
        DISCOUNT("折扣"),
        COUPON("优惠券"),
        SPECIAL("特价"),
        CUSTOM_FREE("自定义免费"),
        CUSTOM_DISCOUNT("自定义折扣"),
        SECOND_DISCOUNT("第二份折扣"),
        SECOND_REDUCTION("第二份减免"),
        POINT("积分"),
        MULTI_DISCOUNT("方案折扣"),
        FULL_REDUCE("满减"),
        CUSTOM_REDUCE("自定义减免"),
        FULL_FREE("满送");
        private String campaignName;

        CampaignPreferenceType(String str) {
            this.campaignName = str;
        }

        public String getCampaignName() {
            return campaignName;
        }
    }

}
