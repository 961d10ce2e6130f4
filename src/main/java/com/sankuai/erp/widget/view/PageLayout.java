/*
 * Shows a row of numbered page buttons in groups of five, with previous and next arrows. setPages
 * builds the list 1..total and, for more than five pages, pads it with zeros to a multiple of five
 * and shows one five-entry slice; zero entries render as hidden items. Clicks, arrows and
 * setCurrentPage update pageGroup, pageOffset and selectedPage, which the adapter reads to
 * highlight one item. The selection methods take one-based page numbers, while the listener
 * receives zero-based positions.
 */
package com.sankuai.erp.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.erp.widget.R;
import com.sankuai.erp.widget.adapter.ItemAdapter;
import com.sankuai.erp.widget.adapter.SingleLayoutAdapter;
import com.sankuai.erp.widget.base.BaseViewHolder2;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("AppCompatCustomView")
public class PageLayout extends LinearLayout {

    /**
     * 一行允许显示的页数
     */
    private static final int PAGE_SIZE = 5;

    /**
     * 当前页的偏移量
     */
    private long pageOffset = 0;

    /**
     * 当前选中项
     */
    private long selectedPage = -1;
    /**
     * 当前组数，从0开始
     */
    private int pageGroup = 0;

    private SingleLayoutAdapter<Integer> pageAdapter;

    private ImageView prevButton, nextButton;
    /**
     * The full, possibly padded list; with more than five pages the adapter gets a five-entry
     * subList of it.
     */
    private List<Integer> pageNumbers;
    private OnPageClickListener pageClickListener;

    public PageLayout(@NonNull Context context) {
        this(context, null);
    }

