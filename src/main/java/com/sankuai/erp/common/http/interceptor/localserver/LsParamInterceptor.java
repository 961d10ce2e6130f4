/*
 * Adds the common parameters plus deviceId and operatorId to every request's URL query, then
 * forwards the rebuilt request. A parameter of the same name already in the URL is dropped in
 * favour of the new value.
 */
package com.sankuai.erp.common.http.interceptor.localserver;

import com.sankuai.erp.sdk.config.BuildInfoManager;
import com.sankuai.erp.sdk.config.RequestParamHelper;
import com.sankuai.erp.sdk.config.UserInfoManager;
import com.sankuai.meituan.retrofit2.HttpUrl;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class LsParamInterceptor implements Interceptor {

    @Override
    public RawResponse intercept(Chain chain) throws IOException {
        Request request = chain.request();

        HttpUrl.Builder httpUrlbuilder = HttpUrl.parse(request.url()).newBuilder();

        //参数
        HashMap<String, String> params = new HashMap<>();
        // Common parameters go in first, so the deviceId and operatorId puts below override
        // same-named common values. Because this is a HashMap, the order in which parameters are
        // appended follows hashing, not insertion.
        RequestParamHelper.getInstance().putCommonParams(params);
        params.put("deviceId", BuildInfoManager.getInstance().getDeviceId());
        params.put("operatorId", String.valueOf(UserInfoManager.getInstance().getUserId()));


        for (Map.Entry<String, String> paramEntry : params.entrySet()) {
            //清除参数
            httpUrlbuilder.removeAllQueryParameters(paramEntry.getKey());
            // Values are passed as already encoded, so existing percent escapes in them are kept
            // as they are.
            httpUrlbuilder.addEncodedQueryParameter(paramEntry.getKey(), paramEntry.getValue());
        }

        return chain.proceed(request.newBuilder().url(httpUrlbuilder.build().toString()).build());
    }
}
