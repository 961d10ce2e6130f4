/*
 * Shows one promotion's details in a dialog with copy, finish and delete actions, and leaves the
 * body to subclasses. initView reads the Promotion from the "promotion" argument and fills the
 * title, status and shared header. It then calls setupContent and setupListeners, in that order.
 * Finish and delete go through the presenter from newPresenter. When the presenter reports success
 * through onDiscountFinished or onDiscountDeleted, the dialog closes and a local "refresh"
 * broadcast goes out. filterSkuItems lets subclasses pick the dish SKUs matching a list of ids out
 * of a loaded category tree.
 */
package com.sankuai.erp.component.bosshd.discount.detail;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.R2;
import com.sankuai.erp.component.bosshd.common.widget.CommonDialog;
import com.sankuai.erp.component.bosshd.common.widget.MaxLinearLayout;
import com.sankuai.erp.component.bosshd.discount.DiscountConst;
import com.sankuai.erp.component.bosshd.discount.add.DiscountFragmentFactory;
import com.sankuai.erp.component.bosshd.discount.bean.Promotion;
import com.sankuai.erp.component.bosshd.dish.bean.DishCateV2;
import com.sankuai.erp.component.bosshd.dish.bean.DishSkuItem;
import com.sankuai.erp.component.bosshd.dish.bean.DishSkuV2;
import com.sankuai.erp.component.bosshd.dish.bean.DishSpuV2;
import com.sankuai.erp.component.bosshd.dish.property.DialogWindowHelper;
import com.sankuai.erp.component.bosshd.mvpbase.BaseMvpDialogFragment;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠详情基类
 */
public abstract class BaseDiscountDetailFragment extends BaseMvpDialogFragment implements DiscountDetailContract.View2 {
    protected static final String TAG = "BaseDiscountDetailFragment";

