/*
 * Reads status and print feedback from network printers that may speak a newer status protocol,
 * which is tracked in the volatile version field. checkVersion2 sends a version query and sets
 * version from how many bytes come back. Until it has set VERSION_V1, queryStatus and
 * queryFeedback2 fall back to the channel's own status query and the base class. Under VERSION_V1,
 * status comes from sending each detector instruction in turn and testing bits of the one-byte
 * reply. Feedback after a print polls a busy bit until it clears or the time budget runs out.
 */
package com.sankuai.erp.core.driver.network;

import com.sankuai.erp.core.bean.DriverConfigWrapper;
import com.sankuai.erp.core.bean.DriverStatus;
import com.sankuai.erp.core.bean.DriverParams;
import com.sankuai.erp.core.driver.DefaultJobRenderer;
import com.sankuai.erp.core.driver.DriverCallback;
import com.sankuai.erp.core.driver.DriverChannel;
import com.sankuai.erp.core.driver.DriverConfig2;
import com.sankuai.erp.core.driver.JobQueue;
import com.sankuai.erp.core.parser.instruction.CommonEscInstrutionSet;
import com.sankuai.erp.core.utils.ByteArrayUtils;
import com.sankuai.erp.core.utils.StringUtils2;
import com.sankuai.erp.core.utils.TimeUtils;
import com.sankuai.print.log.Logger2;
import com.sankuai.print.log.LoggerFactory2;

/**
 * Package-private subclass of BaseDetectorNetworkTransmitter; it only changes how status and
 * feedback are read and which marker byte matches.
 */
class RPDetectorNetworkTransmitter extends BaseDetectorNetworkTransmitter {

    private static final com.sankuai.print.log.Logger2 logger = LoggerFactory2.getLogger("RPDetectorNetworkTransmitter");
        /* 0001 0000 0000 0100 0000 0010  10 04 02*/
    private static final byte[] DETECT_COMMAND = new byte[]{0x10, 0x04, 0x02};
    // esc reset print
    private static final byte[] RESET_COMMAND = new byte[]{0x1B, 0x40};
    // query version
    private static final byte[] VERSION_QUERY_COMMAND = new byte[]{0x1D, 0x4D, 0x01};
    /**
     * matchesMarker compares incoming bytes against this value.
     */
    private static final byte VERSION_MARKER_BYTE = 0x60;
    /**
     * A version reply longer than this many bytes marks the newer protocol: 11 bytes gives
     * VERSION_V1, while 10 does not.
     */
    private static final int VERSION_THRESHOLD = 10;


    /**
     * Volatile because checkVersion2 may run on a different thread from the status reads; each
     * method reads the current value on every call.
     */
    private volatile ProtocolVersion version = ProtocolVersion.VERSION_DEFAULT;

    RPDetectorNetworkTransmitter(String puid, DriverParams conditionType, DriverConfig2 driverConfig,
            JobQueue infoListener, DefaultJobRenderer sender, DriverChannel connection, DriverCallback checkBox,
            DriverConfigWrapper wrapper) {
        super(puid, conditionType, driverConfig, infoListener, sender, connection, checkBox, wrapper);
    }

    @Override
    public boolean queryFeedback2(NetworkConnection transmitter, int connectTimeout) throws Exception {
        if (version == ProtocolVersion.VERSION_V1) {
            long startTime = TimeUtils.now();
            // connectTimeout here is a budget in milliseconds for the whole poll, measured from
            // startTime; a busy reply is followed straight away by another query.
            while (TimeUtils.now() - startTime <= connectTimeout) {
                byte[] queryResult = new byte[1];
                int readLength = transmitter.query(DETECT_COMMAND, queryResult);
                logger.info("transmitDetector() -> puid: {} result: {} ", puid, ByteArrayUtils.toHexString(queryResult, readLength));
                // 第 6 位置位表示正在打印, 继续查询
                if (ByteArrayUtils.isBitSet(queryResult[0], 6)) {
                    logger.debug("容大打印机{}: 正在打印", puid);
                    // continue re-checks the elapsed time, so a printer that stays busy ends in
                    // the timeout branch below.
                    continue;
                }
                // Once the printer is not busy, the full detector status decides; the connection
                // passed in must be an RPNetworkChannel or the cast throws.
                return queryDetectorStatus((RPNetworkChannel) transmitter) == DriverStatus.OK;
            }
            logger.error("{}: queryFeedback() 读取状态超时", puid);
            return false;
        } else {
            return super.queryFeedback2(transmitter, connectTimeout);
        }
    }

