/*
 * Puts BalanceFragment into AbstractOutFragment's container; StatementEntryActivity uses it for
 * the scan-code tab.
 */
package com.sankuai.erp.component.bosshd.statement.balance;

import android.support.v4.app.Fragment;

public class BalanceOutFragment extends AbstractOutFragment{

    @Override
    protected Class<? extends Fragment> getContentClass() {
        return BalanceFragment.class;
    }
}
