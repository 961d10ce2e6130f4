/*
 * Shows one text tab per ViewPager page in a horizontal strip and draws a coloured indicator under
 * or behind the current tab, which slides with the pager. setViewPager registers a
 * PageChangeHandler and builds the tabs from the adapter's titles and optional icons. Scroll
 * callbacks store the current position and fractional offset, scroll the strip and trigger a
 * redraw. onDraw then interpolates the indicator between the current and next tab using those
 * stored values. Tab clicks switch pages directly or go through an optional interceptor.
 */
package com.sankuai.erp.cashier.print.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.DrawableRes;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.erp.cashier.print.R;

/**
 * 与ViewPager联动的页签指示器
 */
public class TabIndicatorView extends HorizontalScrollView {

    /**
     * Values of the indicator_style attribute: a pill centred vertically, or a bar along the
     * bottom.
     */
    private static final int STYLE_ROUND = 0;
    private static final int STYLE_RECT = 1;

    private int indicatorStyle;

    private LinearLayout.LayoutParams tabLayoutParams;
    private PageChangeHandler pageChangeListener;

    private ViewPager viewPager;
    private LinearLayout tabContainer;

    private int indicatorHeight;
    private RectF indicatorRect;
    private Paint indicatorPaint;
    private OnTabClickInterceptor clickInterceptor;

    /**
     * Page index and the fraction (0 to 1) toward the next page, as last reported by
     * onPageScrolled; onDraw reads both.
     */
    private int currentPosition = 0;
    private int pageCount;
    private float positionOffset = 0;

    private int indicatorColor = 0xFFFF6D45;

    /**
     * Defaults are in dp and sp; the constructor converts them to pixels before reading
     * attributes.
     */
    private int tabPadding = 12;
    private int tabTextSize = 16;
    private int maxTextEms = 8;
    private ColorStateList textColors;

    private int lastScrollX = 0;
    /**
     * Distance kept between the selected tab and the strip's left edge while scrolling. onLayout
     * resets it to a third of the view width.
     */
    private int scrollOffset = 46;
    private int paddingStart;

    public TabIndicatorView(Context context) {
        this(context, null);
    }

