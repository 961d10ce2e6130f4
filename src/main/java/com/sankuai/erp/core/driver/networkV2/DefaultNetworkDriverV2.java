/*
 * Wires AbstractDriver's four parts for a network printer. The encoder is chosen from the params,
 * and the channel is a NetworkSocketChannel built from the puid and print config. A
 * NetworkJobTransmitter sends queued jobs through networkDriver, and a NetworkStatusWatcher is
 * given the channel, the encoder and this driver. Subclasses swap parts by overriding these
 * factory methods.
 */
package com.sankuai.erp.core.driver.networkV2;

import com.sankuai.erp.core.AbstractDriver;
import com.sankuai.erp.core.bean.DriverHardWareType;
import com.sankuai.erp.core.bean.DriverParams;
import com.sankuai.erp.core.bean.DriverType;
import com.sankuai.erp.core.bean.PrintType;
import com.sankuai.erp.core.driver.DriverConfig2;
import com.sankuai.erp.core.driver.DriverWatcher;
import com.sankuai.erp.core.driver.Transmitter;
import com.sankuai.erp.core.utils.DriverTypeResolver;
import com.sankuai.print.log.Logger2;
import com.sankuai.print.log.LoggerFactory2;

/**
 * 网络打印机驱动：TCP 连接 ip:port，任务编码后直接发送，按间隔查询状态。
 * TSPL 打印类型或标签型号用 TSPL 编码，其余用品牌的 ESC 指令集。
 */
public class DefaultNetworkDriverV2 extends AbstractDriver<ReceiptEncoder, NetworkChannel, Transmitter, DriverWatcher> {

    public DefaultNetworkDriverV2(String puid, DriverParams params, DriverConfig2 config) {
        super(puid, params, config);
    }

    @Override
    protected ReceiptEncoder createDriver() {
        // The model check is null-safe, so with no model only the print type decides. Example: a
        // non-TSPL print type with a TSPL-ware model still gets TsplReceiptEncoder.
        boolean tspl = params.getPrintType() == PrintType.TSPL_THERMAL
                || (params.getModel() != null && params.getModel().getWareType() == DriverHardWareType.TSPL);
        return tspl ? new TsplReceiptEncoder() : new EscReceiptEncoder(params.smartCastEscInstructionSet());
    }

    @Override
    protected NetworkChannel createNetworkDriver() {
        return new NetworkSocketChannel(puid, driverConfigSource.getPrintConfig());
    }

    @Override
    protected Transmitter createJobTransmitter() {
        return new NetworkJobTransmitter(jobQueue, networkDriver, driver, this);
    }

    @Override
    protected DriverWatcher createTransmitter() {
        // A missing print config gives interval 0. The cast needs networkDriver to be a
        // NetworkSocketChannel, which SnbcNetworkDriver avoids by overriding this method.
        int interval = driverConfigSource.getPrintConfig() == null ? 0 : driverConfigSource.getPrintConfig().getMonitorInterval();
        return new NetworkStatusWatcher((NetworkSocketChannel) networkDriver, driver, this, interval);
    }

    /**
     * 参数没有驱动类型时按 puid 判断
     */
    @Override
    public DriverType getDriverType() {
        DriverType type = super.getDriverType();
        return type != null ? type : DriverTypeResolver.resolve(puid);
    }

    @Override
    public Logger2 createLogger() {
        // Named after the runtime class, so an EpsonNetworkDriver logs under "EpsonNetworkDriver".
        return LoggerFactory2.getLogger(getClass().getSimpleName());
    }
}
