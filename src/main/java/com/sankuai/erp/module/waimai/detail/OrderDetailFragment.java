/*
 * Shows one takeaway order's details and routes operator actions on it. queryOrder asks the
 * presenter to load an order, and the presenter calls showOrderDetail. That method hides the empty
 * label and fills a scrolling list made of an info header, one row per dish and an info footer,
 * plus a fixed footer of action buttons. The footer reports button presses through the
 * OrderActionListener methods; most of them store the order and open a matching dialog, while
 * operateOrder hands printing to the presenter. onViewReady must run before any order is shown,
 * because showOrderDetail uses the views it looks up.
 */
package com.sankuai.erp.module.waimai.detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sankuai.erp.componentcenter.api.util.StringUtils2;
import com.sankuai.erp.module.waimai.R;
import com.sankuai.erp.module.waimai.detail.acceptorder.AcceptOrderDialog;
import com.sankuai.erp.module.waimai.detail.agreecancel.AgreeCancelDialog;
import com.sankuai.erp.module.waimai.detail.agreerefund.AgreeRefundDialog;
import com.sankuai.erp.module.waimai.detail.canceldelivery.CancelDeliveryDialog;
import com.sankuai.erp.module.waimai.detail.confirmdeliverdbyself.ConfirmDeliveredBySelfDialog;
import com.sankuai.erp.module.waimai.detail.deliverbycrowd.DeliverByCrowdDialog;
import com.sankuai.erp.module.waimai.detail.deliverbyself.DeliverBySelfDialog;
import com.sankuai.erp.module.waimai.detail.deliverbyselfele.DeliverBySelfEleDialog;
import com.sankuai.erp.module.waimai.detail.rejectcancel.RejectCancelDialog;
import com.sankuai.erp.module.waimai.detail.rejectorder.RejectOrderDialog;
import com.sankuai.erp.module.waimai.detail.rejectrefund.RejectRefundDialog;
import com.sankuai.erp.module.waimai.detail.widget.OrderDetailFixedFooter;
import com.sankuai.erp.module.waimai.detail.widget.OrderDetailInfoFooter;
import com.sankuai.erp.module.waimai.detail.widget.OrderDetailInfoHeader;
import com.sankuai.erp.module.waimai.util.FragmentCommitter;
import com.sankuai.erp.module.waimai.widget.HeaderFooterAdapter;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.waimai.platform.base.mvp.BaseMvpFragment;
import com.sankuai.erp.waimai.platform.base.mvp.IPresenter;
import com.sankuai.erp.waimai.platform.bean.OrderDetailTO;
import com.sankuai.erp.waimai.platform.util.LogTagFactory;

/**
 * 订单详情页
 */

public class OrderDetailFragment extends BaseMvpFragment<OrderDetailContract.IOrderDetailPresenter> implements OrderDetailContract.OrderDetailView, OrderActionListener {

    public static final String TAG = LogTagFactory.create(OrderDetailFragment.class.getSimpleName());

    /**
     * Created in onPrepareArguments; queryOrder and operateOrder both call it, so neither may run
     * before that step.
     */
    private OrderDetailContract.IOrderDetailPresenter presenter;

    /**
     * Holds the order from the latest load or action callback; each action method overwrites it
     * before opening its dialog.
     */
    private OrderDetailTO orderDetail;

    private TextView emptyView;
    private RecyclerView recyclerView;
    private DishTableAdapter dishAdapter;
    private HeaderFooterAdapter wrapperAdapter;
    private OrderDetailInfoHeader infoHeader;
    private OrderDetailInfoFooter infoFooter;
    private OrderDetailFixedFooter fixedFooter;
    /**
     * These flags keep the info header and footer from being added to the wrapper adapter more
     * than once across repeated loads.
     */
    private boolean headerAdded;
    private boolean footerAdded;

    @Override
    public OrderDetailContract.IOrderDetailPresenter getPresenter() {
        return createPresenter();
    }

    public static OrderDetailFragment newInstance() {
        return new OrderDetailFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.waimai_detail_fragment;
    }

    @Override
    protected void onPrepareArguments(Bundle savedInstanceState) {
        presenter = createPresenter();
    }

    public OrderDetailContract.IOrderDetailPresenter createPresenter() {
        return new OrderDetailPresenter(this);
    }

    @Override
    protected void onViewReady(View root) {
        emptyView = root.findViewById(R.id.tv_waimai_order_detail_empty);
        // The empty label starts out visible and stays visible until a non-null order reaches
        // showOrderDetail.
        emptyView.setVisibility(View.VISIBLE);
        recyclerView = root.findViewById(R.id.rv_dish_table);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Header and footer are built here but are attached to the list only on the first
        // updateDishTable call.
        infoHeader = new OrderDetailInfoHeader(getContext());
        infoFooter = new OrderDetailInfoFooter(getContext());
        fixedFooter = root.findViewById(R.id.order_detail_fixed_footer);
        // The fragment itself receives the fixed footer's button presses through its
        // OrderActionListener methods.
        fixedFooter.setOrderOperateDelegate(this);
    }

    @Override
    public void acceptOrder(OrderDetailTO orderData) {
        orderDetail = orderData;
        // The dialog actions follow this pattern: store the order, then open a new dialog built
        // from it as a child fragment under a string tag.
        showDialog(AcceptOrderDialog.newInstance(orderDetail), AcceptOrderDialog.class.getSimpleName());

    }

    @Override
    public void rejectOrder(final OrderDetailTO orderData) {
        orderDetail = orderData;
        showDialog(RejectOrderDialog.newInstance(orderDetail), AcceptOrderDialog.class.getSimpleName());
    }

    @Override
    public void rejectOrderConfirm(OrderDetailTO orderData) {
        orderDetail = orderData;
        showDialog(RejectOrderDialog.newInstance(orderDetail), AcceptOrderDialog.class.getSimpleName());
    }

