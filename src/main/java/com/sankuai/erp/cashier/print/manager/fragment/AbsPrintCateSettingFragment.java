/*
 * Base fragment for one printer category's settings page. On initView it copies the presenter's
 * config, or a new one, and unless the page is in batch mode with a config already of this
 * fragment's category, overwrites its category settings with that category's defaults. Subclasses
 * build their UI around getConfig and use the dialog helpers, which read the proxy's default
 * config for receipt, dish and area choices and write each selection into the given config and a
 * summary into the given row. Mode checks read the presenter and fall back to single mode when
 * none is set.
 */
package com.sankuai.erp.cashier.print.manager.fragment;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.base.BaseMvpFragment;
import com.sankuai.erp.cashier.print.bean.DishCateTO;
import com.sankuai.erp.cashier.print.bean.DishTO;
import com.sankuai.erp.cashier.print.bean.PrintConfigItemBean;
import com.sankuai.erp.cashier.print.bean.PrintConfigTO;
import com.sankuai.erp.cashier.print.bean.PrintDefaultConfigTO;
import com.sankuai.erp.cashier.print.bean.PrintSelectItemBean;
import com.sankuai.erp.cashier.print.bean.ReceiptSelectBean;
import com.sankuai.erp.cashier.print.constant.PrintDishOrderEnum;
import com.sankuai.erp.cashier.print.constant.PrinterCateEnum;
import com.sankuai.erp.cashier.print.dialog.PrintCommonSelectDialog;
import com.sankuai.erp.cashier.print.dialog.ReceiptNumDialog;
import com.sankuai.erp.cashier.print.dialog.view.PrintDishesSelectView;
import com.sankuai.erp.cashier.print.manager.PrintConfigSelectView;
import com.sankuai.erp.cashier.print.proxy.PrinterProxy;
import com.sankuai.erp.cashier.print.util.PrinterUtils;
import com.sankuai.erp.cashier.print.util.PrintConfigUtils;
import com.sankuai.erp.cashier.print.util.ResourceUtil;
import com.sankuai.erp.cashier.print.widget.PrintConfigArrowItem;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：打印机特定分类菜品加载的基础碎片。
 */

public abstract class AbsPrintCateSettingFragment extends BaseMvpFragment {

    private int cateId;

    /**
     * Working config of this page, created in loadConfig; null until initView runs, so copyFrom
     * and getDishesSummary depend on initView having run.
     */
    private PrintConfigTO config;

    private PrintConfigSelectView presenter;


    public abstract PrinterCateEnum getCateEnum();

    public abstract PrintConfigTO getTemplateConfig();

    public abstract void setConfig(PrintConfigTO to);

