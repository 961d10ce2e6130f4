package com.sankuai.erp.print.v2;

import com.sankuai.erp.core.bean.DriverHardWareInfo;
import com.sankuai.erp.core.bean.DriverStatus;
import com.sankuai.erp.core.driver.AbstractDriverChannel;
import com.sankuai.erp.core.driver.AbstractTransmitter;
import com.sankuai.erp.core.driver.DriverChannel;
import com.sankuai.erp.core.utils.CommonUtils;

import java.util.Arrays;

/**
 * All I/O goes through S4Service, so there is no connection handle to hold or release.
 */
public class S4Channel extends AbstractDriverChannel {

    @Override
    public void connect(DriverChannel.ConnectCallback callback) {
        S4Service.init();
        // The connection result is the service's readiness right after init.
        callback.onConnect(S4Service.isReady());
    }

    @Override
    public void release() {
        // Nothing need to do
    }

    @Override
    public void printInChunks(byte[] bytes, int chunkSize, int chunkEmit, AbstractTransmitter.JobStatusCallback callback) {
        // Null or empty input returns without calling the callback.
        if (bytes == null || bytes.length == 0) {
            return;
        }

        int start = 0;
        int end = 0;
        // chunkSize must be positive, or end never advances. For example, 10 bytes in chunks of 4
        // sends [0,4), [4,8) and [8,10), with a chunkEmit sleep after each, the last included.
        while (end != bytes.length) {
            end = start + chunkSize;
            if (end >= bytes.length) {
                end = bytes.length;
            }

            // The same callback goes with every chunk, so it may fire once per chunk.
            S4Service.print(Arrays.copyOfRange(bytes, start, end), callback);
            CommonUtils.sleep(chunkEmit);

            start = end;
        }
    }

    @Override
    public void print(byte[] bytes, AbstractTransmitter.JobStatusCallback callback) {
        if (bytes == null || bytes.length == 0) {
            return;
        }

        S4Service.print(bytes, callback);
    }

    @Override
    public DriverStatus monitor() {
        return S4Service.getStatus();
    }

    @Override
    public DriverHardWareInfo queryDriverHardWareInfo() {
        return S4Service.getHardwareInfo();
    }

}
