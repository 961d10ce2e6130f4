/*
 * Builds the driver parts for one printer family on top of DefaultNetworkDriver: an
 * RPDetectorNetworkTransmitter for jobs, an RPNetworkChannel for the connection and a
 * NetworkDriverMonitor that watches the channel. The channel's hardware-info query reaches back
 * into the driver's transmitter to run the version check. It only yields data once that
 * transmitter exists and reports the newer protocol.
 */
package com.sankuai.erp.core.driver.network;

import com.sankuai.erp.core.bean.DriverHardWareInfo;
import com.sankuai.erp.core.bean.DriverInstructionSet;
import com.sankuai.erp.core.bean.DriverParams;
import com.sankuai.erp.core.bean.DriverType;
import com.sankuai.erp.core.driver.DefaultJobRenderer;
import com.sankuai.erp.core.driver.DriverChannel;
import com.sankuai.erp.core.driver.DriverConfig2;
import com.sankuai.erp.core.driver.DriverWatcher;
import com.sankuai.erp.core.driver.Transmitter;
import com.sankuai.erp.core.net.NetUtils;
import com.sankuai.erp.core.utils.StringUtils2;
import com.sankuai.print.log.Logger2;
import com.sankuai.print.log.LoggerFactory2;

public class RPNetworkDriver extends DefaultNetworkDriver {

    private static final com.sankuai.print.log.Logger2 logger = LoggerFactory2.getLogger("RPNetworkDriver");

    public RPNetworkDriver(String puid, DriverParams driverParams, DriverConfig2 driverParam, DriverType driverType, DriverInstructionSet instructionSet) {
        super(puid, driverParams, driverParam, driverType, instructionSet);
    }

    @Override
    protected Transmitter createJobTransmitter() {
        // The transmitter shares the job renderer, the driver's networkDriver channel and this
        // driver as its callback.
        return new RPDetectorNetworkTransmitter(this.puid, this.params,
                    this.driverConfigSource, this.jobQueue, new DefaultJobRenderer(this.params, driver), (DriverChannel) this.networkDriver, this, this.configWrapper);
    }

    @Override
    protected DriverChannel createNetworkDriver() {
        return new RPNetworkChannel(this.puid, this.driverConfigSource.getPrintConfig()) {
            @Override
            public DriverHardWareInfo queryDriverHardWareInfo() {
                // With no ip, or with hardware info already known, the driver's stored
                // hardWareInfo field is returned without talking to the printer.
                if (StringUtils2.isEmpty(ip) || RPNetworkDriver.this.getHardWareInfo() != null) {
                    return RPNetworkDriver.this.hardWareInfo;
                }

                if (!(RPNetworkDriver.this.transmitter instanceof RPDetectorNetworkTransmitter)) {
                    return null;
                }
                RPDetectorNetworkTransmitter detectorTransmitter = (RPDetectorNetworkTransmitter) RPNetworkDriver.this.transmitter;
                // A 30-byte reply buffer; checkVersion2 fills it and opens and releases this
                // channel itself.
                byte hardWareVersionLength = 30;
                byte[] hardWareVersionBytes = new byte[hardWareVersionLength];
                RPDetectorNetworkTransmitter.ProtocolVersion protocolVersion = detectorTransmitter.checkVersion2(this, hardWareVersionBytes);
                // The default version means the query failed or the reply was not longer than the
                // threshold, so no hardware info is built.
                if (protocolVersion == RPDetectorNetworkTransmitter.ProtocolVersion.VERSION_DEFAULT) {
                    return null;
                }
                String fullVersion = null;
                try {
                    // All 30 bytes are decoded as GBK, including any that the reply did not fill.
                    fullVersion = new String(hardWareVersionBytes, "GBK");
                } catch (Exception e) {
                    RPNetworkDriver.logger.error("queryDriverHardWareInfo() -> ", e);
                }
                // A decoding failure leaves fullVersion null, and the method then returns null.
                if (!StringUtils2.isEmpty(fullVersion)) {
                    DriverHardWareInfo driverHardWareInfo = new DriverHardWareInfo();
                    driverHardWareInfo.setPuid(puid);
                    driverHardWareInfo.setMac(NetUtils.getMacAddress(ip));
                    driverHardWareInfo.setModelVersion(fullVersion);
                    return driverHardWareInfo;
                }

                return null;
            }
        };
    }

    @Override
    protected DriverWatcher createTransmitter() {
        // The monitor watches the same channel at the print config's monitor interval, with this
        // driver passed as its second argument.
        return new NetworkDriverMonitor((DriverChannel) this.networkDriver, this, this.driverConfigSource.getPrintConfig().getMonitorInterval());
    }

    @Override
    public Logger2 createLogger() {
        return logger;
    }

}
