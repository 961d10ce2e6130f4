/*
 * Keeps configuration entries keyed by string, backed by a Preferences store, plus one change
 * listener per key. init parses each stored string value as a JSON ConfigBean and logs and skips
 * any that fail. register then adds only beans whose key is not already loaded, so stored values
 * win over the registered ones. saveAndNotify sets the value of an existing bean, writes it back
 * as JSON and calls that key's listener only when the commit succeeds, so init must run before it.
 */
package com.sankuai.erp.component.configcenter;

import com.google.gson.JsonSyntaxException;
import com.sankuai.erp.framework.enums.ChannelEnum;
import com.sankuai.erp.framework.enums.VarietyEnum;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.GsonUtils;
import com.sankuai.erp.framework.util.Preferences;
import com.sankuai.erp.framework.util.SLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 配置中心 内部配置帮助类
 */
enum InnerCenter {
    /**
     * The single enum constant makes the helper a package-private singleton.
     */
    INSTANCE;

    private static final String TAG = "InnerCenter";

    private Preferences mPreferences;

    private volatile Map<String, OnChangeListener> mChangeNotifierMap = new HashMap<>();
    private volatile Map<String, ConfigBean> mConfigMap = new HashMap<>();

    synchronized void init(Preferences preferences) {
        mPreferences = preferences;
        Map<String, ?> map = mPreferences.getAll();
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            if (entry.getValue() instanceof String) {
                try {
                    ConfigBean value = GsonUtils.fromJson((String) entry.getValue(), ConfigBean.class);
                    mConfigMap.put(entry.getKey(), value);
                } catch (JsonSyntaxException e) {
                    SLog.error(TAG, "init sp config error: " + entry.getValue());
                }
            }
        }
    }

    synchronized void register(List<ConfigBean> config, OnChangeListener listener) {
        if (config == null || config.isEmpty()) {
            return;
        }

        for (ConfigBean bean : config) {
            String key = bean.key;
            if (listener != null) {
                // Listeners are set before the duplicate check, so a later register replaces a
                // key's listener even when its stored value is kept.
                mChangeNotifierMap.put(key, listener);
            }
            if (mConfigMap.containsKey(key)) {
                continue;
            }
            mConfigMap.put(key, bean);
        }
    }

    boolean saveAndNotify(final String key, final Object value) {
        ConfigBean configBean = mConfigMap.get(key);
        // Unknown keys are refused: a key must first be loaded by init or added by register.
        if (configBean == null) {
            return false;
        }
        // The in-memory bean changes before the write, so it keeps the new value even when commit
        // returns false.
        configBean.value = value;

        boolean ret = mPreferences.putString(key, GsonUtils.toJson(configBean)).commit();
        OnChangeListener listener = mChangeNotifierMap.get(key);
        if (ret && listener != null) {
            listener.onChange(key, value);
        }
        return ret;
    }

    ConfigBean load(final String key) {
        return mConfigMap.get(key);
    }

    synchronized List<ConfigBean> queryByVariety(VarietyEnum variety) {
        if (CollectionUtils.isEmpty(mConfigMap)) {
            return Collections.emptyList();
        }
        List<ConfigBean> configBeans = new ArrayList<>();
        for (Map.Entry<String, ConfigBean> entry : mConfigMap.entrySet()) {
            ConfigBean bean = entry.getValue();
            // Matches by enum identity. A null variety matches only beans whose variety is null.
            if (variety == bean.variety) {
                configBeans.add(bean);
            }
        }
        return configBeans;
    }

    synchronized List<ConfigBean> queryByChannel(ChannelEnum channel) {
        if (CollectionUtils.isEmpty(mConfigMap)) {
            return Collections.emptyList();
        }
        List<ConfigBean> configBeans = new ArrayList<>();
        for (Map.Entry<String, ConfigBean> entry : mConfigMap.entrySet()) {
            ConfigBean bean = entry.getValue();
            // Beans marked ChannelEnum.ALL are included for every requested channel.
            if (ChannelEnum.ALL == bean.channel || channel == bean.channel) {
                configBeans.add(bean);
            }
        }
        return configBeans;
    }
}
