/*
 * Shows one order's details in a full-height dialog docked to the right edge, and hosts the
 * actions offered from it: invoicing, receipt reprint, anti-checkout, charge-back with refund, and
 * manual refund confirmation. The fragment is the view of a presenter created in onCreate.
 * onViewCreated asks the presenter for the detail, and the presenter answers through
 * showOrderDetailInfo, the update callbacks, the loading methods and removeDialogByType. Each
 * action button first passes a returnable-time check and a permission request before its dialog
 * opens. Confirming anti-checkout or charge-back sends an operation to the presenter, and the flow
 * then continues in showReverseVipPaySuccess. Event bus messages are received between onAttach and
 * onDetach, and page statistics are reported on show, hide and dismiss.
 */
package com.sankuai.erp.component.order.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.meituan.android.common.statistics.utils.PageCidUtil;
import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.common.http.ExceptionCenter;
import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.order.R;
import com.sankuai.erp.component.order.adapter.DishTableAdapter;
import com.sankuai.erp.component.order.base.PermissionRequester;
import com.sankuai.erp.component.order.component.OrderSkipRouter;
import com.sankuai.erp.component.order.contract.RefundContract;
import com.sankuai.erp.component.order.dialog.AntiSettlementDialog;
import com.sankuai.erp.component.order.dialog.ChargeBackDialog;
import com.sankuai.erp.component.order.dialog.InvoiceDialog;
import com.sankuai.erp.framework.business.bean.OrderOperationBo;
import com.sankuai.erp.component.order.entity.event.RefreshOrderListEvent;
import com.sankuai.erp.component.order.entity.to.InvoiceParam;
import com.sankuai.erp.component.order.entity.to.OrderDetailDishGroupTOThrift;
import com.sankuai.erp.component.order.entity.to.OrderDetailTOThrift;
import com.sankuai.erp.component.order.entity.to.RefundResult;
import com.sankuai.erp.component.order.entity.vo.OrderOperationVO;
import com.sankuai.erp.component.order.presenter.OrderDetailPresenter;
import com.sankuai.erp.component.order.rx.BaseRxPresenter;
import com.sankuai.erp.component.order.util.FragmentHelper;
import com.sankuai.erp.component.order.util.OrderDialogs;
import com.sankuai.erp.component.order.util.OrderMonitor;
import com.sankuai.erp.component.order.util.OrderStatusHelper;
import com.sankuai.erp.component.order.widget.HeaderFooterAdapter;
import com.sankuai.erp.component.order.widget.OrderDetailFixedFooter;
import com.sankuai.erp.component.order.widget.OrderDetailFixedHeader;
import com.sankuai.erp.component.order.widget.OrderDetailInfoFooter;
import com.sankuai.erp.component.order.widget.OrderDetailInfoHeader;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.componentcenter.annotation.Route;
import com.sankuai.erp.componentcenter.model.Router;
import com.sankuai.erp.framework.LogMessages;
import com.sankuai.erp.framework.enums.BusinessTypeEnum;
import com.sankuai.erp.framework.enums.CommentTypeEnum;
import com.sankuai.erp.framework.util.BoxUtils;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.CommentHelper;
import com.sankuai.erp.permission.Permission;
import com.sankuai.erp.permission.PermissionCallback;
import com.sankuai.erp.permission.PermissionManager;
import com.sankuai.erp.permissionbiz.bean.User;
import com.sankuai.erp.permissionbiz.fragment.PermissionLoginFragment;
import com.sankuai.erp.permissionbiz.pos.PosPermissionHandler;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.ClickGuard;
import com.sankuai.erp.platform.util.EventTracker;
import com.sankuai.erp.platform.util.FragmentUtils;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.sdk.annotation.NoProGuard;
import com.sankuai.erp.sdk.config.AppContext;
import com.sankuai.erp.sdk.config.BuildInfoManager;
import com.sankuai.erp.widget.dialog.LeftClickListener;
import com.sankuai.erp.widget.dialog.LoadingDialog2;
import com.sankuai.erp.widget.dialog.MessageDialog;
import com.sankuai.erp.widget.dialog.RightClickListener;

import java.text.MessageFormat;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered under a route group and name so the component router can open it. It implements both
 * the refund action listener, which the footers call on button clicks, and the refund view, which
 * the presenter drives.
 */
@Route(group = "ORDER_COMPONENT_GROUP",
        name = "ORDER_DETAIL_DIALOG_PATH")
