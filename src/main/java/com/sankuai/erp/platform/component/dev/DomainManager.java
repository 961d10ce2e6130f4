/*
 * Keeps registered domains in order, each given a saved value from the default shared preferences
 * when it is registered, and in dev mode rewrites a URL's scheme and host to the value of the
 * first domain whose mapping list matches. updateDomain saves a new value and updates the
 * in-memory domains with that key, so later resolveDomain calls use it. Domains must be registered
 * before resolveDomain can match them.
 */
package com.sankuai.erp.platform.component.dev;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.sankuai.erp.platform.BaseApplication;
import com.sankuai.erp.platform.DevMode;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.platform.util.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Title: DomainManager
 * @Description: 用于管理前台域名的修改，域名的配置由外部输入
 */

public class DomainManager {

    /**
     * Registration order decides which domain matches first in resolveDomain.
     */
    private List<Domain> domains = new ArrayList<Domain>();

    /**
     * 获取真正的请求地址
     *
     * @param originalUrl 原始使用的url
     * @return 按域名映射替换后的url
     */
    public String resolveDomain(String originalUrl) {
        // Outside dev mode, URLs pass through unchanged.
        if (!DevMode.isEnabled()) {
            return originalUrl;
        }
        String originalDomain = extractBaseUrl(originalUrl);
        if (TextUtils.isEmpty(originalDomain)) {
            return originalUrl;
        }
        for (int i = 0; i < domains.size(); i++) {
            Domain domain = domains.get(i);
            if (CollectionUtils.isEmpty(domain.getMappingList())) {
                continue;
            }
            for (int j = 0; j < domain.getMappingList().size(); j++) {
                String mappingDomain = domain.getMappingList().get(j);
                // Substring containment, not equality.
                if (mappingDomain.contains(originalDomain)) {
                    return originalUrl.replace(originalDomain, extractBaseUrl(domain.getDefaultValue()));
                }
            }
        }
        return originalUrl;
    }

    /**
     * 注册域名
     *
     * @param domain 域名
     */
    public synchronized void registerDomain(Domain domain) {
        domains.add(domain);
        // A saved value with this key overrides the given default; without one, the default is
        // read back and kept.
        String userDomain = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance().getApplicationContext())
                .getString(domain.getSpKey(), domain.getDefaultValue());
        if (!TextUtils.isEmpty(userDomain)) {
            domain.setDefaultValue(userDomain);
        }
    }

    public List<Domain> getDomains() {
        return domains;
    }

    /**
     * Keeps only scheme and host; port, path, query and fragment are dropped.
     */
    private String extractBaseUrl(String url) {
        Uri uri = Uri.parse(url);
        if (uri == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(uri.getScheme());
        sb.append("://");
        sb.append(uri.getHost());
        return sb.toString();
    }

    /**
     * 修改一个配置
     *
     * @param spKey    在Application种修改的sharedPreferences的key
     * @param newValue 要改为最新的值
     */
    public void updateDomain(String spKey, String newValue) {
        Context context = BaseApplication.getInstance().getApplicationContext();
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // apply() writes in the background, but the in-memory values below change at once.
        editor.putString(spKey, newValue);
        editor.apply();
        for (int i = 0; i < domains.size(); i++) {
            Domain domain = domains.get(i);
            // Every registered domain with this key is updated, including duplicates.
            if (ObjectUtils.isEqual(spKey, domain.getSpKey())) {
                domain.setDefaultValue(newValue);
            }
        }
    }
}
