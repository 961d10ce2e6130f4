// Stand-in for the hardware service manager SDK (com.sankuai.hardware.mthwsrvmgrsdk.HardwareServiceManager),
// the client of the POS hardware service app; the SDK cannot be had. A plain device: init() succeeds,
// and this machine's hardware service has no built-in printer, so isSupported() answers false. Print
// data it is given is recorded and completed.
package com.sankuai.hardware.mthwsrvmgrsdk;

import android.content.Context;
import android.os.RemoteException;

import java.io.ByteArrayOutputStream;

public class HardwareServiceManager {

    private static final HardwareServiceManager INSTANCE = new HardwareServiceManager();

    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private volatile boolean initialized;

    public interface InitCallback {
        void onInitResult(boolean success);
    }

    public static HardwareServiceManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, InitCallback callback) {
        initialized = context != null;
        callback.onInitResult(initialized);
    }

    public boolean isSupported() {
        return false;
    }

    public boolean isPrinterReady() {
        return initialized && isSupported();
    }

    public synchronized void print(byte[] data, PrintCallback callback) {
        received.write(data, 0, data.length);
        try {
            callback.onComplete();
        } catch (RemoteException ignored) {
            // 回调方在本进程，不会抛出
        }
    }

    /**
     * 纸宽类型：0 未知，1 为 58mm，其余为 80mm
     */
    public int getPaperType() {
        return 1;
    }

    public int getPrinterType() {
        return 0;
    }

    public String getPrinterVersion() {
        return "";
    }

    /**
     * 0 为正常
     */
    public int getPrinterStatus() {
        return isPrinterReady() ? 0 : -3;
    }

    public synchronized byte[] getReceived() {
        return received.toByteArray();
    }

    public void release() {
        initialized = false;
    }
}
