/*
 * RecyclerView adapter that turns each data item into a view through AdapterDelegateManager.
 * getItemViewType asks the manager which registered delegate accepts the item. onCreateViewHolder
 * inflates that delegate's layout and attaches click handlers once per holder. onBindViewHolder
 * has the manager bind the item with the same matching delegate. The data list is held by
 * reference, and click handlers read the listener and the holder's position only when a click
 * happens.
 */
package com.sankuai.erp.widget.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.erp.widget.base.AdapterDelegate;
import com.sankuai.erp.widget.base.AdapterDelegateManager;
import com.sankuai.erp.widget.base.BaseViewHolder2;

import java.util.ArrayList;
import java.util.List;

/**
 * 多类型item适配器：每种item交给注册的AdapterDelegate绑定，点击和长按交给ItemClickListener
 */
public class ItemAdapter<T> extends RecyclerView.Adapter<BaseViewHolder2> {

    protected Context mContext;
    protected List<T> mDatas;

    /**
     * Delegates keyed by viewType. The same manager decides both the type and the binding, so they
     * stay consistent.
     */
    protected AdapterDelegateManager<T> mItemViewDelegateManager;
    protected ItemClickListener mOnItemClickListener;

    public ItemAdapter(Context context, List<T> datas) {
        mContext = context;
        // A null list becomes an empty one, so item lookups never see null. A given list is kept
        // as is, so later changes to it need a notify call.
        mDatas = datas == null ? new ArrayList<T>() : datas;
        mItemViewDelegateManager = new AdapterDelegateManager<>();
    }

    @Override
    public int getItemViewType(int position) {
        // With no delegates registered, the default RecyclerView type is used instead of asking
        // the manager.
        if (!useItemViewDelegateManager()) {
            return super.getItemViewType(position);
        }
        return mItemViewDelegateManager.getItemViewType(mDatas.get(position), position);
    }

    @Override
    public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        AdapterDelegate<T> delegate = mItemViewDelegateManager.getDelegate(viewType);
        // The delegate's getItemViewType value is the layout resource id.
        int layoutId = delegate.getItemViewType();
        BaseViewHolder2 holder = BaseViewHolder2.createFromLayout(mContext, parent, layoutId);
        // The hook runs before listeners are attached and before any bind.
        onViewHolderCreated(holder, holder.getRootView());
        setListener(parent, holder, viewType);
        return holder;
    }

    /**
     * Empty hook for subclasses to prepare views once per created holder.
     */
    public void onViewHolderCreated(BaseViewHolder2 holder, View itemView) {
    }

    /**
     * Uses the holder's current adapter position rather than a position passed in by the caller.
     */
    public void convert(BaseViewHolder2 holder, T t) {
        mItemViewDelegateManager.convert(holder, t, holder.getAdapterPosition());
    }

    protected boolean isEnabled(int viewType) {
        return true;
    }

    /**
     * Runs once per holder at creation, not on each bind. When isEnabled returns false for a type,
     * its items get no click or long-click handling.
     */
    protected void setListener(final ViewGroup parent, final BaseViewHolder2 viewHolder, int viewType) {
        if (!isEnabled(viewType)) {
            return;
        }
        viewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    int position = viewHolder.getAdapterPosition();
                    // NO_POSITION means the holder no longer maps to an item, for example just
                    // after removal, so the click is dropped.
                    if (position != RecyclerView.NO_POSITION) {
                        mOnItemClickListener.onItemClick(v, viewHolder, position);
                    }
                }
            }
        });

        viewHolder.getRootView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener != null) {
                    int position = viewHolder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        return mOnItemClickListener.onItemLongClick(v, viewHolder, position);
                    }
                }
                // Returning false leaves the long press unconsumed when there is no listener or no
                // position.
                return false;
            }
        });
    }

    @Override
    public void onBindViewHolder(BaseViewHolder2 holder, int position) {
        mItemViewDelegateManager.convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public void setDatas(List<T> datas) {
        mDatas = datas == null ? new ArrayList<T>() : datas;
        // Refreshes the whole list, with no per-item change animations.
        notifyDataSetChanged();
    }

    /**
     * Same as setDatas.
     */
    public void setData(List<T> datas) {
        setDatas(datas);
    }

    /**
     * Keyed by the delegate's own getItemViewType, and a later delegate with the same value
     * replaces the earlier one silently. The two-argument form below throws instead.
     */
    public ItemAdapter<T> addItemViewDelegate(AdapterDelegate<T> delegate) {
        mItemViewDelegateManager.addDelegate(delegate);
        return this;
    }

    public ItemAdapter<T> addItemViewDelegate(int viewType, AdapterDelegate<T> delegate) {
        mItemViewDelegateManager.addDelegate(viewType, delegate);
        return this;
    }

    /**
     * Delegate mode turns on as soon as one delegate is registered.
     */
    protected boolean useItemViewDelegateManager() {
        return mItemViewDelegateManager.getItemViewDelegateCount() > 0;
    }

    public void setOnItemClickListener(ItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * onItemLongClick defaults to false, so implementers that only handle taps leave long presses
     * unconsumed.
     */
    public interface ItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        default boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
            return false;
        }
    }

    /**
     * Adds no methods, so any implementation of it is used exactly as an ItemClickListener.
     */
    public interface OnItemClickListener extends ItemClickListener {
    }
}
