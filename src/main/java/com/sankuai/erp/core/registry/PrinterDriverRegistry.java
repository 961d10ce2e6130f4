/*
 * Describes printer driver configurations as annotation metadata on constant fields: each field of
 * this interface is implicitly public static final and always null, so its settings exist only in
 * its annotations. Each field pairs a list of DriverModel constants with a transport in
 * DriverTypeBinding (USB, NETWORK or COMM_DRIVER) and with timing, retry and buffer values.
 * DriverTypeBinding and the RegistryMarker on the interface are retained at runtime, so the
 * entries can be found by reflection. Any element an annotation leaves out takes that annotation's
 * declared default. A model may be listed under several fields, typically one per transport, and a
 * few appear in two USB fields.
 */
package com.sankuai.erp.core.registry;

import com.sankuai.erp.core.bean.DriverModel;
import com.sankuai.erp.core.bean.DriverType;
import com.sankuai.erp.core.driver.DriverConfig2;

/**
 * 打印机驱动注册表
 * 数据以field摆放，注解内容为静态
 */
@RegistryMarker
public interface PrinterDriverRegistry {


    /**
     * The only USB entry with bufferSize 1000; maxRetries is omitted, so its default applies.
     * XP_237B_L is also listed in legacyUsbDriver under the same USB binding.
     */
    @PrinterTimeouts(
            intervalMillis = 1000)
    @PrintTimingConfig(
            writeTimeoutMillis = 5000, bufferSize = 1000)
    @SupportedModels(
            models = {
                    DriverModel.XP_233B, DriverModel.XP_237B_L, DriverModel.MTPRT_237BL,
                    DriverModel.XP_350B, DriverModel.XP_360B
            })
    @ResponseTimeouts(
            pollIntervalMillis = 1000, idleMillis = 1000)
    @DriverTypeBinding(type = DriverType.USB)
    DriverConfig2 xpMiniUsbDriver = null;



    /**
     * One of five fields carrying FontMetrics, all with the same 12/10/18 values. A
     * pollIntervalMillis of 0 with intervalMillis and idleMillis both 64 is repeated exactly by
     * gpCutterUsbDriver.
     */
    @PrinterTimeouts(
            maxRetries = 0, intervalMillis = 64)
    @PrintTimingConfig(
            writeTimeoutMillis = 5000)
    @SupportedModels(
            models = {
                    DriverModel.KS_7645III
            })
    @FontMetrics(
            fontHeight = 12, fontWidth = 10, lineSpacing = 18)
    @ResponseTimeouts(
            pollIntervalMillis = 0, idleMillis = 64)
    @DriverTypeBinding(type = DriverType.USB)
    DriverConfig2 ksThermalUsbDriver = null;

    /**
     * Timings are identical to ksThermalUsbDriver; this entry differs only in lacking FontMetrics.
     * GP_58130IVC also has a NETWORK entry, gp58130NetworkDriver, whose interval and idle are
     * 20000 instead of 64.
     */
    @PrinterTimeouts(
            maxRetries = 0, intervalMillis = 64)
    @PrintTimingConfig(
            writeTimeoutMillis = 5000)
    @SupportedModels(
            models = {
                    DriverModel.GP_58130IVC
            })
    @ResponseTimeouts(
            pollIntervalMillis = 0, idleMillis = 64)
    @DriverTypeBinding(type = DriverType.USB)
    DriverConfig2 gpCutterUsbDriver = null;

    /**
     * Sets maxRetries 400 but no intervalMillis. XP_58IIHT and MTPRT_58IIHT are also in
     * legacyUsbDriver, and XP_58IIIK and XP_58IIH in xpNetworkDriver, so editing this entry leaves
     * those other entries' values unchanged.
     */
    @PrinterTimeouts(
            maxRetries = 400)
    @PrintTimingConfig(
            writeTimeoutMillis = 5000, bufferSize = 100)
    @SupportedModels(
            models = {
                    DriverModel.XP_58IIH, DriverModel.XP_58IIHT, DriverModel.MTPRT_58IIHT,
                    DriverModel.XP_58IIIK, DriverModel.XP_58IIIA
            })
    @ResponseTimeouts(
            idleMillis = 1000)
    @DriverTypeBinding(type = DriverType.USB)
    DriverConfig2 xp58UsbDriver = null;

    /**
     * 16 * 1024 evaluates to 16384 ms, not 16000; zqAb88UsbDriver writes 16 * 1000 = 16000
     * instead. No writeTimeoutMillis is set, so the default applies. XP_Q200 is also served by
     * xpNetworkDriver.
     */
    @PrinterTimeouts(
            intervalMillis = 16 * 1024)
    @PrintTimingConfig(
            bufferSize = 100)
    @SupportedModels(
            models = {
                    DriverModel.XP_Q200
            })
    @ResponseTimeouts(
            idleMillis = 5000)
    @DriverTypeBinding(type = DriverType.USB)
    DriverConfig2 xpQ200UsbDriver = null;

