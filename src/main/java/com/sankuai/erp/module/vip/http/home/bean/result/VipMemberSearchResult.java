package com.sankuai.erp.module.vip.http.home.bean.result;

/**
 * Description 会员搜索结果
 */
public class VipMemberSearchResult extends VipMemberInfo{
}
