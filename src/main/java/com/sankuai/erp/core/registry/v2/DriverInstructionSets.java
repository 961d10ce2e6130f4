/*
 * Declares the print-driver catalogue as a set of annotated constants: one field per combination
 * of connection type, print language and brand group. Each field is null, so its annotations carry
 * all of its data: retry, timeout, read-buffer, font and printer settings, the brands it covers
 * and the driver and print types it serves. Entries group into network, USB, serial (COMM_DRIVER)
 * and Bluetooth regions. Within each combination of driver type and print type, each of the ten
 * brands named here appears in exactly one entry. Serial has an ESC entry only and no TSPL entry.
 */
package com.sankuai.erp.core.registry.v2;

import com.sankuai.erp.core.bean.DriverBrand;
import com.sankuai.erp.core.bean.DriverInstructionSet;
import com.sankuai.erp.core.bean.DriverType;
import com.sankuai.erp.core.bean.PrintType;
import com.sankuai.erp.core.parser.instruction.CommonEscInstrutionSet;
import com.sankuai.erp.core.parser.instruction.GenericEscInstructionSet;
import com.sankuai.erp.core.parser.instruction.MtEscInstructionSet;
import com.sankuai.erp.core.parser.instruction.RpEscInstructionSet;
import com.sankuai.erp.core.parser.instruction.SnbcEscInstructionSet;
import com.sankuai.erp.core.parser.instruction.TsplInstructionSet;

@DriverRegistry
public interface DriverInstructionSets {
    // region 网络驱动
    // 网络ESC驱动 - EPSON / OTHER
    @RetryConfig
    @TimeoutConfig(port = 9100, openTimeout = 7000, writeTimeout = 5000, readTimeout = 5000, statusTimeout = 3000, printTimeout = 5000, pollInterval = 10)
    @SupportedBrands(brands = {DriverBrand.EPSON, DriverBrand.OTHER})
    @FontConfig
    @ReadConfig(waitMillis = 5000, bufferSize = 50, maxWaitMillis = 2000)
    @PrinterConfig2(
            instructionSet = GenericEscInstructionSet.class,
            cutPaperEnabled = true, statusCheckEnabled = true, retryEnabled = true,
            debugEnabled = false, copies = 1, density = 4,
            chunkSize = 32, horizontalDpi = 203, verticalDpi = 203,
            pixelWidth = 1984, invertEnabled = false, leftMargin = 0,
            compressionEnabled = false, scale = 1.0F, maxRetries = 5
    )
    @DriverSupport(driverTypes = {DriverType.NETWORK, DriverType.NSD_DRIVER}, printType = PrintType.ESC_THERMAL)
    DriverInstructionSet networkEscEpsonOther = null;

    // 网络TSPL驱动 - EPSON / OTHER
    @RetryConfig
    @TimeoutConfig(port = 9100, openTimeout = 7000, writeTimeout = 5000, readTimeout = 5000, statusTimeout = 3000, printTimeout = 5000, pollInterval = 10)
    @SupportedBrands(brands = {DriverBrand.EPSON, DriverBrand.OTHER})
    @FontConfig
    @ReadConfig(waitMillis = 5000, bufferSize = 50, maxWaitMillis = 2000)
    @PrinterConfig2(instructionSet = TsplInstructionSet.class)
    @DriverSupport(driverTypes = {DriverType.NETWORK, DriverType.NSD_DRIVER}, printType = PrintType.TSPL_THERMAL)
    DriverInstructionSet networkTsplEpsonOther = null;

