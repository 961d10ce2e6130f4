/*
 * Keeps a client-side cached copy of a dining table, built from either of two server transfer
 * objects. Both factory methods map the same fields, pass each boxed value through
 * BoxUtils.unboxOrDefault with a fallback, and turn the numeric status into a TableStatusEnum.
 * Neither factory sets virtualStatus, virtualCreateTime or selected, so these keep their defaults
 * (null, 0 and false) until a setter changes them.
 */
package com.sankuai.erp.framework.business.bean;

import com.sankuai.erp.framework.enums.TableStatusEnum;
import com.sankuai.erp.framework.service.to.TableTO;
import com.sankuai.erp.framework.util.BoxUtils;
import com.sankuai.sjst.platform.to.table.TableTOThrift;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * 餐桌对象
 */
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@Builder
@EqualsAndHashCode
@ToString
public class Table implements Serializable {

    /**
     * 区域id
     */
    private int areaId;

    /**
     * 区域名称
     */
    private String areaName;
    /**
     * 桌号
     */
    private String name;
    /**
     * 餐桌座位数
     */
    private int seats;
    /**
     * 实开人数
     */
    private int customerCount;
    /**
     * 餐桌id
     */
    private int tableId;

    /**
     * 虚拟桌号
     */
    private int virtualNum;

    /**
     * 餐桌创建时间
     */
    private long createTime;

    /**
     * 餐桌状态
     */
    private TableStatusEnum status;

    /**
     * 订单状态
     */
    private int orderStatus;

    /**
     * 是否散台
     */
    @Builder.Default
    private boolean isApart = false;

    /**
     * 订单号
     */
    private String orderId;

    /**
     * 订单版本号
     */
    private int orderVersion;

    /**
     * 虚拟桌状态
     */
    private TableStatusEnum virtualStatus;

    /**
     * 虚拟桌创建时间
     */
    private long virtualCreateTime;

    /**
     * 被选中状态
     */
    private boolean selected;

    /**
     * 餐桌欠款
     */
    private int debt;

    /**
     * 生成餐桌对象
     *
     * @param tableTO 服务端数据对象
     * @return 客户端缓存对象
     * @see TableTO
     */
    public static Table generate(TableTO tableTO) {
        // A null source gives an empty table with zero ids and counts, null strings, null status
        // and isApart false, rather than throwing an exception.
        if (tableTO == null) {
            return new Table();
        }
        // The fallbacks are 0 for the counts and ids, 0L for the creation time, false for isApart
        // and -1 for the status code. For example, a source with tableId 12 and seats present
        // becomes tableId 12 and keeps its seats. The table's orderId comes from getCurrentOrderId
        // and its createTime from getCreatedTime.
        return Table.builder()
                .areaId(BoxUtils.unboxOrDefault(tableTO.getAreaId(), 0))
                .areaName(tableTO.getAreaName())
                .name(tableTO.getName())
                .seats(BoxUtils.unboxOrDefault(tableTO.getSeats(), 0))
                .customerCount(BoxUtils.unboxOrDefault(tableTO.getCustomerCount(), 0))
                .tableId(BoxUtils.unboxOrDefault(tableTO.getTableId(), 0))
                .virtualNum(BoxUtils.unboxOrDefault(tableTO.getVirtualNum(), 0))
                .createTime(BoxUtils.unboxOrDefault(tableTO.getCreatedTime(), 0L))
                .status(TableStatusEnum.getTableStatus(BoxUtils.unboxOrDefault(tableTO.getStatus(), -1)))
                .orderStatus(BoxUtils.unboxOrDefault(tableTO.getOrderStatus(), 0))
                .isApart(BoxUtils.unboxOrDefault(tableTO.getIsApart(), false))
                .orderId(tableTO.getCurrentOrderId())
                .orderVersion(BoxUtils.unboxOrDefault(tableTO.getOrderVersion(), 0))
                .debt(BoxUtils.unboxOrDefault(tableTO.getDebt(), 0))
                .build();
    }

    /**
     * 生成餐桌对象
     *
     * @param thriftTO 服务端数据对象
     * @return 客户端缓存对象
     * @see TableTOThrift
     */
    public static Table generateThrift(TableTOThrift thriftTO) {
        // Handles null the same way as generate, so callers get an empty Table rather than an
        // exception.
        if (thriftTO == null) {
            return new Table();
        }
        // Same mapping as generate, except that isApart is read straight from the public isApart
        // field instead of going through BoxUtils.
        return Table.builder()
                .areaId(BoxUtils.unboxOrDefault(thriftTO.getAreaId(), 0))
                .areaName(thriftTO.getAreaName())
                .name(thriftTO.getName())
                .seats(BoxUtils.unboxOrDefault(thriftTO.getSeats(), 0))
                .customerCount(BoxUtils.unboxOrDefault(thriftTO.getCustomerCount(), 0))
                .tableId(BoxUtils.unboxOrDefault(thriftTO.getTableId(), 0))
                .virtualNum(BoxUtils.unboxOrDefault(thriftTO.getVirtualNum(), 0))
                .createTime(BoxUtils.unboxOrDefault(thriftTO.getCreatedTime(), 0L))
                .status(TableStatusEnum.getTableStatus(BoxUtils.unboxOrDefault(thriftTO.getStatus(), -1)))
                .orderStatus(BoxUtils.unboxOrDefault(thriftTO.getOrderStatus(), 0))
                .isApart(thriftTO.isApart)
                .orderId(thriftTO.getCurrentOrderId())
                .orderVersion(BoxUtils.unboxOrDefault(thriftTO.getOrderVersion(), 0))
                .debt(BoxUtils.unboxOrDefault(thriftTO.getDebt(), 0))
                .build();
    }
}
