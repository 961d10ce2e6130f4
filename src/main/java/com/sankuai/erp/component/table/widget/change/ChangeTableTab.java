/*
 * Builds a horizontally scrolling strip of text tabs from a ViewPager's page titles and keeps it
 * in step with paging. setViewPager needs a pager that has an adapter; it registers the inner
 * listener and builds the tabs, and populateTabs can be called again to rebuild them. While pages
 * scroll, the listener stores the current position and fraction in fields that onDraw reads to
 * slide an indicator bar from one tab toward the next. The listener also scrolls the strip so the
 * active tab sits about a third of the width from the left, and colors the selected title
 * differently from the rest.
 */
package com.sankuai.erp.component.table.widget.change;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.erp.component.table.widget.R;
import com.sankuai.erp.widget.util.DensityUtils;

class ChangeTableTab extends HorizontalScrollView {

    private Context context;
    private ViewPager viewPager;
    private int indicatorColor; // 底部线条颜色（选中状态）
    private int currentPosition = 0;
    private Paint indicatorPaint; // 画笔 ，绘制底部长条
    private RectF indicatorRect; // 底部长条区域对象
    private int pageCount; // Tab个数
    private LinearLayout tabContainer; // Tab容器
    /**
     * The padding starts as dp and the text size as sp; both are converted to pixels in the
     * constructor, and titles longer than 6 characters are cut.
     */
    private int tabPaddingLeftRight = 12; // Tab左右padding
    private int textSize = 16; // 文本大小
    private int maxTitleLength = 6;

    private LinearLayout.LayoutParams tabLayoutParams;
    private PageChangeListener pageChangeListener;
    private int lastScrollX = 0;
    /**
     * This is only a starting value; onLayout replaces it with a third of the view's width.
     */
    private int scrollOffset = 46;
    private float positionOffset = 0f;
    private int paddingStart;

    public ChangeTableTab(Context context) {
        this(context, null);
    }

    public ChangeTableTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChangeTableTab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        setWillNotDraw(false); // 重写了onDraw需要加此句
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabContainer.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(tabContainer);