    /**
     * writeTimeoutMillis 10000 is shared only with rp58aUUsbDriver among the USB entries, while
     * dl800SeriesUsbDriver goes to 15000. Here 500 retries run over a 5000 ms interval, but
     * idleMillis is only 1000.
     */
    @PrinterTimeouts(
            maxRetries = 500, intervalMillis = 5000)
    @PrintTimingConfig(
            writeTimeoutMillis = 10000, bufferSize = 100)
    @SupportedModels(
            models = {
                    DriverModel.HS_58901
            })
    @ResponseTimeouts(
            idleMillis = 1000)
    @DriverTypeBinding(type = DriverType.USB)
    DriverConfig2 hs58UsbDriver = null;

    /**
     * A 5000 ms interval against idleMillis 1000 matches rp58aUsbDriver, except that entry also
     * sets pollIntervalMillis 200. ZJ_5890K is listed again in legacyUsbDriver under the same USB
     * binding.
     */
    @PrinterTimeouts(
            intervalMillis = 5000)
    @PrintTimingConfig(
            writeTimeoutMillis = 5000, bufferSize = 100)
    @SupportedModels(
            models = {
                    DriverModel.ZJ_5890K
            })
    @ResponseTimeouts(
            idleMillis = 1000)
    @DriverTypeBinding(type = DriverType.USB)
    DriverConfig2 zj5890UsbDriver = null;

    /**
     * Uses 16 * 1000 = 16000 ms for both intervalMillis and idleMillis, unlike the 16 * 1024 =
     * 16384 used by other entries. The same two models appear in zqNetworkDriver with 5000 ms
     * values.
     */
    @PrinterTimeouts(
            intervalMillis = 16 * 1000)
    @PrintTimingConfig(
            writeTimeoutMillis = 5000, bufferSize = 100)
    @SupportedModels(
            models = {
                    DriverModel.ZQ_AB_88H, DriverModel.ZQ_OTHER
            })
    @ResponseTimeouts(
            idleMillis = 16 * 1000)
    @DriverTypeBinding(type = DriverType.USB)
    DriverConfig2 zqAb88UsbDriver = null;

    /**
     * Matches xpQ200UsbDriver in its 16384 ms interval, bufferSize 100 and idleMillis 5000, and
     * additionally sets writeTimeoutMillis 5000.
     */
    @PrinterTimeouts(
            intervalMillis = 16 * 1024)
    @PrintTimingConfig(
            writeTimeoutMillis = 5000, bufferSize = 100)
    @SupportedModels(
            models = {
                    DriverModel.RP58B
            })
    @ResponseTimeouts(
            idleMillis = 5000)
    @DriverTypeBinding(type = DriverType.USB)
    DriverConfig2 rp58bUsbDriver = null;

    /**
     * pollIntervalMillis 200 appears on three USB entries; this one pairs it with idleMillis 1000.
     * RP58A is also served by rpNetworkDriver under the NETWORK binding.
     */
    @PrinterTimeouts(
            intervalMillis = 5000)
    @PrintTimingConfig(
            writeTimeoutMillis = 5000, bufferSize = 100)
    @SupportedModels(
            models = {
                    DriverModel.RP58A
            })
    @ResponseTimeouts(
            pollIntervalMillis = 200, idleMillis = 1000)
    @DriverTypeBinding(type = DriverType.USB)
    DriverConfig2 rp58aUsbDriver = null;


    /**
     * Shares pollIntervalMillis 200 with rp58aUsbDriver but stretches both idleMillis and
     * writeTimeoutMillis to 10000; the interval is 16 * 1024 = 16384 ms. RP58A_U is a separate
     * constant from RP58A.
     */
    @PrinterTimeouts(
            intervalMillis = 16 * 1024)
    @PrintTimingConfig(
            writeTimeoutMillis = 10000, bufferSize = 100)
    @SupportedModels(
            models = {
                    DriverModel.RP58A_U
            })
    @ResponseTimeouts(
            pollIntervalMillis = 200, idleMillis = 10000)
    @DriverTypeBinding(type = DriverType.USB)
    DriverConfig2 rp58aUUsbDriver = null;

    /**
     * An intervalMillis of 18000 is written as a plain literal. T802E is listed here, again under
     * USB in legacyUsbDriver, and under NETWORK in t802eNetworkDriver.
     */
    @PrinterTimeouts(
            intervalMillis = 18000)
    @PrintTimingConfig(
            writeTimeoutMillis = 5000, bufferSize = 100)
    @SupportedModels(
            models = {
                    DriverModel.T802E
            })
    @ResponseTimeouts(
            idleMillis = 5000)
    @DriverTypeBinding(type = DriverType.USB)
    DriverConfig2 t802eUsbDriver = null;

    /**
     * Has the same values as rp58bUsbDriver (16384 ms interval, write 5000, buffer 100, idle 5000)
     * plus maxRetries 20. HS_80230C also has the NETWORK entry hs80230NetworkDriver.
     */
    @PrinterTimeouts(
            maxRetries = 20, intervalMillis = 16 * 1024)
    @PrintTimingConfig(
            writeTimeoutMillis = 5000, bufferSize = 100)
    @SupportedModels(
            models = {
                    DriverModel.HS_80230C
            })
    @ResponseTimeouts(
            idleMillis = 5000)
    @DriverTypeBinding(type = DriverType.USB)
    DriverConfig2 hs80UsbDriver = null;


