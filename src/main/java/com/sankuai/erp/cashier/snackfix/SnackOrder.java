package com.sankuai.erp.cashier.snackfix;

import lombok.Data;

/**
 * hold order data
 */
@Data
@Deprecated //快餐修复专用
public class SnackOrder {
    /**
     * 主键ID
     */
    private Long id;

    /**
     * 订单号
     */
    private String orderId;

    /**
     * 暂存状态 0 存单
     */
    private Integer holdStatus;

    /**
     * 租户id
     */
    private Integer tenantId;

    /**
     * 门店id
     */
    private Integer poiId;

    /**
     * 业务类型
     */
    private Integer businessType;

    /**
     * 状态
     */
    private Integer status;

    /**
     * 内容
     */
    private String content;

    /**
     * 创建时间
     */
    private Long createdTime;

    /**
     * 修改时间
     */
    private Long modifyTime;

    /**
     * 创建人
     */
    private Integer creator;

    /**
     * 客户端版本
     */
    private Integer versionCode;

}
