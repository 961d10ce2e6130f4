/*
 * Base for the bind pages that use IBindWaimaiPresenter, acting as both a BindWaimaiView and a
 * BindOperationView. Navigation calls go to the parent fragment when it implements BindWaimaiView.
 * The parent is looked up lazily, retried in onViewCreated, in onStart and before each forward
 * until one is found, then cached. Login token, shop data, loading state and the close-order-tip
 * flag come from the shared WaimaiBindStatusHelper singleton. Defaults disable swipe and bind,
 * leave the subtitle empty and make goToNextStep do nothing.
 */
package com.sankuai.erp.module.waimai.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.sankuai.erp.module.waimai.dialog.BindWaimaiContracts;
import com.sankuai.erp.module.waimai.util.WaimaiBindStatusHelper;
import com.sankuai.erp.waimai.platform.base.mvp.BaseMvpFragment;
import com.sankuai.erp.waimai.platform.bean.WaimaiShopBeanV2;

public abstract class BaseBindWaimaiFragment extends BaseMvpFragment<BindWaimaiContracts.IBindWaimaiPresenter> implements BindWaimaiContracts.BindWaimaiView, BindOperationView {

    /**
     * Once set, it is never cleared, so it keeps pointing at the first matching parent found.
     */
    private BindWaimaiContracts.BindWaimaiView parentListener;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ensureParentListener();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Retries the lookup in case it found nothing during onViewCreated; this is a no-op once
        // the listener is cached.
        ensureParentListener();
    }

    @Override
    public void switchPage(int index) {
        ensureParentListener();
        if (parentListener != null) {
            parentListener.switchPage(index);
        }
    }

    @Override
    public void setTabIndex(int index) {
        ensureParentListener();
        if (parentListener != null) {
            parentListener.setTabIndex(index);
        }
    }

    @Override
    public void refresh() {
        ensureParentListener();
        if (parentListener != null) {
            parentListener.refresh();
        }
    }

    @Override
    public void goToNextStep() {
    }

    @Override
    public void setTitle(String title) {
        WaimaiBindStatusHelper.INSTANCE.setWaimaiLoginToken(title);
    }

    @Override
    public String getLoginToken() {
        return WaimaiBindStatusHelper.INSTANCE.getWaimaiLoginToken();
    }

    @Override
    public WaimaiShopBeanV2 getShopBean() {
        return WaimaiBindStatusHelper.INSTANCE.getBindShopData();
    }

    @Override
    public boolean isSwipeEnabled() {
        return false;
    }

    @Override
    public boolean isLoading() {
        return WaimaiBindStatusHelper.INSTANCE.isUnBind();
    }

    @Override
    public String getSubtitle() {
        return "";
    }

    @Override
    public boolean isBindEnabled() {
        return false;
    }

    /**
     * Subclasses gate page behaviour on this flag; CloseWaimaiOrderTipsFragment derives both swipe
     * and bind state from it.
     */
    public boolean isCloseOrderTipEnabled() {
        return WaimaiBindStatusHelper.INSTANCE.isCloseOrderTip();
    }

    /**
     * Safe to call repeatedly: the early return keeps the cached parent. A parent that does not
     * implement BindWaimaiView leaves the field null, so the next call tries again.
     */
    public void ensureParentListener() {
        if (parentListener != null) {
            return;
        }
        Fragment parent = getParentFragment();
        if (parent instanceof BindWaimaiContracts.BindWaimaiView) {
            parentListener = (BindWaimaiContracts.BindWaimaiView) parent;
        }
    }
}
