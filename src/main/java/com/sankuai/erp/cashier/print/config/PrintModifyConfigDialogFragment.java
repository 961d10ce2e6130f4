/*
 * Shows and edits one printer configuration in a dialog, keeping the edits in an in-memory
 * PrintConfigTO until the save button hands it to the presenter. Both configs arrive through
 * fragment arguments and are checked in onViewReady before the menu, listeners and event-bus
 * registration are set up. Each selection dialog writes its result straight into printConfig and
 * refreshes the matching summary row, while refreshUi rebuilds the header text and row visibility
 * from the printer category. Checkbox and spinner states are copied back into printConfig in
 * onSavePrintConfig. A matching PrintConfigEvent replaces printConfig and refreshes the whole
 * view.
 */
package com.sankuai.erp.cashier.print.config;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.base.PrintContract;
import com.sankuai.erp.cashier.print.base.PrintMvpDialogFragment;
import com.sankuai.erp.cashier.print.bean.PrintConfigEvent;
import com.sankuai.erp.cashier.print.bean.PrintConfigItemBean;
import com.sankuai.erp.cashier.print.bean.PrintConfigTO;
import com.sankuai.erp.cashier.print.bean.PrintDefaultConfigTO;
import com.sankuai.erp.cashier.print.bean.PrintSelectItemBean;
import com.sankuai.erp.cashier.print.bean.ReceiptSelectBean;
import com.sankuai.erp.cashier.print.constant.OldPrinterTypeEnum;
import com.sankuai.erp.cashier.print.constant.PrintDishOrderEnum;
import com.sankuai.erp.cashier.print.constant.PrinterCateEnum;
import com.sankuai.erp.cashier.print.constant.PrinterTypeEnum;
import com.sankuai.erp.cashier.print.dialog.PrintCommonSelectDialog;
import com.sankuai.erp.cashier.print.dialog.PrintGuideAddDialog;
import com.sankuai.erp.cashier.print.dialog.ReceiptNumDialog;
import com.sankuai.erp.cashier.print.dialog.view.PrintDishesSelectView;
import com.sankuai.erp.cashier.print.util.PrinterUtils;
import com.sankuai.erp.cashier.print.util.PrintConfigUtils;
import com.sankuai.erp.cashier.print.util.ResourceUtil;
import com.sankuai.erp.cashier.print.util.RxUtils;
import com.sankuai.erp.cashier.print.widget.BottomDetectNestedScrollView;
import com.sankuai.erp.cashier.print.widget.PrintConfigArrowItem;
import com.sankuai.erp.cashier.print.widget.PrintConfigCheckItem;
import com.sankuai.erp.cashier.print.widget.PrintTabView;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.ObjectUtils;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.widget.view.PosSpinnerStringAdapter;
import com.sankuai.erp.widget.view.PosSpinnerView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements View2 so that ModifyConfigPresenter can drive the shared print dialog view; config
 * operations reach the presenter through getPresenter() cast to PrintConfigContract.Presenter.
 */
public class PrintModifyConfigDialogFragment extends PrintMvpDialogFragment implements PrintConfigContract.View2 {
    private static final String TAG = "PrintModifyConfigDialogFragment";
    // 默认打印配置
    private PrintDefaultConfigTO defaultConfig;
    // 正在进行更改的打印配置
    private PrintConfigTO printConfig;


    @BindView(R.id.tv_printer_plan_name)
    TextView tvPrinterPlanName;
    @BindView(R.id.tv_printer_status)
    TextView tvPrinterStatus;
    @BindView(R.id.tv_printer_buzze)
    TextView tvPrinterBuzze;
    @BindView(R.id.tv_printer_info)
    TextView tvPrinterInfo;
    /**
     * Shows the category display name and is filled in refreshPrinterInfo.
     */
    @BindView(R.id.tv_method_name)
    PrintTabView tvMethodName;
    @BindView(R.id.tv_printer_edit)
    TextView tvPrinterEdit;
    @BindView(R.id.tv_printer_change)
    TextView tvPrinterChange;
    /**
     * Scroll container whose bottom detection toggles the dialog's bottom line through
     * setBottomLineVisible.
     */
    @BindView(R.id.nsv)
    BottomDetectNestedScrollView bnsv;