    /**
     * Sets connectTimeoutMillis rather than writeTimeoutMillis, plus a ResponseTimeouts
     * timeoutMillis of 100; intervalMillis and idleMillis are both 3000.
     */
    @PrinterTimeouts(
            intervalMillis = 3000)
    @PrintTimingConfig(
            connectTimeoutMillis = 3000, bufferSize = 100)
    @SupportedModels(
            models = {
                    DriverModel.SP_POS587U
            })
    @ResponseTimeouts(
            timeoutMillis = 100, idleMillis = 3000)
    @DriverTypeBinding(type = DriverType.USB)
    DriverConfig2 sp587UUsbDriver = null;

    /**
     * Lists twelve vendor *_OTHER constants plus OTHER. OTHER is also bound to NETWORK in
     * pos88veNetworkDriver and to COMM_DRIVER in epsonCommDriver; GP_OTHER, RP_OTHER, XP_OTHER,
     * ZJ_OTHER, HB_OTHER and SPRT_OTHER each have NETWORK entries too.
     */
    @PrinterTimeouts(
            intervalMillis = 1000)
    @PrintTimingConfig(
            writeTimeoutMillis = 5000, bufferSize = 100)
    @SupportedModels(
            models = {
                    DriverModel.AB_OTHER, DriverModel.GP_OTHER, DriverModel.RP_OTHER,
                    DriverModel.XSD_OTHER, DriverModel.XP_OTHER, DriverModel.HS_OTHER,
                    DriverModel.HB_OTHER, DriverModel.HY_OTHER, DriverModel.SPRT_OTHER,
                    DriverModel.ZJ_OTHER, DriverModel.AK_OTHER, DriverModel.MTDP_OTHER,
                    DriverModel.OTHER
            })
    @ResponseTimeouts(
            timeoutMillis = 100, idleMillis = 1000)
    @DriverTypeBinding(type = DriverType.USB)
    DriverConfig2 otherUsbDriver = null;


    /**
     * Follows the pattern of sp587UUsbDriver and lnupUsbDriver: connectTimeoutMillis 3000, buffer
     * 100, response timeoutMillis 100, with interval equal to idle, here 1000. MTDP_58MBIII is
     * also in networkDriverAll.
     */
    @PrinterTimeouts(
            intervalMillis = 1000)
    @PrintTimingConfig(
            connectTimeoutMillis = 3000, bufferSize = 100)
    @SupportedModels(
            models = {
                    DriverModel.GP_58MBIII, DriverModel.MTDP_58MBIII, DriverModel.GP_A2
            })
    @ResponseTimeouts(
            timeoutMillis = 100, idleMillis = 1000)
    @DriverTypeBinding(type = DriverType.USB)
    DriverConfig2 gp58mbiiiUsbDriver = null;

    /**
     * The only USB entry that sets timeoutMillis in PrinterTimeouts; its 100 matches the
     * ResponseTimeouts value. GP_3120TU, GP_2120TF and MTDP_2120TF are also in networkDriverAll.
     */
    @PrinterTimeouts(
            timeoutMillis = 100, intervalMillis = 5000)
    @PrintTimingConfig(
            connectTimeoutMillis = 3000, bufferSize = 100)
    @SupportedModels(
            models = {
                    DriverModel.GP_3120TU, DriverModel.GP_3120TL, DriverModel.GP_2120TF, DriverModel.MTDP_2120TF
            })
    @ResponseTimeouts(
            timeoutMillis = 100, idleMillis = 5000)
    @DriverTypeBinding(type = DriverType.USB)
    DriverConfig2 gp3120UsbDriver = null;


    /**
     * Interval and idleMillis are both 2000, using the connectTimeoutMillis 3000 and response
     * timeoutMillis 100 pattern of the entries above.
     */
    @PrinterTimeouts(
            intervalMillis = 2000)
    @PrintTimingConfig(
            connectTimeoutMillis = 3000, bufferSize = 100)
    @SupportedModels(
            models = {
                    DriverModel.LNUP_5800, DriverModel.LNUP_5801
            })
    @ResponseTimeouts(
            timeoutMillis = 100, idleMillis = 2000)
    @DriverTypeBinding(type = DriverType.USB)
    DriverConfig2 lnupUsbDriver = null;

    /**
     * Has the longest intervalMillis and idleMillis of any field, 50000 each, with maxRetries 1.
     */
    @PrinterTimeouts(
            maxRetries = 1, intervalMillis = 50000)
    @PrintTimingConfig(
            writeTimeoutMillis = 5000, bufferSize = 100)
    @SupportedModels(
            models = {
                    DriverModel.PPTII_A
            })
    @ResponseTimeouts(
            timeoutMillis = 100, idleMillis = 50000)
    @DriverTypeBinding(type = DriverType.USB)
    DriverConfig2 pptiiUsbDriver = null;

