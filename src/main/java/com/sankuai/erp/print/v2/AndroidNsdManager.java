/*
 * Runs network service discovery for printers over Android's NsdManager, through a lazily created
 * singleton. init must succeed first: it fetches the system NsdManager, keeps or recreates a
 * single-thread resolve executor, wires a resolver and then a discoverer to the listener, and sets
 * the shared started flag. startService asks the discoverer to look for one printer service type,
 * and stopService stops discovery. release clears the flag, releases the discoverer, shuts down
 * the executor and drops the references, so init can run again. isEnabled reads a system property.
 */
package com.sankuai.erp.print.v2;

import android.content.Context;
import android.net.nsd.NsdManager;

import com.sankuai.erp.core.NamedThreadFactory;
import com.sankuai.erp.core.NsdCenter;
import com.sankuai.erp.core.PrinterException;
import com.sankuai.erp.core.utils.CommonUtils;
import com.sankuai.erp.core.utils.StringUtils2;
import com.sankuai.erp.print.utils.DeviceModelUtils;
import com.sankuai.print.log.Logger2;
import com.sankuai.print.log.LoggerFactory2;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

final class AndroidNsdManager implements NsdCenter.NsdController {

    private static final Logger2 LOG = LoggerFactory2.getLogger("AndroidNsdManager");

    private NsdManager nsdManager;

    private ThreadPoolExecutor resolveExecutor;
    private NsdDiscoverer discoverer;
    private NsdResolver resolver;
    private static AndroidNsdManager INSTANCE;
    /**
     * Static and shared: startService does nothing while it is false, and release clears it before
     * anything else.
     */
    private static AtomicBoolean started = new AtomicBoolean(false);

    /**
     * Creates the instance on first use; the second check under the class lock stops two racing
     * threads from each building one.
     */
    static AndroidNsdManager getInstance() {
        if (INSTANCE == null) {
            synchronized (AndroidNsdManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AndroidNsdManager();
                }
            }
        }
        return INSTANCE;
    }

    private AndroidNsdManager() {

    }

    @Override
    public void init(NsdCenter.NsdListener listener) throws PrinterException {
        // A null listener is rejected with PARAM_ERROR. A missing context or NsdManager only logs
        // and returns, which leaves started unchanged.
        if (listener == null) {
            throw new PrinterException(PrinterException.ErrorCode.PARAM_ERROR);
        }
        if (AndroidEnvironment.getContext() == null) {
            LOG.error("init() -> 上下文为空");
            return;
        }
        nsdManager = (NsdManager) AndroidEnvironment.getContext().getSystemService(Context.NSD_SERVICE);
        if (nsdManager == null) {
            LOG.error("init() -> mNsdManager获取失败");
            return;
        }
        // Reuses a live executor across repeated init calls and builds a new one only when none is
        // running, for example after release shut it down.
        if (!CommonUtils.isAlive(resolveExecutor)) {
            // One worker thread with a queue of 1000. When the queue is full, DiscardOldestPolicy
            // drops the oldest pending resolve task to make room for the new one.
            resolveExecutor = new ThreadPoolExecutor(1, 1,
                    10, TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<Runnable>(1000),
                    new NamedThreadFactory("mNsdResolveExecutor"),
                    new ThreadPoolExecutor.DiscardOldestPolicy());
        }
        resolver = new NsdResolver(nsdManager, resolveExecutor, listener);
        // The resolver must exist first because the discoverer is handed it.
        discoverer = new NsdDiscoverer(nsdManager, resolver, listener);
        started.set(true);
    }

    @Override
    public void release() {
        started.set(false);
        // If init never completed there is nothing to tear down, and started has already been
        // cleared above.
        if (nsdManager == null || discoverer == null || resolver == null) {
            return;
        }
        this.discoverer.release();
        if (CommonUtils.isAlive(resolveExecutor)) {
            resolveExecutor.shutdownNow();
        }
        resolver = null;
        discoverer = null;
        nsdManager = null;
    }

    @Override
    public void stopService() {
        LOG.info("stopService() :停止服务");
        if (nsdManager == null || discoverer == null) {
            return;
        }
        discoverer.stopDiscovery();
    }

    @Override
    public void startService() throws InterruptedException {
        LOG.info("startService() :启动服务:isInit={}", started.get());
        // Checks both the discoverer and the flag, so a call after release, or after an init that
        // returned early, does nothing.
        if (discoverer == null || !started.get()) {
            return;
        }
        discoverer.discoverServices("_mtethprinter._tcp", 1);
    }

    @Override
    public boolean isEnabled() {
        // getSystemProperty is given false as the default. An empty value returns false; otherwise
        // only a case-insensitive true enables discovery.
        String moonEnabled = DeviceModelUtils.getSystemProperty("ro.nsd.meituan", "false");
        if (StringUtils2.isEmpty(moonEnabled)) {
            return false;
        }
        return Boolean.parseBoolean(moonEnabled);
    }
}
