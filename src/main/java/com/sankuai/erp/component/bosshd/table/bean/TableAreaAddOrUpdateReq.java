/*
 * Wraps one area's name and operator id for a request; the three-argument Req constructor also
 * sets the id, while the two-argument one leaves the boxed id null.
 */
package com.sankuai.erp.component.bosshd.table.bean;

/**
 * 新增或修改区域请求
 */
public class TableAreaAddOrUpdateReq {
    public Req area;

    public TableAreaAddOrUpdateReq(Req area) {
        this.area = area;
    }

    public static class Req {
        /**
         * Boxed so it can remain null for the two-argument constructor.
         */
        public Integer id;
        public String name;
        public long operatorId;

        /**
         * 新增区域
         */
        public Req(String name, long operatorId) {
            this.name = name;
            this.operatorId = operatorId;
        }

        /**
         * 修改区域
         */
        public Req(int id, String name, long operatorId) {
            this(name, operatorId);
            this.id = id;
        }
    }
}
