/*
 * Shows one call-waiter message and lets staff mark it processed. When the view is created it
 * reads the message id from the arguments and asks the presenter to load it. The presenter answers
 * through showDetail, showMessage and the loading methods. A click sends the confirm and disables
 * the button until a reload enables it again. Between attach and detach it listens on the event
 * bus and reloads when a result event names its own message id.
 */
package com.sankuai.erp.module.buffet.orderreceiving.detail.callwaiter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sankuai.erp.buffet.R;
import com.sankuai.erp.module.buffet.BuffetComponentHolder;
import com.sankuai.erp.module.buffet.dispatcher.event.BuffetMessageResultEvent;
import com.sankuai.erp.module.buffet.orderreceiving.detail.DcDetailStatus;
import com.sankuai.erp.module.buffet.orderreceiving.detail.util.ImageLoader;
import com.sankuai.erp.module.buffet.orderreceiving.detail.widget.DcDetailInfoItem;
import com.sankuai.erp.module.buffet.orderreceiving.detail.widget.DcDetailMsgAdapter;
import com.sankuai.erp.module.buffet.orderreceiving.detail.widget.DcNewDetailVO;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.platform.ui.BaseFragment;
import com.sankuai.erp.platform.util.ClickGuard;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.widget.dialog.LoadingDialog2;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc  : 呼叫服务员 controller
 */
public class DcDetailCallWaitorFragment extends BaseFragment implements DcDetailCallWaitorContract.CallWaiterView {

    public static final String TAG = "DcDetailCallWaitorFragm";

    @BindView(R.id.dc_detail_user_image)
    ImageView mDcDetailUserImage;
    @BindView(R.id.dc_detail_user_name_tv)
    TextView mDcDetailUserNameTv;
    @BindView(R.id.dc_detail_user_time_tv)
    TextView mDcDetailUserTimeTv;
    @BindView(R.id.dc_detail_call_waiter_recyclerView)
    RecyclerView mDcDetailCallWaiterRecyclerView;
    @BindView(R.id.dc_detail_call_waiter_processed_btn)
    Button mDcDetailCallWaiterProcessedBtn;

    @BindView(R.id.detail_hint_btn)
    ImageView mDetailHintBtn;

    @BindView(R.id.detail_hint_tv)
    TextView mDetailHintTv;
    @BindView(R.id.buffet_process_result_layout)
    LinearLayout mBuffetProcessResultLayout;

    /**
     * Read from the "data" argument and stays 0 when there are no arguments. onRefresh also
     * matches incoming events against it.
     */
    private long messageId;

    @Inject
    DcDetailCallWaitorContract.CallWaiterPresenter presenter;

    /**
     * Created on the first showLoading and reused after that.
     */
    private LoadingDialog2 loadingDialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.buffet_detail_call_waitor_fragment;
    }


    @Override
    protected void initComponent() {
        DaggerCallWaiterComponent.builder().buffetModule(BuffetComponentHolder.getComponent()).module(
                new DcDetailCallWaitorModule(this)
        ).build().inject(this);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments nothing is loaded and the screen stays empty.
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        messageId = arguments.getLong("data");
        presenter.loadDetail(messageId);
    }

    @Override
    public void showDetail(DcNewDetailVO dcDetailTO) {
        // An empty URL skips image loading and leaves the image view unchanged.
        if (!TextUtils.isEmpty(dcDetailTO.getUrl())) {
            ImageLoader.loadCircleImage(getContext(), dcDetailTO.getUrl(), mDcDetailUserImage);
        }

        mDcDetailUserNameTv.setText(dcDetailTO.getUserName());
        mDcDetailUserTimeTv.setText(dcDetailTO.getOrderTime());

        // Rows are built in display order: source, then table number only when it is present, then
        // message. For example, an empty table number gives two rows.
        List<DcDetailInfoItem> itemList = new ArrayList<>();
        itemList.add(new DcDetailInfoItem(getString(R.string.buffet_detail_waiter_source), dcDetailTO.getSource()));
        if (!TextUtils.isEmpty(dcDetailTO.getTableNo())) {
            itemList.add(new DcDetailInfoItem(getString(R.string.buffet_detail_waiter_tableNO), dcDetailTO.getTableNo()));
        }
        itemList.add(new DcDetailInfoItem(getString(R.string.buffet_detail_waiter_msg), dcDetailTO.getMsg()));
        int status = dcDetailTO.getOrderStatus();
        // Timed-out and operated messages are final, so the button is hidden and the status icon,
        // name and colour are shown instead. Any other status shows the button enabled again,
        // which undoes the disable done in onViewClicked.
        if (status == DcDetailStatus.TIME_OUT.getType() || status == DcDetailStatus.OPERATED.getType()) {
            mDcDetailCallWaiterProcessedBtn.setVisibility(View.GONE);
            mBuffetProcessResultLayout.setVisibility(View.VISIBLE);

            mDetailHintBtn.setImageResource(DcDetailStatus.getImageResd(status));
            mDetailHintTv.setText(DcDetailStatus.getName(status, 0));
            mDetailHintTv.setTextColor(DcDetailStatus.getColor(status));
        } else {
            mBuffetProcessResultLayout.setVisibility(View.GONE);
            mDcDetailCallWaiterProcessedBtn.setVisibility(View.VISIBLE);
            mDcDetailCallWaiterProcessedBtn.setEnabled(true);
            mDcDetailCallWaiterProcessedBtn.setText(R.string.buffet_deail_waiter_processed);
        }
        // Each call sets a new layout manager and adapter, replacing the old rows rather than
        // updating them.
        mDcDetailCallWaiterRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mDcDetailCallWaiterRecyclerView.setAdapter(new DcDetailMsgAdapter(itemList));
    }

    @Override
    public void setProcessedButton(String text, boolean enableBtn) {
        mDcDetailCallWaiterProcessedBtn.setText(text);
        mDcDetailCallWaiterProcessedBtn.setEnabled(enableBtn);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showUserImage(Bitmap roundedCornerBitmap) {
        BitmapDrawable drawable = new BitmapDrawable(getContext().getResources(), roundedCornerBitmap);
        mDcDetailUserImage.setImageDrawable(drawable);
    }


    @Override
    public void showLoading() {
        // Because creation is lazy, the dialog belongs to the activity that was present at first
        // use.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(getActivity(), "加载中...");
        }
        loadingDialog.show();
    }

    @Override
    public void dismissLoading() {
        // Does nothing if showLoading was never called.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @OnClick(R.id.dc_detail_call_waiter_processed_btn)
    public void onViewClicked() {
        // ClickGuard can reject a repeated tap under this key; a rejected tap neither confirms nor
        // disables the button.
        if (!ClickGuard.check("click:button-click")) {
            return;
        }
        presenter.processCall(messageId);
        // Disabled after the request starts. The showDetail from the follow-up reload enables it
        // again for an open message or hides it for a final one.
        mDcDetailCallWaiterProcessedBtn.setEnabled(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(BuffetMessageResultEvent event) {
        if (event != null && event.messageId == messageId) {
            presenter.loadDetail(messageId);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Paired with the unregister in onDetach, so events arrive only while the fragment is
        // attached.
        EventBusHelper.registerIfAbsent(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBusHelper.unregisterIfPresent(this);
    }
}
