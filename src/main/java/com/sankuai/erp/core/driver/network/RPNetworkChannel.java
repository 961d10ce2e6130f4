/*
 * Decodes a printer status reply into a DriverStatus and logs each fault it finds.
 */
package com.sankuai.erp.core.driver.network;

import com.sankuai.erp.core.bean.ConnectionParameter;
import com.sankuai.erp.core.bean.DriverStatus;
import com.sankuai.erp.core.utils.ByteArrayUtils;
import com.sankuai.print.log.Logger2;
import com.sankuai.print.log.LoggerFactory2;

/**
 * 网络 容大 打印机状态通道
 */
public class RPNetworkChannel extends NetworkConnection {

    private static final com.sankuai.print.log.Logger2 logger = LoggerFactory2.getLogger("RPNetworkChannel");

    RPNetworkChannel(String puid, ConnectionParameter connectionParam) {
        super(puid, connectionParam);
    }

    @Override
    protected DriverStatus parseStatus(byte[] feedbackBytes) {
        // OPEN_BOX, CUT_ERROR and FATAL_ERROR return at once in that order, while
        // RECOVERABLE_ERROR is only recorded and is replaced by MISS_PAPER. For example, byte 1 =
        // 0x80 with byte 2 = 0x03 gives MISS_PAPER. The reply must hold at least three bytes;
        // indexing a shorter or null array throws.
        DriverStatus status = DriverStatus.OK;
        if (ByteArrayUtils.isBitSet(feedbackBytes[0], 6)) {
            log.error("开盖");
            return DriverStatus.OPEN_BOX;
        }
        if (ByteArrayUtils.isBitSet(feedbackBytes[1], 4)) {
            log.error("切刀错误");
            return DriverStatus.CUT_ERROR;
        }
        if (ByteArrayUtils.isBitSet(feedbackBytes[1], 6)) {
            log.error("不可恢复的问题");
            return DriverStatus.FATAL_ERROR;
        }
        if (ByteArrayUtils.isBitSet(feedbackBytes[1], 7)) {
            log.error("可恢复错误");
            status = DriverStatus.RECOVERABLE_ERROR;
        }
        // Byte 2 must equal exactly 0x03 or 0x0C; any other bit pattern does not count as missing
        // paper.
        if (feedbackBytes[2] == 0x03 || feedbackBytes[2] == 0x0C) {
            log.error("[2]缺现在就没有了");
            status = DriverStatus.MISS_PAPER;
        }
        return status;
    }

    @Override
    protected Logger2 getLogger() {
        return logger;
    }
}
