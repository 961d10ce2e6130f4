/*
 * Selects and caches one search object per printer type, and runs all of them together as a single
 * search. getSearch() maps each type to a lazily created static instance. The singleton's search()
 * merges the Flowables of all five types, so each result arrives as soon as any source finds it.
 * The merged stream completes once every source has completed. releaseAll() releases only the
 * network and Bluetooth searches; the other three have empty release methods.
 */
package com.sankuai.erp.cashier.print.search;

import com.sankuai.erp.cashier.print.constant.PrinterTypeEnum;
import com.sankuai.erp.core.bean.SearchPrintTO;

import io.reactivex.Flowable;

/**
 * 打印机搜索工厂
 */
public class PrinterSearchFactory implements PrinterSearch {

    /**
     * The field is volatile so that the double-checked locking in getInstance() never hands
     * another thread a partly built instance.
     */
    private static volatile PrinterSearchFactory instance;

    private PrinterSearchFactory() {

    }

    public static PrinterSearchFactory getInstance() {
        if (instance == null) {
            synchronized (PrinterSearchFactory.class) {
                if (instance == null) {
                    instance = new PrinterSearchFactory();
                }
            }
        }
        return instance;
    }

    /**
     * The printerType must not be null, because a switch on a null enum throws
     * NullPointerException. A type without a case here makes the method return null.
     */
    public static PrinterSearch getSearch(PrinterTypeEnum printerType) {

        PrinterSearch search = null;
        switch (printerType) {
            case NETWORK:
                //网络
                search = PrinterSearchFactory.getNetworkSearch();
                break;
            case BLUETOOTH:
                //蓝牙
                search = PrinterSearchFactory.getBluetoothSearch();
                break;
            case INNER:
                //本地
                search = PrinterSearchFactory.getLocalSearch();
                break;
            case SERIAL:
                //串口
                search = PrinterSearchFactory.getSerialSearch();
                break;
            case USB:
                //USB
                search = PrinterSearchFactory.getUsbSearch();
                break;
            default:
                break;
        }
        return search;

    }

    /**
     * Each cached search is created on first request and then reused, so repeated calls for the
     * same type return the same object.
     */
    private static NetWorkPrinterSearch networkSearch;

    private static NetWorkPrinterSearch getNetworkSearch() {
        if (networkSearch == null) {
            networkSearch = new NetWorkPrinterSearch();
        }
        return networkSearch;
    }

    private static BluetoothPrinterSearch bluetoothSearch;

    private static BluetoothPrinterSearch getBluetoothSearch() {
        if (bluetoothSearch == null) {
            bluetoothSearch = new BluetoothPrinterSearch();
        }
        return bluetoothSearch;
    }

    private static LocalPrinterSearch localSearch;

    private static LocalPrinterSearch getLocalSearch() {
        if (localSearch == null) {
            localSearch = new LocalPrinterSearch();
        }
        return localSearch;
    }

    private static SerialPrinterSearch serialSearch;

    private static SerialPrinterSearch getSerialSearch() {
        if (serialSearch == null) {
            serialSearch = new SerialPrinterSearch();
        }
        return serialSearch;
    }

    private static UsbPrinterSearch usbSearch;

    private static UsbPrinterSearch getUsbSearch() {
        if (usbSearch == null) {
            usbSearch = new UsbPrinterSearch();
        }
        return usbSearch;
    }

    @Override
    public Flowable<SearchPrintTO> search() {
        // getSearch() is called once for each of the five types.
        PrinterSearch usbSearch = PrinterSearchFactory.getSearch(PrinterTypeEnum.USB);
        PrinterSearch networkSearch = PrinterSearchFactory.getSearch(PrinterTypeEnum.NETWORK);
        PrinterSearch localSearch = PrinterSearchFactory.getSearch(PrinterTypeEnum.INNER);
        PrinterSearch serialPrinter = PrinterSearchFactory.getSearch(PrinterTypeEnum.SERIAL);
        PrinterSearch bluetoothSearch = PrinterSearchFactory.getSearch(PrinterTypeEnum.BLUETOOTH);
        // mergeArray subscribes to all five searches at once and interleaves their results. An
        // error from any source would end the whole merge, which is why each source completes
        // instead of failing.
        return Flowable.mergeArray(usbSearch.search(), networkSearch.search(), localSearch.search(),
                serialPrinter.search(), bluetoothSearch.search());
    }

    /**
     * A type whose search was never requested is skipped by the null checks.
     */
    public static void releaseAll() {
        if (networkSearch != null) {
            networkSearch.release();
        }
        if (bluetoothSearch != null) {
            bluetoothSearch.release();
        }
    }

    @Override
    public void release() {

    }
}
