/*
 * Wraps one table's fields for a request; the constructor used decides whether the id is set,
 * since only the five-argument form fills it and the four-argument form leaves the boxed id null.
 */
package com.sankuai.erp.component.bosshd.table.bean;

/**
 * 新增或修改桌台请求
 */
public class TableAddOrUpdateReq {
    public TableAddOrUpdateVo table;

    public TableAddOrUpdateReq(TableAddOrUpdateVo table) {
        this.table = table;
    }

    public static class TableAddOrUpdateVo {
        /**
         * Boxed so it can stay null when the four-argument constructor is used.
         */
        public Integer id;
        public int areaId;
        public String name;
        public int seats;
        public long operatorId;

        /**
         * 新增桌台
         */
        public TableAddOrUpdateVo(int areaId, String name, int seats, long operatorId) {
            this.areaId = areaId;
            this.name = name;
            this.seats = seats;
            this.operatorId = operatorId;
        }

        /**
         * 修改桌台
         */
        public TableAddOrUpdateVo(int id, int areaId, String name, int seats, long operatorId) {
            // Delegates the shared fields first, then adds the id.
            this(areaId, name, seats, operatorId);
            this.id = id;
        }
    }
}