    public PageLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initViews must run first, because bindListeners attaches to the adapter and arrow
        // buttons it creates.
        initViews(context);
        bindListeners();
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_page_layout, this);
        prevButton = findViewById(R.id.iv_left_button);
        nextButton = (ImageView) findViewById(R.id.iv_right_button);
        RecyclerView pageList = findViewById(R.id.rv_page_list);

        // These arrow states hold until setPages calls updateArrowStatus.
        prevButton.setEnabled(false);
        nextButton.setEnabled(true);

        pageList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // pageNumbers is still null here; setData later gives the adapter its list through
        // showItems.
        pageAdapter = new SingleLayoutAdapter<Integer>(getContext(), R.layout.widget_page_item, pageNumbers) {
            @Override
            protected void convert(BaseViewHolder2 holder, Integer data, int position) {
               convertItem(holder, data, position);
            }

            protected void convertItem(BaseViewHolder2 holder, Integer pageNumber, int
                    position) {
                TextView textView = (TextView) holder.findView(R.id.tv_page_num);
                // Zero is the padding value, so padded slots are hidden.
                if (pageNumber == 0) {
                    textView.setVisibility(View.GONE);
                } else {
                    textView.setVisibility(View.VISIBLE);
                    textView.setTag(pageNumber);
                    textView.setText(String.valueOf(pageNumber));
                    // pageOffset is the selected index within the current group, compared with the
                    // item's position in the five-entry slice.
                    if (pageOffset == position) {
                        setFocusStatus(textView);
                    } else {
                        setNormalStatus(textView);
                    }
                }
            }

        };
        pageList.setAdapter(pageAdapter);

    }

    private void bindListeners() {
        pageAdapter.setOnItemClickListener(new ItemAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The tag holds the page number set in convertItem, so the one-based number goes
                // to selectPage.
                selectPage((Integer) view.getTag());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        prevButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                prevPage();
            }
        });

        nextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                nextPage();
            }
        });
    }


    private void setNormalStatus(TextView v) {
        v.setTextColor(ContextCompat.getColor(getContext(), R.color.widgetTitleColor));
        v.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
    }

    private void setFocusStatus(TextView v) {
        v.setTextColor(ContextCompat.getColor(getContext(), R.color.widgetBaseWhite));
        v.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.widget_page_item_checked_bg));
    }

    /**
     * 点击上一页的事件处理
     */
    private void prevPage() {

        if (prevButton.isEnabled()) {
            // The end index uses pageGroup before the decrement. Example: from group 2 this shows
            // indexes 5..9 (pages 6-10), pageGroup becomes 1 and page 6 is selected.
            List<Integer> prevList = pageNumbers.subList((pageGroup - 1) * PAGE_SIZE, pageGroup-- * PAGE_SIZE);
            showItems(prevList);
            // Selecting the group's first page fires the listener if the selection changed.
            selectPage(pageNumbers.get(pageGroup * PAGE_SIZE));
            updateArrowStatus();
        }
    }

    /**
     * 点击下一页的事件处理
     */
    private void nextPage() {
        if (nextButton.isEnabled()) {
            // pageGroup is incremented before both bounds are computed. Example: with 12 pages
            // padded to 15, from group 0 this shows indexes 5..9 (pages 6-10) and selects page 6,
            // reported as position 5.
            List<Integer> nextList = pageNumbers.subList((++pageGroup) * PAGE_SIZE, (pageGroup + 1) * PAGE_SIZE);
            showItems(nextList);
            selectPage(pageNumbers.get(pageGroup * PAGE_SIZE));
            updateArrowStatus();
        }
    }

    private void setData(List<Integer> pageNumbers) {
        this.pageNumbers = pageNumbers;
        // Falls back to the first group when the kept offset and group point past the new list;
        // after resetPages both are already 0.
        if (pageOffset + pageGroup * PAGE_SIZE > pageNumbers.size()) {
            pageOffset = 0;
            pageGroup = 0;
        }
        int pageCount = pageNumbers.size();
        // Five pages or fewer are shown without arrows or padding.
        if (pageCount > PAGE_SIZE) {
            padPageList();
            prevButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
            showItems(pageNumbers.subList(pageGroup * PAGE_SIZE, (pageGroup + 1) * PAGE_SIZE));
        } else {
            prevButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);
            showItems(pageNumbers);
        }
    }


    /**
     * 补齐数据，将items数量默认对齐到PAGE_SIZE的整倍数
     */
    private void padPageList() {
        // Returns early when the size is already a multiple of PAGE_SIZE, so repeated calls add
        // nothing. Example: 12 pages need 5 - 12 % 5 = 3 zeros, giving 15 entries.
        if (pageNumbers.size() % PAGE_SIZE == 0) {
            return;
        }
        int diff = PAGE_SIZE - pageNumbers.size() % PAGE_SIZE;
        for (int i = 0; i < diff; i++) {
            pageNumbers.add(0);
        }
    }

    private void showItems(List<Integer> data) {

        if (pageAdapter == null) return;
        pageAdapter.setData(data);
    }


    private void refreshAdapter() {
        if(pageAdapter == null){
            return;
        }
        pageAdapter.notifyDataSetChanged();
    }

    /**
     * 选到某页
     *
     * @param pagePosition 从1开始
     */
    private void selectPage(int pagePosition) {
        // Converts the one-based page number to a zero-based index; out-of-range values are
        // ignored.
        pagePosition -= 1;
        if (pagePosition >= pageNumbers.size() || pagePosition < 0) {
            return;
        }
        //触发页数变化的回调
        if (pageClickListener != null && selectedPage != pagePosition) {
            pageClickListener.onPageClick(pagePosition);
        }
        selectedPage = pagePosition;
        //相对当前组的偏移量
        pageOffset = pagePosition % PAGE_SIZE;
        refreshAdapter();
    }

    public void setCurrentPage(int pagePosition) {
        pagePosition -= 1;
        // Clamps into the list: a number that is too large picks the last index, and one below 1
        // picks the first. With an empty list the index ends at 0 and the range check below
        // returns.
        if (pagePosition >= pageNumbers.size()) {
            pagePosition = pageNumbers.size() -1;
        }
        if(pagePosition < 0){
            pagePosition = 0;
        }

        if (pagePosition >= pageNumbers.size() || pagePosition < 0) {
            return;
        }
        // Example: page 8 gives index 7, group 1, the slice 5..9 and offset 2. Unlike selectPage,
        // this does not call the listener.
        int currentGroup = pagePosition / PAGE_SIZE;
        pageGroup = currentGroup;
        if (pageNumbers.size() > PAGE_SIZE) {
            if (pagePosition % PAGE_SIZE != 0) {
                padPageList();
            }
            pageAdapter.setData(pageNumbers.subList(currentGroup * PAGE_SIZE, (currentGroup + 1) * PAGE_SIZE));
        } else {
            pageAdapter.setData(pageNumbers);
        }
        selectedPage = pagePosition;
        pageOffset = pagePosition % PAGE_SIZE;

        refreshAdapter();

        updateArrowStatus();
    }

    public int getSelectedPage() {
        // Returns 0 both before any selection and when the first page is selected; otherwise it
        // returns the zero-based index.
        if(selectedPage < 0){
            return 0;
        }
        return (int) selectedPage;
    }

    /**
     * 根据当前位置来控制箭头的显示状态
     */
    private void updateArrowStatus() {
        setHeaderStatue(true);
        setFooterStatue(true);

        if (pageGroup == 0) {
            setHeaderStatue(false);
        } else {
            setHeaderStatue(true);
        }
        // Next is disabled once this group's end reaches the list size; with 15 padded entries
        // that happens in group 2.
        if ((pageGroup + 1) * PAGE_SIZE >= pageNumbers.size()) {
            setFooterStatue(false);
        } else {
            setFooterStatue(true);
        }
    }

    /**
     * 设置左箭头按钮的状态
     */
    private void setHeaderStatue(boolean enableStatus) {
        if (prevButton != null)
            prevButton.setEnabled(enableStatus);
    }

    /**
     * 设置右箭头按钮的状态
     */
    private void setFooterStatue(boolean enableStatus) {
        if (nextButton != null)
            nextButton.setEnabled(enableStatus);
    }

    /**
     * 重置视图到开始状态
     */
    private void resetPages() {
        // Hides and disables both arrows; setData shows them again when there are more than five
        // pages.
        pageOffset = 0;
        selectedPage = -1;
        pageGroup = 0;
        prevButton.setVisibility(View.GONE);
        nextButton.setVisibility(View.GONE);
        prevButton.setEnabled(false);
        nextButton.setEnabled(false);
    }

    /**
     * 根据页数设置页面控件
     */
    public void setPages(long totalPage) {
        List<Integer> pages = new ArrayList<Integer>();
        // A total of 0 or 1 gives an empty list, so no numbers or arrows are shown.
        if (totalPage > 1) {
            for (int i = 1; i <= totalPage; i++) {
                pages.add(i);
            }
        }
        resetPages();
        // resetPages runs before setData so the previous group, offset and selection do not carry
        // over.
        setData(pages);
        updateArrowStatus();
    }

    public interface OnPageClickListener {
        void onPageClick(int selectedPosition);
    }

    public void setOnPageClickListener(OnPageClickListener listener){
        this.pageClickListener = listener;
    }
}
