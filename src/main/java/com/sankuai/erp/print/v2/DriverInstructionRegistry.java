/*
 * Declares per-driver print settings as annotated interface constants, one for each group of
 * driver types and brands. Every constant is null, so all it carries is in its annotations, and
 * the interface is marked @DriverRegistry and extends DriverInstructionSets. Thermal entries use
 * CommonEscInstrutionSet or Telpo619InstructionSet, with status query, paper cut and cash box
 * turned off. ESC_BUMP entries use EscInstructionSet with copies, density, DPI and margin values.
 * Where an annotation is written without arguments, its defaults apply.
 */
package com.sankuai.erp.print.v2;

import com.sankuai.erp.core.bean.DriverBrand;
import com.sankuai.erp.core.bean.DriverInstructionSet;
import com.sankuai.erp.core.bean.DriverType;
import com.sankuai.erp.core.bean.PrintType;
import com.sankuai.erp.core.parser.instruction.CommonEscInstrutionSet;
import com.sankuai.erp.core.parser.instruction.EscInstructionSet;
import com.sankuai.erp.core.parser.instruction.Telpo619InstructionSet;
import com.sankuai.erp.core.registry.v2.DriverInstructionSets;
import com.sankuai.erp.core.registry.v2.DriverRegistry;
import com.sankuai.erp.core.registry.v2.DriverSupport;
import com.sankuai.erp.core.registry.v2.FontConfig;
import com.sankuai.erp.core.registry.v2.PrinterConfig2;
import com.sankuai.erp.core.registry.v2.ReadConfig;
import com.sankuai.erp.core.registry.v2.RetryConfig;
import com.sankuai.erp.core.registry.v2.SupportedBrands;
import com.sankuai.erp.core.registry.v2.TimeoutConfig;

/**
 * driver instruction set configration
 */
@DriverRegistry
public interface DriverInstructionRegistry extends DriverInstructionSets {

    /**
     * Here 100 * 1024 evaluates to 102400 for both the retry interval and the maximum read wait,
     * alongside 1000 retries and a buffer size of 1000.
     */
    @RetryConfig(retryCount = 1000, retryIntervalMillis = 100 * 1024)
    @ReadConfig(bufferSize = 1000, maxWaitMillis = 100 * 1024)
    @PrinterConfig2(instructionSet = CommonEscInstrutionSet.class, statusQueryEnabled = false,
            cutPaperEnabled = false, cashBoxEnabled = false)
    @TimeoutConfig
    @FontConfig
    @DriverSupport(driverTypes = DriverType.MTS4S, printType = PrintType.ESC_THERMAL)
    @SupportedBrands(brands = DriverBrand.MTS4S)
    DriverInstructionSet MTS4S_DRIVER_SET = null;

    /**
     * Retries and buffer size are 0, as for LANDI_SET and CENTERM_SET, but the interval and wait
     * are 16384 against their 102400.
     */
    @RetryConfig(retryCount = 0, retryIntervalMillis = 16384)
    @ReadConfig(bufferSize = 0, maxWaitMillis = 16384)
    @PrinterConfig2(instructionSet = CommonEscInstrutionSet.class, statusQueryEnabled = false,
            cutPaperEnabled = false, cashBoxEnabled = false)
    @TimeoutConfig
    @FontConfig
    @DriverSupport(driverTypes = DriverType.SUNMI, printType = PrintType.ESC_THERMAL)
    @SupportedBrands(brands = DriverBrand.Sunmi)
    DriverInstructionSet SUNMI_SET = null;

    @RetryConfig(retryCount = 0, retryIntervalMillis = 100 * 1024)
    @ReadConfig(bufferSize = 0, maxWaitMillis = 100 * 1024)
    @PrinterConfig2(instructionSet = CommonEscInstrutionSet.class, statusQueryEnabled = false,
            cutPaperEnabled = false, cashBoxEnabled = false)
    @TimeoutConfig
    @FontConfig
    @DriverSupport(driverTypes = DriverType.LANDI, printType = PrintType.ESC_THERMAL)
    @SupportedBrands(brands = DriverBrand.LanDi)
    DriverInstructionSet LANDI_SET = null;

