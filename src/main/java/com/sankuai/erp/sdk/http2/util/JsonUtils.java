/*
 * Parses JSON text into a given class with a lenient Gson that also serializes nulls, returning
 * null for empty text, a null class or any parse exception.
 */
package com.sankuai.erp.sdk.http2.util;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class JsonUtils {
    private static final Gson gson = new GsonBuilder().serializeNulls().setLenient().create();

    @Nullable
    public static <T> T fromJson(String json, Class<T> classOfT) {
        if (TextUtils.isEmpty(json) || classOfT == null)
            return null;
        T modelResult = null;
        try {
            modelResult = gson.fromJson(json, classOfT);
        } catch (Exception e) {
            // unparsable input yields null
        }
        return modelResult;
    }

}
