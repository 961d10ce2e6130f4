/*
 * Builds the selectable lists and summaries for printer settings from a PrintDefaultConfigTO
 * (areas, receipt actions, brands) and a PrintConfigTO (one printer's settings), and turns user
 * choices back into ConfigReceiptVO lists. It also gathers known printers by merging configs from
 * the caller, from PrinterProxy's active configs and from its driver puids, deduplicated by puid,
 * then filters them by printer type. Several results depend on PrinterProxy state: the extra
 * device categories appear only when it is ready, and brands and default configs come from its
 * default config. The remaining helpers classify puid strings and pick paper widths.
 */
package com.sankuai.erp.cashier.print.util;

import android.os.Build;
import android.text.TextUtils;

import com.sankuai.erp.cashier.print.bean.ActionTO;
import com.sankuai.erp.cashier.print.bean.AreaTO;
import com.sankuai.erp.cashier.print.bean.ConfigReceiptVO;
import com.sankuai.erp.cashier.print.bean.PrintConfigItemBean;
import com.sankuai.erp.cashier.print.bean.PrintConfigTO;
import com.sankuai.erp.cashier.print.bean.PrintDefaultConfigTO;
import com.sankuai.erp.cashier.print.bean.PrintSelectItemBean;
import com.sankuai.erp.cashier.print.bean.ReceiptSelectBean;
import com.sankuai.erp.cashier.print.bean.SelectableItem;
import com.sankuai.erp.cashier.print.constant.PrinterCateEnum;
import com.sankuai.erp.cashier.print.constant.PrinterTypeEnum;
import com.sankuai.erp.cashier.print.proxy.PrinterProxy;
import com.sankuai.erp.core.utils.CommonUtils;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.ObjectUtils;
import com.sankuai.erp.framework.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public class PrintConfigUtils {

    public static List<PrintSelectItemBean> getAreaSelectItems(PrintDefaultConfigTO printDefaultConfig,
                                                               PrintConfigTO printConfig) {
        List<PrintSelectItemBean> items = new ArrayList<>();
        List<AreaTO> areaTOS = printDefaultConfig.getAreas();
        if (areaTOS == null) {
            return items;
        }

        // The areaIds string is parsed once into a long array, and each area then does a linear
        // scan of it through containsId.
        long[] configAreaIds = PrinterUtils.stringToLongArray(printConfig.getAreaIds());

        for (AreaTO areaTO : areaTOS) {
            if (areaTO == null) {
                continue;
            }
            // Each non-null area is checked when its id appears in the config's areaIds or when
            // areaFilter equals 1, which checks every area regardless of the ids.
            items.add(new PrintSelectItemBean(areaTO.getId(), areaTO.getName(),
                    containsId(areaTO.getId(), configAreaIds) || printConfig.getAreaFilter() == 1));
        }
        return items;
    }

    public static List<ReceiptSelectBean> getReceiptSelectItems(PrintDefaultConfigTO printDefaultConfigBean, PrintConfigTO printConfig) {
        List<ReceiptSelectBean> items = new ArrayList<>();
        List<ActionTO> actions = printDefaultConfigBean.getActions();
        List<ConfigReceiptVO> configReceipts = printConfig.getConfigReceipts();
        // Both lists are required, so a null saved-receipt list returns an empty result rather
        // than items with zero counts.
        if (actions == null || configReceipts == null) {
            return items;
        }
        for (ActionTO action : actions) {
            if (action == null || action.getCate() != printConfig.getCate()) {
                continue;
            }
            long actionId = action.getAction();
            // The count comes from the saved receipt whose receiptId equals this action id, or 0
            // when none matches; for example, a saved entry with id 3 and num 2 gives action 3 a
            // count of 2.
            items.add(new ReceiptSelectBean(actionId, action.getName(), getReceiptNum(configReceipts, actionId)));
        }
        return items;
    }

    private static int getReceiptNum(List<ConfigReceiptVO> configReceipts, long receiptId) {
        if (configReceipts == null) {
            return 0;
        }
        for (ConfigReceiptVO configReceipt : configReceipts) {
            if (configReceipt.getReceiptId() == receiptId) {
                return configReceipt.getNum();
            }
        }
        return 0;
    }

    /**
     * Inverse of getReceiptSelectItems: rows with count 0 are dropped, so only receipts to print
     * are saved, and ids are narrowed from long to int.
     */
    public static List<ConfigReceiptVO> toConfigReceipts(List<ReceiptSelectBean> receiptSelectTOS) {
        List<ConfigReceiptVO> configReceipts = new ArrayList<>();
        if (receiptSelectTOS == null) {
            return configReceipts;
        }
        for (ReceiptSelectBean receiptSelectTO : receiptSelectTOS) {
            int num = receiptSelectTO.getNum();
            if (num == 0) {
                continue;
            }
            ConfigReceiptVO configReceipt = new ConfigReceiptVO();
            configReceipt.setReceiptId((int) receiptSelectTO.getId());
            configReceipt.setNum(num);
            configReceipts.add(configReceipt);
        }
        return configReceipts;
    }

    public static String getReceiptSummary(PrintDefaultConfigTO printDefaultConfig, PrintConfigTO printConfig) {
        List<ReceiptSelectBean> receiptSelectTOS = getReceiptSelectItems(printDefaultConfig, printConfig);
        StringBuilder sb = new StringBuilder();
        if (receiptSelectTOS == null) {
            return sb.toString();
        }
        // Produces name*count entries joined by ";" and skips zero counts; counts 2 for A and 1
        // for B give "A*2;B*1", and no counts give an empty string.
        boolean first = true;
        for (ReceiptSelectBean receiptSelectTO : receiptSelectTOS) {
            if (receiptSelectTO == null || receiptSelectTO.getNum() == 0) {
                continue;
            }
            if (!first) {
                sb.append(";");
            }
            sb.append(receiptSelectTO.getName());
            sb.append("*").append(receiptSelectTO.getNum());
            first = false;
        }
        return sb.toString();
    }

    public static List<PrintSelectItemBean> getBrandSelectItems(PrintDefaultConfigTO printDefaultConfig, PrintConfigTO printConfig) {
        List<PrintSelectItemBean> items = new ArrayList<>();
        List<String> brands = printDefaultConfig.getBrands();
        if (brands == null) {
            return items;
        }
        for (String brand : brands) {
            if (brand == null) {
                continue;
            }
            // All brand items carry id 0, so they differ only by name; an entry is checked when it
            // equals the config's brand.
            items.add(new PrintSelectItemBean(0, brand, brand.equals(printConfig.getBrand())));
        }
        return items;
    }

    /**
     * 获取打印机中设备类型的条目
     */
    public static List<PrintSelectItemBean> getCateSelectItems() {
        List<PrintSelectItemBean> items = new ArrayList<>();
        // The cashier category is always offered and pre-checked; kitchen and label are added
        // unchecked only when PrinterProxy reports ready.
        items.add(new PrintSelectItemBean(PrinterCateEnum.PRINTER_CATE_CASHIER.getId(),
                PrinterCateEnum.PRINTER_CATE_CASHIER.getContent(), true));

        if (PrinterProxy.getInstance().isReady()) {
            items.add(new PrintSelectItemBean(PrinterCateEnum.PRINTER_CATE_KITCHEN.getId(),
                    PrinterCateEnum.PRINTER_CATE_KITCHEN.getContent(), false));

            items.add(new PrintSelectItemBean(PrinterCateEnum.PRINTER_CATE_LABEL.getId(),
                    PrinterCateEnum.PRINTER_CATE_LABEL.getContent(), false));
        }
        return items;
    }

    public static List<PrintConfigTO> getMergedConfigs(List<PrintConfigTO> printConfigs) {
        // The first occurrence of a puid wins, so caller configs take priority over proxy configs,
        // which take priority over bare driver puids.
        List<PrintConfigTO> mergedConfigs = new ArrayList<>();
        // 首先添加传入的config
        if (!CollectionUtils.isEmpty(printConfigs)) {
            for (PrintConfigTO config : printConfigs) {
                if (!containsPuid(config.getPuid(), mergedConfigs)
                        && isUsablePuid(config.getPuid(), true)) {
                    mergedConfigs.add(config);
                }
            }
        }
        // 添加代理中的config
        List<PrintConfigTO> localConfigs = PrinterProxy.getInstance().getActiveConfigs();
        if (!CollectionUtils.isEmpty(localConfigs)) {
            for (PrintConfigTO config : localConfigs) {
                // Proxy configs pass isUsablePuid with isProtocol false, so the Bluetooth prefix
                // exception applies only to caller configs.
                if (!containsPuid(config.getPuid(), mergedConfigs)
                        && isUsablePuid(config.getPuid(), false)) {
                    mergedConfigs.add(config);
                }
            }

        }
        // 添加有效的DriverPuid
        List<String> driverPuids = PrinterProxy.getInstance().getDriverPuids();
        if (!CollectionUtils.isEmpty(driverPuids)) {
            for (String puid : driverPuids) {
                if (!containsPuid(puid, mergedConfigs) && !TextUtils.isEmpty(puid)) {
                    // A driver puid without a config gets a minimal one with type 2 and the brand
                    // stored for that puid in PrintPreferences.
                    PrintConfigTO config = new PrintConfigTO();
                    config.setPuid(puid);
                    config.setType(2);
                    config.setBrand(PrintPreferences.getPrinterBrand(puid));
                    mergedConfigs.add(config);
                }
            }
        }

        return mergedConfigs;
    }

    private static boolean isUsablePuid(String puid, boolean isProtocol) {
        if (TextUtils.isEmpty(puid)) {
            return false;
        }
        if (!puid.contains(":")) {
            return true;
        }

        if (isProtocol && puid.startsWith("BLUETOOTH\uff0d")) {
            return true;
        }

        String[] split = puid.split(":");
        return split.length == 2 && !TextUtils.isEmpty(split[0]) && !TextUtils.isEmpty(split[1]);
    }

    public static List<PrintSelectItemBean> getPuidSelectItems(List<PrintConfigTO> configTOs, PrintConfigTO printConfig) {
        List<PrintSelectItemBean> items = new ArrayList<>();

        if (CollectionUtils.isEmpty(configTOs)) {
            return items;
        }

        for (PrintConfigTO configTO : configTOs) {
            // Each config becomes an item labelled with its puid, checked when it equals the
            // current config's puid; all ids are 0.
            items.add(new PrintSelectItemBean(0, configTO.getPuid(), ObjectUtils.isEqual(configTO.getPuid(), printConfig.getPuid())));
        }

        return items;
    }

    private static boolean containsPuid(String puid, List<PrintConfigTO> printConfigs) {
        for (PrintConfigTO printConfig : printConfigs) {
            if (ObjectUtils.isEqual(puid, printConfig.getPuid())) {
                return true;
            }
        }
        return false;
    }


    public static String getAreaSummary(PrintDefaultConfigTO printDefaultConfig, PrintConfigTO printConfig) {
        return getSelectSummary(getAreaSelectItems(printDefaultConfig, printConfig));
    }

    public static String getSelectSummary(List<PrintSelectItemBean> printSelectItems) {
        // An empty list must be caught here because isAllChecked returns true for it. A fully
        // checked list collapses to a single all-label instead of naming every item.
        if (printSelectItems == null || printSelectItems.isEmpty()) {
            return "";
        }
        if (isAllChecked(printSelectItems)) {
            return "全部";
        }
        return PrinterUtils.joinCheckedNames(printSelectItems);
    }

    public static void setAllChecked(boolean checked, List<PrintSelectItemBean> printSelectItems) {
        if (CollectionUtils.isEmpty(printSelectItems)) {
            return;
        }
        for (PrintSelectItemBean item : printSelectItems) {
            item.setChecked(checked);
        }
    }

    public static boolean containsId(long targetId, long[] sourceIds) {
        if (sourceIds == null) {
            return false;
        }
        for (long sourceId : sourceIds) {
            if (sourceId == targetId) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAllChecked(List<PrintSelectItemBean> printSelectItems) {
        for (PrintSelectItemBean printSelectItem : printSelectItems) {
            if (!printSelectItem.isChecked()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取打印机设备类型的选项
     */
    public static List<SelectableItem<PrinterCateEnum>> getCateChecks(PrinterTypeEnum printerTypeEnum, PrinterCateEnum cate) {
        List<SelectableItem<PrinterCateEnum>> items = new ArrayList<>();
        // Before PrinterProxy is ready, only the cashier category is offered, checked, and both
        // arguments are ignored.
        if (!PrinterProxy.getInstance().isReady()) {
            items.add(new SelectableItem<>(PrinterCateEnum.PRINTER_CATE_CASHIER, true));
            return items;
        }

        if (cate == null) {
            cate = PrinterCateEnum.PRINTER_CATE_CASHIER;
        }

        // 网口厨打的打印机类型只能选厨打
        if (printerTypeEnum.equals(PrinterTypeEnum.NETWORK)) {
            cate = PrinterCateEnum.PRINTER_CATE_KITCHEN;
        }

        // Every PrinterCateEnum value is listed, and only the one equal to the resolved cate is
        // checked; a null cate resolves to cashier first.
        PrinterCateEnum[] cateEnumArr = PrinterCateEnum.values();
        for (int i = 0; i < cateEnumArr.length; i++) {
            items.add(new SelectableItem<>(cateEnumArr[i], cateEnumArr[i].equals(cate)));
        }
        return items;
    }

    /**
     * 获取纸张尺寸
     * <p>
     * 收银/厨打:
     * 58mm
     * 80mm
     * 标签:
     * 40*30mm
     * 50*30mm
     */
    public static List<PrintConfigItemBean> getPaperSizeItems(PrinterCateEnum printerCate) {
        List<PrintConfigItemBean> items = new ArrayList<>();
        if (printerCate == null) {
            return items;
        }
        switch (printerCate) {
            case PRINTER_CATE_CASHIER:
            case PRINTER_CATE_KITCHEN:
                // These ids are the stored values: 58 and 80 are widths in millimetres, while 101
                // and 102 are label-size codes, and getPaperWidth returns 101 for labels.
                items.add(new PrintConfigItemBean(58, "58mm"));
                items.add(new PrintConfigItemBean(80, "80mm"));
                break;
            case PRINTER_CATE_LABEL:
                items.add(new PrintConfigItemBean(101, "40*30mm"));
                items.add(new PrintConfigItemBean(102, "50*30mm"));
                break;
        }
        return items;
    }

    /**
     * 根据类型获取品牌
     */
    public static List<String> getBrandsForCate(PrinterCateEnum printerCateEnum) {
        List<String> result = new ArrayList<>();
        PrintDefaultConfigTO printDefaultConfig = PrinterProxy.getInstance().getDefaultConfig();
        if (printDefaultConfig == null) {
            return result;
        }
        // Every case falls through to default, so each category gets the full brand list from the
        // default config.
        switch (printerCateEnum) {
            case PRINTER_CATE_CASHIER:
            case PRINTER_CATE_KITCHEN:
            case PRINTER_CATE_LABEL:
            default:
                result.addAll(printDefaultConfig.getBrands());
                break;
        }
        return result;
    }

    /**
     * 根据类型判断是否是厨打
     */
    public static boolean isKitchenCate(PrinterCateEnum printerCateEnum) {
        switch (printerCateEnum) {
            case PRINTER_CATE_KITCHEN:
                return true;
            case PRINTER_CATE_CASHIER:
            case PRINTER_CATE_LABEL:
            default:
                return false;
        }
    }

    /**
     * 根据cate获取打印机类型对应的默认的设置, 多个匹配时取最后一个
     */
    public static PrintConfigTO getDefaultConfigByCate(int cate) {
        PrintDefaultConfigTO printDefaultConfigTO = PrinterProxy.getInstance().getDefaultConfig();

        if (printDefaultConfigTO == null
                || printDefaultConfigTO.getDefaultConfigs() == null
                || printDefaultConfigTO.getDefaultConfigs().size() <= 0) {
            return null;
        }

        PrintConfigTO result = null;
        // Each match overwrites result with a PrintConfigTO.copy of it; with no match the method
        // returns null.
        for (PrintConfigTO printConfigBean : printDefaultConfigTO.getDefaultConfigs()) {
            if (printConfigBean.getCate() == cate) {
                result = PrintConfigTO.copy(printConfigBean);
            }
        }

        return result;
    }

    public static List<PrintConfigTO> getConfigsByType(PrinterTypeEnum printerTypeEnum) {
        // The merged list is the starting point, so driver-only puids are included too.
        List<PrintConfigTO> printConfigs = getMergedConfigs(PrinterProxy.getInstance().getConfigs());
        if (printConfigs == null) {
            return null;
        }

        List<PrintConfigTO> printTOs = new ArrayList<>();
        for (PrintConfigTO printConfig : printConfigs) {
            if (StringUtils2.isEmpty(printConfig.getPuid()))
                continue;

            // Entries with an empty puid, or a puid that PrinterUtils maps to the EMPTY type, are
            // skipped.
            int printerType = PrinterUtils.getPrinterTypeValue(printConfig.getPuid());
            if (printerType == PrinterTypeEnum.EMPTY.getType())
                continue;

            switch (printerTypeEnum) {
                case USB:
                    if (printerType == PrinterTypeEnum.USB.getType()) {
                        printTOs.add(printConfig);
                    }
                    break;
                case NETWORK:
                    if (printerType == PrinterTypeEnum.NETWORK.getType()) {
                        printTOs.add(printConfig);
                    }
                    break;
                case INNER:
                    // The INNER choice covers both serial and inner printers. A requested type
                    // outside these four cases, such as SERIAL, matches nothing and gives an empty
                    // list.
                    if (printerType == PrinterTypeEnum.SERIAL.getType() || printerType == PrinterTypeEnum.INNER.getType()) {
                        printTOs.add(printConfig);
                    }
                    break;
                case BLUETOOTH:
                    if (printerType == PrinterTypeEnum.BLUETOOTH.getType()) {
                        printTOs.add(printConfig);
                    }
                    break;
            }
        }

        return printTOs;
    }

    /**
     * 判断是否是ACR打印机
     *
     * @return {@code true}: 是ACR打印机 <br> {@code false}: 不是ACR打印机
     */
    public static boolean isAcrPrinter(String puid) {
        if (TextUtils.isEmpty(puid)) {
            return false;
        }
        return puid.startsWith("ACR-PRINTER");
    }

    /**
     * 判断是否是非默认端口的网口打印机
     *
     * @return {@code true}: 是非默认端口的网口打印机 <br> {@code false}: 不是非默认端口的网口打印机
     */
    public static boolean isNotDefaultPort(String puid) {
        return !TextUtils.isEmpty(puid) && !TextUtils.equals(puid, ":9100");
    }

    /**
     * 获取品牌名称
     */
    public static String getBrandLabel(String puid) {
        String brandPositive = "佳博";
        String brandOther = "其他";
        // Returns the first label when the puid contains the "/26728" segment; otherwise it
        // returns the second, including for an empty puid.
        return (!TextUtils.isEmpty(puid) && puid.contains("/26728")) ? brandPositive : brandOther;
    }

    /**
     * 判断是否是特殊型号的设备
     *
     * @return {@code true}: 是特殊型号的设备 <br> {@code false}: 不是特殊型号的设备
     */
    public static boolean isSpecialModel(String devicePath) {
        // True only when the device model differs from the named model string and the path
        // contains the "/26728/1280" segment.
        return !TextUtils.equals(Build.MODEL, "QBOSSI_printer")
                && !TextUtils.isEmpty(devicePath)
                && devicePath.contains("/26728/1280");
    }

    public static Integer getPaperWidth(int cateId, String brand, boolean switchToLabelOptions) {
        // Categories 0 and 1 map to 80 and category 6 to 58 before the label flag is considered.
        // With the flag set, the result is the label code 101. Otherwise a brand matched by
        // CommonUtils.contains against the same literal as getBrandLabel gives 58, and anything
        // else gives null.
        if (1 == cateId || 0 == cateId) {
            return 80;
        }
        if (6 == cateId) {
            return 58;
        }
        if (switchToLabelOptions) {
            return 101;
        }

        if (CommonUtils.contains("佳博", brand)) {
            return 58;
        }
        return null;
    }

}
