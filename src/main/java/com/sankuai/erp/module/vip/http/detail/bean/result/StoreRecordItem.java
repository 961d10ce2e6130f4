package com.sankuai.erp.module.vip.http.detail.bean.result;

import com.sankuai.erp.module.vip.http.storerecord.bean.result.StoreRecord;

/**
 * 详情页面-储值记录条目结果
 */
public class StoreRecordItem extends StoreRecord {
}
