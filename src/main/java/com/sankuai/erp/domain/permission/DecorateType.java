/*
 * Pairs each relational operator or recurrence period with an integer code and a short English
 * label. Code 0 means no type, codes 1 to 6 carry operator symbols such as ">=" and "!=", and
 * codes 7 to 11 name periods from every month to every week.
 */
package com.sankuai.erp.domain.permission;

public enum DecorateType {

    /**
     * 无类型
     */
    NOTYPE(0, "no type"),
    /**
     * 大于等于
     */
    MORE_THAN_EQUAL(1, ">="),
    /**
     * 小于等于
     */
    LESS_THAN_EQUAL(2, "<="),
    /**
     * 等于
     */
    EQUAL(3, "="),
    /**
     * 小于
     */
    LESS_THAN(4, "<"),
    /**
     * 大于
     */
    MORE_THAN(5, ">"),
    /**
     * 不等于
     */
    NOT_EQUAL(6, "!="),
    /**
     * 每月
     */
    MONTH_RANGE(7, "every month"),
    /**
     * 每年
     */
    YEAR_RANGE(8, "every year"),
    /**
     * 每小时
     */
    HOUR_RANGE(9, "every hour"),
    /**
     * 每分钟
     */
    MINUTE_RANGE(10, "every minute"),
    /**
     * 每周
     */
    WEEK_RANGE(11, "every week");

    private int code;
    private String msg;

    DecorateType(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }


    public String getMsg() {
        return msg;
    }

    /**
     * 根据code拿msg
     */
    public String getMsg(int code) {
        // Scans every constant in declaration order and returns the label of the first whose code
        // matches, so the constant this is called on has no effect on the result; an unknown code
        // such as 12 gives null.
        for (DecorateType decorateType : DecorateType.values()) {
            if (decorateType.getCode() == code) {
                return decorateType.getMsg();
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return "DecorateType{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                "} ";
    }
}
