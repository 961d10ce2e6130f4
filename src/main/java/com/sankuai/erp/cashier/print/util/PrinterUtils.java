/*
 * Static helpers for the printer settings code: they parse and join id lists, normalise printer
 * addresses (IP port, Bluetooth prefix), sort a puid string into a PrinterTypeEnum, convert driver
 * search results and print jobs into app beans, and choose a default paper width. The only shared
 * state is LABEL_PUIDS: toPrintConfig(SearchPrintTO) adds each puid the driver reports as a label
 * printer, and isLabelPrinter answers from that set, so it only recognises printers that have gone
 * through that conversion since the process started.
 */
package com.sankuai.erp.cashier.print.util;

import android.os.Build;
import android.text.TextUtils;

import com.sankuai.erp.cashier.print.bean.PrintConfigTO;
import com.sankuai.erp.cashier.print.bean.PrintJobBean;
import com.sankuai.erp.cashier.print.bean.PrintRecord;
import com.sankuai.erp.cashier.print.bean.PrintSelectItemBean;
import com.sankuai.erp.cashier.print.constant.OldPrinterTypeEnum;
import com.sankuai.erp.cashier.print.constant.PrinterCateEnum;
import com.sankuai.erp.cashier.print.constant.PrinterTypeEnum;
import com.sankuai.erp.cashier.print.constant.PrinterWidthEnum;
import com.sankuai.erp.core.bean.DriverModel;
import com.sankuai.erp.core.bean.DriverStatus;
import com.sankuai.erp.core.bean.DriverType;
import com.sankuai.erp.core.bean.JobStatus;
import com.sankuai.erp.core.bean.JobType;
import com.sankuai.erp.core.bean.SearchPrintTO;
import com.sankuai.erp.core.nsd.NsdPrintInfo;
import com.sankuai.erp.core.utils.StringUtils2;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Map;

public class PrinterUtils {
    private static String TAG = "ConvertUtil";
    /**
     * The separator after BLUETOOTH is a full-width hyphen, so adding and removing the prefix only
     * match that exact character.
     */
    public static final String BLUETOOTH_PREFIX = "BLUETOOTH－";

    /**
     * Maps a USB puid prefix to a paper width. It is filled once in the static block, and
     * getPaperWidth reads it only for USB printers.
     */
    private static final Map<String, Integer> widthByPrefix = new HashMap<>();

    static {
        widthByPrefix.put("/34918/256/", 80);
    }

    /**
     * 字符串转long[]
     *
     * @param longIds 格式 id1,id2, e.g. 4,5,6,7
     * @return long array
     */
    /**
     * 驱动搜索时识别为标签打印机的 puid
     */
    private static final Set<String> LABEL_PUIDS = Collections.synchronizedSet(new HashSet<String>());

    /**
     * 是否为搜索时识别出的标签打印机
     */
    public static boolean isLabelPrinter(String puid) {
        // An empty or null puid returns false without a lookup. The set is synchronized, so adds
        // made during conversion and lookups here go through one lock.
        return !TextUtils.isEmpty(puid) && LABEL_PUIDS.contains(puid);
    }

    public static long[] stringToLongArray(String longIds) {
        // Null returns null, while an empty string splits into one empty token, fails to parse and
        // yields [0].
        if (null == longIds) {
            return null;
        }
        String[] tempIds = longIds.split(",");
        long[] ids = new long[tempIds.length];
        for (int i = 0; i < tempIds.length; i++) {
            try {
                // A token that fails to parse is logged and left at 0, so "4,x,6" gives [4, 0, 6]
                // and the array length always equals the token count.
                ids[i] = Long.parseLong(tempIds[i]);
            } catch (NumberFormatException e) {
                SdkLog.error(TAG,"stringToLongArray NumberFormatException");
            }
        }
        return ids;
    }

    /**
     * 拼接已选项id
     */
    public static String joinCheckedIds(List<PrintSelectItemBean> list) {
        // Null beans and unchecked beans are skipped, and the trailing comma is deleted, e.g. ids
        // 1 (checked), 2 (unchecked), 3 (checked) give "1,3"; no checked items give "".
        StringBuilder prd = new StringBuilder();
        for (PrintSelectItemBean bean : list) {
            if (bean != null && bean.isChecked()) {
                prd.append(String.valueOf(bean.getId()));
                prd.append(",");
            }
        }
        if (prd.length() > 0) {
            prd.delete(prd.length() - 1, prd.length());
        }
        return prd.toString();
    }

    /**
     * 获取已选项名
     */
    public static String joinCheckedNames(List<PrintSelectItemBean> list) {
        // Names are joined with a full-width semicolon and the last separator is deleted, e.g.
        // "A；B".
        StringBuilder prtn = new StringBuilder();
        for (PrintSelectItemBean bean : list) {
            if (bean.isChecked()) {
                prtn.append(bean.getName()).append("；");
            }
        }
        if (prtn.length() > 0) {
            prtn.delete(prtn.length() - 1, prtn.length());
        }
        return prtn.toString();
    }

