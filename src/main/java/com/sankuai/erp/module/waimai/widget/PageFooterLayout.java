/*
 * Shows page-number buttons in a horizontal list, five at a time, with left and right flip arrows
 * as header and footer. setPages builds the list 1..N; setupRecyclerList keeps it in pageItems,
 * pads it with 0 entries to a multiple of PAGE_SIZE when there are more than five pages, and hands
 * the base class only the current group's slice. pageGroup, focusIndex and selectedPage are shared
 * state: the slice shown, the highlighted slot in it, and the zero-based selected page. Group
 * flips, clicks and goToPage update them, then refreshList and updateFlipButtons redraw.
 */
package com.sankuai.erp.module.waimai.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sankuai.erp.module.waimai.R;
import com.sankuai.erp.module.waimai.util.ClickThrottle;
import com.sankuai.erp.platform.ui.recyclerview.BaseRecyclerAdapter;
import com.sankuai.erp.platform.ui.recyclerview.BaseRecyclerView;
import com.sankuai.erp.platform.ui.recyclerview.RecyclerViewHolder;
import com.sankuai.erp.platform.ui.recyclerview.listener.OnItemEventListener;

import java.util.ArrayList;
import java.util.List;

public class PageFooterLayout extends BaseRecyclerView<Integer> {
    private static final int PAGE_SIZE = 5;

    /**
     * Slot within the visible group to highlight, 0 to PAGE_SIZE - 1.
     */
    private long focusIndex = 0L;
    /**
     * Zero-based index of the selected page in pageItems; -1 means none.
     */
    private long selectedPage = -1L;

    private View headerView;
    private View footerView;

    /**
     * Full list: page numbers from 1, then 0 padding; the base class only receives sublists of it
     * once there are more than five pages.
     */
    private List<Integer> pageItems;

    /**
     * Group g covers pageItems indices g*5 up to, but not including, g*5+5.
     */
    private int pageGroup = 0;

    public void setOnPageClickListener(PageChangeListener pageClickListener) {
        this.pageClickListener = pageClickListener;
    }

    public int getPageSize() {
        return pageItems == null ? 0 : pageItems.size();
    }

    /**
     * Reports 0 when nothing is selected, so callers cannot tell no selection from the first page.
     */
    public int getSelectedPage() {
        if (selectedPage < 0) {
            return 0;
        }
        return (int) selectedPage;
    }

    public interface PageChangeListener {
        void onPageChanged(int index);
    }

    private PageChangeListener pageClickListener;

    public PageFooterLayout(Context context) {
        this(context, null);
    }

    public PageFooterLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public PageFooterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getRecyclerViewBackgroundColor() {
        return getResources().getColor(R.color.platform_transparent);
    }

    @Override
    protected BaseRecyclerAdapter<Integer> getAdapter() {
        return new BaseRecyclerAdapter<Integer>(
                R.layout.waimai_paltform_page_button_item,
                null) {

            @Override
            protected void bindItem(RecyclerViewHolder viewHolder, Integer item, int position) {
                // Padding entries stay INVISIBLE rather than GONE, so the last group keeps its
                // slots in place.
                if (item == 0) {
                    viewHolder.getView(R.id.page).setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.getView(R.id.page).setVisibility(View.VISIBLE);
                    // position is the index inside the shown slice, which is why focusIndex holds
                    // a slot rather than an absolute page.
                    viewHolder.setText(R.id.page, String.valueOf(item));
                    // 高亮当前焦点页
                    if (focusIndex == position) {
                        setFocusStatus((TextView) viewHolder.getView(R.id.page));
                    } else {
                        setNormalStatus((TextView) viewHolder.getView(R.id.page));
                    }
                }
            }
        };
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {

        return new com.sankuai.erp.platform.ui.recyclerview.decoration.DividerDecoration.Builder(getContext()).
                setDividerSize(10).build();
    }

    @Override
    protected View getHeader() {
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.waimai_platform_page_flip_button_left, this, false);
        headerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickThrottle.tryPass()) {
                    return;
                }

