/*
 * Splits a list into pages of pageSize items and shows one numbered tab per page, with the current
 * tab highlighted. setData, showNextPage, showPreviousPage and tab clicks all go through showPage.
 * showPage stores the index, rebuilds every tab, and hands the listener a copy of that page's
 * items with a flag giving the reason for the change. pageIndex survives setData, so an update can
 * keep the current page.
 */
package com.sankuai.erp.dish.widgets;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 翻页指示：把数据按页切分，每页一个页码，点击页码或 showNext/PreviousPage 翻页并回调当前页的数据
 */
public class PageTabLayout<T> extends LinearLayout {

    /**
     * 点击页码翻页
     */
    public static final int FLAG_CLICK = 0;
    /**
     * 滑动翻页
     */
    public static final int FLAG_FLIP = 1;
    /**
     * 同一组数据刷新，保留当前页
     */
    public static final int FLAG_UPDATE = 2;
    /**
     * 换了一组数据，回到第一页
     */
    public static final int FLAG_RESET = 3;

    private List<T> data = Collections.emptyList();
    private int pageSize = 1;
    /**
     * Zero-based current page; the callers of showPage keep it between 0 and getTotalPage() - 1.
     */
    private int pageIndex;
    private OnPageChangedListener<T> onPageChangedListener;

    public PageTabLayout(Context context) {
        this(context, null);
    }

    public PageTabLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setOnPageChangedListener(OnPageChangedListener<T> listener) {
        this.onPageChangedListener = listener;
    }

    /**
     * @param reset true 时回到第一页，否则保留当前页（超出时取最后一页）
     */
    public void setData(List<T> data, int pageSize, boolean reset) {
        this.data = data == null ? Collections.<T>emptyList() : data;
        // A pageSize below 1 is raised to 1, so the page arithmetic never divides by zero.
        this.pageSize = Math.max(1, pageSize);
        // Keeping the current page clamps to the last page: index 3 with new data of only 2 pages
        // gives min(3, 1) = 1.
        int target = reset ? 0 : Math.min(pageIndex, getTotalPage() - 1);
        showPage(target, reset ? FLAG_RESET : FLAG_UPDATE);
    }

    public int getTotalPage() {
        // Ceiling division with at least one page: 25 items at size 10 gives 3 pages, and 0 items
        // gives 1, so empty data still has page 0.
        return Math.max(1, (data.size() + pageSize - 1) / pageSize);
    }

    public void showNextPage() {
        if (pageIndex + 1 < getTotalPage()) {
            showPage(pageIndex + 1, FLAG_FLIP);
        }
    }

    public void showPreviousPage() {
        if (pageIndex > 0) {
            showPage(pageIndex - 1, FLAG_FLIP);
        }
    }

    private void showPage(int index, int flag) {
        pageIndex = Math.max(0, index);
        buildTabs();
        if (onPageChangedListener != null) {
            // from and to are clamped to data.size(), so empty data yields an empty sublist
            // instead of an exception; page index 2 of 25 items at size 10 covers items 20 to 25.
            int from = Math.min(pageIndex * pageSize, data.size());
            int to = Math.min(from + pageSize, data.size());
            // The page is copied into a new ArrayList, so the listener does not hold a view backed
            // by the stored list.
            onPageChangedListener.onPageChanged(pageIndex, getTotalPage(), new ArrayList<>(data.subList(from, to)), flag);
        }
    }

    private void buildTabs() {
        removeAllViews();
        int total = getTotalPage();
        // 只有一页时不显示页码
        setVisibility(total > 1 ? VISIBLE : INVISIBLE);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < total; i++) {
            // A final per-iteration copy of the loop index is needed for the click listener to
            // capture.
            final int page = i;
            TextView tab = new TextView(getContext());
            tab.setText(String.valueOf(i + 1));
            tab.setPadding(padding, padding / 2, padding, padding / 2);
            tab.setSelected(i == pageIndex);
            tab.setTextColor(i == pageIndex ? Color.parseColor("#FFFF6000") : Color.parseColor("#FF999999"));
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the tab that is already shown does nothing, so no redundant
                    // callback fires.
                    if (page != pageIndex) {
                        showPage(page, FLAG_CLICK);
                    }
                }
            });
            addView(tab);
        }
    }

    public interface OnPageChangedListener<T> {
        void onPageChanged(int pageIndex, int totalPage, List<T> data, int flag);
    }
}