    @Override
    public DriverStatus queryStatus(NetworkConnection transmitter, int connectTimeout) throws Exception {
        DriverStatus driverStatus;
        if (version == ProtocolVersion.VERSION_V1) {
            // connectTimeout is not used on either path.
            driverStatus = queryDetectorStatus(transmitter);
        } else {
            driverStatus = transmitter.queryStatus();
        }
        return driverStatus;
    }


    private DriverStatus queryDetectorStatus(NetworkConnection transmitter) throws Exception {
        // Instructions are sent in enum declaration order, and the first reply that shows a fault
        // decides the result; later instructions are not sent.
        for (CommonEscInstrutionSet.DetectorInstructions detectorInstructions : CommonEscInstrutionSet.DetectorInstructions.values()) {
            byte[] queryResult = new byte[1];
            int length = transmitter.query(detectorInstructions.data, queryResult);
            // A reply of zero or negative length is read as a lost connection.
            if (length <= 0) {
                return DriverStatus.DISCONNECT;
            }
            switch (detectorInstructions) {
                // The reply to this instruction is read, but none of its bits are tested.
                case PRINTER_STATUS:
                    break;
                case PRINTER_OFFLINE:
                    // A PRINTER_OFFLINE reply with both bit 3 and bit 7 set gives OPEN_BOX,
                    // because bit 3 is tested first.
                    if (ByteArrayUtils.isBitSet(queryResult[0], 3)) {
                        return DriverStatus.OPEN_BOX;
                    }
                    if (ByteArrayUtils.isBitSet(queryResult[0], 7)) {
                        return DriverStatus.FATAL_ERROR;
                    }
                    break;
                case PRINTER_FAULT:
                    if (ByteArrayUtils.isBitSet(queryResult[0], 4)) {
                        return DriverStatus.CUT_ERROR;
                    }
                    if (ByteArrayUtils.isBitSet(queryResult[0], 6)) {
                        return DriverStatus.FATAL_ERROR;
                    }
                    break;
                case PRINTER_PAPER:
                    // Either of the two bits alone is enough for MISS_PAPER.
                    if (ByteArrayUtils.isBitSet(queryResult[0], 6) || ByteArrayUtils.isBitSet(queryResult[0], 7)) {
                        return DriverStatus.MISS_PAPER;
                    }
                    break;
                // Any constant not listed above ends the scan with OK, so instructions declared
                // after it are never sent.
                default:
                    return DriverStatus.OK;
            }
        }
        return DriverStatus.OK;
    }

    /**
     * Opens the connection itself and always releases it in finally; the reply bytes stay in the
     * caller's feedback buffer for the caller to read afterwards.
     */
    ProtocolVersion checkVersion2(NetworkConnection transmitter, byte[] feedback) {
        try {
            // 尝试建立连接
            transmitter.open(connectionParameter.getConnectTimeout());

            // 尝试设定读取超时时间
            transmitter.setReadTimeout(receiverFlowControl.getTransmitReadTimeout());

            // 通过读取返回的结果中有效位数判定是否是新版
            int readLength = transmitter.query(VERSION_QUERY_COMMAND, feedback);
            // Only the reply length is checked, not its content.
            if (readLength > VERSION_THRESHOLD) {
                version = ProtocolVersion.VERSION_V1;
            } else {
                version = ProtocolVersion.VERSION_DEFAULT;
            }
        } catch (Exception e) {
            String readTimeoutMsg = e.getMessage();
            // 读取超时时发送复位指令
            if (!StringUtils2.isEmpty(readTimeoutMsg) && readTimeoutMsg.toUpperCase().contains("READ TIMED OUT")) {
                try {
                    // The write runs before finally releases the connection, so it goes over the
                    // still-open connection.
                    transmitter.write(RESET_COMMAND);
                } catch (Exception e1) {
                    logger.error("checkVersion() ->  ", e1);
                }
            }
            // Every failure sets the default version, so later status reads take the non-V1 paths.
            version = ProtocolVersion.VERSION_DEFAULT;
        } finally {
            // 反初始化连接相关内容和数据
            transmitter.release();
        }
        return version;
    }

    /**
     * Values are compared by identity against the version field; versionName and releaseDate are
     * only returned by the getters.
     */
    enum ProtocolVersion {
        VERSION_DEFAULT("V1", "unknow"),
        VERSION_V1("V1", "2019-04-28");

        String versionName;
        String releaseDate;

        ProtocolVersion(String versionName, String releaseDate) {
            this.versionName = versionName;
            this.releaseDate = releaseDate;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getReleaseDate() {
            return releaseDate;
        }
    }

    @Override
    boolean matchesMarker(byte versionResult) {
        return versionResult == VERSION_MARKER_BYTE;
    }
}
