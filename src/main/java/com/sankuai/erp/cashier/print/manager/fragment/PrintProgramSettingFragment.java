/*
 * Second step of adding a printer: choose a print category and a printer name, then hand on the
 * finished config. initView loads the config, builds the category list from the printer's paper
 * width and connection type, and shows the child settings fragment for the selected category
 * inside print_program_container. Tapping a category swaps the child fragment and regenerates the
 * default name; the child is given this fragment as its presenter. The next button takes the
 * child's template config, sets the typed name on it and passes it to applyConfig.
 */
package com.sankuai.erp.cashier.print.manager.fragment;

import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.R2;
import com.sankuai.erp.cashier.print.bean.PrintConfigTO;
import com.sankuai.erp.cashier.print.bean.SelectableItem;
import com.sankuai.erp.cashier.print.constant.PrinterCateEnum;
import com.sankuai.erp.cashier.print.constant.PrinterTypeEnum;
import com.sankuai.erp.cashier.print.manager.PrintConfigSelectView;
import com.sankuai.erp.cashier.print.manager.adapter.PrintConnectionTypeAdapter;
import com.sankuai.erp.cashier.print.proxy.PrinterProxy;
import com.sankuai.erp.cashier.print.util.FragmentUtils;
import com.sankuai.erp.cashier.print.widget.BottomDetectNestedScrollView;
import com.sankuai.erp.platform.util.ObjectUtils;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.widget.adapter.ItemAdapter;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加打印机：完善打印机的模板信息
 */

public class PrintProgramSettingFragment extends AbsPrintAddFragment implements PrintConfigSelectView {
    /**
     * Maps each print category to the page name of the fragment that edits it: cashier to the
     * front desk page, kitchen to the back kitchen page and label to the label page.
     */
    private static Map<PrinterCateEnum, String> CATE_PAGE_MAP = new HashMap<>();
    /**
     * Child fragment currently shown in the container, or null before the first successful switch;
     * the next button needs it to build the config.
     */
    private AbsPrintCateSettingFragment cateFragment;

    @BindView(R2.id.ns_container)
    BottomDetectNestedScrollView mScrollView;

    @BindView(R2.id.btn_ok)
    Button mBtNext;

    @BindView(R2.id.print_rv_types)
    RecyclerView mRecyclerView;

    @BindView(R2.id.v_shadow)
    View mShadow;

    @BindView(R2.id.et_input_print_name)
    EditText mEtPrinterName;

    /**
     * Config being edited; initConfig replaces a null result with a new PrintConfigTO, so it is
     * non-null afterwards.
     */
    private PrintConfigTO printConfig;
    private List<SelectableItem<PrinterCateEnum>> cateItems;
    private PrintConnectionTypeAdapter<PrinterCateEnum> cateAdapter;
    /**
     * Category whose item is marked selected. initCateItems sets it, and item clicks change it.
     */
    private PrinterCateEnum selectedCate;

    static {
        CATE_PAGE_MAP.put(PrinterCateEnum.PRINTER_CATE_CASHIER, PrintFragmentFactory.PRINT_FRONTDESK_SETTING);
        CATE_PAGE_MAP.put(PrinterCateEnum.PRINTER_CATE_KITCHEN, PrintFragmentFactory.PRINT_BACK_KITCHEN);
        CATE_PAGE_MAP.put(PrinterCateEnum.PRINTER_CATE_LABEL, PrintFragmentFactory.PRINT_LABEL_SETTING);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.print_fragment_program_setting;
    }

    @Override
    protected void initView() {
        // The order matters: initConfig builds cateItems and selectedCate, the adapter needs
        // cateItems, bindListeners sets a listener on the adapter, and showCateFragment uses
        // selectedCate.
        super.initView();
        initConfig();
        initRecyclerView();
        bindListeners();
        //选择默认子模块
        showCateFragment(selectedCate);
    }

    private void initConfig() {
        printConfig = getConfigOrDefault();
        if (printConfig == null) {
            printConfig = new PrintConfigTO();
        }
        // Which categories are offered depends on whether the printer proxy reports that it is
        // ready.
        initCateItems(PrinterProxy.getInstance().isReady());
    }

