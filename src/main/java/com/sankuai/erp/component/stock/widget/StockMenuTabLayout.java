/*
 * Shows one numbered tab per page of a StockMenuView and keeps tab and page in step both ways.
 * Selecting a tab sets the menu's current page, and the menu's page-change callback selects the
 * tab at the given index. The tab listener is registered only inside setupWithGridLayout, after
 * the menu view is stored.
 */
package com.sankuai.erp.component.stock.widget;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sankuai.erp.stock.R;

public class StockMenuTabLayout extends TabLayout implements TabLayout.OnTabSelectedListener, StockMenuView.OnPageChangeListener {

    private static final String TAG = "StockMenuTabLayout";

    private StockMenuView menuView;

    public StockMenuTabLayout(Context context) {
        this(context, null);
    }

    public StockMenuTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTabMode(TabLayout.MODE_SCROLLABLE);
        setTabGravity(TabLayout.GRAVITY_CENTER);
    }

    public StockMenuTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setupWithGridLayout(StockMenuView menuView) {
        if (menuView == null) {
            return;
        }
        this.menuView = menuView;
        // When the tab count already equals the page count, the tabs are kept, the new menu view
        // is stored, and no page-change listener is set on it.
        if (menuView.getPageCount() == getTabCount()) {
            return;
        }
        removeAllTabs();
        // Removing the listener before adding tabs keeps tab creation from calling setCurrentPage.
        removeOnTabSelectedListener(this);

        for (int i = 1; i <= menuView.getPageCount(); i++) {
            View tabView = LayoutInflater.from(menuView.getContext()).inflate(R.layout.stock_dish_menu_tab_item, this, false);
            TextView textView = tabView.findViewById(R.id.tv_tab_item);
            // Labels count from 1 while positions count from 0, so tab "1" is position 0.
            textView.setText(String.valueOf(i));
            addTab(newTab().setCustomView(tabView));
        }
        addOnTabSelectedListener(this);

        Tab firstTab = getTabAt(0);
        if (firstTab != null) {
            firstTab.select();
        }
        menuView.setOnPageChangeListener(this);
    }

    /**
     * Maps the first visible item's position straight to a tab index, and does nothing when the
     * list has no adapter.
     */
    private void syncTabWithScroll(RecyclerView recyclerView) {
        if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            // 拖拽没有停止不进行选中的处理
            if (recyclerView.getAdapter() == null) {
                return;
            }
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int position = layoutManager.findFirstVisibleItemPosition();
            Tab selectedTab = getTabAt(position);
            if (selectedTab != null) {
                selectedTab.select();
            }
        }
    }






    @Override
    public void onTabSelected(Tab tab) {
        menuView.setCurrentPage(tab.getPosition());
    }

    @Override
    public void onTabUnselected(Tab tab) {
    }

    @Override
    public void onTabReselected(Tab tab) {
    }

    @Override
    public void onPageChanged(int pageCount) {
        // The argument is used as a tab index; getTabAt returns null for an index with no tab, and
        // that case is skipped.
        Tab selectedTab = getTabAt(pageCount);
        if (selectedTab != null) {
            selectedTab.select();
        }
    }

}
