/*
 * Shows a dialog for editing one printer's settings: name, usage category, interface type and IP,
 * cut and combine options, dish order, buzzer, paper width, and the area, dish, receipt and brand
 * selections. The constructor copies the caller's current config into editConfig, and the widgets
 * read from and write to that copy only. Changing the usage category calls onCateSelected, which
 * reloads the category-dependent fields and shows or hides rows for that category. On save,
 * saveFormToConfig copies the widget state into editConfig and hands it to ConfigCallback, as an
 * update when it has a config id and as an add otherwise. Sub-dialogs write their results straight
 * into editConfig, and an EventBus subscription keeps the connection status in sync.
 */
package com.sankuai.erp.cashier.print.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.R2;
import com.sankuai.erp.cashier.print.bean.PrintConfigItemBean;
import com.sankuai.erp.cashier.print.bean.PrintConfigTO;
import com.sankuai.erp.cashier.print.bean.PrintDefaultConfigTO;
import com.sankuai.erp.cashier.print.bean.PrintSelectItemBean;
import com.sankuai.erp.cashier.print.bean.PrinterChangeEvent;
import com.sankuai.erp.cashier.print.bean.ReceiptSelectBean;
import com.sankuai.erp.cashier.print.constant.OldPrinterTypeEnum;
import com.sankuai.erp.cashier.print.constant.PrintDishOrderEnum;
import com.sankuai.erp.cashier.print.constant.PrinterCateEnum;
import com.sankuai.erp.cashier.print.dialog.view.PrintDishesSelectView;
import com.sankuai.erp.cashier.print.proxy.PrinterProxy;
import com.sankuai.erp.cashier.print.util.ThrottleUtils;
import com.sankuai.erp.cashier.print.util.NetworkUtils;
import com.sankuai.erp.cashier.print.util.PrintConfigUtils;
import com.sankuai.erp.cashier.print.util.PrinterUtils;
import com.sankuai.erp.cashier.print.util.ResourceUtil;
import com.sankuai.erp.cashier.print.widget.PrintConfigArrowItem;
import com.sankuai.erp.cashier.print.widget.PrintConfigCheckItem;
import com.sankuai.erp.cashier.print.widget.PrintConfigEditItem;
import com.sankuai.erp.cashier.print.widget.PrintConfigLabelItem;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.EventTracker;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 打印配置更多界面
 */
public class PrintConfigMoreDialog extends ManagedDialog {

    private static final String TAG = "PrintConfigMoreDialog" ;

    /**
     * Bound by ButterKnife.bind in initDialog, so these widgets are null until the layout has been
     * inflated and bound.
     */
    @BindView(R2.id.print_PCEI_printer_name)
    PrintConfigEditItem printerNameItem;
    @BindView(R2.id.print_PCEI_printer_usage)
    PrintConfigLabelItem printUsageItem;
    @BindView(R2.id.print_PCEI_ip_address)
    PrintConfigEditItem ipAddressItem;
    @BindView(R2.id.print_PCLI_printer_type)
    PrintConfigLabelItem interfaceTypeItem;
    @BindView(R2.id.print_PCEI_connection_status)
    PrintConfigEditItem connectionStatusItem;
    @BindView(R2.id.print_PCCI_cutting)
    PrintConfigCheckItem cutPerDishItem;
    @BindView(R2.id.print_PCCI_cutting_combo)
    PrintConfigCheckItem comboCutPerDishItem;
    @BindView(R2.id.print_PCCI_combine_dishes)
    PrintConfigCheckItem printCombineDishItem;
    @BindView(R2.id.print_PCLI_dish_order)
    PrintConfigLabelItem printDishOrderItem;
    @BindView(R2.id.print_PCEI_config_actions)
    PrintConfigArrowItem printActionsItem;
    @BindView(R2.id.print_PCEI_config_area)
    PrintConfigArrowItem printAreaItem;
    @BindView(R2.id.print_PCEI_config_dishes_to_print)
    PrintConfigArrowItem printDishesItem;
    @BindView(R2.id.print_PCEI_config_more_brand)
    PrintConfigArrowItem printerBrandItem;
    @BindView(R2.id.print_PCCI_print_buzze)
    PrintConfigCheckItem printBuzzeItem;
    @BindView(R2.id.print_PCLI_paper_width)
    PrintConfigLabelItem printWidthItem;

