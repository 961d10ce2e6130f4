/*
 * Shows an order's details in a dialog pinned to the end edge at full height, with a fixed header,
 * a dish list whose first header row is an info header, and an optional footer supplied by
 * subclasses. onCreate reads the order id from saved state or arguments, and onViewCreated then
 * asks the presenter to load it through confirmRefund. Results come back through the RefundView
 * callbacks, chiefly showOrderDetailInfo, which binds the header, dishes and footer in turn.
 * Subclasses plug in through createFooterView, onFooterReady and updateFooter. The fragment
 * listens on the event bus between attach and detach and hands order operation events to the
 * presenter.
 */
package com.sankuai.erp.component.order.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sankuai.erp.component.order.R;
import com.sankuai.erp.component.order.adapter.DishTableAdapter;
import com.sankuai.erp.component.order.contract.RefundContract;
import com.sankuai.erp.framework.business.bean.OrderOperationBo;
import com.sankuai.erp.component.order.entity.event.RefreshOrderListEvent;
import com.sankuai.erp.component.order.entity.to.OrderDetailDishGroupTOThrift;
import com.sankuai.erp.component.order.entity.to.OrderDetailTOThrift;
import com.sankuai.erp.component.order.entity.to.RefundResult;
import com.sankuai.erp.component.order.entity.vo.OrderOperationVO;
import com.sankuai.erp.component.order.fragment.OrderDetailDialogFragment;
import com.sankuai.erp.component.order.presenter.OrderDetailPresenter;
import com.sankuai.erp.component.order.rx.BaseRxPresenter;
import com.sankuai.erp.component.order.widget.HeaderFooterAdapter;
import com.sankuai.erp.component.order.widget.OrderDetailFixedFooter;
import com.sankuai.erp.component.order.widget.OrderDetailFixedHeader;
import com.sankuai.erp.component.order.widget.OrderDetailInfoHeader;
import com.sankuai.erp.permission.Permission;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.ClickGuard;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.widget.dialog.LoadingDialog2;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseOrderDetailDialogFragment extends DialogFragment implements RefundContract.RefundView {

    /**
     * Bundle key for the order id saved across recreation; it takes priority over the arguments
     * key.
     */
    private static final String SAVE_ORDER_ID_KEY = "KEY_SAVE_ORDER_ID";

    public static final String ARG_ORDER_ID = "param_order_id";

    private static final int STYLE_NORMAL = 1;

    private OrderDetailFixedHeader fixedHeader;

    private View footerView;

    private OrderDetailInfoHeader infoHeader;

    private String orderId;

    private DishTableAdapter dishGroupAdapter;

    private RefundContract.RefundPresenter presenter;

    private RecyclerView dishRecyclerView;

    private LoadingDialog2 loadingDialog;

    private HeaderFooterAdapter headerAdapter;

    /**
     * Guards against adding the info header to the header adapter more than once across repeated
     * binds.
     */
    private boolean infoHeaderAttached;

    /**
     * Builds an OrderDetailDialogFragment, not this class, with the order id stored under
     * ARG_ORDER_ID.
     */
    public static OrderDetailDialogFragment newInstance(String orderId) {
        OrderDetailDialogFragment fragment = new OrderDetailDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ORDER_ID, orderId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Saved state wins over arguments, so an id restored after recreation is used even if
     * arguments still hold one; null if neither source has it.
     */
    private String readOrderId(Bundle savedInstanceState) {
        String orderId = null;
        if (savedInstanceState != null && savedInstanceState.containsKey(SAVE_ORDER_ID_KEY)) {
            orderId = savedInstanceState.getString(SAVE_ORDER_ID_KEY);
        } else if (getArguments() != null) {
            orderId = getArguments().getString(ARG_ORDER_ID);
        }
        return orderId;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogStyleOrderDetail);
        orderId = readOrderId(savedInstanceState);
        // The presenter is created here, before any view exists, and receives this fragment as its
        // view.
        presenter = new OrderDetailPresenter(this);
    }

    //调整对话框的位置，默认是在屏幕中央

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (getContext() != null && window != null) {

            int backgroundColor = ContextCompat.getColor(getContext(), android.R.color.transparent);
            // 设置Window的背景颜色
            window.setBackgroundDrawable(new ColorDrawable(backgroundColor));

            WindowManager.LayoutParams attr = window.getAttributes();
            // Pins the dialog to the end edge at full height; onResume later replaces the
            // wrap-content width with a fixed one.
            attr.gravity = Gravity.END;
            attr.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            attr.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(attr);
        }

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_base_order_detail_fragment, container, false);
        // The footer must exist before bindViews, which places it in the layout.
        footerView = createFooterView(inflater, container);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        fixedHeader = view.findViewById(R.id.order_detail_fixed_header);
        dishRecyclerView = view.findViewById(R.id.rv_dish_table);
        ImageView iv_close_handle = view.findViewById(R.id.iv_close_handle);
        iv_close_handle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Only when a subclass supplies a footer is it added at the bottom-end of the container,
        // with a fixed size from dimension resources.
        if (footerView != null) {
            RelativeLayout rl_order_base_detail_container = view.findViewById(R.id.rl_order_base_detail_container);

            int width = (int) getResources().getDimension(R.dimen.xn540);
            int height = (int) getResources().getDimension(R.dimen.yn70);

            RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(width, height);
            rlParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            rlParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            // The id 1 is what the ABOVE rule below points to; without it the dish list would not
            // sit above the footer.
            footerView.setId(1);
            footerView.setLayoutParams(rlParams);
            rl_order_base_detail_container.addView(footerView);

            RelativeLayout.LayoutParams rv_dish_table_params =
                    (RelativeLayout.LayoutParams) dishRecyclerView.getLayoutParams();
            rv_dish_table_params.addRule(RelativeLayout.ABOVE, 1);
            dishRecyclerView.setLayoutParams(rv_dish_table_params);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // 设置固定的宽度
        if (getDialog() != null && getDialog().getWindow() != null) {
            try {
                // Sets the fixed width here because the window layout from onCreateDialog is
                // applied again once the dialog shows; any failure is only logged.
                getDialog().getWindow().setLayout(getResources().getDimensionPixelSize(R.dimen.xn625),
                        ViewGroup.LayoutParams.MATCH_PARENT);
            } catch (Exception e) {
                Logger2.error("", e.getMessage(), e);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before loading starts, so the info header and layout manager exist before
        // showOrderDetailInfo can bind data.
        setupInfoHeader();
        //扩展各种底部
        onFooterReady(footerView);

        // With no order id nothing is loaded and only an error toast is shown.
        if (orderId != null) {
            presenter.confirmRefund(orderId, true);
        } else {
            showToast(getString(R.string.order_detail_exception));
        }

    }

    private void setupInfoHeader() {
        // Without a context infoHeader stays null, and later binds skip it.
        if (getContext() == null) {
            return;
        }
        infoHeader = new OrderDetailInfoHeader(getContext());
        dishRecyclerView.setHasFixedSize(true);
        dishRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(SAVE_ORDER_ID_KEY, orderId);
    }

    @Override
    public void showOrderDetailInfo(@NonNull OrderDetailTOThrift orderDetailTOThrift) {

        // Binds in a fixed order: fixed header, info header, dish list with its header row, then
        // footer.
        bindFixedHeader(orderDetailTOThrift);

        bindInfoHeader(orderDetailTOThrift);

        bindDishGroups(orderDetailTOThrift);

        updateFooter(footerView, orderDetailTOThrift);
    }

    private void bindFixedHeader(@NonNull OrderDetailTOThrift orderDetailTO) {
        if (fixedHeader == null) {
            return;
        }
        fixedHeader.bindHeader(orderDetailTO.getFixedHeaderVO());
    }

    private void bindInfoHeader(@NonNull OrderDetailTOThrift orderDetailTO) {
        if (infoHeader == null) {
            return;
        }
        infoHeader.bind(orderDetailTO);
    }

    /**
     * The footer is shown first, then hidden for status 500, 600 or -200 or an empty dish group
     * list, before the async debtor check adjusts buttons 2 and 3.
     */
    protected void updateFooter(@Nullable View footer, @NonNull OrderDetailTOThrift orderDetailTO) {
        if (footer == null) {
            return;
        }

        footer.setVisibility(View.VISIBLE);
        if (orderDetailTO.getOrderStatus() == 500
                || orderDetailTO.getOrderStatus() == 600
                || orderDetailTO.getOrderStatus() == -200
                || CollectionUtils.isEmpty(orderDetailTO.getDishGroupList())) {
            footer.setVisibility(View.GONE);
        }
        // The callback may run after this method returns and changes buttons only when the footer
        // is an OrderDetailFixedFooter.
        presenter.showDetailDialog(orderId, new OrderDetailDialogFragment.DebtorCheckCallback() {
            @Override
            public void onCheckResult(boolean canShowDebtor) {
                if (footer instanceof OrderDetailFixedFooter) {
                    OrderDetailFixedFooter orderDetailFixedFooter = (OrderDetailFixedFooter) footer;

                    // If debtors can't be shown, buttons 2 and 3 are hidden; otherwise they show
                    // only while the order has no debtor record.
                    if (!canShowDebtor) {
                        orderDetailFixedFooter.setButtonVisibility(2, false);
                        orderDetailFixedFooter.setButtonVisibility(3, false);
                    } else {
                        orderDetailFixedFooter.setButtonVisibility(2,
                                (orderDetailTO.getOrderDebtorTO() == null));
                        orderDetailFixedFooter.setButtonVisibility(3,
                                (orderDetailTO.getOrderDebtorTO() == null));
                    }
                }
            }
        });

    }

    private void bindDishGroups(@NonNull OrderDetailTOThrift orderDetailTO) {
        List<OrderDetailDishGroupTOThrift> dishGroups = orderDetailTO.getDishGroupList();
        // The first call creates both adapters; later calls replace the dish groups only when the
        // status is 500, and keep the old list otherwise.
        boolean isRefunding = 500 == orderDetailTO.getOrderStatus();
        if (dishGroupAdapter == null) {
            dishGroupAdapter = new DishTableAdapter(dishGroups);
            headerAdapter = new HeaderFooterAdapter(dishGroupAdapter);
            dishRecyclerView.setAdapter(headerAdapter);
        } else {
            if (isRefunding) {
                dishGroupAdapter.setDishGroups(dishGroups);
                dishRecyclerView.setAdapter(headerAdapter);
            }
        }
        showDefaultLoading();

    }

    /**
     * Despite its name, it attaches the info header as the first header row once, and only after
     * the header adapter exists.
     */
    private void showDefaultLoading() {
        if (headerAdapter == null) {
            return;
        }
        if (!infoHeaderAttached && infoHeader != null) {
            headerAdapter.addHeader(infoHeader);
            infoHeaderAttached = true;
        }

    }

    @Override
    public void notifyOrderListRefresh() {
        // Posts a refresh event for any order list subscribed on the same bus.
        EventBusHelper.getBus().post(new RefreshOrderListEvent());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registering here and unregistering in onDetach limits event delivery to while the
        // fragment is attached.
        EventBusHelper.getBus().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBusHelper.getBus().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears these four click-guard keys so their actions can be triggered again the next time
        // a detail view is shown.
        ClickGuard.reset("SHOW_CHARGE_BACK");
        ClickGuard.reset("CONFIRM_CHARGE_BACK");
        ClickGuard.reset("SHOW_MANUAL_CONFIRM");
        ClickGuard.reset("MANUAL_CONFIRM");
        // Closes any open loading dialog so it doesn't outlive the view.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * These RefundView callbacks are left empty here, so the matching events have no effect in
     * this class.
     */
    @Override
    public void updateChargeBackVO(RefundResult refundResult) {

    }

    @Override
    public void updateByManualConfirm() {

    }

    @Override
    public void updateRefunding() {

    }

    @Override
    public void updateRefundFailure() {

    }

    @Override
    public void removeDialogByType(int dialogType) {

    }

    @Override
    public void requestPermission(Permission.PermissionItem permissionItem,
                                  PermissionRequester.PermissionCallback permissionCallback, int flag) {

    }

    @Override
    public void showConflictDialog(String errorMsg, boolean isChargeBack) {

    }

    @Override
    public void showPrintOrderDialog(String orderId) {

    }

    @Override
    public void showReverseVipPaySuccess(OrderOperationVO orderOperationVO) {

    }

    @Override
    public void showReverseVipPayFailedDialog(OrderOperationVO orderOperationVO) {

    }

    /**
     * Returns true when there is no activity or context, or the fragment is detached or not
     * visible; the event handler and loading methods return early when it does.
     */
    public boolean isFragmentReady() {
        return getActivity() == null || getContext() == null || isDetached() || !isVisible();
    }

    /**
     * Runs on the main thread and passes the operation to the presenter only when isFragmentReady
     * returns false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivedOrderRefresh(OrderOperationBo orderOperationBo) {
        if (isFragmentReady()) {
            return;
        }
        presenter.handleOperation(orderOperationBo);
    }

    @Override
    public void showToast(@NonNull String content) {
        ToastUtils.show(content, content);
    }

    @Override
    public void jumpToCheckoutPage(@NonNull String orderId, int requestCode, boolean isGoRefund) {
    }

    @Override
    public <T> void showRetryView(Throwable throwable, String msg, BaseRxPresenter.RxRequestable<T> rxRequestable) {

    }

    /**
     * Defaults to a cancelable dialog.
     */
    @Override
    public void showLoading(String msg) {
        if (isFragmentReady()) {
            return;
        }
        showLoading(msg, true);
    }

    @Override
    public void showLoading(String msg, boolean cancelable) {
        if (isFragmentReady()) {
            return;
        }
        // One dialog is reused; later calls only update its message and cancelable flag, and show
        // it if it is hidden.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(getContext(), msg);
            loadingDialog.setCancelable(cancelable);
        } else {
            loadingDialog.setMessage(msg);
            loadingDialog.setCancelable(cancelable);
        }

        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        if (isFragmentReady()) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Returns null here, which leaves the dish list without a footer; a non-null view is laid out
     * by bindViews and passed to onFooterReady and updateFooter.
     */
    @Nullable
    protected View createFooterView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return null;
    }

    protected void onFooterReady(@Nullable View footerView) {
        //do nothing;
    }
}
