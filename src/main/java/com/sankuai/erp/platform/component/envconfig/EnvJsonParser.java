/*
 * Parses the server's environment response in layers. extractData unwraps the envelope and returns
 * its data string only when code is 200; parseEntities reads that as a JSON array, parseEntity
 * reads each element's author, feature and hosts, and parseHosts turns the hosts object into a
 * string map. A missing required field or malformed JSON throws JSONException.
 */
package com.sankuai.erp.platform.component.envconfig;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EnvJsonParser {
    public static List<EnvEntity> parseEntities(String rawData) throws JSONException {
        String data = extractData(rawData);
        // A non-200 code or empty body gives null, not an empty list.
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        List<EnvEntity> entities = new ArrayList<>();
        JSONArray array = new JSONArray(data);
        for (int i = 0; i < array.length(); i++) {
            // getString on an object element returns its JSON text, which parseEntity then parses
            // again.
            entities.add(parseEntity(array.getString(i)));
        }
        return entities;
    }

    public static EnvEntity parseEntity(String rawData) throws JSONException {
        if (TextUtils.isEmpty(rawData)) {
            return null;
        }
        EnvEntity.EnvEntityBuilder builder = new EnvEntity.EnvEntityBuilder();
        JSONObject root = new JSONObject(rawData);
        builder.author(root.getString("author"));
        builder.feature(root.getString("feature"));
        builder.hosts(parseHosts(root.getString("hosts")));
        return builder.build();
    }

    public static Map<String, String> parseHosts(String hosts) throws JSONException {
        if (TextUtils.isEmpty(hosts)) {
            return null;
        }
        Map<String, String> map = new HashMap<>();
        JSONObject hostsObject = new JSONObject(hosts);
        Iterator<String> it = hostsObject.keys();
        while (it.hasNext()) {
            String key = it.next();
            // Each host value is read as a string, so numeric values become their text form.
            map.put(key, hostsObject.getString(key));
        }
        return map;
    }

    public static String extractData(String rawData) throws JSONException {
        if (TextUtils.isEmpty(rawData)) {
            return "";
        }
        JSONObject root = new JSONObject(rawData);
        // The code is read as a string and converted, so a non-numeric code throws
        // NumberFormatException rather than JSONException.
        int code = Integer.valueOf(root.getString("code"));
        if (code == 200) {
            return root.getString("data");
        } else {
            return "";
        }
    }

}
