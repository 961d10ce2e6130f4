/*
 * Tab-based activity in which subclasses supply the tab configurations and one fragment per tab,
 * while this class builds one clickable view per tab in tab_layout and swaps fragments inside
 * fragment_container. initTabs creates and filters the tabs, closes the activity when none remain,
 * resolves a starting tab id from the launch Intent and selects it. Every selection, by id or by
 * click, ends in changeTab(TabItem, View), which moves the selected state, shows that tab's cached
 * or newly created fragment, hides the previous one and then calls onTabChanged. mCurtTab,
 * mCurTabView and mCurFragment hold the current selection shared by all these paths.
 */
package com.sankuai.erp.component.bosshd.base.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.AppUtils;
import com.sankuai.erp.component.bosshd.common.util.DimenUtils;
import com.sankuai.erp.component.bosshd.common.util.IntParser;
import com.sankuai.erp.component.bosshd.mvpbase.BaseMvpActivity;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

/**
 * Tab基本Activity
 */
public abstract class BaseTabActivity<T extends Presenter> extends BaseMvpActivity<T> {
    private LinearLayout mTabLayout;
    /**
     * Read both as a URI query parameter and as an int Intent extra to choose the starting tab.
     */
    public static final String KEY_TAB_INDEX = "tab_index";

    /**
     * Maps tabId to its tab view; getTabItemByView also searches it in reverse.
     */
    private final SparseArray<View> mTabViewMap = new SparseArray<>();
    /**
     * Maps tabId to its fragment, so onCreateFragment runs once per tab unless it returned null,
     * in which case it is asked again on the next selection.
     */
    private final SparseArray<Fragment> mFragmentMap = new SparseArray<>();
    private ArrayList<TabItem> mTabs = new ArrayList<>();
    private int mInitTabId = -1;
    private TabItem mCurtTab;
    private View mCurTabView;
    private Fragment mCurFragment;

    /**
     * 初始化TabLayout
     * 1、创建Tabs
     * 2、设置初始Tab id
     * 3、创建和渲染TabView
     * 4、切换到Tab
     * 5、切换Tab后的回调，可以加载Tab数据
     */
    protected void initTabs() {
        createTabs();
        // With no displayable tabs there is nothing to select, and the later steps read
        // mTabs.get(0), so the activity closes instead.
        if (mTabs.isEmpty()) {
            finish();
            return;
        }

        initInitTabId();
        setupTabViews(mTabs);
        changeTab(mInitTabId);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTabs();
    }

    /**
     * 切换Tabs操作，耗时的请考虑切换动画执行完成再操作
     *
     * @param previousTab 上一个Tab，首次进入可能为空
     * @param currentTab  当前切换到的Tab
     */
    protected void onTabChanged(@Nullable TabItem previousTab, @NonNull TabItem currentTab) {
    }

    /**
     * 判断Tab是否可以显示
     */
    protected boolean isEnableShowTab(TabItem tabItem) {
        return true;
    }


    private void createTabs() {
        mTabs.clear();

        ArrayList<TabItem> tabs = onCreateTabs();
        if (AppUtils.isEmpty(tabs)) {
            return;
        }

        mTabs.addAll(tabs);
        // Filtering happens before the starting id is resolved, so a hidden tab can never become
        // the starting tab.
        filterUnableShowTabs(mTabs);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.bosshd_tab_activity_layout;
    }

    /**
     * 创建Tab配置项，以id/index区分Tab
     */
    protected abstract ArrayList<TabItem> onCreateTabs();

    /**
     * 根据Tab配置创建Fragment，由子类自行决策
     */
    protected abstract Fragment onCreateFragment(TabItem tabItem);


    private void initInitTabId() {
        Intent intent = getIntent();

        //从schema或intent里边获取初始tab id，没有设置则默认id=0
        Uri uri = intent.getData();
        // A URI query value is tried first, with -1 as the fallback passed to IntParser. For
        // example, ?tab_index=3 gives 3, while a missing value leaves -1 and falls through to the
        // Intent extra.
        if (uri != null) {
            mInitTabId = IntParser.parseInt(uri.getQueryParameter(KEY_TAB_INDEX), -1);
        }
        if (mInitTabId == -1) {
            mInitTabId = intent.getIntExtra(KEY_TAB_INDEX, 0);
        }

        //判断这个Tab能否显示
        if (getTab(mInitTabId) == null) {
            mInitTabId = mTabs.get(0).tabId;
        }
    }

    private TabItem getTab(int tabIndex) {
        for (TabItem tab : mTabs) {
            if (tab.tabId == tabIndex) {
                return tab;
            }
        }
        return null;
    }

    private void filterUnableShowTabs(ArrayList<TabItem> tabs) {
        Iterator<TabItem> iterator = tabs.iterator();
        while (iterator.hasNext()) {
           TabItem tabItem = iterator.next();
           if (!isEnableShowTab(tabItem)) {
               // Removing through the iterator avoids the ConcurrentModificationException that
               // list.remove inside a for-each loop would raise.
               iterator.remove();
           }
        }
    }

