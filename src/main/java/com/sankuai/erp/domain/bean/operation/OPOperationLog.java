/*
 * Models one entry of the operation log: a header with tenant, device and operator, numeric
 * operation and status codes, an id shared by the steps of one operation, a millisecond timestamp
 * and a reason. What the action touched hangs off it as an OPOrder with its payment, dishes and
 * discounts, a list of OPSellingOff items and an OPTable. Nothing is required, so parts an
 * operation does not use stay null. Getters hand back the stored objects and lists themselves, so
 * changes made through them reach this log.
 */
package com.sankuai.erp.domain.bean.operation;

import java.util.List;

/**
 * 一条操作日志：日志头、操作码与状态、涉及的订单 / 桌台 / 沽清
 */
public class OPOperationLog {

    /**
     * 日志 id
     */
    private String logId;

    /**
     * 日志头
     */
    private OPHeader header;

    /**
     * 操作码
     */
    private Integer operation;

    /**
     * 操作状态码
     */
    private Integer status;

    /**
     * 同一次操作的 id
     */
    private String operationId;

    /**
     * 操作时间（毫秒）
     */
    private Long operateTime;

    private OPOrder order;

    private List<OPSellingOff> sellingOffs;

    private OPTable table;

    /**
     * 操作原因
     */
    private String reason;

    public String getLogId() {
        return logId;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    /**
     * The accessor pair is named getOPHeader/setOPHeader rather than after the field header, so
     * anything that maps properties by accessor name sees a property called OPHeader.
     */
    public OPHeader getOPHeader() {
        return header;
    }

    public void setOPHeader(OPHeader header) {
        this.header = header;
    }

    public Integer getOperation() {
        return operation;
    }

    public void setOperation(Integer operation) {
        this.operation = operation;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getOperationId() {
        return operationId;
    }

    public void setOperationId(String operationId) {
        this.operationId = operationId;
    }

    public Long getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(Long operateTime) {
        this.operateTime = operateTime;
    }

    public OPOrder getOrder() {
        return order;
    }

    public void setOrder(OPOrder order) {
        this.order = order;
    }

    public List<OPSellingOff> getSellingOffs() {
        return sellingOffs;
    }

    public void setSellingOffs(List<OPSellingOff> sellingOffs) {
        this.sellingOffs = sellingOffs;
    }

    public OPTable getTable() {
        return table;
    }

    public void setTable(OPTable table) {
        this.table = table;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    @Override
    public String toString() {
        // Nested beans and lists print through their own toString, so one call renders the whole
        // tree.
        return "OPOperationLog{" + "logId=" + logId + ", " + "header=" + header + ", " + "operation=" + operation + ", " + "status=" + status + ", " + "operationId=" + operationId + ", " + "operateTime=" + operateTime + ", " + "order=" + order + ", " + "sellingOffs=" + sellingOffs + ", " + "table=" + table + ", " + "reason=" + reason + "}";
    }
}
