/*
 * First step of adding a printer: the user taps one of three connection method views, and the page
 * records that printer type and moves on to the guide page by name. The page cannot be left with
 * back and is read only.
 */
package com.sankuai.erp.cashier.print.manager.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.constant.PrinterTypeEnum;
import com.sankuai.erp.cashier.print.dialog.view.PrintConnectMethodView;
import com.sankuai.erp.sdk.config.AppContext;

/**
 * 添加打印设备完善信息第一步：选择打印机连接方式
 */

public class PrintMethodChooseFragment extends AbsPrintAddFragment implements View.OnClickListener {
    //UI 选择打印机连接方式
    PrintConnectMethodView netMethodView;
    PrintConnectMethodView usbMethodView;
    PrintConnectMethodView innerMethodView;


    @Override
    protected int getLayoutResId() {
        return R.layout.print_fragment_guide_connect_method;
    }

    @Override
    public String getSubtitle() {
        return AppContext.getContext().getResources().getString(R.string.print_guide_page_choose_connect_method);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each view carries its PrinterTypeEnum as its tag, so the single onClick below can tell
        // which of the three was tapped; all three must exist in the inflated layout or the calls
        // below fail.
        netMethodView = view.findViewById(R.id.v_method_net);
        usbMethodView = view.findViewById(R.id.v_method_usb);
        innerMethodView = view.findViewById(R.id.v_method_inner);

        netMethodView.setTag(PrinterTypeEnum.NETWORK);
        usbMethodView.setTag(PrinterTypeEnum.USB);
        innerMethodView.setTag(PrinterTypeEnum.INNER);

        netMethodView.setOnClickListener(this);
        usbMethodView.setOnClickListener(this);
        innerMethodView.setOnClickListener(this);

    }

    @Override
    protected void releaseResources() {

    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public void onClick(View view) {
        // The type is stored with setPrinterType before navigating so that later pages can read
        // it; navigateToGuide then opens the guide page through applyName, using the factory's
        // page name.
        PrinterTypeEnum type = (PrinterTypeEnum) view.getTag();
        setPrinterType(type);
        navigateToGuide(type);
    }

    /**
     * 跳转到引导指引界面
     */
    public void navigateToGuide(PrinterTypeEnum type) {
        applyName(PrintFragmentFactory.CHOOSE_PRINTER_GUIDE);
    }

    /**
     * 选择打印机连接方式 不可回退 顶层页面
     */
    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public boolean isReadonly() {
        return true;
    }
}
