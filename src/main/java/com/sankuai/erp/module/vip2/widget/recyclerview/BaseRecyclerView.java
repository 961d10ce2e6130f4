/*
 * Wraps a RecyclerView in a FrameLayout with optional fixed header and footer views, and leaves
 * the adapter and layout manager to subclasses. The constructor inflates a horizontal or vertical
 * layout, applies the subclass hooks and installs a HeaderFooterAdapter. That adapter's item
 * clicks are routed through this view to the listener set with setOnItemClickListener. The public
 * list methods check positions against the adapter's item count and pair each data change with
 * RecyclerView change notifications. A touch that lands on no row triggers
 * OnRetryListener.onRetry.
 */
package com.sankuai.erp.module.vip2.widget.recyclerview;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.util.VipPromptHelper;
import com.sankuai.erp.platform.ui.recyclerview.decoration.DividerDecoration;
import com.sankuai.erp.module.vip2.widget.recyclerview.listener.OnItemActionListener;
import com.sankuai.erp.module.vip2.widget.recyclerview.listener.OnRetryListener;

import java.util.List;

/**
 * Customized RecyclerView
 */
public abstract class BaseRecyclerView<T> extends FrameLayout implements OnItemActionListener<T> {

    /**
     * Created once in initView from getAdapter; every list method checks it for null.
     */
    private HeaderFooterAdapter<T> adapter;

    protected LinearLayout header;
    protected LinearLayout footer;
    protected RecyclerView recyclerView;
    protected OnItemActionListener<T> itemClickListener;
    protected OnRetryListener noItemClickListener;

    public BaseRecyclerView(Context context) {
        this(context, null);
    }

    public BaseRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView runs inside the constructor, so subclass overrides of its hooks execute before the
     * subclass's own field initializers and must not depend on them.
     */
    public BaseRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    protected void initView(Context context) {
        // Both layouts must provide the header, footer and recycler_view ids, because the lookups
        // below are used without null checks.
        if (getOrientation() == RecyclerView.HORIZONTAL) {
            LayoutInflater.from(context).inflate(R.layout.vip2_widget_horizontal_recycler, this, true);
        } else {
            LayoutInflater.from(context).inflate(R.layout.vip2_widget_vertical_recycler, this, true);
        }
        header = findViewById(R.id.header);
        footer = findViewById(R.id.footer);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setBackgroundColor(getRecyclerViewBackgroundColor());
        // An unused header or footer container is set to GONE so it takes up no space.
        if (getHeader() == null) {
            header.setVisibility(GONE);
        } else {
            header.addView(getHeader());
        }
        if (getFooter() == null) {
            footer.setVisibility(GONE);
        } else {
            footer.addView(getFooter());
        }

        // setHasFixedSize tells the RecyclerView that adapter changes do not alter its own size.
        // Item animations are turned off.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null);
        // The layout manager is set before the adapter, so
        // HeaderFooterAdapter.onAttachedToRecyclerView can detect a GridLayoutManager and give
        // header and footer rows the full span.
        recyclerView.setLayoutManager(getLayoutManager());
        recyclerView.addItemDecoration(getDividerItemDecoration());//分割线

        // Prevents replacing the adapter if initView runs again. The adapter's item callbacks come
        // to this view, which forwards them in onItemClick and onItemLongClick.
        if (adapter == null) {
            adapter = getAdapter();
            adapter.setItemListener(this);
        }
        recyclerView.setAdapter(adapter);
    }

    @ColorInt
    protected int getRecyclerViewBackgroundColor() {
        return getResources().getColor(R.color.widgetMainBackgroundColor);
    }

