/*
 * Sizes a ViewPager to the height of its current page instead of a fixed height, and lets touch
 * interception be switched off. On each measure, every FragmentPagerAdapter page with a created
 * view is measured at unbounded height, and its height is stored under the fragment's tag. The
 * pager then measures itself at exactly the current page's stored height. A page-selected listener
 * calls updateHeight to push that height into the layout params.
 */
package com.sankuai.erp.cashier.print.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.HashMap;

/**
 * Desc: 解决ScrollView嵌套ViewPager时 ViewPager默认长度被设置为第一页长度的缺陷 ＋ 无法解决页中的子View监听手势与滚动事件的冲突
 */
public class ScrollViewCompatViewPager extends ViewPager {
    /**
     * Keyed by fragment tag, so pages that share a tag overwrite each other's height.
     */
    private HashMap<String, Integer> pageHeights = new HashMap<>();
    private int childHeight;
    private boolean scrollable = true;

    public ScrollViewCompatViewPager(Context context) {
        super(context);
        initPageListener();
    }

    public ScrollViewCompatViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPageListener();
    }

    /**
     * 添加Page切换事件Listener
     */
    private void initPageListener() {
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateHeight();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setChildHeight(widthMeasureSpec);//记录每页的高度

        int height = 0;//当前页的高度
        int index = getCurrentItem();//当前页的下标

        if (getFragmentPagerAdapter() != null) {
            Fragment fragment = getFragmentPagerAdapter().getItem(index);
            if (pageHeights.get(fragment.getTag()) != null) {
                height = pageHeights.get(fragment.getTag());
            }
        }
        // Measures with EXACTLY and the stored height. A page with no record, or an adapter that
        // is not a FragmentPagerAdapter, yields 0.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    /**
     * 当切换页的时候 更新ViewPager的LayoutParams
     */
    public void updateHeight() {
        int height = 0;//当前页的高度
        int index = getCurrentItem();//当前页的下标

        if (getFragmentPagerAdapter() != null) {
            Fragment fragment = getFragmentPagerAdapter().getItem(index);
            if (pageHeights.get(fragment.getTag()) != null) {
                height = pageHeights.get(fragment.getTag());
            }
        }

        if (height == 0) {
            //尚未初始化记录每页高度记录表
            return;
        }

        Object params = this.getLayoutParams();

        ViewGroup.LayoutParams para;
        // When there are no params, a LinearLayout.LayoutParams is created. Existing params must
        // be LinearLayout.LayoutParams, or the cast throws ClassCastException.
        if (params == null) {
            para = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
        } else {
            para = (LinearLayout.LayoutParams) params;
            para.height = height;
        }
        this.setLayoutParams(para);

    }

    /**
     * 记录每一页的高度
     *
     * @param widthMeasureSpec
     */
    private void setChildHeight(int widthMeasureSpec) {
        if (getFragmentPagerAdapter() == null) {
            return;
        }
        FragmentPagerAdapter adapter = getFragmentPagerAdapter();
        Fragment fragment;
        View child;
        int count = adapter.getCount();

        // Pages whose fragment has no view yet are skipped and keep any height recorded earlier.
        for (int i = 0; i < count; i++) {
            fragment = adapter.getItem(i);
            child = fragment.getView();

            if (child != null) {
                //此处高度使用MeasureSpec.UNSPECIFIED
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int measuredHeight = child.getMeasuredHeight();//页高度
                pageHeights.put(fragment.getTag(), measuredHeight);//更新到 记录表
            }
        }
    }

    /**
     * Returns null when there is no adapter or it is not a FragmentPagerAdapter, which turns off
     * all height tracking.
     */
    public FragmentPagerAdapter getFragmentPagerAdapter() {
        PagerAdapter adapter = getAdapter();
        if (adapter instanceof FragmentPagerAdapter) {
            return (FragmentPagerAdapter) adapter;
        } else {
            return null;
        }
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With scrolling off, the pager never intercepts, so touches go to the page's children.
        return this.scrollable && super.onInterceptTouchEvent(event);
    }
}
