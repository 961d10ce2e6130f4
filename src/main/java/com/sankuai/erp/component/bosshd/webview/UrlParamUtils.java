package com.sankuai.erp.component.bosshd.webview;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.Map;

public class UrlParamUtils {
    /**
     * 在URL后追加参数
     *
     * @param uri    完整url
     * @param params 参数map
     * @return the appended uri
     */
    public static String appendParams(String uri, @Nullable Map<String, String> params) {
        if (TextUtils.isEmpty(uri) || params == null || params.isEmpty()) {
            return uri;
        }

        String[] frag = new String[1];
        uri = splitFragment(uri, frag);

        for (Map.Entry<String, String> entry : params.entrySet()) {
            uri = setQueryParam(uri, entry.getKey(), entry.getValue());
        }
        return uri + frag[0];
    }

    /**
     * 设置query参数
     *
     * @param uri   完整uri
     * @param name  parameter name
     * @param value 参数值
     * @return the modified url
     */
    public static String setQueryParam(String uri, String name, String value) {
        if (TextUtils.isEmpty(uri)) {
            return uri;
        }
        String param = name + "=";
        int queryStartOffset = uri.indexOf('?');

        // 1) has no query at all
        if (queryStartOffset < 0) {
            return appendFirstQueryParam(uri, param, value);
        }
        // 2) has query
        int existingQueryStart = uri.indexOf('&' + param, queryStartOffset);
        if (existingQueryStart == -1) {
            existingQueryStart = uri.indexOf('?' + param, queryStartOffset);
        }

        // 2.1) query param not exists
        if (existingQueryStart == -1) {
            return appendQueryParam(uri, param, value);
        }

        // 2.2) query param exists
        // move the start to point to the value
        existingQueryStart = existingQueryStart + 1 + param.length();
        return replaceParamValue(uri, value, existingQueryStart);
    }

    private static String appendQueryParam(@NonNull String uri, String param, String value) {
        StringBuilder builder = new StringBuilder(uri);
        if (!uri.endsWith("&") && !uri.endsWith("?")) {
            builder.append('&');
        }
        builder.append(param);
        builder.append(value);
        return builder.toString();
    }

    private static String replaceParamValue(@NonNull String uri, String value, int existingQueryStart) {
        int existingQueryEnd = uri.indexOf('&', existingQueryStart);
        existingQueryEnd = existingQueryEnd == -1
            ? uri.length()
            : existingQueryEnd;
        StringBuilder builder = new StringBuilder(uri);
        builder.replace(existingQueryStart, existingQueryEnd, value);
        return builder.toString();
    }

    @NonNull
    private static String appendFirstQueryParam(String uri, String param, String value) {
        // no query parameters is present, append as first one
        return uri + '?' + param + value;
    }

    /**
     * 将片段从uri中分割出来
     *
     * @param uri   完整url
     * @param frags 用于接收片段的数组
     * @return the input URI without any fragment.
     */
    @NonNull
    private static String splitFragment(@NonNull String uri, @Nullable String[] frags) {
        int fragIndex = uri.indexOf('#');
        if (fragIndex < 0) {
            if (frags != null) {
                frags[0] = "";
            }
            return uri;
        }
        if (frags != null) {
            frags[0] = uri.substring(fragIndex);
        }
        uri = uri.substring(0, fragIndex);
        return uri;
    }
}
