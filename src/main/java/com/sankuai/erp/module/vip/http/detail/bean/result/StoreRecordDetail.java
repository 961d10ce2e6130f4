package com.sankuai.erp.module.vip.http.detail.bean.result;

import com.sankuai.erp.module.vip.http.storerecord.bean.result.StoreRecord;

/**
 * 详情页面-储值记录结果
 */
public class StoreRecordDetail extends StoreRecord {
}
