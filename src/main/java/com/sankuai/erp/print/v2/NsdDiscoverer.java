/*
 * Wraps NsdManager discovery so that at most one DiscoveryListener is active. discoverServices
 * installs it, and stopDiscovery or a start failure clears it. Each found service is handed to
 * NsdResolver to be resolved. The listener field is the shared state and is guarded by this
 * object's monitor, so a start request while discovery is already active is ignored.
 */
package com.sankuai.erp.print.v2;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import com.sankuai.erp.core.NsdCenter;
import com.sankuai.print.log.Logger2;
import com.sankuai.print.log.LoggerFactory2;

/**
 * 发现局域网内的 NSD 打印机服务，每个发现的服务交给解析器解析
 */
final class NsdDiscoverer {

    private static final Logger2 LOG = LoggerFactory2.getLogger("NsdDiscoverer");

    private final NsdManager nsdManager;
    private final NsdResolver resolver;
    private final NsdCenter.NsdListener listener;
    /**
     * Non-null while discovery is started or starting; it must be the same object later passed to
     * stopServiceDiscovery.
     */
    private NsdManager.DiscoveryListener discoveryListener;

    NsdDiscoverer(NsdManager nsdManager, NsdResolver resolver, NsdCenter.NsdListener listener) {
        this.nsdManager = nsdManager;
        this.resolver = resolver;
        this.listener = listener;
    }

    /**
     * 已在发现时不重复启动
     */
    synchronized void discoverServices(String serviceType, int protocolType) {
        if (discoveryListener != null) {
            return;
        }
        // Assigned before registering, so the failure callback can compare itself against the
        // field.
        discoveryListener = new NsdManager.DiscoveryListener() {
            @Override
            public void onStartDiscoveryFailed(String type, int errorCode) {
                LOG.error("onStartDiscoveryFailed() -> {} errorCode: {}", type, errorCode);
                // Clearing allows a later discoverServices call to retry; the identity check in
                // clearListener stops a late failure from an old listener from removing a newer
                // one.
                clearListener(this);
            }

            @Override
            public void onStopDiscoveryFailed(String type, int errorCode) {
                // The field is already null here, because stopDiscovery clears it whatever the
                // outcome.
                LOG.error("onStopDiscoveryFailed() -> {} errorCode: {}", type, errorCode);
            }

            @Override
            public void onDiscoveryStarted(String type) {
                LOG.info("onDiscoveryStarted() -> {}", type);
            }

            @Override
            public void onDiscoveryStopped(String type) {
                LOG.info("onDiscoveryStopped() -> {}", type);
            }

            @Override
            public void onServiceFound(NsdServiceInfo serviceInfo) {
                // Resolution is queued on the resolver's executor, so this callback returns
                // without waiting for it.
                resolver.resolve(serviceInfo);
            }

            @Override
            public void onServiceLost(NsdServiceInfo serviceInfo) {
                LOG.info("onServiceLost() -> {}", serviceInfo.getServiceName());
            }
        };
        nsdManager.discoverServices(serviceType, protocolType, discoveryListener);
    }

    private synchronized void clearListener(NsdManager.DiscoveryListener failed) {
        if (discoveryListener == failed) {
            discoveryListener = null;
        }
    }

    synchronized void stopDiscovery() {
        if (discoveryListener == null) {
            return;
        }
        try {
            // NsdManager throws IllegalArgumentException for a listener it does not hold, such as
            // one whose start failed; this is logged and the field is still cleared below.
            nsdManager.stopServiceDiscovery(discoveryListener);
        } catch (IllegalArgumentException e) {
            LOG.error("stopDiscovery() -> {}", e.getMessage());
        }
        discoveryListener = null;
    }

    void release() {
        stopDiscovery();
    }
}