    /**
     * 用于缓存用户的当前配置
     */
    private PrintConfigTO currentConfig;
    /**
     * 编辑中的配置，为当前配置的副本
     */
    private PrintConfigTO editConfig;
    /**
     * 系统默认配置
     */
    private PrintDefaultConfigTO defaultConfig;
    /**
     * Receives the save, add and delete results. It may stay null, and every use checks it first,
     * so without it the dialog just closes.
     */
    private ConfigCallback callback;

    /**
     * One throttle key serves every button in onClick, so all handled clicks share a single
     * CLICK_INTERVAL_MS window rather than one window per button.
     */
    private static final String CLICK_TAG_KEY = "print_click_tag";
    private static final int CLICK_INTERVAL_MS = 1500;

    /**
     * Interface type ids. They are compared with the selected label id of interfaceTypeItem and
     * with editConfig's type; only INTERFACE_NETWORK enables and requires the IP address field.
     */
    private static final int INTERFACE_NONE = 0;
    private static final int INTERFACE_NETWORK = 1;
    private static final int INTERFACE_USB = 2;

    public PrintConfigMoreDialog(Context context, @NonNull PrintDefaultConfigTO defaultConfig,
                                 @NonNull PrintConfigTO currentConfig) {
        super(context);
        this.currentConfig = currentConfig;
        this.defaultConfig = defaultConfig;

        // 保存一份副本，用于修改使用。当取消修改后，恢复成原数据
        this.editConfig = PrintConfigTO.copy(this.currentConfig);

        // Runs in the constructor, before onCreate, so the content view, bindings and EventBus
        // registration exist before the window is set up.
        initDialog();
    }

    /**
     * Can be set after construction, because callback is read only when a button or confirmation
     * is handled.
     */
    public void setCallback(ConfigCallback callback) {
        this.callback = callback;
    }

