/*
 * Stamps three device headers on every request. Each is removed first, so the value set here
 * replaces any value set earlier in the chain.
 */
package com.sankuai.ng.common.network.interceptor;

import android.content.Context;
import android.os.Build;

import com.sankuai.ng.retrofit2.Interceptor;
import com.sankuai.ng.retrofit2.raw.RawResponse2;

import java.io.IOException;

/**
 * 给每个请求加上设备信息头：型号、系统版本、应用包名。
 */
public class DeviceInfoInterceptor implements Interceptor {

    private final Context context;

    public DeviceInfoInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public RawResponse2 intercept(Chain chain) throws IOException {
        // String.valueOf turns a null Build field into the text "null". A null context sends an
        // empty package name rather than failing.
        return chain.proceed(chain.request().newBuilder()
                .removeHeader("X-Device-Model").addHeader("X-Device-Model", String.valueOf(Build.MODEL))
                .removeHeader("X-OS-Version").addHeader("X-OS-Version", String.valueOf(Build.VERSION.RELEASE))
                .removeHeader("X-App-Package").addHeader("X-App-Package", context == null ? "" : context.getPackageName())
                .build());
    }
}
