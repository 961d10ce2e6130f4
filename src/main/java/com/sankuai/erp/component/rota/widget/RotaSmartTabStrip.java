/*
 * A horizontally scrolling tab bar bound to a ViewPager. setViewPager registers a page-change
 * listener and builds one TextView tab per adapter page inside an inner LinearLayout, and a tab
 * click moves the pager unless an interceptor consumes it. As the pager is swiped, the listener
 * records the current position and fractional offset, scrolls the strip so the active tab sits
 * about a third of the view width from the left, and requests a redraw. onDraw then paints a
 * filled indicator whose bounds are blended between the current tab and the next one. The pager
 * must already have an adapter when it is attached.
 */
package com.sankuai.erp.component.rota.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.erp.component.rota.R;

/**
 * 平滑TabStrip
 */
public class RotaSmartTabStrip extends HorizontalScrollView {

    //左右padding
    private static final int DEFAULT_TAB_PADDING_DP = 12;
    //标题文字尺寸
    private static final int TAB_TEXT_SIZE_SP = 16;
    //默认的滚动偏移
    private static final int TAB_OFFSET_DP = 46;

    //是否展示样式，0为圆角矩形；1为直角矩形，相邻Tab间隔开
    private static final int MODE_ROUNDED = 0;
    private static final int MODE_RECT = 1;

    //ViewPager对象
    private ViewPager viewPager;
    //当前选中项
    private int selectedPosition = 0;
    //Tab的总数量
    private int pageCount;
    /**
     * Fraction from 0 to 1 of the way from selectedPosition toward the next page, as reported by
     * ViewPager; onDraw uses it to blend the indicator between two tabs.
     */
    private float positionOffset = 0;
    private Paint indicatorPaint;
    //底部指示器颜色
    private int indicatorColor = 0xffff6d45;
    //底部指示器高度
    private int rectHeight;
    //TabStrip的真正容器，addView的对象实际上都加in这里
    private LinearLayout tabsContainer;
    //左右padding
    private int tabPadding = DEFAULT_TAB_PADDING_DP;
    //标题文字尺寸
    private int tabTextSize = TAB_TEXT_SIZE_SP;
    //标题文字颜色
    private ColorStateList tabTextColors;
    //标题最多显示的字符数
    private int maxTextEms = 8;
    //上次滚动到的X位置
    private int lastScrollX = 0;
    // 设置Tab背景效果
    private int indicatorStyle = MODE_ROUNDED;
    //通过设置该参数，决定一个tab在多远开始滚动
    private int scrollOffset = TAB_OFFSET_DP;
    // tab的LayoutParams参数
    private LinearLayout.LayoutParams tabLayoutParams;
    // 用户自定义tab的左padding
    private int tabPaddingLeft;
    // 用户自定义tab的右padding
    private int tabPaddingRight;
    // 底部指示器
    private RectF indicatorRect;
    // viewpager页面监听器
    private PageChangeListener pageListener;

    /**
     * Optional hook that is checked on each tab click; when it returns true the pager is not
     * moved.
     */
    private TabClickInterceptor tabClickInterceptor;

    public RotaSmartTabStrip(Context context) {
        this(context, null);
    }