    public void setPresenter(PrintConfigSelectView presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void initView() {
        loadConfig();
    }

    /**
     * 从父级加载配置。并且对数据进行模板化。
     */
    private void loadConfig() {
        PrintConfigTO to = null;
        if (presenter != null) {
            to = presenter.getPrintConfig();
        }

        if (to == null) {
            to = new PrintConfigTO();
        }
        config = PrintConfigTO.copy(to);

        int oriCate = config.getCate();
        // Example: in batch mode a config whose cate already equals getCateEnum().getId() keeps
        // its settings; in single or multi mode, or with a different cate, the defaults are
        // applied.
        if (!isModeBatch() || getCateEnum().getId() != oriCate) {
            applyTemplate(config);
        }
    }

    private void applyTemplate(PrintConfigTO content) {
        // Copies category settings from that category's default config; name, puid, brand, type
        // and connection stay as they are, and width is only filled when unset. Without a default
        // the content, including its cate, is left untouched.
        PrintConfigTO def = PrintConfigUtils.getDefaultConfigByCate(getCateEnum().getId());
        if (def == null) {
            Logger2.error("PrintBaseFragment", "获取模板数据时，默认配置为空");
            return;
        }

        content.setCate(getCateEnum().getId());
        content.setPrintType(def.getPrintType());
        content.setPrintTypeCombo(def.getPrintTypeCombo());
        content.setAreaIds(def.getAreaIds());
        content.setDishIds(def.getDishIds());
        content.setConfigReceipts(def.getConfigReceipts());
        content.setCombine(def.getCombine());
        content.setOrderBy(def.getOrderBy());
        content.setBuzze(def.getBuzze());
        content.setAreaFilter(def.getAreaFilter());
        if (content.getWidth() == null) {
            content.setWidth(def.getWidth());
        }
    }

    public PrintConfigTO getConfig() {
        return config;
    }

    public void copyFrom(PrintConfigTO to) {
        // Takes over identity and connection fields from another config while keeping this page's
        // category settings; throws NullPointerException if to is null or the config has not been
        // created yet.
        this.config.setName(to.getName());
        this.config.setPuid(to.getPuid());
        this.config.setBrand(to.getBrand());
        this.config.setWidth(to.getWidth());
        this.config.setType(to.getType());
        this.config.setConnect(to.isConnect());
    }

    public int getMode() {
        // Same fallback rule as AbsPrintAddFragment.getCurrentType, using its mode constants.
        return presenter != null ? presenter.getCurrentType() : AbsPrintAddFragment.MODE_SINGLE;
    }

    protected PrintDefaultConfigTO getDefaultConfig() {
        // Fetched from the proxy anew on each call, so the helpers below may see a different
        // default config between checks.
        return PrinterProxy.getInstance().getDefaultConfig();
    }

    protected String getDishesSummary() {
        PrintDefaultConfigTO defaultConfig = getDefaultConfig();
        if (defaultConfig == null) {
            return "";
        }
        List<DishCateTO> dishCates = defaultConfig.getDishCates();
        if (dishCates == null) {
            return "";
        }

        // Every dish across all categories becomes a row, marked selected when its id appears in
        // the config's dish id string; null dish lists and null dishes are skipped.
        long[] configIds = PrinterUtils.stringToLongArray(getConfig().getDishIds());
        List<PrintSelectItemBean> list = new ArrayList<>();
        for (DishCateTO to : dishCates) {
            List<DishTO> dishTOList = to.getDishes();
            if (dishTOList == null) {
                continue;
            }

            for (DishTO item : dishTOList) {
                if (item == null) {
                    continue;
                }

                list.add(new PrintSelectItemBean(item.getId(), item.getName(), PrintConfigUtils.containsId(item.getId(), configIds)));
            }
        }

        String summary = PrintConfigUtils.getSelectSummary(list);
        // The utility's all-selected label is replaced with this screen's own all-dishes string;
        // any other summary is returned as built.
        if (TextUtils.equals(summary, "全部")) {
            summary = ResourceUtil.getStringById(R.string.print_print_all_dish);
        }
        return summary;
    }

    protected void showReceiptDialog(final PrintConfigTO config, final PrintConfigArrowItem item) {
        // Each dialog helper returns without showing anything when no default config is loaded.
        if (getDefaultConfig() == null) {
            SdkLog.info("PrintBaseFragment", "进行票据选择但默认配置是 null");
            return;
        }
        ReceiptNumDialog dialog = new ReceiptNumDialog(getContext(), PrintConfigUtils.getReceiptSelectItems(getDefaultConfig(), config));
        dialog.setListener(new ReceiptNumDialog.OnSaveListener() {
            @Override
            public void onSave(List<ReceiptSelectBean> data) {
                // A null result leaves the receipts unchanged; otherwise the receipts and the
                // row's summary are updated together.
                if (data != null) {
                    config.setConfigReceipts(PrintConfigUtils.toConfigReceipts(data));
                    item.setContent(PrintConfigUtils.getReceiptSummary(getDefaultConfig(), config));
                }
            }
        });
        dialog.show();
    }

    protected void showDishDialog(final PrintConfigTO config, final PrintConfigArrowItem item) {
        if (getDefaultConfig() == null) {
            SdkLog.info("PrintBaseFragment", "进行菜品选择但默认配置是 null");
            return;
        }
        LinearLayout.LayoutParams wrapMatchParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        new PrintCommonSelectDialog.Builder(getContext())
                .setTitleRes(R.string.print_dishes_select)
                .setDialogContentWithParams(new PrintDishesSelectView(getContext(), getDefaultConfig(), config), wrapMatchParams)
                .setPositiveClickWhenCustom(new PrintCommonSelectDialog.PositiveClickCallback<List<PrintSelectItemBean>>() {
                    @Override
                    public boolean check(List<PrintSelectItemBean> data) {
                        // Writes the checked ids and the summary, then always returns true.
                        config.setDishIds(PrinterUtils.joinCheckedIds(data));
                        String summary = PrintConfigUtils.getSelectSummary(data);
                        if (TextUtils.equals(summary, "全部")) {
                            summary = ResourceUtil.getStringById(R.string.print_print_all_dish);
                        }
                        item.setContent(summary);
                        return true;
                    }
                })
                .build().show();
    }

    protected void showAreaDialog(final PrintConfigTO config, final PrintConfigArrowItem item) {
        if (getDefaultConfig() == null) {
            SdkLog.info("PrintBaseFragment", "进行区域选择但默认配置是 null");
            return;
        }
        new PrintCommonSelectDialog.Builder(getContext())
                .setData(PrintConfigUtils.getAreaSelectItems(getDefaultConfig(), config))
                .setTitleRes(R.string.print_config_area)
                .setPositiveCallback(new PrintCommonSelectDialog.SelectionCallback() {
                    @Override
                    public void onSelected(@Nullable List<PrintSelectItemBean> data, boolean isAll) {
                        if (data != null) {
                            // The area filter is 1 when all areas are chosen and 2 for a partial
                            // selection; in both cases the checked ids are stored.
                            if (isAll) {
                                config.setAreaFilter(1);
                                item.setContent(ResourceUtil.getStringById(R.string.print_print_all_area));
                            } else {
                                config.setAreaFilter(2);
                                item.setContent(PrintConfigUtils.getSelectSummary(data));
                            }
                            config.setAreaIds(PrinterUtils.joinCheckedIds(data));
                        }
                    }
                })
                .setContentHeight(ResourceUtil.getDimensionPixelSizeById(R.dimen.yn250))
                .setAddItemOfAll(true).build().show();
    }

    protected List<PrintConfigItemBean> getDishOrderItems() {
        return PrintDishOrderEnum.toConfigItemBeans();
    }

    protected List<PrintConfigItemBean> getCookItems() {
        List<PrintConfigItemBean> items = new ArrayList<>();
        // List order sets the display order: id 2 first, then id 1.
        items.add(new PrintConfigItemBean(2, "不切单"));
        items.add(new PrintConfigItemBean(1, "一菜一切"));
        return items;
    }

    protected PrintConfigItemBean findItemById(List<PrintConfigItemBean> needs, int id) {
        // Linear scan that returns the first bean with the id, or null when none matches.
        for (PrintConfigItemBean bean : needs) {
            if (bean.getId() == id) {
                return bean;
            }
        }

        return null;
    }

    protected final boolean isModeSingle() {
        // With no presenter getMode is MODE_SINGLE, so only isModeSingle can be true then.
        return getMode() == AbsPrintAddFragment.MODE_SINGLE;
    }

    protected final boolean isModeBatch() {
        return getMode() == AbsPrintAddFragment.MODE_BATCH;
    }

    protected final boolean isModeMulti() {
        return getMode() == AbsPrintAddFragment.MODE_MULTI;
    }
}
