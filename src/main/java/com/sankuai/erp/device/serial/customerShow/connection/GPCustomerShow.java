/*
 * Drives the Gprinter customer display through the vendor CustomerDisplay singleton instead of
 * AbstractCustomerShow, so there is no executor or reconnect loop. start opens the port, and each
 * display call writes directly on the caller's thread. Every price type clears the screen, turns
 * the backlight on and prints one labelled line.
 */
package com.sankuai.erp.device.serial.customerShow.connection;

import com.gprinter.io.CustomerDisplay;
import com.sankuai.erp.device.log.DEVLog;
import com.sankuai.erp.device.serial.customerShow.DisplayDataTypeEnum;

import java.io.IOException;

/**
 * 佳博通用串口客显实现
 */

public class GPCustomerShow implements CustomerShow {

    private final static String TAG = "GPCustomerShow";

    /**
     * Set by start, which display and release expect to have run first.
     */
    private CustomerDisplay printer;

    private static final String UNIT_PRICE_LABEL = "单价: ";
    private static final String TOTAL_PRICE_LABEL = "总价: ";
    private static final String GATHERING_LABEL = "收款: ";
    private static final String ODD_CHANGE_LABEL = "找零: ";

    @Override
    public void start() {
        // openPort runs only when isPortOpen() returns false.
        printer = CustomerDisplay.getInstance();
        if (printer.isPortOpen()) {
            return;
        }
        openPort();
    }

    @Override
    public void display(DisplayDataTypeEnum displayDataType, String data) {
        // A closed port is only logged; the write is still attempted.
        if (printer != null && !printer.isPortOpen()) {
            DEVLog.w(TAG, "Serial port not open");
        }
        // The label is prepended to the data, so UNIT_PRICE with "12.50" prints "单价: 12.50".
        // ALL_DARK and any other type run clear() then setBacklight(false).
        switch (displayDataType) {
            case UNIT_PRICE:
                printLine(UNIT_PRICE_LABEL + data);
                break;

            case TOTAL_PRICE:
                printLine(TOTAL_PRICE_LABEL + data);
                break;

            case GETHERING:
                printLine(GATHERING_LABEL + data);
                break;

            case ODD_CHANGE:
                printLine(ODD_CHANGE_LABEL + data);
                break;

            case ALL_DARK:
            default:
                printer.clear();
                printer.setBacklight(false);
                break;
        }
    }

    @Override
    public void release() {
        // Closes the singleton's port, so a later start finds isPortOpen false and reopens it.
        printer.closePort();
    }

    /**
     * 开启串口连接
     */
    private void openPort() {
        try {
            printer.openPort();
        } catch (IOException ioE) {
            DEVLog.e(TAG, "Fail to open serial port", ioE);
            // When opening fails, the clear()/setBacklight(true) steps are skipped.
            return;
        }
        // A freshly opened display starts blank with its backlight on.
        printer.clear();
        printer.setBacklight(true);
    }

    /**
     * 显示一行文本
     *
     * @param data 待显示文本
     */
    private void printLine(String data) {
        // Clearing first means each line replaces whatever was shown before.
        printer.clear();
        printer.setBacklight(true);
        printer.setCursor(0, 2);
        printer.displayText(data);
    }
}