    // 网络ESC驱动 - MTDP / MT80 / MTPRT
    @RetryConfig(retryIntervalMillis = 20000)
    @TimeoutConfig
    @SupportedBrands(brands = {DriverBrand.MTDP, DriverBrand.MT80, DriverBrand.MTPRT})
    @FontConfig
    @ReadConfig(waitMillis = 5000, bufferSize = 50, maxWaitMillis = 20000)
    @PrinterConfig2(
            instructionSet = MtEscInstructionSet.class,
            cutPaperEnabled = true, statusCheckEnabled = true, retryEnabled = true,
            debugEnabled = false, copies = 1, density = 4,
            chunkSize = 32, horizontalDpi = 203, verticalDpi = 203,
            pixelWidth = 1984, invertEnabled = false, leftMargin = 0,
            compressionEnabled = false, scale = 1.0F, maxRetries = 5
    )
    @DriverSupport(driverTypes = {DriverType.NETWORK, DriverType.NSD_DRIVER}, printType = PrintType.ESC_THERMAL)
    DriverInstructionSet networkEscMtdp = null;

    // 网络TSPL驱动 - MTDP / MT80 / MTPRT
    @RetryConfig(retryIntervalMillis = 20000)
    @TimeoutConfig
    @SupportedBrands(brands = {DriverBrand.MTDP, DriverBrand.MT80, DriverBrand.MTPRT})
    @FontConfig
    @ReadConfig(waitMillis = 5000, bufferSize = 50, maxWaitMillis = 20000)
    @PrinterConfig2(instructionSet = TsplInstructionSet.class)
    @DriverSupport(driverTypes = {DriverType.NETWORK, DriverType.NSD_DRIVER}, printType = PrintType.TSPL_THERMAL)
    DriverInstructionSet networkTsplMtdp = null;

    // 网络ESC驱动 - GPrinter
    @RetryConfig(retryIntervalMillis = 20000)
    @TimeoutConfig
    @SupportedBrands(brands = {DriverBrand.GPrinter})
    @FontConfig
    @ReadConfig(waitMillis = 5000, bufferSize = 50, maxWaitMillis = 20000)
    @PrinterConfig2(instructionSet = CommonEscInstrutionSet.class)
    @DriverSupport(driverTypes = {DriverType.NETWORK, DriverType.NSD_DRIVER}, printType = PrintType.ESC_THERMAL)
    DriverInstructionSet networkEscGprinter = null;

    // 网络TSPL驱动 - GPrinter
    @RetryConfig(retryIntervalMillis = 20000)
    @TimeoutConfig
    @SupportedBrands(brands = {DriverBrand.GPrinter})
    @FontConfig
    @ReadConfig(waitMillis = 5000, bufferSize = 50, maxWaitMillis = 20000)
    @PrinterConfig2(instructionSet = TsplInstructionSet.class)
    @DriverSupport(driverTypes = {DriverType.NETWORK, DriverType.NSD_DRIVER}, printType = PrintType.TSPL_THERMAL)
    DriverInstructionSet networkTsplGprinter = null;

    // 网络ESC驱动 - RP
    @RetryConfig(retryCount = 100, retryIntervalMillis = 5000)
    @TimeoutConfig(pollInterval = 500)
    @SupportedBrands(brands = {DriverBrand.RP})
    @FontConfig
    @ReadConfig(waitMillis = 5000, maxWaitMillis = 450)
    @PrinterConfig2(instructionSet = RpEscInstructionSet.class)
    @DriverSupport(driverTypes = {DriverType.NETWORK, DriverType.NSD_DRIVER}, printType = PrintType.ESC_THERMAL)
    DriverInstructionSet networkEscRp = null;

    // 网络TSPL驱动 - RP
    @RetryConfig(retryCount = 100, retryIntervalMillis = 5000)
    @TimeoutConfig(pollInterval = 500)
    @SupportedBrands(brands = {DriverBrand.RP})
    @FontConfig
    @ReadConfig(waitMillis = 5000, maxWaitMillis = 450)
    @PrinterConfig2(instructionSet = TsplInstructionSet.class)
    @DriverSupport(driverTypes = {DriverType.NETWORK, DriverType.NSD_DRIVER}, printType = PrintType.TSPL_THERMAL)
    DriverInstructionSet networkTsplRp = null;

