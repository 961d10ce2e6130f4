/*
 * Holds the summary row of one order kept by the local service. It carries the order's local,
 * cloud and serial numbers, its status and business type, table and guest count, amounts in cents,
 * creator, timestamps, and the shift record id.
 */
package com.sankuai.erp.domain.dao;

/**
 * 本地服务订单基本信息（未交班订单、按本地 id 查询）
 */
public class OrderBase {

    /**
     * Only id and the String fields can be null. The numeric fields are primitives, so each reads
     * as 0 when unset.
     */
    private Long id;

    /**
     * 本地订单号
     */
    private String localId;

    /**
     * 云端订单号
     */
    private String orderId;

    /**
     * 流水号
     */
    private String orderNo;

    /**
     * 订单状态
     */
    private int status;

    /**
     * 业务类型
     */
    private int businessType;

    /**
     * Reads as 0 when never set, because the field is a primitive int.
     */
    private int tableId;

    private String tableName;

    private int customerCount;

    /**
     * 订单金额（分）
     */
    private long amount;

    /**
     * 应收（分）
     */
    private long receivable;

    /**
     * A primitive long here, while OrderDish.creator is an Integer. Moving a value between the two
     * must allow for the narrower type and for null.
     */
    private long creator;

    private long createdTime;

    private long modifyTime;

    /**
     * 交班记录 id，未交班为空
     */
    private String rotaId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLocalId() {
        return localId;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public int getTableId() {
        return tableId;
    }

    public void setTableId(int tableId) {
        this.tableId = tableId;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public int getCustomerCount() {
        return customerCount;
    }

    public void setCustomerCount(int customerCount) {
        this.customerCount = customerCount;
    }

    /**
     * Cents in a long, so 1999 means 19.99. An int would top out at 2147483647 cents, about 21.47
     * million yuan; a long leaves far more room.
     */
    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    /**
     * Stored as its own value next to amount. Nothing in this class derives one from the other, so
     * both must be set.
     */
    public long getReceivable() {
        return receivable;
    }

    public void setReceivable(long receivable) {
        this.receivable = receivable;
    }

    public long getCreator() {
        return creator;
    }

    public void setCreator(long creator) {
        this.creator = creator;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    /**
     * Stays null until a shift record id is set. An empty string is a different value and does not
     * read as null.
     */
    public String getRotaId() {
        return rotaId;
    }

    public void setRotaId(String rotaId) {
        this.rotaId = rotaId;
    }


    @Override
    public String toString() {
        return "OrderBase{" + "id=" + id + ", " + "localId=" + localId + ", " + "orderId=" + orderId + ", " + "orderNo=" + orderNo + ", " + "status=" + status + ", " + "businessType=" + businessType + ", " + "tableId=" + tableId + ", " + "tableName=" + tableName + ", " + "customerCount=" + customerCount + ", " + "amount=" + amount + ", " + "receivable=" + receivable + ", " + "creator=" + creator + ", " + "createdTime=" + createdTime + ", " + "modifyTime=" + modifyTime + ", " + "rotaId=" + rotaId + "}";
    }
}
