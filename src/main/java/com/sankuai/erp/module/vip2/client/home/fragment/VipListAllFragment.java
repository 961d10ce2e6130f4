/*
 * Shows one page of members in a table with a page switcher, fed by a list presenter that calls
 * back through the view interface. The first page loads in initData. Later loads come from the
 * switcher, from trade and bill messages on the bus, and from onPageShow while the member tab is
 * selected; these reload the switcher's current page. The page info decides whether the switcher
 * is visible, and steps back one page when the current page lies past the end. The presenter is
 * detached and both subscribers unregistered in onDestroy.
 */
package com.sankuai.erp.module.vip2.client.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.vip.bean.result.VipBean;
import com.sankuai.erp.component.vip.bean.result.VipBeanInner;
import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.bean.message.VipBillMessage;
import com.sankuai.erp.module.vip2.bean.message.VipTradeMessage;
import com.sankuai.erp.module.vip2.client.BaseFragment;
import com.sankuai.erp.module.vip2.client.home.presenter.VipListPresenter;
import com.sankuai.erp.module.vip2.client.home.viewinterface.VipListView;
import com.sankuai.erp.module.vip2.util.ToastHelper;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.widget.form.core.SmartTable;
import com.sankuai.erp.widget.view.PageSwitchLayout;
import com.sankuai.message.lib.MessageBus;
import com.sankuai.message.lib.MessageSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * VipList Tab Fragment
 */
public class VipListAllFragment extends BaseFragment implements VipListView {
    @BindView(R.id.vip2_list_all_form)
    SmartTable<VipBeanInner> mSmartTable;
    @BindView(R.id.vip2_list_all_empty)
    View mEmpty;
    @BindView(R.id.vip2_list_all_switcher)
    PageSwitchLayout mPageSwitchLayout;
    private VipListTable tableAdapter;
    private VipListPresenter presenter;
    /**
     * Trade and bill messages both reload the page the switcher currently shows. They are skipped
     * until both the presenter and the switcher exist.
     */
    private MessageSubscriber<VipTradeMessage> pageRefreshListener =
            new MessageSubscriber<VipTradeMessage>() {
                @Override
                public Class<VipTradeMessage> getEventType() {
                    return VipTradeMessage.class;
                }

                @Override
                public void onEvent(VipTradeMessage message) {
                    if (presenter == null || mPageSwitchLayout == null) {
                        return;
                    }
                    presenter.loadPage(mPageSwitchLayout.getCurrentPage());
                }
            };
    private MessageSubscriber<VipBillMessage> listRefreshListener =
            new MessageSubscriber<VipBillMessage>() {
                @Override
                public Class<VipBillMessage> getEventType() {
                    return VipBillMessage.class;
                }

                @Override
                public void onEvent(VipBillMessage message) {
                    if (presenter == null || mPageSwitchLayout == null) {
                        return;
                    }
                    presenter.loadPage(mPageSwitchLayout.getCurrentPage());
                }
            };
    private String pageKey;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MessageBus.register(pageRefreshListener);
        MessageBus.register(listRefreshListener);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.vip2_list_all;
    }

    @Override
    protected void onPageShow() {
        // Reloads only while the member tab is the selected tab, read from the home fragment's
        // static tab id.
        if (VipHomeFragment.getSelectedTab() == R.id.vip_list && presenter != null && mPageSwitchLayout != null) {
            presenter.loadPage(mPageSwitchLayout.getCurrentPage());
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        presenter = new VipListPresenter(this);
        // Page numbers start at 1, so the first load asks for page 1.
        presenter.loadPage(1);
    }

    @Override
    protected void bindView() {
        super.bindView();
        tableAdapter = new VipListTable(mSmartTable, presenter);
        // pageKey may be set before the view exists. It is applied here, and setPageInfoKey
        // applies any later change directly.
        tableAdapter.setPageTag(pageKey);
        mPageSwitchLayout.setOnPageSelectedListener(new PageSwitchLayout.OnPageSelectedListener() {
            @Override
            public void onPageSelected(int page) {
                presenter.loadPage(page);
            }
        });
    }

    @Override
    protected String getPageName() {
        return getString(R.string.vip2_allvip_page);
    }

    @Override
    public void onVipListLoaded(List<VipBean> vipBeen) {
        // Each bean is wrapped for the table, and the empty view appears when no members came
        // back.
        List<VipBeanInner> list = new ArrayList<>();
        for (VipBean vipBean : vipBeen) {
            list.add(new VipBeanInner(vipBean));
        }
        tableAdapter.fillTable(list);
        mEmpty.setVisibility(CollectionUtils.isEmpty(vipBeen) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPageInfoLoaded(ApiResponse.PageInfo pageInfo) {
        // The switcher starts hidden and is shown only when there is more than one page and the
        // current page is within range.
        mPageSwitchLayout.setVisibility(View.GONE);
        if (pageInfo == null) {
            return;
        }
        if (pageInfo.getTotalPageSize() > 1 && pageInfo.getPageNo() <= pageInfo.getTotalPageSize()) {
            mPageSwitchLayout.setVisibility(View.VISIBLE);
            mPageSwitchLayout.setPageCountAndIndex(pageInfo.getTotalPageSize(), pageInfo.getPageNo());
        } else {
            mPageSwitchLayout.setVisibility(View.GONE);
            // 当前页已无数据时加载上一页
            if (pageInfo.getPageNo() > pageInfo.getTotalPageSize() && pageInfo.getPageNo() > 1) {
                // Example: a reply with page 3 and 2 total pages requests page 2. When the current
                // page is 1, nothing is reloaded.
                presenter.loadPage(pageInfo.getPageNo() - 1);
            }
        }
    }

    @Override
    public void onError(int code, String msg) {
        // Errors clear the table, show the empty view and hide the switcher by replaying the
        // normal callbacks with empty data.
        ToastHelper.showToastFor(this, msg);
        onVipListLoaded(new ArrayList<VipBean>());
        onPageInfoLoaded(null);
    }

    @Override
    public void showLoading() {
        super.showLoadingDialog();
    }

    @Override
    public void onLoadComplete() {
        super.dismissLoadingDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        MessageBus.unregister(pageRefreshListener);
        MessageBus.unregister(listRefreshListener);
    }

    /**
     * VipListNormalFragment calls this before inserting this fragment. The table tag is updated
     * only once the adapter exists; otherwise bindView picks the key up.
     */
    public void setPageInfoKey(String pageKey) {
        this.pageKey = pageKey;
        if (tableAdapter != null) {
            tableAdapter.setPageTag(pageKey);
        }
    }
}
