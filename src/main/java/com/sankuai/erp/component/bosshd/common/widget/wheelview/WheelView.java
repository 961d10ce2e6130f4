/*
 * A vertical picker that rebuilds all of its rows from the adapter whenever the state changes. It
 * shows visibleItems/2 rows on each side of currentItem, with the current row opaque and the
 * others dimmed. Drags are turned into whole-row steps, and taps on outer rows jump to that row.
 * Both paths go through setCurrentItem, which normalizes the index, rebuilds and notifies the
 * change listeners. Changes in the adapter's data trigger a rebuild through a registered observer.
 */
package com.sankuai.erp.component.bosshd.common.widget.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.sankuai.erp.component.bosshd.common.widget.wheelview.adapter.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖直显示当前项及其上下各 visibleItems/2 项，上下拖动切换当前项
 */
public class WheelView extends LinearLayout {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;

    private WheelAdapter adapter;
    private int currentItem;
    /**
     * Even values round up to an odd row count: 4 gives half = 2, so five rows are shown.
     */
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    /**
     * When set, setCurrentItem wraps indexes around and rebuild wraps out-of-range rows. When
     * clear, indexes are clamped and the missing rows are blank.
     */
    private boolean cyclic;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<WheelScrollListener> scrollingListeners = new ArrayList<>();

    /**
     * This is the Y from which the next whole step is measured. It moves only by the steps taken,
     * so movement short of a full row carries over.
     */
    private float lastTouchY;
    /**
     * True from the first step of a drag until UP or CANCEL. While it is true, the release is not
     * treated as a tap.
     */
    private boolean scrolling;

    /**
     * Any change or invalidation of the adapter's data rebuilds the rows.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onInvalidated() {
            rebuild();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void setViewAdapter(WheelAdapter adapter) {
        // The old adapter is unregistered first, so its later data changes no longer rebuild this
        // wheel. currentItem is kept, and rebuild clamps it to the new count.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        rebuild();
    }

    public WheelAdapter getViewAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    @SuppressWarnings("unchecked")
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        // An empty or missing adapter makes this a no-op, and currentItem keeps its old value.
        if (count == 0) {
            return;
        }
        if (cyclic) {
            // The double modulo handles negative indexes: with count 5, index -1 gives -1 % 5 =
            // -1, then (-1 + 5) % 5 = 4.
            index = ((index % count) + count) % count;
        } else {
            // Clamped to the ends: with count 5, index 7 becomes 4 and index -2 becomes 0.
            index = Math.max(0, Math.min(count - 1, index));
        }
        // The same index is skipped only when rows exist. With no rows built yet, it still
        // rebuilds and notifies, with equal old and new values.
        if (index == currentItem && getChildCount() > 0) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        // The adapter learns the new index before rebuild asks it for the rows.
        adapter.setCurrentIndex(index);
        rebuild();
        Object oldValue = adapter.getItem(old);
        Object newValue = adapter.getItem(index);
        // Iterating a copy lets a listener add or remove listeners during its callback without a
        // ConcurrentModificationException.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        rebuild();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        rebuild();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollingListener(WheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    private void rebuild() {
        // Every rebuild discards all rows and asks the adapter for new views with a null
        // convertView, so nothing is recycled.
        removeAllViews();
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        // Keeps the index in range after the data shrinks: currentItem 6 with count 4 becomes 3.
        if (currentItem >= count) {
            currentItem = count - 1;
        }
        int half = visibleItems / 2;
        // With currentItem 0 and five visible items, i runs from -2 to 2.
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            View item;
            if (i >= 0 && i < count) {
                item = adapter.getView(i, null, this);
            } else if (cyclic) {
                // An out-of-range row wraps in cyclic mode: with i = -2 and count 10, the row
                // shows item 8.
                item = adapter.getView(((i % count) + count) % count, null, this);
            } else {
                // In non-cyclic mode, blank filler rows keep the current row in the middle at the
                // ends of the list.
                item = adapter.createEmptyView(adapter.createView(getContext(), this), this);
            }
            if (item != null) {
                item.setAlpha(i == currentItem ? 1f : 0.4f);
                addView(item);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every touch is intercepted, so child rows never receive events and this view handles all
        // taps and drags.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getItemsCount() == 0) {
            // With no items, the gesture is not consumed and passes to the parent.
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops an enclosing scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastTouchY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The row height is estimated as the view height divided by the row count: 250px
                // with 5 rows gives 50. It is at least 1, so the division below cannot be by zero.
                int itemHeight = getChildCount() > 0 ? Math.max(1, getHeight() / getChildCount()) : 1;
                // Delta is positive when the finger moves up, which advances to higher indexes.
                float delta = lastTouchY - event.getY();
                if (Math.abs(delta) >= itemHeight) {
                    if (!scrolling) {
                        scrolling = true;
                        for (WheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                            listener.onScrollingStarted(this);
                        }
                    }
                    // The cast truncates toward zero. With delta 130 and rows of 50, there are 2
                    // steps, lastTouchY moves by 100, and the other 30 carries over.
                    int steps = (int) (delta / itemHeight);
                    lastTouchY -= steps * itemHeight;
                    setCurrentItem(currentItem + steps);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release with no drag step counts as a tap.
                if (!scrolling && event.getAction() == MotionEvent.ACTION_UP && getChildCount() > 0) {
                    // 点击上下的项时滚到该项
                    int itemHeight2 = Math.max(1, getHeight() / getChildCount());
                    // Tap Y over row height gives the row tapped, and subtracting half makes it
                    // relative to the center. For example, Y 20 with rows of 50 and five visible
                    // gives 0 - 2 = -2.
                    int tapped = (int) (event.getY() / itemHeight2) - visibleItems / 2;
                    if (tapped != 0) {
                        setCurrentItem(currentItem + tapped);
                    }
                }
                // The finished event fires only if a started event was sent for this gesture.
                if (scrolling) {
                    scrolling = false;
                    for (WheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                        listener.onScrollingFinished(this);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
