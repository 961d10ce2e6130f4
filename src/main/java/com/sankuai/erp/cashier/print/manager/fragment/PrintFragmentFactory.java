/*
 * Maps a page name string to the Fragment class that shows that page, so callers can create or
 * reuse a page by name alone. Only the string constants below are recognised, and callers such as
 * the program setting page must handle a null result for any other name.
 */
package com.sankuai.erp.cashier.print.manager.fragment;

import android.support.v4.app.Fragment;

import com.sankuai.erp.cashier.print.manager.info.PrintInfoSettingFragment;
import com.sankuai.erp.platform.component.log.Logger2;

/**
 * 根据页面名获取页面类
 */

public class PrintFragmentFactory {
    public static final String TAG = "PrintManagerFactory";

    /**
     * Page name keys accepted by getFragmentClass; each value must match a case in the switch
     * exactly.
     */
    public static final String CHOOSE_PRINTER_TYPE = "choose_printer_type";
    public static final String CHOOSE_PRINTER_GUIDE = "choose_printer_guide";
    public static final String PRINTER_INFO_SETTING = "printer_info_setting";
    public static final String PRINTER_PROGRAM_SETTING = "printer_program_setting";
    public static final String PRINT_FRONTDESK_SETTING = "print_frontdesk_setting";
    public static final String PRINT_BACK_KITCHEN = "print_back_kitchen";
    public static final String PRINT_LABEL_SETTING = "print_label_settting";

    /**
     * Returns the class registered for page, or logs an error and returns null for any other
     * string. Page must not be null, because a Java switch on a null String throws
     * NullPointerException. For example, PRINT_LABEL_SETTING yields
     * PrintLabelSetttingFragment.class.
     */
    public static Class<? extends Fragment> getFragmentClass(String page) {
        Class fragmentClass = null;
        switch (page) {
            case CHOOSE_PRINTER_TYPE:
                fragmentClass = PrintMethodChooseFragment.class;
                break;
            case CHOOSE_PRINTER_GUIDE:
                fragmentClass = PrintGuideHelpFragment.class;
                break;
            case PRINTER_INFO_SETTING:
                fragmentClass = PrintInfoSettingFragment.class;
                break;
            case PRINTER_PROGRAM_SETTING:
                fragmentClass = PrintProgramSettingFragment.class;
                break;
            case PRINT_FRONTDESK_SETTING:
                fragmentClass = PrintFrontDeskSettingFragment.class;
                break;
            case PRINT_BACK_KITCHEN:
                fragmentClass = PrintBackKitchenFragment.class;
                break;
            case PRINT_LABEL_SETTING:
                fragmentClass = PrintLabelSetttingFragment.class;
                break;
            default:
                fragmentClass = null;
                Logger2.error(TAG, "unknown page");
                break;
        }
        return fragmentClass;
    }
}
