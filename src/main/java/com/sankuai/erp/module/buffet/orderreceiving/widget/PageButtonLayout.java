/*
 * Shows a horizontal row of page-number buttons, five at a time, with left and right arrows that
 * step between groups of five. setPages builds the page numbers 1..n and passes them to the
 * overridden setupRecyclerList. That method pads the list with zero placeholders to a multiple of
 * five and gives the base list only the current group's slice. Taps on a number or an arrow all
 * end in selectPage, which records the selection, moves the highlight and, when the selection
 * changes, calls OnPageClickListener with a zero-based index. focusedOffset, selectedPage,
 * pageGroup and pageItems hold the paging state shared by these paths.
 */
package com.sankuai.erp.module.buffet.orderreceiving.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sankuai.erp.buffet.R;
import com.sankuai.erp.platform.ui.recyclerview.BaseRecyclerAdapter;
import com.sankuai.erp.platform.ui.recyclerview.BaseRecyclerView;
import com.sankuai.erp.platform.ui.recyclerview.RecyclerViewHolder;
import com.sankuai.erp.platform.ui.recyclerview.decoration.DividerDecoration;
import com.sankuai.erp.platform.ui.recyclerview.listener.OnItemEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * PageButtonLayout
 * 分页按钮组件：</br>
 * 一、每组显示5个页码，点击页码后选中这一页并回调OnPageClickListener </br>
 * 二、页数超过5页时显示【左右】箭头，点击后切换到前一组/后一组并选中该组的第一页 </br>
 */

public class PageButtonLayout extends BaseRecyclerView<Integer> {

    private static final int PAGE_SIZE = 5;//每组显示五个分页
    /**
     * This is the adapter position, within the visible group, that bindItem highlights.
     */
    private long focusedOffset = 0;//选中页在当前分组中的偏移量
    /**
     * This is a zero-based index into pageItems. It is compared on each selection so that
     * re-selecting the same page does not fire the callback.
     */
    private long selectedPage = -1;//当前选中的页
    /**
     * Group g shows pageItems indices g*5 through g*5+4.
     */
    private int pageGroup = 0;//当前是第几分组的页(i.e.从0开始）
    /**
     * Holds the full list even while one group is shown; the arrows slice it again on each step.
     */
    private List<Integer> pageItems;//全部页码列表，超过5页时补齐为5的整数倍
    private OnPageClickListener pageClickListener;
    private View headerView;
    private View footerView;

    public void setOnPageClickListener(OnPageClickListener onPageClickListener) {
        this.pageClickListener = onPageClickListener;
    }

    /**
     * Interface definition for a callback to be invoked when a page is clicked.
     */
    public interface OnPageClickListener {

        /**
         * 点击某一页的回调
         * @param page 页序号（从0开始）
         */
        public void onPageClick(int page);
    }

    public PageButtonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PageButtonLayout(Context context) {
        this(context, null);
    }

    public PageButtonLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected int getOrientation() {
        return LinearLayoutManager.HORIZONTAL;
    }

    @Override
    protected int getRecyclerViewBackgroundColor() {
        return getResources().getColor(R.color.platform_transparent);
    }

    @Override
    protected BaseRecyclerAdapter<Integer> getAdapter() {
        return new BaseRecyclerAdapter<Integer>(R.layout.buffet_platform_page_button_item, null) {
            @Override
            protected void bindItem(RecyclerViewHolder holder, Integer item, int position) {
                // Placeholders are made invisible rather than removed, so the last group still
                // takes five slots. Both styling branches are needed because recycled holders keep
                // the look of the item they showed before.
                if (item == 0) {//这页为占位列表项（用于在列表末尾补齐5的倍数)
                    holder.getView(R.id.page).setVisibility(View.INVISIBLE);
                } else {
                    holder.getView(R.id.page).setVisibility(View.VISIBLE);
                    holder.setText(R.id.page, String.valueOf(item));
                    if (focusedOffset == position) {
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
        return new DividerDecoration.Builder(getContext()).setSize(10).build();
    }

    @Override
    protected View getHeader() {
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.platform_page_flip_button_left,
                this,
                false);
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToPreviousGroup();
            }
        });
        // Arrows start hidden. setupRecyclerList shows them once there are more than five pages,
        // and updateFlipButtons decides whether each is enabled.
        headerView.setVisibility(GONE);
        headerView.setEnabled(false);
        headerView.findViewById(R.id.flip).setEnabled(false);
        return headerView;
    }

