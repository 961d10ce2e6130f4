/*
 * Horizontal row of numbered page buttons that shows at most five numbers at a time, with left and
 * right flip buttons to move between groups of five. setPages or setupRecyclerList stores the full
 * list in pages. When there are more than five pages it pads the list with zeros to a multiple of
 * five and hands only the current group's five items to the base list. The zeros render as
 * invisible buttons. selectedPage holds the zero-based selected index, pageGroup the group on
 * screen and indexInGroup the highlighted slot, and a click or flip that changes the selection
 * passes its zero-based index to the PageClickListener.
 */
package com.sankuai.erp.module.vip.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sankuai.erp.module.vip.R;
import com.sankuai.erp.module.vip.util.ClickThrottle;
import com.sankuai.erp.platform.ui.recyclerview.BaseRecyclerAdapter;
import com.sankuai.erp.platform.ui.recyclerview.BaseRecyclerView;
import com.sankuai.erp.platform.ui.recyclerview.RecyclerViewHolder;
import com.sankuai.erp.platform.ui.recyclerview.decoration.DividerDecoration;
import com.sankuai.erp.platform.ui.recyclerview.listener.OnItemEventListener;

import java.util.ArrayList;
import java.util.List;

public class PageFooterLayout extends BaseRecyclerView<Integer> {

    /**
     * Full page list including any zero padding; when it has more than five items the adapter only
     * receives a five-item slice of it.
     */
    private List<Integer> pages;
    /**
     * Slot within the visible group that bindItem highlights; after a selection it equals
     * selectedPage modulo pageSize.
     */
    private long indexInGroup = 0;
    /**
     * Zero-based index into pages; -1 means nothing is selected yet.
     */
    private long selectedPage = -1;
    private int pageGroup = 0;
    private PageClickListener pageClickListener;
    private View header;
    private View footer;
    private static final int pageSize = 5;

    public void setOnPageClickListener(PageClickListener pageClickListener) {
        this.pageClickListener = pageClickListener;
    }

