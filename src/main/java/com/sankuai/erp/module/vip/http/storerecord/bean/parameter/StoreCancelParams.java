/*
 * Public-field data holder with two strings, recordId and poiId, both null until set.
 */
package com.sankuai.erp.module.vip.http.storerecord.bean.parameter;

import com.sankuai.erp.sdk.annotation.NoProGuard;

/**
 * 撤销储值参数
 */
@NoProGuard
public class StoreCancelParams {
    public String recordId;
    public String poiId;
}
