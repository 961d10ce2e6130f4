package com.sankuai.erp.component.bosshd.netclient;

import com.erp.sankuai.envmanager.EnvManager;

import java.net.URI;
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
            // Exact host match against the host part of the resolved URL.
            String allowedHost = URI.create(baseHost).getHost();
            if (allowedHost == null) {
                allowedHost = baseHost;
            }
            if (allowedHost.equalsIgnoreCase(host)) {
                return true;
            }
        }
        return false;
    }
}
