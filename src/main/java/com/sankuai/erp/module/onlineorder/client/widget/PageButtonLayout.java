/*
 * Shows a horizontal strip of numbered page buttons. Five or fewer pages are shown whole; longer
 * lists are shown five at a time, with left and right flip buttons. setPages builds the list 1..n,
 * resets the paging state and shows the first group. setupRecyclerList pads longer lists with
 * zeros to a multiple of five, and bindItem draws those zeros invisible. Three fields work
 * together: pageIndex is the group shown, selectedIndex is the zero-based selected page in the
 * full list, and currentPage is its slot within the group, used for highlighting. Button taps and
 * flips both go through selectPage. headerView and footerView must exist before setPages is
 * called.
 */
package com.sankuai.erp.module.onlineorder.client.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sankuai.erp.module.onlineorder.R;
import com.sankuai.erp.platform.ui.recyclerview.BaseRecyclerAdapter;
import com.sankuai.erp.platform.ui.recyclerview.BaseRecyclerView;
import com.sankuai.erp.platform.ui.recyclerview.RecyclerViewHolder;
import com.sankuai.erp.platform.ui.recyclerview.decoration.SpaceDecoration;
import com.sankuai.erp.platform.ui.recyclerview.listener.OnItemEventListener;

import java.util.ArrayList;
import java.util.List;

public class PageButtonLayout extends BaseRecyclerView<Integer> {

    /**
     * Number of page buttons in each visible group.
     */
    private static final int PAGE_SIZE = 5;
    /**
     * The full page list, including zero padding. When there are more than five pages, the adapter
     * sees only a five-item sublist of it.
     */
    private List<Integer> items;
    private OnPageClickListener pageClickListener;

    //Selected position within the visible page group
    private long currentPage = 0;
    //Select View Index
    private long selectedIndex = -1;
    /**
     * Zero-based group shown, covering pages pageIndex*5+1 through pageIndex*5+5.
     */
    private int pageIndex = 0;

    private View headerView;
    private View footerView;

    public PageButtonLayout(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
    }

    public PageButtonLayout(Context context) {

        this(context, null);
    }

    public PageButtonLayout(Context context, AttributeSet attrs) {

        this(context, attrs, 0);
    }

    @Override
    protected int getRecyclerViewBackgroundColor() {
        return getResources().getColor(android.R.color.transparent);
    }

