package com.sankuai.erp.component.bosshd.netclient;

import com.erp.sankuai.envmanager.EnvManager;

import java.net.URI;
import java.util.HashSet;

public class ApiHostChecker {
    private static final HashSet<String> HOSTS;

    static {
        // Built once when the class loads, so later environment changes are not picked up.
        HOSTS = new HashSet<>();
        // Only the host part of the resolved URL is kept, parsed once here.
        String prefixPayApi = EnvManager.getInstance().resolveUrl(ServerUrls.PAY_BASE_URL);
        String payHost = URI.create(prefixPayApi).getHost();
        HOSTS.add(payHost == null ? prefixPayApi : payHost);
    }

    public static boolean isWhitelistedHost(String host) {
        for (String allowedHost : HOSTS) {
            // Exact host match, ignoring case.
            if (allowedHost.equalsIgnoreCase(host)) {
                return true;
            }
        }
        return false;
    }
}
