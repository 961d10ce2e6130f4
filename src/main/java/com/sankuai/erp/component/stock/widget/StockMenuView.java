/*
 * Shows a list of dishes as pages of a 5×5 grid of cards that were inflated from XML. setData
 * stores the list, works out the page count and asks for page 0. setCurrentPage posts a
 * PageRefresher, which binds that page's slice of the list onto the child cards, hides the unused
 * cards and then notifies the page listener. A horizontal swipe, first spotted in
 * onInterceptTouchEvent and finished in onTouchEvent, moves one page forward or back. A card click
 * is turned back into a list position from the card's index and the current page. Stock badges are
 * filled from the refresh-stock callback.
 */
package com.sankuai.erp.component.stock.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.GridLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.sankuai.erp.component.stock.menu.OnItemClickListener;
import com.sankuai.erp.component.stock.menu.OnRefreshStockCallback;
import com.sankuai.erp.component.stock.menu.StockMenuVO;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.stock.R;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class StockMenuView extends GridLayout implements View.OnClickListener {
    private static final String TAG = "StockMenuView";
    private static final int COLUMN_COUNT = 5;
    private static final int ROW_COUNT = 5;
    private static final int PAGE_SIZE = COLUMN_COUNT * ROW_COUNT;
    private static final int INVALID_POINTER_ID = -1;

    /**
     * The x position of the last ACTION_DOWN. It is written by both onInterceptTouchEvent and
     * onTouchEvent, and read when measuring a swipe.
     */
    private float downX = 0;
    private int pageCount = 0;
    private int currentPage = 0;

    private int activePointerId = INVALID_POINTER_ID;
    /**
     * Holders keyed by child index, filled in onFinishInflate. The child at index i always shows
     * list item currentPage * PAGE_SIZE + i.
     */
    private SparseArray<StockMenuItemHolder> holders = new SparseArray<>();
    private ViewConfiguration viewConfiguration = null;
    private PageRefresher pageRefresher = new PageRefresher();

    private OnItemClickListener<StockMenuVO> itemClickListener;
    private OnPageChangeListener pageChangeListener;
    private List<StockMenuVO> menus = new ArrayList<>();
    private OnRefreshStockCallback refreshStockCallback;

    public StockMenuView(Context context) {
        super(context);
        initViewConfiguration();
    }

    public StockMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup skips its own drawing by default, so this turns drawing back on, but only
        // for the XML-inflation constructor.
        setWillNotDraw(false);
        initViewConfiguration();
    }

    public StockMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViewConfiguration();
    }

    private void initViewConfiguration() {
        viewConfiguration = ViewConfiguration.get(getContext());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        final int action = MotionEventCompat.getActionMasked(event);
        switch (action) {

            case MotionEvent.ACTION_DOWN: {
                /*
                 * Remember location of down touch. ACTION_DOWN always refers to pointer index 0.
				 */
                downX = event.getX();
                // Remembers which finger started the gesture, so that ACTION_MOVE measures that
                // finger even when more than one is down.
                activePointerId = event.getPointerId(0);
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                int pointerIndex = event.findPointerIndex(activePointerId);
                if (pointerIndex == -1) {
                    // fall back to the first pointer
                    activePointerId = event.getPointerId(0);
                    pointerIndex = 0;
                }
                float x = event.getX(pointerIndex);
                float xDiff = Math.abs((int) x - downX);
                // Once the finger has moved farther sideways than the paging slop, returning true
                // takes the gesture away from the card children. The rest of the gesture then goes
                // to onTouchEvent, which picks the page on ACTION_UP.
                if (xDiff > viewConfiguration.getScaledPagingTouchSlop()) {
                    return true;
                }
                break;
            }

        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        final int action = MotionEventCompat.getActionMasked(event);
        switch (action) {

            case MotionEvent.ACTION_DOWN: {

                downX = event.getX();
                // ACTION_DOWN must be consumed, or this view would not receive the ACTION_UP that
                // flips the page.
                return true;
            }

            case MotionEvent.ACTION_UP: {

                float dx = event.getX() - downX;
                if (Math.abs(dx) > viewConfiguration.getScaledPagingTouchSlop()) {
                    // A negative dx means the finger moved left. For example, a down at 500 and an
                    // up at 380 give dx = -120, which goes to the next page when 120 is beyond the
                    // slop.
                    if (dx < 0) {
                        flingToNextPage(false);
                    } else {
                        flingToPreviousPage(false);
                    }
                }
                return true;
            }
        }
        // Every other action, including ACTION_MOVE, is left unconsumed.
        return false;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            StockMenuItemHolder itemHolder = new StockMenuItemHolder(childView);
            holders.put(i, itemHolder);
            // The child index is stored as a tag on the clickable card; onClick reads it back to
            // find the list position.
            itemHolder.cardView.setTag(R.id.dish_id, i);
            itemHolder.cardView.setOnClickListener(this);
        }
    }

    public void setData(@NonNull List<StockMenuVO> dishList) {
        menus.clear();
        menus.addAll(dishList);
        // Ceiling division. For example, 60 dishes give (60 + 24) / 25 = 3 pages, and 0 dishes
        // give 0 pages.
        pageCount = (menus.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        // With no items every card is hidden, as there is no page to bind.
        if (pageCount < 1) {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setVisibility(INVISIBLE);
            }
            return;
        }
        // Every new list starts again at the first page.
        this.currentPage = 0;
        setCurrentPage(this.currentPage);
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setCurrentPage(int page) {
        // An out-of-range page, which includes any page when pageCount is 0, is only logged with a
        // stack trace, and the state is left unchanged.
        if (page < 0 || page >= pageCount) {
            SdkLog.error(TAG, MessageFormat.format(
                    "set page exception param page:{0} currentPage:{1} pageCount:{2} data-size : {3} \n {4}", page, this.currentPage, pageCount, menus.size(), Log.getStackTraceString(new Throwable())));
            return;
        }
        this.currentPage = page;
        // Removing the pending runnable before posting means several calls in a row cause only one
        // rebind, on a later pass of the UI message loop.
        removeCallbacks(pageRefresher);
        post(pageRefresher);
    }

    /**
     * Rebinds only the stock badges of the current page's cards; names, prices and visibility are
     * left as they are.
     */
    public void refreshCurrentPage() {
        int itemCount = getChildCount();
        int beginIndex = currentPage * PAGE_SIZE;
        // This caps the loop at the items left in the list. For example, 60 dishes on page 2 give
        // min(25, 60 - 50) = 10. A start past the end gives a negative count, and the loop does
        // not run.
        int realItemCount = Math.min(itemCount, menus.size() - beginIndex);

        for (int index = 0; index < realItemCount; index++) {
            StockMenuVO dishItemVO = menus.get(index + beginIndex);
            StockMenuItemHolder itemHolder = holders.get(index);
            itemHolder.bindStock(dishItemVO);
        }
    }


    private void flingToNextPage(boolean fromUser) {
        SdkLog.debug(TAG, "nextPage fling=" + fromUser + " currentPage=" + currentPage);
        // Stops at the last page. fromUser only goes into the log.
        if (currentPage + 1 >= pageCount) {
            return;
        }
        currentPage++;
        setCurrentPage(this.currentPage);
    }

    private void flingToPreviousPage(boolean fromUser) {
        SdkLog.debug(TAG, "pre fling=" + fromUser + " currentPage=" + currentPage);
        if (currentPage - 1 < 0) {
            return;
        }
        currentPage--;
        setCurrentPage(this.currentPage);
    }


    public void setOnItemClickListener(OnItemClickListener<StockMenuVO> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {
        Object dishIDArg = v.getTag(R.id.dish_id);
        if (dishIDArg == null || itemClickListener == null) {
            return;
        }
        int order = Integer.parseInt(dishIDArg.toString());
        // Ignores any tag that is not a card index within one page.
        if (order < 0 || order >= PAGE_SIZE) {
            return;
        }
        int realPosition = currentPage * PAGE_SIZE + order;
        // Clicks on cards beyond the end of the list are dropped. For example, index 3 on page 1
        // maps to 28, and it reports only when at least 29 dishes exist.
        if (realPosition < menus.size()) {
            itemClickListener.onItemClick(v, realPosition, menus.get(realPosition));
        }
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }


    public void setOnRefreshStockCallBack(OnRefreshStockCallback stockCallBack) {
        this.refreshStockCallback = stockCallBack;
    }

    /**
     * Adds the stock badge and the clickable card view to the plain dish-card holder. bind fills
     * both the card text and the badge.
     */
    class StockMenuItemHolder extends DishCardViewHolder {
        private View cardView;
        private StockBadgeTextView badgeView;       //剩余数量

        StockMenuItemHolder(View view) {
            super(view);
            badgeView = view.findViewById(R.id.tv_dish_num);
            badgeView.setTag(R.id.stock_dish_selling_count, -1);
            cardView = view.findViewById(R.id.rl_dish_card_item);
        }

        @Override
        public void bind(StockMenuVO item) {
            super.bind(item);
            bindStock(item);
        }

        private void bindStock(StockMenuVO item) {
            // With no callback set, the badge is left exactly as it was.
            if (refreshStockCallback == null || badgeView == null) {
                return;
            }
            Double stock = refreshStockCallback.getStock(item.getStockConfig());
            if (stock == null) {
                badgeView.setVisibility(INVISIBLE);
            } else {
                badgeView.setVisibility(VISIBLE);
                // A stock of exactly zero shows the sold-out string instead of a number.
                if (stock.compareTo(0d) == 0) {
                    badgeView.setText(R.string.stock_done);
                } else {
                    // The #.### pattern keeps at most three decimals, so a stock of 1.23456 is
                    // shown as 1.235, followed by the dish's specs.
                    badgeView.setText(MessageFormat.format("剩{0,number,#.###}{1}", stock, item.getSpecs()));
                }
            }
        }
    }

    private class PageRefresher implements Runnable {

        @Override
        public void run() {
            // Checks the page again when the runnable runs, because the list or page count may
            // have changed after it was posted.
            if (currentPage < 0 || currentPage >= pageCount) {
                return;
            }
            final int childCount = getChildCount();
            final int beginIndex = currentPage * PAGE_SIZE;
            for (int index = childCount - 1; index >= 0; index--) {
                View child = getChildAt(index);
                int position = beginIndex + index;
                // Cards past the end of the list are hidden rather than bound. Visibility is only
                // set when it differs from the current state.
                if (position >= menus.size()) {
                    if (child.getVisibility() != View.INVISIBLE) {
                        child.setVisibility(INVISIBLE);
                    }
                } else {
                    if (child.getVisibility() != View.VISIBLE) {
                        child.setVisibility(View.VISIBLE);
                    }
                    holders.get(index).bind(menus.get(position));
                }
            }

            if (pageChangeListener != null) {
                // The listener is told only after every card on the page has been bound.
                pageChangeListener.onPageChanged(currentPage);
            }
        }
    }


    public interface OnPageChangeListener {

        public void onPageChanged(int pageNum);
    }
}
