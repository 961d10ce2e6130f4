/*
 * Builds the Android printer Driver for a printer id, from either user-supplied DriverParams or
 * defaults for a brand and print type. createParamDriver and createBrandDriver each set up an
 * instruction set, a DriverConfig2 and a driver version. Both then switch on DriverType and hand
 * off to shared private builders for USB, serial, Bluetooth and on-device model printers, while
 * network types go to the inherited network builders. Serial and model choices also read
 * Build.MODEL, and the LANDI and CENTERM_PRINTER paths ask their service classes at creation time.
 * One shared instance is handed out through getInstance.
 */
package com.sankuai.erp.print.v2;

import android.os.Build;

import com.sankuai.erp.core.DefaultDriverFactory;
import com.sankuai.erp.core.Driver;
import com.sankuai.erp.core.Environment;
import com.sankuai.erp.core.driver.DriverConfig2;
import com.sankuai.erp.core.bean.ConnectionParameter;
import com.sankuai.erp.core.bean.DriverBrand;
import com.sankuai.erp.core.bean.DriverInstructionSet;
import com.sankuai.erp.core.bean.DriverParams;
import com.sankuai.erp.core.bean.DriverType;
import com.sankuai.erp.core.bean.ExtraParam;
import com.sankuai.erp.core.bean.FlowControlParameter;
import com.sankuai.erp.core.bean.FontWidthParameter;
import com.sankuai.erp.core.bean.PrintType;
import com.sankuai.erp.core.utils.AppModelUtils;
import com.sankuai.erp.print.driver.bluetooth.BluetoothDriver;
import com.sankuai.erp.print.driver.serial.SerialDriver;
import com.sankuai.erp.print.driver.serial.TelpoSerialDriver;
import com.sankuai.erp.print.utils.DriverConfigurator;
import com.sankuai.erp.print.utils.DriverModelResolver;
import com.sankuai.print.log.Logger2;
import com.sankuai.print.log.LoggerFactory2;

/**
 * Android驱动工厂
 */
public class AndroidDriverFactory extends DefaultDriverFactory {
    /**
     * Volatile is required for the double-checked locking below. Without it, another thread could
     * see a partly built instance.
     */
    private static volatile AndroidDriverFactory instance;

    private static final Logger2 logger = LoggerFactory2.getLogger("AndroidDriverFactory");

    /**
     * The outer null check skips the lock once the instance exists. The inner check stops a second
     * thread that passed the outer check while the first was building from creating another
     * instance.
     */
    static AndroidDriverFactory getInstance() {
        if (instance == null) {
            synchronized (AndroidDriverFactory.class) {
                if (instance == null) {
                    instance = new AndroidDriverFactory();
                }
            }
        }

        return instance;
    }


    /**
     * Protected so subclasses can extend the factory; other code gets the shared instance through
     * getInstance.
     */
    protected AndroidDriverFactory() {
    }

    /**
     * Parses every parameter for the given type, then picks a driver by type. NSD_DRIVER and
     * NETWORK share one path, and any other type goes to createModelDriver, which can return null.
     */
    @Override
    public Driver createParamDriver(String uid,
                    DriverParams driverParams,
                    DriverType type,
                    ExtraParam extraParam) {
        // Only the instruction set is parsed without the type. The four parsers below also take
        // the type, so the same params can give different flow control, connection and font width
        // settings per transport.
        DriverInstructionSet driverInstructionSet = DriverParameterParser.parseInstructionSet(driverParams);

        FlowControlParameter receiverFc = DriverParameterParser.parseReceiverFlowControl(type, driverParams);
        FlowControlParameter senderFc = DriverParameterParser.parseSenderFlowControl(type, driverParams);
        ConnectionParameter connectionParameter = DriverParameterParser.parseConnectionParameter(type, driverParams);
        FontWidthParameter fontWidthParameter = DriverParameterParser.parseFontWidthParameter(type, driverParams);
        // toString is called on each parsed part, so every parser must return a non-null value.
        logger.info("params -> {} type -> {} parameter -> {}{}{} driverInstructionSet -> {}", driverParams.toString(), type.getPrefix(), connectionParameter.toString(), receiverFc.toString(), senderFc.toString(), driverInstructionSet.getClass().getSimpleName());

        // This one DriverConfig2 goes to every branch of the switch below. The LANDI Bluetooth
        // fallback in createModelDriver is the only path that builds its own.
        DriverConfig2 driverParameter = new DriverConfig2(connectionParameter, receiverFc, senderFc, fontWidthParameter);
        // Mutates the caller's driverParams, so extraParam must be non-null.
        driverParams.setDriverVersion(extraParam.driverVersion);

        // type was already dereferenced by type.getPrefix() in the log call above, so a null type
        // fails there before reaching this switch.
        switch (type) {
            case USB:
                return createUsbDriver(uid, driverParams, type, driverInstructionSet, driverParameter);
            case SERIAL:
                return createSerialDriver(uid, driverParams, type, driverInstructionSet, driverParameter);
            case BLUETOOTH:
                return createBluetoothDriver(uid, driverParams, type, driverInstructionSet, driverParameter);
            case NSD_DRIVER:
            case NETWORK:
                return createNetworkDriver2(uid, driverParams, type, driverInstructionSet, driverParameter);
            case COMM_DRIVER:
                // COMM_DRIVER is built inline: no helper and no DriverConfigurator step, and it is
                // not reachable from createBrandDriver.
                return new com.sankuai.erp.core.driver.com.ComDriver(uid, driverParams, driverParameter, type, driverInstructionSet);
            default:
                return createModelDriver(uid, driverParams, type, driverInstructionSet, driverParameter);
        }
    }

