package com.sankuai.erp.component.bosshd.netclient;

import com.erp.sankuai.envmanager.EnvManager;

import java.util.HashSet;

public class ApiHostChecker {
    private static final HashSet<String> HOSTS;

    static {
        // Built once when the class loads, so later environment changes are not picked up.
        HOSTS = new HashSet<>();
        String prefixPayApi = EnvManager.getInstance().resolveUrl(ServerUrls.PAY_BASE_URL);
        HOSTS.add(prefixPayApi);
    }

    public static boolean isWhitelistedHost(String host) {
        for (String baseHost : HOSTS) {
            // Substring match, so any fragment of the resolved URL passes. An empty host always
            // passes, and a null host throws.
            if (baseHost.contains(host)) {
                return true;
            }
        }
        return false;
    }
}