    /**
     * Has the same settings as LANDI_SET; only the driver type and brand differ.
     */
    @RetryConfig(retryCount = 0, retryIntervalMillis = 100 * 1024)
    @ReadConfig(bufferSize = 0, maxWaitMillis = 100 * 1024)
    @PrinterConfig2(instructionSet = CommonEscInstrutionSet.class, statusQueryEnabled = false,
            cutPaperEnabled = false, cashBoxEnabled = false)
    @TimeoutConfig
    @FontConfig
    @DriverSupport(driverTypes = DriverType.CENTERM_PRINTER, printType = PrintType.ESC_THERMAL)
    @SupportedBrands(brands = DriverBrand.Centerm)
    DriverInstructionSet CENTERM_SET = null;

    /**
     * The only entry that sets timeoutMillis, waitMillis and pixelWidth, and the only one with a
     * 12000 status timeout. Its read wait of 64 is a quarter of the network entries' 256. Its
     * brand list overlaps the network entries below, but it is tied to the COMM_DRIVER type alone.
     */
    @RetryConfig(timeoutMillis = 8000, retryCount = 0, retryIntervalMillis = 64)
    @ReadConfig(waitMillis = 8000, maxWaitMillis = 64)
    @PrinterConfig2(instructionSet = EscInstructionSet.class, debugEnabled = true, copies = 4, density = 9,
            horizontalDpi = 160, verticalDpi = 144, pixelWidth = 32, leftMargin = 200)
    @TimeoutConfig(pollInterval = 100, statusTimeout = 12000)
    @FontConfig
    @DriverSupport(driverTypes = {DriverType.COMM_DRIVER}, printType = PrintType.ESC_BUMP)
    @SupportedBrands(brands = {DriverBrand.GPrinter, DriverBrand.EPSON, DriverBrand.MTDP, DriverBrand.MT80,
            DriverBrand.MTPRT, DriverBrand.SPRT, DriverBrand.SNBC, DriverBrand.XPrinter, DriverBrand.RP,
            DriverBrand.OTHER})
    DriverInstructionSet COMM_DRIVER_SET = null;

    /**
     * Covers the five network-style driver types. EPSON and SNBC are left out of its brands and
     * have their own entries below with the same driver types. 8 * 1000 and 10 * 1000 give 8000
     * and 10000 for the status and print timeouts.
     */
    @RetryConfig(retryCount = 700)
    @ReadConfig(bufferSize = 1000, maxWaitMillis = 256)
    @PrinterConfig2(instructionSet = EscInstructionSet.class, debugEnabled = true, copies = 4, density = 9,
            horizontalDpi = 160, verticalDpi = 144, leftMargin = 200)
    @TimeoutConfig(statusTimeout = 8 * 1000, printTimeout = 10 * 1000)
    @FontConfig(lineSpacing = 18)
    @DriverSupport(driverTypes = {DriverType.NETWORK, DriverType.USB, DriverType.NSD_DRIVER, DriverType.BLUETOOTH,
            DriverType.WIN_DRIVER}, printType = PrintType.ESC_BUMP)
    @SupportedBrands(brands = {DriverBrand.GPrinter, DriverBrand.MTDP, DriverBrand.MT80, DriverBrand.MTPRT,
            DriverBrand.SPRT, DriverBrand.XPrinter, DriverBrand.RP, DriverBrand.OTHER})
    DriverInstructionSet NETWORK_GPRINTER_PLACEHOLDER_SET = null;

    /**
     * Matches the placeholder set except for compressionEnabled and scale 4.7f, and applies to
     * EPSON alone.
     */
    @RetryConfig(retryCount = 700)
    @ReadConfig(bufferSize = 1000, maxWaitMillis = 256)
    @PrinterConfig2(instructionSet = EscInstructionSet.class,
            debugEnabled = true, copies = 4, density = 9,
            horizontalDpi = 160, verticalDpi = 144, leftMargin = 200,
            compressionEnabled = true, scale = 4.7f)
    @TimeoutConfig(statusTimeout = 8 * 1000, printTimeout = 10 * 1000)
    @FontConfig(lineSpacing = 18)
    @DriverSupport(driverTypes = {DriverType.NETWORK, DriverType.USB, DriverType.NSD_DRIVER, DriverType.BLUETOOTH,
            DriverType.WIN_DRIVER}, printType = PrintType.ESC_BUMP)
    @SupportedBrands(brands = DriverBrand.EPSON)
    DriverInstructionSet EPSON_NETWORK_SET = null;