        // The conversion to pixels happens before the attributes are read, so an unset attribute
        // falls back to the converted padding.
        tabPaddingLeftRight = DensityUtils.dp2px(this.context, tabPaddingLeftRight);
        textSize = DensityUtils.sp2px(this.context, textSize);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.table_change_tab);
        this.indicatorColor = ta.getColor(R.styleable.table_change_tab_table_indicatorColor,
                ContextCompat.getColor(context, R.color.tableColorChangeDialogTabIndicator));
        tabPaddingLeftRight = ta.getDimensionPixelSize(R.styleable.table_change_tab_table_tabPaddingLeftRight, tabPaddingLeftRight);
        ta.recycle();

        indicatorRect = new RectF();
        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.FILL);

        tabLayoutParams =
                new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        pageChangeListener = new PageChangeListener();
        this.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * Tab关联ViewPager
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // The check comes before the listener is registered, since tab building reads the
        // adapter's count and titles.
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        viewPager.addOnPageChangeListener(pageChangeListener);
        populateTabs();
    }

    /**
     * 填充Tab, 由 ViewPager 的标题组成
     */
    public void populateTabs() {
        // The old tabs are removed so repeated calls rebuild the strip instead of adding to it.
        tabContainer.removeAllViews();
        if (viewPager != null) {
            pageCount = viewPager.getAdapter().getCount();
            for (int i = 0; i < pageCount; i++) {
                CharSequence pageTitle = viewPager.getAdapter().getPageTitle(i);
                // A page with no title gets an empty tab, so tab indexes still match page indexes.
                String title = pageTitle == null ? "" : pageTitle.toString();
                addTextTab(i, title);
            }
            updateTabStyles();
        }
    }

    public void setMaxTitleLength(int maxTitleLength) {
        this.maxTitleLength = maxTitleLength;
    }

    /**
     * 添加文本选项卡
     */
    private void addTextTab(final int position, String title) {
        TextView textView = new TextView(getContext());
        // With the default limit of 6, a title of 8 characters becomes its first 6 characters
        // followed by "..."; a new limit only affects tabs built by a later populateTabs.
        if (title.length() > maxTitleLength) {
            title = title.substring(0, maxTitleLength) + "...";
        }
        textView.setText(title);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine();

        addTabView(position, textView);
    }

    /**
     * 添加Tab项
     */
    private void addTabView(final int position, View tabView) {
        tabView.setFocusable(true);
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(position);
            }
        });
        tabView.setPadding(tabPaddingLeftRight, 0, tabPaddingLeftRight, 0);
        // The tab is inserted at the index of its page, so child index and page index stay equal.
        tabContainer.addView(tabView, position, tabLayoutParams);
    }

    /**
     * 更新 Tab 样式
     */
    private void updateTabStyles() {
        for (int i = 0; i < pageCount; i++) {
            View v = tabContainer.getChildAt(i);
            if (v instanceof TextView) {
                TextView tab = (TextView) v;
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                tab.setTextColor(ContextCompat.getColor(context, R.color.tableColorChangeItemName));
            }
        }
        // onPageSelected is called directly so the tab of the pager's current page is colored on
        // first build.
        pageChangeListener.onPageSelected(viewPager.getCurrentItem());
    }

    /**
     * 滚动到指定的位置
     *
     * @param position       指定位置
     * @param positionOffset 偏移量
     */
    private void scrollToTab(int position, int positionOffset) {
        if (pageCount == 0) {
            return;
        }
        // The target is the tab's left edge plus the scrolled pixels, minus a third of the width,
        // except at the very start so the first tab stays at 0: with a left edge of 500 and a
        // width of 900, the strip scrolls to 200, and HorizontalScrollView clamps the value to its
        // scroll range.
        int newScrollX = tabContainer.getChildAt(position).getLeft() + positionOffset;
        if (position > 0 || positionOffset > 0) {
            newScrollX -= scrollOffset;
        }
        // scrollTo is skipped when the target has not changed.
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The offset is recomputed on every layout, so it follows changes in width.
        scrollOffset = getWidth() / 3;
        paddingStart = getPaddingLeft();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without tabs, getChildAt would return null, so nothing is drawn.
        if (isInEditMode() || pageCount == 0) {
            return;
        }

        View currentTab = tabContainer.getChildAt(currentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();

        if (positionOffset > 0f && currentPosition < pageCount - 1) {
            // The cast holds because every tab is a TextView made by addTextTab.
            TextView nextTab = (TextView) tabContainer.getChildAt(currentPosition + 1);
            final float nextTabLeft = nextTab.getLeft();
            final float nextTabRight = nextTab.getRight();

            // The bar blends linearly between the two tabs: with an offset of 0.25, the current
            // tab at 0 to 100 and the next at 100 to 220, the bar runs from 25 to 130.
            lineLeft = (positionOffset * nextTabLeft +
                    (1f - positionOffset) * lineLeft);
            lineRight = (positionOffset * nextTabRight +
                    (1f - positionOffset) * lineRight);
        }

        indicatorRect.left = paddingStart + lineLeft;
        indicatorRect.right = paddingStart + lineRight;
        indicatorPaint.setColor(indicatorColor);
        // The bar is yn5 tall and sits on the bottom edge of the tab.
        indicatorRect.top = currentTab.getBottom() - getResources().getDimensionPixelSize(R.dimen.yn5);
        indicatorRect.bottom = currentTab.getBottom();
        // The bar is narrowed by the tab's side padding, so it spans only the text area, and
        // shifted by the view's left padding.
        indicatorRect.left = lineLeft + paddingStart + tabPaddingLeftRight;
        indicatorRect.right = lineRight + paddingStart - tabPaddingLeftRight;
        canvas.drawRect(indicatorRect, indicatorPaint);
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(
                int position, float positionOffset, int positionOffsetPixels) {
            // The fields read by onDraw are updated here, and invalidate then redraws the
            // indicator at its new place.
            currentPosition = position;
            ChangeTableTab.this.positionOffset = positionOffset;
            // The page fraction times the tab's width turns the fraction into pixels: 0.5 of a
            // 120-pixel tab gives 60.
            scrollToTab(position, (int) (positionOffset * tabContainer.getChildAt(position).getWidth()));
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            // Only the tab at the selected position gets the checked color; every other tab is
            // reset to the title color.
            for (int tabPosition = 0; tabPosition < pageCount; tabPosition++) {
                View tabView = tabContainer.getChildAt(tabPosition);
                if (tabView instanceof TextView) {
                    TextView textView = (TextView) tabView;
                    if (position == tabPosition) {
                        textView.setTextColor(ContextCompat.getColor(context, R.color.tableColorChangeAreaTextColorChecked));
                    } else {
                        textView.setTextColor(ContextCompat.getColor(context, R.color.widgetTitleColor));
                    }
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // When scrolling stops, the strip settles on the current page's tab with no leftover
            // offset.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                scrollToTab(viewPager.getCurrentItem(), 0);
            }
        }
    }
}
