package com.sankuai.erp.module.vip.http.detail.bean.parameter;

import com.sankuai.erp.module.vip.http.home.bean.parameter.MemberPageParameter;

/**
 * 详情页面查询参数类
 */
public class DetailPageParameter extends MemberPageParameter {
}
