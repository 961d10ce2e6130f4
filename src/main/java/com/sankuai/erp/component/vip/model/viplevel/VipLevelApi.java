/*
 * Declares the asynchronous member-level lookups. One fetches the level list for a given level
 * type and the other fetches level-change info. Each delivers its result through an ApiCallback
 * instead of returning it.
 */
package com.sankuai.erp.component.vip.model.viplevel;

import com.sankuai.erp.component.vip.bean.parameter.ParameterGetLevelChangeInfo;
import com.sankuai.erp.component.vip.bean.result.ResultGetLevelChangeInfo;
import com.sankuai.erp.component.vip.bean.result.VipLevelBean;
import com.sankuai.erp.sdk.http2.ApiCallback;

import java.util.ArrayList;

public interface VipLevelApi {
    void getVipLevels(int levelType, ApiCallback<ArrayList<VipLevelBean>> callback);

    void getLevelChangeInfo(ParameterGetLevelChangeInfo parameterLevelChangeInfo, ApiCallback<ResultGetLevelChangeInfo> callback);
}