    // 网络ESC驱动 - XPrinter
    @RetryConfig(retryIntervalMillis = 3000)
    @TimeoutConfig(pollInterval = 1000)
    @SupportedBrands(brands = {DriverBrand.XPrinter})
    @FontConfig
    @ReadConfig(waitMillis = 5000, maxWaitMillis = 3000)
    @PrinterConfig2(instructionSet = CommonEscInstrutionSet.class)
    @DriverSupport(driverTypes = {DriverType.NETWORK, DriverType.NSD_DRIVER}, printType = PrintType.ESC_THERMAL)
    DriverInstructionSet networkEscXprinter = null;

    // 网络TSPL驱动 - XPrinter
    @RetryConfig(retryIntervalMillis = 3000)
    @TimeoutConfig(pollInterval = 600)
    @SupportedBrands(brands = {DriverBrand.XPrinter})
    @FontConfig
    @ReadConfig(waitMillis = 5000, maxWaitMillis = 3000)
    @PrinterConfig2(instructionSet = TsplInstructionSet.class)
    @DriverSupport(driverTypes = {DriverType.NETWORK, DriverType.NSD_DRIVER}, printType = PrintType.TSPL_THERMAL)
    DriverInstructionSet networkTsplXprinter = null;

    // 网络ESC驱动 - SNBC
    @RetryConfig(retryIntervalMillis = 5000)
    @TimeoutConfig(pollInterval = 100)
    @SupportedBrands(brands = {DriverBrand.SNBC})
    @FontConfig
    @ReadConfig(waitMillis = 5000, maxWaitMillis = 5000)
    @PrinterConfig2(instructionSet = SnbcEscInstructionSet.class)
    @DriverSupport(driverTypes = {DriverType.NETWORK, DriverType.NSD_DRIVER}, printType = PrintType.ESC_THERMAL)
    DriverInstructionSet networkEscSnbc = null;

    // 网络TSPL驱动 - SNBC
    @RetryConfig(retryIntervalMillis = 5000)
    @TimeoutConfig(pollInterval = 100)
    @SupportedBrands(brands = {DriverBrand.SNBC})
    @FontConfig
    @ReadConfig(waitMillis = 5000, maxWaitMillis = 5000)
    @PrinterConfig2(instructionSet = TsplInstructionSet.class)
    @DriverSupport(driverTypes = {DriverType.NETWORK, DriverType.NSD_DRIVER}, printType = PrintType.TSPL_THERMAL)
    DriverInstructionSet networkTsplSnbc = null;

    // 网络ESC驱动 - SPRT
    @RetryConfig
    @TimeoutConfig(port = 9100, openTimeout = 7000, writeTimeout = 5000, readTimeout = 5000, statusTimeout = 3000, printTimeout = 5000, pollInterval = 10)
    @SupportedBrands(brands = {DriverBrand.SPRT})
    @FontConfig
    @ReadConfig(waitMillis = 5000, bufferSize = 50, maxWaitMillis = 2000)
    @PrinterConfig2(instructionSet = CommonEscInstrutionSet.class)
    @DriverSupport(driverTypes = {DriverType.NETWORK, DriverType.NSD_DRIVER}, printType = PrintType.ESC_THERMAL)
    DriverInstructionSet networkEscSprt = null;

    // 网络TSPL驱动 - SPRT
    @RetryConfig
    @TimeoutConfig(port = 9100, openTimeout = 7000, writeTimeout = 5000, readTimeout = 5000, statusTimeout = 3000, printTimeout = 5000, pollInterval = 10)
    @SupportedBrands(brands = {DriverBrand.SPRT})
    @FontConfig
    @ReadConfig(waitMillis = 5000, bufferSize = 50, maxWaitMillis = 2000)
    @PrinterConfig2(instructionSet = TsplInstructionSet.class)
    @DriverSupport(driverTypes = {DriverType.NETWORK, DriverType.NSD_DRIVER}, printType = PrintType.TSPL_THERMAL)
    DriverInstructionSet networkTsplSprt = null;
    // endregion