    /**
     * Shared by both public factory methods, so a change here affects user-configured and
     * brand-default USB printers alike.
     */
    private Driver createUsbDriver(String uid,
                                   DriverParams driverParams,
                                   DriverType type,
                                   DriverInstructionSet driverInstructionSet,
                                   DriverConfig2 driverParameter) {
        // Model drivers skip DriverConfigurator; only plain USB drivers are configured here.
        if (AppModelUtils.isModelDriver(driverParams.getModel())) {
            return new UsbModelDriver(uid, driverParams, driverParameter, type,
                    driverInstructionSet);
        } else {
            // Runs before the driver is constructed, with the same uid, params and instruction set
            // objects that UsbDriver then receives.
            DriverConfigurator.configure(uid, driverParams, driverInstructionSet);
            return new UsbDriver(uid, driverParams, driverParameter, type, driverInstructionSet);
        }
    }

    private Driver createSerialDriver(String uid,
                                      DriverParams driverParams,
                                      DriverType type,
                                      DriverInstructionSet driverInstructionSet,
                                      DriverConfig2 driverParameter) {
        // A switch on a null String throws NullPointerException, so Build.MODEL must be set. Only
        // these three models get the Telpo serial driver.
        switch (Build.MODEL) {
            case "TPS650mt1":
            case "MTDP-618A":
            case "MTDP-619A":
                // Every other model, including any not listed here, falls to the plain
                // SerialDriver below.
                return new TelpoSerialDriver(uid, driverParams, driverParameter, type, driverInstructionSet);
            default:
                return new SerialDriver(uid, driverParams, driverParameter, type, driverInstructionSet);
        }
    }

    private Driver createBluetoothDriver(String uid,
                                         DriverParams driverParams,
                                         DriverType type,
                                         DriverInstructionSet driverInstructionSet,
                                         DriverConfig2 driverParameter) {
        // Adds no Bluetooth-specific logic; the driver gets the DriverConfig2 and instruction set
        // built by the caller.
        return new BluetoothDriver(uid, driverParams, driverParameter, type, driverInstructionSet);
    }

