/*
 * Immutable set of serial port settings built through a fluent Builder whose values start at 9600
 * baud, 8 data bits, 1 stop bit, no parity, flow control off and buffer sizes of 1024.
 * DeviceConnection stores the built object and hands it to applyParams when a connection opens or
 * when it is set on an open connection.
 */
package com.sankuai.peripheral.manage;

import com.sankuai.peripheral.manage.constant.BaudRate;
import com.sankuai.peripheral.manage.constant.DataBits;
import com.sankuai.peripheral.manage.constant.FlowCtrl;
import com.sankuai.peripheral.manage.constant.Parity;
import com.sankuai.peripheral.manage.constant.StopBits;

public class SerialParams {

    public final BaudRate baudRate;
    public final DataBits dataBits;
    public final StopBits stopBits;
    public final Parity parity;
    public final FlowCtrl flowCtrl;
    public final int inBufferSize;
    public final int outBufferSize;

    /**
     * Private, so Builder.build is the only way to create one.
     */
    private SerialParams(BaudRate baudRate, DataBits dataBits, StopBits stopBits, Parity parity, FlowCtrl flowCtrl, int inBufferSize, int outBufferSize) {
        this.baudRate = baudRate;
        this.dataBits = dataBits;
        this.stopBits = stopBits;
        this.parity = parity;
        this.flowCtrl = flowCtrl;
        this.inBufferSize = inBufferSize;
        this.outBufferSize = outBufferSize;
    }

    /**
     * Each setter overwrites one value and returns the same builder for chaining; build copies the
     * current values, so one builder can produce several instances.
     */
    public static final class Builder {
        private BaudRate baudRate = BaudRate._9600;
        private DataBits dataBits = DataBits._8;
        private StopBits stopBits = StopBits._1;
        private Parity parity = Parity.NONE;
        private FlowCtrl flowCtrl = FlowCtrl.OFF;
        private int inBufferSize = 1024;
        private int outBufferSize = 1024;

        public Builder setBaudRate(BaudRate baudRate) {
            this.baudRate = baudRate;
            return this;
        }

        public Builder setDataBits(DataBits dataBits) {
            this.dataBits = dataBits;
            return this;
        }

        public Builder setStopBits(StopBits stopBits) {
            this.stopBits = stopBits;
            return this;
        }

        public Builder setParity(Parity parity) {
            this.parity = parity;
            return this;
        }

        public Builder setFlowCtrl(FlowCtrl flowCtrl) {
            this.flowCtrl = flowCtrl;
            return this;
        }

        public Builder setInBufferSize(int inBufferSize) {
            // Zero or negative sizes throw at once, and the defaults are 1024, so built params
            // always have positive buffer sizes.
            if (inBufferSize <= 0) {
                throw new IllegalArgumentException("inBufferSize must greater than 0.");
            }
            this.inBufferSize = inBufferSize;
            return this;
        }

        public Builder setOutBufferSize(int outBufferSize) {
            if (outBufferSize <= 0) {
                throw new IllegalArgumentException("outBufferSize must greater than 0.");
            }
            this.outBufferSize = outBufferSize;
            return this;
        }

        public SerialParams build() {
            return new SerialParams(baudRate, dataBits, stopBits, parity, flowCtrl, inBufferSize, outBufferSize);
        }
    }
}
