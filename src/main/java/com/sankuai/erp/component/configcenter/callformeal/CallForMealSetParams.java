/*
 * Defines the config-center keys for the call-for-meal settings and two enums, the order time
 * range and the call suffix. Each enum turns a stored integer index back into a constant through
 * getByIndex and shows a display label through toString. An index with no matching constant yields
 * null, so callers must check the result.
 */
package com.sankuai.erp.component.configcenter.callformeal;

/**
 * 叫号配置参数保存
 */
public class CallForMealSetParams {

    /**
     * 叫号配置-开启状态
     */
    public static final String IS_AVAILABLE = "CALL_FOR_MEAL_STATUS";

    /**
     * 叫号配置-叫号次数
     */
    public static final String CALL_TIMES = "CALL_FOR_MEAL_CALL_TIMES";


    /**
     * 叫号配置-订单时间范围
     */
    public static final String CALL_RANGE = "CALL_FOR_MEAL_CALL_RANGE";


    /**
     * 叫号配置-叫号后缀
     * 可选:收银台,取餐口,吧台,前台,出餐口
     */
    public static final String CALL_SUFFIX = "CALL_FOR_MEAL_CALL_SUFFIX";

    /**
     * 叫号时间范围
     */
    public enum Ranges {

        /**
         * Durations are in milliseconds and fit in an int: the largest, 3 * 24 * 3600 * 1000 =
         * 259,200,000, is well below Integer.MAX_VALUE. Note that the index is the third
         * constructor argument, after the label.
         */
        WITH_IN_THREE_HOURS(3 * 3600 * 1000, "3小时内订单", 0),
        WITH_IN_SIX_HOURS(6 * 3600 * 1000, "6小时内订单", 1),
        WITH_IN_ONE_DAYS(24 * 3600 * 1000, "1天内订单", 2),
        WITH_IN_THREE_DAYS(3 * 24 * 3600 * 1000, "3天内订单", 3),
        ;

        private int duration;

        private int index;

        private String name;

        Ranges(int duration, String name, int index) {
            this.duration = duration;
            this.index = index;
            this.name = name;
        }

        /**
         * The switch repeats the index given to each constant, so a new constant also needs its
         * own case here. Any other value, for example 4 or -1, returns null.
         */
        public static Ranges getByIndex(int index) {
            switch (index) {
                case 0:
                    return WITH_IN_THREE_HOURS;
                case 1:
                    return WITH_IN_SIX_HOURS;
                case 2:
                    return WITH_IN_ONE_DAYS;
                case 3:
                    return WITH_IN_THREE_DAYS;
                default:
                    return null;
            }
        }

        public int getIndex() {
            return index;
        }

        /**
         * Milliseconds, for example 21,600,000 for WITH_IN_SIX_HOURS.
         */
        public int getDuration() {
            return duration;
        }

        @Override
        public String toString() {
            // Returns the Chinese display label rather than the constant name, so string
            // concatenation and logging show the label.
            return name;
        }
    }


    /**
     * 叫号后缀
     */
    public enum Suffixs {
        CHECKOUT_CONTER("收银台", 0),
        TAKE_MEAL_WINDOW("取餐口", 1),
        BAR_COUNTER("吧台", 2),
        RECEPTION("前台", 3),
        DINING_OUTLET("出餐口", 4),;

        private String name;

        private int index;

        Suffixs(String name, int index) {
            this.name = name;
            this.index = index;
        }

        public int getIndex() {
            return index;
        }

        /**
         * Valid indexes are 0 to 4. Any other value returns null, and so does an index added to
         * the constants without a matching case.
         */
        public static Suffixs getByIndex(int index) {
            switch (index) {
                case 0:
                    return CHECKOUT_CONTER;
                case 1:
                    return TAKE_MEAL_WINDOW;
                case 2:
                    return BAR_COUNTER;
                case 3:
                    return RECEPTION;
                case 4:
                    return DINING_OUTLET;
                default:
                    return null;
            }
        }

        @Override
        public String toString() {
            return name;
        }
    }

}
