/*
 * Runs one guide step where the user sets up a printer: its use (category), name, model, paper
 * width and buzzer, then saves it. initData reads the edit flag, connection type and original
 * config from the arguments. It sets the connection icon, builds the category grid and calls
 * applyCate. applyCate rebuilds currentConfig and both spinners each time a category is picked.
 * saveConfig copies the widget values into currentConfig and sends an add or update through
 * PrintServiceBusiness; on success it finishes the navigator and posts a PrintConfigEvent.
 * onViewCreated must look up every widget before any of these run.
 */
package com.sankuai.erp.cashier.print.dialog.fragment;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.erp.cashier.print.PrintServiceBusiness;
import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.bean.PrintConfigEvent;
import com.sankuai.erp.cashier.print.bean.PrintConfigItemBean;
import com.sankuai.erp.cashier.print.bean.PrintConfigTO;
import com.sankuai.erp.cashier.print.bean.SelectableItem;
import com.sankuai.erp.cashier.print.constant.PrinterCateEnum;
import com.sankuai.erp.cashier.print.constant.PrinterTypeEnum;
import com.sankuai.erp.cashier.print.dialog.GuideNavigator;
import com.sankuai.erp.cashier.print.dialog.GuideStep;
import com.sankuai.erp.cashier.print.dialog.LoadingDialog;
import com.sankuai.erp.cashier.print.proxy.PrinterProxy;
import com.sankuai.erp.cashier.print.util.PrinterUtils;
import com.sankuai.erp.cashier.print.util.PrintConfigUtils;
import com.sankuai.erp.cashier.print.util.RxUtils;
import com.sankuai.erp.cashier.print.widget.BottomDetectNestedScrollView;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.ui.BaseFragment;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.sdk.config.AppContext;
import com.sankuai.erp.widget.adapter.ItemAdapter;
import com.sankuai.erp.widget.view.PosSpinnerView;
import com.sankuai.erp.widget.view.SpinnerItemAdapter;

import java.util.List;

public class PrintGuideSetConfigFragment extends BaseFragment implements GuideStep {

    private final String logTag = "PrintSetConfig";

    private ImageView connectIcon; //连接方式对应的icon
    private Button nextButton; //完成按钮

    private RecyclerView typeRecycler; //打印机用途单选开关
    private EditText nameEdit; //打印机名称输入框

    private PosSpinnerView<String> brandSpinner; //打印机型号选择部件
    private PosSpinnerView<PrintConfigItemBean> widthSpinner; //打印机规格选择部件

    private ConstraintLayout buzzerLayout; //蜂鸣器是否开启的部件容器
    private CheckBox buzzerCheck; //蜂鸣器是否开启的勾选部件
    private TextView buzzerSupportText; //指南页跳转文本

    private LoadingDialog loadingDialog; //加载提示框

    /**
     * May be null; each finish call checks it first.
     */
    private GuideNavigator callback; //主对话框向导

    /**
     * Null when adding. In edit mode initData and applyCate read its category directly, so edit
     * mode needs it set.
     */
    private PrintConfigTO originalConfig; //原始打印机配置
    private boolean isEdit = false; //是否编辑模式
    private PrinterCateAdapter adapter; //打印机用途适配器
    private PrinterTypeEnum printerType; //打印机连接方式类型
    private PrinterCateEnum selectedCate; //当前选中的用途
    /**
     * Replaced on every applyCate call; saveConfig fills this object and sends it.
     */
    private PrintConfigTO currentConfig; //当前用途下对应的打印机配置

    private View shadowView; //底部阴影视图
    private BottomDetectNestedScrollView scrollView; //最外层的滚动容器
    private View dividerV2; //分隔线2
    private View dividerV3; //分隔线3
    private ConstraintLayout brandLayout;

    /**
     * initData expects the arguments to carry "isEdit", "type" (a PrinterTypeEnum) and "config" (a
     * PrintConfigTO, which may be absent when adding).
     */
    public static PrintGuideSetConfigFragment newInstance(GuideNavigator callback, Bundle args) {
        PrintGuideSetConfigFragment fragment = new PrintGuideSetConfigFragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        fragment.setNavigator(callback);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.print_fragment_guide_set_config;
    }