    /**
     * 按单划菜
     */
    @BindView(R.id.print_PCEI_config_cut_per_dish)
    PrintConfigCheckItem cutPerDishItem;
    /**
     * 配餐单按单划菜
     */
    @BindView(R.id.print_PCEI_config_combo_cut_per_dish)
    PrintConfigCheckItem comboCutPerDishItem;
    /**
     * 打印张数和动作
     */
    @BindView(R.id.print_PCEI_config_actions)
    PrintConfigArrowItem printActionsItem;
    /**
     * 打印菜品
     */
    @BindView(R.id.print_PCEI_config_dishes_to_print)
    PrintConfigArrowItem printDishesItem;
    /**
     * 菜品排序
     */
    @BindView(R.id.print_PCEI_config_dish_order)
    PosSpinnerView<PrintConfigItemBean> printDishOrderItem;
    /**
     * Wrapper around the dish-order spinner that is shown and hidden together with it, and is
     * handed to setTargetView when no sort option matches the saved orderBy.
     */
    @BindView(R.id.config_dish_order_container)
    ViewGroup printDishOrderItemContainer;
    /**
     * 打印区域
     */
    @BindView(R.id.print_PCEI_config_area)
    PrintConfigArrowItem printAreaItem;
    /**
     * 合并相同菜品
     */
    @BindView(R.id.print_PCEI_config_combine_dish)
    PrintConfigCheckItem printCombineDishItem;

    /**
     * Argument keys under which newInstance stores the default config and the config being edited;
     * onViewReady reads both back with the same keys.
     */
    public static final String DEFAULT_TO_KEY = "default_to";
    public static final String CONFIG_TO_KEY = "config_to";

    @Override
    protected PrintContract.Presenter bindCloseButton() {
        // Supplies the base class with a new ModifyConfigPresenter built by createPresenter.
        return createPresenter();
    }

    public static PrintModifyConfigDialogFragment newInstance(PrintDefaultConfigTO defaultConfig, PrintConfigTO printConfig) {
        // Both configs travel as Serializable fragment arguments, so a fragment recreated by the
        // system can read them again in onViewReady.
        Bundle args = new Bundle();
        //表示调用时入参
        args.putSerializable(DEFAULT_TO_KEY, defaultConfig);
        args.putSerializable(CONFIG_TO_KEY, printConfig);

        PrintModifyConfigDialogFragment fragment = new PrintModifyConfigDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    protected PrintConfigContract.Presenter createPresenter() {
        // The presenter is constructed with this fragment as its View2.
        return new ModifyConfigPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.print_dialog_fragment_modify_config;
    }

    @Override
    protected void onViewReady() {
        Bundle args = getArguments();
        // 接收传入数据
        if (args == null) {
            // Without arguments neither config can be read, so the dialog closes before any view
            // setup.
            dismiss();
            return;
        }
        // Each missing config shows a toast and dismisses, so the setup methods below can use
        // defaultConfig and printConfig without null checks.
        defaultConfig = (PrintDefaultConfigTO) args.getSerializable(DEFAULT_TO_KEY);
        printConfig = (PrintConfigTO) args.getSerializable(CONFIG_TO_KEY);

        if (defaultConfig == null) {
            SdkLog.warn(TAG, "mPrintDefaultConfig配置没有获取到");
            ToastUtils.show(R.string.print_empty_default_config);
            dismiss();
            return;
        }
        if (printConfig == null) {
            SdkLog.warn(TAG, "mPrintConfig配置没有获取到");
            ToastUtils.show(R.string.print_empty_current_config);
            dismiss();
            return;
        }

        // Order matters: the menu comes first, then initListeners, which calls refreshUi before
        // attaching handlers. Event-bus registration comes last, so refresh events only arrive
        // once printConfig is set.
        initMoreMenu();
        initListeners();
        EventBusHelper.registerIfAbsent(this);
    }

    private void initListeners() {
        // Views are filled from printConfig before any listener exists, so checkbox states set
        // during this first refresh do not pass through the change listener below.
        refreshUi();

        // 厨打单按单划菜 checkBox 切换事件
        cutPerDishItem.setCheckedChangeListener(new PrintConfigCheckItem.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean checked) {
                // 选中显示配餐单按单划菜的item
                comboCutPerDishItem.setVisibility(checked ? View.VISIBLE : View.GONE);
                if (!checked) {
                    // 取消默认依然取消配餐单按单划菜选项
                    comboCutPerDishItem.setChecked(false);
                }
            }
        });