    /**
     * 创建Tab视图列表
     */
    protected void setupTabViews(ArrayList<TabItem> tabs) {
        mTabLayout = findViewById(R.id.tab_layout);
        mTabViewMap.clear();

        for (TabItem tab : tabs) {
            View tabView = onCreateTabView(tab);
            mTabViewMap.put(tab.tabId, tabView);

            tabView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returning true from onTabClick consumes the click, and the tab does not
                    // change.
                    if (onTabClick(getTabItemByView(v), mCurtTab)) {
                        return;
                    }
                    changeTab(v);
                }
            });
            // Each tab view spans the full width of the layout and gets a fixed height from the
            // yn80 dimension.
            mTabLayout.addView(tabView, LinearLayout.LayoutParams.MATCH_PARENT, DimenUtils.getDimen(R.dimen.yn80));
        }
    }

    protected boolean onTabClick(TabItem clickTab, TabItem curTab) {
        return false;
    }


    public void changeTab(int tabIndex) {
        // Reselecting the current tab does nothing, so onTabChanged does not fire twice for the
        // same tab.
        if (mCurtTab != null && mCurtTab.tabId == tabIndex) {
            return;
        }

        for (TabItem tab : mTabs) {
            if (tab.tabId == tabIndex) {
                changeTab(tab, mTabViewMap.get(tabIndex));
                return;
            }
        }
        // An unknown id falls back to the first tab.
        changeTab(mTabs.get(0), mTabViewMap.get(mTabs.get(0).tabId));
    }

    private void changeTab(View tabView) {
        if (tabView == mCurTabView) {
            return;
        }

        for (TabItem tab : mTabs) {
            // The current tab is skipped, so clicking the already selected view never reruns the
            // switch.
            if (mCurtTab != null && mCurtTab.tabId == tab.tabId) {
                continue;
            }

            if (mTabViewMap.get(tab.tabId) == tabView) {
                changeTab(tab, tabView);
                return;
            }
        }
    }

    private void changeTab(TabItem tab, View tabView) {
        if (mCurTabView != null) {
            mCurTabView.setSelected(false);
        }
        mCurTabView = tabView;
        mCurTabView.setSelected(true);

        // The previous tab is captured before it is overwritten, so onTabChanged receives both
        // tabs; on the first selection it is null.
        TabItem previousTab = mCurtTab;
        mCurtTab = tab;

        // The fragment switch finishes before the callback runs, so overrides of onTabChanged
        // already see the new fragment.
        selectFragment(mCurtTab);
        onTabChanged(previousTab, mCurtTab);
    }

    private void selectFragment(TabItem tabItem) {
        Fragment fragment = mFragmentMap.get(tabItem.tabId);
        if (fragment == null) {
            fragment = onCreateFragment(tabItem);
            if (fragment != null) {
                mFragmentMap.put(tabItem.tabId, fragment);
            }
        }
        if (fragment == null) {
            return;
        }
        // A transaction is built only when the target differs from the shown fragment and is not
        // yet added or is hidden.
        if (fragment != mCurFragment && (!fragment.isAdded() || fragment.isHidden())) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (!fragment.isAdded()) {
                ft.add(R.id.fragment_container, fragment, getFragmentTag(tabItem));
            } else {
                ft.show(fragment);
            }
            if (mCurFragment != null) {
                ft.hide(mCurFragment);
            } else {
                // On the first selection there is no current fragment to hide. Any fragment the
                // manager restored under a tab's tag after recreation is removed (except the
                // target) so it does not stay stacked in the container.
                for (TabItem tab : mTabs) {
                    Fragment restored = getSupportFragmentManager().findFragmentByTag(getFragmentTag(tab));
                    if (restored != null && restored != fragment) {
                        ft.remove(restored);
                    }
                }
            }
            // commitNow runs the transaction synchronously, so isAdded, isHidden and mCurFragment
            // are up to date before onTabChanged runs.
            ft.commitNowAllowingStateLoss();
            mCurFragment = fragment;
        }

    }


    private String getFragmentTag(TabItem tabItem) {
        // For tabId 2 and title "Orders", the tag is "Fragment_2_Orders". The tag must stay stable
        // for the restored-fragment lookup to match.
        return String.format(Locale.getDefault(), "Fragment_%d_%s", tabItem.tabId, tabItem.title);
    }

    protected View onCreateTabView(TabItem tab) {
        TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.bosshd_tab_item, null, false);
        textView.setText(tab.title);
        return textView;
    }

    public TabItem getCurrentTab() {
        return mCurtTab;
    }

    public TabItem getTabItemByView(View tabView) {
        // indexOfValue compares views by identity; a view that was never registered gives -1, and
        // the method returns null.
        int index = mTabViewMap.indexOfValue(tabView);
        if (index != -1) {
            int key = mTabViewMap.keyAt(index);
            for (TabItem tab : mTabs) {
                if (tab.tabId == key) {
                    return tab;
                }
            }
        }
        return null;
    }

    public View getTabViewByTabId(int tabId) {
        return mTabViewMap.get(tabId);
    }

    public Fragment getCurFragment() {
        return mCurFragment;
    }

    public SparseArray<Fragment> getFragmentMap() {
        return mFragmentMap;
    }
}
