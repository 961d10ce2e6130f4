/*
 * Base fragment that reports page start and end to StatisticsUtils and keeps its hidden state
 * across recreation. Page start is logged from onStart and when the fragment is shown. Page end is
 * logged from onStop and when it is hidden. All four paths log only when both getPageCid and
 * getPageInfoKey are non-empty. Because getPageCid returns null here, a subclass must override it
 * to turn logging on. onSaveInstanceState stores isHidden, and onCreate replays it with a hide or
 * show transaction.
 */
package com.sankuai.erp.component.bosshd.common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.meituan.android.common.statistics.utils.PageCidUtil;
import com.sankuai.erp.component.bosshd.common.util.StatisticsUtils;
import com.sankuai.erp.componentcenter.api.BaseV4Fragment;

public abstract class BaseFragment extends BaseV4Fragment implements PageInfoProvider {
    private static final String STATE_IS_HIDDEN_KEY = "state_is_hidden";

    /**
     * Filled on first use by getPageInfoKey and reused after that; a subclass may set it to supply
     * its own key.
     */
    protected String pageInfoKey;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After recreation, re-applies the hidden state saved in onSaveInstanceState so a hidden
        // tab fragment stays hidden and doesn't overlap the visible one.
        if (savedInstanceState != null) {
            boolean wasHidden = savedInstanceState.getBoolean(STATE_IS_HIDDEN_KEY, false);
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (wasHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!TextUtils.isEmpty(getPageCid()) && !TextUtils.isEmpty(getPageInfoKey())) {
            if (!hidden) {
                StatisticsUtils.logPageStart(getPageInfoKey(), getPageCid());
            } else {
                StatisticsUtils.logPageEnd(getPageInfoKey(), getPageCid());
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!TextUtils.isEmpty(getPageCid()) && !TextUtils.isEmpty(getPageInfoKey())) {
            StatisticsUtils.logPageStart(getPageInfoKey(), getPageCid());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!TextUtils.isEmpty(getPageCid()) && !TextUtils.isEmpty(getPageInfoKey())) {
            StatisticsUtils.logPageEnd(getPageInfoKey(), getPageCid());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Read back in onCreate to restore visibility.
        bundle.putBoolean(STATE_IS_HIDDEN_KEY, isHidden());
    }

    @Override
    public String getPageInfoKey() {
        // Generated once from this fragment and cached, so the start and end events of one page
        // share the same key.
        if (TextUtils.isEmpty(pageInfoKey)) {
            pageInfoKey = PageCidUtil.generatePageInfoKey(this);
        }
        return pageInfoKey;
    }

    @Override
    public String getPageCid() {
        // Null by default, which turns off every statistics call in this class.
        return null;
    }
}
