package com.sankuai.erp.cashier.print.widget.multirsv;

/**
 * 卡片子类型
 */
public enum PrintConfigCardEnum {

    /**
     * 打印配置
     */
    TYPE_CONFIG,

    /**
     * 打印机通道
     */
    TYPE_PRINTER,

    /**
     * 搜索通道
     */
    TYPE_SEARCH,

    /**
     * 搜索loading
     */
    TYPE_SEARCHING,

    /**
     * 添加通道
     */
    TYPE_ADD,

    /**
     * 空卡
     */
    TYPE_NULL
}
