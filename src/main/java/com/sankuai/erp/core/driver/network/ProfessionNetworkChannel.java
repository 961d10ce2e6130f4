/*
 * Turns a four-byte status reply into a DriverStatus, checking cover, paper and cutter bits in a
 * fixed order. Connecting reports success to the callback without opening anything, and monitor()
 * refuses background polling.
 */
package com.sankuai.erp.core.driver.network;

import com.sankuai.erp.core.bean.ConnectionParameter;
import com.sankuai.erp.core.bean.DriverStatus;
import com.sankuai.erp.core.driver.Connectable;

public class ProfessionNetworkChannel extends NetworkConnection {

    /**
     * Masks for single bits 5, 3 and 7; the value 12 covers bits 2 and 3 together.
     */
    private static final int STATUS_MASK_32 = 1 << 5;
    private static final int STATUS_MASK_8 = 1 << 3;
    private static final int STATUS_MASK_128 = 1 << 7;
    private static final int STATUS_MASK_12 = 12;

    public ProfessionNetworkChannel(String puid, ConnectionParameter connectionParam) {
        super(puid, connectionParam);
    }

    // 直接回调连接成功
    @Override
    public synchronized void connect(Connectable.Callback connectFunction) {
        // A null callback is ignored, so nothing is reported.
        if (connectFunction == null) {
            return;
        }
        connectFunction.onResult(true);
    }

    /**
     * Status is not polled through this channel; calling monitor() always throws.
     */
    @Override
    public DriverStatus monitor() {
        throw new UnsupportedOperationException();
    }

    @Override
    protected DriverStatus parseStatus(byte[] feedbackBytes) {
        if (feedbackBytes == null || 4 != feedbackBytes.length) {
            return DriverStatus.DISCONNECT;
        }

        // Bit 3 of byte 0 clear gives OK; set, it leaves DISCONNECT unless a later check returns
        // first. Checks run cover, then paper, then cutter, so byte 0 of 0x28 returns OPEN_BOX
        // even though bit 3 is set.
        DriverStatus status = DriverStatus.DISCONNECT;
        if ((feedbackBytes[0] & STATUS_MASK_8) == 0) {
            status = DriverStatus.OK;
        }
        if ((feedbackBytes[0] & STATUS_MASK_32) > 0) {
            return DriverStatus.OPEN_BOX;
        }
        // Both bits of mask 12 (bits 2 and 3 of byte 2) must be set; one alone is not MISS_PAPER.
        if ((feedbackBytes[2] & STATUS_MASK_12) == STATUS_MASK_12) {
            return DriverStatus.MISS_PAPER;
        }
        if ((feedbackBytes[1] & STATUS_MASK_128) > 0) {
            return DriverStatus.CUT_ERROR;
        }
        return status;
    }
}
