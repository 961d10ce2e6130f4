/*
 * Sends a VipRecordEvent to the save-record endpoint. The current user is first stamped onto the
 * event as operator. Then an ApiRequest on the POS config makes the call and passes the Boolean
 * result or the failure to the caller's callback.
 */
package com.sankuai.erp.component.vip.model.saverecord;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.bean.vip.VipRecordEvent;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.component.vip.http.helper.PosApiHelper;
import com.sankuai.erp.component.vip.http.saverecord.api.ApiSaveRecord;
import com.sankuai.erp.sdk.http2.ApiCallback;
import com.sankuai.erp.sdk.http2.ApiRequest;
import com.sankuai.erp.sdk.http2.CallCreator;
import com.sankuai.meituan.retrofit2.Call;

public class SaveRecordModelImpl implements SaveRecordModel {

    @Override
    public void saveRecord(final VipRecordEvent event, final ApiCallback<Boolean> callback) {
        // This replaces any operator already set, so the caller's event object is changed before
        // the request starts. The long user id is narrowed to int, which keeps only its low 32
        // bits.
        event.setOperator((int) UserCenter.INSTANCE.getUserId());
        // Runs on the POS client from PosApiHelper, not on the cloud client that the other models
        // use.
        new ApiRequest<ApiSaveRecord, Boolean>()
                .setApiClass(ApiSaveRecord.class)
                .setCallFunction(new CallCreator<ApiSaveRecord, Boolean>() {
                    @Override
                    public Call<ApiResponse<Boolean>> createCall(ApiSaveRecord apiCall) {
                        // Sends the same event object the caller passed, which now carries the
                        // operator set above.
                        return apiCall.saveVipRecord(event);
                    }
                })
                .setCallback(callback)
                .execute(PosApiHelper.getConfig());
    }
}
