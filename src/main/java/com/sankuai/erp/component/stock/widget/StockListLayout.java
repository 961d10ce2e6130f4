/*
 * Hosts a vertical RecyclerView of stock rows inflated from a layout, with one adapter created
 * during construction and given this view as its click listener. A click stores the selected
 * position, refreshes the old and new rows, and hands the position to the adapter. The setters
 * forward the page key, data and selling-off listener to that same adapter. A press that lands on
 * no row is reported to the adapter through onNoItemClick.
 */
package com.sankuai.erp.component.stock.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.sankuai.erp.component.stock.list.StockListAdapter;
import com.sankuai.erp.component.stock.list.StockListVO;
import com.sankuai.erp.stock.R;
import com.sankuai.erp.widget.adapter.ItemAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * list列表容器view
 *
 */
public class StockListLayout extends FrameLayout implements ItemAdapter.ItemClickListener {

    private static final String TAG = "StockListLyout";

    private Context context;

    private RecyclerView recyclerView;

    private StockListAdapter adapter;

    //选中position
    private int currentPosition = -1;

    private String pageKeyInfo;

    /**
     * The empty list given to the adapter at construction; later data goes through
     * adapter.setData, not into this field.
     */
    private List<StockListVO> items = new ArrayList<StockListVO>();

    public StockListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews(context);
    }

    public StockListLayout(Context context) {
        this(context, null);
    }

    public StockListLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    protected void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.stock_list_layout, this, true);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(getLayoutManager());
        // pageKeyInfo is still null here, since initViews runs from the constructor before any
        // setter, so the key reaches the adapter only through setPageKeyInfo.
        if (adapter == null) {
            adapter = new StockListAdapter(this.context, R.layout.stock_list_item, items);
            adapter.setOnItemClickListener(this);
            adapter.setPageKeyInfo(pageKeyInfo);
        }
        recyclerView.setAdapter(adapter);
    }


    /**
     * Stores the key in the field and passes it to the adapter.
     */
    public void setPageKeyInfo(String pageKeyInfo) {
        this.pageKeyInfo = pageKeyInfo;
        if (adapter != null) {
            adapter.setPageKeyInfo(pageKeyInfo);
        }
    }

    public void setData(List<StockListVO> items) {
        adapter.setData(items);
    }

    public void setOnSellingOffOperationListener(StockListAdapter.OnSellingOffOperationListener listener) {
        adapter.setOnSellingOffOperationListener(listener);
    }

    /**
     * Sets the selection without refreshing rows, unlike onItemClick; -1, the initial value, means
     * nothing is selected.
     */
    public void setCurrentPosition(int position) {
        this.currentPosition = position;
        if (adapter != null) {
            adapter.setCurrentPosition(currentPosition);
        }
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    protected int getRecyclerViewBackgroundColor() {
        return ContextCompat.getColor(context, R.color.widgetBaseWhite);
    }

    @Override
    public void onItemClick(View itemView, RecyclerView.ViewHolder holder, int position) {
        // The old row is refreshed only if one was selected, it is not the clicked row, and it is
        // below the item count. Example: old 5, click 2, four items gives a refresh of row 2 only.
        if (-1 != currentPosition && currentPosition != position && currentPosition < getSize()) {
            adapter.notifyItemChanged(currentPosition);
        }
        adapter.notifyItemChanged(position);
        this.currentPosition = position;
        adapter.setCurrentPosition(currentPosition);
    }

    @Override
    public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    public int getSize() {
        if (adapter != null) {
            return adapter.getItemCount();
        }
        return 0;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // Only ACTION_DOWN is checked, with y moved up by the yn60 dimension before the lookup.
        // The event always goes on to super, so the no-item callback never consumes the touch.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (recyclerView.findChildViewUnder(event.getX(),
                    event.getY() - getResources().getDimensionPixelSize(R.dimen.yn60)) == null) {
                adapter.onNoItemClick();
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