    /**
     * 获取网口IP:Port 中的IP
     *
     * @param ipPort IP:Port 格式
     */
    public static String getHost(String ipPort) {
        String host = "";
        if (!TextUtils.isEmpty(ipPort)) {
            String[] hosts = ipPort.split(":");
            host = hosts[0];
        }
        return host;
    }

    /**
     * Ip默认使用 9100 端口, 网口打印机默认端口
     */
    public static String withDefaultPort(String ip) {
        if (TextUtils.isEmpty(ip)) {
            return "";
        }
        if (ip.endsWith(":9100")) {
            return ip;
        } else {
            return ip + ":9100";
        }
    }

    /**
     * 添加蓝牙前缀
     */
    public static String addBluetoothPrefix(String ip) {
        if (TextUtils.isEmpty(ip)) {
            return "";
        }
        String mac = BLUETOOTH_PREFIX + ip;
        return mac;
    }

    /**
     * 去除蓝牙打印机前缀
     */
    public static String removeBluetoothPrefix(String mac) {
        if (TextUtils.isEmpty(mac)) {
            return "";
        }
        // replace removes every occurrence of the prefix, not only a leading one.
        return mac.replace(BLUETOOTH_PREFIX, "");
    }

    /**
     * 根据打印机类型
     *
     * @param mac, 格式
     *             USB：/04b8/0e15/0000/001/0000
     *             网络：192.168.0.1:9100
     *             蓝牙: BLUETOOTH-XXX-XXX
     *             T1  : $T1_PRINTER
     *             ACR-PRINTER
     *             VENDOR (SERIAL_PORT / MTSERVICE)
     * @return 打印机类型 {@link PrinterTypeEnum}
     */
    public static PrinterTypeEnum getPrinterType(String mac) {
        if (TextUtils.isEmpty(mac)) {
            return PrinterTypeEnum.EMPTY;
        } else if (mac.startsWith("/")) {
            return PrinterTypeEnum.USB;
        } else if (TextUtils.equals(mac, ":" + "9100") || mac.contains(":") && mac.contains(".")) {
            return PrinterTypeEnum.NETWORK;
        } else if (mac.contains("T1") || mac.contains("ACR-PRINTER") || mac.contains("SERIAL") || mac.contains("MTSERVICE")) {
            return PrinterTypeEnum.INNER;
        } else if (mac.contains(":")) {
            return PrinterTypeEnum.BLUETOOTH;
        } else {
            return PrinterTypeEnum.EMPTY;
        }
    }

    /**
     * 根据打印机Puid，返回打印机类型
     *
     * @return 打印机类型 {@link PrinterTypeEnum}
     */
    public static int getPrinterTypeValue(String puid) {
        return getPrinterType(puid).getType();
    }

    /**
     * 网络打印机处理成：PRINTER_TYPE_NETWORK，其余处理成：PRINTER_TYPE_OTHER
     *
     * @param puid 打印机Puid
     */
    public static int getOldPrinterType(String puid) {
        // Collapses the type into two old values: NETWORK maps to PRINTER_TYPE_NETWORK and every
        // other type, including EMPTY, to PRINTER_TYPE_OTHER.
        return getPrinterTypeValue(puid) == PrinterTypeEnum.NETWORK.getType() ? OldPrinterTypeEnum.PRINTER_TYPE_NETWORK.getType() : OldPrinterTypeEnum.PRINTER_TYPE_OTHER.getType();
    }

    /**
     * 驱动模块 转 自定义 PrintConfigTO
     *
     * @param printTO {@link SearchPrintTO}
     * @return {@link PrintConfigTO}
     */
    public static PrintConfigTO toPrintConfig(SearchPrintTO printTO) {
        if (printTO == null) {
            return null;
        } else {
            PrintConfigTO printer = new PrintConfigTO();
            printer.setPuid(printTO.getPuid());
            printer.setBrand(printTO.getBrand());
            printer.setModel(printTO.getModel());
            // The type is always 1 for driver search results, whatever driver type the search
            // reported.
            printer.setType(1);
            // Connected only when the driver status equals DriverStatus.OK's code.
            printer.setConnect(DriverStatus.OK.getCode() == printTO.getStatus());
            printer.setWidth(getPaperWidth(printTO.getType(), printTO.getPuid()));
            // Besides setting the label category, the puid is recorded for isLabelPrinter; the set
            // is only ever added to in this class.
            if (printTO.isLabelPrinter()) {
                printer.setCate(PrinterCateEnum.PRINTER_CATE_LABEL.getId());
                LABEL_PUIDS.add(printTO.getPuid());
            }
            return printer;
        }
    }