    public RotaSmartTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotaSmartTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // A ViewGroup skips onDraw by default, and clearing this flag lets the indicator be
        // painted.
        setWillNotDraw(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // The tabs are children of this container, which is the scroll view's only child, so the
        // whole row scrolls as one unit.
        addView(tabsContainer);

        final DisplayMetrics dm = getResources().getDisplayMetrics();
        // get custom attrs
        tabPadding = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, tabPadding, dm);
        // The default 16 is converted as sp into pixels, so that an XML textSize, read next as
        // pixels, can replace it.
        tabTextSize = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, tabTextSize, dm);

        // 设置标题的文字尺寸
        int[] textSizeAttrsArray = new int[]{android.R.attr.textSize,
                android.R.attr.textColor};
        // Values in the returned array are indexed by their position in textSizeAttrsArray: 0 is
        // textSize and 1 is textColor.
        TypedArray a = context.obtainStyledAttributes(attrs, textSizeAttrsArray);
        tabTextSize = a.getDimensionPixelSize(0, tabTextSize);
        // This is null when no textColor is given, and updateTabStyles then falls back to a color
        // resource.
        tabTextColors = a.getColorStateList(1);
        a.recycle();

        // get tab attrs
        a = context.obtainStyledAttributes(attrs, R.styleable.SmartTabStrip);
        indicatorStyle = a.getInt(R.styleable.SmartTabStrip_indicator, MODE_ROUNDED);
        indicatorColor = a.getColor(R.styleable.SmartTabStrip_indicatorColor, ContextCompat.getColor(context, R.color.widgetBrandColor));
        // rectHeight starts at 0, so the indicator has no height unless indicatorHeight or
        // setRectHeight supplies one.
        rectHeight = a.getDimensionPixelSize(R.styleable.SmartTabStrip_indicatorHeight, rectHeight);
        tabPadding = a.getDimensionPixelSize(R.styleable.SmartTabStrip_tabPaddingLeftRight, tabPadding);
        // -1 marks a side as unset; addTabView uses the shared tabPadding only when both sides are
        // unset.
        tabPaddingLeft = a.getDimensionPixelSize(R.styleable.SmartTabStrip_tabPaddingLeft, -1);
        tabPaddingRight = a.getDimensionPixelSize(R.styleable.SmartTabStrip_tabPaddingRight, -1);
        a.recycle();

        // init底部指示器原料
        indicatorRect = new RectF();
        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.FILL);

        //Tab布局设置的原料
        tabLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        //Tab滚动监听器
        pageListener = new PageChangeListener();
    }

    public void setRectHeight(int rectHeight) {
        this.rectHeight = rectHeight;
        invalidate();
    }

    /**
     * Throws IllegalStateException when the pager has no adapter; otherwise it starts listening to
     * the pager and builds the tabs.
     */
    public void setViewPager(ViewPager pager) {
        this.viewPager = pager;
        if (pager.getAdapter() == null) {
            throw new IllegalStateException(
                    "ViewPager does not have adapter instance.");
        }

        pager.addOnPageChangeListener(pageListener);
        populateTabs();
    }

    public void setOnClickTabInterceptListener(TabClickInterceptor tabClickInterceptor) {
        this.tabClickInterceptor = tabClickInterceptor;
    }

    //设置全部的Tab项
    public void populateTabs() {
        // Old tabs are cleared first, so this can be called again after the adapter changes;
        // without a pager the strip stays empty.
        tabsContainer.removeAllViews();
        if (viewPager == null) {
            return;
        }
        // pageCount caches the adapter count, and onDraw, scrollToTab and the style loops all read
        // it.
        pageCount = viewPager.getAdapter().getCount();
        for (int i = 0; i < pageCount; i++) {
            CharSequence pageTitle = viewPager.getAdapter().getPageTitle(i);
            // A null title becomes an empty string; an adapter that implements TabIconProvider
            // supplies a left icon per tab, and other adapters pass 0, which means no icon.
            addTextTab(i, pageTitle == null ? "" : pageTitle.toString(),
                    viewPager.getAdapter() instanceof TabIconProvider ? ((TabIconProvider) viewPager
                            .getAdapter()).getTabIconRes(i) : 0);
        }

        // Styles are applied only after every tab exists, because updateTabStyles walks the
        // children by index.
        updateTabStyles();
    }

    /**
     * Takes effect only for tabs built by the next populateTabs call.
     */
    public void setMaxTextEms(int ems) {
        this.maxTextEms = ems;
    }

    //添加一个Tab
    private void addTextTab(final int position, String title, @DrawableRes int iconRes) {
        TextView textView = new TextView(getContext());
        // This counts characters: with maxTextEms 8, a 10-character title keeps its first 8
        // characters plus "...", which gives 11 characters.
        if (title.length() > maxTextEms) {
            title = title.substring(0, maxTextEms) + "...";
        }
        textView.setText(title);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine();
        if (iconRes != 0) {
            // The icon is drawn left of the text at its intrinsic size, with a 10 px gap.
            textView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(iconRes), null, null, null);
            textView.setCompoundDrawablePadding(10);
        }
        addTabView(position, textView);
    }

    //将一个Tab放进Layout里
    private void addTabView(final int position, View tabView) {
        tabView.setFocusable(true);
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured per tab, so each listener targets its own page.
                if (tabClickInterceptor == null || !tabClickInterceptor.interceptTabClick(position)) {
                    viewPager.setCurrentItem(position);
                }
            }
        });

        // If either custom side was set, both custom values are used instead of tabPadding.
        if (tabPaddingLeft == -1 && tabPaddingRight == -1) {
            tabView.setPadding(tabPadding, 0, tabPadding, 0);
        } else {
            tabView.setPadding(tabPaddingLeft, 0, tabPaddingRight, 0);
        }
        // All tabs share one LayoutParams object, with wrap-content width and full height.
        tabsContainer.addView(tabView, position, tabLayoutParams);
    }

    //更新tab的背景和文字颜色
    private void updateTabStyles() {
        for (int i = 0; i < pageCount; i++) {
            View v = tabsContainer.getChildAt(i);
            if (v instanceof TextView) {
                TextView tab = (TextView) v;
                // The size is given in pixels because tabTextSize was already converted in the
                // constructor.
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
                if (tabTextColors != null) {
                    tab.setTextColor(tabTextColors);
                } else {
                    tab.setTextColor(ContextCompat.getColor(getContext(), R.color.widgetNavigationBarColor));
                }
            }
        }
        // Marks the pager's current item as selected so that its selected-state text color shows
        // at once.
        pageListener.onPageSelected(viewPager.getCurrentItem());
    }

    //滚动到指定的tab
    private void scrollToTab(int tabPosition, int positionOffset) {
        if (pageCount == 0) {
            return;
        }

        // The target is the tab's left edge plus the pixels already swiped toward the next tab,
        // minus scrollOffset. Example: a width of 900 gives a scrollOffset of 300, so a tab at
        // left 1000 with offset 0 scrolls to 700, while the first tab at rest skips the
        // subtraction and scrolls to 0.
        int newScrollX = tabsContainer.getChildAt(tabPosition).getLeft()
                + positionOffset;
        // New tab in the edge needn't to take scrollOffset into account
        if (tabPosition > 0 || positionOffset > 0) {
            newScrollX -= scrollOffset;
        }

        // lastScrollX caches the last target, so repeated callbacks with the same position do not
        // call scrollTo again.
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        //重写此方法，在里面获取滚动偏移和左padding
        super.onLayout(changed, left, top, right, bottom);
        // Recomputed on every layout as a third of the width, which replaces the initial
        // TAB_OFFSET_DP value.
        scrollOffset = getWidth() / 3;
        // Cached for onDraw, because tab left edges are relative to the container, which is placed
        // inside this view's left padding.
        paddingLeft = getPaddingLeft();
    }

    private int paddingLeft;

    @Override
    protected void onDraw(Canvas canvas) {
        //绘制widget，首先绘制子widget，然后绘制指示器
        super.onDraw(canvas);
        //如果是在编辑器里显示或没有Tab的话，就啥都不画
        if (isInEditMode() || pageCount == 0) {
            return;
        }

        final int height = getHeight();

        // 算出实际的滚动到的位置
        View currentTab = tabsContainer.getChildAt(selectedPosition);
        // Starts from the tab at selectedPosition, which onPageScrolled sets to the leftmost page
        // in view.
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();

        // While swiping, the bounds are blended linearly. Example: with an offset of 0.25, a
        // current tab at 0..100 and a next tab at 100..260, left = 0.25*100 + 0.75*0 = 25 and
        // right = 0.25*260 + 0.75*100 = 140. The last tab has no next tab, so it keeps its own
        // bounds.
        if (positionOffset > 0f && selectedPosition < pageCount - 1) {
            // Draw the line for next tab (beyond screen if scrolling)
            View nextTab = tabsContainer.getChildAt(selectedPosition + 1);
            final float nextTabLeft = nextTab.getLeft();
            final float nextTabRight = nextTab.getRight();

            // 得到根据偏移算出的左右值
            lineLeft = (positionOffset * nextTabLeft + (1f - positionOffset)
                    * lineLeft);
            lineRight = (positionOffset * nextTabRight + (1f - positionOffset)
                    * lineRight);
        }

        // Moves the bounds from container coordinates into this view's canvas coordinates.
        indicatorRect.left = lineLeft + paddingLeft;
        indicatorRect.right = lineRight + paddingLeft;
        indicatorPaint.setColor(indicatorColor);
        switch (indicatorStyle) {
            // Rounded mode centres a pill of height rectHeight vertically over the whole tab,
            // padding included, with a corner radius of half its height. Example: a height of 48
            // and a rectHeight of 32 give a top of 8 and a bottom of 40.
            case MODE_ROUNDED:
                //设置indicator的上下位置
                indicatorRect.top = (height - rectHeight) / 2;
                indicatorRect.bottom = height - indicatorRect.top;
                canvas.drawRoundRect(indicatorRect, rectHeight / 2, rectHeight / 2, indicatorPaint);
                break;
            // Rect mode draws a bar along the bottom edge, inset by tabPadding on both sides.
            case MODE_RECT:
                indicatorRect.top = height - rectHeight;
                indicatorRect.bottom = (float) height;
                indicatorRect.left += tabPadding;
                indicatorRect.right -= tabPadding;
                canvas.drawRect(indicatorRect, indicatorPaint);
                break;
            default:
                break;
        }
    }

    /**
     * Pager events drive both scrolling and drawing, and updateTabStyles also calls onPageSelected
     * directly.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
            // When the pager settles, the strip snaps to the settled page with a zero offset.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                scrollToTab(viewPager.getCurrentItem(), 0);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            selectedPosition = position;
            RotaSmartTabStrip.this.positionOffset = positionOffset;
            // The offset in pixels is the swipe fraction times the current tab's width, so the
            // strip scrolls in step with the finger.
            scrollToTab(position,
                    (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            for (int i = 0; i < pageCount; i++) {
                // The selected state picks the matching color from a ColorStateList text color.
                tabsContainer.getChildAt(i).setSelected(position == i);
            }
        }
    }

    // 切换到第几个Tab时有自定义的icon资源
    public interface TabIconProvider {
        /**
         * Return 0 for a tab with no icon; addTextTab skips the drawable when it gets 0.
         */
        @DrawableRes
        int getTabIconRes(int position);
    }

    /**
     * Tab点击事件拦截器
     */
    public interface TabClickInterceptor {
        /**
         * Return true to consume the click and leave the pager where it is; return false to let
         * the strip switch to position.
         */
        boolean interceptTabClick(int position);
    }

}
