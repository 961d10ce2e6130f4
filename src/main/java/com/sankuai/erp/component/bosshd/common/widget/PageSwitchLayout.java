/*
 * A horizontal pager bar: a row of numbered page buttons, with ellipses for skipped ranges and
 * previous/next arrows once there are more than five pages. Pages are numbered from 1. Every state
 * change removes all children and rebuilds them through buildPages, and each button reads
 * pageCount and currentPage when it is created. Taps only report a page number to the listener;
 * the bar does not move itself, so the caller calls setCurrentPage to show the new selection.
 */
package com.sankuai.erp.component.bosshd.common.widget;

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

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.DimenUtils;

public class PageSwitchLayout extends LinearLayout {

    private static final int MAX_VISIBLE_PAGES = 5;
    /**
     * Passed to createPageView in place of a page number to draw an ellipsis that cannot be
     * clicked.
     */
    private static final int OMIT_INDEX = -1;
    private static final int BUTTON_SIZE = DimenUtils.getDimen(R.dimen.xn40);
    private static final int TEXT_SIZE = DimenUtils.getDimen(R.dimen.yn14);
    private static final int MARGIN = DimenUtils.getDimen(R.dimen.xn5);

    private OnPageSelectedListener pageSelectedListener;
    private int pageCount;
    private int currentPage = 1;

    public PageSwitchLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    public PageSwitchLayout(Context context) {
        this(context, null, 0);
    }

    public PageSwitchLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setPageCount(int pageCount) {
        // An unchanged count returns early and keeps the current page; a new count resets it to 1.
        if (this.pageCount == pageCount) {
            return;
        }
        currentPage = 1;
        this.pageCount = pageCount;
        removeAllViews();
        buildPages();
    }

    public void setCurrentPage(int currentPage) {
        // Values outside 1..pageCount, or equal to the current page, are ignored.
        if (this.currentPage != currentPage && currentPage >= 1 && currentPage <= pageCount) {
            this.currentPage = currentPage;
            removeAllViews();
            buildPages();
        }
    }

    public void setPageCountAndIndex(int pageCount, int currentPage) {
        // Applies both values with a single rebuild, skipping it only when neither changed.
        if (this.currentPage == currentPage && this.pageCount == pageCount) {
            return;
        }
        this.currentPage = currentPage;
        this.pageCount = pageCount;
        removeAllViews();
        buildPages();
    }

    private void buildPages() {
        if (pageCount > MAX_VISIBLE_PAGES) {
            addView(createArrowView(true));
        }
        addView(createPageView(1));
        if (pageCount > 1) {
            // While the current page is among the first five, pages 1 to min(5, pageCount) are
            // shown, then the last page, with an ellipsis only if a page lies between. With 10
            // pages, page 3 gives 1 2 3 4 5 … 10; with 6 pages, page 3 gives 1 2 3 4 5 6.
            if (currentPage <= MAX_VISIBLE_PAGES) {
                for (int i = 2; i <= Math.min(MAX_VISIBLE_PAGES, pageCount); i++) {
                    addView(createPageView(i));
                }
                if (pageCount > MAX_VISIBLE_PAGES) {
                    if (pageCount > MAX_VISIBLE_PAGES + 1) {
                        addView(createPageView(OMIT_INDEX));
                    }
                    addView(createPageView(pageCount));
                }
            } else {
                addView(createPageView(OMIT_INDEX));

                // Otherwise, after page 1 and an ellipsis, a five-page window centered on the
                // current page follows, and pages past the end are skipped. With 10 pages, page 7
                // gives 1 … 5 6 7 8 9 10, and page 10 gives 1 … 8 9 10.
                int beginPos = currentPage - 2;
                int endPos = currentPage + 2;
                for (int i = beginPos; i <= endPos; i++) {
                    if (i <= pageCount) {
                        addView(createPageView(i));
                    }
                }
                // only when pages remain after the shown range, add the last page, preceded by an omission when pages are skipped
                if (endPos < pageCount) {
                    if (endPos < pageCount - 1) {
                        addView(createPageView(OMIT_INDEX));
                    }
                    addView(createPageView(pageCount));
                }
            }
        }
        if (pageCount > MAX_VISIBLE_PAGES) {
            addView(createArrowView(false));
        }
    }

    private TextView createArrowView(final boolean isPreArrow) {
        TextView textView = new TextView(getContext());
        textView.setText(isPreArrow ? R.string.bosshd_pre_page : R.string.bosshd_nex_page);
        // Arrows are twice as wide as page buttons and carry a double margin on the side facing
        // the pages.
        LayoutParams layoutParams = new LayoutParams(BUTTON_SIZE << 1, BUTTON_SIZE);
        layoutParams.rightMargin = isPreArrow ? MARGIN << 1 : 0;
        layoutParams.leftMargin = isPreArrow ? 0 : MARGIN << 1;
        textView.setLayoutParams(layoutParams);
        textView.setBackgroundResource(R.drawable.bosshd_page_switch_backgrand);
        textView.setTextColor(getResources().getColorStateList(R.color.bosshd_page_switch_text_color));
        // The previous arrow is disabled on page 1 and the next arrow on the last page. A disabled
        // view does not react to taps, and the color state list shows the state.
        textView.setEnabled(!(currentPage == 1 && isPreArrow) && !(currentPage == pageCount && !isPreArrow));
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TEXT_SIZE);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pageSelectedListener != null) {
                    pageSelectedListener.onPageSelected(currentPage + (isPreArrow ? -1 : 1));
                }
            }
        });
        return textView;
    }

    private TextView createPageView(final int page) {
        TextView textView = new TextView(getContext());
        textView.setText(page == OMIT_INDEX ? getResources().getString(R.string.bosshd_omit) : String.valueOf(page));
        LayoutParams layoutParams = new LayoutParams(BUTTON_SIZE, BUTTON_SIZE);
        // Page 1 has no left margin and the last page no right margin; ellipsis buttons keep both.
        layoutParams.leftMargin = page == 1 ? 0 : MARGIN;
        layoutParams.rightMargin = page == pageCount ? 0 : MARGIN;
        textView.setLayoutParams(layoutParams);
        ViewCompat.setBackground(textView, ContextCompat.getDrawable(getContext(), R.drawable.bosshd_page_switch_backgrand));
        textView.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.bosshd_page_switch_text_color));
        textView.setSelected(page == currentPage);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TEXT_SIZE);
        // The ellipsis and the selected page get no click listener.
        if (page != OMIT_INDEX && page != currentPage) {
            textView.setOnClickListener(new OnClickListener() {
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

    public void setOnPageSelectedListener(OnPageSelectedListener pageSelectedListener) {
        this.pageSelectedListener = pageSelectedListener;
    }

    public interface OnPageSelectedListener {
        void onPageSelected(int page);
    }

}
