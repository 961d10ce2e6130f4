package com.sankuai.erp.print.support.printerapp;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sankuai.erp.core.bean.PrinterConfig;
import com.sankuai.erp.print.v2.AndroidEnvironment;
import com.sankuai.print.log.impl.LogConfig;

/**
 * The printer environment of the POS app: the object handed to PrinterSdk.init. It is the
 * Android environment plus the app-side flag passed by PrinterSdkProxy.
 */
public class PrinterAppHolder extends AndroidEnvironment {

    public static final PrinterAppHolder INSTANCE = new PrinterAppHolder();

    private volatile boolean printerApp;

    protected PrinterAppHolder() {
    }

    /**
     * Initialises the environment with this config and log config. printerApp records that the
     * POS app itself hosts the printer SDK (PrinterSdkProxy passes true); no peripheral event
     * listener is registered.
     */
    public void init(@NonNull Context context, @NonNull PrinterConfig config, @NonNull LogConfig logConfig,
            boolean printerApp) {
        this.printerApp = printerApp;
        init(context, config, logConfig);
    }

    public boolean isPrinterApp() {
        return printerApp;
    }
}
