package com.sankuai.erp.print.v2;

import com.sankuai.print.log.Logger2;
import com.sankuai.print.log.LoggerFactory2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Stand-in for the vendors' built-in printer services (Sunmi, Landi, ACR, MT-S4S, Centerm and the
 * MT printer service apps, reached over AIDL on the real machines); their SDKs cannot be had. A
 * plain device: bind() only marks it bound, the print data it receives and the cash drawer opens
 * are recorded.
 */
public class BuiltInPrinterService {

    private static final Logger2 LOG = LoggerFactory2.getLogger("BuiltInPrinterService");

    private final String name;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private volatile boolean bound;
    private int drawerOpenCount;

    BuiltInPrinterService(String name) {
        this.name = name;
    }

    public boolean isBound() {
        return bound;
    }

    public void bind() {
        LOG.info("bind() -> {}", name);
        bound = true;
    }

    public synchronized void print(byte[] data) throws IOException {
        if (!bound) {
            throw new IOException(name + " printer service is not bound");
        }
        received.write(data);
    }

    public synchronized void openDrawer() {
        LOG.info("openDrawer() -> {}", name);
        drawerOpenCount++;
    }

    /**
     * 收到的全部打印数据
     */
    public synchronized byte[] getReceived() {
        return received.toByteArray();
    }

    public synchronized int getDrawerOpenCount() {
        return drawerOpenCount;
    }
}
