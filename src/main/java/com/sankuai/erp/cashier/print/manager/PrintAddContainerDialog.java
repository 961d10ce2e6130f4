/*
 * Hosts the add, edit and copy printer dialog as a stack of child fragments, each a step of the
 * form. The factory methods store a mode (1 add, 2 edit, 3 copy) and, for edit and copy, the
 * config. initViews reads these, wires the header buttons and opens the first step. Steps call
 * back through the PrintManagerView methods: showMessage opens a new step, savePrintConfig and
 * getPrintConfig share the config being edited, and showConfig ends the flow by handing the result
 * to the attached PrintConfigCallback. fragmentStack holds the keys of shown steps with the
 * current one on top, and back pops it.
 */
package com.sankuai.erp.cashier.print.manager;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.base.BaseDialogFragment;
import com.sankuai.erp.cashier.print.bean.PrintConfigChangedEvent;
import com.sankuai.erp.cashier.print.bean.PrintConfigTO;
import com.sankuai.erp.cashier.print.constant.PrinterTypeEnum;
import com.sankuai.erp.cashier.print.manager.fragment.AbsPrintAddFragment;
import com.sankuai.erp.cashier.print.manager.fragment.PrintFragmentFactory;
import com.sankuai.erp.cashier.print.util.FragmentUtils;
import com.sankuai.erp.cashier.print.util.guide.GuideUtils;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.widget.guidestate.GuideInstance;

import java.util.Stack;

/**
 * 打印机新增、编辑弹窗容器
 */

