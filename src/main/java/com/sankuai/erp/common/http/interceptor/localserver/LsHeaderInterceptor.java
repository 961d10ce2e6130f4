/*
 * Rewrites each request's X-User-Agent and Cookie headers before proceeding. The user agent is the
 * encoded query string of the SDK parameters. The cookie holds the common parameters, plus
 * account, config timestamp, device, operator and version values when a user is logged in, joined
 * as name=value pairs. A SecurityException from proceeding is rethrown as an IOException, so
 * callers see it as an ordinary I/O failure.
 */
package com.sankuai.erp.common.http.interceptor.localserver;

import android.net.Uri;
import android.text.TextUtils;

import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.sdk.config.BuildInfoManager;
import com.sankuai.erp.sdk.config.RequestParamHelper;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LsHeaderInterceptor implements Interceptor {

    @Override
    public RawResponse intercept(Chain chain) throws IOException {
        Request original = chain.request();
        Request.Builder builder = original.newBuilder();
        // Each header is removed before it is added, so exactly one of each name is sent and any
        // value the caller set is replaced.
        builder.removeHeader("X-User-Agent");
        builder.addHeader("X-User-Agent", userAgent());
        builder.removeHeader("Cookie");
        builder.addHeader("Cookie", cookie());
        try {
            return chain.proceed(builder.build());
        } catch (SecurityException exception) {
            throw new IOException(exception.getMessage());
        }
    }


    /**
     * Parameters are gathered through a Uri.Builder because the helper appends to one, and then
     * read back. getQueryParameterNames yields each name once, and getQueryParameter returns its
     * first decoded value. For example, a=1 and b=2 give "a=1;b=2". With no user logged in, only
     * the common parameters appear.
     */
    private String cookie() {
        Uri.Builder builder = new Uri.Builder();
        RequestParamHelper.getInstance().appendCommonParams(builder);
        if (UserCenter.INSTANCE.isLogin()) {
            builder.appendQueryParameter("biz_acct_id", String.valueOf(UserCenter.INSTANCE.getUserId()));
            builder.appendQueryParameter("config_ts", String.valueOf(UserCenter.INSTANCE.getConfigTimestamp()));
            builder.appendQueryParameter("deviceId", String.valueOf(BuildInfoManager.getInstance().getDeviceId()));
            // operatorId carries the same user id as biz_acct_id.
            builder.appendQueryParameter("operatorId", String.valueOf(UserCenter.INSTANCE.getUserId()));
            builder.appendQueryParameter("versionCode", String.valueOf(BuildInfoManager.getInstance().getVersionCode()));
        }

        Uri uri = builder.build();
        List<String> cookieString = new ArrayList<>();
        for (String name : uri.getQueryParameterNames()) {
            cookieString.add(name + "=" + uri.getQueryParameter(name));
        }
        return TextUtils.join(";", cookieString);
    }

    public String userAgent() {
        Uri.Builder builder = new Uri.Builder();
        RequestParamHelper.getInstance().appendSdkParams(builder);
        // The query is taken in encoded form, so values keep their percent escapes, unlike the
        // decoded cookie values.
        return builder.build().getEncodedQuery();
    }

}
