/*
 * Shows the shops for the current login token as a single-select list and binds the chosen one.
 * When the view is created it builds a presenter, wires the RecyclerView to the shops list, asks
 * the presenter to load, and then attaches the listeners. The presenter answers through
 * showShopList or through the empty, error and content views. Tapping a shop marks it as selected
 * and enables the bind button. Binding goes straight to the presenter unless the shop's
 * claimStatus is 1, which first asks for confirmation in a dialog. On success it reports the
 * printer bind status, records the bind flag and switches page.
 */
package com.sankuai.erp.module.waimai.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meituan.android.common.statistics.utils.PageCidUtil;
import com.sankuai.erp.module.waimai.R;
import com.sankuai.erp.module.waimai.adapter.SpacingItemDecoration;
import com.sankuai.erp.module.waimai.adapter.WaimaiShopAdapter;
import com.sankuai.erp.module.waimai.presenter.WaimaiShopListContracts;
import com.sankuai.erp.module.waimai.presenter.WaimaiShopListPresenter;
import com.sankuai.erp.module.waimai.service.WaimaiStoreInfoService;
import com.sankuai.erp.module.waimai.util.WaimaiBindStatusHelper;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.waimai.platform.base.mvp.IPresenter;
import com.sankuai.erp.waimai.platform.bean.PrinterBindStatusVO;
import com.sankuai.erp.waimai.platform.bean.WaimaiShopTO;
import com.sankuai.erp.widget.dialog.LeftClickListener;
import com.sankuai.erp.widget.dialog.MessageDialog;
import com.sankuai.erp.widget.dialog.RightClickListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class WaimaiShopListFragment extends BaseBindOperationFragment<WaimaiShopListContracts.IWaimaiShopListPresenter> implements BindOperationView, WaimaiShopListContracts.ShopListView {

    /**
     * Row list shown inside mShopcontent; initRecyclerView builds its adapter over the shops
     * field.
     */
    @BindView(R.id.rv_shop_list)
    RecyclerView mRecyclerView;

    /**
     * Enabled once a shop is selected; the click handler still ignores taps that come with no
     * selection.
     */
    @BindView(R.id.tv_bind)
    TextView mBind;

    /**
     * mShopcontent, mLayoutNoShop and mNetworkError are switched by the three show methods so that
     * exactly one is visible.
     */
    @BindView(R.id.ll_shop_content)
    LinearLayout mShopcontent;
    @BindView(R.id.ll_no_shop)
    LinearLayout mLayoutNoShop;

    @BindView(R.id.ll_waimai_network_error)
    LinearLayout mNetworkError;
    @BindView(R.id.retry_tv)
    TextView mRetryTv;

    /**
     * Built once in initPresenter; all loading and binding in this fragment goes through this
     * instance.
     */
    private WaimaiShopListPresenter presenter;
    private WaimaiShopAdapter shopAdapter;
    /**
     * Same list object the adapter holds, so it is filled in place and never reassigned.
     */
    private List<WaimaiShopTO> shops = new ArrayList<>();
    /**
     * Current selection, compared by identity in the click listener; null until a tap or until a
     * result with a single shop.
     */
    private WaimaiShopTO selectedShop;
    /**
     * Created on the first conflict and reused for later ones.
     */
    private MessageDialog repeatBindDialog;
    /**
     * Handle of the printer bind status request made in onBindSuccess, disposed in onDestroy.
     */
    private Disposable printerBindDisposable;

    /**
     * Each call returns a fresh presenter from bindParentListener rather than the instance stored
     * in presenter.
     */
    @Override
    public WaimaiShopListContracts.IWaimaiShopListPresenter getPresenter() {
        return bindParentListener();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.waimai_fragment_shop_list;
    }

    /**
     * Order matters: the presenter and adapter must exist before loadShops starts a request whose
     * answer reaches showShopList, and setListeners needs shopAdapter to be set.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPresenter();
        initRecyclerView();
        loadShops();
        setListeners();
    }

    public WaimaiShopListPresenter bindParentListener() {
        return new WaimaiShopListPresenter(this);
    }

    /**
     * 初始化Presenter
     */
    private void initPresenter() {
        presenter = bindParentListener();
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        // Row spacing comes from the yn10 dimension, truncated to whole pixels.
        SpacingItemDecoration itemDecoration = new SpacingItemDecoration((int) getResources().getDimension(R.dimen.yn10));
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setHasFixedSize(true);
        // The adapter keeps the shops list itself, so later clear and addAll calls appear after
        // notifyDataSetChanged.
        shopAdapter = new WaimaiShopAdapter(shops);
        mRecyclerView.setAdapter(shopAdapter);
    }

    /**
     * 加载门店列表
     */
    private void loadShops() {
        // Results come back through the ShopListView callbacks below, not as a return value.
        presenter.loadOrderDetail(getLoginToken());
    }

    /**
     * 设置监听器
     */
    private void setListeners() {
        shopAdapter.setOnShopClickListener(new WaimaiShopAdapter.OnShopClickListener() {
            @Override
            public void onShopClick(WaimaiShopAdapter viewAdapter, View view, int position) {
                WaimaiShopTO shop = shops.get(position);
                // Tapping the shop that is already selected does nothing.
                if (selectedShop == shop) {
                    return;
                }
                // Clearing every flag before setting one keeps a single shop marked; for example,
                // picking row 2 after row 0 leaves only row 2 with isSelect true.
                for (WaimaiShopTO bean : shops) {
                    bean.isSelect = false;
                }
                shop.isSelect = true;
                selectedShop = shop;
                shopAdapter.notifyDataSetChanged();
                if (!mBind.isEnabled()) {
                    mBind.setEnabled(true);
                }
            }
        });

        mBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is logged before the null check, so taps with no selection are still
                // counted.
                StatisticsUtil.logClick(PageCidUtil.getPageKey(WaimaiShopListFragment.this), getCid(), "b_tjduv6ox");
                if (selectedShop == null) {
                    return;
                }
                // On both paths below, the shop is stamped with the login token and with its own
                // id as wpoiId before the presenter gets it.
                selectedShop.wloginToken = getLoginToken();
                selectedShop.wpoiId = selectedShop.id;
                // claimStatus 1 goes through the confirmation dialog; any other value binds at
                // once.
                if (selectedShop.claimStatus == 1) {
                    showRepeatBindDialog();
                } else {
                    presenter.bindShop(selectedShop);
                }
            }
        });

        mRetryTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches from the error layout back to the content layout before reloading.
                showContentView();
                loadShops();
            }
        });
    }

    /**
     * 显示门店列表
     */
    @Override
    public void showShopList(List<WaimaiShopTO> shops) {
        // Fills the adapter's list in place; clearing first stops a retry from appending a second
        // copy.
        this.shops.clear();
        this.shops.addAll(shops);
        shopAdapter.notifyDataSetChanged();

        // With exactly one result, that shop becomes selectedShop and bind is enabled without any
        // tap.
        if (shops.size() == 1) {
            selectedShop = shops.get(0);
            mBind.setEnabled(true);
        }
    }

    /**
     * 显示空页面
     */
    @Override
    public void showEmptyView() {
        mShopcontent.setVisibility(View.GONE);
        mLayoutNoShop.setVisibility(View.VISIBLE);
        mNetworkError.setVisibility(View.GONE);
    }

    @Override
    public void showErrorView() {
        mShopcontent.setVisibility(View.GONE);
        mLayoutNoShop.setVisibility(View.GONE);
        mNetworkError.setVisibility(View.VISIBLE);
    }

    /**
     * 显示内容页
     */
    @Override
    public void showContentView() {
        mShopcontent.setVisibility(View.VISIBLE);
        mLayoutNoShop.setVisibility(View.GONE);
        mNetworkError.setVisibility(View.GONE);
    }

    /**
     * @see WaimaiShopListContracts.ShopListView#onBindSuccess()
     */
    @Override
    public void onBindSuccess() {
        // Reports the printer bind status with PrinterBindStatusVO(3, 1) and keeps the Disposable
        // so that onDestroy can cancel it.
        printerBindDisposable = WaimaiStoreInfoService.getInstance().setPrinterBindStatus2(
                new PrinterBindStatusVO(3, 1), null);
        // Sets the flag that WaimaiHomeFragment.selectDefaultPage reads to open its second page.
        WaimaiBindStatusHelper.INSTANCE.setBindMTByPos(true);
        switchPage(4);
    }

    /**
     * 显示绑定门店冲突弹窗
     */
    private void showRepeatBindDialog() {
        // Skips the dialog when the view is inactive or the fragment has no context, since the
        // builder needs a context.
        if (!isViewActive() || getContext() == null) {
            return;
        }
        if (repeatBindDialog == null) {
            repeatBindDialog = new MessageDialog.Builder()
                    .setLeftText(getResources().getString(R.string.waimai_repeat_bind_not_bind))
                    .setLeftVisible(true)
                    .setRightText(getResources().getString(R.string.waimai_repeat_bind))
                    .setRightVisible(true)
                    .setMessage(getResources().getString(R.string.waimai_binded_warning))
                    .setCanceledOnTouchOutside2(false)
                    .setLeftClickListener(new LeftClickListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            // Declining only closes the dialog; nothing is bound.
                            dialog.dismiss();
                        }
                    })
                    .setRightClickListener(new RightClickListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            dialog.dismiss();
                            // Reads selectedShop when pressed, so it binds whatever is selected at
                            // that moment, not at dialog creation.
                            presenter.bindShop(selectedShop);
                        }
                    })
                    .create(getContext());
        }
        repeatBindDialog.show();
    }

    /**
     * @see BindOperationView#goToNextStep()
     */
    @Override
    public void goToNextStep() {
        StatisticsUtil.logClick(PageCidUtil.getPageKey(this), getCid(), "b_l3f7d883");
        switchPage(1);
        setTabIndex(3);
    }

    @Override
    public void onStart() {
        super.onStart();
        StatisticsUtil.logPageStart(PageCidUtil.getPageKey(this), getCid());
    }

    @Override
    public void onStop() {
        super.onStop();
        StatisticsUtil.logPageStop(PageCidUtil.getPageKey(this), getCid());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing and then nulling the handle means a later onDestroy skips it.
        if (null != printerBindDisposable) {
            printerBindDisposable.dispose();
            printerBindDisposable = null;
        }
    }

    @Override
    public boolean isSwipeEnabled() {
        return true;
    }

    /**
     * Page id used by every page-start, page-stop and click log in this fragment.
     */
    @Override
    public String getCid() {
        return "c_4txmrjl6";
    }
}