        //打印区域 选择事件
        RxUtils.throttleClick(printAreaItem, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAreaSelectDialog();
            }
        });

        //打印菜品 选择事件
        RxUtils.throttleClick(printDishesItem, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDishesSelectDialog();
            }
        });

        //打印张数和动作 选择事件
        RxUtils.throttleClick(printActionsItem, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showReceiptSelectDialog();
            }
        });

        // 编辑打印方案
        RxUtils.throttleClick(tvPrinterEdit, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the guide dialog with the config being edited; in this class printConfig
                // is reassigned only by onPrinterConfigRefresh.
                PrintGuideAddDialog.newInstance(printConfig).show(getFragmentManager(), null);
            }
        });

        // 更换打印机
        RxUtils.throttleClick(tvPrinterChange, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPrinterSelectDialog();
            }
        });

        bnsv.setOnBottomReachedListener(new BottomDetectNestedScrollView.OnBottomReachedListener() {
            @Override
            public void onBottomChanged(boolean isBottom) {
                // The bottom line stays visible while content remains below the visible area and
                // hides once the view reaches the bottom.
                setBottomLineVisible(!isBottom);
            }
        });
    }

    /**
     * 显示打印机选择弹窗
     */
    private void showPrinterSelectDialog() {
        // The printer list is the presenter's configs merged by PrintConfigUtils, and the click
        // handler searches this same list, which is why it is final.
        final List<PrintConfigTO> printers = PrintConfigUtils.getMergedConfigs(
                ((PrintConfigContract.Presenter) getPresenter()).getPrintConfigs());
        new PrintCommonSelectDialog.Builder(getContext())
                .setTitleRes(R.string.print_choose_printer)
                .setData(PrintConfigUtils.getPuidSelectItems(printers, printConfig))
                .setMarginBottom(ResourceUtil.getDimensionPixelSizeById(R.dimen.yn40))
                .setOnItemClickListener(new PrintCommonSelectDialog.ItemClickAndBackListener() {
                    @Override
                    public void onItemClick(View v, PrintSelectItemBean item, int position) {
                        // 设置当前到配置中
                        String puid = item.getName();
                        // The item name holds the puid. The first config with an equal puid
                        // supplies puid, type and brand, and only the header text is refreshed
                        // because category and row visibility do not change. No match leaves
                        // printConfig untouched.
                        for (PrintConfigTO printer : printers) {
                            if (!ObjectUtils.isEqual(printer.getPuid(), puid)) {
                                continue;
                            }
                            printConfig.setPuid(printer.getPuid());
                            printConfig.setType(printer.getType());
                            printConfig.setBrand(printer.getBrand());
                            refreshPrinterInfo();
                            break;
                        }
                    }
                })
                .build()
                .show();
    }

    /**
     * 显示区域选择弹窗
     */
    private void showAreaSelectDialog() {
        // 区域信息
        new PrintCommonSelectDialog.Builder(getContext())
                .setData(PrintConfigUtils.getAreaSelectItems(defaultConfig, printConfig))
                .setTitleRes(R.string.print_config_area)
                .setPositiveCallback(new PrintCommonSelectDialog.SelectionCallback() {
                    @Override
                    public void onSelected(@Nullable List<PrintSelectItemBean> selectedItems, boolean isAllSelected) {
                        // A null selection leaves areaFilter and areaIds as they were. areaFilter
                        // 1 means all areas and shows a fixed label, while 2 means a partial pick
                        // summarised from the items. In both cases areaIds is rebuilt from the
                        // checked items.
                        if (selectedItems != null) {
                            if (isAllSelected) {
                                printConfig.setAreaFilter(1);
                                printAreaItem.setContent("全部");
                            } else {
                                printConfig.setAreaFilter(2);
                                printAreaItem.setContent(PrintConfigUtils.getSelectSummary(selectedItems));
                            }
                            printConfig.setAreaIds(PrinterUtils.joinCheckedIds(selectedItems));
                        }
                    }
                })
                .setContentHeight(ResourceUtil.getDimensionPixelSizeById(R.dimen.yn250))
                .setAddItemOfAll(true)
                .build()
                .show();
    }

    /**
     * 显示票据选择弹窗
     */
    private void showReceiptSelectDialog() {
        // Receipt options are derived from defaultConfig, so without it the dialog is not opened
        // and only an info log is written.
        if (defaultConfig == null) {
            SdkLog.info(TAG, "进行票据选择但默认配置是 null");
            return;
        }

        // Receipt options combine the default config with the receipts already set on printConfig.
        ReceiptNumDialog receiptNumDialog = new ReceiptNumDialog(getContext(), PrintConfigUtils.getReceiptSelectItems(defaultConfig, printConfig));
        receiptNumDialog.setListener(new ReceiptNumDialog.OnSaveListener() {
            @Override
            public void onSave(List<ReceiptSelectBean> data) {
                // A null result leaves the receipts and summary unchanged; otherwise the list is
                // converted and replaces the config's receipts before the summary is recomputed.
                if (data != null) {
                    printConfig.setConfigReceipts(PrintConfigUtils.toConfigReceipts(data));
                    // 更新打印张数
                    printActionsItem.setContent(PrintConfigUtils.getReceiptSummary(defaultConfig, printConfig));

                }
            }
        });
        receiptNumDialog.show();
    }

    private void showDishesSelectDialog() {
        // Full-size params let the custom dish selection view fill the dialog's content area.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        new PrintCommonSelectDialog.Builder(getContext())
                .setTitleRes(R.string.print_dishes_select)
                .setDialogContentWithParams(new PrintDishesSelectView(getContext(), defaultConfig, printConfig), params)
                .setPositiveClickWhenCustom(new PrintCommonSelectDialog.PositiveClickCallback<List<PrintSelectItemBean>>() {
                    @Override
                    public boolean check(List<PrintSelectItemBean> itemList) {
                        // Stores the checked dish ids and refreshes the summary, then returns true
                        // for every list it receives.
                        printConfig.setDishIds(PrinterUtils.joinCheckedIds(itemList));
                        printDishesItem.setContent(PrintConfigUtils.getSelectSummary(itemList));
                        return true;
                    }
                })
                .build()
                .show();
    }

    /**
     * Rebuilds the header, then row visibility and summaries; it is called during first setup and
     * whenever an event replaces printConfig.
     */
    private void refreshUi() {
        refreshPrinterInfo();
        // 注意这里需要配置到ui中。
        updateItemVisibility();
    }

    private void refreshPrinterInfo() {
        tvPrinterPlanName.setText(printConfig.getName());
        // When the cate id maps to no PrinterCateEnum, the category label is left as it was.
        PrinterCateEnum cateEnum = PrinterCateEnum.fromId(printConfig.getCate());
        if (cateEnum != null) {
            tvMethodName.setText(cateEnum.getDisplayName());
        }
        // 获取打印机信息
        tvPrinterInfo.setText(buildPrinterInfoText());
    }

    /**
     * Joins printer kind, brand and paper size with " / " separators. For a network printer with
     * brand B and a paper item named P whose id equals width, the result is the type's short name,
     * a space, the host from the puid, then " / B / P". A separator is added only when text
     * already exists and the next part is non-empty.
     */
    private String buildPrinterInfoText() {
        StringBuilder sb = new StringBuilder();
        // 第一部分 根据puid判断打印机型号接口
        String puid = printConfig.getPuid();

        // 添加打印机类型和相关信息
        PrinterTypeEnum printerTypeEnum = PrinterUtils.getPrinterType(puid);
        // An EMPTY type from the puid falls back to the old generic type name; only network and
        // bluetooth types get an address suffix taken from the puid.
        if (printerTypeEnum == PrinterTypeEnum.EMPTY) {
            //兼容老的数据结构，当没有获取到换机信息时
            sb.append(OldPrinterTypeEnum.PRINTER_TYPE_OTHER.getName());
        } else {
            sb.append(printerTypeEnum.getShortName());
            if (printerTypeEnum == PrinterTypeEnum.NETWORK) {
                // 注意这里要带上空格
                sb.append(" ").append(PrinterUtils.getHost(puid));
            } else if (printerTypeEnum == PrinterTypeEnum.BLUETOOTH) {
                sb.append(" ").append(PrinterUtils.removeBluetoothPrefix(puid));
            }
        }

        // 添加品牌信息
        String brand = printConfig.getBrand();
        if (!TextUtils.isEmpty(sb) && !TextUtils.isEmpty(brand)) {
            sb.append(" / ");
        }
        sb.append(brand);

        // 添加纸张信息
        PrinterCateEnum cateEnum = PrinterCateEnum.fromId(printConfig.getCate());
        if (cateEnum != null) {
            List<PrintConfigItemBean> paperSizeItems = PrintConfigUtils.getPaperSizeItems(cateEnum);
            // The loop does not stop at the first match, so every item whose id equals width is
            // appended.
            for (PrintConfigItemBean item : paperSizeItems) {
                if (item.getId() == printConfig.getWidth()) {
                    String desc = item.getName();
                    if (!TextUtils.isEmpty(sb) && !TextUtils.isEmpty(desc)) {
                        sb.append(" / ");
                    }
                    sb.append(desc);
                }
            }
        }
        return sb.toString();
    }

    /**
     * Shows or hides rows by category. Cashier keeps receipts and dish order, kitchen shows every
     * row, and label keeps area, receipts and dishes. Other category ids change no visibility, but
     * their summaries, the combine box and the spinner are still refreshed.
     */
    private void updateItemVisibility() {
        // 处理根据打印类型，变换信息可见性
        int selectCateId = printConfig.getCate();
        if (selectCateId == PrinterCateEnum.PRINTER_CATE_CASHIER.getId()) {
            // 收银单不需要按单划菜
            cutPerDishItem.setVisibility(View.GONE);
            comboCutPerDishItem.setVisibility(View.GONE);
            printAreaItem.setVisibility(View.GONE);
            printActionsItem.setVisibility(View.VISIBLE);
            printDishesItem.setVisibility(View.GONE);
            printCombineDishItem.setVisibility(View.GONE);
            printDishOrderItem.setVisibility(View.VISIBLE);
            printDishOrderItemContainer.setVisibility(View.VISIBLE);
        } else if (selectCateId == PrinterCateEnum.PRINTER_CATE_KITCHEN.getId()) {
            // The row is shown first. Below, its checked state comes from printType, where 1 means
            // checked. The combo row then follows that state, overriding the earlier visibility
            // test.
            cutPerDishItem.setVisibility(View.VISIBLE);
            // 当按单划菜被选中时，才显示配餐单按单划菜
            if (cutPerDishItem.getChecked()) {
                comboCutPerDishItem.setVisibility(View.VISIBLE);
            }
            printAreaItem.setVisibility(View.VISIBLE);
            printActionsItem.setVisibility(View.VISIBLE);
            printDishesItem.setVisibility(View.VISIBLE);
            printCombineDishItem.setVisibility(View.VISIBLE);
            printDishOrderItem.setVisibility(View.VISIBLE);
            printDishOrderItemContainer.setVisibility(View.VISIBLE);
            // 根据打印类型设置按单划菜是否选中
            cutPerDishItem.setChecked(printConfig.getPrintType() == 1);
            // 选中显示配餐单按单划菜的item
            comboCutPerDishItem.setVisibility(cutPerDishItem.getChecked() ? View.VISIBLE : View.GONE);
        } else if (selectCateId == PrinterCateEnum.PRINTER_CATE_LABEL.getId()) {
            cutPerDishItem.setVisibility(View.GONE);
            printConfig.setPrintType(printConfig.getPrintType());
            comboCutPerDishItem.setVisibility(View.GONE);
            printConfig.setPrintTypeCombo(printConfig.getPrintTypeCombo());
            printAreaItem.setVisibility(View.VISIBLE);
            printActionsItem.setVisibility(View.VISIBLE);
            printDishesItem.setVisibility(View.VISIBLE);
            printCombineDishItem.setVisibility(View.GONE);
            printConfig.setCombine(printConfig.getCombine());
            printDishOrderItem.setVisibility(View.GONE);
            printDishOrderItemContainer.setVisibility(View.GONE);
            printConfig.setOrderBy(printConfig.getOrderBy());
            printConfig.setBuzze(printConfig.getBuzze());
        }

        // 更新打印张数
        printActionsItem.setContent(PrintConfigUtils.getReceiptSummary(defaultConfig, printConfig));

        // 更新打印区域信息
        if (printConfig.getAreaFilter() == 1) {
            // areaFilter 1 shows the all-areas label; any other value shows the summary of the
            // configured areas.
            printAreaItem.setContent(ResourceUtil.getStringById(R.string.print_config_select_all));
        } else {
            printAreaItem.setContent(PrintConfigUtils.getAreaSummary(defaultConfig, printConfig));
        }
        // 更新菜品范围
        printDishesItem.setContent(PrintConfigUtils.getSelectSummary(new PrintDishesSelectView(getContext(), defaultConfig, printConfig).getAllSelectItemList()));
        // 更新合并菜品
        printCombineDishItem.setChecked(printConfig.getCombine() == 2);

        // 初始化排序spinner
        initDishOrderSpinner();

        // 布局变换之后，检查滚动到底部状态
        bnsv.post(new Runnable() {
            @Override
            public void run() {
                // Posted so that canScrollVertically(1) runs after the visibility changes are laid
                // out; true means content remains below, so the bottom line stays visible.
                setBottomLineVisible(bnsv.canScrollVertically(1));
            }
        });
    }

    private void initDishOrderSpinner() {
        // Options come from PrintDishOrderEnum; an empty list leaves the spinner without an
        // adapter or selection.
        List<PrintConfigItemBean> dishOrderItemBeans = PrintDishOrderEnum.toConfigItemBeans();
        if (!CollectionUtils.isEmpty(dishOrderItemBeans)) {
            PosSpinnerStringAdapter<PrintConfigItemBean> adapter = new PosSpinnerStringAdapter<PrintConfigItemBean>(getActivity(), dishOrderItemBeans) {
                @Override
                public String getItemText(PrintConfigItemBean item) {
                    return item.getName();
                }

                @Override
                public boolean isSameItem(PrintConfigItemBean item1, PrintConfigItemBean item2) {
                    // Items compare by id, so matching a selection does not depend on object
                    // identity.
                    return item1.getId() == item2.getId();
                }
            };
            printDishOrderItem.setSpinnerAdapter(adapter);

            // 选择选定项
            for (int i = 0; i < dishOrderItemBeans.size(); i++) {
                PrintConfigItemBean bean = dishOrderItemBeans.get(i);
                // Selects the option whose id equals orderBy and returns at once; when none
                // matches, the container is passed to setTargetView instead.
                if (bean.getId() == printConfig.getOrderBy()) {
                    printDishOrderItem.setCurrentSelected(bean);
                    return;
                }
            }
            // 未找到匹配的排序项时，设置目标视图
            printDishOrderItem.setTargetView(printDishOrderItemContainer);
        }
    }


    private void initMoreMenu() {
        setTitle(R.string.print_config_more);
        // Each added button only forwards to its handler. Delete and test pass 1 as the first
        // argument, and save passes 0.
        addButton(1, R.string.print_config_delete_printer, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showDeleteConfirm();
            }
        });
        addButton(1, R.string.print_test, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onTestPrint();
            }
        });
        addButton(0, R.string.print_config_save, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onSavePrintConfig();
            }
        });
    }

    /**
     * 测试打印
     */
    private void onTestPrint() {
        ((PrintConfigContract.Presenter) getPresenter()).testPrint(printConfig.getConfigId());
    }

    /**
     * Copies checkbox and spinner state into printConfig, then saves with isEdit true. For kitchen
     * configs, checked cut-per-dish becomes printType 1 (else 2), checked combo becomes
     * printTypeCombo 2 (else 1), and checked combine becomes 2 (else 1). Cashier copies only the
     * sort id from the spinner, and label copies nothing.
     */
    private void onSavePrintConfig() {
        int selectCateId = printConfig.getCate();
        // 各个类型的配置项
        if (selectCateId == PrinterCateEnum.PRINTER_CATE_CASHIER.getId()) {
            // 收银单不需要按单
            printConfig.setOrderBy(printDishOrderItem.getCurrentSelected().getId());
        } else if (selectCateId == PrinterCateEnum.PRINTER_CATE_KITCHEN.getId()) {
            printConfig.setOrderBy(printDishOrderItem.getCurrentSelected().getId());
            printConfig.setPrintType(cutPerDishItem.getChecked() ? 1 : 2);
            printConfig.setPrintTypeCombo(comboCutPerDishItem.getChecked() ? 2 : 1);
            printConfig.setCombine(printCombineDishItem.getChecked() ? 2 : 1);
        } else if (selectCateId == PrinterCateEnum.PRINTER_CATE_LABEL.getId()) {
            // 标签单没有单独的配置项
        }
        ((PrintConfigContract.Presenter) getPresenter()).savePrintConfig(printConfig, true);
    }

    /**
     * 删除确认
     */
    private void showDeleteConfirm() {
        TextView view = new TextView(this.getContext());
        view.setText(R.string.print_config_delete_confirm_message);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtil.getDimensionPixelSizeById(R.dimen.yn20));
        view.setTextColor(ResourceUtil.getColorById(R.color.print_title_color));
        // The width is the dialog width minus the left and right xn30 margins set below, so the
        // message wraps inside the dialog.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ResourceUtil.getDimensionPixelSizeById(PrintCommonSelectDialog.DIALOG_WIDTH)
                        - ResourceUtil.getDimensionPixelSizeById(R.dimen.xn30) * 2, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(ResourceUtil.getDimensionPixelSizeById(R.dimen.xn30), ResourceUtil.getDimensionPixelSizeById(R.dimen.yn40),
                ResourceUtil.getDimensionPixelSizeById(R.dimen.xn30), ResourceUtil.getDimensionPixelSizeById(R.dimen.yn40));

        // 删除确认dialog
        new PrintCommonSelectDialog.Builder(this.getContext())
                .setDialogContentWithParams(view, params)
                .setNegativeContent(ResourceUtil.getStringById(R.string.print_config_cancle))
                .setPositiveCallback(new PrintCommonSelectDialog.SelectionCallback() {
                    @Override
                    public void onSelected(List<PrintSelectItemBean> selectedItems, boolean isAllSelected) {
                        // The selection arguments are ignored; confirming deletes by configId
                        // through the presenter.
                        SdkLog.info(TAG, "确认删除方案 id = " + printConfig.getConfigId());
                        ((PrintConfigContract.Presenter) getPresenter()).deletePrintConfig(printConfig.getConfigId());
                    }
                })
                .build()
                .show();
    }

    /**
     * Runs on the main thread because it updates views. Only type 0 events carrying a config with
     * the same config id are applied. The incoming config takes over the current connect flag
     * before it replaces printConfig, and refreshUi then redraws everything.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrinterConfigRefresh(PrintConfigEvent event) {
        // 刷新当前正在编辑的配置
        if (!isViewAttached() && event != null && event.getConfig() != null && event.getType() == 0) {
            PrintConfigTO configTO = event.getConfig();
            if (TextUtils.equals(configTO.getConfigId(), printConfig.getConfigId())) {
                // 需要保留的连接信息
                configTO.setConnect(printConfig.isConnect());
                printConfig = configTO;
                refreshUi();
            }
        }
    }

    @Override
    protected void onReleaseViews() {
        // Pairs with registerIfAbsent in onViewReady, so the fragment stops receiving config
        // events once its views are released.
        EventBusHelper.unregisterIfPresent(this);
    }
}
