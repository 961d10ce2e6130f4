/*
 * A serializable snapshot of one table: its identity and area, seats and guest count, status, and
 * the id and version of its current order. Every numeric field is boxed, so any of them can be
 * null when the sender leaves it unset.
 */
package com.sankuai.erp.framework.service.to;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 桌台
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class TableTO implements Serializable {

    private Integer tableId;

    private String name;

    private Integer areaId;

    private String areaName;

    private Integer seats;

    private Integer customerCount;

    private Integer virtualNum;

    private Long createdTime;

    private Integer status;

    private Integer orderStatus;

    private Boolean isApart;

    private String currentOrderId;

    private Integer orderVersion;

    private Integer debt;
}