    /**
     * 驱动模块 转 自定义 PrintConfigTO
     *
     * @param printTO {@link NsdPrintInfo}
     * @return {@link PrintConfigTO}
     */
    public static PrintConfigTO toPrintConfig(NsdPrintInfo printTO) {
        if (printTO == null) {
            return null;
        }
        PrintConfigTO printer = new PrintConfigTO();
        printer.setPuid(printTO.getPuid());
        printer.setNsdId(printTO.getIp() + ":" + printTO.getPort());
        // Discovered printers are always marked connected, unlike the search conversion, which
        // reads a status.
        printer.setConnect(true);
        DriverModel model = printTO.getDriverModel();
        // Without a driver model, brand, model, type and width keep PrintConfigTO's defaults.
        if (model != null) {
            printer.setModel(model.getModel());
            if (model.getBrand() != null) {
                printer.setBrand(model.getBrand().getBrand());
            }
            if (model.getWareType() != null) {
                // The type is the enum ordinal, so it depends on the declaration order of the ware
                // type enum.
                printer.setType(model.getWareType().ordinal());
            }
            if (model.getPaperWidth() != null) {
                printer.setWidth(model.getPaperWidth().getValue());
            }
        }
        return printer;
    }

    /**
     * 根据打印机的不同类型，返回默认的打印宽度
     *
     * @param printType 打印机类型; {@link DriverType}
     * @return {@link PrinterWidthEnum}
     */
    private static int getPaperWidth(int printType, String puid) {
        // The default is 58; the branches below override it in priority order.
        int width = PrinterWidthEnum.WIDTH_58.getWidth();
        // Network, Sunmi and Landi drivers get 80 whatever their puid.
        if (DriverType.NETWORK.getType() == printType || DriverType.SUNMI.getType() == printType || DriverType.LANDI.getType() == printType) {
            width = PrinterWidthEnum.WIDTH_80.getWidth();
        } else if (isSpecialPrinter(puid)) {
            width = PrinterWidthEnum.WIDTH_101.getWidth();
        } else if (DriverType.USB.getType() == printType) {
            //根据USB前缀，设置打印宽度
            Iterator<Map.Entry<String, Integer>> entries = widthByPrefix.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<String, Integer> entry = entries.next();
                Integer w = entry.getValue();
                // The first prefix with a positive width wins, e.g. a USB puid starting
                // "/34918/256/" gets 80; no match leaves 58.
                if (puid.startsWith(entry.getKey()) && w != null && w > 0) {
                    width = w;
                    break;
                }
            }
        }
        return width;
    }

    /**
     * 把 {@link PrintJobBean} 列表转换成 {@link PrintRecord} 列表
     *
     * @param list {@link PrintJobBean}
     * @return {@link PrintRecord} 列表
     */
    public static List<PrintRecord> toPrintRecords(List<PrintJobBean> list) {
        // A null or empty input gives a new mutable empty list, never null.
        if (CollectionUtils.isEmpty(list)) {
            return new ArrayList<>();
        }

        List<PrintRecord> records = new ArrayList<>();
        for (PrintJobBean bean : list) {

            PrintRecord record = new PrintRecord();
            // Status and type are turned into enums through fromCode and fromId on the raw job
            // values.
            record.setStatus(JobStatus.fromCode(bean.getStatus()));
            record.setTemplate(bean.getTemplate());
            record.setTag(bean.getTag());
            record.setJobId(bean.getJobId());
            record.setFrom(bean.getFrom());
            record.setTarget(bean.getTarget());
            record.setReason(bean.getReason());
            record.setBizz(bean.getIsBizz());
            record.setOpenBox(bean.getIsOpenBox());
            record.setPrintCode(bean.getIsPrintCode());
            record.setTimestamp(bean.getTimestamp());
            record.setCommand(bean.getIsCommand());
            record.setRePrint(bean.getIsRePrint());
            record.setSchedule(bean.getIsSchedule());
            record.setDelete(bean.getDelete());
            record.setPrintTime(bean.getPrintTime());
            // Success is derived from the raw status code, true only when it equals
            // JobStatus.DONE's code.
            record.setSuccess(bean.getStatus() == JobStatus.DONE.getCode());
            record.setType(JobType.fromId(bean.getType()));
            record.setTableNo(bean.getTableNo());
            record.setContent(bean.getContent());
            record.setAction(bean.getAction());
            record.setOrderId(bean.getOrderId());
            record.setDeviceId(bean.getDeviceId());

            records.add(record);
        }
        return records;
    }

    /**
     * 特殊型号打印机使用101宽度
     *
     * @return true 标识特殊打印机
     */
    public static boolean isSpecialPrinter(String puid) {
        // On a device whose Build.MODEL is "QBOSSI_printer", or for an empty puid, no printer
        // counts as special; otherwise a puid containing any of the three listed substrings does.
        if (StringUtils2.isEqual(Build.MODEL, "QBOSSI_printer") || StringUtils2.isEmpty(puid)) {
            return false;
        }
        return puid.contains("/26728/1280") || puid.contains("/26728/19796/") || puid.contains("/8401/28680/");
    }
}
