/*
 * Probes the other 253 addresses of the local /24 network in parallel with InetAddress.isReachable
 * on 32 pool threads, then reports the responders in one callback from its own thread. Results
 * collect in a synchronized list, and the callback gets a copy.
 */
package com.sankuai.net.component.subnet;

import com.sankuai.net.bean.Device;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * 扫描本机所在 /24 子网中应答的设备（不含本机）。
 */
public final class SubnetScanner {

    private static final int TIMEOUT_MS = 300;
    private static final int THREADS = 32;

    private final InetAddress localAddress;

    private SubnetScanner(InetAddress localAddress) {
        this.localAddress = localAddress;
    }

    public static SubnetScanner create(InetAddress localAddress) {
        return new SubnetScanner(localAddress);
    }

    /**
     * 在新线程上扫描，结束后回调。
     */
    public void start(final SubnetScanListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                listener.onDevicesFound(scan());
            }
        }, "SubnetScanner").start();
    }

    private List<Device> scan() {
        final List<Device> devices = Collections.synchronizedList(new ArrayList<Device>());
        byte[] address = localAddress.getAddress();
        // A 16-byte IPv6 address is not scanned, and the empty list is returned.
        if (address.length != 4) {
            return devices;
        }
        ExecutorService pool = Executors.newFixedThreadPool(THREADS);
        for (int i = 1; i < 255; i++) {
            final byte[] target = address.clone();
            target[3] = (byte) i;
            if (target[3] == address[3]) {
                continue;
            }
            pool.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        InetAddress host = InetAddress.getByAddress(target);
                        // Each probe waits up to 300 ms. isReachable uses ICMP when it has the
                        // privilege and otherwise falls back to a TCP echo attempt.
                        if (host.isReachable(TIMEOUT_MS)) {
                            devices.add(new Device(host.getHostAddress()));
                        }
                    } catch (IOException ignored) {
                        // 不可达
                    }
                }
            });
        }
        pool.shutdown();
        try {
            // Waits at most 30 seconds, and on timeout or interrupt returns the devices found so
            // far.
            pool.awaitTermination(30, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return new ArrayList<>(devices);
    }
}
