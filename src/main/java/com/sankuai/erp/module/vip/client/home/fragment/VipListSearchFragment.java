/*
 * Shows a member search screen. A popup keyboard anchored to the card-number field collects the
 * input, and either its confirm key or a handled card number sends the text to
 * VipSearchPresenter.searchVip. The presenter answers through the HomeRecordView callbacks:
 * onRecords fills VipSearchAdapter, and updateEmptyState switches between the result list and the
 * empty view. Two MessageBus subscribers rerun the current query as a manual search when pay or
 * member events arrive; they are registered in onCreate and removed in onDestroy. initData must
 * run before bindView, because bindView uses the adapter and popup that initData creates.
 */
package com.sankuai.erp.module.vip.client.home.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sankuai.erp.module.vip.R;
import com.sankuai.erp.module.vip.bean.message.VipEventMessage;
import com.sankuai.erp.module.vip.bean.message.VipPayMessage;
import com.sankuai.erp.module.vip.client.BaseFragment;
import com.sankuai.erp.module.vip.client.home.adapter.VipSearchAdapter;
import com.sankuai.erp.module.vip.client.home.presenter.VipSearchPresenter;
import com.sankuai.erp.module.vip.client.home.viewinterface.HomeRecordView;
import com.sankuai.erp.module.vip.http.detail.bean.result.AssetRuleResult;
import com.sankuai.erp.module.vip.http.home.bean.result.VipMemberSearchResult;
import com.sankuai.erp.module.vip.util.ClickThrottle;
import com.sankuai.erp.component.vip.util.VipUtils;
import com.sankuai.erp.module.vip.widget.keyboard.InputPopupWindow;
import com.sankuai.erp.platform.ui.recyclerview.decoration.DividerItemDecoration;
import com.sankuai.erp.widget.view.VipCardEditText;
import com.sankuai.message.lib.MessageBus;
import com.sankuai.message.lib.MessageSubscriber;

import java.util.List;

/**
 * Function:会员搜索
 */