    private void initDialog() {
        SdkLog.info(TAG,"begin init config more");
        if (defaultConfig == null) {
            SdkLog.warn(TAG,"mPrintDefaultConfig配置没有获取到");
            ToastUtils.show(this, R.string.print_empty_default_config);
            // disabled is inherited from ManagedDialog; the dialog is still inflated and bound
            // after this.
            disabled = true;
        }
        if (currentConfig == null) {
            SdkLog.warn(TAG,"mPrintConfig配置没有获取到");
            ToastUtils.show(this, R.string.print_empty_current_config);
            disabled = true;
        }

        View view = View.inflate(getContext(), R.layout.print_dialog_config_more, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // Registering here is what makes onPrinterChange receive PrinterChangeEvent; the IfAbsent
        // form keeps this instance from being registered twice.
        EventBusHelper.registerIfAbsent(this);

        // Form population and listeners need both configs, so with either one missing the form
        // stays at its layout defaults.
        if (editConfig != null && defaultConfig != null) {
            setupListeners();
        }
        SdkLog.info(TAG,"end init config more");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window attributes are applied here and not in initDialog, so the window exists when they
        // are set.
        setupWindow();
    }

    private void setupWindow() {
        Window dialogWindow = getWindow();
        if (dialogWindow == null) {
            return;
        }
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        // The width is a fixed dimension resource and the height fills the parent, so the centered
        // dialog is a full-height column.
        int width = ResourceUtil.getDimensionPixelSizeById(R.dimen.xn840);
        dialogWindow.setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void setupListeners() {
        // Order matters: populateFields sets the category labels first, then onCateSelected uses
        // the stored category to load the dependent fields and row visibility.
        populateFields();
        onCateSelected(editConfig.getCate());

        // The combo-per-dish option only applies in cut-per-dish mode, so toggling cut mode shows
        // or hides it immediately.
        cutPerDishItem.setCheckedChangeListener(new PrintConfigCheckItem.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                comboCutPerDishItem.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        // Picking a usage label reloads the category fields at once, even before save. See
        // applyCateConfig for how edits are kept or replaced.
        printUsageItem.setOnLabelCheckedListener(new PrintConfigLabelItem.OnLabelCheckedListener() {
            @Override
            public void onLabelChecked(int id) {
                onCateSelected(id);
            }
        });
        interfaceTypeItem.setOnLabelCheckedListener(new PrintConfigLabelItem.OnLabelCheckedListener() {
            @Override
            public void onLabelChecked(int id) {
                // The type is written to editConfig right away, so saveFormToConfig and the IP
                // validation agree with what the user sees.
                editConfig.setType(id);
                ipAddressItem.setEnable(id == INTERFACE_NETWORK);
                if (id != INTERFACE_NETWORK) {
                    ipAddressItem.setHint(ResourceUtil.getStringById(R.string.print_config_not_input));
                } else {
                    ipAddressItem.setHint(ResourceUtil.getStringById(R.string.print_config_input));
                    // Prefills the IP only when the host part of the stored puid is a valid IPv4
                    // address; otherwise any text already in the field stays.
                    if (NetworkUtils.isValidIpv4(PrinterUtils.getHost(editConfig.getPuid()))) {
                        ipAddressItem.setText(PrinterUtils.getHost(editConfig.getPuid()));
                    }
                }
            }
        });
    }

    private void populateFields() {
        // 打印机名称，默认为原打印名称
        printerNameItem.setText(editConfig.getName());

        // 打印用途
        List<PrintConfigItemBean> items = PrinterCateEnum.toConfigItemBeans();
        // The second argument preselects the label whose id equals the stored category.
        printUsageItem.setData(items, editConfig.getCate());

        // IP地址
        if (editConfig.getType() == INTERFACE_NETWORK) {
            // Network printers get an editable IP field, prefilled from the host part of the puid
            // when it parses as IPv4. Other types get a disabled field with a not-required hint.
            ipAddressItem.setHint(ResourceUtil.getStringById(R.string.print_config_input));
            if (NetworkUtils.isValidIpv4(PrinterUtils.getHost(editConfig.getPuid()))) {
                ipAddressItem.setText(PrinterUtils.getHost(editConfig.getPuid()));
            }
            ipAddressItem.setEnable(true);
        } else {
            ipAddressItem.setHint(ResourceUtil.getStringById(R.string.print_config_not_input));
            ipAddressItem.setEnable(false);
        }

        // 接口分类
        interfaceTypeItem.setData(OldPrinterTypeEnum.toConfigItemBeans(), editConfig.getType());

        // 打印机品牌
        printerBrandItem.setContent(editConfig.getBrand());
    }

    /**
     * Rebuilds every category-dependent widget for cateId. An id that matches none of the three
     * categories only refreshes the connection status and leaves the fields as they were.
     */
    private void onCateSelected(int cateId) {
        // 如果初始化预加载没完成，则禁用用途选项 1 和 2
        if (!PrinterProxy.getInstance().isReady()) {
            // Usage labels with ids 1 and 2 can be picked only once PrinterProxy reports ready, so
            // the check runs again on each category change.
            printUsageItem.setLabelItemEnable(1, false);
            printUsageItem.setLabelItemEnable(2, false);
        } else {
            printUsageItem.setLabelItemEnable(1, true);
            printUsageItem.setLabelItemEnable(2, true);
        }

        // applyCateConfig must run before the visibility method, because setKitchenVisibility
        // reads the cut checkbox that applyCateConfig has just set.
        if (cateId == PrinterCateEnum.PRINTER_CATE_CASHIER.getId()) {
            applyCateConfig(PrinterCateEnum.PRINTER_CATE_CASHIER.getId());
            setCashierVisibility();
        } else if (cateId == PrinterCateEnum.PRINTER_CATE_KITCHEN.getId()) {
            applyCateConfig(PrinterCateEnum.PRINTER_CATE_KITCHEN.getId());
            setKitchenVisibility();
        } else if (cateId == PrinterCateEnum.PRINTER_CATE_LABEL.getId()) {
            applyCateConfig(PrinterCateEnum.PRINTER_CATE_LABEL.getId());
            setLabelVisibility();
        }
        // Runs after applyCateConfig because that method may replace editConfig with a new copy
        // whose connect flag comes from currentConfig.
        updateConnectionStatus();
    }

    /**
     * Reads the connect flag from editConfig, not from currentConfig, and shows a success color
     * when connected and the brand color otherwise.
     */
    private void updateConnectionStatus() {
        if (editConfig.isConnect()) {
            connectionStatusItem.setText(ResourceUtil.getStringById(R.string.print_status_connect));
            connectionStatusItem.setTextColor(ResourceUtil.getColorById(R.color.print_success_color));
        } else {
            connectionStatusItem.setText(ResourceUtil.getStringById(R.string.print_status_disconnect));
            connectionStatusItem.setTextColor(ResourceUtil.getColorById(R.color.print_brand_color));
        }
    }

    /**
     * Loads category-specific values into editConfig and mirrors them into the widgets. Going back
     * to the saved category restores the saved values; any other category takes that category's
     * defaults.
     */
    private void applyCateConfig(int cateId) {
        if (cateId == currentConfig.getCate()) {
            // Replaces editConfig with a new copy of currentConfig, which discards every field
            // edited in editConfig so far, not just the category fields. Name and IP survive only
            // because saveFormToConfig reads them back from the widgets.
            editConfig = PrintConfigTO.copy(currentConfig);
        } else {
            PrintConfigTO cateDefault = PrintConfigUtils.getDefaultConfigByCate(cateId);
            // Without defaults for the category the dialog closes. The early return leaves the
            // widgets unchanged, so nothing below runs on a null template.
            if (cateDefault == null) {
                Logger2.error(TAG,"获取模板数据时，默认配置为空");
                ToastUtils.show(this, R.string.print_empty_default_config);
                dismiss();
                return;
            }

            // Only category-specific fields are overwritten. Name, type, puid, brand and connect
            // status keep their edited values.
            editConfig.setCate(cateId);
            editConfig.setPrintType(cateDefault.getPrintType());
            editConfig.setPrintTypeCombo(cateDefault.getPrintTypeCombo());
            editConfig.setAreaIds(cateDefault.getAreaIds());
            editConfig.setDishIds(cateDefault.getDishIds());
            editConfig.setConfigReceipts(cateDefault.getConfigReceipts());
            editConfig.setCombine(cateDefault.getCombine());
            editConfig.setOrderBy(cateDefault.getOrderBy());
            editConfig.setBuzze(cateDefault.getBuzze());
            editConfig.setAreaFilter(cateDefault.getAreaFilter());
            editConfig.setWidth(cateDefault.getWidth());
        }

        // 切菜模式
        cutPerDishItem.setChecked(editConfig.getPrintType() == 1);

        // The combo option is left alone for label printers; setLabelVisibility hides it anyway.
        if (editConfig.getCate() != PrinterCateEnum.PRINTER_CATE_LABEL.getId()) {
            // 套餐独立打印
            comboCutPerDishItem.setVisibility(editConfig.getPrintType() == 1 ? View.VISIBLE : View.GONE);
            // Encoded values as read here and written back in saveFormToConfig: printType 1 means
            // cut per dish (else 2), and printTypeCombo, combine and buzze each use 2 for checked
            // and 1 for unchecked.
            comboCutPerDishItem.setChecked(editConfig.getPrintTypeCombo() == 2);
        }

        // 同菜合单
        printCombineDishItem.setChecked(editConfig.getCombine() == 2);

        // 菜品顺序
        List<PrintConfigItemBean> order = PrintDishOrderEnum.toConfigItemBeans();
        // Selects the dish-order label whose id equals orderBy.
        printDishOrderItem.setData(order, editConfig.getOrderBy());

        // 打印蜂鸣
        printBuzzeItem.setChecked(editConfig.getBuzze() == 2);

        // 打印动作
        printActionsItem.setContent(PrintConfigUtils.getReceiptSummary(defaultConfig, editConfig));

        // 打印区域
        if (editConfig.getAreaFilter() == 1) {
            // An areaFilter of 1 means no area filtering, shown as select all; any other value
            // shows a summary of the chosen areas.
            printAreaItem.setContent(ResourceUtil.getStringById(R.string.print_config_select_all));
        } else {
            printAreaItem.setContent(PrintConfigUtils.getAreaSummary(defaultConfig, editConfig));
        }

        // 指定菜品打印
        printDishesItem.setContent(PrintConfigUtils.getSelectSummary(new PrintDishesSelectView(getContext(), defaultConfig, editConfig).getAllSelectItemList()));

        // 打印宽度
        List<PrintConfigItemBean> paperSize = PrintConfigUtils.getPaperSizeItems(PrinterCateEnum.fromId(cateId));
        // A null width is treated as 0, so it falls through to the default below unless a
        // paper-size item has id 0.
        int currentPaperSize = editConfig.getWidth() == null ? 0 : editConfig.getWidth();

        // Keeps the stored width only if it is one of the category's paper sizes. For example, a
        // stored width not in the list is replaced by the first item's id and written back to
        // editConfig. A null or empty list leaves the width widget untouched.
        if (paperSize != null && paperSize.size() > 0) {
            boolean inList = false;
            Iterator<PrintConfigItemBean> iterator = paperSize.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getId() == currentPaperSize) {
                    inList = true;
                    break;
                }
            }
            if (!inList) {
                currentPaperSize = paperSize.get(0).getId();
                editConfig.setWidth(currentPaperSize);
            }
            printWidthItem.setData(paperSize, currentPaperSize);
        }

    }

    /**
     * 定制收银的显示
     */
    private void setCashierVisibility() {
        // Cashier printers use receipt actions and dish order only; cutting, combining, areas,
        // dish filter and buzzer rows are hidden.
        cutPerDishItem.setVisibility(View.GONE);
        comboCutPerDishItem.setVisibility(View.GONE);
        printAreaItem.setVisibility(View.GONE);
        printActionsItem.setVisibility(View.VISIBLE);
        printDishesItem.setVisibility(View.GONE);
        printCombineDishItem.setVisibility(View.GONE);
        printDishOrderItem.setVisibility(View.VISIBLE);
        printBuzzeItem.setVisibility(View.GONE);
    }

    /**
     * Kitchen printers show every option row.
     */
    private void setKitchenVisibility() {
        cutPerDishItem.setVisibility(View.VISIBLE);
        // Nothing here hides the combo row when cut is off; it relies on applyCateConfig having
        // already set the combo row visibility from printType.
        if (cutPerDishItem.getChecked()) {
            // 切菜才有套餐独立打印
            comboCutPerDishItem.setVisibility(View.VISIBLE);
        }
        printAreaItem.setVisibility(View.VISIBLE);
        printActionsItem.setVisibility(View.VISIBLE);
        printDishesItem.setVisibility(View.VISIBLE);
        printCombineDishItem.setVisibility(View.VISIBLE);
        printDishOrderItem.setVisibility(View.VISIBLE);
        printBuzzeItem.setVisibility(View.VISIBLE);
    }

    /**
     * Label printers show areas, actions and dish filter, but no cutting, combining, ordering or
     * buzzer rows.
     */
    private void setLabelVisibility() {
        cutPerDishItem.setVisibility(View.GONE);
        comboCutPerDishItem.setVisibility(View.GONE);
        printAreaItem.setVisibility(View.VISIBLE);
        printActionsItem.setVisibility(View.VISIBLE);
        printDishesItem.setVisibility(View.VISIBLE);
        printCombineDishItem.setVisibility(View.GONE);
        printDishOrderItem.setVisibility(View.GONE);
        printBuzzeItem.setVisibility(View.GONE);
    }

    /**
     * Copies the widget state back into editConfig just before saving. Sub-dialog results such as
     * areas, dishes, receipts and brand are already in editConfig and are not touched here.
     */
    private void saveFormToConfig() {
        editConfig.setName(printerNameItem.getText().toString());
        // The category comes from the selected label, which matches editConfig's category because
        // applyCateConfig runs on each label change.
        editConfig.setCate(printUsageItem.getSelectedId());

        if (interfaceTypeItem.getSelectedId() == INTERFACE_NETWORK) {
            // The typed IP has already passed validateInput; withDefaultPort turns it into the
            // stored puid.
            editConfig.setPuid(PrinterUtils.withDefaultPort(ipAddressItem.getText().toString()));
        } else {
            // When switching away from network, a puid that encodes a network printer is cleared,
            // while a puid of another type is kept as it is.
            if (editConfig.getPuid() != null &&
                    PrinterUtils.getPrinterTypeValue(editConfig.getPuid()) == INTERFACE_NETWORK) {
                editConfig.setPuid("");
            }
        }
        editConfig.setType(interfaceTypeItem.getSelectedId());
        // Uses the width selected in the widget, which applyCateConfig has already limited to the
        // category's paper sizes.
        editConfig.setWidth(printWidthItem.getSelectedId());

        // Hidden rows are saved too, from whatever checked state they hold, so every field is
        // rewritten on each save.
        editConfig.setPrintType(cutPerDishItem.getChecked() ? 1 : 2);
        editConfig.setPrintTypeCombo(comboCutPerDishItem.getChecked() ? 2 : 1);
        editConfig.setCombine(printCombineDishItem.getChecked() ? 2 : 1);
        editConfig.setOrderBy(printDishOrderItem.getSelectedId());
        editConfig.setBuzze(printBuzzeItem.getChecked() ? 2 : 1);
    }

    @OnClick({R2.id.print_config_save_btn,
            R2.id.print_config_print_btn_cancel,
            R2.id.print_config_delete_btn,
            R2.id.print_PCEI_config_area,
            R2.id.print_PCEI_config_dishes_to_print,
            R2.id.print_PCEI_config_actions,
            R2.id.print_PCEI_config_more_brand})
    public void onClick(View view) {
        // A click within the shared throttle interval of any earlier handled click is dropped.
        if (!ThrottleUtils.allowClick(CLICK_TAG_KEY, CLICK_INTERVAL_MS)) {
            return;
        }
        int id = view.getId();
        if (id == R.id.print_config_save_btn) {
            // 注意校验
            if (!validateInput()) {
                return;
            }
            saveFormToConfig();
            if (callback != null) {
                // A config id marks a saved config, so the callback updates it; a missing id means
                // the config is new and is added.
                if (editConfig.getConfigId() != null) {
                    callback.updateConfig(editConfig);
                } else {
                    callback.addConfig(editConfig);
                }
            }
            dismiss();
        } else if (id == R.id.print_config_print_btn_cancel) {
            dismiss();
        } else if (id == R.id.print_config_delete_btn) {
            // The confirm dialog is shown and this dialog is dismissed straight away. Deletion
            // happens later, only if the user confirms; the callback and configId are still read
            // from this instance then.
            showDeleteConfirm();
            EventTracker.report("c_ptvqwdiz", "b_btzdzfew", "click");
            dismiss();
        } else if (id == R.id.print_PCEI_config_area) {
            showAreaSelect();
        } else if (id == R.id.print_PCEI_config_dishes_to_print) {
            showDishSelect();
        } else if (id == R.id.print_PCEI_config_actions) {
            showReceiptSelect();
        } else if (id == R.id.print_PCEI_config_more_brand){
            showBrandSelect();
        }
    }

    private void showDeleteConfirm() {
        TextView confirmMsg = new TextView(getContext());
        confirmMsg.setText(R.string.print_config_delete_confirm_message);
        confirmMsg.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtil.getDimensionPixelSizeById(R.dimen.yn20));
        confirmMsg.setTextColor(ResourceUtil.getColorById(R.color.print_title_color));

        // The message width is the shared select dialog width minus the horizontal margin on both
        // sides, so the text fits inside the confirm dialog.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ResourceUtil.getDimensionPixelSizeById(PrintCommonSelectDialog.DIALOG_WIDTH) -
                        ResourceUtil.getDimensionPixelSizeById(R.dimen.xn30) * 2,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(ResourceUtil.getDimensionPixelSizeById(R.dimen.xn30),
                ResourceUtil.getDimensionPixelSizeById(R.dimen.yn40),
                ResourceUtil.getDimensionPixelSizeById(R.dimen.xn30),
                ResourceUtil.getDimensionPixelSizeById(R.dimen.yn40));

        new PrintCommonSelectDialog.Builder(getContext())
                .setDialogContentWithParams(confirmMsg, layoutParams)
                .setNegativeContent(ResourceUtil.getStringById(R.string.print_config_cancle))
                .setPositiveCallback(new PrintCommonSelectDialog.SelectionCallback() {
                    @Override
                    public void onSelected(List<PrintSelectItemBean> selectItemList, boolean isSelectAll) {
                        // The confirm button arrives through the selection callback; its list and
                        // select-all arguments are ignored here.
                        SdkLog.info(TAG,"确认删除方案 id = " + editConfig.getConfigId());
                        if (callback != null) {
                            invokeDeleteCallback();
                        }
                    }
                })
                .build()
                .show();
    }

