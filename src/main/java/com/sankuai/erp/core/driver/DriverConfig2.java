/*
 * Immutable bundle of the settings a driver is created with. BaseTransmitter reads the connection
 * parameter through getPrintConfig and reads both flow-control settings through their getters.
 */
package com.sankuai.erp.core.driver;

import com.sankuai.erp.core.bean.ConnectionParameter;
import com.sankuai.erp.core.bean.DriverConfig;
import com.sankuai.erp.core.bean.FlowControlParameter;
import com.sankuai.erp.core.bean.FontWidthParameter;

/**
 * 创建驱动用的参数：连接、收发流控与字体尺寸
 */
public class DriverConfig2 {

    private final ConnectionParameter connectionParameter;
    private final FlowControlParameter receiverFlowControl;
    private final FlowControlParameter senderFlowControl;
    private final FontWidthParameter fontWidthParameter;
    /**
     * Created anew for each DriverConfig2 instead of being passed in, and left out of toString.
     */
    private final DriverConfig driverConfig = new DriverConfig();

    /**
     * Receiver flow control comes before sender flow control in this signature. Swapping the two
     * arguments would swap the packet size, pause and write timeout used on the sending path
     * without any error.
     */
    public DriverConfig2(ConnectionParameter connectionParameter, FlowControlParameter receiverFlowControl,
                         FlowControlParameter senderFlowControl, FontWidthParameter fontWidthParameter) {
        this.connectionParameter = connectionParameter;
        this.receiverFlowControl = receiverFlowControl;
        this.senderFlowControl = senderFlowControl;
        this.fontWidthParameter = fontWidthParameter;
    }

    /**
     * 连接参数，驱动的任务发送与控制任务按它的间隔运行
     */
    public ConnectionParameter getPrintConfig() {
        return connectionParameter;
    }

    public FlowControlParameter getReceiverFlowControl() {
        return receiverFlowControl;
    }

    public FlowControlParameter getSenderFlowControl() {
        return senderFlowControl;
    }

    public FontWidthParameter getFontWidthParameter() {
        return fontWidthParameter;
    }

    public DriverConfig getDriverConfig() {
        return driverConfig;
    }

    @Override
    public String toString() {
        return "DriverConfig2{connection=" + connectionParameter + ", receiver=" + receiverFlowControl + ", sender="
                + senderFlowControl + ", font=" + fontWidthParameter + '}';
    }
}