public class VipListSearchFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener,
        HomeRecordView, InputPopupWindow.SureListener, VipCardEditText.CardNumberListener {

    @BindView(R.id.search_edit)
    VipCardEditText mSearchText;

    @BindView(R.id.search_cancel)
    View mSearchCancel;

    @BindView(R.id.search_info)
    TextView mSearchInfo;

    @BindView(R.id.search_listview)
    RecyclerView mRecyclerView;

    private VipSearchAdapter mAdapter;

    @BindView(R.id.empty_view)
    View mEmptyView;

    @BindView(R.id.show_all)
    View mShowAll;

    private VipSearchPresenter mPresenter;

    private InputPopupWindow mInputPopup;

    /**
     * Reruns the search for the text still in the field after a pay message, or does nothing if
     * the field is empty. Passing true marks the search as manual, so onRecords will not forward a
     * single hit on its own.
     */
    private MessageSubscriber<VipPayMessage> mRefreshListener = new MessageSubscriber<VipPayMessage>() {

        @Override
        public void onEvent(VipPayMessage message) {
            String text = mSearchText.getEditableText().toString();
            if (!TextUtils.isEmpty(text)) {
                mPresenter.doSearch(text, true);
            }
        }

        @Override
        public Class<VipPayMessage> getEventType() {
            return VipPayMessage.class;
        }
    };

    /**
     * Does the same refresh as mRefreshListener, but is triggered by member event messages.
     */
    private MessageSubscriber<VipEventMessage> mCustomerListener = new MessageSubscriber<VipEventMessage>() {

        @Override
        public void onEvent(VipEventMessage message) {
            String text = mSearchText.getEditableText().toString();
            if (!TextUtils.isEmpty(text)) {
                mPresenter.doSearch(text, true);
            }
        }

        @Override
        public Class<VipEventMessage> getEventType() {
            return VipEventMessage.class;
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both subscribers are paired with the unregister calls in onDestroy.
        MessageBus.register(mRefreshListener);
        MessageBus.register(mCustomerListener);
    }

    @Override
    public void onDestroy() {
        // Closes the keyboard popup before teardown so it does not stay on screen after the
        // fragment that owns its anchor field is gone.
        if (mInputPopup != null && mInputPopup.isShowing()) {
            mInputPopup.dismiss();
        }
        super.onDestroy();
        MessageBus.unregister(mRefreshListener);
        MessageBus.unregister(mCustomerListener);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.v_part_vip_search;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The presenter gets this fragment for its callbacks, and the adapter receives the same
        // presenter instance.
        mPresenter = new VipSearchPresenter(this);
        mAdapter = new VipSearchAdapter(mPresenter);
        mInputPopup = new InputPopupWindow(getContext());
    }

    @Override
    protected void bindView() {
        super.bindView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.v_list_divider), false, true));
        mRecyclerView.setAdapter(mAdapter);
        mSearchCancel.setOnClickListener(this);
        mShowAll.setOnClickListener(this);

        mSearchText.setText("");
        mSearchText.setOnTouchListener(this);
        mSearchText.setOnCardNumberHandledListener(this);
        VipUtils.disableSoftInput(mSearchText);

        // Makes the search field the popup keyboard's input target and routes the keyboard's
        // confirm key to onSure.
        mInputPopup.setEditText(mSearchText);
        mInputPopup.setSureListener(this);

        mSearchInfo.setText("");
        // Showing the popup is delayed 200 ms so the anchor field is attached before
        // showAsDropDown runs. The isAdded check skips the work if the fragment was removed in the
        // meantime.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    mSearchText.requestFocus();
                    mInputPopup.showAsDropDown(mSearchText);
                }
            }
        }, 200);
    }

    @Override
    protected String getPageName() {
        return "会员搜索页";
    }

    @Override
    public void onRecords(List<VipMemberSearchResult> array, boolean manual) {
        dismissLoadingDialog();
        mAdapter.setItems(array);
        mPresenter.loadActivateConfig();
        updateEmptyState();

        // Only a non-manual search that returns exactly one member hands that member on through
        // sendMessageTo. With two results, or with a manual rerun from the message subscribers,
        // the list is only updated.
        if (!manual && array.size() == 1) {
            mPresenter.sendMessageTo(array.get(0));
        }
    }

    /**
     * Chooses the layout from the adapter's count, not from the response. With zero items the
     * label and list are hidden and the empty view is shown. Otherwise the count is put into the
     * label's format string, so 3 items puts 3 in place of %s.
     */
    private void updateEmptyState() {
        if (mAdapter.getItemCount() == 0) {
            mSearchInfo.setText("");
            mSearchInfo.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mSearchInfo.setText(String.format("共搜到%s个结果", mAdapter.getItemCount()));
            mSearchInfo.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * On failure the adapter keeps its previous items; only the loading dialog is closed and the
     * visibility is redrawn from the current count.
     */
    @Override
    public void onErrorRetry(int code, String msg, boolean alive) {
        dismissLoadingDialog();
        updateEmptyState();
    }

    @Override
    public void onDetail(AssetRuleResult result) {
        mAdapter.setDetail(result);
    }

    @Override
    public void onClick(View v) {
        // Clicks that ClickThrottle rejects are ignored, so no message is posted for them.
        if (!ClickThrottle.isClickAllowed()) {
            return;
        }
        if (v.getId() == R.id.search_cancel) {
            mPresenter.postUpdateMessage();
        } else if (v.getId() == R.id.show_all) {
            mPresenter.postDismissMessage();
        }
    }

    @Override
    public void onSure(String value) {
        // The loading dialog opened here is closed later in onRecords or onErrorRetry.
        showLoadingDialog();
        mPresenter.searchVip(value);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Reopens the keyboard on a finger lift only when it is hidden, so repeated taps do not
        // show it twice. Returning false leaves the touch to the field's own handling.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (!mInputPopup.isShowing()) {
                mInputPopup.showAsDropDown(mSearchText);
            }
        }
        return false;
    }

    @Override
    public void onCardNumberHandled(String value) {
        // Unlike onSure, this path closes the keyboard and shows no loading dialog before it
        // searches.
        mInputPopup.dismiss();
        mPresenter.searchVip(value);
    }
}
