/*
 * Supplies the Android implementations that the core printing Environment asks for, and holds the
 * process-wide context and configuration they read. An init overload stores the application
 * context, the PrinterConfig, the LogConfig and the event listener in static fields. onInit
 * refuses to proceed unless both the context and CONFIG are set, and then registers the USB plug
 * receiver. onDestroy unregisters that receiver and releases image resources. Most getters return
 * shared singletons, but the printer-info tool, bitmap converter, measure factory, bitmap factory
 * and ICMP getters build a new object on each call.
 */
package com.sankuai.erp.print.v2;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sankuai.erp.core.CashBox;
import com.sankuai.erp.core.DriverFactory;
import com.sankuai.erp.core.DriverManager;
import com.sankuai.erp.core.Environment;
import com.sankuai.erp.core.NsdCenter;
import com.sankuai.erp.core.PrinterServiceManager;
import com.sankuai.erp.core.SearchCenter;
import com.sankuai.erp.core.bean.PrinterConfig;
import com.sankuai.erp.core.bean.ReceiptTransform;
import com.sankuai.erp.core.net.ICMP;
import com.sankuai.erp.core.net.NetworkUtils;
import com.sankuai.erp.core.parser.BitmapProvider;
import com.sankuai.erp.core.parser.calculate.Calculators;
import com.sankuai.erp.core.parser.generator.BitmapDataConverter;
import com.sankuai.erp.core.utils.JobQueueUtils;
import com.sankuai.erp.core.utils.ImageUtils;
import com.sankuai.erp.core.utils.PrinterInfoUtils;
import com.sankuai.erp.peripheral.monitor.PeripheralEventListener;
import com.sankuai.erp.print.image.AndroidBitmapDataConverter;
import com.sankuai.erp.print.image.AndroidBitmapFactory;
import com.sankuai.erp.print.image.ImageResources;
import com.sankuai.print.log.Logger2;
import com.sankuai.print.log.LoggerFactory2;
import com.sankuai.print.log.impl.LogConfig;

/**
 * android 环境类
 */
public class AndroidEnvironment extends Environment {

    private static final Logger2 LOG = LoggerFactory2.getLogger("AndroidEnvironment");

    /**
     * Set only by the four-argument init, from getApplicationContext. Other tools read it through
     * getContext while it may still be null: AndroidNsdManager.init logs and returns, and
     * AndroidNetworkTool.getGateway falls back to an empty string.
     */
    static Context appContext;

    /**
     * Starts as a default-built LogConfig, so getLogConfig returns a usable value even before any
     * init runs; init replaces it.
     */
    private static LogConfig logConfig = new LogConfig.Builder().build();

    /**
     * Created eagerly when the class loads. The constructor is protected, so subclasses can still
     * be instantiated.
     */
    public volatile static AndroidEnvironment INSTANCE = new AndroidEnvironment();

    protected AndroidEnvironment() {

    }

    public void init(Context context) {
        // Both configs are built with default builder settings.
        init(context, new PrinterConfig.Builder().build(), new LogConfig.Builder().build());
    }

    public void init(@NonNull Context context, @NonNull PrinterConfig config, @NonNull LogConfig logConfig) {
        // Passes a null listener, so REPORTER_CHANNEL ends up null on this path.
        init(context, config, logConfig, null);
    }

    public void init(@NonNull Context context, @NonNull PrinterConfig config, @NonNull LogConfig logConfig,
            @NonNull PeripheralEventListener listener) {
        // Keeps the application context rather than the caller's context, so passing an Activity
        // does not hold that Activity in this static field.
        appContext = context.getApplicationContext();
        AndroidEnvironment.CONFIG = config;
        AndroidEnvironment.logConfig = logConfig;
        AndroidEnvironment.REPORTER_CHANNEL = listener;
        AndroidEnvironment.SDK_VERSION = "1.12.3.12";
        LOG.info("init() -> PrinterConfig:{}", config.toString());
    }

    public static LogConfig getLogConfig() {
        return logConfig;
    }

    /**
     * 获取上下文
     */
    public static Context getContext() {
        return appContext;
    }

    @Override
    protected void onInit() {
        // Both checks depend on init having stored the context and config. A call before init
        // throws here, before any receiver is registered.
        if (getContext() == null) {
            throw new IllegalArgumentException("Context is null ! You must onInit a Context");
        }

        if (CONFIG == null) {
            throw new IllegalArgumentException("PrinterConfig is null ! You must onInit a PrinterConfig");
        }
        UsbPlugReceiver.register(getContext());
    }

    @Override
    protected void onDestroy() {
        // Unregisters with the same stored context that onInit registered with, then releases
        // cached image resources.
        UsbPlugReceiver.unregister(getContext());
        ImageResources.release();
    }

    @Override
    protected PrinterServiceManager.PrinterService getPrinterService() {
        return AndroidPrinterService.INSTANCE;
    }

    @Override
    protected DriverManager.DriverStore getDriverManager() {
        return AndroidDriverManager.INSTANCE;
    }


    @Override
    protected DriverFactory.DriverCreator getDriverFactory() {
        return AndroidDriverFactory.getInstance();
    }

    @Override
    protected SearchCenter.Searcher getSearchCenter() {
        return AndroidSearchCenter.INSTANCE;
    }

    @Override
    protected CashBox.PrinterService getCashBox() {
        return com.sankuai.erp.print.v2.AndroidCashBox.INSTANCE;
    }

    @Override
    protected ImageUtils.ImageTool getImageTool() {
        return AndroidImageTool.INSTANCE;
    }

    @Override
    protected PrinterInfoUtils.PrinterInfoTool getPrinterInfoTool() {
        // The anonymous tool returns null for every brand, so this environment provides no printer
        // info.
        return new PrinterInfoUtils.PrinterInfoTool() {
            @Override
            public PrinterInfoUtils.PrinterInfo getPrinterInfo(String driverBrand) {
                return null;
            }
        };
    }

    @Override
    protected JobQueueUtils.JobQueue getDBTool() {
        return EmptyJobQueue.INSTANCE;
    }

    @Override
    protected BitmapDataConverter getBitmapDataConverter(ReceiptTransform transform) {
        // A new converter is built for each transform, so converters are not shared between
        // receipts.
        return new AndroidBitmapDataConverter(transform);
    }

    @Override
    protected Calculators.Factory getMeasureFactory() {
        return new MeasureFactory();
    }

    @Override
    protected BitmapProvider.BitmapFactory getBitmapFactory() {
        return new AndroidBitmapFactory();
    }

    @Override
    protected NsdCenter.NsdController getNsdManager() {
        return AndroidNsdManager.getInstance();
    }

    @Override
    protected NetworkUtils.NetworkTool getNetworkTool() {
        return AndroidNetworkTool.INSTANCE;
    }

    @Override
    protected ICMP getICMP() {
        return new AndroidICMP();
    }
}