    @BindView(R2.id.mll_base_discount_detail)
    protected MaxLinearLayout mLayout;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.tv_discount_status)
    TextView mTvStatus;

    @BindView(R2.id.recycleView)
    protected RecyclerView mRecyclerView;
    /**
     * Built in initView from the common header layout, with time limit and name already set before
     * setupContent runs. It is inflated without a parent, so it only appears once its headerView
     * is added to a visible layout.
     */
    protected DiscountDetailHeader header;

    @BindView(R2.id.btn_copy)
    Button mBtnCopy;
    @BindView(R2.id.btn_finish)
    Button mBtnFinish;
    @BindView(R2.id.btn_delete)
    Button mBtnDelete;

    /**
     * Null until initView reads it from the arguments; the copy, finish and delete handlers all
     * pass it on.
     */
    protected Promotion promotion;

    /**
     * Runs once per initView, when bound views, promotion and header are all ready.
     */
    protected abstract void setupContent();

    protected abstract void setupListeners();

    @NonNull
    @Override
    protected Presenter createPresenter() {
        // Delegates to newPresenter, so a subclass can return another presenter without changing
        // this wiring.
        return newPresenter();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.bosshd_base_discount_detail_fragment;
    }

    @OnClick(R2.id.iv_close)
    void close() {
        // dismissAllowingStateLoss lets the dialog close even after the host's state has been
        // saved.
        dismissAllowingStateLoss();
    }

    @OnClick(R2.id.btn_copy)
    void copyCurrentDiscount() {
        // Closes this dialog first, then opens the edit dialog seeded with the same promotion
        // through the same fragment manager.
        dismissAllowingStateLoss();
        DiscountFragmentFactory.createEditFragment(promotion)
                .showIfPermitted(getFragmentManager());
    }

    @OnClick(R2.id.btn_finish)
    void finishCurrentDiscount() {
        ((DiscountDetailContract.Presenter) presenter).finishCurrentDiscount(promotion);
    }

    @OnClick(R2.id.btn_delete)
    void deleteDiscount() {
        // Without a context the confirmation dialog cannot be built, so the click is dropped.
        if (getContext() == null) {
            return;
        }
        // Only the right-hand confirm button asks the presenter to delete; the left button carries
        // the cancel text and no listener here.
        CommonDialog.Builder.create(getContext())
                .setMessage(R.string.bosshd_discount_delete_hint)
                .setRightButton(R.string.bosshd_ensure, new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(CommonDialog dialog, View v) {
                        // 删除优惠
                        ((DiscountDetailContract.Presenter) presenter).deleteDiscount(promotion);
                    }
                })
                .setLeftText(R.string.bosshd_cancel).show();
    }

    @Override
    protected void initView(View fragmentRootView) {
        super.initView(fragmentRootView);
        // Assumes the arguments hold a non-null Promotion under "promotion", as
        // DiscountDetailFactory.create puts it there.
        promotion = getArguments().getParcelable("promotion");
        mTvTitle.setText(promotion.title);
        mTvStatus.setText(DiscountConst.getStatusText(promotion.status));
        // Status 4 swaps the finish button for the delete button; any other status shows finish
        // and hides delete. The copy button keeps its layout visibility.
        if (promotion.status == 4) {
            mBtnFinish.setVisibility(View.GONE);
            mBtnDelete.setVisibility(View.VISIBLE);
        } else {
            mBtnFinish.setVisibility(View.VISIBLE);
            mBtnDelete.setVisibility(View.GONE);
        }
        header = new DiscountDetailHeader(View.inflate(fragmentRootView.getContext(), R.layout.bosshd_discount_detail_common_header, null));
        header.setTimeLimit(promotion.timeLimit);
        header.setName(promotion.title);
        setupContent();
        setupListeners();
        // getDialog can be null, so it is checked; when present, taps outside the dialog no longer
        // dismiss it.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
        }
    }

    protected DiscountDetailContract.Presenter newPresenter() {
        return new DiscountDetailPresenter(this);
    }

    @Override
    protected void applyWindowStyle(@NonNull Window window) {
        super.applyWindowStyle(window);
        // Passes mLayout and the size from getDialogWidth and getDialogHeight (fixed xn600 width,
        // wrapped height) to DialogWindowHelper.
        DialogWindowHelper.apply(window, mLayout, getDialogWidth(), getDialogHeight());
    }

    @Override
    public void onDiscountFinished() {
        // Closes before broadcasting; LocalBroadcastManager delivers the "refresh" action only to
        // receivers registered in this app process.
        dismissAllowingStateLoss();
        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext())
                    .sendBroadcast(new Intent("refresh"));
        }
    }

    @Override
    public void onDiscountDeleted() {
        // Same close-then-refresh sequence as onDiscountFinished.
        dismissAllowingStateLoss();
        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext())
                    .sendBroadcast(new Intent("refresh"));
        }
    }

    public void showDialog(@NonNull FragmentManager fragmentManager) {
        showIfPermitted(fragmentManager);
    }

    @Override
    public int getDialogWidth() {
        return getResources().getDimensionPixelOffset(R.dimen.xn600);
    }

    @Override
    public int getDialogHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void onCategoriesLoaded(List<DishCateV2> allDishCateList) {
    }

    /**
     * Walks every category, SPU and SKU and keeps each SKU whose id equals any entry in ids,
     * paired with its SPU. Categories or SPUs with a null or empty list are skipped. The result
     * follows category order, not ids order. A SKU is added once per matching entry, so ids [7, 7]
     * give two items for SKU 7. ids and allDishCateList must be non-null.
     */
    protected List<DishSkuItem> filterSkuItems(List<DishCateV2> allDishCateList, List<Long> ids) {
        List<DishSkuItem> skuItems = new ArrayList<>();
        for (DishCateV2 cateV2 : allDishCateList) {
            if (cateV2.dishSpus == null || cateV2.dishSpus.size() <= 0) {
                continue;
            }
            for (DishSpuV2 spuV2 : cateV2.dishSpus) {
                if (spuV2.dishSkus == null || spuV2.dishSkus.size() <= 0) {
                    continue;
                }
                for (DishSkuV2 skuV2 : spuV2.dishSkus) {
                    for (Long id : ids) {
                        if (id.intValue() == skuV2.id.intValue()) {
                            skuItems.add(new DishSkuItem(spuV2, skuV2));
                        }
                    }
                }
            }
        }
        return skuItems;
    }
}
