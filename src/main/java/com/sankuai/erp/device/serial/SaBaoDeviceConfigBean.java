/*
 * Plain data holder describing which peripherals are supported and how to reach them: single
 * entries for cashBox, usbCustomerShow, cardReader and keyboard, and lists of serial printers,
 * serialCustomerShow and serialWeight entries. Each nested bean pairs an int support field with
 * connection details, either PID and VID ints or a serial port and baud rate. No accessor
 * validates or copies anything; every getter returns the stored reference and every setter
 * overwrites it.
 */
package com.sankuai.erp.device.serial;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class SaBaoDeviceConfigBean {

    /**
     * Each object field stays null until its setter is called; the getters supply no default.
     */
    private CashBoxBean cashBox;
    private UsbCustomerShowBean usbCustomerShow;
    private CardReaderBean cardReader;
    private KeyboardBean keyboard;
    /**
     * Printer entries use SerialPrinterBean, which adds crtscts and cashBox to the port settings;
     * the other two lists share the plainer SerialBean.
     */
    private List<SerialPrinterBean> serialPrinter;
    private List<SerialBean> serialCustomerShow;
    private List<SerialBean> serialWeight;

    public CashBoxBean getCashBox() {
        return cashBox;
    }

    public void setCashBox(CashBoxBean cashBox) {
        this.cashBox = cashBox;
    }

    public UsbCustomerShowBean getUsbCustomerShow() {
        return usbCustomerShow;
    }

    public void setUsbCustomerShow(UsbCustomerShowBean usbCustomerShow) {
        this.usbCustomerShow = usbCustomerShow;
    }

    public CardReaderBean getCardReader() {
        return cardReader;
    }

    public void setCardReader(CardReaderBean cardReader) {
        this.cardReader = cardReader;
    }

    public KeyboardBean getKeyboard() {
        return keyboard;
    }

    public void setKeyboard(KeyboardBean keyboard) {
        this.keyboard = keyboard;
    }

    /**
     * Returns the stored list itself, so edits made through it change this bean.
     */
    public List<SerialPrinterBean> getSerialPrinter() {
        return serialPrinter;
    }

    public void setSerialPrinter(List<SerialPrinterBean> serialPrinter) {
        this.serialPrinter = serialPrinter;
    }

    public List<SerialBean> getSerialCustomerShow() {
        return serialCustomerShow;
    }

    public void setSerialCustomerShow(List<SerialBean> serialCustomerShow) {
        this.serialCustomerShow = serialCustomerShow;
    }

    public List<SerialBean> getSerialWeight() {
        return serialWeight;
    }

    public void setSerialWeight(List<SerialBean> serialWeight) {
        this.serialWeight = serialWeight;
    }

    @Keep
    public static class CashBoxBean {

        /**
         * Only an int flag; no range is enforced, so any value set here reads back unchanged.
         */
        private int support;

        public int getSupport() {
            return support;
        }

        public void setSupport(int support) {
            this.support = support;
        }
    }

    @Keep
    public static class UsbCustomerShowBean {

        private int support;
        /**
         * Under JavaBeans naming, these upper-case fields make getPID and getVID map to properties
         * named PID and VID.
         */
        private int PID;
        private int VID;

        public int getSupport() {
            return support;
        }

        public void setSupport(int support) {
            this.support = support;
        }

        public int getPID() {
            return PID;
        }

        public void setPID(int PID) {
            this.PID = PID;
        }

        public int getVID() {
            return VID;
        }

        public void setVID(int VID) {
            this.VID = VID;
        }
    }

    /**
     * CardReaderBean and KeyboardBean repeat this same shape of support, PID and VID.
     */
    @Keep
    public static class CardReaderBean {

        private int support;
        private int PID;
        private int VID;

        public int getSupport() {
            return support;
        }

        public void setSupport(int support) {
            this.support = support;
        }

        public int getPID() {
            return PID;
        }

        public void setPID(int PID) {
            this.PID = PID;
        }

        public int getVID() {
            return VID;
        }

        public void setVID(int VID) {
            this.VID = VID;
        }
    }

    @Keep
    public static class KeyboardBean {

        private int support;
        private int PID;
        private int VID;

        public int getSupport() {
            return support;
        }

        public void setSupport(int support) {
            this.support = support;
        }

        public int getPID() {
            return PID;
        }

        public void setPID(int PID) {
            this.PID = PID;
        }

        public int getVID() {
            return VID;
        }

        public void setVID(int VID) {
            this.VID = VID;
        }
    }

    @Keep
    public static class SerialPrinterBean {

        private int support;
        private String serialPort;
        private int baudRate;
        /**
         * crtscts and cashBox are plain ints that read back as set; nothing here interprets their
         * values.
         */
        private int crtscts;
        private int cashBox;

        public int getSupport() {
            return support;
        }

        public void setSupport(int support) {
            this.support = support;
        }

        public String getSerialPort() {
            return serialPort;
        }

        public void setSerialPort(String serialPort) {
            this.serialPort = serialPort;
        }

        public int getbaudRate() {
            return baudRate;
        }

        public void setbaudRate(int baudRate) {
            this.baudRate = baudRate;
        }

        public int getCrtscts() {
            return crtscts;
        }

        public void setCrtscts(int crtscts) {
            this.crtscts = crtscts;
        }

        public int getCashBox() {
            return cashBox;
        }

        public void setCashBox(int cashBox) {
            this.cashBox = cashBox;
        }
    }

    /**
     * Used for both serialCustomerShow and serialWeight entries; it has no defaults, so an unset
     * baud rate reads 0 and an unset port reads null.
     */
    @Keep
    public static class SerialBean {

        private int support;
        private String serialPort;
        private int baudRate;

        public int getSupport() {
            return support;
        }

        public void setSupport(int support) {
            this.support = support;
        }

        public int getBaudRate() {
            return baudRate;
        }

        public void setBaudRate(int baudRate) {
            this.baudRate = baudRate;
        }

        public String getSerialPort() {
            return serialPort;
        }

        public void setSerialPort(String serialPort) {
            this.serialPort = serialPort;
        }
    }
}
