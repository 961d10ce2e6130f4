/*
 * Converts string or object maps into org.json objects or their string form, and copies every key
 * of one JSONObject into another. Null maps give null rather than an empty object. JSON errors are
 * swallowed, so a result may hold only the keys written before the failure.
 */
package com.meituan.android.common.performance.utils;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {


    /**
     * 转成json.
     * @param target  Map对像
     * @return  json object
     */
    public static JSONObject mapToJson(Map<String, String> target) {
        if (target == null) {
            return null;
        }
        JSONObject json = new JSONObject();

        try {
            for (String key : target.keySet()) {
                // In org.json, putting a null value removes the key, so map entries with null
                // values are left out.
                json.put(key, target.get(key));
            }
        } catch (JSONException ignored) {
        }
        return json;
    }

    /**
     * 转成json.
     * @param target  Map对像
     * @return  json object
     */
    public static JSONObject objectMapToJson(Map<String, Object> target) {
        if (target == null) {
            return null;
        }
        JSONObject json = new JSONObject();

        try {
            for (String key : target.keySet()) {
                // A value that JSONObject rejects, such as a NaN Double, throws here and ends the
                // loop, with the earlier keys kept.
                json.put(key, target.get(key));
            }
        } catch (JSONException ignored) {
        }
        return json;
    }

    /**
     * 转成json.
     * @param target  Map对像
     * @return  json string
     */
    public static String mapToJsonString(Map<String, String> target) {
        JSONObject json = mapToJson(target);

        // A null map gives a null string, not "{}".
        return json != null ? json.toString() : null;
    }


    /**
     * 转成json.
     * @param target  Map对像
     * @return  json string
     */
    public static String objectMapToJsonString(Map<String, Object> target) {
        JSONObject json = objectMapToJson(target);

        return json != null ? json.toString() : null;
    }



    /**
     * 将secondary中的所有键值写入origin
     * @param origin 目标对象
     * @param secondary 来源对象
     */
    public static void mergeJson(JSONObject origin, JSONObject secondary) {
        if (origin == null || secondary == null) {
            return;
        }
        Iterator<String> keysSecondary = secondary.keys();
        if (keysSecondary == null) {
            return;
        }
        try {
            while (keysSecondary.hasNext()) {
                String key = keysSecondary.next();

                // Keys already in origin are overwritten by the secondary value.
                origin.put(key, secondary.get(key));
            }
        } catch (Throwable e) {

        }
    }
}
