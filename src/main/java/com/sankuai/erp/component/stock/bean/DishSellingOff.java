/*
 * Holds one selling-off entry; Lombok's @Data generates its getters, setters, equals, hashCode and
 * toString.
 */
package com.sankuai.erp.component.stock.bean;

import lombok.Data;

/**
 * 沽清实体
 */
@Data
public class DishSellingOff {
    private Integer entryId;
    private Integer type;
    private Double sellingOffNum;
    private Long createdTime;
    private Long modifyTime;
}