    /**
     * Deletes by config id only. The caller has already checked callback for null.
     */
    private void invokeDeleteCallback() {
        callback.deleteConfig(this.editConfig.getConfigId());
    }

    /**
     * Shows a multi-select of areas with an extra all item. Results go straight into editConfig
     * without waiting for save.
     */
    private void showAreaSelect() {
        List<PrintSelectItemBean> itemBeans = PrintConfigUtils.getAreaSelectItems(defaultConfig, editConfig);
        new PrintCommonSelectDialog.Builder(getContext())
                .setData(itemBeans)
                .setTitleRes(R.string.print_config_area)
                .setPositiveCallback(new PrintCommonSelectDialog.SelectionCallback() {
                    @Override
                    public void onSelected(@Nullable List<PrintSelectItemBean> selectItemList, boolean isSelectAll) {
                        // A null list changes nothing. Select all sets areaFilter to 1, meaning no
                        // filter; otherwise areaFilter is 2 and the summary lists the chosen
                        // areas.
                        if (selectItemList != null) {
                            if (isSelectAll) {
                                editConfig.setAreaFilter(1); // 不过滤
                                printAreaItem.setContent("全部");
                            } else {
                                editConfig.setAreaFilter(2);
                                printAreaItem.setContent(PrintConfigUtils.getSelectSummary(selectItemList));
                            }
                            // The area ids are stored in both cases, including when all is
                            // selected.
                            editConfig.setAreaIds(PrinterUtils.joinCheckedIds(selectItemList));
                        }
                    }
                })
                .setContentHeight(ResourceUtil.getDimensionPixelSizeById(R.dimen.yn250))
                .setAddItemOfAll(true)
                .build()
                .show();
    }

