/*
 * Abstract fragment behind the printer management screen, which shows two four-column grids: print
 * configuration cards from the presenter, and a chooser whose first two cards are fixed search and
 * manual-add entries followed by the active configs from PrinterProxy. onRefresh checks the
 * print-manage permission and switches between the main scroll view and the no-permission layout,
 * then fills both grids and may start a scan. Card clicks pass a throttle and then open config or
 * add dialogs, whose callbacks send saves, renames and deletes back to the presenter. EventBus
 * subscribers refresh the grids or show an IP conflict banner, but only while mPermissionGranted
 * is true and the attach checks pass. initView must run before onRefresh, because it creates the
 * adapters and the handler that onRefresh uses.
 */
package com.sankuai.erp.cashier.print.manager;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meituan.android.common.statistics.StatisticsClient;
import com.meituan.android.common.statistics.utils.PageCidUtil;
import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.R2;
import com.sankuai.erp.cashier.print.base.PrintBaseFragment;
import com.sankuai.erp.cashier.print.bean.PhysicalPrinterChangeEvent;
import com.sankuai.erp.cashier.print.bean.PrintConfigEvent;
import com.sankuai.erp.cashier.print.bean.PrintConfigTO;
import com.sankuai.erp.cashier.print.bean.PrintConflictMessage;
import com.sankuai.erp.cashier.print.bean.PrintDefaultConfigTO;
import com.sankuai.erp.cashier.print.bean.PrinterChangeEvent;
import com.sankuai.erp.cashier.print.bean.PrinterListChangedEvent;
import com.sankuai.erp.cashier.print.dialog.ManagedDialogBuilder;
import com.sankuai.erp.cashier.print.dialog.PrintCommonSelectDialog;
import com.sankuai.erp.cashier.print.dialog.view.PrintConfigTipView;
import com.sankuai.erp.cashier.print.dialog.view.PrintModifyIPView;
import com.sankuai.erp.cashier.print.proxy.PrinterProxy;
import com.sankuai.erp.cashier.print.util.ThrottleUtils;
import com.sankuai.erp.cashier.print.util.PrintEventReporter;
import com.sankuai.erp.cashier.print.util.PrintPreferences;
import com.sankuai.erp.cashier.print.util.PrintUtils;
import com.sankuai.erp.cashier.print.util.PrinterUtils;
import com.sankuai.erp.cashier.print.util.ResourceUtil;
import com.sankuai.erp.cashier.print.util.guide.GuidePrintStateManager;
import com.sankuai.erp.cashier.print.widget.multirsv.CardAdapter;
import com.sankuai.erp.cashier.print.widget.multirsv.CardItem;
import com.sankuai.erp.cashier.print.widget.multirsv.CardTyped;
import com.sankuai.erp.cashier.print.widget.multirsv.PrintConfigCardEnum;
import com.sankuai.erp.component.messagesender.ActionRegistry;
import com.sankuai.erp.component.messagesender.MessageHandler;
import com.sankuai.erp.component.messagesender.PosMessageSender;
import com.sankuai.erp.component.messagesender.message.Action;
import com.sankuai.erp.component.messagesender.message.MessageAction;
import com.sankuai.erp.component.messagesender.message.PosMessage;
import com.sankuai.erp.core.bean.PrinterIpChangeBrand;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.permission.Permission;
import com.sankuai.erp.permission.PermissionCallback;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.platform.util.EventTracker;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.widget.dialog.LeftClickListener;
import com.sankuai.erp.widget.dialog.RightClickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description:打印设置 - 主页
 */
public abstract class AbsPrintManagerFragment extends PrintBaseFragment implements PrintListContract.PrintListView, CardAdapter.CardClickListener {

    private static final String TAG = "PrintManagerFragment";
    private static final String PRODUCT_GUIDE_URL = "http://cashier.example/productGuide/1002/10";
    private static final int TIMEOUT_MS = 1000;

