/*
 * App-supplied settings for requests. ApiHelper reads them through a proxy that tolerates a
 * missing instance, and uses getBaseUrl to build its client.
 */
package com.sankuai.erp.sdk.http2;

import android.net.Uri;

import java.util.Map;

public interface InitCallback {

    String resolveUrl(String path);

    void appendQueryParams(Uri.Builder builder);

    void putHeaders(Map<String, String> headers);

    String getToken();

    void appendCommonParams(Uri.Builder builder);

    /**
     * 获取baseUrl
     */
    String getBaseUrl();

}