    private void showReceiptSelect() {
        // Unlike the other selectors, this one checks defaultConfig itself, since the receipt
        // items are built from it.
        if (defaultConfig == null) {
            SdkLog.info(TAG,"进行票据选择但默认配置是 null");
            return;
        }
        ReceiptNumDialog dialog = new ReceiptNumDialog(getContext(),
                PrintConfigUtils.getReceiptSelectItems(defaultConfig, editConfig));
        dialog.setListener(new ReceiptNumDialog.OnSaveListener() {
            @Override
            public void onSave(List<ReceiptSelectBean> itemList) {
                // A null list from the receipt dialog keeps the current receipts and summary.
                if (itemList != null) {
                    editConfig.setConfigReceipts(PrintConfigUtils.toConfigReceipts(itemList));
                    printActionsItem.setContent(PrintConfigUtils.getReceiptSummary(defaultConfig, editConfig));
                }
            }
        });
        dialog.show();
    }

    /**
     * Shows the dish picker as custom content; the picker itself is built from defaultConfig and
     * editConfig.
     */
    private void showDishSelect() {

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        new PrintCommonSelectDialog.Builder(getContext())
                .setTitleRes(R.string.print_dishes_select)
                .setDialogContentWithParams(new PrintDishesSelectView(getContext(), defaultConfig, editConfig), layoutParams)
                .setPositiveClickWhenCustom(new PrintCommonSelectDialog.PositiveClickCallback<List<PrintSelectItemBean>>() {
                    @Override
                    public boolean check(List<PrintSelectItemBean> data) {
                        // The check always returns true, so any selection, even an empty one, is
                        // accepted and stored as joined dish ids.
                        editConfig.setDishIds(PrinterUtils.joinCheckedIds(data));
                        printDishesItem.setContent(PrintConfigUtils.getSelectSummary(data));
                        return true;
                    }
                })
                .build()
                .show();
    }

