/*
 * Shows one order's detail and lets the user accept or refuse it. initComponent builds the
 * component with this fragment as the view, which injects a new presenter. onViewCreated then
 * reads the order id and asks the presenter to load, and the presenter answers through
 * showOrderDetail, updateFooterButtons, the loading calls and showMessage. Footer clicks go back
 * to the presenter as accept or refuse for the stored id. While attached, the fragment also
 * listens on the event bus: it reloads when a result event names its order and pops a tips dialog
 * for pay-last results.
 */
package com.sankuai.erp.module.buffet.orderreceiving.detail.order;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

import com.sankuai.erp.buffet.R;
import com.sankuai.erp.module.buffet.BuffetComponentHolder;
import com.sankuai.erp.module.buffet.bean.BuffetMessageTypeEnum;
import com.sankuai.erp.module.buffet.dispatcher.event.BuffetMessageResultEvent;
import com.sankuai.erp.module.buffet.orderreceiving.detail.DcDetailStatus;
import com.sankuai.erp.module.buffet.orderreceiving.detail.DcDetailType;
import com.sankuai.erp.module.buffet.orderreceiving.detail.bean.DcDetailCampaignInfo;
import com.sankuai.erp.module.buffet.orderreceiving.detail.dialog.BuffetOrderTipsDialog;
import com.sankuai.erp.module.buffet.orderreceiving.detail.dialog.DefaultBuffetDialog;
import com.sankuai.erp.module.buffet.orderreceiving.detail.dishtable.ConcatDishAdapter;
import com.sankuai.erp.module.buffet.orderreceiving.detail.util.FragmentHelper;
import com.sankuai.erp.module.buffet.orderreceiving.detail.util.ImageLoader;
import com.sankuai.erp.module.buffet.orderreceiving.detail.widget.DcNewDetailVO;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.ui.BaseFragment;
import com.sankuai.erp.platform.util.ClickGuard;
import com.sankuai.erp.platform.util.DateUtil;
import com.sankuai.erp.platform.util.DensityUtil;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.widget.dialog.LoadingDialog2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DcDetailOrderFragment extends BaseFragment implements DcDetailOrderContract.View2 {

    public static final String TAG = "DcDetailOrderFragment";
    @Inject
    DcDetailOrderContract.Presenter presenter;
    private LoadingDialog2 loadingDialog;
    /**
     * Zero until onViewCreated reads the arguments. It stays zero when there are no arguments, and
     * that zero is then what clicks and refreshes pass on.
     */
    private long orderId;
    /**
     * Created on the first qualifying event and reused afterwards, reconfigured each time.
     */
    private BuffetOrderTipsDialog tipsDialog;
    @BindView(R.id.dc_detail_user_image)
    ImageView mDcDetailUserImage;
    @BindView(R.id.dc_detail_user_name_tv)
    TextView mDcDetailUserNameTv;
    @BindView(R.id.dc_detail_user_time_tv)
    TextView mDcDetailUserTimeTv;
    @BindView(R.id.dc_detail_header_source_tv)
    TextView mDcDetailHeaderSourceTv;
    @BindView(R.id.dc_detail_header_tableNo_tv)
    TextView mDcDetailHeaderTableNoTv;
    @BindView(R.id.dc_detail_header_orderNo_tv)
    TextView mDcDetailHeaderOrderNoTv;
    @BindView(R.id.dc_detail_dish_recyclerView)
    RecyclerView mDcDetailDishRecyclerView;
    @BindView(R.id.dc_detail_footer_left_btn)
    TextView mDcDetailFooterLeftBtn;
    @BindView(R.id.dc_detail_footer_right_btn)
    TextView mDcDetailFooterRightBtn;
    @BindView(R.id.dc_detail_order_comment)
    TextView dc_detail_order_comment;
    @BindView(R.id.detail_hint_btn)
    ImageView mDetailHintBtn;
    @BindView(R.id.detail_hint_tv)
    TextView mDetailHintTv;
    @BindView(R.id.buffet_process_result_layout)
    LinearLayout mBuffetProcessResultLayout;
    @BindView(R.id.detail_tips_tv)
    TextView mDetailTipsTv;

    @Override
    protected int getLayoutResId() {
        return R.layout.buffet_dc_detail_order_fragment;
    }

    /**
     * The module receives this fragment as the view, so the presenter built through it reports
     * back here; injection must happen before onViewCreated touches presenter.
     */
    @Override
    protected void initComponent() {
        DaggerDcDetailOrderComponent.builder()
                .appComponent(BuffetComponentHolder.getComponent())
                .orderModule(new DcDetailOrderModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list gets a layout manager even when the early return below skips loading.
        mDcDetailDishRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        // getLong returns 0 when the key is missing, so the load then runs for id 0.
        orderId = bundle.getLong("data");
        presenter.loadOrderDetail(orderId);
    }

    @OnClick({R.id.dc_detail_footer_left_btn, R.id.dc_detail_footer_right_btn})
    public void onViewClicked(View view) {
        // Both footer buttons pass the same ClickGuard key; when canClick refuses, the click is
        // only logged and dropped.
        if (!ClickGuard.canClick("click:button-click")) {
            Logger2.trace("click view: " + view + "too frequent.....");
            return;
        }
        // Left is refuse and right is accept; any other view id does nothing.
        if (view.getId() == R.id.dc_detail_footer_left_btn) {
            presenter.refuseOrder(orderId);
        } else if (view.getId() == R.id.dc_detail_footer_right_btn) {
            presenter.acceptOrder(orderId);
        }
    }

    /**
     * Fills the header, dish list and footer from one loaded order. Header fields that arrive
     * empty keep whatever text they had, except the table number, which is cleared. The status
     * branch at the end picks between the result banner and the footer buttons.
     */
    @Override
    public void showOrderDetail(DcNewDetailVO detailVO) {
        if (!TextUtils.isEmpty(detailVO.getOrderTime())) {
            // DcMessageConverter already formats orderTime as "yyyy-MM-dd HH:mm".
            mDcDetailUserTimeTv.setText(detailVO.getOrderTime());
        }
        if (!TextUtils.isEmpty(detailVO.getUserName())) {
            mDcDetailUserNameTv.setText(detailVO.getUserName());
        }
        if (!TextUtils.isEmpty(detailVO.getSource())) {
            mDcDetailHeaderSourceTv.setText(getString(R.string.buffet_detail_source) + detailVO.getSource());
        }
        if (!TextUtils.isEmpty(detailVO.getTableNo())) {
            mDcDetailHeaderTableNoTv.setText(getString(R.string.buffet_detail_tableNo) + detailVO.getTableNo());
        } else {
            mDcDetailHeaderTableNoTv.setText("");
        }
        if (!TextUtils.isEmpty(detailVO.getOrderNo())) {
            mDcDetailHeaderOrderNoTv.setText(getString(R.string.buffet_detail_orderNo) + detailVO.getOrderNo());
        }
        if (!TextUtils.isEmpty(detailVO.getUrl())) {
            ImageLoader.loadCircleImage(getContext(), detailVO.getUrl(), mDcDetailUserImage);
        }
        // The 30dp bottom padding on the dish list is applied only while the comment is visible
        // and reset to 0 otherwise, so a later load without a comment drops it.
        if (!TextUtils.isEmpty(detailVO.getOrderComment())) {
            dc_detail_order_comment.setVisibility(View.VISIBLE);
            dc_detail_order_comment.setText("" + detailVO.getOrderComment());
            mDcDetailDishRecyclerView.setPadding(0, 0, 0, DensityUtil.dp2px(getContext(), 30f));
        } else {
            dc_detail_order_comment.setVisibility(View.GONE);
            mDcDetailDishRecyclerView.setPadding(0, 0, 0, 0);
        }
        // A new layout manager and a new ConcatDishAdapter are installed on each call, so the dish
        // list is rebuilt from detailVO on every load.
        mDcDetailDishRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        DcDetailCampaignInfo dcDetailCampaignInfo = detailVO.getDcDetailCampaignInfo();
        ConcatDishAdapter dishAdapter = new ConcatDishAdapter(detailVO.getDishes(), dcDetailCampaignInfo);
        mDcDetailDishRecyclerView.setAdapter(dishAdapter);
        int orderStatus = detailVO.getOrderStatus();
        // Non-empty order tips take precedence: the result banner is shown whatever the status is.
        // Otherwise the four listed statuses also get the banner, a new message of PAY_LAST type
        // gets both footer buttons enabled, and every other case only sets the tips text. Example:
        // empty tips, NEW_MESSAGE status and PAY_LAST type hide the banner and show refuse on the
        // left and accept on the right.
        if (!TextUtils.isEmpty(detailVO.getOrderTips())) {
            showOrderStatus(orderStatus);
            mDetailTipsTv.setText(detailVO.getExceptionTips());
        } else if (orderStatus == DcDetailStatus.AUTO_OPERATION.getType()
                || orderStatus == DcDetailStatus.OPERATED.getType()
                || orderStatus == DcDetailStatus.DENIED.getType()
                || orderStatus == DcDetailStatus.TIME_OUT.getType()) {
            showOrderStatus(orderStatus);
            mDetailTipsTv.setText(detailVO.getExceptionTips());
        } else if (orderStatus == DcDetailStatus.NEW_MESSAGE.getType()) {
            if (detailVO.getMsgType() == DcDetailType.PAY_LAST.type) {
                mBuffetProcessResultLayout.setVisibility(View.GONE);
                mDcDetailFooterLeftBtn.setVisibility(View.VISIBLE);
                mDcDetailFooterLeftBtn.setEnabled(true);
                mDcDetailFooterLeftBtn.setText(R.string.buffet_refuse_order_btn);
                mDcDetailFooterRightBtn.setVisibility(View.VISIBLE);
                mDcDetailFooterRightBtn.setText(R.string.buffeta_accept_order_btn);
                mDcDetailFooterRightBtn.setEnabled(true);
                mDetailTipsTv.setText(detailVO.getExceptionTips());
            } else {
                mDetailTipsTv.setText(detailVO.getExceptionTips());
            }
        } else {
            mDetailTipsTv.setText(detailVO.getExceptionTips());
        }
    }

    /**
     * Replaces the footer buttons with the result banner; the icon, label and colour all come from
     * DcDetailStatus lookups on the same status value.
     */
    private void showOrderStatus(int orderStatus) {
        mDcDetailFooterRightBtn.setVisibility(View.GONE);
        mDcDetailFooterLeftBtn.setVisibility(View.GONE);
        mBuffetProcessResultLayout.setVisibility(View.VISIBLE);
        mDetailHintBtn.setImageResource(DcDetailStatus.getImageResd(orderStatus));
        mDetailHintTv.setText(DcDetailStatus.getName(orderStatus, 1));
        mDetailHintTv.setTextColor(DcDetailStatus.getColor(orderStatus));
    }

    /**
     * CHOOSE_TABLE shows only the right button, labelled with that status's name. PAY_LAST_STATUS
     * shows both buttons enabled with the refuse and accept labels. The three enable/disable
     * statuses change only one button's enabled flag and leave visibility and text as they are.
     * Any other status leaves the footer untouched.
     */
    @Override
    public void updateFooterButtons(int status) {
        if (status == DcDetailStatus.CHOOSE_TABLE.getType()) {
            mDcDetailFooterLeftBtn.setVisibility(View.GONE);
            mDcDetailFooterRightBtn.setEnabled(true);
            mDcDetailFooterRightBtn.setVisibility(View.VISIBLE);
            mDcDetailFooterRightBtn.setText(DcDetailStatus.CHOOSE_TABLE.getOrderStatusName());
        } else if (status == DcDetailStatus.PAY_LAST_STATUS.getType()) {
            mDcDetailFooterLeftBtn.setVisibility(View.VISIBLE);
            mDcDetailFooterLeftBtn.setEnabled(true);
            mDcDetailFooterRightBtn.setVisibility(View.VISIBLE);
            mDcDetailFooterRightBtn.setEnabled(true);
            mDcDetailFooterRightBtn.setText(R.string.buffeta_accept_order_btn);
            mDcDetailFooterLeftBtn.setText(R.string.buffet_refuse_order_btn);
        } else if (status == DcDetailStatus.ACCEPT_ORDER_DISABLE.getType()) {
            mDcDetailFooterRightBtn.setEnabled(false);
        } else if (status == DcDetailStatus.REFUSE_ORDER_DISABLE.getType()) {
            mDcDetailFooterLeftBtn.setEnabled(false);
        } else if (status == DcDetailStatus.REFUSE_ORDER_ENABLE.getType()) {
            mDcDetailFooterLeftBtn.setEnabled(true);
        }
    }

    @Override
    public void showLoading() {
        // The dialog is created once on first use and reused for later loads.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(getActivity(), "");
        }
        loadingDialog.show();
    }

    @Override
    public void dismissLoading() {
        // Nothing to dismiss if showLoading was never called.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * Runs on the main thread, so the UI changes below are made there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(final BuffetMessageResultEvent event) {
        // Reload when the event concerns the order shown here
        if (event != null && event.messageId == orderId) {
            presenter.loadOrderDetail(orderId);
        }
        // The tips dialog needs a non-empty tips text and a PAY_LAST event type; it does not
        // require the event to match the displayed order.
        if (event != null && !TextUtils.isEmpty(event.tips) && event.type == BuffetMessageTypeEnum.PAY_LAST.status) {
            if (tipsDialog == null) {
                tipsDialog = new BuffetOrderTipsDialog();
            }
            // A new listener is passed on each event. Its left button refuses event.messageId,
            // which need not equal orderId, and both buttons close the dialog.
            tipsDialog.configure("", "", new DefaultBuffetDialog.OnButtonClickListener() {
                @Override
                public void onLeftClick(View v) {
                    presenter.refuseOrder(event.messageId);
                    tipsDialog.dismissAllowingStateLoss();
                }

                @Override
                public void onRightClick(View v) {
                    tipsDialog.dismissAllowingStateLoss();
                }
            });
            tipsDialog.setMessage(event.tips);
            // The factory always returns the single cached dialog and reports any existing
            // fragment as reusable, under the tag "tipsFragment".
            FragmentHelper.commitFragment(getChildFragmentManager(), getActivity(), new FragmentHelper.FragmentFactory() {
                @Override
                public Fragment createFragment() {
                    return tipsDialog;
                }

                @Override
                public boolean isFragmentReusable(Fragment fragment) {
                    return true;
                }
            }, "tipsFragment");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registering on attach and unregistering on detach limits event delivery to the time the
        // fragment is attached.
        EventBusHelper.registerIfAbsent(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBusHelper.unregisterIfPresent(this);
    }

}