@NoProGuard
public class OrderDetailDialogFragment extends DialogFragment
        implements RefundContract.RefundActionListener, RefundContract.RefundView,
        Router {

    /**
     * Used as the tag for error logs and also for every EventTracker event sent from the
     * charge-back flow.
     */
    private static final String TAG = "OrderDetailFragment";

    /**
     * onSaveInstanceState stores the order id under this key, and getOrderId reads it before the
     * arguments, so a recreated fragment keeps the same order.
     */
    private static final String KEY_SAVE_ORDER_ID = "KEY_SAVE_ORDER_ID";
    /**
     * Tag of the child login fragment shown for a reprint. removeChargeBackDialog also removes any
     * fragment under this tag.
     */
    private static final String BACK_ORDER_PERMISSION_DIALOG_TAG = "BACK_ORDER_PERMISSION";
    /**
     * Arguments key written by newInstance and read by getOrderId when there is no saved state.
     */
    public static final String PARAM_ORDER_ID = "param_order_id";
    public static final String CHILD_DETAIL = "child_detail";

    /**
     * Limit on charge-back retries before manual confirmation opens. The retry count rises only in
     * onRefundRetry. The first failure (count 0) and the failure after one retry (count 1) show
     * only the retry state. After a second retry the count is 2, so the next failure also opens
     * the manual confirmation dialog.
     */
    private static final int MAX_REFUND_RETRY_TIMES = 2;

    /**
     * Wraps mDishTableAdapter so the info header and footer scroll together with the dish rows. It
     * is created once, on the first fillDishTable call.
     */
    private HeaderFooterAdapter mDishTableAdapterWrapper;
    private DishTableAdapter mDishTableAdapter;
    private OrderDetailFixedHeader mOrderDetailFixedHeader;
    private OrderDetailFixedFooter mOrderDetailFixedFooter;
    /**
     * Created in initHeaderFooter. Together with mInfoFooter, it is added to the wrapper at most
     * once, as tracked by the two added flags.
     */
    private OrderDetailInfoHeader mInfoHeader;
    private OrderDetailInfoFooter mInfoFooter;
    private RecyclerView mRvDishTable;
    private ImageView mIvCloseHandle;
    private LoadingDialog2 mLoadingDialog;
    /**
     * A new dialog is built each time showChargeBackDialog passes its guards. The update callbacks
     * and the confirm, retry and dismiss handlers all act on the latest one.
     */
    private ChargeBackDialog mChargeBackDialog;
    /**
     * Created in onCreate with this fragment as its view. All data loading and order operations go
     * through it.
     */
    private RefundContract.RefundPresenter mPresenter;

    /**
     * Holds the most recent invoice, anti-checkout or conflict dialog. The remove methods check
     * its runtime type, so each one dismisses only the matching kind of dialog.
     */
    private Dialog mDialog;

    /** header footer 是否添加进 mDishTableAdapterWrapper */
    private boolean mIsAddedFooter;
    private boolean mIsAddedHeader;

    private String mOrderId;
    /**
     * Latest detail from the presenter. The action handlers read it without a null check, so they
     * depend on showOrderDetailInfo having run first.
     */
    private OrderDetailTOThrift mOrderDetailVO;
    /**
     * Replaced on each showRetryDialog call. Any copy that is still showing is dismissed first.
     */
    private MessageDialog mRetryDialog;
    /**
     * Reused by onManualConfirm when it exists but is hidden. removeDialogByType(100) dismisses
     * it.
     */
    private Dialog mManualConfirmDialog;
    /**
     * Page key for statistics, generated lazily by getPageInfoKey and cached here once it is
     * non-empty.
     */
    private String mPageInfokey;

    public static OrderDetailDialogFragment newInstance(String orderId) {
        // The order id goes into the arguments, so it survives recreation. getOrderId reads it
        // back when there is no saved state.
        OrderDetailDialogFragment fragment = new OrderDetailDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_ORDER_ID, orderId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private String getOrderId(Bundle savedInstanceState) {
        // 如果存在状态保存的数据，则按照状态保存的来取数据
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_SAVE_ORDER_ID)) {
            return savedInstanceState.getString(KEY_SAVE_ORDER_ID);
        } else {
            // 数据存储中不存在orderId，则尝试从arguments中取出
            if (getArguments() != null) {
                return getArguments().getString(PARAM_ORDER_ID);
            }
        }
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before onCreateDialog runs. It removes the title and applies the order
        // detail theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyleOrderDetail);
        mOrderId = getOrderId(savedInstanceState);
        // Created before any view exists, so onViewCreated can start loading right away.
        mPresenter = new OrderDetailPresenter(this);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A transparent background, right gravity, content width and full height dock the dialog
        // to the right edge. onResume then fixes the width to a dimension resource.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        final Window window = dialog.getWindow();
        window.setBackgroundDrawable(
                new ColorDrawable(getContext().getResources().getColor(android.R.color.transparent)));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.RIGHT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.order_detail_fragment, container, false);
        // Binds the fixed header, fixed footer, dish list and close handle. Data is filled in
        // later by showOrderDetailInfo.
        initView(rootView);
        return rootView;
    }

    /**
     * 纯view样式
     */
    private void initView(View rootView) {
        mOrderDetailFixedHeader = rootView.findViewById(R.id.order_detail_fixed_header);
        mOrderDetailFixedFooter = rootView.findViewById(R.id.order_detail_fixed_footer);
        mRvDishTable = rootView.findViewById(R.id.rv_dish_table);
        mIvCloseHandle = rootView.findViewById(R.id.iv_close_handle);
        mIvCloseHandle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the overridden dismissAllowingStateLoss, so a page-disappear
                // statistic is reported before closing.
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * 设置dialog大小
     */
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume and sets the width to the xn625 dimension at full height. Any
        // exception is logged and not rethrown.
        if (getDialog().getWindow() == null) {
            return;
        }
        try {
            getDialog().getWindow()
                    .setLayout(getResources().getDimensionPixelSize(R.dimen.xn625), WindowManager.LayoutParams.MATCH_PARENT);
        } catch (Exception e) {
            Logger2.error(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before loading starts, because the presenter's answer fills the info header and
        // footer created here and uses the list's layout manager.
        initHeaderFooter();
        if (mOrderId != null) {
            // The fixed footer stays hidden until detail arrives. showOrderDetailInfo shows it
            // again unless the order's status or content hides it.
            mOrderDetailFixedFooter.setVisibility(View.GONE);
            /* 获取订单详情数据*/
            mPresenter.confirmRefund(mOrderId, true);
        } else {
            // Without an order id nothing is requested, and the dialog shows only a toast.
            showToast(getString(R.string.order_detail_exception));
        }
    }

    private void initHeaderFooter() {
        // Without a context, the info header and footer stay null. The fill methods and
        // addDishTableHeaderFooter then skip them.
        if (getContext() == null) {
            return;
        }
        mInfoHeader = new OrderDetailInfoHeader(getContext());
        mInfoFooter = new OrderDetailInfoFooter(getContext());
        // Both the info footer and the floating fixed footer report their button clicks to this
        // fragment through the refund action listener methods.
        mInfoFooter.setOrderDetailBottomDelegate(this);

        // 设置浮动按钮view对应监听
        mOrderDetailFixedFooter.setDelegate(this);

        mRvDishTable.setHasFixedSize(true);
        mRvDishTable.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets getOrderId restore the same order after recreation.
        outState.putString(KEY_SAVE_ORDER_ID, mOrderId);
    }

    /**
     * 1、刷新订单详情 2、处理 订单详情底部操作栏逻辑
     */
    @Override
    public void showOrderDetailInfo(@NonNull final OrderDetailTOThrift detail) {
        // Stored before the view check, so the action handlers still see the newest detail even
        // when the footer is gone.
        mOrderDetailVO = detail;
        if (mOrderDetailFixedFooter == null) {
            return;
        }
        mOrderDetailFixedFooter.setVisibility(View.VISIBLE);
        // The fixed footer is hidden for status 500, 600 or -200, or when the order has no dish
        // groups. Otherwise it stays visible.
        if (detail.getOrderStatus() == 500
                || detail.getOrderStatus() == 600
                || detail.getOrderStatus() == -200
                || CollectionUtils.isEmpty(detail.getDishGroupList())) {
            mOrderDetailFixedFooter.setVisibility(View.GONE);
        }
        /*查询欠账记录*/
        mPresenter.showDetailDialog(mOrderId, new DebtorCheckCallback() {
            @Override
            public void onCheckResult(boolean hasDebtor) {
                if (mOrderDetailFixedFooter == null) {
                    return;
                }
                if (hasDebtor) {
                    mOrderDetailFixedFooter.setButtonVisibility(2, detail.getOrderDebtorTO() == null);
                    mOrderDetailFixedFooter.setButtonVisibility(3, detail.getOrderDebtorTO() == null);
                } else {
                    mOrderDetailFixedFooter.setButtonVisibility(2, false);
                    mOrderDetailFixedFooter.setButtonVisibility(3, false);
                }
            }
        });
        // The two headers, the info footer and the dish rows are each filled from the same detail
        // object.
        fillFixedHeader(detail);
        fillInfoHeader(detail);
        fillInfoFooter(detail);
        fillDishTable(detail);
    }

    private void fillFixedHeader(@NonNull OrderDetailTOThrift detailTOThrift) {
        if (mOrderDetailFixedHeader == null) {
            return;
        }
        // Binds only the fixed header's own VO taken from the detail. The rest of the detail goes
        // to the info header and footer.
        mOrderDetailFixedHeader.bindHeader(detailTOThrift.getFixedHeaderVO());
    }

    private void fillInfoHeader(@NonNull OrderDetailTOThrift detailTOThrift) {
        if (mInfoHeader == null) {
            return;
        }
        mInfoHeader.bind(detailTOThrift);
    }

    private void fillInfoFooter(@NonNull OrderDetailTOThrift detailVO) {
        if (mInfoFooter == null) {
            return;
        }
        mInfoFooter.bind(detailVO);
    }

    private void fillDishTable(@NonNull OrderDetailTOThrift detailVO) {
        // The first call builds the adapters. Later calls replace the rows only when the status is
        // 500, and for any other status the list keeps the groups it was built with.
        List<OrderDetailDishGroupTOThrift> dishGroupList = detailVO.getDishGroupList();
        /* 订单状态为 500 时，已有列表也刷新数据*/
        boolean freshProcess = (500 == detailVO
                .getOrderStatus());
        if (mDishTableAdapter == null) {
            mDishTableAdapter = new DishTableAdapter(dishGroupList);
            mDishTableAdapterWrapper = new HeaderFooterAdapter(mDishTableAdapter);
            mRvDishTable.setAdapter(mDishTableAdapterWrapper);
        } else {
            if (freshProcess) {
                mDishTableAdapter.setDishGroups(dishGroupList);
                // Setting the same wrapper again makes the RecyclerView rebind every row with the
                // new groups.
                mRvDishTable.setAdapter(mDishTableAdapterWrapper);
            }
        }
        // Runs after the wrapper is known to exist, because the header and footer can only be
        // added to it.
        addDishTableHeaderFooter();
    }

    private void addDishTableHeaderFooter() {
        if (mDishTableAdapterWrapper == null) {
            return;
        }
        // The flags make repeated detail refreshes add each view only once. A view that was still
        // null when checked is added on a later call.
        if (!mIsAddedHeader && mInfoHeader != null) {
            mDishTableAdapterWrapper.addHeader(mInfoHeader);
            mIsAddedHeader = true;
        }
        if (!mIsAddedFooter && mInfoFooter != null) {
            mDishTableAdapterWrapper.addFooter(mInfoFooter);
            mIsAddedFooter = true;
        }
    }

    /**
     * 发发票
     */
    @Override
    public void onClickInvoice() {
        // Opens the invoice dialog with the order's paid amount and keeps it in mDialog, so
        // removeDialogByType(0) can close it. Confirming sends the invoice request for this order
        // to the presenter.
        if (isFragmentOver()) {
            return;
        }
        StatisticsUtil.moduleClick(getPageInfoKey(), getCid(), "b_yhsub7h1");
        mDialog = OrderDialogs.showRefundDialog(getContext(), mOrderDetailVO.getOrderBase().getPayed(),
                new InvoiceDialog.OnInvoiceConfirmListener() {
                    @Override
                    public void onConfirm(View view, InvoiceParam param) {
                        mPresenter.requestInvoice(mOrderId, param);
                    }
                });
    }

    /**
     * 打印小票
     */
    @Override
    public void onClickPrint() {
        StatisticsUtil.moduleClick(getPageInfoKey(), getCid(), "b_1gnxcap5");
        // The presenter decides how to reprint. It may call back showPrintOrderDialog to ask for a
        // login first.
        mPresenter.onPrintRequested(mOrderId);
    }

    @Override
    public void showPrintOrderDialog(final String orderId) {
        //补打小票弹出授权码弹框，确定后结束退款后补打逻辑
        final PermissionLoginFragment loginFragment = PermissionLoginFragment.newInstance();
        loginFragment.setLoginCallback(new PermissionLoginFragment.LoginCallback() {
            @Override
            public void onLogin(User user, boolean isSensitivePermissionChecked, PermissionLoginFragment permissionLoginFragment) {
                loginFragment.dismissAllowingStateLoss();
                mPresenter.refundOrder(orderId, (int) user.getId(), false);
            }
        });
        FragmentHelper.showFragmentIfNeeded(getChildFragmentManager(), getActivity(),
                new FragmentHelper.FragmentProvider() {
                    @Override
                    public Fragment createFragment() {
                        return loginFragment;
                    }

                    @Override
                    public boolean shouldShowFragment(Fragment oldFragment) {
                        return false;
                    }
                }, BACK_ORDER_PERMISSION_DIALOG_TAG);
    }

    /**
     * 反结账
     */
    @Override
    public void onClickAntiCheckout() {
        // The statistic and the monitor event are recorded before the liveness check, so a click
        // is counted even when the fragment is already gone.
        StatisticsUtil.moduleClick(getPageInfoKey(), getCid(), "b_qkadtulq");
        OrderMonitor.trackAntiClick(mOrderId);
        if (isFragmentOver()) {
            return;
        }

        // Checks run in this order: returnable time, then business type, then the refund-money
        // permission, and only then the dialog. Each rejection is reported to OrderMonitor with
        // its reason.
        if (checkIsOverReturnableTime(getString(R.string.order_anti_checkout_over_time_tip))) {
            StatisticsUtil.moduleView(getPageInfoKey(), getCid(), "b_zlu7nyht");
            OrderMonitor.trackAntiResult(mOrderId, false, getString(R.string.order_anti_checkout_over_time_tip));
            return;
        }

        if (!jumpSecurityCheck(true, mOrderDetailVO.getBusinessType())) {
            OrderMonitor.trackAntiResult(mOrderId, false, "jumpSecurityCheck");
            return;
        }
        requestPermission(Permission.Order.REFUND_MONEY, new PermissionRequester.PermissionCallback() {
            @Override
            public void onGranted(Permission.PermissionItem permissionItem) {
                showAntiCheckoutDialog();
            }

            @Override
            public void onDenied(Permission.PermissionItem permissionItem) {
                OrderMonitor.trackAntiResult(mOrderId, false, "反结账权限检测不通过");
            }
        }, 1);
    }

    /**
     * 判断反结账/结账跳转是否安全
     * isAntiCheckout true代表反结账 false代表结账
     *
     * @return 是否通过检测
     */
    public boolean jumpSecurityCheck(boolean isAntiCheckout, int orderType) {
        // The store's business type is compared with the order type. A DINNER store rejects type 1
        // and a SNACK store rejects type 2, each with a toast and an error log. Every other
        // pairing passes. For example, a SNACK store with a type 1 order returns true.
        BusinessTypeEnum businessTypeEnum = ConfigCenter.getBusinessConfigService().getBusinessType();
        if ((BusinessTypeEnum.DINNER == businessTypeEnum) && (1 == orderType)) {
            showToast(getString(isAntiCheckout ? R.string.order_no_snack_jump_anti_checkout_tip
                    : R.string.order_no_snack_jump_checkout_tip));
            Logger2.error(TAG, LogMessages.formatOrderM(MessageFormat.format("没有开启快餐，想跳转快餐{0}页面：禁止",
                    isAntiCheckout ? "反结账" : "结账")));
            return false;
        } else if ((BusinessTypeEnum.SNACK == businessTypeEnum) && (2 == orderType)) {
            showToast(getString(isAntiCheckout ? R.string.order_no_dinner_jump_anti_checkout_tip
                    : R.string.order_no_dinner_jump_checkout_tip));
            Logger2.error(TAG, LogMessages.formatOrderM(MessageFormat.format("没有开启正餐，想跳转正餐{0}页面：禁止",
                    isAntiCheckout ? "反结账" : "结账")));
            return false;
        }
        return true;
    }

    private void showAntiCheckoutDialog() {
        // The returnable-time check runs again when the dialog is confirmed. An order that passed
        // when the dialog opened is still rejected if it no longer passes.
        if (isFragmentOver()) {
            return;
        }
        mDialog = OrderDialogs.showAntiOrderDialog(getContext(), new AntiSettlementDialog.ConfirmListener() {
            @Override
            public boolean onConfirm(View view, String reason, boolean isSaveReason) {
                if (isFragmentOver()) {
                    OrderMonitor.trackAntiResult(mOrderId, false, "onConfirmClick-isFragmentOver");
                    return false;
                }
                if (checkIsOverReturnableTime(getString(R.string.order_anti_checkout_over_time_tip))) {
                    OrderMonitor.trackAntiResult(mOrderId, false, "onConfirmClick" + getString(R.string.order_anti_checkout_over_time_tip));
                    return false;
                }
                // A missing reason keeps the operation from starting. Only a non-empty reason
                // reaches loadVipTradeNo.
                if (TextUtils.isEmpty(reason)) {
                    showToast("请填写反结账原因");
                    OrderMonitor.trackAntiResult(mOrderId, false, "onConfirmClick-请填写反结账原因");
                    return false;
                }
                if (isSaveReason) {
                    // Saves the reason as an anti-order comment only when the user chose to save
                    // it.
                    CommentHelper.saveComment(AppContext.getContext(), CommentTypeEnum.ANTI_ORDER.getType(), reason);
                    StatisticsUtil.moduleClick(getPageInfoKey(), getCid(), "b_eco_otigpaun_mc");
                }
                // Code 2 marks anti-checkout. showReverseVipPaySuccess routes code 2 to the
                // presenter's verifyRefund.
                loadVipTradeNo(reason, 2);
                OrderMonitor.trackAntiResult(mOrderId, true, "开始走会员退款结账流程，具体成功与否看会员流程");
                return true;
            }
        });
        StatisticsUtil.moduleView(getPageInfoKey(), getCid(), "b_eco_otigpaun_mv");
    }

    /**
     * 加载会员退款信息
     * 如存在，则掉会员接口，操作会员系统
     */
    private void loadVipTradeNo(String reason, int vipOperationCode) {
        // Bundles the order id, version code, operation code and reason for the presenter. The
        // flow continues in showReverseVipPaySuccess or showReverseVipPayFailedDialog, which pass
        // the same object on.
        mPresenter.handleOperationResult(OrderOperationVO.builder().orderId(mOrderId)
                .orderVersionCode(getOrderVersionCode())
                .operation(vipOperationCode)
                .operationReason(reason)
                .build());
    }

    private int getOrderVersionCode() {
        // Uses the order's own version code, or 0 when that boxed value is null. Without detail or
        // an order base, it falls back to the app's build version code.
        if (mOrderDetailVO != null && mOrderDetailVO.getOrderBase() != null) {
            return BoxUtils.unboxOrDefault(mOrderDetailVO.getOrderBase().getVersionCode(), 0);
        }
        return BuildInfoManager.getInstance().getVersionCode();
    }

    private boolean checkIsOverReturnableTime(String tips) {
        // Shows the given tip and returns true when the order is past its returnable time. Callers
        // stop on true.
        if (mOrderDetailVO.isOverReturnableTime()) {
            showToast(tips);
            return true;
        }
        return false;
    }

    /**
     * 关闭订单 （走退款）
     */
    @Override
    public void onClickCancelOrder() {
        // As with anti-checkout, the click is recorded before any guard, so the monitor sees every
        // attempt.
        StatisticsUtil.moduleClick(getPageInfoKey(), getCid(), "b_5amwz9d1");
        OrderMonitor.trackChargeClick(mOrderId);
        if (isFragmentOver()) {
            OrderMonitor.trackChargeResult(mOrderId, false, "isFragmentOver");
            return;
        }
        if (checkIsOverReturnableTime(getString(R.string.order_charge_back_over_time_tip))) {
            StatisticsUtil.moduleView(getPageInfoKey(), getCid(), "b_sm0am2ac");
            OrderMonitor.trackChargeResult(mOrderId, false, getString(R.string.order_charge_back_over_time_tip));
            return;
        }
        // Orders with online payment other than coupons are turned away here with a toast, before
        // any permission is requested.
        if (OrderStatusHelper.hasNonCouponOnlinePay(mOrderDetailVO.getPaySummary())) {
            showToast(getString(R.string.order_old_version_group_pay_refund_tip));
            OrderMonitor.trackChargeResult(mOrderId, false, getString(R.string.order_old_version_group_pay_refund_tip));
            return;
        }

        requestPermission(Permission.Order.BACK_ORDER, new PermissionRequester.PermissionCallback() {
            @Override
            public void onGranted(Permission.PermissionItem permissionItem) {
                // Orders with online payment also need the online-refund permission, so that case
                // takes a second permission step before the dialog.
                if (mOrderDetailVO.hasOnlinePay()) {
                    requestRefundPermission();
                } else {
                    showChargeBackDialog();
                }
            }

            @Override
            public void onDenied(Permission.PermissionItem permissionItem) {
                OrderMonitor.trackChargeResult(mOrderId, false, "退单权限检测不通过");
            }
        }, 1);
    }

    /**
     * 在线退款权限
     */
    private void requestRefundPermission() {
        // The second permission step for orders paid online. Only a grant opens the charge-back
        // dialog, and a denial is reported to OrderMonitor.
        requestPermission(Permission.Order.ONLINE_PAYMENT_REFUND, new PermissionRequester.PermissionCallback() {
            @Override
            public void onGranted(Permission.PermissionItem permissionItem) {
                showChargeBackDialog();
            }

            @Override
            public void onDenied(Permission.PermissionItem permissionItem) {
                OrderMonitor.trackChargeResult(mOrderId, false, "在线退款权限检测不通过");
            }
        }, 1);
    }

    private void showChargeBackDialog() {
        // Taps are throttled under their own ClickGuard key, so repeated taps inside the guard
        // window are dropped. onDestroyView resets the key.
        if (!ClickGuard.canClick("SHOW_CHARGE_BACK", 900)) {
            return;
        }

        // Re-checked because the permission steps come between the click check and this point.
        if (checkIsOverReturnableTime(getString(R.string.order_charge_back_over_time_tip))) {
            return;
        }

        if (isFragmentOver()) {
            return;
        }

        // Builds a fresh dialog from the order's charge-back VO and wires every button to a method
        // of this fragment.
        mChargeBackDialog = OrderDialogs.createChargeBackDialog(mOrderDetailVO.getChargeBackVO())
                .setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //如果关闭时是支付方式列表，上报设备关闭事件
                        if (mChargeBackDialog.isPayListVisible()) {
                            EventTracker.track(TAG, "PAGE_BID_REFUND_DIALOG_CANCEL",
                                    "click");
                        }
                        mChargeBackDialog.dismissDialog(false);
                    }
                }).setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onConfirmChargeBack();
                    }
                }).setSuccessListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onConfirmSuccess();
                    }
                }).setManualConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onManualConfirm();
                    }
                }).setRetryListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRefundRetry();
                    }
                }).setDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Only a dismissal after a completed refund reloads the detail and reports
                        // the result. Cancelling leaves everything unchanged.
                        if (mChargeBackDialog.isRefundCompleted()) {
                            mPresenter.confirmRefund(mOrderId, true);
                            OrderMonitor.trackChargeResult(mOrderId, true, "点击了确认按钮，具体成功与否看订单");
                        }
                    }
                }).build(getContext());
        mChargeBackDialog.show();
        StatisticsUtil.moduleView(getPageInfoKey(), getCid(), "b_eco_vs255458_mv");
    }

    private void onConfirmChargeBack() {
        //点击退款，上报点击事件
        if (mChargeBackDialog.isPayListVisible()) {
            EventTracker.track(TAG, "PAGE_BID_REFUND_DIALOG_CONFIRM_CHARGE_BACK",
                    "click");
            EventTracker.startTimer("PAGE_BID_TIME_CONFIRM_CHARGE_BACK_TO_SHOW_RESULT");
        }

        if (isFragmentOver()) {
            return;
        }

        // Re-checks the returnable time and requires a reason, just as the anti-checkout flow
        // does.
        if (!ClickGuard.canClick("CONFIRM_CHARGE_BACK", 900)) {
            return;
        }

        if (checkIsOverReturnableTime(getString(R.string.order_charge_back_over_time_tip))) {
            return;
        }

        if (mChargeBackDialog.isReasonEmpty()) {
            showToast(getString(R.string.order_charge_back_reason_hint));
            return;
        }

        if (mChargeBackDialog.isSaveChecked()) {
            CommentHelper.saveComment(AppContext.getContext(), CommentTypeEnum.REFUND_ORDER.getType(),
                    mChargeBackDialog.getReason());
            StatisticsUtil.moduleClick(getPageInfoKey(), getCid(), "b_eco_vs255458_mc");
        }

        // Code 1 marks charge-back. showReverseVipPaySuccess routes it to the presenter's
        // onManualConfirm.
        loadVipTradeNo(mChargeBackDialog.getReason(), 1);
    }

    private void onConfirmSuccess() {
        EventTracker.track(TAG, "PAGE_BID_REFUND_SUCCESS_CONFIRM", "click");
        // Closes the dialog with true. Its dismiss listener then reloads the detail when the
        // refund has completed.
        mChargeBackDialog.dismissDialog(true);
    }

    private void onManualConfirm() {
        EventTracker.track(TAG, "PAGE_BID_REFUND_DIALOG_MANUAL_CONFIRM", "click");
        if (!ClickGuard.canClick("SHOW_MANUAL_CONFIRM", 900)) {
            return;
        }
        if (isFragmentOver()) {
            return;
        }
        // A dialog that exists but is hidden is shown again as it is. In every other case a new
        // dialog is created and stored.
        if (mManualConfirmDialog != null && !mManualConfirmDialog.isShowing()) {
            mManualConfirmDialog.show();
            return;
        }
        mManualConfirmDialog = OrderDialogs.showManualConfirmDialog(getContext(), new LeftClickListener() {
            @Override
            public void onClick(Dialog dialog) {
                EventTracker.track(TAG, "PAGE_BID_MANUAL_CONFIRM_DIALOG_I_CONFIRMED",
                        "click");
                if (!ClickGuard.canClick("MANUAL_CONFIRM", 900)) {
                    return;
                }
                // The left button asks the presenter to retry under its own ClickGuard key. The
                // right button only closes the dialog.
                mPresenter.onRetry();
            }
        }, new RightClickListener() {
            @Override
            public void onClick(Dialog dialog) {
                EventTracker.track(TAG, "PAGE_BID_MANUAL_CONFIRM_DIALOG_WITHHOLD_HANDLE",
                        "click");
                dialog.dismiss();
            }
        });
    }

    private void onRefundRetry() {
        // The count is raised before the presenter call, so a failure reported by that call is
        // checked against the new count in updateRefundFailure.
        mChargeBackDialog.increaseRetryCount();
        mPresenter.onViewReady();
        EventTracker.track(TAG, "PAGE_BID_REFUND_DIALOG_RETRY", "click");
    }

    /**
     * 会员系统操作成功，操作公单
     */
    @Override
    public void showReverseVipPaySuccess(OrderOperationVO vo) {
        if (isFragmentOver()) {
            return;
        }
        // The loading dialog is not cancelable, so the user cannot dismiss it while the presenter
        // finishes the order step. Other codes only show loading.
        showLoading(getString(R.string.loading), false);
        if (vo.getOperation() == 1) {
            mPresenter.onManualConfirm(vo.getOrderId(), vo.getOperationReason());
        } else if (vo.getOperation() == 2) {
            mPresenter.verifyRefund(vo.getOrderId(), vo.getOperationReason());
        }
    }

    /**
     * 操作会员系统失败，重试弹窗
     */
    @Override
    public void showReverseVipPayFailedDialog(final OrderOperationVO vo) {
        if (isFragmentOver()) {
            return;
        }
        // Shows the failure message. Its right button closes the dialog and hands the same
        // operation back to the presenter's handleReverseResult.
        OrderDialogs.showRetryDialog(getContext(), vo.getOperationFailedMsg(),
                new RightClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                        mPresenter.handleReverseResult(vo);
                    }
                });
    }

    @Override
    public void updateChargeBackVO(RefundResult refundResultVO) {
        // These presenter callbacks act on mChargeBackDialog directly, so they rely on
        // showChargeBackDialog having built it.
        mChargeBackDialog.updateRefundResult(refundResultVO);
    }

    @Override
    public void updateRefunding() {
        mChargeBackDialog.showManualConfirmState();
    }

    @Override
    public void updateRefundFailure() {
        mChargeBackDialog.showRetryState();
        // The retry state is shown first. Manual confirmation opens as well once the retry limit
        // is reached, and the example at MAX_REFUND_RETRY_TIMES traces the counts.
        if (mChargeBackDialog.getRetryCount() >= MAX_REFUND_RETRY_TIMES) {
            onManualConfirm();
        }
    }

    @Override
    public void updateByManualConfirm() {
        mChargeBackDialog.markAllRefundSuccess();
    }

    @Override
    public void showConflictDialog(String reason, boolean dismissOrder) {
        if (isFragmentOver()) {
            return;
        }
        // Not shown again while a MessageDialog in mDialog is still up, so conflicts do not stack.
        if (mDialog != null && mDialog.isShowing() && mDialog instanceof MessageDialog) {
            return;
        }
        mDialog = OrderDialogs.showCloseDialog(getContext(), reason,
                new RightClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        // Confirming closes the loading dialog and this fragment, then asks the
                        // order list to refresh.
                        dialog.dismiss();
                        dismissLoading();
                        dismissAllowingStateLoss();
                        notifyOrderListRefresh();
                    }
                });
    }

    @Override
    public void removeDialogByType(int dialogType) {
        // Dialog codes from the presenter: 0 invoice, 1 anti-checkout, 2 charge-back, 100 manual
        // confirmation. Any other code is ignored.
        switch (dialogType) {
            case 0:
                removeInvoiceOrderDialog();
                break;
            case 1:
                removeAntiCheckoutDialog();
                break;
            case 2:
                removeChargeBackDialog();
                break;
            case 100:
                removeManualConfirmDialog();
                break;
            default:
                break;
        }
    }

    private void removeInvoiceOrderDialog() {
        if (mDialog != null && mDialog.isShowing() && mDialog instanceof InvoiceDialog) {
            mDialog.dismiss();
        }
    }

    private void removeChargeBackDialog() {
        // Removing the charge-back dialog also removes the reprint login fragment when it is
        // visible under the shared tag.
        if (mChargeBackDialog != null && mChargeBackDialog.isShowing()) {
            mChargeBackDialog.dismissDialog(true);
        }

        if (!FragmentUtils.isFragmentInvisible(getChildFragmentManager(), BACK_ORDER_PERMISSION_DIALOG_TAG)) {
            FragmentUtils.removeFragmentByTag(getChildFragmentManager(), BACK_ORDER_PERMISSION_DIALOG_TAG);
        }
    }

    private void removeAntiCheckoutDialog() {
        if (mDialog != null && mDialog.isShowing() && mDialog instanceof AntiSettlementDialog) {
            mDialog.dismiss();
        }
    }

    private void removeManualConfirmDialog() {
        if (mManualConfirmDialog != null && mManualConfirmDialog.isShowing()) {
            mManualConfirmDialog.dismiss();
        }
    }

    @Override
    public void notifyOrderListRefresh() {
        // Posted on the event bus so any subscriber of RefreshOrderListEvent, such as an order
        // list, can reload.
        EventBusHelper.getBus().post(new RefreshOrderListEvent());
    }

    @Override
    public void refreshBottomView(int buttonType, boolean needLoad) {
        // Uses the same button indices as the debtor check in showOrderDetailInfo.
        mOrderDetailFixedFooter.setButtonVisibility(buttonType, needLoad);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered here and unregistered in onDetach, so onReceivedOrderRefresh runs only while
        // attached.
        EventBusHelper.getBus().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBusHelper.getBus().unregister(this);
    }

    @Override
    public void onDestroyView() {
        // An exception from the superclass is logged, so the reset steps below still run. The
        // ClickGuard keys are cleared so a new view starts unthrottled, and any loading dialog is
        // closed.
        try {
            super.onDestroyView();
        } catch (Exception e) {
            Logger2.error(TAG, e.getMessage(), e);
        }
        ClickGuard.reset("SHOW_CHARGE_BACK");
        ClickGuard.reset("CONFIRM_CHARGE_BACK");
        ClickGuard.reset("SHOW_MANUAL_CONFIRM");
        ClickGuard.reset("MANUAL_CONFIRM");
        dismissLoading();
    }

    public boolean isFragmentOver() {
        // True when there is no activity or context, the fragment is detached, or it is not
        // visible. Nearly every UI callback returns early on true.
        return (getActivity() == null) || (getContext() == null) ||
                isDetached() || !isVisible();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivedOrderRefresh(OrderOperationBo message) {
        if (isFragmentOver()) {
            return;
        }
        mPresenter.handleOperation(message);
    }

    @Override
    public void showToast(@NonNull String tips) {
        ToastUtils.show(tips, tips);
    }

    @Override
    public void showLoading(String tips) {
        if (isFragmentOver()) {
            return;
        }
        showLoading(tips, true);
    }

    @Override
    public void showLoading(String tips, boolean cancelable) {
        if (isFragmentOver()) {
            return;
        }
        // One loading dialog is reused. The message and cancelable flag are updated on each call,
        // and show is called only when it is hidden.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog2(getContext(), tips);
            mLoadingDialog.setCancelable(cancelable);
        } else {
            mLoadingDialog.setMessage(tips);
            mLoadingDialog.setCancelable(cancelable);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        // Checks only the activity and detach state, not visibility, so it also closes the loading
        // dialog while the fragment is hidden. Errors are logged.
        if (getActivity() == null || isDetached()) {
            return;
        }
        try {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        } catch (Exception e) {
            Logger2.error(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void jumpToCheckoutPage(@NonNull String orderId, int orderType, boolean isAntiCheckout) {
        // Empty ids and rejected business-type pairings end here without navigating.
        if (TextUtils.isEmpty(orderId)) {
            return;
        }

        if (!jumpSecurityCheck(isAntiCheckout, orderType)) {
            return;
        }

        // The dialog closes before navigation. Order type 1 goes to snack checkout, and every
        // other type goes to regular checkout.
        dismissAllowingStateLoss();

        if (1 == orderType) {
            OrderSkipRouter.skipToSnackCheckout(getContext(), orderId, isAntiCheckout);
        } else {
            OrderSkipRouter.skipToCheckout(getContext(), orderId, isAntiCheckout);
        }
    }

    @Override
    public <T> void showRetryView(Throwable throwable, String tips,
            BaseRxPresenter.RxRequestable<T> retryable) {
        if (isFragmentOver()) {
            return;
        }
        // HTTP errors get a retry dialog. ApiException codes 91005, 112 and 111 get nothing, and
        // every other error gets a plain hint dialog.
        if (ExceptionCenter.isHttpError(throwable)) {
            showRetryDialog(tips, retryable);
        } else {
            if (throwable instanceof ApiException) {
                ApiException ex = (ApiException) throwable;
                if (ex.getErrorCode() == 91005 ||
                        ex.getErrorCode() == 112 ||
                        ex.getErrorCode() == 111) {
                    return;
                }
            }
            OrderDialogs.showHintDialog(getContext(), tips);
        }
    }

    /**
     * Closes a retry dialog that is still showing before building a new one. Retry resubscribes
     * the stored observable with its own subscriber.
     */
    private <T> void showRetryDialog(String tips, final BaseRxPresenter.RxRequestable<T> retryable) {
        // 如果retryDialog已经显示，则先消失
        if (mRetryDialog != null && mRetryDialog.isShowing()) {
            mRetryDialog.dismiss();
        }
        // 展示
        mRetryDialog = MessageDialog.builder()
                .setMessage(tips)
                .setSingleButton(true)
                .setCancelable(true)
                .setLeftText(getResources().getString(R.string.bt_text_retry))
                .setLeftClickListener(new LeftClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                        retryable.getObservable().subscribe(retryable.getSubscriber());
                    }
                }).build(getContext());
        mRetryDialog.show();
    }

    @Override
    public void requestPermission(final Permission.PermissionItem permissionItem,
            final PermissionRequester.PermissionCallback callback,
            int options) {
        // The request code is the current user id cast to int. Both callbacks are skipped when the
        // fragment is over or no callback was given.
        new PermissionManager.PermissionRequestBuilder()
                .setPermission(permissionItem)
                .setOptions(options)
                .setRequestCode((int) UserCenter.INSTANCE.getUserId())
                .setCallback(new com.sankuai.erp.permission.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        if (isFragmentOver()) {
                            return;
                        }
                        if (callback == null) {
                            return;
                        }
                        callback.onGranted(permissionItem);
                    }

                    @Override
                    public void onDenied() {
                        if (isFragmentOver()) {
                            return;
                        }
                        if (callback == null) {
                            return;
                        }
                        callback.onDenied(permissionItem);
                    }
                })
                .check(new PosPermissionHandler(getChildFragmentManager()));
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Reports a page view after showing, but only when a page key can be produced.
        super.show(manager, tag);
        if (checkParamValid()) {
            StatisticsUtil.pageView(getPageInfoKey(), getCid());
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        // Every dismissal path here reports page disappearance first, including the close handle,
        // the conflict dialog and the checkout jump.
        if (checkParamValid()) {
            StatisticsUtil.pageDisappear(getPageInfoKey(), getCid());
        }
        super.dismissAllowingStateLoss();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding and showing map to page disappear and page view, so the statistics follow
        // visibility.
        super.onHiddenChanged(hidden);
        if (checkParamValid()) {
            if (!hidden) {
                StatisticsUtil.pageView(getPageInfoKey(), getCid());
            } else {
                StatisticsUtil.pageDisappear(getPageInfoKey(), getCid());
            }
        }
    }

    public boolean checkParamValid() {
        // Calling it may generate and cache the page key as a side effect.
        return !TextUtils.isEmpty(getPageInfoKey());
    }

    public String getPageInfoKey() {
        // Regenerated on each call while empty, and then cached.
        if (TextUtils.isEmpty(mPageInfokey)) {
            mPageInfokey = PageCidUtil.generatePageInfoKey(this);
        }
        return mPageInfokey;
    }

    public String getCid() {
        // Fixed page cid sent with every page and module statistic from this dialog.
        return "c_baw6aold";
    }

    /**
     * Passed to the presenter's showDetailDialog. True lets buttons 2 and 3 show when the order
     * has no debtor record.
     */
    public interface DebtorCheckCallback {
        void onCheckResult(boolean hasDebtor);
    }
}
