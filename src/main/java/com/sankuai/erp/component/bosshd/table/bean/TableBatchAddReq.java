/*
 * Request wrapping one batch-add instruction: target area id, number of tables, seats per table,
 * operator id and a starting number, all set together by the single constructor.
 */
package com.sankuai.erp.component.bosshd.table.bean;

/**
 * 批量新增桌台请求
 */
public class TableBatchAddReq {
    public TableBatchAddVo batch;

    public TableBatchAddReq(TableBatchAddVo batch) {
        this.batch = batch;
    }

    public static class TableBatchAddVo {
        public int areaId;
        public int count;
        public int seats;
        public long operatorId;
        public int startNo;

        public TableBatchAddVo(int areaId, int count, int seats, long operatorId, int startNo) {
            this.areaId = areaId;
            this.count = count;
            this.seats = seats;
            this.operatorId = operatorId;
            this.startNo = startNo;
        }
    }
}