    private Driver createModelDriver(String uid,
                                     DriverParams driverParams,
                                     DriverType type,
                                     DriverInstructionSet driverInstructionSet,
                                     DriverConfig2 driverParameter) {
        // Overwrites any model the caller set with the one resolved from the device model.
        driverParams.setModel(DriverModelResolver.resolveModel(Build.MODEL));

        // The model is set on driverParams before this switch, so every driver built below sees
        // the resolved model. For example, type SUNMI sets the model from Build.MODEL, then
        // returns a SunmiDriver.
        switch (type) {
            case SUNMI:
                return new SunmiDriver(uid, driverParams, driverParameter, type, driverInstructionSet);
            case ACR:
                return new AcrDriver(uid, driverParams, driverParameter, type, driverInstructionSet);
            case MTS4S:
                return new S4Driver(uid, driverParams, driverParameter, type, driverInstructionSet);
            case MT_SERVICE_DRIVER:
                return new MtServiceDriver(uid, driverParams, driverParameter, type, driverInstructionSet);
            case LANDI:
                // Landi choice order: the SDK config flag first, then the print service if it
                // exists, else Bluetooth.
                if (Environment.getConfig().isEnableLandiSdkPrint()) {
                    // The flag is read from Environment.getConfig() on each call, so a config
                    // change affects only drivers created after it.
                    return new LandiSdkDriver(uid, driverParams, driverParameter, type, driverInstructionSet);
                } else {
                    // 选择打印服务还是蓝牙打印
                    if (LandiService.isServiceExist()) {
                        logger.info("LandiService is exist, create LandiDriver");
                        // The service check runs once per creation; the driver type chosen here
                        // does not change if the service appears or disappears later.
                        return new LandiServiceDriver(uid, driverParams, driverParameter, type,
                                driverInstructionSet);
                    } else {
                        logger.info("LandiService is not exist, create LandiBluetoothDriver");
                        // Reparses the parameters as BLUETOOTH, so this driver gets Bluetooth
                        // connection and flow control settings, not the ones built for LANDI.
                        FlowControlParameter receiverFc = DriverParameterParser.parseReceiverFlowControl(DriverType.BLUETOOTH,
                                driverParams);
                        FlowControlParameter senderFc = DriverParameterParser.parseSenderFlowControl(DriverType.BLUETOOTH, driverParams);
                        ConnectionParameter connectionParameter = DriverParameterParser
                                .parseConnectionParameter(DriverType.BLUETOOTH, driverParams);
                        FontWidthParameter fontWidthParameter = DriverParameterParser.parseFontWidthParameter(DriverType.BLUETOOTH, driverParams);
                        DriverConfig2 bluetoothParameter = new DriverConfig2(connectionParameter, receiverFc, senderFc, fontWidthParameter);
                        logger.info("type -> {} parameter -> {} jobBuilder -> {}", type.getPrefix(), bluetoothParameter.toString());
                        return new LandiBluetoothDriver(uid, driverParams, bluetoothParameter, type, driverInstructionSet);
                    }
                }
            case CENTERM_PRINTER:
                // isNewSdk picks between the two Centerm drivers. Both get the same params, config
                // and instruction set.
                if (CentermService.isNewSdk()) {
                    return new CentermNewDriver(uid, driverParams, driverParameter, type, driverInstructionSet);
                } else {
                    return new CentermDriver(uid, driverParams, driverParameter, type,
                            driverInstructionSet);
                }
            default:
                // Types with no local driver give null; callers must check for it.
                return null;
        }
    }

    /**
     * Takes parameters from defaults for brand, print type and type, not from parsed user values.
     * Serial, Bluetooth and model drivers get driverParams.getDriverType(), which may differ from
     * type.
     */
    @Override
    public Driver createBrandDriver(String uid, DriverBrand brand, PrintType printType, DriverType type, ExtraParam extraParam) {
        // Builds fresh params from the three inputs and sets the driver version on them, so
        // extraParam must be non-null here as in createParamDriver.
        DriverParams driverParams = DriverParamsFactory.createDriverParams(type, printType, brand);
        driverParams.setDriverVersion(extraParam.driverVersion);
        // The config is derived separately from the same type, printType and brand, not read back
        // from driverParams.
        DriverConfig2 driverParameter = DriverParamsFactory.createDriverConfig(type, printType, brand);
        // Built from the TSPL and ESC casts of these params, not from DriverParameterParser as in
        // createDriver.
        DriverInstructionSet driverInstructionSet =
                new DriverInstructionSet(driverParams.smartCastTsplInstructionSet(),
                        driverParams.smartCastEscInstructionSet());

        logger.info("createDriver -> 创建通用打印机 driverParams->{}   parameter -> {}", driverParams, driverParameter);
        switch (type) {
            case USB:
                // USB passes the type argument itself, unlike the serial, Bluetooth and default
                // branches below.
                return createUsbDriver(uid, driverParams, type, driverInstructionSet, driverParameter);
            case SERIAL:
                return createSerialDriver(uid, driverParams, driverParams.getDriverType(),
                        driverInstructionSet, driverParameter);
            case BLUETOOTH:
                return createBluetoothDriver(uid, driverParams, driverParams.getDriverType(), driverInstructionSet,
                        driverParameter);
            case NSD_DRIVER:
            case NETWORK:
                // Unlike createParamDriver, the network path here gets neither the type nor the
                // instruction set, and goes to createNetworkV2Driver rather than
                // createNetworkDriver2.
                return createNetworkV2Driver(uid, driverParams, driverParameter);
            default:
                // createModelDriver dispatches on driverParams.getDriverType(), not on type. If
                // that returns a type with no case there, this method returns null.
                return createModelDriver(uid, driverParams, driverParams.getDriverType(),
                        driverInstructionSet, driverParameter);
        }
    }
}
