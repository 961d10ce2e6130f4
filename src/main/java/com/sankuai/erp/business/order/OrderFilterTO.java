/*
 * Carries the order-list filter as a mutable bean: status, pay type, business type, list type,
 * page, search text and a time range. Callers set fields one by one, call resetPage to go back to
 * the first page, and call clear to return every field to its "all" value. equals lets two filters
 * be compared, so an unchanged filter can be told apart from a changed one.
 */
package com.sankuai.erp.business.order;

public class OrderFilterTO {

    /**
     * Marks an unset begin or end time; both times start at this value and clear sets them back to
     * it.
     */
    public static final int DEFAULT_TIME = -1;

    public static final int PAGE_SIZE = 10;
    /**
     * Default value of type, and the value clear writes back.
     */
    public static final int TYPE_ALL = -1;
    public static final int ORDER_TYPE_ALL = 0;
    public static final int TYPE_INSINDE = 100;
    public static final int TYPE_OUTSIDE = 200;

    public static final int ORDER_TYPE_DINNER = 11;
    public static final int ORDER_TYPE_SNACK = 12;

    /** 订单状态 */
    private int orderStatus = -1;
    /** 支付方式 */
    private int payType = -1;
    /** 订单业务类型 */
    private int businessType = -1;
    /** 订单类型 */
    private int type = TYPE_ALL;
    /** 页码 */
    private long page;
    /** 搜索内容 */
    private String searchText;
    /** 开始时间 */
    private long searchBeginTime = DEFAULT_TIME;
    /** 结束时间 */
    private long searchEndTime = DEFAULT_TIME;


    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getBusinessType() {
        return this.businessType;
    }

    /**
     * Maps the caller's index to a stored code. 0 gives -1, meaning all; 1 gives
     * OrderBaseEnum.BUSINESS_DINNER's number; 2 gives BUSINESS_SNACK's number. Any other id, such
     * as 3, leaves the current value untouched.
     */
    public void setBusinessType(int id) {
        if (id == 0) {
            this.businessType = -1;
        } else if (id == 1) {
            this.businessType = OrderBaseEnum.BUSINESS_DINNER.getNum();
        } else if (id == 2) {
            this.businessType = OrderBaseEnum.BUSINESS_SNACK.getNum();
        }
    }

    public long getPage() {
        return page;
    }

    public void setPage(long page) {
        this.page = page;
    }

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    /**
     * Anything that is not an OrderFilterTO, including null, goes to Object's identity check,
     * which yields false. Otherwise seven fields are compared. businessType takes no part, and
     * searchText goes through null-tolerant safeEquals.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof OrderFilterTO)) {
            return super.equals(obj);
        }

        return this.page == ((OrderFilterTO)obj).getPage()
                && this.payType == ((OrderFilterTO)obj).getPayType()
                && this.orderStatus == ((OrderFilterTO)obj).getOrderStatus()
                && this.type == ((OrderFilterTO)obj).getType()
                && this.searchBeginTime == ((OrderFilterTO)obj).getSearchBeginTime()
                && this.searchEndTime == ((OrderFilterTO)obj).getSearchEndTime()
                && safeEquals(searchText, ((OrderFilterTO)obj).getSearchText());
    }

    public long getSearchBeginTime() {
        return searchBeginTime;
    }

    public void setSearchBeginTime(long searchBeginTime) {
        this.searchBeginTime = searchBeginTime;
    }

    public long getSearchEndTime() {
        return searchEndTime;
    }

    public void setSearchEndTime(long searchEndTime) {
        this.searchEndTime = searchEndTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** 清除订单筛选条件 */
    public void clear() {
        this.orderStatus = -1;
        this.payType = -1;
        this.type = -1;
        this.businessType = -1;
        this.page = 0;
        this.searchBeginTime = DEFAULT_TIME;
        this.searchEndTime = DEFAULT_TIME;
        this.searchText = "";
    }

    /** 重置列表页码 */
    public void resetPage() {
        this.page = 0;
    }

    /**
     * Returns true when both are null, false when only left is null, and otherwise
     * left.equals(right).
     */
    public static boolean safeEquals(Object left, Object right) {
        return left == null ? right == null : left.equals(right);
    }
}
