/*
 * Base RecyclerView adapter that inflates one item layout for every row, keeps its own list of
 * items, and passes each row to subclasses through createViewHolder and bindView. On every bind it
 * also installs click and long-click handlers that look up the row's current item by adapter
 * position and forward it to the registered listener. The list is filled by the constructors or
 * replaced by setData, and neither sends change notifications, so callers or subclasses must
 * notify after changing it.
 */
package com.sankuai.erp.component.stock.menu;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.erp.sdk.logger.SdkLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * recyclerview adapter基类
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView
        .Adapter<VH> {
    private static final String TAG = "BaseRecyclerAdapter";
    /**
     * The constructors copy elements into this list, so later changes to the caller's collection
     * do not reach the adapter.
     */
    private List<T> mDataSource = new ArrayList<>();

    private OnItemClickListener<T> mOnItemClickListener = null;
    private int mItemLayoutId;

    public BaseRecyclerAdapter(@LayoutRes int itemLayoutId) {
        mItemLayoutId = itemLayoutId;
    }

    public BaseRecyclerAdapter(@LayoutRes int itemLayoutId, @NonNull Collection<T> dataList) {
        mDataSource.addAll(dataList);
        mItemLayoutId = itemLayoutId;
    }

    public BaseRecyclerAdapter(@LayoutRes int itemLayoutId, @NonNull List<T> dataList) {
        mDataSource.addAll(dataList);
        mItemLayoutId = itemLayoutId;
    }

    public BaseRecyclerAdapter(@LayoutRes int itemLayoutId, @NonNull T[] dataList) {
        mDataSource.addAll(Arrays.asList(dataList));
        mItemLayoutId = itemLayoutId;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the item root's layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(mItemLayoutId, parent, false);
        return createViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VH baseViewHolder, int position) {
        bindView(baseViewHolder, mDataSource.get(position), position);
        // Handlers are attached at bind time only when a listener exists, so rows bound before
        // setOnItemClickListener get no handler until they are bound again.
        bindViewClickListener(baseViewHolder);
    }

    protected abstract VH createViewHolder(View view);

    protected abstract void bindView(VH baseViewHolder, T t, int layoutPosition);

    @Override
    public int getItemCount() {
        return mDataSource == null ? 0 : mDataSource.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they change when items move and do not identify an item across
        // data changes.
        return position;
    }

    @Nullable
    public T getItem(int position) {
        // Out-of-range positions, including RecyclerView.NO_POSITION (-1) for a row being removed,
        // return null instead of throwing.
        if (position >= 0 && position < mDataSource.size()) {
            return mDataSource.get(position);
        }
        return null;
    }

    /**
     * Returns the live list, not a copy, so changes made through it affect the adapter directly.
     */
    protected List<T> getDataSource() {
        return mDataSource;
    }

    private void bindViewClickListener(final VH baseViewHolder) {
        if (baseViewHolder == null || baseViewHolder.itemView == null) {
            return;
        }
        final View view = baseViewHolder.itemView;
        if (mOnItemClickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not captured at bind time, so a
                    // row shifted by later inserts still reports its current item.
                    T data = getItem(baseViewHolder.getAdapterPosition());
                    // Null means either a null element or a position outside the list, such as -1
                    // during removal; both are logged and the click is dropped.
                    if (data == null) {
                        SdkLog.error(TAG, "get data err!! data list contains null object" +
                                " layout_Position = " + baseViewHolder.getAdapterPosition() + " " +
                                "adapter_position = " + baseViewHolder.getAdapterPosition() + " " +
                                "" + mDataSource.size());
                        return;
                    }
                    mOnItemClickListener.onItemClick(v, baseViewHolder.getAdapterPosition(), data);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    T data = getItem(baseViewHolder.getAdapterPosition());
                    if (data == null) {
                        SdkLog.error(TAG, "get data err!! data list contains null object" +
                                " layout_Position = " + baseViewHolder.getAdapterPosition() + " " +
                                "adapter_position = " + baseViewHolder.getAdapterPosition() + " " +
                                "" + mDataSource.size());
                        return false;
                    }
                    mOnItemClickListener.onLongItemClick(v, baseViewHolder.getAdapterPosition()
                            , getItem(baseViewHolder.getAdapterPosition()));
                    // The long press is reported as not consumed, so the view's normal handling
                    // still continues afterwards.
                    return false;
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    protected void setData(List<T> data) {
        mDataSource.clear();
        // Contents are replaced in place; a null argument makes addAll throw after the list has
        // already been cleared.
        mDataSource.addAll(data);
    }

}
