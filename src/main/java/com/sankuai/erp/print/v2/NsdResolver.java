/*
 * Each resolve call queues a task on the given executor. The task starts NsdManager.resolveService
 * and then blocks on a latch until a resolve callback fires or the timeout passes, so it holds its
 * executor thread for the whole resolve. A resolved service with a host is reported to the
 * NsdListener as an NsdPrintInfo built from the host address, the port and a model taken from the
 * service name.
 */
package com.sankuai.erp.print.v2;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import com.sankuai.erp.core.NsdCenter;
import com.sankuai.erp.core.bean.DriverModel;
import com.sankuai.erp.core.nsd.NsdPrintInfo;
import com.sankuai.print.log.Logger2;
import com.sankuai.print.log.LoggerFactory2;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 解析发现的 NSD 服务得到打印机地址。NsdManager 同一时间只能解析一个服务，所以解析在单线程的执行器上逐个进行
 */
final class NsdResolver {

    private static final Logger2 LOG = LoggerFactory2.getLogger("NsdResolver");
    /**
     * Caps how long one task waits; after that the next queued service is started even if no
     * callback came.
     */
    private static final long RESOLVE_TIMEOUT_SECONDS = 10;

    private final NsdManager nsdManager;
    private final ThreadPoolExecutor executor;
    private final NsdCenter.NsdListener listener;

    NsdResolver(NsdManager nsdManager, ThreadPoolExecutor executor, NsdCenter.NsdListener listener) {
        this.nsdManager = nsdManager;
        this.executor = executor;
        this.listener = listener;
    }

    void resolve(final NsdServiceInfo serviceInfo) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Keeps this task, and so its executor thread, busy until this resolve reports
                // back.
                final CountDownLatch latch = new CountDownLatch(1);
                nsdManager.resolveService(serviceInfo, new NsdManager.ResolveListener() {
                    @Override
                    public void onResolveFailed(NsdServiceInfo info, int errorCode) {
                        LOG.error("onResolveFailed() -> {} errorCode: {}", info.getServiceName(), errorCode);
                        latch.countDown();
                    }

                    @Override
                    public void onServiceResolved(NsdServiceInfo info) {
                        // A resolved service without a host is dropped without logging, but the
                        // latch is still released.
                        if (info.getHost() != null) {
                            // The model comes from the service name, not from the resolved
                            // attributes.
                            listener.onPrinterFound(new NsdPrintInfo(info.getHost().getHostAddress(), info.getPort(),
                                    DriverModel.fromModel(info.getServiceName())));
                        }
                        latch.countDown();
                    }
                });
                try {
                    // The await result is ignored; after a timeout the listener stays attached, so
                    // a late success still reports the printer.
                    latch.await(RESOLVE_TIMEOUT_SECONDS, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag; the task then ends without waiting further.
                    Thread.currentThread().interrupt();
                }
            }
        });
    }
}
