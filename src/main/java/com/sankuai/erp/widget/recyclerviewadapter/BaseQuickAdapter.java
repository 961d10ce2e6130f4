/*
 * Adapts a List of items to a RecyclerView with one item layout, plus an optional header row
 * before the data and an optional footer row after it. Adapter positions run header, data, footer.
 * Methods that talk to RecyclerView or to click listeners convert between adapter positions and
 * data indexes by adding or subtracting getHeaderLayoutCount(). View holders are built by
 * reflection as the K type the subclass declares, and data rows are bound by the subclass's
 * convert.
 */
package com.sankuai.erp.widget.recyclerviewadapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 单一布局的通用列表适配器：子类在 convert 中绑定数据，可带一个头部
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /**
     * Both values differ from the 0 that getDefItemViewType returns by default, so header and
     * footer never share a view type with data rows.
     */
    public static final int HEADER_VIEW = 0x00000111;
    public static final int FOOTER_VIEW = 0x00000333;

    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    /**
     * The list is kept by reference, so a caller's own list is shared. Changes made to it outside
     * addData or remove need their own notify call.
     */
    protected List<T> mData;

    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private boolean headerViewAsFlow;
    private boolean footerViewAsFlow;
    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (layoutResId != 0) {
            this.mLayoutResId = layoutResId;
        }
    }

    public BaseQuickAdapter(@Nullable List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    @Override
    public int getItemCount() {
        // For a header, five items and a footer, this gives 1 + 5 + 1 = 7.
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headerCount = getHeaderLayoutCount();
        if (position < headerCount) {
            return HEADER_VIEW;
        }
        // The footer, when set, is the single row after the data.
        if (getFooterLayoutCount() > 0 && position >= headerCount + mData.size()) {
            return FOOTER_VIEW;
        }
        // Subclasses receive the data index here; with a header, adapter position 3 becomes index
        // 2.
        return getDefItemViewType(position - headerCount);
    }

    protected int getDefItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is refreshed from the parent on every call, and
        // createBaseViewHolder(ViewGroup, int) relies on it having been set here.
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        K holder;
        if (viewType == HEADER_VIEW) {
            // A View may have only one parent, so the container is detached from any earlier
            // RecyclerView before it is wrapped again.
            ViewGroup headerParent = (ViewGroup) mHeaderLayout.getParent();
            if (headerParent != null) {
                headerParent.removeView(mHeaderLayout);
            }
            holder = createBaseViewHolder(mHeaderLayout);
        } else if (viewType == FOOTER_VIEW) {
            ViewGroup footerParent = (ViewGroup) mFooterLayout.getParent();
            if (footerParent != null) {
                footerParent.removeView(mFooterLayout);
            }
            holder = createBaseViewHolder(mFooterLayout);
        } else {
            holder = onCreateDefViewHolder(parent, viewType);
            // Data rows, including any subclass view types, get the item click handler.
            bindViewClickListener(holder);
        }
        // Gives the holder a path back to this adapter for child-view clicks and the header
        // offset.
        holder.setAdapter(this);
        return holder;
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(mLayoutInflater.inflate(layoutResId, parent, false));
    }

    /**
     * 按子类声明的 K 类型创建 ViewHolder（支持非静态内部类）
     */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        // Walks from the concrete class upward and takes the first generic superclass argument
        // that is a BaseViewHolder subclass. For MyAdapter extends BaseQuickAdapter<Item,
        // MyHolder>, that is MyHolder. If K is still a type variable, nothing matches and a plain
        // BaseViewHolder is created.
        Class temp = getClass();
        Class z = null;
        while (z == null && temp != null) {
            z = getInstancedGenericKClass(temp);
            temp = temp.getSuperclass();
        }
        K k = null;
        if (z != null) {
            k = createGenericKInstance(z, view);
        }
        return k != null ? k : (K) new BaseViewHolder(view);
    }

    @SuppressWarnings("unchecked")
    private K createGenericKInstance(Class z, View view) {
        try {
            Constructor constructor;
            // A non-static inner holder class has a hidden first constructor argument for its
            // enclosing instance, and this adapter is passed for it.
            if (z.isMemberClass() && !Modifier.isStatic(z.getModifiers())) {
                constructor = z.getDeclaredConstructor(z.getDeclaringClass(), View.class);
                constructor.setAccessible(true);
                return (K) constructor.newInstance(this, view);
            }
            constructor = z.getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            return (K) constructor.newInstance(view);
        } catch (ReflectiveOperationException e) {
            // A holder class without a (View) constructor, or an (outer, View) one for inner
            // classes, ends here as an unchecked exception.
            throw new IllegalStateException("Cannot create view holder " + z.getName(), e);
        }
    }

    private Class getInstancedGenericKClass(Class z) {
        Type type = z.getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            for (Type temp : ((ParameterizedType) type).getActualTypeArguments()) {
                if (temp instanceof Class && BaseViewHolder.class.isAssignableFrom((Class) temp)) {
                    return (Class) temp;
                }
            }
        }
        return null;
    }

    private void bindViewClickListener(final BaseViewHolder holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it can be set after the holders exist.
                if (mOnItemClickListener == null) {
                    return;
                }
                int position = holder.getAdapterPosition();
                // NO_POSITION appears while a row is being removed or before layout finishes, and
                // in that case the click is dropped.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // Listeners receive the data index, not the adapter position.
                mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position - getHeaderLayoutCount());
            }
        });
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        // Header and footer rows already show the views passed to setHeaderView and setFooterView,
        // so there is nothing to bind.
        if (holder.getItemViewType() == HEADER_VIEW || holder.getItemViewType() == FOOTER_VIEW) {
            return;
        }
        convert(holder, getItem(position - getHeaderLayoutCount()));
    }

    @Nullable
    public T getItem(int position) {
        // Out-of-range indexes such as -1 or size() return null instead of throwing.
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    public List<T> getData() {
        return mData;
    }

    public void setNewData(@Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void addData(T data) {
        mData.add(data);
        // With a header and four items, the new item lands at data index 4 and adapter position 5.
        notifyItemInserted(mData.size() - 1 + getHeaderLayoutCount());
    }

    public void addData(List<T> newData) {
        mData.addAll(newData);
        // The range starts at the old size plus the header count. With three items and a header,
        // adding two new items notifies positions 4 and 5.
        notifyItemRangeInserted(mData.size() - newData.size() + getHeaderLayoutCount(), newData.size());
    }

    /**
     * The position is a data index. It is shifted by the header count before notifying, and the
     * rows from that point on are marked changed.
     */
    public void remove(int position) {
        mData.remove(position);
        int internalPosition = position + getHeaderLayoutCount();
        notifyItemRemoved(internalPosition);
        notifyItemRangeChanged(internalPosition, mData.size() - internalPosition);
    }

    public int setHeaderView(View header) {
        if (mHeaderLayout == null) {
            // The container is built once, from the first header's context, and reused by later
            // calls.
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Only one header is kept. The first call inserts row 0, and later calls replace its
        // content and refresh row 0.
        boolean wasEmpty = mHeaderLayout.getChildCount() == 0;
        mHeaderLayout.removeAllViews();
        mHeaderLayout.addView(header);
        if (wasEmpty) {
            notifyItemInserted(0);
        } else {
            notifyItemChanged(0);
        }
        return 0;
    }

    /**
     * 网格布局下头部是否随数据项排列（否则独占一行）
     */
    public void setHeaderViewAsFlow(boolean headerViewAsFlow) {
        this.headerViewAsFlow = headerViewAsFlow;
    }

    public boolean isHeaderViewAsFlow() {
        return headerViewAsFlow;
    }

    /**
     * 网格布局下尾部是否随数据项排列（否则独占一行）
     */
    public void setFooterViewAsFlow(boolean footerViewAsFlow) {
        this.footerViewAsFlow = footerViewAsFlow;
    }

    /**
     * Replaces any previous footer; the footer is shown as one row after the data. Returns the
     * footer's index inside the footer container, which is always 0.
     */
    public int setFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = new LinearLayout(footer.getContext());
            mFooterLayout.setOrientation(LinearLayout.VERTICAL);
            mFooterLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        boolean wasEmpty = mFooterLayout.getChildCount() == 0;
        mFooterLayout.removeAllViews();
        mFooterLayout.addView(footer);
        // The footer sits right after the data; with a header and five items, it is adapter
        // position 6.
        int footerPosition = getHeaderLayoutCount() + mData.size();
        if (wasEmpty) {
            notifyItemInserted(footerPosition);
        } else {
            notifyItemChanged(footerPosition);
        }
        return 0;
    }

    public int getFooterLayoutCount() {
        // Each count is 0 or 1. A container that exists but holds no child counts as no row.
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    public int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    @Nullable
    public final OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }
}
