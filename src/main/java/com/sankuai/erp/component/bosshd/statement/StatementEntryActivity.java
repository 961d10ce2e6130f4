/*
 * Builds the statement screen as a tab activity: onCreateTabs lists the tabs in display order, and
 * onCreateFragment maps each tab id to the fragment that fills it. The WeChat statement tab is the
 * one exception. It has no fragment case, so onCreateFragment returns null for it, and onTabClick
 * catches it and starts BindWeChatActivity instead of passing the click to the base class. The tab
 * ids are the only link between these methods. Adding a tab therefore needs its id in onCreateTabs
 * and a case in onCreateFragment or onTabClick.
 */
package com.sankuai.erp.component.bosshd.statement;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.base.activity.BaseTabActivity;
import com.sankuai.erp.component.bosshd.base.activity.TabItem;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;
import com.sankuai.erp.component.bosshd.statement.balance.BalanceOutFragment;
import com.sankuai.erp.component.bosshd.statement.dish_rank.DishRankListFragment;
import com.sankuai.erp.component.bosshd.statement.gather.CashierFragment;
import com.sankuai.erp.component.bosshd.statement.operation_analysis.OperationAnalysisFragment;
import com.sankuai.erp.component.bosshd.statement.sensitive.SensitiveOperationFragment;
import com.sankuai.erp.component.bosshd.statement.wechat.BindWeChatActivity;
import com.sankuai.erp.component.posruntime.SnackBrandChecker;

import java.util.ArrayList;

public class StatementEntryActivity extends BaseTabActivity  {

    /**
     * Tab ids are matched by the switches in onCreateFragment and onTabClick, not by position. The
     * display order comes only from the order in onCreateTabs.
     */
    public static final int TAB_CASHIER_SUMMARY = 0;
    /**
     * 扫码收款Tab
     */
    public static final int TAB_SCAN_CODE_GATHERING = 1;

    public static final int TAB_SENSITIVE_TRADE = 2;

    public static final int TAB_WE_CHAT_STATEMENT = 3;

    public static final int TAB_OPERATION_ANALYSISI = 4;

    public static final int TAB_DISH_RANK= 5;

    @Override
    protected ArrayList<TabItem> onCreateTabs() {
        ArrayList<TabItem> tabItems = new ArrayList<>();
        // The scan-code tab (id 1) is added fifth, so ids do not match screen positions. For
        // example, the dish rank tab (id 5) appears fourth.
        tabItems.add(new TabItem(TAB_CASHIER_SUMMARY, getString(R.string.bosshd_cashier_summarizing), ""));
        tabItems.add(new TabItem(TAB_SENSITIVE_TRADE, getString(R.string.bosshd_sensitive_trade), ""));
        tabItems.add(new TabItem(TAB_OPERATION_ANALYSISI, getString(R.string.bosshd_operation_analysise), ""));
        tabItems.add(new TabItem(TAB_DISH_RANK, getString(R.string.bosshd_dish_rank), ""));
        tabItems.add(new TabItem(TAB_SCAN_CODE_GATHERING, getString(R.string.bosshd_scan_code_gathering), ""));

        // the WeChat statement tab is hidden for supported brands
        if (!SnackBrandChecker.isSupportedBrand()){
            // This tab has no case in onCreateFragment. It works only because onTabClick
            // intercepts it.
            tabItems.add(new TabItem(TAB_WE_CHAT_STATEMENT, getString(R.string.bosshd_wechat_statement), ""));
        }
        return tabItems;
    }

    @Override
    protected Fragment onCreateFragment(TabItem tabItem) {
        switch (tabItem.tabId) {
            case TAB_CASHIER_SUMMARY:
                return new CashierFragment();
            case TAB_SCAN_CODE_GATHERING:
                return new BalanceOutFragment();
            case TAB_SENSITIVE_TRADE:
                return new SensitiveOperationFragment();
            case TAB_OPERATION_ANALYSISI:
                return new OperationAnalysisFragment();
            case TAB_DISH_RANK:
                return new DishRankListFragment();
            default:
                // Reached by TAB_WE_CHAT_STATEMENT, the only tab created without a fragment case.
                return null;
        }
    }

    @Override
    protected void init() {
        super.init();
        setTitle(getString(R.string.bosshd_statement));
        setTitleMode(10);

        setShowTitleCommonTopBar(true);
    }

    @Override
    protected boolean onTabClick(TabItem newTab, TabItem oldTab) {
        int tabId = newTab.tabId;
        switch (tabId) {
            case TAB_WE_CHAT_STATEMENT:
                // Returns true without calling the base, so this tab opens a separate activity
                // instead of switching the tab content.
                startActivity(new Intent(this, BindWeChatActivity.class));
                return true;
        }
        return super.onTabClick(newTab, oldTab);
    }

    @Override
    protected Presenter createPresenter() {
        // The activity itself has no presenter; the fragments in its tabs create their own.
        return null;
    }

    @Override
    protected boolean isEnableShowTab(TabItem tabItem) {
        // Every tab that onCreateTabs returns is shown. The brand-based hiding happens only there,
        // by not adding the WeChat tab.
        return true;
    }
}