    @Override
    protected BaseRecyclerAdapter<Integer> getAdapter() {

        return new BaseRecyclerAdapter<Integer>(R.layout.onlineorder_page_button_item, null) {
            @Override
            protected void bindItem(RecyclerViewHolder holder, Integer page, int position) {

                // Zero is the padding value. INVISIBLE rather than GONE keeps the slot's width in
                // the strip.
                if (page == 0) {
                    //placeholder that fills up the last page
                    holder.getView(R.id.page).setVisibility(View.INVISIBLE);
                } else {
                    holder.getView(R.id.page).setVisibility(View.VISIBLE);
                    // page number text
                    holder.setText(R.id.page, String.valueOf(page));

                    // position is the slot within the group, so it is compared with currentPage
                    // and not with the page number.
                    if (currentPage == position) {
                        setFocusStatus(((TextView) holder.getView(R.id.page)));
                    } else {
                        setNormalStatus(((TextView) holder.getView(R.id.page)));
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

        return new SpaceDecoration.Builder(getContext().getApplicationContext())
                .setSizeRes(R.dimen.x10)
                .build();
    }

    @Override
    protected View getHeader() {

        // The left flip button starts hidden and disabled; resetState and updateFlipStatus set its
        // real state.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.onlineorder_page_flip_button_left, this, false);

        headerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                showPrevPage();
            }
        });
        headerView.setVisibility(View.GONE);
        headerView.setEnabled(false);
        headerView.findViewById(R.id.flip).setEnabled(false);
        return headerView;
    }

    @Override
    protected View getFooter() {

        // The right flip button starts hidden; resetState and updateFlipStatus set its real state.
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.onlineorder_page_flip_button_right, this, false);
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                showNextPage();
            }
        });
        footerView.setVisibility(View.GONE);
        footerView.setEnabled(true);
        footerView.findViewById(R.id.flip).setEnabled(true);
        return footerView;
    }

    /**
     * Call from listener
     *
     * @param position
     */
    private void selectPage(int position) {
        // Button text is one-based. For example, page 7 gives index 6, which sits in group 1 at
        // slot 6 % 5 = 1.
        final int selectedPosition = position - 1;
        // Rejects values out of range, including the padding zero, which maps to -1.
        if (selectedPosition >= items.size() || selectedPosition < 0) {
            return;
        }
        // The listener fires only on a change, so tapping the already selected page just redraws.
        if (null != pageClickListener && selectedIndex != selectedPosition) {
            pageClickListener.onPageClick(selectedPosition);
        }
        selectedIndex = selectedPosition;
        currentPage = selectedPosition % PAGE_SIZE;

        //notify region which page has been changed;
        notifyDataChanged();
    }

    private void showPrevPage() {

        // The enabled flag, set by updateFlipStatus, stops flipping back past group 0.
        if (headerView.isEnabled()) {
            --pageIndex;
            super.setupRecyclerList(items.subList((pageIndex) * PAGE_SIZE, (pageIndex + 1) * PAGE_SIZE));
            // A flip selects the first page of the new group. For example, moving back to group 0
            // reads items[0], which is 1, and selectPage turns it into index 0.
            selectPage(items.get(pageIndex * PAGE_SIZE));
            updateFlipStatus();
        }
    }

    private void showNextPage() {

        // The enabled flag, set by updateFlipStatus, stops flipping past the last group.
        if (footerView.isEnabled()) {
            ++pageIndex;
            // Padding to a multiple of five keeps this sublist's end inside the list. For example,
            // moving to group 1 shows items 5..9, and selectPage receives page 6, index 5.
            super.setupRecyclerList(items.subList((pageIndex) * PAGE_SIZE, (pageIndex + 1) * PAGE_SIZE));
            selectPage(items.get(pageIndex * PAGE_SIZE));
            updateFlipStatus();
        }
    }

    /**
     * Left flip is enabled except on group 0. Right flip is disabled once the group reaches the
     * list end: 12 pages padded to 15 make groups 0..2, and group 2 ends at 15 >= 15.
     */
    private void updateFlipStatus() {

        setHeaderStatue(true);
        setFooterStatue(true);
        if (pageIndex == 0) {
            setHeaderStatue(false);
        } else {
            setHeaderStatue(true);
        }
        if ((pageIndex + 1) * PAGE_SIZE >= items.size()) {
            setFooterStatue(false);
        } else {
            setFooterStatue(true);
        }
    }

    @Override
    public void onItemClick(View view, int position, Integer page) {
        //Select a page
        selectPage(page);
    }


    private void setFocusStatus(TextView view) {

        view.setTextColor(getResources().getColor(R.color.widgetBaseWhite));
        view.setBackground(getResources().getDrawable(R.drawable.onlineorder_page_button_orange_bg));
    }


    private void setNormalStatus(TextView view) {

        view.setTextColor(getResources().getColor(R.color.widgetAssistTextColor));
        view.setBackground(null);
    }

    /**
     * 页数, 不含补位的 0
     */
    public int getItemSize() {
        int size = 0;
        if (items != null) {
            for (Integer item : items) {
                if (item != 0) {
                    size++;
                }
            }
        }
        return size;
    }

    /**
     * Zero or one page gives an empty list, so no buttons show. For example, setPages(7) builds
     * 1..7, which is padded to 10 with three zeros.
     */
    public void setPages(long totalViews) {
        List<Integer> pages = new ArrayList<>();
        //Only fill the pages if totalViews is bigger than 1
        if (totalViews > 1) {
            for (int i = 1; i <= totalViews; i++) {
                pages.add(i);
            }
        }
        // State is cleared first because setupRecyclerList reads pageIndex and currentPage to pick
        // the sublist.
        resetState();
        setupRecyclerList(pages);
        notifyDataChanged();
        // Sets the flip buttons' enabled state for the first group once items are in place.
        updateFlipStatus();
    }

    /**
     * Clearing selectedIndex means the next tap on any page, even the one selected before, reaches
     * the listener.
     */
    private void resetState() {

        currentPage = 0;
        selectedIndex = -1;
        pageIndex = 0;
        headerView.setVisibility(View.GONE);
        footerView.setVisibility(View.GONE);
        headerView.setEnabled(false);
        footerView.setEnabled(false);
    }

    @Override
    public void setupRecyclerList(List<Integer> items) {
        this.items = items;
        // If the remembered slot lies past the end of the new list, paging falls back to the first
        // group.
        if (currentPage + (pageIndex) * PAGE_SIZE >= this.items.size()) {
            currentPage = 0;
            pageIndex = 0;
        }
        // Only lists longer than one group are padded and get flip buttons; five or fewer are
        // handed over whole.
        if (this.items.size() > PAGE_SIZE) {
            padItemsToPageSize();
            headerView.setVisibility(View.VISIBLE);
            footerView.setVisibility(View.VISIBLE);
            super.setupRecyclerList(this.items.subList((pageIndex) * PAGE_SIZE, (pageIndex + 1) * PAGE_SIZE));
        } else {
            headerView.setVisibility(View.GONE);
            footerView.setVisibility(View.GONE);
            super.setupRecyclerList(this.items);
        }
    }

    /**
     * Appends zeros to the list in place, so it must be mutable. For example, 12 pages get 3 zeros
     * to make 15.
     */
    private void padItemsToPageSize() {

        if (items.size() % PAGE_SIZE == 0) {
            return;
        }
        int padNum = PAGE_SIZE - items.size() % PAGE_SIZE;
        for (int i = 0; i < padNum; i++) {
            items.add(0);
        }
    }

    private void setHeaderStatue(boolean enable) {

        // Does nothing if the flip view or its flip child is not present.
        if (headerView == null || headerView.findViewById(R.id.flip) == null) {
            return;
        }
        headerView.setEnabled(enable);
        headerView.findViewById(R.id.flip).setEnabled(enable);
    }

    private void setFooterStatue(boolean enable) {

        if (footerView == null || footerView.findViewById(R.id.flip) == null) {
            return;
        }
        footerView.setEnabled(enable);
        footerView.findViewById(R.id.flip).setEnabled(enable);
    }

    public long getCurrentPage() {

        return currentPage;
    }

    /**
     * Moves the highlighted slot within the current group without touching selectedIndex or
     * notifying the listener.
     */
    public void setCurrentPage(long currentPage) {

        this.currentPage = currentPage;
        notifyDataChanged();
    }

    public void setOnPageClickListener(OnPageClickListener pageClickListener) {

        this.pageClickListener = pageClickListener;
    }

    @Override
    protected int getOrientation() {

        return LinearLayoutManager.HORIZONTAL;
    }

    /**
     * Item taps reach selectPage through onItemClick, so outside item listeners are rejected.
     */
    @Override
    public void setOnItemClickListener(OnItemEventListener<Integer> onItemClickListener) {

        throw new UnsupportedOperationException("use setOnPageClickListener instead of setOnItemClickListener in PageButtonLayout");
    }

    /**
     * currentIndex is the zero-based index of the selected page in the full list.
     */
    public interface OnPageClickListener {

        /**
         * @param currentIndex updated page index
         */
        void onPageClick(int currentIndex);
    }
}
