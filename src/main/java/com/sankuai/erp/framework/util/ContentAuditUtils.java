/*
 * Sends a text content audit request for the current store and reports the outcome through an
 * ErpCallback. auditContent2 itself only creates a BaseErpCallable and hands it, with the
 * callback, to RxAsyncUtils.asyncCall. The request is built and executed inside doInBackground,
 * whose AuditResultTO return type matches the type the callback is declared for.
 */
package com.sankuai.erp.framework.util;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.framework.business.export.impl.BaseErpCallable;
import com.sankuai.erp.framework.service.http.BossApiService;
import com.sankuai.erp.sdk.common.ErpCallback;
import com.sankuai.erp.sdk.common.rx.RxAsyncUtils;
import com.sankuai.erp.sdk.config.UserInfoManager;
import com.sankuai.erp.sdk.lshttp.ResponseCenter;
import com.sankuai.erp.sdk.netframework.ApiManager;

import java.util.List;

public class ContentAuditUtils {

    /**
     * 在后台提交文本内容审核，结果通过 callback 返回
     */
    public static void auditContent2(String textBizType,  List<BossApiService.TextAuditContentTO> texts, ErpCallback<BossApiService.AuditResultTO> callback) {

        RxAsyncUtils.asyncCall(new BaseErpCallable<BossApiService.AuditResultTO>() {
            @Override
            public BossApiService.AuditResultTO doInBackground() throws ApiException {
                BossApiService.AuditContentRequest request = new BossApiService.AuditContentRequest();
                request.textBizType = textBizType;
                // The store ID is read when doInBackground runs, not when auditContent2 is called.
                request.poiId = UserInfoManager.getInstance().getPoiId();
                // The caller's list is assigned by reference, so it is not copied into the
                // request.
                request.auditTexts = texts;
                return ResponseCenter.executeCall(ApiManager.getInstance().
                        getBossApi(BossApiService.class).auditContent(request));
            }
        }, callback);
    }
}