    // region USB驱动
    // USB驱动 ESC - MTPRT / MTDP / MT80
    @RetryConfig(retryIntervalMillis = 10000)
    @TimeoutConfig(openTimeout = 15000)
    @SupportedBrands(brands = {DriverBrand.MTPRT, DriverBrand.MTDP, DriverBrand.MT80})
    @FontConfig
    @ReadConfig(waitMillis = 5000, maxWaitMillis = 5000)
    @PrinterConfig2(
            instructionSet = MtEscInstructionSet.class,
            cutPaperEnabled = true, statusCheckEnabled = true, retryEnabled = true,
            debugEnabled = false, copies = 1, density = 4,
            chunkSize = 32, horizontalDpi = 203, verticalDpi = 203,
            pixelWidth = 1984, invertEnabled = false, leftMargin = 0,
            compressionEnabled = false, scale = 1.0F, maxRetries = 5
    )
    @DriverSupport(driverTypes = {DriverType.USB, DriverType.WIN_DRIVER}, printType = PrintType.ESC_THERMAL)
    DriverInstructionSet usbEscMtSeries = null;

    // USB驱动 ESC - GPrinter / SPRT / EPSON / XPrinter
    @RetryConfig(retryIntervalMillis = 10000)
    @TimeoutConfig(openTimeout = 15000)
    @SupportedBrands(brands = {DriverBrand.GPrinter, DriverBrand.SPRT, DriverBrand.EPSON, DriverBrand.XPrinter})
    @FontConfig
    @ReadConfig(waitMillis = 5000, maxWaitMillis = 5000)
    @PrinterConfig2(instructionSet = CommonEscInstrutionSet.class)
    @DriverSupport(driverTypes = {DriverType.USB, DriverType.WIN_DRIVER}, printType = PrintType.ESC_THERMAL)
    DriverInstructionSet usbEscGeneric = null;

    // USB驱动 ESC - SNBC
    @RetryConfig(retryIntervalMillis = 10000)
    @TimeoutConfig(openTimeout = 15000)
    @SupportedBrands(brands = {DriverBrand.SNBC})
    @FontConfig
    @ReadConfig(waitMillis = 5000, maxWaitMillis = 5000)
    @PrinterConfig2(
            instructionSet = SnbcEscInstructionSet.class,
            cutPaperEnabled = true, statusCheckEnabled = true, retryEnabled = true,
            debugEnabled = false, copies = 1, density = 4,
            chunkSize = 32, horizontalDpi = 203, verticalDpi = 203,
            pixelWidth = 1984, invertEnabled = false, leftMargin = 0,
            compressionEnabled = false, scale = 1.0F, maxRetries = 5
    )
    @DriverSupport(driverTypes = {DriverType.WIN_DRIVER, DriverType.USB}, printType = PrintType.ESC_THERMAL)
    DriverInstructionSet usbEscSnbc = null;

    // USB驱动 ESC - 其他品牌
    @RetryConfig(retryIntervalMillis = 10000)
    @TimeoutConfig(openTimeout = 15000)
    @SupportedBrands(brands = {DriverBrand.OTHER})
    @FontConfig
    @ReadConfig(waitMillis = 5000, maxWaitMillis = 5000)
    @PrinterConfig2(instructionSet = GenericEscInstructionSet.class)
    @DriverSupport(driverTypes = {DriverType.WIN_DRIVER, DriverType.USB}, printType = PrintType.ESC_THERMAL)
    DriverInstructionSet usbEscOther = null;

    // USB驱动 ESC - RP
    @RetryConfig(retryIntervalMillis = 10000)
    @TimeoutConfig(openTimeout = 15000)
    @SupportedBrands(brands = {DriverBrand.RP})
    @FontConfig
    @ReadConfig(waitMillis = 5000, maxWaitMillis = 5000)
    @PrinterConfig2(instructionSet = RpEscInstructionSet.class)
    @DriverSupport(driverTypes = {DriverType.WIN_DRIVER, DriverType.USB}, printType = PrintType.ESC_THERMAL)
    DriverInstructionSet usbEscRp = null;

