/*
 * Declares the asynchronous write of one VipRecordEvent, with a Boolean result delivered through
 * an ApiCallback.
 */
package com.sankuai.erp.component.vip.model.saverecord;

import com.sankuai.erp.component.bean.vip.VipRecordEvent;
import com.sankuai.erp.sdk.http2.ApiCallback;

public interface SaveRecordModel {


    /**
     * 写入会员记录
     *
     * @param vipRecordEvent
     */
    void saveRecord(VipRecordEvent vipRecordEvent, ApiCallback<Boolean> callback);
}
