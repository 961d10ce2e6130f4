/*
 * Wraps a RecyclerView in a FrameLayout together with optional header and footer views, which sit
 * outside the list in their own layouts. Every constructor ends in initViews, which inflates a
 * vertical or horizontal layout and asks the subclass for header, footer, layout manager, divider
 * and adapter. initViews also registers this view as the adapter's click listener, and this view
 * passes clicks on to the listener set from outside. Because initViews runs from the constructor,
 * subclass overrides of these hooks run before the subclass's own field initializers. The add,
 * insert, remove and refresh methods check positions against the adapter's row count, then notify
 * the adapter and change its data.
 */
package com.sankuai.erp.shoppingcart.widgets.recyclerview;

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

import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.shoppingcart.R;
import com.sankuai.erp.shoppingcart.widgets.recyclerview.decoration.DividerItemDecoration2;
import com.sankuai.erp.shoppingcart.widgets.recyclerview.listener.ActionListener;
import com.sankuai.erp.shoppingcart.widgets.recyclerview.listener.ItemEventListener;

import java.util.List;

/**
 * 可复用的RecyclerView基类，支持头部和尾部
 */
public abstract class BaseRecyclerView<T> extends FrameLayout implements ItemEventListener<T> {

    protected RecyclerView recyclerView;
    protected ItemEventListener<T> itemClickListener;
    protected ActionListener noItemClickListener;
    /**
     * Obtained once in initViews from getAdapter and used by every data method below.
     */
    private HeaderFooterAdapter<T> adapter;
    protected LinearLayout headerLayout;
    protected LinearLayout footerLayout;

    public BaseRecyclerView(Context context) {
        this(context, null);
    }

    public BaseRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    protected void initViews(Context context) {
        // getOrientation picks which layout is inflated. Both layouts must contain the ids looked
        // up next, or recyclerView is null and the following call fails.
        if (getOrientation() == LinearLayout.HORIZONTAL) {
            LayoutInflater.from(context).inflate(R.layout.platform_widget_horizontal_recycler, this, true);
        } else {
            LayoutInflater.from(context).inflate(R.layout.platform_widget_vertical_recycler, this, true);
        }

        headerLayout = findViewById(R.id.header);
        footerLayout = findViewById(R.id.footer);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setBackgroundColor(getRecyclerViewBackgroundColor());

        // getHeader is called once for the check and again for the view that is added, so an
        // override that builds a new view on each call adds a different instance from the one
        // checked.
        if (getHeader() == null) {
            headerLayout.setVisibility(GONE);
        } else {
            headerLayout.addView(getHeader());
        }
        if (getFooter() == null) {
            footerLayout.setVisibility(GONE);
        } else {
            footerLayout.addView(getFooter());
        }

        // With the item animator removed, notify calls update rows without change animations.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(getLayoutManager());

        //分割线为空时不添加
        RecyclerView.ItemDecoration itemDecoration = getDividerItemDecoration();
        if (itemDecoration != null) {
            recyclerView.addItemDecoration(itemDecoration);
        }
        // getAdapter must not return null, since the listener is set on its result straight away.
        if (adapter == null) {
            adapter = getAdapter();
            // Clicks on data rows come back through onItemClick and onItemLongClick below, which
            // forward them to itemClickListener.
            adapter.setOnItemClickListener(this);
        }


        recyclerView.setAdapter(adapter);
    }

    /**
     * 获取列表的Adapter
     */
    protected abstract HeaderFooterAdapter<T> getAdapter();

    @ColorInt
    protected int getRecyclerViewBackgroundColor() {
        return getResources().getColor(R.color.platform_recycler_view_background);
    }

    /**
     * 获取RecyclerView的布局方式
     */
    protected abstract RecyclerView.LayoutManager getLayoutManager();

    /**
     * recycleview 的头部
     */
    protected View getHeader() {
        return null;
    }

    /**
     * recycleview 的尾部
     */
    protected View getFooter() {
        return null;
    }

    /**
     * RecyclerView的方向，默认垂直
     */
    protected int getOrientation() {
        return LinearLayout.VERTICAL;
    }

    /**
     * 设置item监听的接口
     */
    public void setOnItemClickListener(ItemEventListener<T> listener) {
        itemClickListener = listener;
    }

    public void setOnNoItemClickListener(ActionListener listener) {
        noItemClickListener = listener;
    }