    public TabIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabContainer.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT));
        addView(tabContainer);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        tabPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tabPadding, dm);
        tabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, tabTextSize, dm);

        // Indices 0 and 1 of the returned array follow this attribute order. A missing textColor
        // leaves textColors null, and the tabs later fall back to dark grey.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{
                android.R.attr.textSize,
                android.R.attr.textColor
        });
        tabTextSize = a.getDimensionPixelSize(0, tabTextSize);
        textColors = a.getColorStateList(1);
        a.recycle();

        a = context.obtainStyledAttributes(attrs, R.styleable.TabIndicatorView);
        indicatorStyle = a.getInt(R.styleable.TabIndicatorView_indicator_style, STYLE_ROUND);
        indicatorColor = a.getColor(R.styleable.TabIndicatorView_indicator_color, 0xFFFF6D45);
        // Defaults to the field's current value, 0, so without this attribute or a call to
        // setRectHeight the indicator has no height.
        indicatorHeight = a.getDimensionPixelSize(R.styleable.TabIndicatorView_indicator_height, indicatorHeight);
        tabPadding = a.getDimensionPixelSize(R.styleable.TabIndicatorView_tab_horizon_padding, tabPadding);
        a.recycle();

        indicatorRect = new RectF();
        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.FILL);
        tabLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        pageChangeListener = new PageChangeHandler();
    }

    public void setRectHeight(int indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
        invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        viewPager.addOnPageChangeListener(pageChangeListener);
        populateTabs();
    }

    public void setOnClickTabInterceptor(OnTabClickInterceptor clickInterceptor) {
        this.clickInterceptor = clickInterceptor;
    }

    public void populateTabs() {
        // Rebuilds every tab from scratch. Each page title must be non-null, since toString is
        // called on it, and an icon of 0 means no icon.
        tabContainer.removeAllViews();
        if (viewPager != null) {
            pageCount = viewPager.getAdapter().getCount();
            for (int i = 0; i < pageCount; i++) {
                addTab(i, viewPager.getAdapter().getPageTitle(i).toString(),
                        viewPager.getAdapter() instanceof TabIconProvider
                                ? ((TabIconProvider) viewPager.getAdapter()).getTabIcon(i)
                                : 0);
            }
            updateTabStyles();
        }
    }

    public void setMaxTextEms(int maxTextEms) {
        this.maxTextEms = maxTextEms;
    }

    private void addTab(final int position, String title, @DrawableRes int leftIcon) {
        TextView tab = new TextView(getContext());
        // 文字过长以...结尾
        tab.setText(title.length() > maxTextEms ? title.substring(0, maxTextEms) + "..." : title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        if (leftIcon != 0) {
            tab.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(leftIcon), null, null, null);
            // Raw pixel gap between the icon and the text.
            tab.setCompoundDrawablePadding(10);
        }
        addTabView(position, tab);
    }

    private void addTabView(final int position, View tabView) {
        tabView.setFocusable(true);
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 设置了拦截器时由拦截器决定是否切换页签
                if (clickInterceptor != null) {
                    clickInterceptor.onTabClick(viewPager, position);
                } else {
                    viewPager.setCurrentItem(position);
                }
            }
        });
        // Edge tabs get no padding on their outer side, and with a single page only the first
        // branch applies. onDraw's STYLE_RECT trimming mirrors these three cases.
        if (position == 0) {
            tabView.setPadding(0, 0, tabPadding, 0);
        } else if (pageCount - 1 == position) {
            tabView.setPadding(tabPadding, 0, 0, 0);
        } else {
            tabView.setPadding(tabPadding, 0, tabPadding, 0);
        }
        tabContainer.addView(tabView, position, tabLayoutParams);
    }

    private void updateTabStyles() {
        for (int i = 0; i < pageCount; i++) {
            View child = tabContainer.getChildAt(i);
            if (child instanceof TextView) {
                TextView tab = (TextView) child;
                // tabTextSize is already in pixels, hence COMPLEX_UNIT_PX.
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
                if (textColors != null) {
                    tab.setTextColor(textColors);
                } else {
                    tab.setTextColor(0xFF333333);
                }
            }
        }
        // Marks the pager's current tab as selected, so a selector in textColors can show it.
        pageChangeListener.onPageSelected(viewPager.getCurrentItem());
    }

    private void scrollToTab(int tabPosition, int positionOffset) {
        final int tabCount = pageCount;
        if (tabCount == 0) {
            return;
        }
        View selectedChild = tabContainer.getChildAt(tabPosition);
        // The target scroll is the tab's left edge plus the in-progress offset, less scrollOffset
        // so the tab sits a third of the way in. For example, a width of 900 gives a scrollOffset
        // of 300, and tab 2 at left 400 with no offset scrolls to 100. The first tab at rest is
        // not shifted, which keeps the strip at 0.
        int newScrollX = selectedChild.getLeft() + positionOffset;
        if (tabPosition > 0 || positionOffset > 0) {
            newScrollX -= scrollOffset;
        }
        // Skips redundant scrollTo calls during continuous page scrolling.
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        scrollOffset = getWidth() / 3;
        // Tab left positions are relative to the container, which sits after the left padding;
        // onDraw adds this value to place the indicator.
        paddingStart = getPaddingLeft();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || pageCount == 0) {
            return;
        }
        final int height = getHeight();

        // 计算指示器的左右位置, 滑动中按偏移量在当前页签与下一页签之间插值
        View currentTab = tabContainer.getChildAt(currentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        // Blends linearly toward the next tab. For example, current 0–100, next 100–260 and offset
        // 0.25 give a left of 25 and a right of 140.
        if (positionOffset > 0f && currentPosition < pageCount - 1) {
            View nextTab = tabContainer.getChildAt(currentPosition + 1);
            final float nextTabLeft = nextTab.getLeft();
            final float nextTabRight = nextTab.getRight();
            lineLeft = (positionOffset * nextTabLeft + (1f - positionOffset) * lineLeft);
            lineRight = (positionOffset * nextTabRight + (1f - positionOffset) * lineRight);
        }
        indicatorRect.left = lineLeft + paddingStart;
        indicatorRect.right = lineRight + paddingStart;
        indicatorPaint.setColor(indicatorColor);

        switch (indicatorStyle) {
            case STYLE_ROUND:
                // Centred vertically, with a corner radius of half the indicator height, which
                // gives a pill shape.
                indicatorRect.top = (height - indicatorHeight) / 2;
                indicatorRect.bottom = height - indicatorRect.top;
                canvas.drawRoundRect(indicatorRect, indicatorHeight / 2, indicatorHeight / 2, indicatorPaint);
                break;
            case STYLE_RECT:
                indicatorRect.top = height - indicatorHeight;
                indicatorRect.bottom = height;
                // Trims the bar to the text area by removing the tab padding on the sides where
                // addTabView added it.
                if (currentPosition == 0) {
                    indicatorRect.left = lineLeft + paddingStart;
                    indicatorRect.right = lineRight + paddingStart - tabPadding;
                } else if (pageCount - 1 == currentPosition) {
                    indicatorRect.left = lineLeft + paddingStart + tabPadding;
                    indicatorRect.right = lineRight + paddingStart;
                } else {
                    indicatorRect.left = lineLeft + paddingStart + tabPadding;
                    indicatorRect.right = lineRight + paddingStart - tabPadding;
                }
                canvas.drawRect(indicatorRect, indicatorPaint);
                break;
        }

    }

    /**
     * When set, this is called instead of switching pages, and the implementation decides whether
     * to call setCurrentItem.
     */
    public interface OnTabClickInterceptor {
        void onTabClick(ViewPager viewPager, int tabIndex);
    }

    private class PageChangeHandler implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            TabIndicatorView.this.positionOffset = positionOffset;
            // The scroll distance is the fraction of the current tab's width already passed.
            scrollToTab(position, (int) (positionOffset * tabContainer.getChildAt(position).getWidth()));
            invalidate();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Once the page settles, snaps the strip to the settled tab with no offset.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                scrollToTab(viewPager.getCurrentItem(), 0);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Only one tab is selected at a time, which drives the selected-state text colours.
            for (int i = 0; i < pageCount; i++) {
                tabContainer.getChildAt(i).setSelected(position == i);
            }
        }
    }

    /**
     * Adapters implementing this supply a left icon per tab, where 0 means none.
     */
    public interface TabIconProvider {
        @DrawableRes
        int getTabIcon(int tabPosition);
    }
}
