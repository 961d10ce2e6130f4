/*
 * Reports the dishes that could not be ordered for one order: the order id plus a list of ShowVO
 * rows for display. Each row gives a name, ordered quantity, note, type code and the remaining
 * sellable amount.
 */
package com.sankuai.erp.domain.bean.to.action;

import java.util.List;

/**
 * 下单失败的菜品（沽清不足等），按展示项列出
 */
public class FailOrderDishTO {

    private String orderId;
    private List<ShowVO> showVOList;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public List<ShowVO> getShowVOList() {
        return showVOList;
    }

    public void setShowVOList(List<ShowVO> showVOList) {
        this.showVOList = showVOList;
    }

    /**
     * 一条失败菜品：名称、下单数量、备注、类型与剩余可售数量
     */
    public static class ShowVO {
        private String name;
        /**
         * num is a primitive int that defaults to 0, while sellingOff is a nullable Double, so a
         * row may carry no remaining amount at all, or a fractional one when it has one.
         */
        private int num;
        private String comment;
        private Integer type;
        private Double sellingOff;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public Double getSellingOff() {
            return sellingOff;
        }

        public void setSellingOff(Double sellingOff) {
            this.sellingOff = sellingOff;
        }
    }
}