    @Override
    public String getTitle() {
        // Reads the string through the application context, so it does not need the fragment to be
        // attached.
        return AppContext.getContext().getResources().getString(R.string.print_guide_page_set_config);
    }

    @Override
    public void setNavigator(GuideNavigator callback) {
        this.callback = callback;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.connectIcon = view.findViewById(R.id.iv_connect_method);
        this.nextButton = view.findViewById(R.id.btn_next);

        this.typeRecycler = view.findViewById(R.id.print_rv_types);
        this.nameEdit = view.findViewById(R.id.print_tv_name);

        this.brandSpinner = view.findViewById(R.id.print_sv_brand);
        this.widthSpinner = view.findViewById(R.id.print_sv_width);
        this.buzzerLayout = view.findViewById(R.id.print_cl_buzzer);
        this.buzzerCheck = view.findViewById(R.id.print_cb_buzzer);
        this.buzzerSupportText = view.findViewById(R.id.tv_buzzer_support);

        this.shadowView = view.findViewById(R.id.v_shadow);
        this.scrollView = view.findViewById(R.id.ns_container);
        this.dividerV2 = view.findViewById(R.id.divider_v2);
        this.dividerV3 = view.findViewById(R.id.divider_v3);
        this.brandLayout = view.findViewById(R.id.print_cl_brand);

        // Must come after all the lookups above, because initData and applyCate use these widgets.
        initData();

    }

