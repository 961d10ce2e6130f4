/*
 * Performs a blocking HTTP GET and returns the whole response body as one string decoded as UTF-8.
 * Resources are opened inside try and released in finally whether the read succeeds or throws.
 */
package com.sankuai.erp.platform.component.envconfig;

import android.support.v4.util.Pair;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpHelper {
    private static final String CONTENT_TYPE_FORM = "application/x-www-form-urlencoded";

    private static final String METHOD_GET = "GET";

    private static final int READ_TIMEOUT_MS = 5000;

    private static final int CONNECT_TIMEOUT_MS = 10000;

    public static String httpGet(String url, Pair<String, String> param) throws IOException {
        // An empty url returns an empty string without any network access.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String suffix = "";
        if (param != null) {
            // At most one parameter is appended as given: the pair ("platform", "abc") gives
            // "?platform=abc".
            suffix = "?" + param.first + "=" + param.second;
        }
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        BufferedReader bufferedReader = null;
        try {
            URL requestUrl = new URL(url + suffix);
            connection = (HttpURLConnection) requestUrl.openConnection();
            connection.setUseCaches(false);
            connection.addRequestProperty("Content-Type", CONTENT_TYPE_FORM);
            // A read stall over 5 seconds or a connect over 10 seconds ends in an IOException.
            connection.setReadTimeout(READ_TIMEOUT_MS);
            connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
            connection.setRequestMethod(METHOD_GET);
            // HttpURLConnection throws IOException here for error status codes, so the caller sees
            // an exception rather than an error body.
            inputStream = connection.getInputStream();
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            StringBuilder resultStringBuilder = new StringBuilder();
            String line;
            // readLine drops line terminators, so a multi-line body comes back joined with no
            // newlines.
            while ((line = bufferedReader.readLine()) != null) {
                resultStringBuilder.append(line);
            }
            return resultStringBuilder.toString();
        } finally {
            if (bufferedReader != null) {
                bufferedReader.close();
            }
            if (inputStream != null) {
                inputStream.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

}
