/*
 * Connects the platform's network service discovery controller to SDK listeners. init gives the
 * controller the shared DISPATCHER, which caches each found printer by puid and forwards it to
 * every registered listener. Adding a listener starts the controller's service, and removing the
 * last one stops it. release drops the listeners and the controller but keeps the FOUND cache,
 * which getPrintInfo still reads.
 */
package com.sankuai.erp.core;

import com.sankuai.erp.core.nsd.NsdPrintInfo;
import com.sankuai.erp.core.nsd.NsdPrinterSearchListener;
import com.sankuai.erp.core.utils.DriverTypeResolver;
import com.sankuai.print.log.Logger2;
import com.sankuai.print.log.LoggerFactory2;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * NSD 打印机发现：平台的 NsdController 发现打印机后，分发给注册的监听
 */
public class NsdCenter {

    private static final Logger2 LOG = LoggerFactory2.getLogger("NsdCenter");
    private static final List<NsdPrinterSearchListener> LISTENERS = new CopyOnWriteArrayList<>();
    /**
     * 发现过的打印机，按 puid 记下
     */
    private static final Map<String, NsdPrintInfo> FOUND = new ConcurrentHashMap<>();
    /**
     * Stored by init even when the controller is disabled, and set to null by release.
     */
    private static NsdController controller;

    private static final NsdListener DISPATCHER = new NsdListener() {
        @Override
        public void onPrinterFound(NsdPrintInfo info) {
            // An info without a puid is not cached, but it is still passed to listeners, possibly
            // as null.
            if (info != null && info.getPuid() != null) {
                FOUND.put(info.getPuid(), info);
            }
            for (NsdPrinterSearchListener listener : LISTENERS) {
                listener.onPrinterFound(info);
            }
        }
    };

    static synchronized void init(NsdController nsdController) {
        controller = nsdController;
        // A disabled controller is stored but is not given the dispatcher here, so nothing it
        // finds reaches FOUND or the listeners.
        if (controller == null || !controller.isEnabled()) {
            return;
        }
        try {
            controller.init(DISPATCHER);
        } catch (PrinterException e) {
            LOG.error("init() nsd", e);
        }
    }

    /**
     * 发现过的打印机信息（puid 可带 NSD 前缀），没有时返回 null
     */
    public static NsdPrintInfo getPrintInfo(String puid) {
        return puid == null ? null : FOUND.get(DriverTypeResolver.getPortName(puid));
    }

    static boolean isEnabled() {
        return controller != null && controller.isEnabled();
    }

    static synchronized void register(NsdPrinterSearchListener listener) {
        if (listener == null || LISTENERS.contains(listener)) {
            return;
        }
        LISTENERS.add(listener);
        // Each newly added listener triggers startService, even when earlier listeners already
        // started it.
        if (controller != null) {
            try {
                controller.startService();
            } catch (InterruptedException e) {
                // Restores the interrupt flag. The listener stays registered even though the
                // service may not have started.
                Thread.currentThread().interrupt();
            }
        }
    }

    static synchronized void unRegister(NsdPrinterSearchListener listener) {
        LISTENERS.remove(listener);
        // The service stops only when the list becomes empty, so discovery keeps running for any
        // remaining listeners.
        if (LISTENERS.isEmpty() && controller != null) {
            controller.stopService();
        }
    }

    static synchronized void release() {
        LISTENERS.clear();
        if (controller != null) {
            controller.release();
            controller = null;
        }
    }

    public interface NsdListener {

        void onPrinterFound(NsdPrintInfo info);
    }

    public interface NsdController {

        void init(NsdListener listener) throws PrinterException;

        void release();

        void stopService();

        void startService() throws InterruptedException;

        boolean isEnabled();
    }
}