public class PrintAddContainerDialog extends BaseDialogFragment
        implements PrintManagerView {

    private static final String TAG = "PrintAddContainerDialog";

    /**
     * Argument keys shared by the factory methods and readArguments.
     */
    private static final String ARG_PRINT_CONFIG = "arg_print_config_to";
    private static final String ARG_PRINT_CONFIG_CURRENT_TYPE = "arg_print_config_current_type";

    @BindView(R.id.ll_left_top_corner)
    View mIvBack;

    @BindView(R.id.iv_close)
    View mIvClose;

    @BindView(R.id.print_tv_wait_connect)
    View mTvWaitConnect;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /** presenter */
    private PrintConfigCallback callback;
    /** 编辑前配置的copy */
    private PrintConfigTO printConfig;
    /** 弹窗类型 */
    private int currentType;
    /** 打印机类型 */
    private PrinterTypeEnum printerType;
    /** 当前fragment */
    private AbsPrintAddFragment currentFragment;
    /** 当前fragment key的堆栈 */
    private Stack<String> fragmentStack = new Stack<>();
    /** 编辑前配置的哈希 */
    private int configUniqueId;

    /**
     * Add mode (type 1) carries no config, so printConfig stays null and configUniqueId stays 0
     * until a step saves one.
     */
    public static PrintAddContainerDialog newInstance() {
        Bundle args = new Bundle();
        args.putInt(ARG_PRINT_CONFIG_CURRENT_TYPE, 1);
        PrintAddContainerDialog fragment = new PrintAddContainerDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Edit mode (type 2) passes the config serialized in the arguments, and readArguments works on
     * PrintConfigTO.copy of it.
     */
    public static PrintAddContainerDialog newInstanceForEdit(PrintConfigTO printConfigTO) {

        Bundle args = new Bundle();
        args.putSerializable(ARG_PRINT_CONFIG, printConfigTO);
        args.putInt(ARG_PRINT_CONFIG_CURRENT_TYPE, 2);
        PrintAddContainerDialog fragment = new PrintAddContainerDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Copy mode (type 3) differs from edit only in the type number, and both start at the printer
     * settings step.
     */
    public static PrintAddContainerDialog newInstanceForCopy(PrintConfigTO printConfigTO) {

        Bundle args = new Bundle();
        args.putSerializable(ARG_PRINT_CONFIG, printConfigTO);
        args.putInt(ARG_PRINT_CONFIG_CURRENT_TYPE, 3);
        PrintAddContainerDialog fragment = new PrintAddContainerDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // A dim amount of 0 leaves the screen behind the dialog undimmed; the null checks skip
            // this when no dialog or window exists.
            dialog.getWindow().setDimAmount(0);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.print_manager_dialog;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        // Order matters: arguments must be read before the first step is shown, because
        // showInitialFragment picks that step from currentType.
        readArguments();
        bindListeners();
        showInitialFragment();
    }

    /**
     * 读取参数
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // With no arguments, currentType stays 0, which showInitialFragment treats like edit.
            printConfig = (PrintConfigTO) args.getSerializable(ARG_PRINT_CONFIG);
            currentType = args.getInt(ARG_PRINT_CONFIG_CURRENT_TYPE);
        }
        if (printConfig != null) {
            // The hash is taken from the copy when the dialog opens, so showConfig can detect an
            // unchanged result by comparing uniqueId values.
            printConfig = PrintConfigTO.copy(printConfig);
            configUniqueId = printConfig.uniqueId();
        }
    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //通知fragment保存当前填写的变更
                if (currentFragment != null) {
                    // Committing first lets the step keep its pending input before popFragment
                    // replaces it with the previous step or closes the dialog.
                    currentFragment.commitChanges();
                }
                popFragment();
            }
        });

        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing dismisses first and then posts PrintConfigChangedEvent in both branches;
                // GuideUtils.guideAllowed is set to true before the post only when guide state 32
                // is not active.
                refreshView();

                if (TextUtils.equals("mt", "mt")) {
                    //美团版逻辑
                    if (GuideInstance.INSTANCE.getGuideState(32).isActive()) {
                        //未完成新手指引
                        EventBusHelper.postIfSubscribed(new PrintConfigChangedEvent());
                    }
                    else {
                        //已完成新手指引
                        GuideUtils.guideAllowed = true;
                        EventBusHelper.postIfSubscribed(new PrintConfigChangedEvent());
                    }
                }
                else {
                    //非美团版逻辑
                    EventBusHelper.postIfSubscribed(new PrintConfigChangedEvent());
                }
            }
        });

        if (TextUtils.equals("mt", "mt")) {
            mTvWaitConnect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //关闭弹窗
                    refreshView();
                    // Dismisses the dialog, then lets GuideUtils react to the choice to wait for
                    // the connection.
                    GuideUtils.onWaitingConnect();
                }
            });
        }
    }

    /**
     * 初始化首个界面
     */
    private void showInitialFragment() {
        // Type 1 opens with the printer type choice; edit, copy and a missing type (0) go straight
        // to the settings step.
        if (currentType != 1) {
            showMessage("printer_info_setting");
        }
        else {
            showMessage("choose_printer_type");
        }
    }

    @Override
    public int getCurrentType() {
        return currentType;
    }

    @Override
    public void showMessage(String fragmentKey) {
        // Calls that arrive after the view is gone are skipped, so no fragment is attached to a
        // closed dialog.
        if (!isViewActive()) {
            return;
        }

        Class cls = PrintFragmentFactory.getFragmentClass(fragmentKey);
        if (cls == null) {
            // An unknown key is logged and dropped without changing the stack.
            SdkLog.warn(TAG, "showFragment: cls is null");
            return;
        }

        FragmentManager fm = getChildFragmentManager();
        // The class is resolved with the plain key, but the fragment is found or created under a
        // key made unique against the stack, so the same step can be opened twice without reusing
        // the entry below it.
        fragmentKey = logNotInitialized(fragmentKey);
        AbsPrintAddFragment fragment = (AbsPrintAddFragment) FragmentUtils.findOrCreateFragment(fm, cls, fragmentKey);
        if (fragment == null) {
            return;
        }
        // Each step gets this dialog as its presenter before it is shown.
        fragment.setPresenter(this);

        // The key is pushed and currentFragment is moved only when the switch succeeds, which
        // keeps the stack top and currentFragment in step.
        if (FragmentUtils.switchFragment(fm, R.id.content, fragmentKey, fragment, currentFragment)) {
            fragmentStack.push(fragmentKey);

            currentFragment = fragment;
            refreshTitleAndButtons();
        }
    }

    /**
     * 获取未使用过的fragment key
     */
    private String logNotInitialized(String fragmentKey) {
        // Appends 1, 2 and so on to the key until it is not in the stack. With
        // "printer_info_setting" present this returns "printer_info_setting1", and with both
        // present it returns "printer_info_setting2". Only keys still on the stack count, so a
        // popped key can be used again.
        String originalKey = fragmentKey;
        String newKey = originalKey;
        int i = 1;
        while (fragmentStack.contains(newKey)) {
            newKey = originalKey + i;
            i++;
        }
        return newKey;
    }

    /**
     * 退回上一fragment
     */
    public void popFragment() {
        if (!isViewActive()) {
            return;
        }

        if (currentFragment == null) {
            return;
        }

        // Removes the current step's key. An empty stack means the first step was showing, so back
        // closes the dialog.
        fragmentStack.pop();
        if (fragmentStack.empty()) {
            //堆栈空了表示当前只有首个fragment，直接关闭弹窗
            dismissAllowingStateLoss();
            return;
        }

        FragmentManager fm = getChildFragmentManager();
        // No class is passed, only the key now on top, to get back the previous step.
        AbsPrintAddFragment fragment = FragmentUtils.findOrCreateFragment(fm, null, fragmentStack.peek());
        if (fragment == null) {
            return;
        }
        fragment.setPresenter(this);

        //切换fragment
        FragmentUtils.replaceFragment(fm, currentFragment, fragment);
        // currentFragment now matches the stack top again.
        currentFragment = fragment;
        refreshTitleAndButtons();
    }

    /**
     * 刷新标题及按钮
     */
    private void refreshTitleAndButtons() {
        // Called after every switch; it does nothing before the first step exists.
        if (currentFragment == null) {
            return;
        }

        mTvTitle.setText(currentFragment.getSubtitle());
        // The title is hidden for steps whose subtitle is empty.
        mTvTitle.setVisibility(TextUtils.isEmpty(currentFragment.getSubtitle()) ? View.GONE : View.VISIBLE);

        //回退按钮
        mIvBack.setVisibility(currentFragment.isBackEnabled() ? View.VISIBLE : View.GONE);

        // While guide state 32 is active, the close button is hidden and the wait-connect button
        // shows only on read-only steps. Otherwise the wait button is hidden and the close button
        // shows only on read-only steps.
        if (TextUtils.equals("mt", "mt") &&
                GuideInstance.INSTANCE.getGuideState(32).isActive()) {
            //只有美团版未完成新手指引时才显示wait
            mTvWaitConnect.setVisibility(View.VISIBLE);
            mIvClose.setVisibility(View.GONE);

            mTvWaitConnect.setVisibility(currentFragment.isReadonly() ? View.VISIBLE : View.GONE);

        }
        else {
            //完成新手指引或者非美团版本，都会走这里
            mTvWaitConnect.setVisibility(View.GONE);
            mIvClose.setVisibility(View.VISIBLE);
            mIvClose.setVisibility(currentFragment.isReadonly() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showConfig(PrintConfigTO printConfig) {
        // Does nothing without a presenter or a result, for example after onDestroy has cleared
        // callback.
        if (callback == null || printConfig == null) {
            return;
        }

        // A result whose uniqueId equals the value recorded at open time counts as unchanged, and
        // the dialog closes without notifying the presenter. In add mode the recorded value is 0.
        if (configUniqueId == printConfig.uniqueId()) {
            dismissAllowingStateLoss();
            return;
        }
        // A config with no id has not been stored yet and is reported as saved; one with an id is
        // reported as selected.
        if (TextUtils.isEmpty(printConfig.getConfigId())) {
            callback.onConfigSaved(printConfig);
        }
        else {
            callback.onConfigSelected(printConfig);
        }
        dismissAllowingStateLoss();
    }

    @Override
    public PrintConfigTO getPrintConfig() {
        return printConfig;
    }

    @Override
    public void savePrintConfig(PrintConfigTO printConfig) {
        // Keeps the result of PrintConfigTO.copy rather than the step's own object, as
        // readArguments does.
        this.printConfig = PrintConfigTO.copy(printConfig);
    }

    @Override
    public void setPrinterType(PrinterTypeEnum printerType) {
        this.printerType = printerType;
    }

    @Override
    public PrinterTypeEnum getPrinterType() {
        return printerType;
    }

    /**
     * 显示弹窗
     */
    public void showDialog(FragmentManager fm) {
        // showNow commits the transaction at once under TAG instead of scheduling it.
        super.showNow(fm, TAG);
    }

    @Override
    public void refreshView() {
        // Any refresh request from a step simply closes the dialog.
        dismissAllowingStateLoss();
    }

    @Override
    public int getDialogWidth() {
        // Fixed size read from dimension resources and truncated to whole pixels.
        return (int) getResources().getDimension(R.dimen.xn800);
    }

    @Override
    public int getDialogHeight() {
        return (int) getResources().getDimension(R.dimen.yn576);
    }

    /**
     * 设置presenter
     */
    public void attachPresenter(PrintConfigCallback callback) {
        // Must be called before a step reaches showConfig; otherwise the result is dropped.
        this.callback = callback;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clearing the presenter makes any later showConfig return early.
        callback = null;
    }
}