    /**
     * The only field with bufferSize 50; it allows 30 retries over a 5000 ms interval. RP80_UP is
     * also in rpNetworkDriver, which uses a 450 ms interval.
     */
    @PrinterTimeouts(
            maxRetries = 30, intervalMillis = 5000)
    @PrintTimingConfig(
            writeTimeoutMillis = 5000, bufferSize = 50)
    @SupportedModels(
            models = {
                    DriverModel.RP80_UP
            })
    @ResponseTimeouts(
            pollIntervalMillis = 200, idleMillis = 5000)
    @DriverTypeBinding(type = DriverType.USB)
    DriverConfig2 rp80UpUsbDriver = null;

    /**
     * FK_POS80 and FK_OTHER also appear in fkNetworkDriver with 200 retries over 3500 ms;
     * FK_POS5821_U is listed only here.
     */
    @PrinterTimeouts(
            maxRetries = 20, intervalMillis = 5000)
    @PrintTimingConfig(
            writeTimeoutMillis = 5000, bufferSize = 100)
    @SupportedModels(
            models = {
                    DriverModel.FK_POS80, DriverModel.FK_POS5821_U, DriverModel.FK_OTHER
            })
    @ResponseTimeouts(
            idleMillis = 5000)
    @DriverTypeBinding(type = DriverType.USB)
    DriverConfig2 fkPosUsbDriver = null;

    /**
     * Sets no writeTimeoutMillis, so the default applies. EPSON_OTHER appears only in this field.
     */
    @PrinterTimeouts(
            maxRetries = 50, intervalMillis = 5000)
    @PrintTimingConfig(
            bufferSize = 100)
    @SupportedModels(
            models = {
                    DriverModel.EPSON_OTHER
            })
    @ResponseTimeouts(
            idleMillis = 5000)
    @DriverTypeBinding(type = DriverType.USB)
    DriverConfig2 epsonOtherUsbDriver = null;


    /**
     * maxRetries 0 and intervalMillis 64 match epsonCommDriver for the same model, but idleMillis
     * here is 5000 rather than 64.
     */
    @PrinterTimeouts(
            maxRetries = 0, intervalMillis = 64)
    @PrintTimingConfig(
            bufferSize = 100)
    @SupportedModels(
            models = {
                    DriverModel.EPSON_TM_T82
            })
    @ResponseTimeouts(
            idleMillis = 5000)
    @DriverTypeBinding(type = DriverType.USB)
    DriverConfig2 epsonTmT82UsbDriver = null;


    /**
     * Carries no PrintTimingConfig at all; professionOtherUsbDriver, t802eNetworkDriver and
     * btpM300UsbDriver likewise lack it, so all four get whatever the reader uses for a missing
     * annotation.
     */
    @PrinterTimeouts(
            maxRetries = 50, intervalMillis = 5000)
    @SupportedModels(
            models = {
                    DriverModel.AK_R80A
            })
    @ResponseTimeouts(
            idleMillis = 5000)
    @DriverTypeBinding(type = DriverType.USB)
    DriverConfig2 akR80aUsbDriver = null;

    /**
     * The closing parentheses on their own lines are formatting only. The interval is 16 * 1024 =
     * 16384 ms, writeTimeoutMillis 7000 appears in no other field, and no bufferSize is set.
     */
    @PrinterTimeouts(
            intervalMillis = 16 * 1024
    )
    @PrintTimingConfig(
            writeTimeoutMillis = 7000
    )
    @SupportedModels(
            models = {
                    DriverModel.AK_R58AU
            }
    )
    @ResponseTimeouts(
            idleMillis = 3000
    )
    @DriverTypeBinding(
            type = DriverType.USB
    )
    DriverConfig2 akR58auUsbDriver = null;

    /**
     * S-L407的USB驱动
     */
    @PrinterTimeouts(
            maxRetries = 0, intervalMillis = 128)
    @PrintTimingConfig(
            writeTimeoutMillis = 5000)
    @SupportedModels(
            models = {
                    DriverModel.S_L407, DriverModel.GP_L407
            })
    @ResponseTimeouts(
            pollIntervalMillis = 1, idleMillis = 128)
    @DriverTypeBinding(type = DriverType.USB)
    DriverConfig2 slGp407UsbDriver = null;


    /**
     * 多种型号共用的Network Driver
     */
    @PrinterTimeouts(
            intervalMillis = 20000)
    @PrintTimingConfig(
            writeTimeoutMillis = 6000)
    @SupportedModels(
            models = {
                    DriverModel.S_L407, DriverModel.GP_L407, DriverModel.GP_3120TU, DriverModel.S_L253, DriverModel.MTDP_253,
                    DriverModel.GP_2120TF, DriverModel.GP_L801601, DriverModel.GP_9025T,
                    DriverModel.GP_UBL, DriverModel.GP_3150TN, DriverModel.GP_3150TIN, DriverModel.GP_5890XIII,
                    DriverModel.GP_5890XIV, DriverModel.GP_C80180I, DriverModel.LNNP_5801, DriverModel.LNKP_5802,
                    DriverModel.MTDP_58MBIII,
                    DriverModel.MTDP_58ZH, DriverModel.MTDP_58SHU, DriverModel.MTDP_58SHB, DriverModel.MTDP_9025, DriverModel.MTDP_2120TF,
                    DriverModel.GP_OTHER,})
    @ResponseTimeouts(
            pollIntervalMillis = 50, idleMillis = 20000)
    @DriverTypeBinding(type = DriverType.NETWORK)
    DriverConfig2 networkDriverAll = null;

