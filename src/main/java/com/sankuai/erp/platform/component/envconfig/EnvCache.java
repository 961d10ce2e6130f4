/*
 * Persists one environment entity in the private SharedPreferences file test_configure_sp and
 * reads it back. Hosts are flattened into numbered pairs hostskey0/hostsvalue0,
 * hostskey1/hostsvalue1 and so on, with host_num holding the count, and loadEntity rebuilds the
 * map from those indices. Both methods need EnvConfig.init to have set the app context first.
 */
package com.sankuai.erp.platform.component.envconfig;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class EnvCache {

    private static final String PREFS_NAME = "test_configure_sp";

    private static final String KEY_FEATURE = "feature";

    private static final String KEY_AUTHOR = "author";

    private static final String KEY_HOSTS = "hosts";

    private static final String KEY_HOST_NUM = "host_num";

    public static void saveEntity(EnvEntity entity) {
        // A null entity or one without hosts writes nothing, so whatever was saved before stays.
        if (entity == null || entity.getHosts() == null || entity.getHosts().isEmpty()) {
            return;
        }

        Context context = EnvConfig.getAppContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_FEATURE, entity.getFeature());
        // Concatenating with an empty string stores a null author as the text "null".
        editor.putString(KEY_AUTHOR, entity.getAuthor() + "");
        int index = 0;
        for (Map.Entry<String, String> item : entity.getHosts().entrySet()) {
            editor.putString(KEY_HOSTS + "key" + index, item.getKey());
            editor.putString(KEY_HOSTS + "value" + index, item.getValue());
            index++;
        }
        // A later save with fewer hosts leaves older higher-numbered pairs in the file, but
        // host_num limits loadEntity to the new count.
        editor.putInt(KEY_HOST_NUM, index);
        editor.apply();
    }

    public static EnvEntity loadEntity() {
        Context context = EnvConfig.getAppContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String feature = sharedPreferences.getString(KEY_FEATURE, "");
        String author = sharedPreferences.getString(KEY_AUTHOR, "");
        Map<String, String> hosts = new HashMap<>();
        int hostNum = sharedPreferences.getInt(KEY_HOST_NUM, 0);
        // A count of zero, as when nothing was ever saved, gives null rather than an empty entity.
        if (hostNum == 0) {
            return null;
        }
        for (int index = 0; index < hostNum; index++) {
            // A pair missing from the file reads back as an empty key or value.
            hosts.put(sharedPreferences.getString(KEY_HOSTS + "key" + index, ""),
                    sharedPreferences.getString(KEY_HOSTS + "value" + index, ""));
        }
        EnvEntity entity = new EnvEntity.EnvEntityBuilder()
                .author(author)
                .feature(feature)
                .hosts(hosts)
                .build();
        return entity;
    }
}
