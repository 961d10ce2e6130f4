/*
 * Print home container. A ViewPager holds the tab fragments chosen in onCreate: three when
 * PrinterProxy is ready, two otherwise. Three title TextViews switch pages and show the selection
 * by color. When a page is selected, that tab prepares its data and the other tabs close their
 * permission dialogs and release data. A "tab" argument picks a page once and is then cleared, and
 * the container's show and hide events are forwarded to the children.
 */
package com.sankuai.erp.cashier.print.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.R2;
import com.sankuai.erp.cashier.print.bill.PrintBillFragment;
import com.sankuai.erp.cashier.print.manager.PrintManagerFragment;
import com.sankuai.erp.cashier.print.proxy.PrinterProxy;
import com.sankuai.erp.cashier.print.record.PrintRecordFragment;
import com.sankuai.erp.cashier.print.util.ResourceUtil;
import com.sankuai.erp.cashier.print.widget.PrintViewPager;

/**
 * 打印首页容器
 */
public abstract class BasePrintContainerFragment extends PrintBaseFragment {

    /**
     * tab跳转
     */
    public static final String TAB_ARGUMENT = "tab";

    public static final String FRAGMENT_TAG = "PrintContainerFragment";

    public static final String HELP_CENTER_DIALOG_TAG = "help_center_dialog";

    /**
     * TabIndex
     */
    private static final int TAB_TASK_INDEX = 0;
    private static final int TAB_MANAGE_INDEX = 1;
    private static final int TAB_BILL_INDEX = 2;

    private static final String SETTING_PACKAGE = "com.sankuai.erp.component.setting";
    private static final String HELP_CENTER_FRAGMENT_NAME = "HelpCenterContainerFragment";
    /**
     * TabFragment
     */
    private PrintBaseFragment[] fragments = null;

    /**
     * UI
     */
    @BindView(R2.id.print_view_pager)
    PrintViewPager mViewPager;
    @BindView(R2.id.print_tv_title_bar_task)
    TextView taskTitle;
    @BindView(R2.id.print_tv_title_bar_manage)
    TextView manageTitle;
    @BindView(R2.id.print_tv_title_bar_bill)
    TextView billTitle;

    /**
     * Index of the selected page, set by onPageSelected or by a tab argument; it picks the child
     * refreshed when the container is shown.
     */
    private int currentTab;

    @OnClick({R2.id.print_tv_title_bar_task, R2.id.print_tv_title_bar_manage, R2.id.print_tv_title_bar_bill})
    void onClickTitle(TextView v) {
        // Title clicks only move the pager; onPageSelected then updates colors and tab data.
        final int id = v.getId();
        if (id == R.id.print_tv_title_bar_task) {
            mViewPager.setCurrentItem(TAB_TASK_INDEX, true);
        } else if (id == R.id.print_tv_title_bar_manage) {
            mViewPager.setCurrentItem(TAB_MANAGE_INDEX, true);
        } else if (id == R.id.print_tv_title_bar_bill) {
            mViewPager.setCurrentItem(TAB_BILL_INDEX, true);
        }
    }

    private void updateTitleColors(int position) {
        // Only the title matching position gets the selected color; for example, position 1
        // highlights the manage title and greys the task and bill titles.
        final int selectedColor = getResources().getColor(R.color.print_title_color);
        final int disabledColor = getResources().getColor(R.color.print_assist_text_color);
        taskTitle.setTextColor(position == TAB_TASK_INDEX ? selectedColor : disabledColor);
        manageTitle.setTextColor(position == TAB_MANAGE_INDEX ? selectedColor : disabledColor);
        billTitle.setTextColor(position == TAB_BILL_INDEX ? selectedColor : disabledColor);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.print_fragment_container;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The bill tab exists only when the printer proxy is ready at creation; the page count
        // then stays fixed for this fragment's lifetime.
        if (PrinterProxy.getInstance().isReady()) {
            fragments = new PrintBaseFragment[]{new PrintRecordFragment(), new PrintManagerFragment(), new PrintBillFragment()};

        } else {
            fragments = new PrintBaseFragment[]{new PrintRecordFragment(), new PrintManagerFragment()};

        }
    }

