/*
 * Shows page numbers as a horizontal row of buttons with at most five per window, plus header and
 * footer arrows that flip between windows. setPages builds the list 1..n and resets the state, and
 * setupRecyclerList pads it with zeros up to a multiple of five and displays the current slice.
 * Tapping a number or flipping a window goes through selectPage, which reports the zero-based page
 * to PageClickListener only when it changes. Three values are shared: selectedIndex, the
 * highlighted slot within the window; selectedPage; and pageIndex, the current window. getHeader
 * and getFooter must have run before setPages, because resetState uses both views.
 */
package com.sankuai.erp.cashier.component.weidget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sankuai.erp.cashier.R;
import com.sankuai.erp.platform.ui.recyclerview.BaseRecyclerAdapter;
import com.sankuai.erp.platform.ui.recyclerview.BaseRecyclerView;
import com.sankuai.erp.platform.ui.recyclerview.RecyclerViewHolder;
import com.sankuai.erp.platform.ui.recyclerview.listener.OnItemEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Desc: 页码选择列表 自动翻页功能 </p>
 * <p/>
 */

public class PageButtonLayout extends BaseRecyclerView<Integer> {

    /*自动翻页,每页显示条数*/
    private static final int pageSize = 5;
    /**
     * Position within the visible window, compared with the adapter position in bindItem; it is
     * not a page number.
     */
    private long selectedIndex = 0;
    /**
     * Zero-based page; -1 means none, so the first selectPage always notifies the listener.
     */
    private long selectedPage = -1;
    //当前向前翻页的次数
    private int pageIndex = 0;

    private View headerView;
    private View footerView;

    private PageClickListener pageClickListener;
    private List<Integer> items;

    public PageButtonLayout(Context context) {
        this(context, null);
    }

    public PageButtonLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageButtonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnPageClickListener(PageClickListener listener) {
        this.pageClickListener = listener;
    }

    @Override
    protected int getRecyclerViewBackgroundColor() {
        return getResources().getColor(R.color.platform_transparent);
    }

    @Override
    protected int getOrientation() {
        return LinearLayoutManager.HORIZONTAL;
    }

    @Override
    protected BaseRecyclerAdapter<Integer> getAdapter() {
        return new BaseRecyclerAdapter<Integer>(R.layout.paltform_page_button_item, null) {
            @Override
            protected void bindItem(RecyclerViewHolder holder, Integer element, int position) {
                // Zero is padding from padItems; it keeps its slot in the row but is not drawn.
                if (element == 0) {
                    holder.getView(R.id.page).setVisibility(View.INVISIBLE);
                } else {
                    holder.getView(R.id.page).setVisibility(View.VISIBLE);
                    holder.setText(R.id.page, String.valueOf(element));

                    if (selectedIndex == position) {
                        setFocusStatus((TextView) holder.getView(R.id.page));
                    } else {
                        setNormalStatus((TextView) holder.getView(R.id.page));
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
        return new com.sankuai.erp.platform.ui.recyclerview.decoration.SpaceDecoration.Builder(getContext()).setSize(10).build();
    }

    @Override
    protected View getHeader() {
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.platform_page_flip_button_left, this, false);
        headerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPreviousPage();
            }
        });
        // Starts hidden and disabled because the first window has nothing before it;
        // refreshFlipButtons sets the real state later.
        headerView.setVisibility(GONE);
        headerView.setEnabled(false);
        headerView.findViewById(R.id.flip).setEnabled(false);
        return headerView;
    }

