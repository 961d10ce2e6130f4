/*
 * Shared MessageFormat templates for logging campaign selection and matching failures.
 */
package com.sankuai.erp.framework.service.calculate;

/** 活动消息 */

class CampaignMessages {

    static final String SELECT_FAILED_FORMAT = "选择{0}优惠失败,{1} is null";
    static final String MATCH_FAILED_FORMAT = "匹配{0}优惠失败,无法匹配{0}规则";
}
