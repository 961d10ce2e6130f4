/*
 * Draws a horizontal row of page buttons: page 1, a window of nearby pages and the last page, with
 * omit markers for skipped runs and previous/next arrows once there are more than five pages. Any
 * setter that changes pageCount or currentPage clears all child views and rebuilds the row through
 * updatePages. updatePages calls createPageView and createArrowView in display order. Clicks only
 * report a page number to OnPageSelectedListener. The layout does not move itself, so the caller
 * must call setCurrentPage or setPageCountAndIndex to redraw.
 */
package com.sankuai.erp.widget.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.erp.widget.R;

/**
 * 分页切换控件
 */
public class PageSwitchLayout extends LinearLayout {

    /**
     * Caps the leading run of numbered buttons while the current page is near the start. It is
     * also the page count above which the arrows and the separate last-page button appear.
     */
    private static final int maxVisiblePages = 5;
    /**
     * These three sizes are static, so every instance shares them, and each constructor overwrites
     * them with values read from dimension resources.
     */
    private static int buttonSize;
    private static int textSize;
    private static int buttonMargin;
    /**
     * Sentinel page value for the omit marker; createPageView shows the omit string for it and
     * attaches no click listener.
     */
    private static int omitMarker = -1;
    /**
     * One-based; setPageCount resets it to 1.
     */
    private int currentPage = 1;
    private int pageCount;
    private OnPageSelectedListener pageSelectedListener;

    public PageSwitchLayout(Context context) {
        this(context, null);
    }

