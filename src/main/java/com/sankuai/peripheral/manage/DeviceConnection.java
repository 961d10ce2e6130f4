/*
 * Base for a connection to one named device that ties opening and closing to the exclusive
 * registry and leaves hardware work to subclass hooks. open claims the device in ExclusiveManager
 * before doOpen, applies any stored serial parameters, and undoes both the claim and the opened
 * flag on failure; close reverses a successful open. An atomic flag guards the open state so
 * concurrent open or close calls take effect once, and reads and writes check their arguments,
 * then return -1 while closed.
 */
package com.sankuai.peripheral.manage;

import com.sankuai.peripheral.annotation.NonNull2;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class DeviceConnection {

    private static final String TAG = "DeviceConnection";

    /**
     * Used by the overloads without a timeout; as the largest int it always passes checkTimeout.
     */
    private static final int NO_TIMEOUT = Integer.MAX_VALUE;

    protected final ExclusiveManager exclusiveManager;
    protected final String deviceName;
    protected final Exclusive exclusive;
    protected SerialParams params;

    /**
     * Set when open claims the connection, before the hardware opens, and cleared by close or a
     * failed open; isOpen therefore also asks the hardware.
     */
    private final AtomicBoolean opened = new AtomicBoolean();

    DeviceConnection(ExclusiveManager exclusiveManager, String deviceName, Exclusive exclusive) {
        this.exclusiveManager = exclusiveManager;
        this.deviceName = deviceName;
        this.exclusive = exclusive;
    }

    public boolean open() {
        if (!opened.compareAndSet(false, true)) {
            LogFacade.info(TAG, deviceName + " has opened.");
            return true;
        }
        // When another holder owns the name, the flag set above is cleared so a later open can try
        // again.
        if (!exclusiveManager.acquire(deviceName, exclusive)) {
            LogFacade.info(TAG, deviceName + " is exclusive.");
            opened.set(false);
            return false;
        }
        boolean result = false;
        try {
            result = doOpen();
            // Parameters stored by setParams before opening are applied right after the hardware
            // opens; if applying throws, the hardware is closed and the exception rethrown, and
            // the finally block frees the claim.
            if (result && params != null) {
                try {
                    applyParams(params);
                } catch (RuntimeException | Error e) {
                    result = false;
                    doClose();
                    throw e;
                }
            }
        } finally {
            // Runs both for a false doOpen and for any exception, so a failed open never leaves
            // the device claimed or flagged open.
            if (!result) {
                exclusiveManager.release(deviceName);
                opened.set(false);
            }
        }
        return result;
    }

    public void close() {
        // Only the caller that flips the flag from true to false closes and releases, so a
        // repeated close does nothing.
        if (!opened.compareAndSet(true, false)) {
            return;
        }
        doClose();
        exclusiveManager.release(deviceName);
    }

    public boolean isOpen() {
        return opened.get() && isHardwareOpen();
    }

    /**
     * Kept for the next open, and applied at once only while the connection is open.
     */
    public void setParams(@NonNull2 SerialParams params) {
        this.params = params;
        if (opened.get()) {
            applyParams(this.params);
        }
    }

    public int write(@NonNull2 byte[] data) {
        return write(data, 0, data.length, NO_TIMEOUT);
    }

    public int write(@NonNull2 byte[] data, int offset, int length) {
        return write(data, offset, length, NO_TIMEOUT);
    }

    public int write(@NonNull2 byte[] data, int offset, int length, int timeout) {
        checkArguments(data, offset, length);
        checkTimeout(timeout);
        return opened.get() ? doWrite(data, offset, length, timeout) : -1;
    }

    public int read(@NonNull2 byte[] data) {
        return read(data, 0, data.length, NO_TIMEOUT);
    }

    public int read(@NonNull2 byte[] data, int offset, int length) {
        return read(data, offset, length, NO_TIMEOUT);
    }

    public int read(@NonNull2 byte[] data, int offset, int length, int timeout) {
        checkArguments(data, offset, length);
        checkTimeout(timeout);
        return opened.get() ? doRead(data, offset, length, timeout) : -1;
    }

    private void checkArguments(byte[] data, int offset, int length) {
        // Example: data.length 10, offset 8, length 4 gives 12 > 10 and throws; offset 8, length 2
        // passes.
        if (length < 0 || offset < 0 || offset + length > data.length) {
            throw new IllegalArgumentException("Data start or length out of bounds.");
        }
    }

    private void checkTimeout(int timeout) {
        if (timeout < 0) {
            throw new IllegalArgumentException("timeout is lower than 0.");
        }
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            if (opened.get()) {
                LogFacade.warn(TAG, "Warning: " + deviceName + "has not closed.");
            }
        } finally {
            super.finalize();
        }
    }

    protected abstract boolean doOpen();

    protected abstract void doClose();

    protected abstract boolean isHardwareOpen();

    protected abstract void applyParams(SerialParams params);

    protected abstract int doWrite(@NonNull2 byte[] data, int offset, int length, int timeout);

    protected abstract int doRead(@NonNull2 byte[] data, int offset, int length, int timeout);
}
