/*
 * Finds network printers by probing every host 1 to 254 of the local address's prefix on the print
 * port with a short connect timeout, reporting each open port through the callback. Probes run on
 * a fixed pool of 32 threads, and a separate thread calls onFinish once the pool ends or a minute
 * passes. A new search or stopSearch shuts down the previous pool, and both methods lock the
 * singleton.
 */
package com.sankuai.erp.print.v2;

import com.sankuai.erp.core.NamedThreadFactory;
import com.sankuai.erp.core.SearchCallback;
import com.sankuai.erp.core.SearchCenter;
import com.sankuai.erp.core.bean.DriverStatus;
import com.sankuai.erp.core.bean.DriverType;
import com.sankuai.erp.core.bean.SearchPrintTO;
import com.sankuai.erp.core.net.IpAddressHelper;
import com.sankuai.erp.core.utils.StringUtils2;
import com.sankuai.print.log.Logger2;
import com.sankuai.print.log.LoggerFactory2;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * 搜索网络打印机：在本机所在的网段（x.x.x.1 ~ x.x.x.254，含本机）上逐个尝试连接打印端口（默认 9100，
 * 设置 printer.port 可改），能连上的即为打印机
 */
final class AndroidSearchCenter implements SearchCenter.Searcher {

    private static final Logger2 LOG = LoggerFactory2.getLogger("AndroidSearchCenter");

    static final AndroidSearchCenter INSTANCE = new AndroidSearchCenter();

    private static final int PRINTER_PORT = 9100;
    /**
     * 300 ms per probe: 254 hosts over 32 threads is 8 rounds, so a subnet where every probe times
     * out takes about 2.4 seconds.
     */
    private static final int CONNECT_TIMEOUT_MS = 300;
    private static final int THREADS = 32;

    private ExecutorService searchExecutor;

    private AndroidSearchCenter() {
    }

    @Override
    public synchronized void searchNetworkPrinter(final SearchCallback callback) {
        // Shuts down any earlier search pool before a new one replaces it.
        stopSearch();
        final String localIp = IpAddressHelper.getLocalIp();
        // Without a valid IPv4 local address there is no prefix to scan, but the callback still
        // gets onFinish so the search ends.
        if (StringUtils2.isEmpty(localIp) || !IpAddressHelper.isValidIpv4(localIp)) {
            LOG.error("searchNetworkPrinter() -> 没有本机 IP");
            callback.onFinish();
            return;
        }
        // Keeps everything up to and including the last dot, e.g. a.b.c.d gives "a.b.c.".
        final String prefix = localIp.substring(0, localIp.lastIndexOf('.') + 1);
        // Integer.getInteger reads the printer.port system property and uses 9100 when it is unset
        // or not a number.
        final int port = Integer.getInteger("printer.port", PRINTER_PORT);
        final ExecutorService executor = Executors.newFixedThreadPool(THREADS, new NamedThreadFactory("PrinterSearch"));
        searchExecutor = executor;
        // i runs from 1 to 254, skipping .0 and .255; the local host is probed like any other.
        for (int i = 1; i < 255; i++) {
            final String ip = prefix + i;
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    if (!isPrinterPortOpen(ip, port)) {
                        return;
                    }
                    SearchPrintTO printTO = new SearchPrintTO();
                    printTO.setPuid(ip + ":" + port);
                    printTO.setType(DriverType.NETWORK.getType());
                    printTO.setStatus(DriverStatus.OK.getCode());
                    // onFound runs on pool threads, possibly several at once, so the callback must
                    // accept concurrent calls.
                    callback.onFound(printTO);
                }
            });
        }
        // shutdown keeps queued probes running but accepts no new ones, which lets
        // awaitTermination below return once they finish.
        executor.shutdown();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Waits at most one minute; onFinish follows whether the pool ended, the wait
                    // timed out or was interrupted.
                    executor.awaitTermination(1, TimeUnit.MINUTES);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                callback.onFinish();
            }
        }, "PrinterSearchFinish").start();
    }

    private static boolean isPrinterPortOpen(String ip, int port) {
        // The socket is closed in finally whether the connect succeeded, timed out or failed.
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(ip, port), CONNECT_TIMEOUT_MS);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
                // 关闭失败无需处理
            }
        }
    }

    @Override
    public synchronized void stopSearch() {
        if (searchExecutor != null) {
            // shutdownNow interrupts running probes and drops queued ones; clearing the field
            // makes a second stop do nothing.
            searchExecutor.shutdownNow();
            searchExecutor = null;
        }
    }
}