    /**
     * writeTimeoutMillis 15000 is the largest write timeout in the interface. The 2000 ms interval
     * is shorter than idleMillis 5000. All eight DL models appear only here.
     */
    @PrinterTimeouts(
            intervalMillis = 2000)
    @PrintTimingConfig(
            writeTimeoutMillis = 15000)
    @SupportedModels(
            models = {
                    DriverModel.DL801P, DriverModel.DL851PW, DriverModel.DL851YW, DriverModel.DL851P_NEW,
                    DriverModel.DL851PW_NEW, DriverModel.DL801P_NEW, DriverModel.DL886A, DriverModel.DL886B
            })
    @ResponseTimeouts(
            idleMillis = 5000)
    @DriverTypeBinding(type = DriverType.USB)
    DriverConfig2 dl800SeriesUsbDriver = null;



    /**
     * models is given as a single DriverModel without braces, which Java accepts as a one-element
     * array. Interval and idle are both 512, the same as professionNetworkDriver.
     */
    @PrinterTimeouts(
            maxRetries = 50, intervalMillis = 512)
    @SupportedModels(
            models = DriverModel.PROFESSION_OTHER)
    @ResponseTimeouts(
            pollIntervalMillis = 50, idleMillis = 512)
    @DriverTypeBinding(type = DriverType.USB)
    DriverConfig2 professionOtherUsbDriver = null;

    /**
     * Uses the same single-element shorthand for models. timeoutMillis, writeTimeoutMillis and
     * readTimeoutMillis are all 6000, and interval, poll and idle match networkDriverAll at 20000,
     * 50 and 20000.
     */
    @PrinterTimeouts(
            timeoutMillis = 6000, maxRetries = 50, intervalMillis = 20000)
    @PrintTimingConfig(
            writeTimeoutMillis = 6000, readTimeoutMillis = 6000)
    @SupportedModels(
            models = DriverModel.GP_58130IVC)
    @ResponseTimeouts(
            pollIntervalMillis = 50, idleMillis = 20000)
    @DriverTypeBinding(type = DriverType.NETWORK)
    DriverConfig2 gp58130NetworkDriver = null;


    /**
     * RP系列打印机Network Driver
     */
    @PrinterTimeouts(
            maxRetries = 20, intervalMillis = 450)
    @PrintTimingConfig(
            connectTimeoutMillis = 3000)
    @SupportedModels(
            models = {
                    DriverModel.RP588, DriverModel.RP80VI, DriverModel.RP80_UP, DriverModel.RP58A, DriverModel.RP_OTHER,
            })
    @ResponseTimeouts(
            idleMillis = 450)
    @DriverTypeBinding(type = DriverType.NETWORK)
    DriverConfig2 rpNetworkDriver = null;

    /**
     * Its timings equal those of rpNetworkDriver (20 retries, 450 ms interval and idle, connect
     * 3000); only the models differ. The trailing comma in models is legal Java.
     */
    @PrinterTimeouts(
            maxRetries = 20, intervalMillis = 450)
    @PrintTimingConfig(
            connectTimeoutMillis = 3000)
    @SupportedModels(
            models = {
                    DriverModel.MTDP_58PL, DriverModel.RP_58PL,
            })
    @ResponseTimeouts(
            idleMillis = 450)
    @DriverTypeBinding(type = DriverType.NETWORK)
    DriverConfig2 mtdp58plNetworkDriver = null;

    /**
     * RP325系列打印机Network Driver
     */
    @PrinterTimeouts(
            maxRetries = 100, intervalMillis = 5000)
    @PrintTimingConfig(
            writeTimeoutMillis = 5000, connectTimeoutMillis = 3000, bufferSize = 500)
    @SupportedModels(
            models = {
                    DriverModel.RP325, DriverModel.RP325_L
            })
    @ResponseTimeouts(
            idleMillis = 450)
    @DriverTypeBinding(type = DriverType.NETWORK)
    DriverConfig2 rp325NetworkDriver = null;


    /**
     * POS88VE打印机Network Driver
     */
    @PrintTimingConfig(
            connectTimeoutMillis = 5000, bufferSize = 10)
    @SupportedModels(
            models = {
                    DriverModel.POS88VE, DriverModel.SP_POS587, DriverModel.MTDP_POS88VE, DriverModel.SPRT_OTHER,
                    DriverModel.OTHER
            })
    @ResponseTimeouts(
            pollIntervalMillis = 50)
    @DriverTypeBinding(type = DriverType.NETWORK)
    DriverConfig2 pos88veNetworkDriver = null;

    /**
     * XP系列打印机Network Driver
     */
    @PrinterTimeouts(
            intervalMillis = 3000)
    @PrintTimingConfig(
            bufferSize = 1000)
    @SupportedModels(
            models = {
                    DriverModel.XP_58K, DriverModel.XP_58IIE, DriverModel.XP_58IIIK, DriverModel.XP_T58K,
                    DriverModel.XP_Q200II, DriverModel.XP_58IIH,
                    DriverModel.XP_Q200, DriverModel.MTDP_XP_A1_58, DriverModel.XP_A1_58, DriverModel.XP_C230,
                    DriverModel.XP_OTHER
            })
    @ResponseTimeouts(
            idleMillis = 3000)
    @DriverTypeBinding(type = DriverType.NETWORK)
    DriverConfig2 xpNetworkDriver = null;


