package com.sankuai.erp.framework.business.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * @deprecated 会员运营相关
 */
@Data
@Deprecated
public class CrmCampaign implements Serializable {
    /**
     * 名称
     */
    private String name;
    /**
     * 类型
     */
    private int type;
    /**
     * 短描述
     */
    private String desc;
    /**
     * 详细描述
     */
    private String detail;
    /**
     * 标签
     */
    private String value;
    /**
     * 可减免多少钱
     */
    private int reduce;
}