    // USB驱动 全品牌 - TSPL指令集
    @RetryConfig(retryIntervalMillis = 10000)
    @TimeoutConfig(openTimeout = 15000)
    @SupportedBrands(brands = {DriverBrand.GPrinter, DriverBrand.SPRT, DriverBrand.XPrinter, DriverBrand.RP, DriverBrand.EPSON,
            DriverBrand.SNBC, DriverBrand.MTPRT, DriverBrand.MTDP, DriverBrand.MT80, DriverBrand.OTHER})
    @FontConfig
    @ReadConfig(waitMillis = 5000, maxWaitMillis = 5000)
    @PrinterConfig2(instructionSet = TsplInstructionSet.class)
    @DriverSupport(driverTypes = {DriverType.USB, DriverType.WIN_DRIVER}, printType = PrintType.TSPL_THERMAL)
    DriverInstructionSet usbTsplAll = null;
    // endregion

    // region 串口驱动
    // 串口驱动 ESC - 全品牌
    @RetryConfig(timeoutMillis = 8000, retryCount = 0, retryIntervalMillis = 64)
    @TimeoutConfig(pollInterval = 100)
    @SupportedBrands(brands = {DriverBrand.GPrinter, DriverBrand.EPSON, DriverBrand.MTDP, DriverBrand.MT80, DriverBrand.MTPRT,
            DriverBrand.SPRT, DriverBrand.SNBC, DriverBrand.XPrinter, DriverBrand.RP, DriverBrand.OTHER})
    @FontConfig
    @ReadConfig(waitMillis = 8000, bufferSize = 100, maxWaitMillis = 64)
    @PrinterConfig2(
            instructionSet = GenericEscInstructionSet.class, chunkSize = 32, pixelWidth = 32
    )
    @DriverSupport(driverTypes = {DriverType.COMM_DRIVER}, printType = PrintType.ESC_THERMAL)
    DriverInstructionSet commEscAll = null;
    // endregion

    // region 蓝牙驱动
    // 蓝牙驱动 ESC - 全品牌
    @RetryConfig(retryIntervalMillis = 5120)
    @TimeoutConfig(port = 9100, openTimeout = 7000, writeTimeout = 5000, readTimeout = 3000, statusTimeout = 3000, printTimeout = 5000, pollInterval = 10)
    @SupportedBrands(brands = {DriverBrand.GPrinter, DriverBrand.EPSON, DriverBrand.MTDP, DriverBrand.MT80, DriverBrand.MTPRT,
            DriverBrand.SPRT, DriverBrand.SNBC, DriverBrand.XPrinter, DriverBrand.RP, DriverBrand.OTHER})
    @FontConfig
    @ReadConfig(waitMillis = 5000, bufferSize = 10, maxWaitMillis = 5120)
    @PrinterConfig2(instructionSet = GenericEscInstructionSet.class)
    @DriverSupport(driverTypes = {DriverType.BLUETOOTH}, printType = PrintType.ESC_THERMAL)
    DriverInstructionSet bluetoothEscAll = null;

    // 蓝牙驱动 TSPL - 全品牌
    @RetryConfig(retryIntervalMillis = 5120)
    @TimeoutConfig(port = 9100, openTimeout = 7000, writeTimeout = 5000, readTimeout = 3000, statusTimeout = 3000, printTimeout = 5000, pollInterval = 10)
    @SupportedBrands(brands = {DriverBrand.GPrinter, DriverBrand.EPSON, DriverBrand.MTDP, DriverBrand.MT80, DriverBrand.MTPRT,
            DriverBrand.SPRT, DriverBrand.SNBC, DriverBrand.XPrinter, DriverBrand.RP, DriverBrand.OTHER})
    @FontConfig
    @ReadConfig(waitMillis = 5000, bufferSize = 10, maxWaitMillis = 5120)
    @PrinterConfig2(instructionSet = TsplInstructionSet.class)
    @DriverSupport(driverTypes = {DriverType.BLUETOOTH}, printType = PrintType.TSPL_THERMAL)
    DriverInstructionSet bluetoothTsplAll = null;
    // endregion
}
