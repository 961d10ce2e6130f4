/*
 * OkHttp interceptor that rewrites each request URL to carry the current store id and today's date
 * as query parameters.
 */
package com.sankuai.erp.component.bosshd.netclient.interceptor;

import com.sankuai.erp.component.bosshd.netclient.HeaderParamsHelper;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 添加公用的请求的参数poiId 和 date
 */
public class QueryParamInterceptor implements Interceptor {
    private static final String POI_ID_PARAM = "poiId";
    private static final String DATE_PARAM = "date";

    @Override
    public Response intercept(Chain chain) throws IOException {
        HttpUrl.Builder builder = chain.request().url()
                .newBuilder();
        // Any poiId already in the URL is dropped so only the helper's value is sent; date is not
        // removed, so an existing date parameter stays next to the added one.
        builder.removeAllQueryParameters(POI_ID_PARAM);
        //poiId
        String poiId = HeaderParamsHelper.INSTANCE.getPoiId();
        builder.addQueryParameter(POI_ID_PARAM, poiId == null ? "" : poiId);

        //date
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        String date = format.format(new Date());
        builder.addQueryParameter(DATE_PARAM, date);

        Request request = chain.request().newBuilder().url(builder.build()).build();
        try {
            return chain.proceed(request);
        } catch (SecurityException e) {
            throw new IOException(e.getMessage());
        }
    }
}