    public int getSelectedPage() {
        // Reports 0 while nothing is selected, so "none" and the first page read the same.
        return selectedPage < 0 ? 0 : (int) selectedPage;
    }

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
        return new BaseRecyclerAdapter<Integer>(R.layout.paltform_page_button_item, null) {
            @Override
            protected void bindItem(RecyclerViewHolder holder, Integer item, int pos) {
                // 0 是补位用的空按钮
                if (item == 0) {
                    holder.getView(R.id.page).setVisibility(View.INVISIBLE);
                    return;
                } else {
                    holder.getView(R.id.page).setVisibility(View.VISIBLE);
                }
                holder.setText(R.id.page, String.valueOf(item));
                // pos is the position within the five-item slice, so it is compared with
                // indexInGroup rather than with selectedPage.
                if (indexInGroup == pos) {
                    setFocusStatus((TextView) holder.getView(R.id.page));
                } else {
                    setNormalStatus((TextView) holder.getView(R.id.page));
                }
            }
        };
    }

    @Override
    protected int getOrientation() {
        return LinearLayoutManager.HORIZONTAL;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        int pageDivider = 10;
        return new DividerDecoration.Builder(getContext()).setDividerSize(pageDivider).build();
    }

    @Override
    protected View getHeader() {
        header = LayoutInflater.from(getContext()).inflate(R.layout.platform_page_flip_button_left, this,
                false);
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps rejected by ClickThrottle are dropped before any flip.
                if (!ClickThrottle.isClickAllowed()) {
                    return;
                }
                previousGroup();
            }
        });
        // Starts hidden and disabled; setupRecyclerList shows it, and updateFlipStatus enables it
        // once an earlier group exists.
        header.setVisibility(GONE);
        header.setEnabled(false);
        header.findViewById(R.id.flip).setEnabled(false);
        return header;
    }

    @Override
    protected View getFooter() {
        footer = LayoutInflater.from(getContext()).inflate(R.layout.platform_page_flip_button_right, this,
                false);
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickThrottle.isClickAllowed()) {
                    return;
                }
                nextGroup();
            }
        });
        // Starts hidden; reset and updateFlipStatus later decide whether it is enabled.
        footer.setVisibility(GONE);
        footer.setEnabled(true);
        footer.findViewById(R.id.flip).setEnabled(true);
        return footer;
    }

    private void selectPage(int page) {
        // page is the one-based number on the button; a placeholder's 0 gives -1 and is rejected
        // by the range check.
        int index = page - 1;
        if (index >= pages.size() || index < 0) {
            return;
        }
        // The listener only hears about a change, and it receives the zero-based index rather than
        // the button number.
        if (pageClickListener != null && selectedPage != index) {
            this.pageClickListener.onPageClick(index);
        }
        selectedPage = index;
        indexInGroup = index % pageSize;
        notifyDataChanged();
    }

    private void previousGroup() {
        if (!header.isEnabled()) {
            return;
        }
        // Calls the base class directly so that pages is not replaced by the slice. Both bounds
        // use the old pageGroup before it is decremented: from group 2 this shows items 5 to 9 and
        // pageGroup becomes 1.
        super.setupRecyclerList(pages.subList((pageGroup - 1) * pageSize, (pageGroup--) * pageSize));
        // Selects the first page of the new group, e.g. page 6 for group 1, which also notifies
        // the listener.
        selectPage(pages.get((pageGroup ) * pageSize));
        updateFlipStatus();
    }

    private void nextGroup() {
        if (!footer.isEnabled()) {
            return;
        }
        // pageGroup is incremented first, so from group 0 the slice is items 5 to 9. Padding to a
        // multiple of five keeps the end bound inside the list.
        super.setupRecyclerList(pages.subList((++pageGroup) * pageSize, (pageGroup + 1) * pageSize));
        selectPage(pages.get(pageGroup * pageSize));
        updateFlipStatus();
    }

    private void updateFlipStatus() {
        setHeaderStatue(true);
        setFooterStatue(true);
        if (pageGroup == 0) {
            setHeaderStatue(false);
        } else {
            setHeaderStatue(true);
        }
        // pages.size() includes padding. With 12 pages padded to 15, groups 0 and 1 leave the
        // right button enabled and group 2 disables it.
        if ((pageGroup + 1) * pageSize >= pages.size()) {
            setFooterStatue(false);
        } else {
            setFooterStatue(true);
        }
    }

    @Override
    public void onItemClick(View view, int index, Integer item) {
        // item is the button's number, which selectPage turns into a zero-based index.
        selectPage(item);
    }

    private void setFocusStatus(TextView view) {
        view.setTextColor(getResources().getColor(R.color.platform_page_button_focus_num));
        view.setBackground(getResources().getDrawable(R.drawable.v_orange_btn_bg_selector));
    }

    private void setNormalStatus(TextView view) {
        view.setTextColor(getResources().getColor(R.color.platform_page_button_normal_num));
        view.setBackground(getResources().getDrawable(R.drawable.platform_page_button_white_background));
    }

    public interface PageClickListener {
        public void onPageClick(int page);

    }

    public void setPages(long pageCount) {
        List<Integer> pages = new ArrayList<>();
        // A single page or none yields an empty list, so no buttons are shown.
        if (pageCount > 1) {
            for (int i = 1; i <= pageCount; i++) {
                pages.add(i);
            }
        }
        // Clears the selection and group before the new list is stored, so the first group is
        // shown; it needs header and footer to have been created.
        reset();
        setupRecyclerList(pages);
        notifyDataChanged();
        updateFlipStatus();
    }

    public void setPageIndex(int pageIndex) {
        int index = pageIndex - 1;
        // Clamps requests past the end to the last item, then steps back over placeholder zeros to
        // the last real page.
        index = index >= this.pages.size() ? this.pages.size() - 1 : index;
        while (index > 0 && this.pages.get(index) == 0) {
            index--;
        }
        // For an empty list, index ends at 0 and the size check below returns.
        index = index < 0 ? 0 : index;
        if (index >= this.pages.size() || index < 0) {
            return;
        }
        // Example: 12 pages padded to 15 and pageIndex 14 give index 13. That steps back to 11
        // (page 12), so pageGroup is 2 and indexInGroup is 1.
        this.pageGroup = index / pageSize;
        if (this.pages.size() > pageSize) {
            if (index % pageSize != 0) {
                padWithEmptyItems();
            }
            super.setupRecyclerList(this.pages.subList(pageGroup * pageSize, (pageGroup + 1) * pageSize));
        } else {
            super.setupRecyclerList(this.pages);
        }
        // Unlike selectPage, this path changes the selection without calling the
        // PageClickListener.
        selectedPage = index;
        indexInGroup = index % pageSize;
        notifyDataChanged();
        updateFlipStatus();
    }

    private void reset() {
        indexInGroup = 0;
        selectedPage = -1;
        pageGroup = 0;
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
        header.setEnabled(false);
        footer.setEnabled(false);
    }

    @Override
    public void setupRecyclerList(List<Integer> items) {
        // The given list itself is kept and padded in place, so the caller's list gains the zeros.
        this.pages = items;
        // A position left from an earlier, longer list would fall outside the new one, so the slot
        // and group fall back to 0.
        if (indexInGroup + pageGroup * pageSize >= this.pages.size()) {
            indexInGroup = 0;
            pageGroup = 0;
        }
        // The flip buttons are visible only when there are more than five pages; whether they are
        // enabled is left to updateFlipStatus.
        if (this.pages.size() > pageSize) {
            padWithEmptyItems();
            header.setVisibility(View.VISIBLE);
            footer.setVisibility(View.VISIBLE);
            super.setupRecyclerList(this.pages.subList(pageGroup * pageSize, (pageGroup + 1) * pageSize));
        } else {
            header.setVisibility(GONE);
            footer.setVisibility(GONE);
            super.setupRecyclerList(this.pages);
        }
    }

    private void padWithEmptyItems() {
        if (pages.size() % pageSize == 0) {
            return;
        }
        // Example: 12 pages leave a remainder of 2, so 3 zeros are appended to make 15; an exact
        // multiple returns above unchanged.
        int padCount = pageSize - pages.size() % pageSize;
        for (int i = 0; i < padCount; i++) {
            pages.add(0);
        }
    }

    private void setHeaderStatue(boolean status) {
        // Does nothing if the header has not been created yet or has no flip child.
        if (header == null || header.findViewById(R.id.flip) == null) {
            return;
        }
        header.setEnabled(status);
        header.findViewById(R.id.flip).setEnabled(status);
    }

    private void setFooterStatue(boolean status) {
        if (footer == null || footer.findViewById(R.id.flip) == null) {
            return;
        }
        footer.setEnabled(status);
        footer.findViewById(R.id.flip).setEnabled(status);
    }

    @Override
    public void setOnItemClickListener(OnItemEventListener<Integer> onItemEventListener) {
        // Clicks reach onItemClick, which maps them to pages, so callers register a
        // PageClickListener instead.
        throw new UnsupportedOperationException("use setOnPageClickListener instead of setOnItemClickListener in PageButtonLayout");
    }
}
