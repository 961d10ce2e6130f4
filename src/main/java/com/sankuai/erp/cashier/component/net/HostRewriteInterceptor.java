package com.sankuai.erp.cashier.component.net;

import com.sankuai.erp.cashier.component.sdk.HostEnvHelper;

import java.io.IOException;
import java.text.MessageFormat;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 用于将请求的host换成预置环境的host
 */
public class HostRewriteInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response;

        try {
            Request request = chain.request();
            HttpUrl oldUrl = request.url();
            String urlPrefix = MessageFormat.format("{0}://{1}", oldUrl.scheme(), oldUrl.host());
            HttpUrl newHost = HttpUrl.parse(HostEnvHelper.replaceHost(urlPrefix));
            // Scheme, host and port come from the environment's host; path and query stay from
            // oldUrl.
            HttpUrl.Builder urlBuilder = oldUrl.newBuilder().scheme(newHost.scheme()).host(newHost.host()).port(newHost.port());
            response = chain.proceed(request.newBuilder().url(urlBuilder.build()).build());
        } catch (SecurityException e) {
            // intercept may only throw IOException, so a SecurityException is wrapped and the call
            // fails through okhttp's normal error path.
            throw new IOException(e.getMessage(), e);
        }

        return response;
    }
}
