package com.sankuai.erp.component.bosshd.common;

/**
 * @see BossConstants
 *
 */
public interface PageInfoProvider {

    /**
     * 获取pageCid信息
     * @return pageCid
     */
    String getPageCid();

    /**
     * 获取pageInfo信息
     * @return pageInfo
     */
    String getPageInfoKey();
}