    @Override
    public void onItemClick(View view, int position, T data) {
        // Without an outside listener the click is dropped.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, position, data);
        }
    }

    @Override
    public void onItemLongClick(View view, int position, T data) {
        if (itemClickListener != null) {
            itemClickListener.onItemLongClick(view, position, data);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On a touch-down where no row lies under the point, noItemClickListener fires before the
        // event is dispatched, so it fires whichever child consumes the event afterwards. The
        // event still goes on to super.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getRecyclerView().findChildViewUnder(event.getX(), event.getY()) == null) {
                //组件中Down事件直接分发，ACTION_Down事件可能在一个控件中已经被消费了，不会再传递到上一层
                if (noItemClickListener != null) {
                    noItemClickListener.onAction();
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Takes a color resource id, unlike View.setBackground(Drawable), and colors only the inner
     * RecyclerView.
     */
    public void setBackground(@ColorRes int id) {
        recyclerView.setBackgroundColor(getResources().getColor(id));
    }

    public int getSize() {
        // Counts the adapter's rows; this layout's own header and footer views are not included.
        return adapter != null ? adapter.getItemCount() : 0;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * 添加分割线
     */
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        // Subclasses may return null to have no divider added.
        return new DividerItemDecoration2.DividerBuilder(getContext())
                .setColor(getResources().getColor(R.color.platform_recycler_view_divider))
                .build();
    }

    /**
     * 刷新所有数据
     */
    public void refreshAll() {
        if (adapter != null) {
            // Marks every row as changed without changing the data.
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        }
    }

    /**
     * 刷新指定position所在行数据
     */
    public void refreshItem(int position) {
        if (adapter != null && isValidPosition(position)) {
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * 刷新从positionStart开始的positionCount项数据
     */
    public void refreshRange(int positionStart, int positionCount) {
        // start must be an existing position and start + count must not exceed the size. With 5
        // rows, (0, 5) is accepted and (0, 6) is rejected.
        if (adapter != null && isValidRange(positionStart, positionCount)) {
            adapter.notifyItemRangeChanged(positionStart, positionCount);
        }
    }

    /**
     * 将bean数据添加到数组后并刷新
     */
    public void addItem(T bean) {
        if (adapter != null) {
            // Appends by inserting at the current row count, the one position past the end that
            // isValidInsertPosition accepts.
            insertItem(bean, adapter.getItemCount());
        }
    }

    /**
     * 将newBeans数据添加到列表末尾并刷新
     */
    public void addItems(List<T> newBeans) {
        if (adapter != null) {
            insertItems(newBeans, adapter.getItemCount());
        }
    }

    public void insertItem(T bean, int position) {
        if (adapter != null && isValidInsertPosition(position) && bean != null) {
            // The same position is used as the adapter row and as the data index, and these agree
            // only while the adapter holds no header views. The last call marks rows from position
            // onward as changed so they rebind with their new positions.
            adapter.notifyItemInserted(position);
            adapter.insertItem(position, bean);
            adapter.notifyItemRangeChanged(position, adapter.getItemCount());
        }
    }

    public void insertItems(List<T> newBeans, int position) {
        if (adapter != null && isValidInsertPosition(position) && !CollectionUtils.isEmpty(newBeans)) {
            // Announces newBeans.size() inserted rows before the data is added, then refreshes
            // from position onward as insertItem does.
            adapter.notifyItemRangeInserted(position, newBeans.size());
            adapter.insertItems(position, newBeans);
            adapter.notifyItemRangeChanged(position, adapter.getItemCount());
        }
    }

    public void removeItem(int position) {
        if (adapter != null && isValidPosition(position)) {
            // The removal is announced while the row still exists, then the data is removed and
            // later rows are rebound.
            adapter.notifyItemRemoved(position);
            adapter.removeItem(position);
            adapter.notifyItemRangeChanged(position, adapter.getItemCount());
        }
    }

    public void setupRecyclerList(List<T> data) {
        // Replaces the contents. A null list leaves the current data untouched, and appendData
        // triggers a full refresh.
        if (adapter != null && data != null) {
            adapter.clearData();
            adapter.appendData(data);
        }
    }

    public void clearItems() {
        if (adapter != null) {
            // All rows, adapter header and footer rows included, are announced as removed before
            // the data is cleared. The follow-up change call uses the count left after clearing.
            adapter.notifyItemRangeRemoved(0, adapter.getItemCount());
            adapter.clearData();
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        }
    }

    public List<T> getDataList() {
        if (adapter != null) {
            // Returns the adapter's own list rather than a copy, so changes made to it bypass the
            // notify calls.
            return adapter.getDataList();
        } else {
            return null;
        }
    }

    public int getItemSize() {
        if (adapter != null) {
            return adapter.getItemCount();
        } else {
            return 0;
        }
    }


    /**
     * With 5 rows, positions 0 to 4 are valid here, and 0 to 5 for an insert, where 5 means after
     * the last row.
     */
    private boolean isValidPosition(int position) {
        return position >= 0 && position < getItemSize();
    }

    private boolean isValidInsertPosition(int position) {
        return position >= 0 && position <= getItemSize();
    }

    private boolean isValidRange(int positionStart, int positionCount) {
        return positionCount >= 0 &&
                isValidPosition(positionStart) &&
                isValidInsertPosition(positionStart + positionCount);
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener onScrollListener) {
        recyclerView.addOnScrollListener(onScrollListener);
    }
}