    /**
     * 初始化数据
     */
    private void initData() {
        //其他数据
        Bundle args = getArguments();
        isEdit = args.getBoolean("isEdit", false);
        printerType = (PrinterTypeEnum) args.getSerializable("type");
        originalConfig = (PrintConfigTO) args.getSerializable("config");

        //连接方式图标
        int iconId = 0;
        // The type must be non-null, since a switch on a null enum throws. SERIAL and INNER share
        // one icon. Any other constant leaves iconId at 0 and the icon unchanged.
        switch (printerType) {
            case USB:
                iconId = R.drawable.print_ic_method_usb;
                break;
            case SERIAL:
            case INNER:
                iconId = R.drawable.print_ic_method_inner;
                break;
            case NETWORK:
                iconId = R.drawable.print_ic_method_net;
                break;
            case BLUETOOTH:
                iconId = R.drawable.print_ic_method_bluetooth;
                break;
        }
        if (iconId != 0) {
            connectIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), iconId));
        }
        //加载用途数据
        final List<SelectableItem<PrinterCateEnum>> items = PrintConfigUtils.getCateChecks(printerType, originalConfig == null ? null : PrinterCateEnum.fromId(originalConfig.getCate()));
        // This local shadows the field of the same name; the field is only set inside applyCate.
        PrinterCateEnum selectedCate = null;
        // When adding, the first item that getCateChecks marked selected becomes the starting
        // category.
        if (!isEdit) {
            for (SelectableItem<PrinterCateEnum> item : items) {
                if (item.isSelected()) {
                    selectedCate = item.getData();
                    break;
                }
            }
        } else {
            // When editing, the original category wins and every item's flag is rewritten to match
            // it by id.
            selectedCate = PrinterCateEnum.fromId(originalConfig.getCate());
            for (SelectableItem<PrinterCateEnum> item : items) {
                item.setSelected(item.getData().getId() == selectedCate.getId());
            }
        }
        // Runs before the adapter and listeners are set up, so currentConfig is ready when the
        // name is filled in at the end.
        applyCate(selectedCate);

        adapter = new PrinterCateAdapter(getContext(), items);
        // The grid has three columns.
        typeRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        typeRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new ItemAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Single choice: clicking position 1 of three items leaves the flags as false,
                // true, false. The grid is then redrawn and applyCate resets the config and
                // spinners.
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).setSelected(i == position);
                }
                adapter.notifyDataSetChanged();
                applyCate(items.get(position).getData());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });

        //监听滑动到最底部
        scrollView.setOnBottomReachedListener(new BottomDetectNestedScrollView.OnBottomReachedListener() {
            @Override
            public void onBottomChanged(boolean isBottom) {
                // The shadow shows only while more content lies below the visible area.
                shadowView.setVisibility(isBottom ? View.GONE : View.VISIBLE);
            }
        });

        //绑定点击事件
        RxUtils.throttleClick(nextButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveConfig();
            }
        });

        RxUtils.throttleClick(buzzerSupportText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBuzzerSupportClick();
            }
        });

        //设置配置的名称
        nameEdit.setText(currentConfig == null ? "" : currentConfig.getName());
    }

    /**
     * 展示加载框
     */
    private void showLoading() {
        // Each call makes a new dialog and overwrites the reference, so hideLoading only reaches
        // the latest one.
        loadingDialog = new LoadingDialog();
        loadingDialog.showLoading(getChildFragmentManager(), true);
    }

    /**
     * 关闭加载框
     */
    private void hideLoading() {
        // Null-safe, so onStop can call it before any save has started.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 配置选中的用途
     * 设置默认打印机型号数据，默认纸宽数据等
     * 如果是编辑模式，配置原有打印机的数据，型号，纸宽等
     *
     * @param cate 选中的用途
     */
    private void applyCate(PrinterCateEnum cate) {
        selectedCate = cate;

        // If editing and the category is unchanged, the original's values are the starting point.
        // Otherwise the category's default config is used.
        if (isEdit && this.selectedCate.getId() == this.originalConfig.getCate()) {
            this.currentConfig = PrintConfigTO.copy(originalConfig);
        } else {
            this.currentConfig = PrintConfigUtils.getDefaultConfigByCate(selectedCate.getId());
        }

        //获取用途对应的打印机规格列表
        final List<PrintConfigItemBean> widthItems = PrintConfigUtils.getPaperSizeItems(selectedCate);

        // If the config is missing or the width list is empty, it logs and shows a toast. It then
        // ends the guide and returns before any spinner is set up.
        if (currentConfig == null || CollectionUtils.isEmpty(widthItems)) {
            Logger2.error(logTag, "default printConfigTO is null " + (currentConfig == null));
            ToastUtils.show(getView(), getResources().getString(R.string.print_config_load_err));
            if (callback != null) {
                callback.finish();
            }
            return;
        }

        //规格
        widthSpinner.setSpinnerAdapter(new SpinnerItemAdapter<PrintConfigItemBean>(getContext(), widthItems) {
            @Override
            public String getItemText(PrintConfigItemBean item) {
                return item == null ? "58" : item.getName();
            }

            @Override
            public boolean isSameItem(PrintConfigItemBean o1, PrintConfigItemBean o2) {
                // Width items match by id, so a different bean with the same id counts as the same
                // choice.
                return o1 != null && o2 != null && o1.getId() == o2.getId();
            }

        });
        widthSpinner.setTargetView(dividerV3);

        //型号
        final List<String> brands = PrintConfigUtils.getBrandsForCate(selectedCate);
        brandSpinner.setSpinnerAdapter(new SpinnerItemAdapter<String>(getContext(), brands) {

            @Override
            public boolean isSameItem(String o1, String o2) {
                return o1 != null && o2 != null && o1.equals(o2);
            }

            @Override
            public String getItemText(String item) {
                return item == null ? "" : item;
            }
        });
        brandSpinner.setTargetView(dividerV2);

        //蜂鸣器
        buzzerLayout.setVisibility(PrintConfigUtils.isKitchenCate(cate) ? View.VISIBLE : View.GONE);
        shadowView.setVisibility(buzzerLayout.getVisibility());

        if (currentConfig == null) {
            return;
        }

        //如果原有配置信息存在，复制brand,puid,width,名称等
        if (originalConfig != null) {
            if (originalConfig.getBrand() != null) {
                currentConfig.setBrand(originalConfig.getBrand());
            }
            if (originalConfig.getPuid() != null) {
                currentConfig.setPuid(originalConfig.getPuid());
            }
            if (originalConfig.getWidth() != null && originalConfig.getWidth() != 0) {
                currentConfig.setWidth(originalConfig.getWidth());
            }
            currentConfig.setName(originalConfig.getName());
            currentConfig.setConfigId(originalConfig.getConfigId());
        }

        //设置打印机规格
        boolean isWidthSelected = false;
        // Selects the width item whose id equals the config's width. For example, width 2 with
        // item ids [1, 2] selects the second item. A null or unmatched width falls back to the
        // first item.
        if (currentConfig.getWidth() != null) {
            for (PrintConfigItemBean width : widthItems) {
                if (width.getId() == currentConfig.getWidth()) {
                    widthSpinner.setCurrentSelected(width);
                    isWidthSelected = true;
                    break;
                }
            }

        }

        if (!isWidthSelected) {
            widthSpinner.setCurrentSelected(widthItems.get(0));
        }

        //设置打印机型号
        boolean isBrandSelected = false;
        // An exact brand match is selected. Otherwise, if the list is not empty, the config's own
        // brand is still set when non-null, even though it is not in the list; else the first
        // brand is used.
        if (currentConfig.getBrand() != null) {
            for (String brand : brands) {
                if (brand.equals(currentConfig.getBrand())) {
                    brandSpinner.setCurrentSelected(brand);
                    isBrandSelected = true;
                    break;
                }
            }
        }
        if (!isBrandSelected && brands != null && brands.size() > 0) {
            brandSpinner.setCurrentSelected(currentConfig.getBrand() == null ? brands.get(0) : currentConfig.getBrand());
        }

        // The buzzer keeps the original setting when editing the original category, otherwise it
        // is reset to checked.
        buzzerCheck.setChecked(!(isEdit && selectedCate.getId() == originalConfig.getCate()
                && Integer.valueOf(1).equals(originalConfig.getBuzze())));
    }

    /**
     * 保存并完成
     */
    private void saveConfig() {
        // Guards against the case where applyCate never produced a config.
        if (currentConfig == null) {
            Logger2.error(logTag, "can't load default config");
            return;
        }

        //设置保存值
        currentConfig.setCate(selectedCate.getId());
        // The stored type is derived from the puid, not from the connection type passed in the
        // arguments.
        currentConfig.setType(PrinterUtils.getPrinterTypeValue(currentConfig.getPuid()));
        // Stores 2 when checked and 1 when unchecked. applyCate reads 1 back as unchecked for the
        // same category, and any other value as checked.
        currentConfig.setBuzze(buzzerCheck.isChecked() ? 2 : 1);
        // applyCate always selects at least the first width item, so a width is present here once
        // the config has loaded.
        currentConfig.setWidth(widthSpinner.getCurrentSelected().getId());
        currentConfig.setBrand(brandSpinner.getCurrentSelected());
        // Empty text is stored as "". Otherwise the text is trimmed, so "  A " becomes "A" and "
        // " becomes "".
        currentConfig.setName(TextUtils.isEmpty(nameEdit.getText().toString()) ? "" : nameEdit.getText().toString().trim());


        //保存配置
        showLoading();
        if (!isEdit) {
            // On success of an add, the guide is finished only if the fragment is still attached.
            // Then a PrintConfigEvent with code 1 is posted and a toast is shown.
            PrintServiceBusiness.getInstance().addConfig(currentConfig, new PrinterProxy.PrinterCallback() {
                @Override
                public void onResult(boolean success) {
                    hideLoading();
                    if (success) {
                        // The result can arrive after the fragment has been detached, so finish is
                        // skipped in that case.
                        if (isAdded() && callback != null) {
                            callback.finish();
                        }
                        EventBusHelper.getBus().post(new PrintConfigEvent(1, currentConfig));
                        ToastUtils.show(getView(), "打印机配置添加成功");
                    } else {
                        ToastUtils.show(getView(), "打印机配置添加失败！");
                    }
                }
            });
        } else {
            // On a failed update only a toast is shown. On success the guide is finished and a
            // PrintConfigEvent with code 0 is posted, with no success toast.
            PrintServiceBusiness.getInstance().updateConfig(currentConfig, new PrinterProxy.PrinterCallback() {
                @Override
                public void onResult(boolean success) {
                    hideLoading();
                    if (!success) {
                        ToastUtils.show(getView(), AppContext.getContext().getResources().getString(R.string.print_fail_to_update_config));
                    } else {
                        if (isAdded() && callback != null) {
                            callback.finish();
                        }
                        EventBusHelper.getBus().post(new PrintConfigEvent(0, currentConfig));
                    }
                }
            });
        }


    }

    /**
     * 点击蜂鸣器支持文字，目前不做处理
     */
    private void onBuzzerSupportClick() {
    }

    @Override
    public void onStop() {
        super.onStop();

        // Dismisses any loading dialog still shown when the fragment stops.
        hideLoading();
    }
}