    /**
     * idleMillis 800 with a 10 ms poll sits against a 5000 ms interval and 100 retries. bufferSize
     * 10 is shared with pos88veNetworkDriver and xpC2008NetworkDriver.
     */
    @PrinterTimeouts(
            maxRetries = 100, intervalMillis = 5000)
    @PrintTimingConfig(
            bufferSize = 10)
    @SupportedModels(
            models = {
                    DriverModel.XP_N160II
            })
    @ResponseTimeouts(
            pollIntervalMillis = 10, idleMillis = 800)
    @DriverTypeBinding(type = DriverType.NETWORK)
    DriverConfig2 xpN160iiNetworkDriver = null;

    /**
     * Interval and idleMillis are both 20000, with a 10 ms poll. XP_C2008 also appears under USB
     * in legacyUsbDriver.
     */
    @PrinterTimeouts(
            intervalMillis = 20000)
    @PrintTimingConfig(
            bufferSize = 10)
    @SupportedModels(
            models = {
                    DriverModel.XP_C2008,
            })
    @ResponseTimeouts(
            pollIntervalMillis = 10, idleMillis = 20000)
    @DriverTypeBinding(type = DriverType.NETWORK)
    DriverConfig2 xpC2008NetworkDriver = null;

    /**
     * MTPRT80系列打印机Network Driver
     */
    @PrinterTimeouts(
            intervalMillis = 3000)
    @PrintTimingConfig(
            connectTimeoutMillis = 1000, bufferSize = 600)
    @SupportedModels(
            models = {
                    DriverModel.MTPRT_80A, DriverModel.MTPRT_80B, DriverModel.MTPRT_80E
            })
    @ResponseTimeouts(
            idleMillis = 3000)
    @DriverTypeBinding(type = DriverType.NETWORK)
    DriverConfig2 mtprt80NetworkDriver = null;


    /**
     * Interval and idleMillis are both 5000 with buffer 100; unlike btpU80NetworkDriver, no
     * writeTimeoutMillis is set. MTDP_80L and MT80_LAN are listed only here.
     */
    @PrinterTimeouts(
            intervalMillis = 5000)
    @PrintTimingConfig(
            bufferSize = 100)
    @SupportedModels(
            models = {
                    DriverModel.BTP_U60, DriverModel.MTDP_80L, DriverModel.MT80_LAN, DriverModel.BTP_OTHER
            })
    @ResponseTimeouts(
            idleMillis = 5000)
    @DriverTypeBinding(type = DriverType.NETWORK)
    DriverConfig2 btpU60NetworkDriver = null;

    /**
     * Its values (5000 interval, write and idle; buffer 100) equal those of legacyUsbDriver, which
     * lists BTP_U80 under USB.
     */
    @PrinterTimeouts(
            intervalMillis = 5000)
    @PrintTimingConfig(
            writeTimeoutMillis = 5000, bufferSize = 100)
    @SupportedModels(
            models = {
                    DriverModel.BTP_U80
            })
    @ResponseTimeouts(
            idleMillis = 5000)
    @DriverTypeBinding(type = DriverType.NETWORK)
    DriverConfig2 btpU80NetworkDriver = null;

    /**
     * 200 retries over 3500 ms, with bufferSize 500, a value shared only with rp325NetworkDriver.
     * It lists the models of fkPosUsbDriver except FK_POS5821_U.
     */
    @PrinterTimeouts(
            maxRetries = 200, intervalMillis = 3500)
    @PrintTimingConfig(
            connectTimeoutMillis = 3000, bufferSize = 500)
    @SupportedModels(
            models = {
                    DriverModel.FK_OTHER, DriverModel.FK_POS80
            })
    @ResponseTimeouts(
            idleMillis = 3500)
    @DriverTypeBinding(type = DriverType.NETWORK)
    DriverConfig2 fkNetworkDriver = null;

    /**
     * intervalMillis 256 with idleMillis 3500, whereas zj8330NetworkDriver uses 256 for both.
     * XSD_POS58D_UE is also listed in legacyUsbDriver.
     */
    @PrinterTimeouts(
            maxRetries = 100, intervalMillis = 256)
    @PrintTimingConfig(
            connectTimeoutMillis = 3000)
    @SupportedModels(
            models = {
                    DriverModel.XSD_POS58D_UE
            })
    @ResponseTimeouts(
            idleMillis = 3500)
    @DriverTypeBinding(type = DriverType.NETWORK)
    DriverConfig2 xsdPos58dNetworkDriver = null;

    /**
     * The blank line between the annotations is ignored by Java. Interval and idleMillis are both
     * 256; ZJ_8330 also appears in legacyUsbDriver and ZJ_OTHER in otherUsbDriver.
     */
    @PrinterTimeouts(
            intervalMillis = 256)
    @PrintTimingConfig(
            connectTimeoutMillis = 3000)

