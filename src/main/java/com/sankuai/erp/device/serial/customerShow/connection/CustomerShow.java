package com.sankuai.erp.device.serial.customerShow.connection;

import com.sankuai.erp.device.serial.customerShow.DisplayDataTypeEnum;

/**
 * <p>
 * 客显服务
 * <p>
 * 维护存在状态：
 * <ul>
 * <li>{@link #start 启动}后建立客显连接</li>
 * <li>{@link #release 释放}后关闭客显连接</li>
 * </ul>
 */
public interface CustomerShow {

    /**
     * 启动客显连接
     */
    void start();

    /**
     * 在客显上显示数据
     *
     * @param displayDataType 显示数据方式
     * @param data            显示的内容
     */
    void display(DisplayDataTypeEnum displayDataType, String data);

    /**
     * 释放连接
     */
    void release();


}
