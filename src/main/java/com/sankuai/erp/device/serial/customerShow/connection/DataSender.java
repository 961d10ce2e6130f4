/*
 * Turns one display request into two writes on the serial port's output stream: the font command
 * carrying the type's code, then the text frame. Write failures are logged and swallowed, so
 * display never throws. SBA7CustomerShow overrides write to route the bytes elsewhere.
 */
package com.sankuai.erp.device.serial.customerShow.connection;

import com.sankuai.erp.device.log.DEVLog;
import com.sankuai.erp.device.serial.customerShow.CustomerShowCommands;
import com.sankuai.erp.device.serial.customerShow.DisplayDataTypeEnum;
import com.sankuai.erp.device.serial.driver.SerialPort2;

import java.io.IOException;
import java.io.OutputStream;

/**
 * 客显数据发送者
 */

public class DataSender {

    private SerialPort2 serialPort;

    public DataSender(SerialPort2 serialPort) {
        this.serialPort = serialPort;
    }

    /**
     * 在客显上展示内容
     *
     * @param type    内容展示方式
     * @param content 待展示内容
     */
    public void display(DisplayDataTypeEnum type, String content) {
        // For example, TOTAL_PRICE with "12" writes ESC 's' '2', then ESC 'Q' 'A' '1' '2' CR.
        write(CustomerShowCommands.getFontCommand(type.getType()));
        write(CustomerShowCommands.getTextCommand(content));
    }

    protected void write(byte[] data) {
        // serialPort must be non-null here. SBA7CustomerShow passes null but overrides this
        // method.
        OutputStream outputStream = serialPort.getOutputStream();
        try {
            outputStream.write(data);
        } catch (IOException e) {
            DEVLog.w("DataSender", "write data", e);
        }
    }
}
