/*
 * Appends auth query parameters to a URL through MessageFormat.
 */
package com.sankuai.erp.cashier.data;

import android.text.TextUtils;

import java.text.MessageFormat;

public class UrlSigner {

    public static final String URL_QUERY_BASE = "?signKey={0}&appAuthToken={1}&mt-pos=1";
    public static final String URL_QUERY_WITH_ORDER = "?signKey={0}&appAuthToken={1}&eOrderId={2}&mt-pos=1";

    public static String appendAuthParams(String url, String signKey, String appAuthToken) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        // A null or empty URL is returned unchanged, and the URL must have no query yet since '?'
        // is appended; for example, /pay with k and t gives
        // /pay?signKey=k&appAuthToken=t&mt-pos=1.
        return MessageFormat.format(url + URL_QUERY_BASE, signKey, appAuthToken);
    }

    public static String appendAuthParamsWithOrder(String url, String signKey, String appAuthToken, String eOrderId) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        return MessageFormat.format(url + URL_QUERY_WITH_ORDER, signKey, appAuthToken, eOrderId);
    }
}