    @Override
    protected View getFooter() {
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.platform_page_flip_button_right, this, false);
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showNextPage();
            }
        });
        footerView.setVisibility(GONE);
        footerView.setEnabled(true);
        footerView.findViewById(R.id.flip).setEnabled(true);
        return footerView;
    }

    /**
     * page=1~n
     */
    private void selectPage(int page) {
        // The range check also ignores padding items: item 0 gives index -1 and returns.
        if ((page - 1) >= items.size() || (page - 1) < 0) {
            return;
        }
        if (pageClickListener != null && selectedPage != page - 1) {
            pageClickListener.onPageClick(page - 1);
        }
        this.selectedPage = page - 1;
        // XXX: 选项和页码为一一对应的，中间不插入非页码项目的情况下可以使用
        this.selectedIndex = (page-1)%pageSize;
        notifyDataChanged();
    }

    private void showPreviousPage() {
        if (headerView.isEnabled() == true) {
            // Calls the superclass directly to avoid re-padding. With pageIndex 2 it shows
            // subList(5,10), and the post-decrement leaves pageIndex at 1, so page 6 is selected.
            super.setupRecyclerList(items.subList((pageIndex - 1) * pageSize, pageIndex-- * pageSize));
            selectPage(items.get(pageIndex * pageSize));
            refreshFlipButtons();
        }
    }

    private void showNextPage() {
        if (footerView.isEnabled() == true) {
            // pageIndex is incremented before the bounds are taken: from window 0 it shows
            // subList(5,10) and selects items.get(5), page 6.
            super.setupRecyclerList(items.subList(++pageIndex * pageSize, (pageIndex + 1) * pageSize));
            // The first slot of a window always holds a real page, because padding is fewer than
            // five items and only fills the end of the last window.
            selectPage(items.get(pageIndex * pageSize));
            refreshFlipButtons();
        }
    }

    private void refreshFlipButtons() {
        //还原初始化状态
        setHeaderStatue(true);
        setFooterStatue(true);

        if(pageIndex == 0){
            //在头页面
            setHeaderStatue(false);
        }else {
            setHeaderStatue(true);
        }

        // This uses the padded size: 12 pages padded to 15 disable the footer at pageIndex 2,
        // since 3*5 >= 15.
        if((pageIndex + 1) * pageSize >= items.size()){
            //在尾页面
            setFooterStatue(false);
         }else{
            setFooterStatue(true);
        }
    }

    @Override
    public void onItemClick(View view, int position, Integer item) {
        // The item is the 1-based page number shown on the button.
        selectPage(item);
    }

    private void setFocusStatus(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.platform_page_button_focus_num));
        textView.setBackground(getResources().getDrawable(R.drawable.common_orange_btn_bg_selector));
    }

    private void setNormalStatus(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.platform_page_button_normal_num));
        textView.setBackground(getResources().getDrawable(R.drawable.platform_page_button_white_background));
    }

    public void setPages(long pages) {
        // One page or fewer gives an empty list, so no buttons appear. The local name hides the
        // pageIndex field.
        List<Integer> pageIndex = new ArrayList<>();
        if (pages > 1) {
            for (int i = 1; i <= pages; i++) {
                pageIndex.add(i);
            }
        }
        // Reset runs first so setupRecyclerList starts at window zero with no selection.
        resetState();
        setupRecyclerList(pageIndex);
        notifyDataChanged();

        //设置一下头尾显示状态
        refreshFlipButtons();
    }

    private void resetState() {
        selectedIndex = 0;
        selectedPage = -1;
        pageIndex = 0;
        headerView.setVisibility(GONE);
        footerView.setVisibility(GONE);
        headerView.setEnabled(false);
        footerView.setEnabled(false);
    }

    /**
     * 如果是小于pageSize的则全显示
     * 如果是大于pageSize的，则只显示其中的pageSize个,并启用header和footer进行切换显示
     */
    @Override
    public void setupRecyclerList(List<Integer> items) {
        this.items = items;

        // If the saved position lies beyond the new list, the view falls back to the first window.
        if(selectedIndex + pageIndex*pageSize > this.items.size()){
            selectedIndex = 0;
            pageIndex = 0;
         }

        if (this.items.size() > pageSize) {
            //补List中内容
            padItems();

            headerView.setVisibility(View.VISIBLE);
            footerView.setVisibility(View.VISIBLE);
            // Shows only the five items of the current window.
            super.setupRecyclerList(this.items.subList(pageIndex * pageSize, (pageIndex + 1) * pageSize));
        } else {
            //当不大于5时 关闭footer和header
            headerView.setVisibility(GONE);
            footerView.setVisibility(GONE);
            // Five items or fewer are shown whole, with no padding and no arrows.
            super.setupRecyclerList(this.items);
        }
   }

    /**
     * 如果不够pageSize的倍数，则补在list中，
     */
    private void padItems() {
        if(this.items.size()%pageSize == 0)
        {
            return;
        }
        // Seven items give 5 - 7%5 = 3 zeros, for 10 in total.
        int padNum = pageSize - this.items.size() % pageSize;

        for (int i = 0; i < padNum; i++) {
            this.items.add( 0);
        }
    }

    private void setHeaderStatue(boolean isable){
        // Skips the change if the header was never inflated or lacks the flip view.
        if (headerView != null && headerView.findViewById(R.id.flip)!= null){
            headerView.setEnabled(isable);
            headerView.findViewById(R.id.flip).setEnabled(isable);
        }
    }

    private void setFooterStatue(boolean isable){
        if (footerView != null && footerView.findViewById(R.id.flip)!= null){
            footerView.setEnabled(isable);
            footerView.findViewById(R.id.flip).setEnabled(isable);
        }
    }

    @Override
    public void setOnItemClickListener(OnItemEventListener<Integer> itemEventListener) {
        // Item clicks are handled internally through selectPage; callers register with
        // setOnPageClickListener.
        throw new UnsupportedOperationException("use setOnPageClickListener instead of setOnItemClickListener in PageButtonLayout");
    }

    public interface PageClickListener {
        /**
         * Receives the zero-based page index.
         */
        public void onPageClick(int pageIndex);
    }
}
