/*
 * Base fragment for printer-adding steps that share state through a PrintManagerView presenter set
 * from outside. On initView it takes a copy of the presenter's config and the presenter's printer
 * type, falling back to a new config and the network type, and commitChanges pushes both back.
 * Mode checks read the presenter's current type, and each presenter call is a no-op or default
 * without a presenter, so setPresenter must come before initView for the step to see shared data.
 * Subclasses can override isReadonly, getSubtitle and isBackEnabled, which default to false, empty
 * and true.
 */
package com.sankuai.erp.cashier.print.manager.fragment;

import com.sankuai.erp.cashier.print.base.BaseMvpFragment;
import com.sankuai.erp.cashier.print.bean.PrintConfigTO;
import com.sankuai.erp.cashier.print.constant.PrinterTypeEnum;
import com.sankuai.erp.cashier.print.manager.PrintManagerView;

/**
 * 描述：添加打印机的基础碎片。
 */

public abstract class AbsPrintAddFragment extends BaseMvpFragment {

    /**
     * These are the values returned by presenter.getCurrentType(). MODE_SINGLE is the fallback when there
     * is no presenter.
     */
    public static final int MODE_SINGLE = 1;
    public static final int MODE_BATCH = 2;
    public static final int MODE_MULTI = 3;

    /**
     * Working config of this step; the presenter only receives it through commitChanges.
     */
    private PrintConfigTO config;
    private PrinterTypeEnum printerType;

    private PrintManagerView presenter;

    public void setPresenter(PrintManagerView presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void initView() {
        // getConfigOrDefault already substitutes a new config when the presenter has none or there
        // is no presenter.
        PrintConfigTO tmp = getConfigOrDefault();
        if (tmp == null) {
            config = new PrintConfigTO();
        } else {
            config = PrintConfigTO.copy(tmp);
        }

        // This is null when no presenter is set or it holds no type; the network type is used then.
        PrinterTypeEnum printerEnum = getPrinterType();
        if (printerEnum != null) {
            printerType = printerEnum;
        } else {
            printerType = PrinterTypeEnum.NETWORK;
        }
    }

    /**
     * 从父级数据加载配置，或者新实例化一个配置。
     */
    public PrintConfigTO getConfigOrDefault() {
        PrintConfigTO tmp = null;
        if (presenter != null) {
            tmp = presenter.getPrintConfig();
        }
        return tmp == null ? new PrintConfigTO() : tmp;
    }

    public void saveConfig(PrintConfigTO config) {
        if (presenter != null) {
            presenter.savePrintConfig(config);
        }
    }

    public PrinterTypeEnum getPrinterType() {
        return presenter != null ? presenter.getPrinterType() : null;
    }

    protected final void setPrinterType(PrinterTypeEnum type) {
        if (presenter != null) {
            presenter.setPrinterType(type);
        }
    }

    public void applyConfig(PrintConfigTO config) {
        if (presenter != null) {
            presenter.showConfig(config);
        }
    }

    /**
     * 获取当前打印机配置模式。
     */
    public int getCurrentType() {
        return presenter != null ? presenter.getCurrentType() : MODE_SINGLE;
    }

    protected void applyName(String name) {
        if (presenter != null) {
            presenter.showMessage(name);
        }
    }

    /**
     * Saves the config before setting the printer type; both calls do nothing without a presenter.
     */
    public void commitChanges() {
        if (config != null) {
            saveConfig(config);
        }
        if (printerType != null) {
            setPrinterType(printerType);
        }
    }

    protected final boolean isModeSingle() {
        return getCurrentType() == MODE_SINGLE;
    }

    /**
     * 判断是否是连续配置模式。
     */
    public boolean isConfigSaved() {
        // True only for MODE_BATCH (2); with no presenter the mode falls back to MODE_SINGLE, so
        // this returns false.
        return getCurrentType() == MODE_BATCH;
    }

    protected final boolean isModeMulti() {
        return getCurrentType() == MODE_MULTI;
    }

    /**
     * 是否只读模式。
     */
    public boolean isReadonly() {
        return false;
    }

    /**
     * 获取副标题。
     *
     * @return 副标题。
     */
    public String getSubtitle() {
        return "";
    }

    /**
     * 返回操作是否有效。
     *
     * @return 返回操作是否可用。默认是可用的。
     */
    public boolean isBackEnabled() {
        return true;
    }
}