    @BindView(R2.id.print_setting_main_NSV)
    NestedScrollView mainManagerNSV;
    @BindView(R2.id.print_ll_no_permission)
    LinearLayout defaultLL;
    @BindView(R2.id.print_configured)
    RecyclerView mChoosePrinterRcv;
    @BindView(R2.id.print_add_printer)
    RecyclerView mPrinterRcv;
    @BindView(R2.id.print_code_cb)
    CheckBox mPrintCodeCb;
    @BindView(R2.id.print_btn_conflict_layout)
    ViewGroup mPrintConflictLayout;
    @BindView(R2.id.print_tv_conflict_msg)
    TextView mPrintConflictMessageTv;
    /**
     * Backed by mPrinterList, except where showConfigList hands it the presenter's list directly.
     */
    private CardAdapter mPrinterAdapter;
    private CardAdapter mChoosePrinterAdapter;
    private PrintFindHelpDialog mFindHelpDialog;
    /**
     * Set by onPrintConflict, read by the conflict yes/no buttons, and cleared by a matching
     * type-0 PrintConfigEvent.
     */
    private PrintConflictMessage mConflictMessage;

    @BindView(R2.id.print_tip)
    PrintConfigTipView tipView;

    private ActionRegistry mMessageSender;
    /**
     * Holds either the presenter's configs or a single TYPE_NULL placeholder card, so the grid is
     * never empty.
     */
    private List<CardTyped> mPrinterList = new ArrayList<>();
    /**
     * Index 0 is the search or searching card, index 1 is the manual-add card, and any later
     * entries are active printer configs; notifyDataChanged, setEnabled, hasConfiguredPrinters and
     * showPrinterDialogAt all rely on this layout.
     */
    private List<CardTyped> mChoosePrinterList = new ArrayList<>();
    /**
     * 标志是否已经获得打印管理权限
     */
    protected boolean mPermissionGranted = false;

    PrintListContract.PrintListPresenter mPresenter = new PrintConfigPresenter(this);
    protected GuidePrintStateManager mPrinterGuide = new GuidePrintStateManager();
    /**
     * Kept so that showManualAddDialog can tell whether its dialog is already showing.
     */
    protected PrintAddContainerDialog mAddContainerDialog = null;

    /**
     * Main-looper handler created in initView, so onRefresh must not run before initView.
     */
    protected Handler handler;

    @Override
    protected int getLayoutResId() {
        return R.layout.print_fragment_manager;
    }

