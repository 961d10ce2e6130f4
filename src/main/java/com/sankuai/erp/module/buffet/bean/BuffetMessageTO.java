/*
 * Holds one self-service ordering message: type and status codes, JSON content, table and customer
 * fields, timestamps, and a few fields used only during local handling.
 */
package com.sankuai.erp.module.buffet.bean;

import com.sankuai.erp.module.buffet.platform.ApiCallback;

import lombok.Data;

/**
 * 自助点餐消息
 */
@Data
public class BuffetMessageTO {
    private long id;
    /**
     * 消息类型 {@link BuffetMessageTypeEnum}
     */
    private int type;
    /**
     * 处理状态 {@link BuffetMessageStatusEnum}
     */
    private int status;
    /**
     * 消息内容(json)
     */
    private String content;
    private String title;
    private String tips;
    /**
     * Boxed, so it can be null, unlike the primitive id and codes.
     */
    private Integer tableId;
    /**
     * 桌台号
     */
    private String serviceNo;
    private String userName;
    private int userType;
    private String headImgUrl;
    private long createdTime;
    private long modifyTime;

    /**
     * 以下仅在本地处理时使用
     */
    public transient int retryTime;
    public transient String tableName;
    /**
     * Not marked transient like its neighbours, so serializers that skip transient fields still
     * include it.
     */
    public String dcOrderReceiveMode;
    private transient ApiCallback mCallback;
}
