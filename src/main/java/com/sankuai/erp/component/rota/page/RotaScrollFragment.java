/*
 * Shows the main and daily rota pages side by side in a swipeable pager under a tab strip. When a
 * swipe settles, the page now shown reloads its data through initData. If the position changed, a
 * tab click, a page disappear and a page view are also reported. Showing the fragment again also
 * reloads the current page. currentPosition tracks the selected page and reportedPosition tracks
 * the last page whose view was reported, so repeated settles on the same page report nothing.
 */
package com.sankuai.erp.component.rota.page;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.meituan.android.common.statistics.utils.PageCidUtil;
import com.sankuai.erp.component.rota.R;
import com.sankuai.erp.component.rota.model.RotaLogBuilder;
import com.sankuai.erp.component.rota.model.RotaSpeedMeter;
import com.sankuai.erp.component.rota.page.daily.RotaDailyFragment;
import com.sankuai.erp.component.rota.page.main.RotaMainFragment;
import com.sankuai.erp.component.rota.widget.RotaSmartTabStrip;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.platform.ui.BaseFragment;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.widget.view.CommonPageTitleLayout;

/**
 * 交接班单面，可左右水平滚动切换fragment
 */
public class RotaScrollFragment extends BaseFragment {

    /** 常规单面对应的tag */
    public static final String ROTA_COMMON_TAG = "RotaCommonFragment";

    /** fragment列表 */
    private BaseRotaFragment[] fragments;

    /** 顶部tab */
    private RotaSmartTabStrip tabStrip;
    /** 每个tab展示的内容 */
    private RotaViewPager viewPager;

    /** 当前展示的Fragment的下标 */
    private int currentPosition;
    /** 最近一次上报页面浏览的Fragment下标 */
    private int reportedPosition;
    private CommonPageTitleLayout pageTitleLayout;
    public String pageInfoKey;

    public static RotaScrollFragment newInstance() {
        RotaScrollFragment fragment = new RotaScrollFragment();
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.rota_scroll;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabStrip = view.findViewById(R.id.rota_tab);
        viewPager = view.findViewById(R.id.rota_view_pager);
        pageTitleLayout = view.findViewById(R.id.commonPageTitleLayout);
        setupViewPager();
        // Set after setupViewPager; the listener's events read this field, while the first page
        // view inside setup uses getPageInfoKey().
        pageInfoKey = PageCidUtil.generatePageInfoKey(this);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        RotaLogBuilder.create().setTag(ROTA_COMMON_TAG).setMethodName("onHiddenChanged")
                .putParam("hidden", hidden).setResult("隐藏显示Fragment").logView();
        String pageCode = "";
        // Positions follow the array order in setupViewPager, with 0 the main page and 1 the daily
        // page; any other position reports an empty code.
        if (currentPosition == 0) {
            pageCode = RotaConstants.ROTA_COMMON_PAGE_CODE;
        } else if (currentPosition == 1) {
            pageCode = RotaConstants.TAB_DAILY_PAGE_CODE;
        }
        // 隐藏显示切换
        if (hidden) {
            onShown();
            StatisticsUtil.pageDisappear(getPageInfoKey(), pageCode);
        } else {
            // On being shown again, the visible page reloads before its page view is reported.
            activateCurrentFragment();
            StatisticsUtil.pageView(getPageInfoKey(), pageCode);
        }
    }

    /** 隐藏时调用，暂无处理 */
    private void onShown() {

    }

    /**
     * 装配ViewPager
     */
    private void setupViewPager() {
        // Paired with the unregister in onDestroyView; the activity, not this fragment, is what
        // gets registered.
        EventBusHelper.registerIfAbsent(getActivity());
        RotaSpeedMeter.startCommonFragment();
        // A fresh pair of pages is built each time the view is created, and their order fixes
        // which page codes and events belong to which position.
        fragments = new BaseRotaFragment[]{RotaMainFragment.newInstance(), RotaDailyFragment.newInstance()};
        RotaFragmentPagerAdapter adapter = new RotaFragmentPagerAdapter(getContext(), getChildFragmentManager(), fragments);
        StatisticsUtil.pageView(getPageInfoKey(), RotaConstants.ROTA_COMMON_PAGE_CODE);
        // Matches the page view just reported for position 0, so settling on page 0 at the start
        // reports no switch.
        reportedPosition = 0;
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only records the position; reloading and reporting wait for the scroll to
                // settle.
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    // Idle is reached after every settled scroll, including a drag released back
                    // onto the same page. The refresh also runs in that case; the switch events
                    // only run when the position changed.
                    case ViewPager.SCROLL_STATE_IDLE:
                        // 空闲状态刷新对应的fragment
                        refreshFragment(currentPosition);
                        if (currentPosition == reportedPosition) {
                            break;
                        }
                        reportedPosition = currentPosition;
                        String eventKey = "";
                        if (currentPosition == 0) {
                            eventKey = RotaConstants.TAB_MAIN_EVENT;
                        } else if (currentPosition == 1) {
                            eventKey = RotaConstants.TAB_DAILY_EVENT;
                        }
                        if (!TextUtils.isEmpty(eventKey)) {
                            // Reference comparison holds here because eventKey is assigned the
                            // constant itself. Example: settling on 1 after 0 reports the tab
                            // click on the common page, ends the common page, starts the daily
                            // page, then marks the daily page as tracked.
                            if (eventKey == RotaConstants.TAB_DAILY_EVENT) {
                                // 从主单面切到日结单面
                                StatisticsUtil.clickEvent(pageInfoKey, RotaConstants.ROTA_COMMON_PAGE_CODE, RotaConstants.TAB_DAILY_EVENT);
                                StatisticsUtil.pageDisappear(pageInfoKey, RotaConstants.ROTA_COMMON_PAGE_CODE);
                                StatisticsUtil.pageView(pageInfoKey, RotaConstants.TAB_DAILY_PAGE_CODE);
                                ((RotaDailyFragment) fragments[1]).setPageTracked(true);
                            } else {
                                // 从日结单面切到主单面
                                StatisticsUtil.clickEvent(pageInfoKey, RotaConstants.TAB_DAILY_PAGE_CODE, RotaConstants.TAB_MAIN_EVENT);
                                StatisticsUtil.pageDisappear(pageInfoKey, RotaConstants.TAB_DAILY_PAGE_CODE);
                                StatisticsUtil.pageView(pageInfoKey, RotaConstants.ROTA_COMMON_PAGE_CODE);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        tabStrip.setViewPager(viewPager);
        RotaSpeedMeter.endCommonFragment();
    }

    /**
     * 刷新当前展示的Fragment
     */
    private void activateCurrentFragment() {
        // Guards calls made before the view has been created.
        if (viewPager == null || fragments == null) {
            return;
        }
        refreshFragment(viewPager.getCurrentItem());
    }

    /**
     * 根据特定位置刷新某个fragment
     */
    private void refreshFragment(int position) {
        // Out-of-range positions are ignored, and a page that is not visible is not reloaded.
        if (viewPager == null || fragments == null || position < 0 || position >= fragments.length) {
            return;
        }

        BaseRotaFragment fragment = fragments[position];
        if (fragment.isVisible()) {
            // Pages are reloaded here each time a swipe settles, even back onto the same page, and
            // whenever this fragment is shown again.
            fragment.initData();
        }
    }

    @Override
    public void onDestroyView() {
        // Undoes the registration made in setupViewPager.
        EventBusHelper.unregisterIfPresent(getActivity());
        super.onDestroyView();
    }
}