    public PageSwitchLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageSwitchLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        buttonSize = getResources().getDimensionPixelOffset(R.dimen.xn40);
        textSize = getResources().getDimensionPixelOffset(R.dimen.yn14);
        buttonMargin = getResources().getDimensionPixelOffset(R.dimen.xn5);
    }

    public void setPageCount(int pageCount) {
        // An unchanged count returns early and keeps the current page; a real change resets to
        // page 1 and rebuilds.
        if (this.pageCount == pageCount) {
            return;
        }
        currentPage = 1;
        this.pageCount = pageCount;
        // Every button is recreated on a rebuild, so the selected and enabled states are
        // recomputed from the new currentPage.
        removeAllViews();
        updatePages();
    }

    public void setCurrentPage(int page) {
        // Out-of-range or unchanged pages are ignored, so the row is rebuilt only for a valid new
        // page.
        if (currentPage == page || page < 1 || page > pageCount) {
            return;
        }
        currentPage = page;
        removeAllViews();
        updatePages();
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setPageCountAndIndex(int pageCount, int pageIndex) {
        // Both values are taken as given, with no range check on pageIndex. The row is rebuilt
        // when either value differs.
        if (currentPage == pageIndex && this.pageCount == pageCount) {
            return;
        }
        currentPage = pageIndex;
        this.pageCount = pageCount;
        removeAllViews();
        updatePages();

    }


    private void updatePages() {
        if (pageCount > maxVisiblePages) {
            addView(createArrowView(true));    // 箭头上一页
        }
        // Page 1 is added on every rebuild, even when pageCount is 0 or less.
        TextView pageView = createPageView(1);
        addView(pageView);

        if (pageCount > 1) {
            if (currentPage <= maxVisiblePages) {    //如果当前页码<= 显示页码最大数,直接显示证页码数字
                for (int i = 2; i <= Math.min(maxVisiblePages, pageCount); i++){
                    pageView = createPageView(i);
                    addView(pageView);
                }
                // Example: pageCount 10 and currentPage 3 give 1 2 3 4 5 … 10. pageCount 6 gives 1
                // 2 3 4 5 6 with no marker, because page 6 directly follows 5.
                if (pageCount > maxVisiblePages) {
                    if (pageCount > maxVisiblePages + 1) {
                        addView(createPageView(omitMarker));   //省略标识
                    }
                    pageView = createPageView(pageCount);
                    addView(pageView);
                }

            } else {
                // Here currentPage is at least 6, so the window starts at page 4 or later and at
                // least pages 2 and 3 fall behind this marker.
                addView(createPageView(omitMarker));       //省略标识

                // Window of up to five pages centred on currentPage, cut off at pageCount.
                // Example: pageCount 10 and currentPage 7 draw 5 6 7 8 9 and leave index at 10;
                // currentPage 10 draws 8 9 10 and leaves index at 11.
                int index = currentPage - 2;
                while (index <= currentPage + 2) {
                    if (index <= pageCount) {
                        pageView = createPageView(index);
                        addView(pageView);
                        index++;
                    } else {
                        break;
                    }
                }

                // index is one past the last page drawn. The last page is added only when the window
                // stopped before pageCount, after a marker when pages are skipped.
                if (index<= pageCount) {
                    // With index 10 and pageCount 10, no marker is added and page 10 follows 9
                    // directly.
                    if (index < pageCount) {
                        addView(createPageView(omitMarker)); //省略标识
                    }
                    pageView = createPageView(pageCount);
                    addView(pageView);
                }
            }
        }
        if (pageCount > maxVisiblePages) {
            addView(createArrowView(false));    //箭头下一页
        }
    }

    /**
     * 箭头
     *
     * @param isPre true：上页，false：下页
     * @return 箭头按钮
     */
    private TextView createArrowView(final boolean isPre) {
        final TextView textView = new TextView(getContext());
        textView.setText(isPre ? R.string.widget_pre_page : R.string.widget_nex_page);
        // Arrow buttons are twice as wide as page buttons, and the double margin sits on the side
        // facing the page numbers.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(buttonSize * 2, buttonSize);
        params.rightMargin = isPre ? buttonMargin * 2 : 0;
        params.leftMargin = isPre ? 0 : buttonMargin * 2;
        textView.setLayoutParams(params);
        textView.setBackgroundResource(R.drawable.widget_page_switch_backgrand);
        textView.setTextColor(getResources().getColorStateList(R.color.widget_page_switch_text_color));
        // Disabled at the ends (previous on page 1, next on the last page), so a disabled arrow
        // reports no click outside 1..pageCount.
        textView.setEnabled(isPre ? currentPage != 1 : currentPage != pageCount);

        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pageSelectedListener != null) {
                    // Only reports the neighbouring page; currentPage stays unchanged until the
                    // caller sets it.
                    int page = isPre ? currentPage - 1 : currentPage + 1;
                    pageSelectedListener.onPageSelected(page);
                }
            }
        });
        return textView;
    }

    /**
     * 页码
     *
     * @param page 页码，省略标识时为omitMarker
     * @return 页码按钮
     */
    private TextView createPageView(final int page) {
        TextView textView = new TextView(getContext());
        textView.setText(page == omitMarker ? getResources().getString(R.string.widget_omit) : String.valueOf(page));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(buttonSize, buttonSize);
        // Page 1 loses its left margin and the last page its right margin, so the row has no gap
        // at its edges there; markers keep both margins.
        params.leftMargin = page == 1 ? 0 : buttonMargin;
        params.rightMargin = page == pageCount ? 0 : buttonMargin;
        textView.setLayoutParams(params);
        ViewCompat.setBackground(textView, ContextCompat.getDrawable(getContext(), R.drawable.widget_page_switch_backgrand));
        textView.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.widget_page_switch_text_color));
        // The current page is drawn selected and, below, gets no click listener.
        textView.setSelected(page == currentPage);

        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        if (page != omitMarker && page != currentPage) { //点击所在页码无响应
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pageSelectedListener != null) {
                        pageSelectedListener.onPageSelected(page);
                    }
                }
            });
        }
        return textView;
    }

    public void setOnPageSelectedListener(OnPageSelectedListener listener) {
        pageSelectedListener = listener;
    }

    public interface OnPageSelectedListener {
        void onPageSelected(int position);
    }


}