                previousGroup();
            }
        });
        // The left arrow starts hidden and disabled; setupRecyclerList shows it for more than five
        // pages, and updateFlipButtons decides whether it is enabled.
        headerView.setVisibility(View.GONE);
        headerView.setEnabled(false);
        headerView.findViewById(R.id.flip).setEnabled(false);
        return headerView;
    }

    @Override
    protected View getFooter() {
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.waimai_platform_page_flip_button_right, this, false);
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickThrottle.tryPass()) {
                    return;
                }
                nextGroup();
            }
        });
        footerView.setVisibility(View.GONE);
        footerView.setEnabled(true);
        footerView.findViewById(R.id.flip).setEnabled(true);
        return footerView;
    }

    /**
     * page is the 1-based number on the button, so a padding entry gives -1 and is ignored. The
     * listener fires only when the index changes, but state is updated and the list redrawn either
     * way; clicking 7 gives selectedPage 6 and focusIndex 1.
     */
    private void selectPage(int page) {
        int pageIndex = page - 1;
        if (pageIndex < pageItems.size() && pageIndex >= 0) {
            if (pageClickListener != null && selectedPage != pageIndex) {
                pageClickListener.onPageChanged(pageIndex);
            }

            selectedPage = pageIndex;
            focusIndex = pageIndex % PAGE_SIZE;
            refreshList();
        }
    }

    private void previousGroup() {
        if (headerView.isEnabled()) {
            // (pageGroup - 1) * PAGE_SIZE is read first, then pageGroup-- yields the old value
            // before decrementing: from group 2 this shows sublist(5, 10) and leaves pageGroup at
            // 1. super.setupRecyclerList keeps pageItems as the full list.
            super.setupRecyclerList(pageItems.subList((pageGroup - 1) * PAGE_SIZE, (pageGroup--) * PAGE_SIZE));
            selectPage(pageItems.get(pageGroup * PAGE_SIZE));
            updateFlipButtons();
        }
    }

    private void nextGroup() {
        if (footerView.isEnabled()) {
            // ++pageGroup runs first, so both bounds use the new group: from group 0 this shows
            // sublist(5, 10) with pageGroup 1.
            super.setupRecyclerList(pageItems.subList(++pageGroup * PAGE_SIZE, (pageGroup + 1) * PAGE_SIZE));
            selectPage(pageItems.get(pageGroup * PAGE_SIZE));
            updateFlipButtons();
        }

    }

    /**
     * Left is enabled only past group 0, right only while a later group exists; previousGroup and
     * nextGroup check isEnabled, which keeps their subList bounds inside pageItems. With 12 pages
     * padded to 15, group 2 gives maxPage 15, disabling the right arrow.
     */
    private void updateFlipButtons() {
        setHeaderStatue(true);
        setFooterStatue(true);
        if (pageGroup == 0) {
            setHeaderStatue(false);
        } else {
            setHeaderStatue(true);
        }
        int maxPage = (pageGroup + 1) * PAGE_SIZE;

        if (maxPage >= pageItems.size()) {
            setFooterStatue(false);
        } else {
            setFooterStatue(true);
        }
    }


    @Override
    public void onItemClick(View v, int position, Integer data) {
        selectPage(data);
    }

    private void setFocusStatus(TextView page) {
        page.setTextColor(Color.WHITE);
        page.setBackground(getResources().getDrawable(R.drawable.waimai_page_btb_selected_bg));
    }

    private void setNormalStatus(TextView page) {
        page.setTextColor(getResources().getColor(R.color.widgetTitleColor));
        page.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * 0 or 1 pages give an empty list and no buttons. setPages(12) stores 1..12, pads to 15 and
     * shows 1..5 with only the right arrow enabled. resetPaging dereferences headerView and
     * footerView, so getHeader and getFooter must have run.
     */
    public void setPages(long pages) {
        List<Integer> pageId = new ArrayList<>();
        if (pages > 1) {
            for (int i = 1; i <= pages; i++) {
                pageId.add(i);
            }
        }
        resetPaging();
        setupRecyclerList(pageId);
        refreshList();
        updateFlipButtons();
    }

    /**
     * Caps at the list end, steps back over 0 padding, and returns on an empty list. With 12 pages
     * padded to 15, goToPage(20) starts at index 14 and steps back to 11, giving group 2 and slot
     * 1. It does not notify the listener, and pageItems must already be set.
     */
    public void goToPage(int page) {
        int targetPage = page - 1;
        if (targetPage >= pageItems.size()) {
            targetPage = pageItems.size() - 1;
        }
        while (targetPage > 0 && pageItems.get(targetPage) == 0) {
            targetPage--;
        }
        if (targetPage < 0) {
            targetPage = 0;
        }
        if (targetPage >= pageItems.size() || targetPage < 0) {
            return;
        }


        pageGroup = targetPage / PAGE_SIZE;
        if (pageItems.size() > PAGE_SIZE) {
            if (targetPage % PAGE_SIZE != 0) {
                padPageItems();
            }
            super.setupRecyclerList(pageItems.subList(pageGroup * PAGE_SIZE, (pageGroup + 1) * PAGE_SIZE));
        } else {
            super.setupRecyclerList(pageItems);
        }

        selectedPage = targetPage;
        focusIndex = targetPage % PAGE_SIZE;

        refreshList();
        updateFlipButtons();
    }

    private void resetPaging() {
        focusIndex = 0;
        selectedPage = -1;
        pageGroup = 0;

        headerView.setVisibility(View.GONE);
        footerView.setVisibility(View.GONE);
        headerView.setEnabled(false);
        footerView.setEnabled(false);
    }

    @Override
    public void setupRecyclerList(List<Integer> data) {
        pageItems = data;
        if (focusIndex + pageGroup * PAGE_SIZE > pageItems.size()) {
            focusIndex = 0;
            pageGroup = 0;
        }

        if (pageItems.size() > PAGE_SIZE) {
            padPageItems();
            headerView.setVisibility(View.VISIBLE);
            footerView.setVisibility(View.VISIBLE);
            super.setupRecyclerList(pageItems.subList(pageGroup * PAGE_SIZE, (pageGroup + 1) * PAGE_SIZE));
        } else {
            headerView.setVisibility(View.GONE);
            footerView.setVisibility(View.GONE);
            super.setupRecyclerList(pageItems);
        }
    }

    // make list size to multiple of PAGE_SIZE
    private void padPageItems() {
        // 12 items give ghostSize 5 - 2 = 3 zeros, making 15.
        if (pageItems.size() % PAGE_SIZE == 0) {
            return;
        }
        final int ghostSize = PAGE_SIZE - pageItems.size() % PAGE_SIZE;
        for (int i = 0; i < ghostSize; i++) {
            pageItems.add(0);
        }
    }


    /**
     * 设置控制箭头状态
     */
    private void setHeaderStatue(boolean status) {
        // Sets both the arrow container, whose enabled state gates the flip, and its flip child;
        // does nothing before the header is inflated.
        if (headerView != null && (headerView.findViewById(R.id.flip) != null)) {
            headerView.setEnabled(status);
            headerView.findViewById(R.id.flip).setEnabled(status);
        }
    }

    private void setFooterStatue(boolean status) {
        if (footerView != null && (footerView.findViewById(R.id.flip) != null)) {
            footerView.setEnabled(status);
            footerView.findViewById(R.id.flip).setEnabled(status);
        }
    }

    @Override
    public void setOnItemClickListener(OnItemEventListener<Integer> listener) {
        // Page clicks arrive through onItemClick; register a PageChangeListener with
        // setOnPageClickListener instead.
        throw new UnsupportedOperationException("use setOnPageClickListener instead of setOnItemClickListener in PageButtonLayout");
    }

    @Override
    protected int getOrientation() {
        return LinearLayoutManager.HORIZONTAL;
    }
}
