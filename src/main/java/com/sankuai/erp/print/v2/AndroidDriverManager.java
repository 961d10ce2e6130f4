/*
 * Adds Android-specific handling to the shared DefaultDriverManager: it fills in brand and model
 * before printer creation, and lists printers found on USB, serial ports and built-in device
 * services. Local printers take the device's own model in place of the caller's. USB printers with
 * no model get one looked up by uid, or failing that the brand's fallback model. Listing local
 * printers also starts binding or initialising each supported service, so a service can appear
 * only on a later call. Bluetooth listing is always empty and network listing is not supported.
 */
package com.sankuai.erp.print.v2;

import android.hardware.usb.UsbDevice;
import android.os.Build;

import com.sankuai.erp.core.DefaultDriverManager;
import com.sankuai.erp.core.PrinterException;
import com.sankuai.erp.core.bean.DriverBrand;
import com.sankuai.erp.core.bean.DriverModel;
import com.sankuai.erp.core.bean.DriverType;
import com.sankuai.erp.core.bean.ExtraParam;
import com.sankuai.erp.core.bean.PrintType;
import com.sankuai.erp.core.utils.CommonUtils;
import com.sankuai.erp.core.utils.DriverModelLookup;
import com.sankuai.erp.core.utils.DriverTypeResolver;
import com.sankuai.erp.core.utils.StringUtils2;
import com.sankuai.erp.print.utils.DriverModelResolver;
import com.sankuai.print.log.Logger2;
import com.sankuai.print.log.LoggerFactory2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AndroidDriverManager extends DefaultDriverManager {
    private static final Logger2 logger = LoggerFactory2.getLogger("AndroidDriverManager");

    static final AndroidDriverManager INSTANCE = new AndroidDriverManager();

    @Override
    public void createAndConnectDriver(final String uid, final String brand, final String model, final PrintType printType, ExtraParam extraParam)
            throws PrinterException {
        // Always takes the resolving path with connect set to false, so creation ends in the base
        // class's createAndConnectDriver.
        createAndConnectDriver2(uid, brand, model, printType, false, extraParam);
    }

    /**
     * Works out the final brand and model in two steps, local device first and USB lookup second,
     * then either connects directly or hands off to base creation.
     */
    protected void createAndConnectDriver2(final String uid, final String brand, final String model, final PrintType printType, final boolean connect, final ExtraParam extraParam)
            throws PrinterException {
        DriverType driverType = DriverTypeResolver.getDriverType(uid);
        String tmpBrand = brand;
        String tmpModel = model;
        if (driverType.localDriver) {
            DriverModel localModel = DriverModelResolver.getLocalModel();
            // When no local model is found, the caller's brand and model pass through unchanged.
            if (localModel != null) {
                // An MTDP-619A local model with a non-null print type gets the Telpo619 brand;
                // with a null print type it keeps the model's own brand. In both cases the model
                // stays MTDP-619A.
                if (CommonUtils.isEqual("MTDP-619A", localModel.getModel()) && printType != null) {
                    tmpBrand = DriverBrand.Telpo619.getBrand();
                } else {
                    tmpBrand = localModel.getBrand().getBrand();
                }

                tmpModel = localModel.getModel();
            }
            logger.info("createAndConnectDriver() change localDriver model -> model: {} puid: {} driverType: {}", Build.MODEL, uid, driverType);
        }
        // Runs after the local step, so only USB printers still lacking a model are looked up. For
        // example, a USB uid with brand "X", an empty model and no lookup match ends with the
        // model from fromBrandForOther("X") and brand "X".
        if (DriverType.USB == driverType && StringUtils2.isEmpty(tmpModel)) {
            DriverModel lookupModel = DriverModelLookup.findModel(uid, tmpBrand);
            logger.info("createAndConnectDriver() change USBDriver model -> puid: {}", uid);
            if (lookupModel != null) {
                tmpModel = lookupModel.getModel();
                tmpBrand = lookupModel.getBrand().getBrand();
            } else {
                // This fallback replaces only the model and keeps the caller's brand.
                DriverModel otherModel = DriverModel.fromBrandForOther(tmpBrand);
                tmpModel = otherModel.getModel();
            }

        }

        // When connect is true, the resolved values go to connectDriver with its flag set to true;
        // otherwise the base class creates and connects the driver.
        if (connect) {
            connectDriver(uid, tmpBrand, tmpModel, printType, true, extraParam);
        } else {
            super.createAndConnectDriver(uid, tmpBrand, tmpModel, printType, extraParam);
        }
    }

    @Override
    public List<String> listUsbPrinters() {
        List<String> available = new ArrayList<>();
        // Adds one uid per attached USB device, in the order UsbUtils returns the devices.
        List<UsbDevice> usb = UsbUtils.getUsbDevices();
        for (UsbDevice device : usb) {
            available.add(UsbUtils.getUid(device));
        }
        return available;
    }

    @Override
    public List<String> listSerialPrinters() {
        return com.sankuai.erp.print.driver.serial.SerialPortUtils.getSerialPorts();
    }

    @Override
    public List<String> listBluetoothPrinters()
    {
        return Collections.emptyList();
    }

    @Override
    public List<String> listLocalPrinters() {
        List<String> list = new ArrayList<>();

        // Sunmi is listed only once it is bound, so the first call just starts binding and leaves
        // it out. The services below are listed as soon as they are supported and are bound as a
        // side effect.
        if (SunmiService.isSupported()) {
            if (SunmiService.isBound()) {
                list.add(DriverType.SUNMI.getPrefix());
            } else {
                SunmiService.bind();
            }
        }
        if (LandiService.isSupported()) {
            list.add(DriverType.LANDI.getPrefix());
            if (!LandiService.isBound()) {
                LandiService.bind();
            }
        }
        if (AcrService.isSupported()) {
            list.add(DriverType.ACR.getPrefix());
            if (!AcrService.isBound()) {
                AcrService.bind();
            }
        }
        if (S4Service.isSupported()) {
            list.add(DriverType.MTS4S.getPrefix());
            if (!S4Service.isBound()) {
                S4Service.bind();
            }
        }
        if(CentermService.isSupported()) {
            list.add(DriverType.CENTERM_PRINTER.getPrefix());
            if(!CentermService.isBound()) {
                CentermService.bind();
            }
        }

        // The hardware SDK adds its own prefix and is initialised during listing if that has not
        // happened yet.
        if (HardwareServiceHelper.isSdkSupported()) {
            list.add(HardwareServiceHelper.getDriverPrefix());
            if (!HardwareServiceHelper.isInitialized()) {
                HardwareServiceHelper.initSdk();
            }
        }

        // Prefixes come in a fixed order: Sunmi, Landi, ACR, S4, Centerm, then the hardware SDK.
        // The list is empty when no service is supported.
        return list;
    }

    @Override
    public List<String> listNetworkPrinters() {
        // Every call throws UnsupportedOperationException, so callers must not rely on network
        // discovery through this manager.
        throw new UnsupportedOperationException();
    }

    @Override
    public Logger2 getLogger() {
        return logger;
    }
}
