/*
 * Shows one tab per remark type, with the tab list and each tab's fragment supplied by the
 * presenter. onCreate starts loading; when the setting arrives, updateView stores it in the
 * presenter and only then builds tabs, because initTabs does nothing while the presenter has no
 * setting. Save results are pushed to every remark fragment the base tab activity currently holds.
 */
package com.sankuai.erp.component.bosshd.shop.business.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.SparseArray;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.base.activity.BaseTabActivity;
import com.sankuai.erp.component.bosshd.base.activity.TabItem;
import com.sankuai.erp.component.bosshd.shop.business.contact.BusinessRemarkContact;
import com.sankuai.erp.component.bosshd.shop.business.contact.presenter.BusinessRemarkPresenter;
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessRemark;
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessSetting;
import com.sankuai.erp.component.bosshd.shop.business.ui.fragment.BusinessRemarkFragment;

import java.util.ArrayList;

/**
 * 常用备注设置：每种备注一个Tab，设置加载后生成Tab
 */
public class BusinessRemarkActivity extends BaseTabActivity<BusinessRemarkContact.BusinessRemarkPresenterContract>
        implements BusinessRemarkContact.RemarkView {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.bosshd_shop_remark_title);
        // Tabs are not built here; they wait for the loaded setting to arrive through updateView.
        mPresenter.loadData();
    }

    @Override
    protected BusinessRemarkContact.BusinessRemarkPresenterContract createPresenter() {
        return new BusinessRemarkPresenter(this);
    }

    /**
     * The tabs come from the loaded setting, so they are built once it arrives (updateView), not
     * by the base onCreate, which would find no tab and close the page.
     */
    @Override
    protected void initTabs() {
        if (mPresenter != null && mPresenter.getSetting() != null) {
            super.initTabs();
        }
    }

    @Override
    protected ArrayList<TabItem> onCreateTabs() {
        // Returns null while no presenter exists; otherwise the tab items are the presenter's
        // remarks.
        return mPresenter == null ? null : mPresenter.getRemarks();
    }

    @Override
    protected Fragment onCreateFragment(TabItem tabItem) {
        BusinessRemark remark = mPresenter.getRemark(tabItem.tabId);
        if (remark == null) {
            // No remark matches this tab id, so no fragment is created for it.
            return null;
        }
        BusinessRemarkFragment fragment = BusinessRemarkFragment.newInstance(remark);
        // Each tab's fragment shares this activity's presenter, so actions from any tab reach the
        // presenter that holds the setting.
        fragment.setPresenter(mPresenter);
        return fragment;
    }

    @Override
    public void updateView(BusinessSetting data) {
        // Must come before initTabs, whose guard checks the presenter's setting; in the reverse
        // order the first load would build no tabs.
        mPresenter.setSetting(data);
        initTabs();
    }

    @Override
    public void showErrorView() {
        showToast(getString(R.string.bosshd_common_load_fail));
    }

    @Override
    public void hideErrorView() {
    }

    @Override
    public void handleSaveResult(boolean isSuccess, String errMsg) {
        handleSaveResult(isSuccess, 0, errMsg, false);
    }

    /**
     * 保存结果通知每个备注页；失败时提示服务器返回的原因
     */
    public void handleSaveResult(boolean isSuccess, int code, String errMsg, boolean isUpdate) {
        // Only fragments already in the base class's map are notified; entries of any other type
        // are skipped by the instanceof check.
        SparseArray<Fragment> fragments = getFragmentMap();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.valueAt(i);
            if (fragment instanceof BusinessRemarkFragment) {
                ((BusinessRemarkFragment) fragment).handleSettingsUpdate(isSuccess);
            }
        }
        // A failure with a null or empty message shows no toast, although the fragments were still
        // notified above.
        if (!isSuccess && !TextUtils.isEmpty(errMsg)) {
            showToast(errMsg);
        }
    }
}
