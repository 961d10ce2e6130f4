/*
 * Hosts the cash summary report as a child fragment. The constructor reads the last chosen page
 * type from shared preferences, and onActivityCreated adds a summary of that type to the
 * container, or shows the summary it already holds. The summary can later replace itself in the
 * same container with the other page type, using createSummaryFragment to build the arguments.
 */
package com.sankuai.erp.component.bosshd.statement.gather;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.BaseFragment;
import com.sankuai.erp.component.bosshd.common.util.SpUtils;
import com.sankuai.erp.component.bosshd.common.util.TimeUtils;

/**
 * 收银汇总页面容器
 */

public class CashierFragment extends BaseFragment {
    private CashierSummaryFragment summaryFragment;
    private int lastPageType;// 上次进入的页面类型，默认收银口径
    public CashierFragment() {
        // CashierSummaryFragment.switchPageType writes the stored type; when nothing is stored,
        // the cashier page type is used.
        lastPageType = SpUtils.getDefaultInstance().getInt(CashierSummaryFragment.KEY_LAST_PAGE_TYPE, CashierSummaryFragment.PAGE_TYPE_CASHIER);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bosshd_multy_fragment_container_layout, null);
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A new host instance whose child manager already holds a fragment in the container leaves
        // that fragment in place, rather than stacking a second summary on top.
        if (summaryFragment == null && getChildFragmentManager().findFragmentById(R.id.bosshd_multy_fragment_container) != null) {
            return;
        }
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();

        // A kept instance that is still added is simply shown again.
        if (summaryFragment != null && summaryFragment.isAdded()) {
            ft.show(summaryFragment);
        } else {
            if (summaryFragment == null) {
                // A first summary starts in mode 0, with the range that TimeUtils.getDayRange(0,
                // true) returns.
                long[] dayInterval = TimeUtils.getDayRange(0, true);
                this.summaryFragment = createSummaryFragment(lastPageType, 0, dayInterval);
            }

            ft.add(R.id.bosshd_multy_fragment_container, summaryFragment, "CashierSummaryFragment");
        }
        // Committed allowing state loss, so the transaction does not throw if the state has
        // already been saved.
        ft.commitAllowingStateLoss();
    }

    /**
     * interval must be non-null with at least two entries: begin at index 0, end at index 1. The
     * summary only reads them back when mode is -1; for other modes it recomputes the range from
     * the mode and the settlement time.
     */
    public static CashierSummaryFragment createSummaryFragment(int pageType, int mode, long[] interval) {
        CashierSummaryFragment summaryFragment = new CashierSummaryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(CashierSummaryFragment.KEY_PAGE_TYPE, pageType);
        bundle.putInt(CashierSummaryFragment.KEY_INITIAL_MODE, mode);
        bundle.putLong(CashierSummaryFragment.KEY_INITIAL_BEGIN_TIME, interval[0]);
        bundle.putLong(CashierSummaryFragment.KEY_INITIAL_END_TIME, interval[1]);
        summaryFragment.setArguments(bundle);
        return summaryFragment;
    }

}