    @Override
    protected void initView() {
        // The offscreen limit equals the tab count, so every tab stays created while the user
        // switches pages.
        mViewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager()));
        mViewPager.setOffscreenPageLimit(fragments.length);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                updateTitleColors(position);
                // Example with three tabs and position 1: the manager tab prepares data, while the
                // record and bill tabs dismiss their permission dialogs and release data.
                for (int i = 0; i < fragments.length; i++) {
                    if (position == i) {
                        fragments[position].onPrepareData();
                    } else {
                        fragments[i].dismissPermissionDialog();
                        fragments[i].onReleaseData();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setOnScrollInterceptListener(new PrintViewPager.ScrollInterceptListener() {
            @Override
            public void onInterceptAttempt(PrintViewPager viewPager) {
            }

            @Override
            public boolean isScrollLocked() {
                // Returns false, so this listener never asks the pager to lock scrolling.
                return false;
            }
        });
        //跳转到指定tab页面
        applyTabArgument();
    }

    @Override
    protected void releaseResources() {

    }

    @Override
    public void onFragmentShow() {
        super.onFragmentShow();
        // Since arguments are cleared after use, only a newly set tab argument moves the pager
        // here; the current tab is then refreshed with type 1.
        applyTabArgument();
        notifyFragmentVisibility(currentTab, 1);
    }

    @Override
    public void onFragmentHidden() {
        super.onFragmentHidden();
        // Every child is told the container is hidden, not only the current tab.
        for (PrintBaseFragment fragment : fragments) {
            fragment.onFragmentHidden();
        }
    }

    private void applyTabArgument() {
        Bundle arguments = getArguments();
        if (null == arguments || !arguments.containsKey(TAB_ARGUMENT)) {
            return;
        }
        currentTab = arguments.getInt(TAB_ARGUMENT, TAB_TASK_INDEX);
        // The jump happens only when the pager and adapter exist, the index is below the page
        // count and differs from the current page. For example, tab 2 with two pages is stored in
        // currentTab but not applied.
        if (null != mViewPager && null != mViewPager.getAdapter() && currentTab < mViewPager.getAdapter().getCount() && currentTab != mViewPager.getCurrentItem()) {
            mViewPager.setCurrentItem(currentTab);
        }
        // Clearing the arguments makes the jump one-shot, so later onFragmentShow calls do nothing
        // until new arguments are set.
        setArguments(null);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    private void notifyFragmentVisibility(int index, int type) {
        if (index < 0 || index >= fragments.length) {
            return;
        }
        final PrintBaseFragment fragment = fragments[index];
        // Out-of-range indexes are ignored, and a refresh reaches only a child that is added,
        // visible and marked user-visible by the pager.
        if (fragment.isVisible() && fragment.isAdded() && fragment.getUserVisibleHint()) {
            fragment.onRefresh(type);
        }
    }

    private boolean isFragmentReady(int index) {
        return index >= 0 && index < fragments.length && fragments[index].isRefreshBlocked();
    }

    private class TabPagerAdapter extends FragmentPagerAdapter {

        TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        /**
         * The super call may return a fragment the child FragmentManager already holds instead of
         * getItem's instance; storing it keeps fragments[] pointing at the live child that the
         * page and visibility callbacks use.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final Object item = super.instantiateItem(container, position);
            fragments[position] = (PrintBaseFragment) item;
            return item;
        }

        @Override
        public long getItemId(int position) {
            // FragmentPagerAdapter finds existing child fragments by this id. Using the position
            // keeps the id stable across recreation of this fragment.
            return position;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are read from a string array by position, so the array needs an entry for
            // every page.
            return ResourceUtil.getStringArrayById(R.array.print_fragment_title)[position];
        }
    }
}