    @Override
    protected void initView() {
        SdkLog.info(TAG, "onInitFragment");
        // Both layouts stay hidden until the permission result in onRefresh picks one of them.
        mainManagerNSV.setVisibility(View.GONE);
        defaultLL.setVisibility(View.GONE);
        // Balanced by the unregister call in releaseResources.
        EventBusHelper.getBus().register(this);
        // The checkbox starts from the stored preference, and each change is passed on to
        // PrinterProxy's print-log flag.
        mPrintCodeCb.setChecked(PrintPreferences.isPrintCodeEnabled());
        mPrintCodeCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PrinterProxy.getInstance().setPrintLogEnabled(isChecked);
            }
        });
        // Vertical scrolling is turned off so that the grid lays out at full height inside the
        // NestedScrollView.
        mPrinterRcv.setLayoutManager(new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mPrinterAdapter = new CardAdapter(mPrinterList);
        mPrinterAdapter.setListener(this);
        mPrinterRcv.setAdapter(mPrinterAdapter);

        // Insertion order matters: the search card must land at index 0 and the add card at index
        // 1.
        mChoosePrinterList.add(new CardItem(PrintConfigCardEnum.TYPE_SEARCH, R.drawable.widget_search_big, R.string.print_auto_search_printer));
        mChoosePrinterList.add(new CardItem(PrintConfigCardEnum.TYPE_ADD, R.drawable.widget_plus_normal_large, R.string.print_manual_add_printer));

        mChoosePrinterRcv.setLayoutManager(new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mChoosePrinterAdapter = new CardAdapter(mChoosePrinterList);
        mChoosePrinterAdapter.setListener(this);
        mChoosePrinterRcv.setAdapter(mChoosePrinterAdapter);

        mMessageSender = new ActionRegistry();
        // The registry only subscribes to CONFIG/PERMISSION, and the handler checks the action
        // again before dispatching.
        mMessageSender.register(MessageAction.create(Action.Module.CONFIG, Action.Config.PERMISSION));
        PosMessageSender.registerHandler(mMessageSender, new MessageHandler() {
            @Override
            public void onHandleMessage(PosMessage message) {
                if (message.getAction().getAction() == Action.Config.PERMISSION) {
                    onPermissionMessage(message);
                }
            }
        });
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * 权限变更消息处理
     *
     * @param message
     */
    private void onPermissionMessage(PosMessage message) {
        // Skips the refresh while isViewAttached() returns true.
        if (isViewAttached()) {
            return;
        }
        if (message.getAction().getAction() == Action.Config.PERMISSION) {
            // Refresh type 4 tells onRefresh not to rebuild the grids when permission was already
            // granted.
            onRefresh(4);
        }
    }

    private void showNoPermissionView() {
        mainManagerNSV.setVisibility(View.GONE);
        defaultLL.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the main view, rebuilds mPrinterList from the presenter, re-syncs the chooser grid,
     * starts a scan on the very first call only, then asks the presenter to load configs.
     */
    protected void closeOtherDialogs() {
        defaultLL.setVisibility(View.GONE);
        mainManagerNSV.setVisibility(View.VISIBLE);
        mPrinterList.clear();
        if (com.sankuai.erp.platform.util.CollectionUtils.isEmpty((Collection) mPresenter.getConfigList())) {
            mPrinterList.add(new CardItem(PrintConfigCardEnum.TYPE_NULL));
        } else {
            mPrinterList.addAll(mPresenter.getConfigList());
        }
        mPrinterAdapter.setCards(mPrinterList);
        notifyDataChanged();
        // isFirstAutoSearch flips its preference as it reads it, so this scan runs only once for
        // the stored preferences.
        if (isFirstAutoSearch()) {
            mPresenter.startScan();
        }
        mPresenter.loadConfigs();
    }

    @Override
    public void onRefresh(int refreshType) {
        SdkLog.info(TAG, "onRefreshFragment");
        checkPermission(Permission.Print.PRINT_MANAGE, new PermissionCallback() {
            @Override
            public void onGranted() {
                super.onGranted();
                SdkLog.info(TAG, "The user has permission to manage printers");
                // The grids are rebuilt on any grant except a type-4 refresh while permission is
                // already held; for example, type 4 after a denial still rebuilds because
                // mPermissionGranted is false.
                if (!mPermissionGranted || refreshType != 4) {
                    closeOtherDialogs();
                }
                mPermissionGranted = true;
            }

            @Override
            public void onDenied() {
                super.onDenied();
                SdkLog.info(TAG, "The user has not permission to manage printers");
                showNoPermissionView();
                mPermissionGranted = false;
            }
        });
        // Reported on every refresh, whatever the permission outcome.
        PrintEventReporter.reportEvent("c_ptvqwdiz", this);
        // For types 1 and 3, onAfterRefresh is posted so it runs after the current main-thread
        // message; the hook does nothing in this class.
        if (refreshType == 1 || refreshType == 3) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onAfterRefresh();
                }
            });
        }
    }

    @Override
    public void onFragmentHidden() {
        SdkLog.info(TAG, "onHideFragment");
        super.onFragmentHidden();
        // The scan is stopped and testPrint called only if permission was granted, since the
        // presenter was never used otherwise.
        if (mPermissionGranted) {
            mPresenter.stopScan();
            mPresenter.testPrint();
        }
    }

    @Override
    protected void releaseResources() {
        // Undoes the message and EventBus registrations made in initView, then releases the
        // presenter.
        PosMessageSender.unregisterHandler(mMessageSender);
        EventBusHelper.getBus().unregister(this);
        mPresenter.release();
    }

    @Override
    public void onStart() {
        super.onStart();
        StatisticsClient.reportPageView(PageCidUtil.getPageInfoKey(this), "c_ptvqwdiz");
    }

    @Override
    protected boolean isRefreshBlocked() {
        return false;
    }

    /**
     * Hook called at the end of notifyDataChanged; it is empty here.
     */
    public void onCardsUpdated() {
    }

    @Override
    public void onCardClick(int position, PrintConfigCardEnum type) {
        SdkLog.info(TAG, "print config card clicked, type: " + type.name());
        // Every card click passes through ThrottleUtils first. A rejected type does nothing and
        // is not tracked.
        if (!ThrottleUtils.allowClick(type.name())) {
            return;
        }
        // Only config, manual-add and search clicks are tracked; printer and searching clicks are
        // not.
        switch (type) {
            // 打印配置
            case TYPE_CONFIG:
                showConfigByPosition(position);
                //记录打印配置点击事件
                EventTracker.track("c_ptvqwdiz", "b_0lz5jqlv", "click");
                break;
            // 配置好的添加打印机
            case TYPE_PRINTER:
                showPrinterDialogAt(position);
                break;
            // 手动添加打印机
            case TYPE_ADD:
                showManualAddDialog();
                //记录手动添加打印机点击事件
                EventTracker.track("c_ptvqwdiz", "b_c9ubu8q6", "click");
                break;
            // 启动自动搜索打印机
            case TYPE_SEARCH:
                startPrinterSearch();
                //记录自动搜索点击事件
                EventTracker.track("c_ptvqwdiz", "b_i01w6p79", "click");
                break;
            // 停止自动搜索打印机
            case TYPE_SEARCHING:
                stopPrinterSearch();
                break;
            default:
                break;
        }
    }

    /**
     * 显示打印机配置对话框
     *
     * @param position
     * @return
     */
    private PrintConfigContainerDialog showConfigByPosition(int position) {
        return showConfigDialogAt(position, false);
    }

    /**
     * 显示打印机配置对话框
     *
     * @param position
     * @return
     */
    public PrintConfigContainerDialog showConfigDialogAt(int position, boolean showBluetoothAddress) {
        // Returns null unless the card at position is a PrintConfigTO, so clicking the TYPE_NULL
        // placeholder opens nothing; position must be inside the adapter's list.
        List<? extends CardTyped> cardTypeds = mPrinterAdapter.getCards();
        if (cardTypeds != null && cardTypeds.get(position) != null && cardTypeds.get(position) instanceof PrintConfigTO) {
            PrintConfigTO config = (PrintConfigTO) cardTypeds.get(position);
            // Stores false under the config id before the dialog opens.
            PrintPreferences.putBooleanIfKeyNotNull(config.getConfigId(), false);
            // A tip pinned to this same config by updateConfigAt is dismissed once that config is
            // opened.
            if (tipView.getConfigId() != null && tipView.getConfigId().equals(config.getConfigId())) {
                tipView.dismiss();
            }
            return showConfigDialog(config, showBluetoothAddress);
        }
        return null;
    }

    /**
     * 以已有配置显示添加打印机对话框
     *
     * @param position
     * @return
     */
    public PrintAddContainerDialog showPrinterDialogAt(int position) {
        // The item at position must be a PrintConfigTO; indexes 0 and 1 hold CardItems, and
        // onCardClick only routes TYPE_PRINTER cards here.
        PrintAddContainerDialog dialog = PrintAddContainerDialog.newInstanceForCopy((PrintConfigTO) mChoosePrinterList.get(position));
        // Only onConfigSaved does work, saving the copied config together with the page key.
        dialog.attachPresenter(new PrintConfigCallback() {
            @Override
            public void onConfigSelected(PrintConfigTO printerConfig) {
            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onConfigSaved(PrintConfigTO printerConfig) {
                mPresenter.saveConfigWithName(printerConfig, getPageInfoKey());
            }
        });
        dialog.showDialog(getFragmentManager());
        return dialog;
    }

    /**
     * 显示蓝牙打印机连接提示对话框
     *
     * @param config
     */
    @Override
    public void showConfig(final PrintConfigTO config) {
        // The dialog cannot be cancelled; the left button only dismisses it, and the right button
        // dismisses it and then renames the config through the presenter.
        new ManagedDialogBuilder()
                .setCancelable(false)
                .setLeftText(getString(R.string.print_donot_connect))
                .setLeftVisible(true)
                .setRightText(getString(R.string.print_i_know))
                .setLeftClickListener(new LeftClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setRightVisible(true)
                .setRightClickListener(new RightClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                        mPresenter.updateConfigName(config, getPageInfoKey());
                    }
                })
                .setContent(getString(R.string.print_bluetooth_connect_message))
                .build(getActivity())
                .show();
    }

    protected void showManualAddDialog() {
        //防止dialog重复弹出
        if (mAddContainerDialog != null && mAddContainerDialog.getDialog() != null && mAddContainerDialog.getDialog().isShowing()) {
            return;
        }
        // A fresh dialog is built on each call; a selection saves, an error message is passed to
        // deleteConfig, and a save renames.
        mAddContainerDialog = PrintAddContainerDialog.newInstance();
        mAddContainerDialog.attachPresenter(new PrintConfigCallback() {
            @Override
            public void onConfigSelected(PrintConfigTO printerConfig) {
                mPresenter.saveConfig(printerConfig);
            }

            @Override
            public void onError(String message) {
                mPresenter.deleteConfig(message);
            }

            @Override
            public void onConfigSaved(PrintConfigTO printerConfig) {
                mPresenter.updateConfigName(printerConfig, getPageInfoKey());
            }
        });
        mAddContainerDialog.showDialog(getFragmentManager());
    }

    private void startPrinterSearch() {
        // The search is prepared before the presenter's scan starts.
        PrintUtils.prepareSearch();
        mPresenter.startScan();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts a scan whatever the request code or grant results are.
        mPresenter.startScan();
    }

    private void stopPrinterSearch() {
        mPresenter.stopScan();
    }

    @Override
    public void showConfigList(List<PrintConfigTO> configs) {
        // Hands configs to the adapter directly, leaving mPrinterList as it was.
        mPrinterAdapter.setCards(configs);
    }

    @Override
    public void setLoading(boolean loading) {
        // Only the start of loading hides the conflict banner; false leaves the banner as it is.
        if (loading) {
            mPrintConflictLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void notifyDataChanged() {
        List<PrintConfigTO> configs = PrinterProxy.getInstance().getActiveConfigs();
        // Walks the list with a counter so the two fixed cards survive; with five cards, indexes 2
        // to 4 are removed, then the current active configs are appended.
        Iterator<CardTyped> iterator = mChoosePrinterList.iterator();
        int count = 0;
        while (iterator.hasNext()) {
            iterator.next();
            if (count != 0 && count != 1) { // 清除除了添加和搜索拓展位以外的card
                iterator.remove();
            }
            count++;
        }
        if (!CollectionUtils.isEmpty((Collection) configs)) {
            mChoosePrinterList.addAll(configs);
        }
        mChoosePrinterAdapter.notifyDataSetChanged();
        onCardsUpdated();
    }

    /**
     * 是否已经配置打印设备
     */
    public boolean hasConfiguredPrinters() {
        // More than the two fixed cards means at least one active config is listed.
        return mChoosePrinterList != null && mChoosePrinterList.size() > 2;
    }

    @Override
    public void setEnabled(boolean searching) {
        // The searching flag swaps the card at index 0 between a selected SEARCHING card and an
        // unselected SEARCH card, so the next click on it stops or starts the scan.
        CardItem searchCardTypebody;
        if (searching) {
            searchCardTypebody = new CardItem(PrintConfigCardEnum.TYPE_SEARCHING, R.drawable.widget_common_pos_loading, R.string.print_searching);
            searchCardTypebody.setSelected(true);
        } else {
            searchCardTypebody = new CardItem(PrintConfigCardEnum.TYPE_SEARCH, R.drawable.widget_search_big, R.string.print_auto_search_printer);
            searchCardTypebody.setSelected(false);
        }
        // Nothing is swapped while the list is empty.
        if (!CollectionUtils.isEmpty((Collection) mChoosePrinterList)) {
            mChoosePrinterList.remove(0);
            mChoosePrinterList.add(0, searchCardTypebody);
            mChoosePrinterAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 显示修改打印机ip对话框
     *
     * @param brands 品牌列表
     */
    @Override
    public void showIpChangeBrands(List<PrinterIpChangeBrand> brands, String oldIP) {
        // The dialog opens with the old IP already filled in, and oldIP is passed along to
        // queryConfigs.
        final PrintModifyIPView modifyIpView = new PrintModifyIPView(getContext());
        modifyIpView.setBrands(brands);
        modifyIpView.setNewIP(oldIP);
        new PrintCommonSelectDialog.Builder(getContext())
                .setTitleRes(R.string.print_change_printer_ip)
                .setDialogContent(modifyIpView)
                .setPositiveContentWhenCustom(ResourceUtil.getStringById(R.string.print_confirm_ip), new PrintCommonSelectDialog.PositiveClickCallback<String>() {
                    /**
                     * 确定点击事件
                     * @param ip 输入IP地址
                     * @return IP格式正确时返回true
                     */
                    @Override
                    public boolean check(String ip) {
                        // Input passes if it has exactly four dot-separated parts, as in 10.0.0.5.
                        // It then queries configs with the chosen brand key, closes any help
                        // dialog and returns true. Otherwise it shows a toast and returns false.
                        if (!TextUtils.isEmpty(ip) && 4 == ip.split("\\.").length) {
                            mPresenter.queryConfigs(modifyIpView.getCurBrandKey(), ip, oldIP);
                            if (mFindHelpDialog != null) {
                                mFindHelpDialog.dismiss();
                            }
                            return true;
                        }
                        ToastUtils.show("请输入正确的IP地址");
                        return false;
                    }
                })
                .build().show();
    }

    @OnClick({R2.id.print_iv_modify_ip, R2.id.print_tv_modify_ip, R2.id.print_btn_conflict_yes, R2.id.print_btn_conflict_no})
    public void onClick(View view) {
        // The modify-IP icon and text both report a click and start an IP change. Conflict "yes"
        // sets status 1 and hides the banner. Conflict "no" sets status -1 only when a conflict is
        // pending, and leaves the banner visible.
        int id = view.getId();
        if (id != R.id.print_iv_modify_ip && id != R.id.print_tv_modify_ip) {
            if (id == R.id.print_btn_conflict_yes) {
                if (mConflictMessage != null) {
                    mPresenter.updateConfigStatus(mConflictMessage.getConfigId(), 1);
                }
                mPrintConflictLayout.setVisibility(View.GONE);
            } else if (id == R.id.print_btn_conflict_no && mConflictMessage != null) {
                mPresenter.updateConfigStatus(mConflictMessage.getConfigId(), -1);
            }
        } else {
            //记录修改IP点击事件
            StatisticsUtil.reportClick(getPageInfoKey(), "c_ptvqwdiz", "b_eco_4xt61xzl_mc");
            requestIpModify();
        }
    }

    /**
     * 查询Ip对应的品牌列表
     */
    public void requestIpModify() {
        // Starts the IP change flow by resetting the presenter's config.
        mPresenter.resetConfig();
    }

    /**
     * 监听打印机配置
     *
     * @param configEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrinterConfigRefresh(PrintConfigEvent configEvent) {
        // Same guard as the other subscribers: permission granted, fragment not detached, and
        // isViewAttached() false.
        if (mPermissionGranted && !isFragmentDetach() && !isViewAttached()) {
            // A type-0 event for the config named in the pending conflict clears the conflict
            // and hides its banner. finishSetup runs either way.
            if (mConflictMessage != null && configEvent != null && configEvent.getType() == 0
                    && configEvent.getConfig() != null && TextUtils.equals(configEvent.getConfig().getConfigId(), mConflictMessage.getConfigId())) {
                mConflictMessage = null;
                mPrintConflictLayout.setVisibility(View.GONE);
            }
            mPresenter.finishSetup();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrinterConfigRefresh(PrinterListChangedEvent event) {
        // A printer list change refreshes only the chooser grid.
        if (mPermissionGranted && !isFragmentDetach() && !isViewAttached()) {
            notifyDataChanged();
        }
    }

    /**
     * Hook for subclasses, posted by onRefresh for refresh types 1 and 3.
     */
    protected void onAfterRefresh() {

    }

    /**
     * 接收打印机状态变化的消息
     *
     * @param event 打印机变化事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrinterChange(PrinterChangeEvent event) {
        if (mPermissionGranted && !isFragmentDetach() && !isViewAttached()) {
            // Rebuilds the config grid the same way closeOtherDialogs does, without touching the
            // chooser grid or starting a scan.
            mPrinterList.clear();
            if (CollectionUtils.isEmpty((Collection) mPresenter.getConfigList())) {
                mPrinterList.add(new CardItem(PrintConfigCardEnum.TYPE_NULL));
            } else {
                mPrinterList.addAll(mPresenter.getConfigList());
            }
            mPrinterAdapter.setCards(mPrinterList);
        }
    }

    /**
     * 显示配置更新提示信息
     *
     * @param position
     * @param config
     */
    @Override
    public void updateConfigAt(int position, PrintConfigTO config) {
        // The tip stays pinned to this config id until showConfigDialogAt opens the same config.
        tipView.showAt(position, config.getConfigId());
    }

    /**
     * 该打印机ip与其他打印机冲突，发送冲突信息
     *
     * @param message 提示信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrintConflict(PrintConflictMessage message) {
        if (mPermissionGranted && !isFragmentDetach() && !isViewAttached()) {
            // A new conflict replaces any pending one, and the banner shows the new message.
            mConflictMessage = message;
            mPrintConflictLayout.setVisibility(View.VISIBLE);
            mPrintConflictMessageTv.setText(message.getMessage());
        }
    }

    /**
     * 接收物理打印机状态变化的消息
     *
     * @param event 物理打印机变化事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhysicalPrinterChange(PhysicalPrinterChangeEvent event) {
        // Null events are ignored.
        if (mPermissionGranted && !isFragmentDetach() && !isViewAttached() && event != null) {
            notifyDataChanged();
        }
    }

    /**
     * 查找默认配置
     *
     * @param printerCate 打印机模板类型
     * @param newConfig   参考配置
     * @return 默认配置
     */
    private PrintConfigTO findDefaultConfig(int printerCate, PrintConfigTO newConfig) {

        // Returns a copy of the first default whose cate matches, or null if there are no defaults
        // or none match. Without newConfig the copy is returned unchanged; otherwise it takes the
        // brand and puid from newConfig, a type derived from that puid, and newConfig's width
        // unless that width is null.
        final PrintDefaultConfigTO defaultConfig = mPresenter.getDefaultConfig();
        if (defaultConfig == null || mPresenter.getDefaultConfig().getDefaultConfigs() == null) {
            return null;
        }
        for (PrintConfigTO defaultConfigTO : mPresenter.getDefaultConfig().getDefaultConfigs()) {
            if (defaultConfigTO.getCate() != printerCate) {
                continue;
            }
            PrintConfigTO config = PrintConfigTO.copy(defaultConfigTO);
            if (newConfig == null) {
                return config;
            }
            config.setBrand(newConfig.getBrand());
            config.setPuid(newConfig.getPuid());
            config.setType(PrinterUtils.getPrinterTypeValue(config.getPuid()));
            config.setWidth(newConfig.getWidth() == null ? config.getWidth() : newConfig.getWidth());
            return config;
        }
        return null;
    }

    /**
     * 显示更多配置对话框
     *
     * @param config
     */
    private PrintConfigContainerDialog showConfigDialog(PrintConfigTO config, boolean showBluetoothInfo) {
        // Refuses to open without the presenter's default config or without a config.
        if (mPresenter.getDefaultConfig() == null || config == null) {
            SdkLog.warn(TAG, "由于配置信息为空，无法启动更多配置页面");
            return null;
        }
        // 由服务员创建的打印机不可编辑
        if (config.source == 2) {
            SdkLog.warn(TAG, "打印机从服务员创建，无法编辑");
            // The reason is also shown to the user as a toast.
            ToastUtils.show("打印机从服务员创建，无法编辑");
            return null;
        }
        PrintConfigContainerDialog dialog = PrintConfigContainerDialog.newInstanceWithTips(config, showBluetoothInfo);
        // Unlike the manual-add flow, a null error message is ignored here rather than passed to
        // deleteConfig.
        dialog.attachPresenter(new PrintConfigCallback() {
            @Override
            public void onConfigSelected(PrintConfigTO printerConfig) {
                mPresenter.saveConfig(printerConfig);
            }

            @Override
            public void onError(String message) {
                if (message != null) {
                    mPresenter.deleteConfig(message);
                }
            }

            @Override
            public void onConfigSaved(PrintConfigTO printerConfig) {
                mPresenter.saveConfigWithName(printerConfig, getPageInfoKey());
            }
        });
        dialog.showDialog(getFragmentManager());
        return dialog;
    }

    /**
     * 是否首次自动搜索打印机
     */
    private boolean isFirstAutoSearch() {
        // Returns true only while the flag is unset, and writes true before returning, so every
        // later call returns false.
        if (!PrintPreferences.getBoolean("PRINTER_AUTO_SEARCH", false)) {
            PrintPreferences.putBoolean("PRINTER_AUTO_SEARCH", true);
            return true;
        }
        return false;
    }
}
