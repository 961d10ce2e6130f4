/*
 * Adapter behind CommonTopBar. Views for each item type are built from the delegates registered in
 * the TopBarManager singleton. The adapter listens to its own item clicks and long clicks, looks
 * up the delegate for the position's view type and hands it the item. Clicks are throttled to one
 * per 500 ms across the whole bar, and a touch listener dims the pressed item.
 */
package com.sankuai.erp.widget.view.topbar;

import android.content.Context;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.widget.adapter.ItemAdapter;
import com.sankuai.erp.widget.base.AdapterDelegate;
import com.sankuai.erp.widget.base.BaseViewHolder2;

import java.util.List;

/**
 * TopBar的Item适配器，点击和长按交给对应的TopBarItemViewDelegate处理
 */

public class TopBarAdapter extends ItemAdapter<TopBarItemTO> implements View.OnTouchListener, ItemAdapter.ItemClickListener {
    public static final String TAG = "CommonTopBarAdapter";
    /**
     * Elapsed-realtime of the last accepted click; 0 means none yet.
     */
    private long lastClickTime = 0;

    public TopBarAdapter(Context context, List<TopBarItemTO> data) {
        super(context, data);
        mOnItemClickListener = this;
        // The delegate table is shared process-wide through the singleton.
        mItemViewDelegateManager = TopBarManager.getInstance();
    }

    @Override
    public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        AdapterDelegate delegate = mItemViewDelegateManager.getDelegate(viewType);
        if (delegate == null) {
            // Returned when no delegate is registered for this view type.
            return null;
        }

        // The delegate's getItemViewType value is used as the layout resource to inflate.
        int layoutId = delegate.getItemViewType();
        BaseViewHolder2 holder = BaseViewHolder2.createFromLayout(mContext, parent, layoutId);
        View itemView = holder.getRootView();
        itemView.setOnTouchListener(this);

        onViewHolderCreated(holder, holder.getRootView());
        setListener(parent, holder, viewType);
        return holder;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder parent, int position) {
        int itemViewType = getItemViewType(position);
        AdapterDelegate delegate = mItemViewDelegateManager.getDelegate(itemViewType);

        if (!(delegate instanceof TopBarItemViewDelegate)) {
            SdkLog.error(TAG, "ItemViewDelegate not found or is not instance of AbsTopBarItemViewDelegate");
            return;
        }

        // The throttle applies only to clicks; long clicks below are forwarded every time and
        // reported as consumed.
        if (isClickAllowed()) {
            ((TopBarItemViewDelegate) delegate).onItemClick(view, getDatas().get(position));
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder parent, int position) {
        int itemViewType = getItemViewType(position);
        AdapterDelegate delegate = mItemViewDelegateManager.getDelegate(itemViewType);

        if (!(delegate instanceof TopBarItemViewDelegate)) {
            SdkLog.error(TAG, "ItemViewDelegate not found or is not instance of AbsTopBarItemViewDelegate");
            return false;
        }
        ((TopBarItemViewDelegate) delegate).onItemLongClick(view, getDatas().get(position));
        return true;
    }


    private boolean isClickAllowed() {
        // 快速点击的拦截
        boolean enable = true;
        Long currentTime = SystemClock.elapsedRealtime();
        // Rejected clicks do not move the timestamp: after a click accepted at 1000 ms, a tap at
        // 1300 is dropped and a tap at 1550 passes, since 550 is at least 500.
        if ((lastClickTime != 0) && (currentTime - lastClickTime < 500L)) {
            enable = false;
        }
        if (enable) {
            lastClickTime = currentTime;
        }
        return enable;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        if (view == null) {
            return false;
        }

        // Returning false lets the view's own touch handling raise click and long click.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view.setAlpha(0.5f);
                break;
            case MotionEvent.ACTION_UP:
                view.setAlpha(1f);
                break;
            // Any action other than DOWN, including MOVE and CANCEL, restores full opacity.
            default:
                view.setAlpha(1f);
                break;
        }
        return false;
    }

}
