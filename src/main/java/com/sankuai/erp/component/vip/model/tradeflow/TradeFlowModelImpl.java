/*
 * Queries trade-flow records on the cloud client. queryTradeFlow registers a CallCreator that
 * turns the ParameterTradeFlow into a flat string map with buildParams and passes it to
 * ApiTradeFlow.call. The list result, or the failure, goes straight to the caller's callback.
 */
package com.sankuai.erp.component.vip.model.tradeflow;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.vip.bean.parameter.ParameterTradeFlow;
import com.sankuai.erp.component.vip.bean.result.TradeRecordBean;
import com.sankuai.erp.component.vip.constant.TradeSubType;
import com.sankuai.erp.component.vip.http.helper.CloudApiHelper;
import com.sankuai.erp.component.vip.http.tradeflow.api.ApiTradeFlow;
import com.sankuai.erp.sdk.http2.ApiCallback;
import com.sankuai.erp.sdk.http2.ApiRequest;
import com.sankuai.erp.sdk.http2.CallCreator;
import com.sankuai.meituan.retrofit2.Call;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TradeFlowModelImpl implements TradeFlowModel {

    /**
     * These are the keys buildParams writes into the query map, and the values it puts under them
     * are always strings.
     */
    private final static String CUSTOMER_ID = "customerId";
    private final static String POI_ID = "poiId";
    private final static String TYPE = "type";
    private final static String SUB_TYPE = "subType";
    private final static String START_TIME = "startTime";
    private final static String END_TIME = "endTime";
    private final static String PAGE_NO = "pageNo";
    private final static String PAGE_SIZE = "pageSize";

    @Override
    public void queryTradeFlow(final ParameterTradeFlow parameter, final ApiCallback<List<TradeRecordBean>> callback) {
        new ApiRequest<ApiTradeFlow, List<TradeRecordBean>>()
                .setApiClass(ApiTradeFlow.class)
                .setCallFunction(new CallCreator<ApiTradeFlow, List<TradeRecordBean>>() {
                    @Override
                    public Call<ApiResponse<List<TradeRecordBean>>> createCall(ApiTradeFlow apiCall) {
                        // buildParams runs here, inside createCall, so the map reflects the
                        // parameter's fields at the moment the call is created.
                        return apiCall.call(buildParams(parameter));
                    }
                })
                .setCallback(callback)
                .execute(CloudApiHelper.getConfig());
    }

    /**
     * 组建提交参数
     *
     * @param parameter
     * @return
     */
    private Map<String, String> buildParams(ParameterTradeFlow parameter) {
        Map<String, String> map = new HashMap<>();
        // A null parameter yields an empty map, so the call is made with no query fields instead
        // of throwing here.
        if (parameter == null) {
            return map;
        }
        // These six keys are always present, even when their values are zero, and each value is
        // converted with String.valueOf.
        map.put(POI_ID, String.valueOf(parameter.poiId));
        map.put(TYPE, String.valueOf(parameter.type));
        map.put(PAGE_NO, String.valueOf(parameter.pageNo));
        map.put(PAGE_SIZE, String.valueOf(parameter.pageSize));
        map.put(START_TIME, String.valueOf(parameter.startTime));
        map.put(END_TIME, String.valueOf(parameter.endTime));
        // customerId 0 leaves the key out entirely, while a customerId of 123 adds customerId
        // mapped to the string 123.
        if (parameter.customerId != 0) {
            map.put(CUSTOMER_ID, String.valueOf(parameter.customerId));
        }
        // subType is sent only when it differs from TradeSubType.ALL_TYPE.code(), so the all-types
        // case is expressed by omitting the key.
        if (parameter.subType != TradeSubType.ALL_TYPE.code()) {
            map.put(SUB_TYPE, String.valueOf(parameter.subType));
        }
        return map;
    }

}
