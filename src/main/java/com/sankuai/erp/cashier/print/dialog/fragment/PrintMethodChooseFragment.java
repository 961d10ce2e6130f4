/*
 * Offers three connection methods: network, USB and inner. Each view's tag records its type. A tap
 * looks up the saved configs of that type. When none exist, the navigator opens PAGE_CONNECT_GUIDE
 * with the type. Otherwise a picker lists them; choosing a row opens PAGE_CONNECT_SETTING with a
 * reduced copy of the matching config, and the positive button opens the guide instead. The
 * navigator must be set through newInstance or setNavigator before any tap. The "type" and
 * "config" bundle keys must match what the receiving pages read.
 */
package com.sankuai.erp.cashier.print.dialog.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.bean.PrintConfigTO;
import com.sankuai.erp.cashier.print.bean.PrintSelectItemBean;
import com.sankuai.erp.cashier.print.constant.PrinterTypeEnum;
import com.sankuai.erp.cashier.print.dialog.GuideNavigator;
import com.sankuai.erp.cashier.print.dialog.GuideStep;
import com.sankuai.erp.cashier.print.dialog.PrintCommonSelectDialog;
import com.sankuai.erp.cashier.print.dialog.view.PrintConnectMethodView;
import com.sankuai.erp.cashier.print.util.PrintConfigUtils;
import com.sankuai.erp.cashier.print.util.ResourceUtil;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.framework.util.ObjectUtils;
import com.sankuai.erp.platform.ui.BaseFragment;

import java.util.List;

/**
 * 选择连接方式向导界面
 */
public class PrintMethodChooseFragment extends BaseFragment implements View.OnClickListener, GuideStep {

    /**
     * Looked up in onViewCreated, so these stay null until the view exists.
     */
    private PrintConnectMethodView usbMethodView;
    private PrintConnectMethodView innerMethodView;
    private PrintConnectMethodView netMethodView;

    /**
     * goToConnectGuide skips navigation when this is null, while goToConnectSetting calls it
     * directly.
     */
    private GuideNavigator callback;

    /**
     * args become the fragment arguments only when non-null; otherwise getArguments returns null.
     */
    public static PrintMethodChooseFragment newInstance(GuideNavigator callback, Bundle args) {
        PrintMethodChooseFragment fragment = new PrintMethodChooseFragment();
        fragment.setNavigator(callback);
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.print_fragment_guide_connect_method;
    }

    @Override
    public String getTitle() {
        // Uses the application context, so the title can be read before the fragment is attached.
        return com.sankuai.erp.sdk.config.AppContext.getContext().getResources().getString(R.string.print_guide_page_choose_connect_method);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        netMethodView = view.findViewById(R.id.v_method_net);
        usbMethodView = view.findViewById(R.id.v_method_usb);
        innerMethodView = view.findViewById(R.id.v_method_inner);

        // The tag carries the connection type that onClick reads back. Any view given this
        // listener needs a PrinterTypeEnum tag.
        netMethodView.setTag(PrinterTypeEnum.NETWORK);
        usbMethodView.setTag(PrinterTypeEnum.USB);
        innerMethodView.setTag(PrinterTypeEnum.INNER);

        netMethodView.setOnClickListener(this);
        usbMethodView.setOnClickListener(this);
        innerMethodView.setOnClickListener(this);
    }

    @Override
    public void setNavigator(GuideNavigator callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // A view with no tag gives a null type, which is passed on unchanged to getConfigsByType.
        PrinterTypeEnum type = (PrinterTypeEnum) v.getTag();
        showChooseDialog(type);
    }

    /**
     * 显示选择打印机弹框
     *
     * @param type 连接方式
     */
    public void showChooseDialog(final PrinterTypeEnum type) {
        // Declared final so the item listener below can search these configs by puid after this
        // method returns.
        final List<PrintConfigTO> configs = PrintConfigUtils.getConfigsByType(type);
        List<PrintSelectItemBean> selectItems = PrintConfigUtils.getPuidSelectItems(configs, new PrintConfigTO());

        // With no known printers for this type, the picker is skipped and the connect guide opens
        // directly.
        if (CollectionUtils.isEmpty(selectItems)) {
            goToConnectGuide(type);
            return;
        }

        // The height is n × yn60 plus n × yn1 plus yn40, capped at yn400. For 2 items that is 2 ×
        // yn60 + 2 × yn1 + yn40.
        int height = selectItems.size() * ResourceUtil.getDimensionPixelSizeById(R.dimen.yn60) + selectItems.size() * ResourceUtil.getDimensionPixelSizeById(R.dimen.yn1) + ResourceUtil.getDimensionPixelSizeById(R.dimen.yn40);
        if (height > ResourceUtil.getDimensionPixelSizeById(R.dimen.yn400)) {
            height = ResourceUtil.getDimensionPixelSizeById(R.dimen.yn400);
        }
        new PrintCommonSelectDialog.Builder(getContext())
                .setTitleRes(R.string.print_choose_printer)
                .setExclusive(true)
                .setData(selectItems)
                .setContentHeight(height)
                .setOnItemClickListener(new PrintCommonSelectDialog.ItemClickAndBackListener() {
                    @Override
                    public void onItemClick(View view, PrintSelectItemBean item, int position) {
                        // The item name holds the puid. The first config with an equal puid is
                        // used; if none matches, nothing happens.
                        String puid = item.getName();
                        // Only puid, type and brand are copied into a fresh object, so no configId
                        // or name carries over to the setting page.
                        PrintConfigTO newConfig = new PrintConfigTO();
                        // Stops at the first config whose puid equals the tapped name; later
                        // duplicates are never used.
                        for (PrintConfigTO config : configs) {
                            if (!ObjectUtils.isEqual(config.getPuid(), puid))
                                continue;

                            newConfig.setPuid(config.getPuid());
                            newConfig.setType(config.getType());
                            newConfig.setBrand(config.getBrand());
                            goToConnectSetting(type, newConfig);
                            break;
                        }
                    }
                })
                .setPositiveWithCallback(getString(R.string.print_str_go_search), new PrintCommonSelectDialog.SelectionCallback() {
                    @Override
                    public void onSelected(@Nullable List<PrintSelectItemBean> items, boolean selectAll) {
                        goToConnectGuide(type);
                    }
                })
                .build()
                .show();
    }

    /**
     * 调转到连接指南
     *
     * @param type 连接方式
     */
    private void goToConnectGuide(PrinterTypeEnum type) {
        // PrintGuideHelpFragment reads this "type" key in onCreate; if the key is missing, that
        // page falls back to NETWORK.
        Bundle args = new Bundle();
        args.putSerializable("type", type);

        if (callback != null) {
            callback.navigateTo(PrintGuideDialogFactory.GuidePage.PAGE_CONNECT_GUIDE, args);
        }
    }

    /**
     * 跳转到连接设置
     *
     * @param type   连接方式
     * @param config 打印机配置项
     */
    private void goToConnectSetting(PrinterTypeEnum type, PrintConfigTO config) {
        // The "config" key carries only the puid, type and brand copied in onItemClick, so the
        // setting page receives no other fields.
        Bundle args = new Bundle();
        args.putSerializable("type", type);
        args.putSerializable("config", config);

        // A null callback throws NullPointerException here, so setNavigator must have run with a
        // non-null value.
        callback.navigateTo(PrintGuideDialogFactory.GuidePage.PAGE_CONNECT_SETTING, args);
    }
}