    public void setOnItemClickListener(OnItemActionListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnNoItemClickListener(OnRetryListener noItemClickListener) {
        this.noItemClickListener = noItemClickListener;
    }

    @Override
    public void onItemClick(View view, int position, T data) {
        if (itemClickListener != null) {
            this.itemClickListener.onItemClick(view, position, data);
        }
    }

    @Override
    public void onItemLongClick(View view, int position, T data) {
        if (itemClickListener != null) {
            this.itemClickListener.onItemLongClick(view, position, data);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked. When no row lies under the touch point, the retry listener
        // fires, and the event is still dispatched normally afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getRecyclerView().findChildViewUnder(ev.getX(), ev.getY());
            if (view == null && noItemClickListener != null) {
                noItemClickListener.onRetry();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setBackground(@ColorRes int color) {
        recyclerView.setBackgroundColor(getResources().getColor(color));
    }

    /**
     * Counts header and footer rows as well as data rows, the same as getItemSize.
     */
    public int getSize() {
        int size = 0;
        if (adapter != null) {
            size = adapter.getItemCount();
        }
        return size;
    }

    //返回内部RecyclerView对象
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    protected abstract HeaderFooterAdapter<T> getAdapter();

    protected abstract RecyclerView.LayoutManager getLayoutManager();

    protected View getHeader() {
        return null;
    }

    protected View getFooter() {
        return null;
    }

    protected int getOrientation() {
        return RecyclerView.VERTICAL;
    }

    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new DividerDecoration.Builder(getContext()).setColor(getResources().getColor(R.color.widgetDivideLineColor)).build();
    }

    /**
     * Marks every adapter position as changed, headers and footers included, without changing any
     * data.
     */
    public void refresh() {
        if (adapter != null) {
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        }
    }

    public void refreshItem(int position) {
        if (adapter != null && isValidPosition(position)) {
            adapter.notifyItemChanged(position);
        }
    }

    public void refreshRange(int positionStart, int itemCount) {
        if (adapter != null && isValidRange(positionStart, itemCount)) {
            adapter.notifyItemRangeChanged(positionStart, itemCount);
        }
    }

    public void addItem(T data) {
        if (adapter != null) {
            // The item count itself is accepted as a position because isValidInsertPosition allows
            // a position equal to the size, which appends.
            insertItem(data, adapter.getItemCount());
        }
    }

    public void addItems(List<T> data) {
        if (adapter != null) {
            insertItems(data, adapter.getItemCount());
        }
    }

    /**
     * Positions include header rows, and a null item is ignored. Example: with 3 rows, inserting
     * at 3 appends, while 4 fails the check and nothing happens. Afterwards every row from the
     * position onward is marked changed so their shifted indexes are rebound.
     */
    public void insertItem(T data, int position) {
        if (adapter != null && isValidInsertPosition(position) && data != null) {
            adapter.notifyItemInserted(position);
            adapter.insertItem(position, data);
            adapter.notifyItemRangeChanged(position, adapter.getItemCount());
        }
    }

    public void insertItems(List<T> data, int position) {
        // Skips lists that VipPromptHelper.CollectionUtils.isAnyEmpty reports as empty.
        if (adapter != null && isValidInsertPosition(position) && !VipPromptHelper.CollectionUtils.isAnyEmpty(data)) {
            adapter.notifyItemRangeInserted(position, data.size());
            adapter.insertData(position, data);
            adapter.notifyItemRangeChanged(position, adapter.getItemCount());
        }
    }

    public void removeItem(int position) {
        // Valid positions run from 0 to the item count minus one, so removing from an empty list
        // does nothing.
        if (adapter != null && isValidPosition(position)) {
            adapter.notifyItemRemoved(position);
            adapter.removeItem(position);
            adapter.notifyItemRangeChanged(position, adapter.getItemCount());
        }
    }

    public void setupRecyclerList(List<T> data) {
        // A null list leaves the contents unchanged, while an empty list clears them. addData ends
        // with notifyDataSetChanged, so the clear needs no notification of its own.
        if (adapter != null && data != null) {
            adapter.clearData();
            adapter.addData(data);
        }
    }

    public void clearItems() {
        if (adapter != null) {
            adapter.notifyItemRangeRemoved(0, adapter.getItemCount());
            // Header and footer rows remain afterwards because clearData empties only the data
            // list.
            adapter.clearData();
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        }
    }

    public List<T> getDataList() {
        if (adapter != null) {
            // Returns the adapter's own list, so editing it directly bypasses every change
            // notification.
            return adapter.getData();
        }
        return null;
    }

    public int getItemSize() {
        if (adapter != null) {
            return adapter.getItemCount();
        }
        return 0;
    }

    private boolean isValidPosition(int position) {
        // Positions are checked against the full row count, header and footer rows included.
        return position >= 0 && position < getItemSize();
    }

    private boolean isValidInsertPosition(int position) {
        return position >= 0 && position <= getItemSize();
    }

    /**
     * The start must be an existing position and the exclusive end start+itemCount may be at most
     * the size. With 5 items, start 1 count 4 passes (end 5), while start 1 count 5 fails (end 6).
     */
    private boolean isValidRange(int positionStart, int itemCount) {
        return itemCount >= 0 && isValidPosition(positionStart) && isValidInsertPosition(positionStart + itemCount);
    }
}