    @SupportedModels(
            models = {
                    DriverModel.ZJ_8330, DriverModel.ZJ_OTHER
            })
    @ResponseTimeouts(
            idleMillis = 256)
    @DriverTypeBinding(type = DriverType.NETWORK)
    DriverConfig2 zj8330NetworkDriver = null;

    /**
     * 200 retries over 1024 ms with idleMillis 256; the USB entry for this model, hs80UsbDriver,
     * uses 16384 and 5000 instead.
     */
    @PrinterTimeouts(
            maxRetries = 200, intervalMillis = 1024)
    @PrintTimingConfig(
            connectTimeoutMillis = 3000)
    @SupportedModels(
            models = {
                    DriverModel.HS_80230C
            })
    @ResponseTimeouts(
            idleMillis = 256)
    @DriverTypeBinding(type = DriverType.NETWORK)
    DriverConfig2 hs80230NetworkDriver = null;

    /**
     * pollIntervalMillis 400 appears in no other field. The USB entry zqAb88UsbDriver covers the
     * same two models with 16000 ms values.
     */
    @PrinterTimeouts(
            maxRetries = 150, intervalMillis = 5000)
    @PrintTimingConfig(
            connectTimeoutMillis = 3000)
    @SupportedModels(
            models = {
                    DriverModel.ZQ_AB_88H, DriverModel.ZQ_OTHER
            })
    @ResponseTimeouts(
            pollIntervalMillis = 400, idleMillis = 5000)
    @DriverTypeBinding(type = DriverType.NETWORK)
    DriverConfig2 zqNetworkDriver = null;

    /**
     * Has no PrintTimingConfig: 20 retries over 5000 ms, with idleMillis 1000. T802E is also bound
     * to USB twice, and HB_OTHER appears in otherUsbDriver.
     */
    @PrinterTimeouts(
            maxRetries = 20, intervalMillis = 5000)
    @SupportedModels(
            models = {
                    DriverModel.T802E, DriverModel.HB_OTHER
            })
    @ResponseTimeouts(
            idleMillis = 1000)
    @DriverTypeBinding(type = DriverType.NETWORK)
    DriverConfig2 t802eNetworkDriver = null;

    /**
     * Pairs response timeoutMillis 10000 and a 1 ms poll with readTimeoutMillis 6000; interval and
     * idle are both 512. The extra space after type = is cosmetic.
     */
    @PrinterTimeouts(
            maxRetries = 1, intervalMillis = 512)
    @PrintTimingConfig(
            readTimeoutMillis = 6000)
    @SupportedModels(
            models = {
                    DriverModel.PROFESSION_OTHER
            })
    @ResponseTimeouts(
            timeoutMillis = 10000, pollIntervalMillis = 1, idleMillis = 512)
    @DriverTypeBinding(type =  DriverType.NETWORK)
    DriverConfig2 professionNetworkDriver = null;

    /**
     * maxTimeoutMillis 9100 is shared only with btpM300NetworkDriver. idleMillis 180 is far
     * shorter than the 2000 ms poll and the 8000 ms timeout.
     */
    @PrinterTimeouts(
            maxRetries = 700)
    @PrintTimingConfig(
            readTimeoutMillis = 3000, maxTimeoutMillis = 9100)
    @SupportedModels(
            models = {
                    DriverModel.EPSON_TM_U288
            })
    @FontMetrics(
            fontHeight = 12, fontWidth = 10, lineSpacing = 18)
    @ResponseTimeouts(
            timeoutMillis = 8000, pollIntervalMillis = 2000, idleMillis = 180)
    @DriverTypeBinding(type = DriverType.NETWORK)
    DriverConfig2 epsonTmU288NetworkDriver = null;

    /**
     * PrinterTimeouts, PrintTimingConfig and FontMetrics are identical to
     * epsonTmU288NetworkDriver; only the 1000 ms poll and idleMillis 256 differ.
     */
    @PrinterTimeouts(
            maxRetries = 700)
    @PrintTimingConfig(
            readTimeoutMillis = 3000, maxTimeoutMillis = 9100)
    @SupportedModels(
            models = {
                    DriverModel.BTP_M300
            })
    @FontMetrics(
            fontHeight = 12, fontWidth = 10, lineSpacing = 18)
    @ResponseTimeouts(
            timeoutMillis = 8000, pollIntervalMillis = 1000, idleMillis = 256)
    @DriverTypeBinding(type = DriverType.NETWORK)
    DriverConfig2 btpM300NetworkDriver = null;


    /**
     * Has no PrintTimingConfig: 300 retries and an 8000 ms timeout with a 300 ms poll and
     * idleMillis 512. Its FontMetrics matches the NETWORK entry for BTP_M300.
     */
    @PrinterTimeouts(
            maxRetries = 300)
    @SupportedModels(
            models = {
                    DriverModel.BTP_M300
            })
    @FontMetrics(
            fontHeight = 12, fontWidth = 10, lineSpacing = 18)
    @ResponseTimeouts(
            timeoutMillis = 8000, pollIntervalMillis = 300, idleMillis = 512)
    @DriverTypeBinding(type = DriverType.USB)
    DriverConfig2 btpM300UsbDriver = null;