    /**
     * Matches NETWORK_GPRINTER_PLACEHOLDER_SET setting for setting; only the brand list differs.
     */
    @RetryConfig(retryCount = 700)
    @ReadConfig(bufferSize = 1000, maxWaitMillis = 256)
    @PrinterConfig2(instructionSet = EscInstructionSet.class, debugEnabled = true, copies = 4, density = 9,
            horizontalDpi = 160, verticalDpi = 144, leftMargin = 200)
    @TimeoutConfig(statusTimeout = 8 * 1000, printTimeout = 10 * 1000)
    @FontConfig(lineSpacing = 18)
    @DriverSupport(driverTypes = {DriverType.NETWORK, DriverType.USB, DriverType.NSD_DRIVER, DriverType.BLUETOOTH,
            DriverType.WIN_DRIVER}, printType = PrintType.ESC_BUMP)
    @SupportedBrands(brands = {DriverBrand.SNBC})
    DriverInstructionSet SNBC_NETWORK_SET = null;

    /**
     * Reads with a buffer size of 500 and a maximum wait of 512 over a serial driver, and leaves
     * retry settings at their defaults.
     */
    @RetryConfig
    @ReadConfig(bufferSize = 500, maxWaitMillis = 512)
    @PrinterConfig2(instructionSet = CommonEscInstrutionSet.class, statusQueryEnabled = false,
            cutPaperEnabled = false, cashBoxEnabled = false)
    @TimeoutConfig(pollInterval = 100)
    @FontConfig
    @DriverSupport(driverTypes = DriverType.SERIAL, printType = PrintType.ESC_THERMAL)
    @SupportedBrands(brands = DriverBrand.Telpo)
    DriverInstructionSet TELPO_SERIAL_SET = null;

    /**
     * Differs from TELPO_SERIAL_SET only in Telpo619InstructionSet and the brand.
     */
    @RetryConfig
    @ReadConfig(bufferSize = 500, maxWaitMillis = 512)
    @PrinterConfig2(instructionSet = Telpo619InstructionSet.class, statusQueryEnabled = false,
            cutPaperEnabled = false, cashBoxEnabled = false)
    @TimeoutConfig(pollInterval = 100)
    @FontConfig
    @DriverSupport(driverTypes = DriverType.SERIAL, printType = PrintType.ESC_THERMAL)
    @SupportedBrands(brands = DriverBrand.Telpo619)
    DriverInstructionSet TELPO619_SERIAL_SET = null;

    @RetryConfig
    @ReadConfig
    @PrinterConfig2(instructionSet = CommonEscInstrutionSet.class, statusQueryEnabled = false,
            cutPaperEnabled = false, cashBoxEnabled = false)
    @TimeoutConfig(pollInterval = 100)
    @FontConfig
    @DriverSupport(driverTypes = DriverType.SERIAL, printType = PrintType.ESC_THERMAL)
    @SupportedBrands(brands = DriverBrand.SaBao)
    DriverInstructionSet SABAO_SERIAL_SET = null;

    /**
     * Has the same annotations as SABAO_SERIAL_SET apart from the ACR driver type and brand.
     */
    @RetryConfig
    @ReadConfig
    @PrinterConfig2(instructionSet = CommonEscInstrutionSet.class, statusQueryEnabled = false,
            cutPaperEnabled = false, cashBoxEnabled = false)
    @TimeoutConfig(pollInterval = 100)
    @FontConfig
    @DriverSupport(driverTypes = DriverType.ACR, printType = PrintType.ESC_THERMAL)
    @SupportedBrands(brands = DriverBrand.ACR)
    DriverInstructionSet ACR_DRIVER_SET = null;

}
