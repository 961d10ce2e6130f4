/*
 * Provides static helpers for the HTTP layer: HMAC-SHA1 signing of request data, a clock offset
 * that tracks server time, and Gson parsing of JSON trees. The offset is shared static state. It
 * stays zero until syncServerTime parses a value, so getServerTime equals the local clock until
 * then. Signing, time-sync and parsing failures are logged through LogBuilder at ERROR priority
 * under a tag built by onlineTag. Each of these helpers then returns a fallback value or keeps the
 * old offset instead of throwing.
 */
package com.sankuai.erp.sdk.http2.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.sankuai.erp.sdk.logger.LogBuilder;
import com.sankuai.erp.sdk.logger.adapter.LogPriority;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class ApiHelper {
    /**
     * Milliseconds added to the local clock to get server time; a failed sync leaves the previous
     * value in place.
     */
    private static long timeOffset;
    private static final String TAG = onlineTag("NewApiHelper");
    private static final Gson gson = new Gson();

    public static String onlineTag(String name) {
        return "ONLINE-HTTP|" + name;
    }

    /**
     * Key and data become bytes in the platform default charset; on any exception the failure is
     * logged and an empty string is returned, so callers get an empty signature rather than an
     * exception.
     */
    public static String sign(String data, String key) {
        try {
            SecretKeySpec signingKey = new SecretKeySpec(key.getBytes(), "HmacSHA1");
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(signingKey);
            return ByteEncoder.encode(mac.doFinal(data.getBytes()));
        } catch (Exception e) {
            LogBuilder.create().append("data: " + data).append("Signature error").setThrowable(e).setPriority(LogPriority.ERROR).log(TAG);
            return "";
        }
    }

    public static void syncServerTime(String time) {
        long timeLong;
        try {
            // Appending "000" turns a seconds value into milliseconds as text, e.g. "12" becomes
            // 12000; a null or non-numeric input fails to parse and lands in the catch.
            timeLong = Long.valueOf(time + "000");
        } catch (Exception e) {
            timeLong = -1L;
            LogBuilder.create().append("time: " + time).append("SyncDate error").setThrowable(e).setPriority(LogPriority.ERROR).log(TAG);
        }
        if (timeLong != -1L) {
            // Example: a server time of 5000 ms against a local clock of 3000 ms stores 2000,
            // which getServerTime adds to every later reading.
            timeOffset = timeLong - System.currentTimeMillis();
        }
    }

    public static long getServerTime() {
        return System.currentTimeMillis() + timeOffset;
    }

    public static <T> T fromJson(JsonElement e, Class<T> tClass) {
        return fromJson(e, tClass, false);
    }

    /**
     * With hideException true a parse failure returns null silently; otherwise it is logged and
     * null is still returned, because t is only assigned on success.
     */
    public static <T> T fromJson(JsonElement e, Class<T> tClass, boolean hideException) {
        T t = null;
        try {
            t = gson.fromJson(e, tClass);
        } catch (Exception ex) {
            if (hideException) return null;
            LogBuilder.create().append("fromJson JsonElement=" + e).setThrowable(ex).setPriority(LogPriority.ERROR).log(TAG);

        }
        return t;
    }
}
