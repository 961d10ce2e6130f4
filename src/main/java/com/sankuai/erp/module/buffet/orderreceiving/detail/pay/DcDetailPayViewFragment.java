/*
 * Shows the payment detail of one order: the user's avatar, name and order time at the top, with
 * info rows and campaign info in a list below. The order id comes from the fragment arguments. The
 * injected presenter loads that order and calls back showLoading, dismissLoading and showDetail.
 * While attached, the fragment listens on the event bus and reloads when a result event names its
 * order id.
 */
package com.sankuai.erp.module.buffet.orderreceiving.detail.pay;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sankuai.erp.buffet.R;
import com.sankuai.erp.module.buffet.BuffetComponentHolder;
import com.sankuai.erp.module.buffet.dispatcher.event.BuffetMessageResultEvent;
import com.sankuai.erp.module.buffet.orderreceiving.base.BasePosFragment;
import com.sankuai.erp.module.buffet.orderreceiving.detail.bean.DcDetailCampaignInfo;
import com.sankuai.erp.module.buffet.orderreceiving.detail.util.ImageLoader;
import com.sankuai.erp.module.buffet.orderreceiving.detail.widget.DcDetailInfoItem;
import com.sankuai.erp.module.buffet.orderreceiving.detail.widget.DcNewDetailVO;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.widget.dialog.LoadingDialog2;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单详情页：展示下单用户、订单信息及优惠信息
 */
public class DcDetailPayViewFragment extends BasePosFragment implements DcDetailPayContract.View2 {
    public static final String TAG = "DcDetailPayViewFragment";

    @Inject
    DcDetailPayContract.Presenter presenter;

    @BindView(R.id.dc_detail_pay_recyclerView)
    RecyclerView mDcDetailPayRecyclerView;

    @BindView(R.id.dc_detail_user_image)
    ImageView mDcDetailUserImage;

    @BindView(R.id.dc_detail_user_name_tv)
    TextView mDcDetailUserNameTv;

    @BindView(R.id.dc_detail_user_time_tv)
    TextView mDcDetailUserTimeTv;

    @BindView(R.id.tips)
    TextView mTips;

    private LoadingDialog2 loadingDialog;

    /**
     * 最初的Id
     */
    private long orderId;

    @Override
    protected int getLayoutResId() {
        return R.layout.buffet_detail_pay_fragment;
    }

    /**
     * Injection runs in the constructor, so presenter is set before onViewCreated uses it; the
     * module wraps this fragment as the view.
     */
    public DcDetailPayViewFragment() {
        DaggerDcDetailPayComponent.builder()
                .appComponent(BuffetComponentHolder.getComponent())
                .module(new DcDetailPayModule(this))
                .build()
                .injectFragment(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments no order id is known, so nothing is loaded and the screen stays empty.
        if (bundle == null) {
            Logger2.error(TAG + " bundle message data is null.....");
            return;
        }

        // Bundle.getLong returns 0 when the key is absent, so a missing id still triggers a load,
        // for order 0.
        orderId = bundle.getLong("data");
        presenter.loadOrderDetail(orderId);
    }

    @Override
    public void showDetail(DcNewDetailVO data) {
        // Header fields are written only when present, so an empty value keeps whatever the view
        // showed before.
        if (!TextUtils.isEmpty(data.getUrl())) {
            ImageLoader.loadCircleImage(getContext(), data.getUrl(), mDcDetailUserImage);
        }
        if (!TextUtils.isEmpty(data.getUserName())) {
            mDcDetailUserNameTv.setText(data.getUserName());
        }
        if (!TextUtils.isEmpty(data.getOrderTime())) {
            mDcDetailUserTimeTv.setText(data.getOrderTime());
        }

        List<DcDetailInfoItem> infoItems = new ArrayList<>();
        infoItems.add(new DcDetailInfoItem(getString(R.string.buffet_detail_source), data.getSource()));
        infoItems.add(new DcDetailInfoItem(getString(R.string.buffet_detail_tableNo), data.getTableNo()));
        infoItems.add(new DcDetailInfoItem(getString(R.string.buffet_detail_orderNo), data.getOrderNo()));
        // Both branches add the same pay message row; the tips only decide whether the separate
        // tips view is shown.
        if (TextUtils.isEmpty(data.getTips())) {
            infoItems.add(new DcDetailInfoItem(getString(R.string.buffet_detail_pay_msg), data.getMsg()));
            mTips.setVisibility(View.GONE);
        } else {
            infoItems.add(new DcDetailInfoItem(getString(R.string.buffet_detail_pay_msg), data.getMsg()));
            //展示异常消息
            mTips.setVisibility(View.VISIBLE);
            mTips.setText(data.getTips());
        }
        // A new layout manager and adapter are set on each call, so a reload replaces the whole
        // list.
        mDcDetailPayRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        DcDetailCampaignInfo campaignInfo = data.getDcDetailCampaignInfo();
        mDcDetailPayRecyclerView.setAdapter(new CombinedAdapter(infoItems, campaignInfo));
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void showLoading() {
        // The dialog is created once and reused for later loads.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(getActivity(), "加载中...");
        }
        loadingDialog.show();
    }

    @Override
    public void dismissLoading() {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(BuffetMessageResultEvent event) {
        if (event != null && event.messageId == orderId) {
            presenter.loadOrderDetail(orderId);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // registerIfAbsent stops a reattached fragment from registering twice. onDetach
        // unregisters, so events no longer trigger reloads for a detached fragment.
        EventBusHelper.registerIfAbsent(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBusHelper.getBus().unregister(this);
    }
}