    /**
     * Sets four of the five PrintTimingConfig elements used in this interface, more than any other
     * field. 8 * 1000 evaluates to 8000 in both timeoutMillis values.
     */
    @PrinterTimeouts(
            timeoutMillis = 8 * 1000,
            maxRetries = 10,
            intervalMillis = 64)
    @PrintTimingConfig(
            writeTimeoutMillis = 5000,
            readTimeoutMillis = 500,
            connectTimeoutMillis = 5000,
            bufferSize = 100
    )
    @SupportedModels(
            models = {
                    DriverModel.EPSON_TM_U288
            })
    @FontMetrics(
            fontHeight = 12, fontWidth = 10, lineSpacing = 18
    )
    @ResponseTimeouts(
            timeoutMillis = 8 * 1000, pollIntervalMillis = 1, idleMillis = 64)
    @DriverTypeBinding(type = DriverType.COMM_DRIVER)
    DriverConfig2 epsonTmU288CommDriver = null;


    /**
     * Shares the 8000 ms timeouts and the 64 ms interval and idle with epsonTmU288CommDriver, but
     * uses maxRetries 0 instead of 10 and has no FontMetrics.
     */
    @PrinterTimeouts(
            timeoutMillis = 8 * 1000,
            maxRetries = 0,
            intervalMillis = 64)
    @PrintTimingConfig(
            bufferSize = 100)
    @SupportedModels(
            models = {
                    DriverModel.EPSON_TM_T82,
                    DriverModel.OTHER
            })
    @ResponseTimeouts(
            timeoutMillis = 8 * 1000, idleMillis = 64)
    @DriverTypeBinding(type = DriverType.COMM_DRIVER)
    DriverConfig2 epsonCommDriver = null;


    /**
     * XP_237B_L, XP_58IIHT, MTPRT_58IIHT, ZJ_5890K and T802E are also in other USB fields above
     * with different timings. All values here are 5000 except bufferSize 100.
     */
    @PrinterTimeouts(
            intervalMillis = 5000)
    @PrintTimingConfig(
            writeTimeoutMillis = 5000, bufferSize = 100)
    @SupportedModels(
            models = {
                    DriverModel.AB_5886, DriverModel.S_L253, DriverModel.MTDP_253, DriverModel.GP_5890XIII,
                    DriverModel.LNNP_5801, DriverModel.LNKP_5802, DriverModel.GP_L801601,
                    DriverModel.GP_U80250I, DriverModel.GP_L80160II, DriverModel.GP_9025T,
                    DriverModel.GP_2120TU, DriverModel.LONG_FLY_ACS_15_C2,
                    DriverModel.GP_5890XIV,
                    DriverModel.GP_58MBIII_PLUS, DriverModel.GP_UBL, DriverModel.GP_3150TN, DriverModel.MTDP_POS58IVE,
                    DriverModel.GP_POS58IVE, DriverModel.MTDP_POS88VE,
                    DriverModel.LNULP_5803, DriverModel.GP_P3,
                    DriverModel.MTDP_58ZH, DriverModel.MTDP_9025, DriverModel.RP588, DriverModel.RP80VI,
                    DriverModel.MTDP_58PL, DriverModel.RP325, DriverModel.RP325_U,
                    DriverModel.XP_58K, DriverModel.XP_58IIE, DriverModel.XP_T58K, DriverModel.XP_C2008,
                    DriverModel.XP_Q200II, DriverModel.MTPRT_58A,
                    DriverModel.MTPRT_58IIHT, DriverModel.MTPRT_237B_L, DriverModel.XP_58IIHT, DriverModel.XP_237B_L,
                    DriverModel.MTPRT_80A,
                    DriverModel.XP_470B,
                    DriverModel.XSD_58DT_U, DriverModel.XSD_POS58D_UE, DriverModel.XSD_POS58DT_U,
                    DriverModel.LNBP_5805,
                    DriverModel.T802E, DriverModel.D21,
                    DriverModel.POS88VE, DriverModel.SP_POS587,
                    DriverModel.ZJ_8330, DriverModel.ZJ_8300, DriverModel.ZJ_8250,
                    DriverModel.BTP_U80, DriverModel.ZJ_5890K, DriverModel.ONE_PLUS_ONE_C_P8W
            })
    @ResponseTimeouts(
            idleMillis = 5000)
    @DriverTypeBinding(type = DriverType.USB)
    DriverConfig2 legacyUsbDriver = null;


    /**
     * Interval 3000 against idleMillis 1000. MTDP_58SHU and MTDP_58SHB also appear under NETWORK
     * in networkDriverAll.
     */
    @PrinterTimeouts(
            intervalMillis = 3000)
    @PrintTimingConfig(
            writeTimeoutMillis = 5000, bufferSize = 100)
    @SupportedModels(
            models = {
                    DriverModel.MTDP_58SHU, DriverModel.MTDP_58SHB, DriverModel.GP_iSH58,
            })
    @ResponseTimeouts(
            idleMillis = 1000)
    @DriverTypeBinding(type = DriverType.USB)
    DriverConfig2 mtdp58ShuUsbDriver = null;
}