    private void initRecyclerView() {
        // The adapter labels each category with its display name.
        cateAdapter = new PrintConnectionTypeAdapter<PrinterCateEnum>(
                getContext(), cateItems) {
            @Override
            protected String getTypeName(PrinterCateEnum t) {
                return t.getDisplayName();
            }
        };

        // Categories are laid out as a horizontal row, and vertical scrolling of the list is
        // disabled.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecyclerView.setAdapter(cateAdapter);
        // The name is computed here because it depends on printConfig and selectedCate, which
        // initConfig has already set.
        refreshPrinterName();
    }

    private void bindListeners() {
        mBtNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens until a child fragment is shown and returns a config; the typed
                // name then overrides any name in the template before applyConfig.
                if (cateFragment == null) {
                    return;
                }
                PrintConfigTO templateConfig = cateFragment.getTemplateConfig();
                if (templateConfig == null) {
                    return;
                }
                //填入名字
                templateConfig.setName(mEtPrinterName.getText().toString());

                applyConfig(templateConfig);
            }
        });
        mScrollView.setOnBottomReachedListener(new BottomDetectNestedScrollView.OnBottomReachedListener() {
            // The shadow view is hidden once the scroll view reaches the bottom and shown at any
            // other position.
            @Override
            public void onBottomChanged(boolean isAtBottom) {
                //底部
                mShadow.setVisibility(isAtBottom ? View.GONE : View.VISIBLE);
            }
        });
        //切换分类
        cateAdapter.setOnItemClickListener(new ItemAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View pView, RecyclerView.ViewHolder pViewHolder, int pPos) {
                // Positions outside the list and taps on the already selected category are
                // ignored, leaving the current child fragment and name untouched.
                if (cateItems == null || pPos < 0 || pPos > cateItems.size() - 1) {
                    return;
                }

                PrinterCateEnum cateEnum = cateItems.get(pPos).getItem();
                if (cateEnum == selectedCate) {
                    return;
                }
                //更新类型选择状态
                selectedCate = cateEnum;
                // After this loop only the tapped item is marked selected; null entries are
                // skipped.
                for (int i = 0; i < cateItems.size(); i++) {
                    SelectableItem<PrinterCateEnum> selectableItem = cateItems.get(i);
                    if (selectableItem != null) {
                        boolean selected = (i == pPos);
                        selectableItem.setSelected(selected);
                    }
                }
                // selectedCate was updated before the child switch and the name refresh, and both
                // of them read it.
                cateAdapter.notifyDataSetChanged();

                //切换详细模块
                showCateFragment(selectedCate);

                //刷新模块名称
                refreshPrinterName();
            }

            @Override
            public boolean onItemLongClick(View pView, RecyclerView.ViewHolder pViewHolder, int pPos) {
                return false;
            }
        });

    }


    /**
     * Shows the child fragment for typeEnum; nothing happens if the view is not active or the
     * factory has no class for its page. The page name is also used as the fragment tag, so
     * findOrCreateFragment reuses a child already added for that category. This fragment is set as
     * the child's presenter before the switch, and cateFragment moves to the new child only when
     * switchFragment reports a change.
     */
    public void showCateFragment(PrinterCateEnum typeEnum) {
        if (!isViewActive()) {
            return;
        }
        String pageName = CATE_PAGE_MAP.get(typeEnum);
        Class fragmentClass = PrintFragmentFactory.getFragmentClass(pageName);
        if (fragmentClass == null) {
            SdkLog.warn("PrintBaseFragment", String.format("showFragment: %s is null", pageName));
            return;
        }
        FragmentManager fragmentManager = getChildFragmentManager();
        AbsPrintCateSettingFragment fragment = (AbsPrintCateSettingFragment) FragmentUtils.findOrCreateFragment(
                fragmentManager,
                fragmentClass,
                pageName);
        if (fragment == null) {
            return;
        }
        fragment.setPresenter(this);
        boolean changed = FragmentUtils.switchFragment(fragmentManager, R.id.print_program_container, pageName, fragment, cateFragment);
        if (changed) {
            cateFragment = fragment;
        }
    }

    /**
     * 初始化 类别选择
     */
    private void initCateItems(boolean isReady) {
        // When the proxy is not ready or the width is unknown, only cashier is offered. Otherwise
        // a width of 101 or 102 offers only label, and any other width offers cashier and kitchen,
        // with kitchen preselected for a network printer and cashier for any other type. For
        // example, width 80 on a USB printer gives cashier selected, then kitchen.
        cateItems = new ArrayList<>();
        if (!isReady) {
            cateItems.add(new SelectableItem<>(PrinterCateEnum.PRINTER_CATE_CASHIER, true));
            selectedCate = PrinterCateEnum.PRINTER_CATE_CASHIER;
        } else {
            Integer width = printConfig.getWidth();
            if (width == null) {
                cateItems.add(new SelectableItem<>(PrinterCateEnum.PRINTER_CATE_CASHIER, true));
                selectedCate = PrinterCateEnum.PRINTER_CATE_CASHIER;
                return;
            }
            // 101 和 102 为标签打印机的纸宽
            boolean isLabelPrinter = width == 101 || width == 102;
            if (isLabelPrinter) {
                selectedCate = PrinterCateEnum.PRINTER_CATE_LABEL;
                cateItems.add(new SelectableItem<>(PrinterCateEnum.PRINTER_CATE_LABEL, true));
            } else {
                selectedCate = getPrinterType() == PrinterTypeEnum.NETWORK
                        ? PrinterCateEnum.PRINTER_CATE_KITCHEN
                        : PrinterCateEnum.PRINTER_CATE_CASHIER;

                cateItems.add(new SelectableItem<>(PrinterCateEnum.PRINTER_CATE_CASHIER,
                        PrinterCateEnum.PRINTER_CATE_CASHIER == selectedCate));

                cateItems.add(new SelectableItem<>(PrinterCateEnum.PRINTER_CATE_KITCHEN,
                        PrinterCateEnum.PRINTER_CATE_KITCHEN == selectedCate));
            }
        }
    }

    private void refreshPrinterName() {
        // A saved config keeps its own name, or an empty one if it has none. A new config gets the
        // category content text plus a fixed suffix as a prefix, and then the first free
        // candidate: the bare prefix, then prefix01, prefix02 and so on, because the formatter
        // pads to two digits. Configs with the same id as this one are skipped, so the config's
        // own name never counts as taken. For example, if other configs already use prefix and
        // prefix01, i goes 0, 1, 2 and the result is prefix02.
        if (isConfigSaved()) {
            //编辑
            String name = printConfig.getName();
            if (TextUtils.isEmpty(name)) {
                name = "";
            }
            mEtPrinterName.setText(name);
        } else {
            String prefixName = "";
            if (selectedCate == null) {
                prefixName = "";
            } else {
                prefixName = selectedCate.getContent() + "打印机";
            }

            List<PrintConfigTO> previousConfigs = PrinterProxy.getInstance().getConfigs();

            NumberFormat formatter = NumberFormat.getInstance();
            formatter.setMinimumIntegerDigits(2);
            String searchName = prefixName;
            //搜索是否有已经命中的
            boolean hit = true;
            // i advances only on a hit, so the loop stops at the first candidate that no other
            // config uses.
            for (int i = 0; hit; ) {
                if (i == 0) {
                    searchName = prefixName;
                } else {
                    searchName = prefixName + formatter.format(i);
                }

                hit = false;
                for (PrintConfigTO configTO : previousConfigs) {
                    if (!ObjectUtils.equalsNullSafe(configTO.getConfigId(), printConfig.getConfigId())
                            && ObjectUtils.equalsNullSafe(configTO.getName(), searchName)) {
                        i++;
                        hit = true;
                        break;
                    }
                }
            }
            mEtPrinterName.setText(searchName);
        }
    }

    @Override
    public int getCurrentType() {
        return super.getCurrentType();
    }

    @Override
    public PrintConfigTO getPrintConfig() {
        return printConfig;
    }

    @Override
    public void savePrintConfig(PrintConfigTO config) {
        // The stored config is the value returned by PrintConfigTO.copy, and that same value is
        // then passed to saveConfig.
        printConfig = PrintConfigTO.copy(config);
        saveConfig(printConfig);
    }

    /**
     * 返回可以回退
     */
    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public boolean isReadonly() {
        return false;
    }

    @Override
    public String getSubtitle() {
        if (isViewAttached()) {
            return "";
        }
        return getString(R.string.print_printer_plan_setting);
    }

    @Override
    protected void releaseResources() {

    }
}