    /**
     * Shows a list of brands; clicking an item stores that item's name as the brand in editConfig
     * and in the row, without waiting for save.
     */
    private void showBrandSelect(){
        List<PrintSelectItemBean> itemBeans = PrintConfigUtils.getBrandSelectItems(defaultConfig,editConfig);
            new PrintCommonSelectDialog.Builder(getContext())
                    .setTitleRes(R.string.print_brand_select)
                    .setData(itemBeans)
                    .setOnItemClickListener(new PrintCommonSelectDialog.ItemClickAndBackListener() {
                        @Override
                        public void onItemClick(View view, PrintSelectItemBean data, int position) {
                            String brand = data.getName();
                            editConfig.setBrand(brand);
                            printerBrandItem.setContent(brand);
                        }
                    })
                    .setMarginBottom(ResourceUtil.getDimensionPixelSizeById(R.dimen.yn40))
                    .build()
                    .show();
    }

    /**
     * 以当前配置为准
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrinterChange(PrinterChangeEvent event) {
        // The event's contents are ignored: the connect flag is copied from currentConfig, so this
        // shows the current status only if currentConfig has been updated elsewhere by the time
        // the event arrives.
        editConfig.setConnect(currentConfig.isConnect());
        updateConnectionStatus();
    }

    /**
     * Only network printers are validated; they need a valid IPv4 address in the text field. Every
     * other interface type passes.
     */
    private boolean validateInput() {
        if (interfaceTypeItem.getSelectedId() == INTERFACE_NETWORK
                && !NetworkUtils.isValidIpv4(ipAddressItem.getText().toString())) {
            ToastUtils.show(this, R.string.print_more_config_invalid_ip);
            return false;
        }
        return true;
    }

    /**
     * Implemented by the owner of this dialog. Update and add get the edited copy; delete gets
     * only the config id.
     */
    public interface ConfigCallback {
        void updateConfig(PrintConfigTO config);
        void deleteConfig(String configId);
        void addConfig(PrintConfigTO config);
    }

}
