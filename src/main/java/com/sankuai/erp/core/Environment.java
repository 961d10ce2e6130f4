/*
 * Defines the abstract set of platform hooks that PrinterSdk.init reads to wire up the SDK. Init
 * runs onInit first and only then asks for the driver store, driver factory, cash box, network
 * tool and NSD controller. The static CONFIG, REPORTER_CHANNEL and SDK_VERSION are shared by all
 * the code. PrinterSdk.init reads the config and reporter channel right after onInit returns, so
 * values a subclass sets in onInit take effect.
 */
package com.sankuai.erp.core;

import com.sankuai.erp.core.bean.PrinterConfig;
import com.sankuai.erp.core.bean.ReceiptTransform;
import com.sankuai.erp.core.net.ICMP;
import com.sankuai.erp.core.net.NetworkUtils;
import com.sankuai.erp.core.parser.BitmapProvider;
import com.sankuai.erp.core.parser.calculate.Calculators;
import com.sankuai.erp.core.parser.generator.BitmapDataConverter;
import com.sankuai.erp.core.utils.ImageUtils;
import com.sankuai.erp.core.utils.JobQueueUtils;
import com.sankuai.erp.core.utils.PrinterInfoUtils;
import com.sankuai.erp.peripheral.monitor.PeripheralEventListener;

/**
 * 打印 SDK 的运行平台：平台实现这些钩子，PrinterSdk.init 时取用
 */
public abstract class Environment {

    /**
     * Starts as a default-built config, so getConfig has a value before any subclass assigns its
     * own.
     */
    protected static volatile PrinterConfig CONFIG = new PrinterConfig.Builder().build();
    /**
     * If this is still null after onInit, PrinterSdk.init does not start the monitor reporter.
     */
    protected static volatile PeripheralEventListener REPORTER_CHANNEL;
    protected static volatile String SDK_VERSION;

    public static PrinterConfig getConfig() {
        return CONFIG;
    }

    public static String getSdkVersion() {
        return SDK_VERSION;
    }

    /**
     * These methods are package-private and final, so only PrinterSdk drives the lifecycle. It
     * calls init before reading any getter and calls destroy after releasing the SDK's own state.
     */
    final void init() {
        onInit();
    }

    final void destroy() {
        onDestroy();
    }

    protected abstract void onInit();

    protected abstract void onDestroy();

    protected abstract PrinterServiceManager.PrinterService getPrinterService();

    protected abstract DriverManager.DriverStore getDriverManager();

    protected abstract DriverFactory.DriverCreator getDriverFactory();

    /**
     * May return null. PrinterSdk then finishes network searches at once with no results and skips
     * stopSearch.
     */
    protected abstract SearchCenter.Searcher getSearchCenter();

    protected abstract CashBox.PrinterService getCashBox();

    protected abstract ImageUtils.ImageTool getImageTool();

    protected abstract PrinterInfoUtils.PrinterInfoTool getPrinterInfoTool();

    protected abstract JobQueueUtils.JobQueue getDBTool();

    protected abstract BitmapDataConverter getBitmapDataConverter(ReceiptTransform transform);

    protected abstract Calculators.Factory getMeasureFactory();

    protected abstract BitmapProvider.BitmapFactory getBitmapFactory();

    protected abstract NsdCenter.NsdController getNsdManager();

    protected abstract NetworkUtils.NetworkTool getNetworkTool();

    protected abstract ICMP getICMP();
}