    @Override
    protected View getFooter() {
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.platform_page_flip_button_right,
                this,
                false);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToNextGroup();
            }
        });
        footerView.setVisibility(GONE);
        footerView.setEnabled(true);
        footerView.findViewById(R.id.flip).setEnabled(true);
        return footerView;
    }

    /**
     * Override! use setOnPageClickListener instead
     */
    @Override
    public void setOnItemClickListener(OnItemEventListener<Integer> listener) {
        throw new UnsupportedOperationException("use setOnPageClickListener instead of setOnItemClickListener in PageButtonLayout");
    }

    /**
     * 选中页码为page（从1开始）的页，选中页改变时回调OnPageClickListener
     */
    private void selectPage(int page) {
        // Shown numbers are 1-based while the callback and selectedPage are 0-based. A placeholder
        // value 0 therefore becomes -1 and fails the range check, so taps on placeholders do
        // nothing.
        page = page - 1;
        if (page < pageItems.size() && page >= 0) {
            if (pageClickListener != null && selectedPage != page) {
                pageClickListener.onPageClick(page);
            }
            selectedPage = page;
            // Gives the position inside the group: page 7 (index 6) lies at offset 1.
            focusedOffset = page % 5;
            notifyDataChanged();
        }
    }

    //向前一组分页
    private void goToPreviousGroup() {
        // The left arrow is disabled on group 0, which keeps the start index from going negative.
        if (headerView.isEnabled()) {//【左箭头】是可按钮
            // The first bound uses the old group and the post-decrement then lowers it, so from
            // group 2 this shows indices 5 to 9 and leaves pageGroup at 1. The base
            // setupRecyclerList is called directly so pageItems keeps the full list; the override
            // would replace it with the slice.
            List<Integer> pageList = pageItems.subList((pageGroup - 1) * 5, pageGroup-- * 5);
            super.setupRecyclerList(pageList);
            this.selectPage(pageItems.get(pageGroup * 5));
            updateFlipButtons();
        }
    }

    //向后一组分页
    private void goToNextGroup() {
        if (footerView.isEnabled()) {//【右箭头】是可按钮
            // The pre-increment runs first, so both bounds use the new group: from group 0 this
            // shows indices 5 to 9 with pageGroup at 1.
            List<Integer> pageList = pageItems.subList(++pageGroup * 5, (pageGroup + 1) * 5);
            super.setupRecyclerList(pageList);
            // Selects the new group's first page, which fires the callback. For example, with 12
            // pages, moving to group 1 selects page 6 and reports index 5.
            this.selectPage(pageItems.get(pageGroup * 5));
            updateFlipButtons();
        }
    }

    /**
     * Enables the left arrow only when pageGroup is above 0, and the right arrow only while a
     * later group exists. With 12 pages padded to 15, group 1 gives (1+1)*5 = 10 < 15, so the
     * right arrow stays enabled; group 2 gives 15, so it is disabled. The reset at the start is
     * overwritten by both branches.
     */
    private void updateFlipButtons() {
        //每次更新之前都先reset
        setHeaderStatue(true);
        setFooterStatue(true);
        //当处于第一组的时候禁用向前的按钮
        if (pageGroup == 0) {
            //禁用向前
            setHeaderStatue(false);
        } else {
            setHeaderStatue(true);
        }

        //当至最后一组的时候禁用向后的按钮
        if ((pageGroup + 1) * 5 >= pageItems.size()) {
            //禁用向后
            setFooterStatue(false);
        } else {
            setFooterStatue(true);
        }
    }

    @Override
    public void onItemClick(View view, int position, Integer item) {
        // item is the displayed page number, not the position, so selectPage receives a 1-based
        // value.
        selectPage(item);
    }

    private void setFocusStatus(TextView v) {
        v.setTextColor(getResources().getColor(R.color.platform_page_button_focus_num));
        v.setBackground(getResources().getDrawable(R.drawable.buffet_common_orange_btn_bg_selector));
    }

    private void setNormalStatus(TextView v) {
        v.setTextColor(getResources().getColor(R.color.buffet_text_hint));
        v.setBackground(null);
    }

    /**
     * 设置分页列表的具体页码数
     * </p>页数不大于1时不显示页码
     * </p>页面一旦重置指定为初始状态，即从第一组开始显示
     *
     * @param pages 要显示的页数
     */
    public void setPages(long pages) {
        List<Integer> pageList = new ArrayList<>();
        // One page or fewer leaves the list empty, so no buttons appear.
        if (pages > 1) {
            for (int i = 1; i <= pages; i++) {
                pageList.add(i);
            }
        }
        // The reset must come first so the overridden setupRecyclerList starts from group 0. No
        // page is selected here: the first button is highlighted through focusedOffset 0, but the
        // listener is not called until a page or an arrow is tapped.
        this.resetPaging();
        this.setupRecyclerList(pageList);
        notifyDataChanged();
        updateFlipButtons();
    }

    /**
     * Dereferences headerView and footerView, so it relies on getHeader and getFooter having
     * already inflated them.
     */
    private void resetPaging() {
        focusedOffset = 0;
        selectedPage = -1;
        pageGroup = 0;
        headerView.setVisibility(GONE);
        footerView.setVisibility(GONE);
        headerView.setEnabled(false);
        footerView.setEnabled(false);
    }

    /**
     * 设置页码列表：超过5页时补齐为5的整数倍，只显示当前组的5个页码并显示【左右】箭头
     *
     * @param pageList 页码列表
     */
    @Override
    public void setupRecyclerList(List<Integer> pageList) {
        pageItems = pageList;
        // If the group start plus offset lies beyond the new list, the view jumps back to group 0.
        // For example, group 2 (start 10) with a new list of 7 pages gives 10 > 7.
        if (focusedOffset + (pageGroup * 5) > (pageItems.size())) {//此时批量减少了页数，重置到第一组
            focusedOffset = 0;
            pageGroup = 0;
        }
        // The size check sees the unpadded list. Padding then appends zeros to the very list
        // passed in, so that list must be mutable.
        if (pageItems.size() > PAGE_SIZE) {
            //补齐5的整数倍，即做5个元素一组分页
            padPageList();
            headerView.setVisibility(VISIBLE);//显示【左】
            footerView.setVisibility(VISIBLE);//显示【右】
            //显示5个分页按钮
            super.setupRecyclerList(pageItems.subList(pageGroup * 5, (pageGroup + 1) * 5));
        } else {
            headerView.setVisibility(GONE);//隐藏【左】
            footerView.setVisibility(GONE);//隐藏【右】
            //显示原页号
            super.setupRecyclerList(pageItems);
        }
    }

    private void padPageList() {
        if (pageItems.size() % PAGE_SIZE == 0) {
            return;
        }
        // For example, 12 pages leave remainder 2, so 3 zeros are added for a total of 15.
        int padSize = PAGE_SIZE - (pageItems.size() % PAGE_SIZE);
        for (int i = 0; i < padSize; i++) {
            pageItems.add(0);//补页号为0的项以占位
        }
    }

    private void setHeaderStatue(boolean enabled) {
        // The null check turns calls made before the arrow is inflated into no-ops. The container
        // and its inner flip view are toggled together.
        if (headerView != null && headerView.findViewById(R.id.flip) != null) {
            headerView.setEnabled(enabled);
            headerView.findViewById(R.id.flip).setEnabled(enabled);
        }
    }

    private void setFooterStatue(boolean enabled) {
        if (footerView != null && footerView.findViewById(R.id.flip) != null) {
            footerView.setEnabled(enabled);
            footerView.findViewById(R.id.flip).setEnabled(enabled);
        }
    }
}