    @Override
    public void deliverBySelf(OrderDetailTO orderData) {
        orderDetail = orderData;
        showDialog(DeliverBySelfDialog.newInstance(orderDetail), "deliveryDialog");
    }

    @Override
    public void confirmDeliveredBySelf(OrderDetailTO orderData) {
        orderDetail = orderData;
        showDialog(ConfirmDeliveredBySelfDialog.newInstance(orderDetail), ConfirmDeliveredBySelfDialog.class.getSimpleName());
    }

    @Override
    public void deliverByCrowd(OrderDetailTO orderData) {
        orderDetail = orderData;
        showDialog(DeliverByCrowdDialog.newInstance(orderDetail), DeliverByCrowdDialog.class.getSimpleName());
    }

    @Override
    public void cancelDelivery(OrderDetailTO orderData) {
        orderDetail = orderData;
        showDialog(CancelDeliveryDialog.newInstance(orderDetail), CancelDeliveryDialog.class.getSimpleName());
    }

    @Override
    public void deliverBySelfEle(OrderDetailTO orderData) {
        orderDetail = orderData;
        showDialog(DeliverBySelfEleDialog.newInstance(orderDetail), DeliverBySelfEleDialog.class.getSimpleName());
    }

    @Override
    public void operateOrder(OrderDetailTO orderData, int printResult, int... printTypes) {
        orderDetail = orderData;
        // Unlike the dialog actions, this one opens nothing: only the print types reach the
        // presenter, and printResult is just written to the log.
        presenter.operateOrder(orderDetail, printTypes);
        SdkLog.info(TAG, String.valueOf(printResult));
    }


    @Override
    public void agreeRefund(OrderDetailTO orderData) {
        orderDetail = orderData;
        showDialog(AgreeRefundDialog.newInstance(orderDetail), AcceptOrderDialog.class.getSimpleName());

    }

    @Override
    public void rejectRefund(OrderDetailTO orderData) {
        orderDetail = orderData;
        showDialog(RejectRefundDialog.newInstance(orderDetail), RejectRefundDialog.class.getSimpleName());
    }

    @Override
    public void agreeCancel(OrderDetailTO orderData) {
        orderDetail = orderData;
        showDialog(AgreeCancelDialog.newInstance(orderDetail), AgreeCancelDialog.class.getSimpleName());

    }

    @Override
    public void rejectCancel(OrderDetailTO orderData) {
        orderDetail = orderData;
        showDialog(RejectCancelDialog.newInstance(orderDetail), RejectCancelDialog.class.getSimpleName());
    }

    public void queryOrder(String orderViewId) {
        // An empty id returns at once without contacting the presenter.
        if (StringUtils2.isEmpty(orderViewId)) {
            return;
        }
        presenter.loadOrderDetail(orderViewId);
    }

    public void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showOrderDetail(OrderDetailTO detail) {
        // The empty label is shown first, so a null detail ends with the label visible and nothing
        // else updated.
        emptyView.setVisibility(View.VISIBLE);
        orderDetail = detail;
        if (orderDetail == null) {
            return;
        }
        emptyView.setVisibility(View.GONE);
        // The header is bound before updateDishTable attaches it on the first load; the same view
        // object is attached, so the bound content is kept.
        updateInfoHeader(orderDetail);
        updateDishTable(detail);
        updateInfoFooter(orderDetail);
        //show footerBtn
        updateFixedFooter(orderDetail);
    }

    private void updateInfoHeader(OrderDetailTO detail) {
        if (infoHeader == null) {
            return;
        }
        infoHeader.bindOrderDetail(detail);
    }

    private void updateDishTable(OrderDetailTO detail) {
        // The first load creates the dish adapter and wraps it so the header and footer can sit
        // around the dish rows; later loads reuse both and only swap the order, which refreshes
        // the rows.
        if (dishAdapter == null) {
            dishAdapter = new DishTableAdapter(detail);
            wrapperAdapter = new HeaderFooterAdapter(dishAdapter);
            recyclerView.setAdapter(wrapperAdapter);
        } else {
            dishAdapter.setOrderDetail(detail);
            // Setting the same wrapper again makes the list rebuild its views from the new order.
            recyclerView.setAdapter(wrapperAdapter);
        }
        if (wrapperAdapter == null) {
            return;
        }
        // On the first load both flags are false, so the header and footer are each added once. On
        // a second load both flags are true, and the wrapper keeps the same views, which the
        // update methods have already rebound.
        if (!headerAdded && infoHeader != null) {
            wrapperAdapter.addHeaderView(infoHeader);
            headerAdded = true;
        }
        if (!footerAdded && infoFooter != null) {
            wrapperAdapter.addFooterView(infoFooter);
            footerAdded = true;
        }
    }

    private void updateInfoFooter(OrderDetailTO detail) {
        if (infoFooter == null) {
            return;
        }
        infoFooter.bindOrderDetail(detail);
    }

    private void updateFixedFooter(OrderDetailTO detail) {
        if (fixedFooter == null) {
            return;
        }
        fixedFooter.showOrder(detail);
    }

    /**
     * The factory hands back the caller's prebuilt dialog and reports any fragment as not
     * reusable; FragmentCommitter decides how the tag and these answers are used when it commits
     * through the child fragment manager.
     */
    private void showDialog(Fragment childFragment, String tag) {
        FragmentCommitter.commitFragment(getChildFragmentManager(),
                getActivity(),
                new FragmentCommitter.FragmentFactory() {
                    @Override
                    public Fragment createFragment() {
                        return childFragment;
                    }

                    @Override
                    public boolean isReusable(Fragment fragment) {
                        return false;
                    }
                },
                tag);
    }
}
