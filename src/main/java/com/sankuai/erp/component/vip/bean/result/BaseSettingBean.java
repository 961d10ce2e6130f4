/*
 * Plain settings holder of texts, ids, a logo and a list of strings, filled field by field with no
 * logic of its own.
 */
package com.sankuai.erp.component.vip.bean.result;

import com.google.gson.annotations.SerializedName;
import com.sankuai.erp.sdk.annotation.NoProGuard;

import java.util.List;

/**
 * 基础的设置信息
 */
@NoProGuard
public class BaseSettingBean {
    public String privilegeDesc; //特权说明文字
    public String useNotice; //消费须知文字
    public int chainId; // 门店Id
    public String phone; // 咨询电话
    public int isUpdated; // 配置是最新数据还是初始化数据

    public String tenantLogo; // 商家 logo
    /**
     * The JSON key openCardInfo fills cardAttrsSetting, so the field can be renamed freely but the
     * annotation value must match the server key.
     */
    @SerializedName("openCardInfo")
    public List<String> cardAttrsSetting;/** 开卡获取属性 */
}
