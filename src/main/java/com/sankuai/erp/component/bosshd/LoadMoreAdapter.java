/*
 * Wraps another RecyclerView adapter and adds one footer row after its items, at the position
 * equal to the wrapped count, counted while load more is enabled and the wrapped list is
 * non-empty, or while footerVisible is set. While attached, a scroll listener calls the
 * OnLoadMoreListener when the last visible position reaches the last row, setting loading so it
 * fires once; wrapped-adapter changes, loadComplete and onLoadFinished clear it. An observer on
 * the wrapped adapter forwards its notifications and adjusts the footer. Turning LoadMoreState
 * from enabled to disabled sets footerVisible, keeping the footer counted until it is cleared.
 */
package com.sankuai.erp.component.bosshd;

import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import java.util.List;

/**
 * 加载更多的adapter，包装原有的adapter并在列表底部显示加载更多的footer
 */
public class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type of the footer row; onCreateViewHolder routes by this value alone, so the wrapped
     * adapter must not return it as one of its own types.
     */
    private static final int VIEW_TYPE_LOADING = 2457;

    private RecyclerView.Adapter wrappedAdapter;
    /**
     * Set when onLoadMore is called and cleared by each observer callback, loadComplete and
     * onLoadFinished; while set, scrolling starts no new load.
     */
    private boolean loading;
    /**
     * Keeps the footer row counted after load more was turned off, so it can be removed with a
     * notification; cleared by refreshFooter or by a change that starts at the footer position.
     */
    private boolean footerVisible;

    private OnLoadMoreListener loadMoreListener;
    // 是否开启加载更多；开启且有数据时在底部显示footer
    private LoadMoreState loadMoreState;

    /**
     * Optional footer supplied by the caller; when null, each footer holder inflates its own
     * layout.
     */
    private View footerView;
    /**
     * Non-null only between attach and detach; canScrollUp, refreshFooter's leftover-footer branch
     * and onItemRangeInserted look up views through it.
     */
    private RecyclerView recyclerView;
    private int loadMoreTextRes;
    private Animation loadingAnimation;

    public LoadMoreAdapter(@NonNull RecyclerView.Adapter adapter) {
        this(adapter, R.string.bosshd_load_more);
    }

    public LoadMoreAdapter(@NonNull RecyclerView.Adapter adapter, @StringRes int loadMoreTextRes) {
        this.loadMoreTextRes = loadMoreTextRes;
        // Rotates 0 to 360 degrees about its own center every 500 ms, repeating forever at
        // constant speed; one instance is shared by all footer holders.
        loadingAnimation = new RotateAnimation(0.0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        loadingAnimation.setDuration(500);
        loadingAnimation.setRepeatCount(Animation.INFINITE);
        loadingAnimation.setInterpolator(new LinearInterpolator());
        // Also creates LoadMoreState, which starts disabled, so no footer is counted until
        // setLoadMoreState(true).
        setWrappedAdapter(adapter);
    }

    private void setWrappedAdapter(RecyclerView.Adapter adapter) {
        if (adapter == null) throw new NullPointerException("adapter can not be null!");
        wrappedAdapter = adapter;
        loadMoreState = new LoadMoreState(stateListener);
    }

    /**
     * Enabling only flips the state, and the footer appears with the next count or refresh;
     * disabling from enabled sets footerVisible, and refreshFooter then clears it and removes or
     * rebinds the footer row.
     */
    public void setLoadMoreEnabled2(boolean enable) {
        setLoadMoreState(enable);
        // 判断是否展示footerView
        if (!enable) {
            refreshFooter();
        }
    }

    public void setFooterView(View view) {
        this.footerView = view;
    }

    /**
     * Left empty and final: RecyclerView calls the payload overload below, which does all the
     * binding.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_LOADING) {
            if (this.footerView != null) {
                return new FooterViewHolder(this.footerView);
            }
            return new FooterViewHolder(createFooterView(parent));
        } else {
            return wrappedAdapter.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerHolder = (FooterViewHolder) holder;
            // Footer rows only restart the spin, and only if the layout has a view with id
            // iv_progress; other rows go to the wrapped adapter at the same position, since the
            // footer comes after all of them.
            if (footerHolder.progressView != null) {
                footerHolder.progressView.startAnimation(loadingAnimation);
            }
        } else {
            wrappedAdapter.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public int getItemCount() {
        int count = wrappedAdapter.getItemCount();
        // With 10 wrapped items: enabled gives 11; disabled with footerVisible still set gives 11;
        // otherwise 10. An empty wrapped list counts 1 only when footerVisible is set.
        if (shouldShowFooter()) count++;
        else count += (footerVisible ? 1 : 0);
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // footer显示在底部，以被包装adapter的数据数量为基准判断位置
        if (position == wrappedAdapter.getItemCount() && (shouldShowFooter() || footerVisible)) {
            return VIEW_TYPE_LOADING;
        }
        // Positions before the footer map one to one onto the wrapped adapter.
        return wrappedAdapter.getItemViewType(position);
    }

    private View createFooterView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.bosshd_load_more_footer, parent, false);
    }

    boolean canScrollUp() {
        if (recyclerView == null) throw new NullPointerException("recyclerView is null, you should setAdapter(recyclerAdapter);");
        // 返回的是recycleView是否可以向上滚动
        return recyclerView.canScrollVertically(-1);
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Paired with the removal in onDetachedFromRecyclerView.
        recyclerView.addOnScrollListener(scrollListener);
        // Registered on each attach and unregistered in onDetachedFromRecyclerView.
        wrappedAdapter.registerAdapterDataObserver(dataObserver);
        // 直接使用原来的adapter的话，可能需要进行一些span Size的重新设置
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // For grids the current span lookup is wrapped so the footer takes the whole row; with 3
        // spans the footer gets 3 and other rows keep their old size, or 1 if there was no lookup.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) layoutManager;
            final GridLayoutManager.SpanSizeLookup spanSizeLookup = gridManager.getSpanSizeLookup();
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (getItemViewType(position) == VIEW_TYPE_LOADING) {
                        return gridManager.getSpanCount();
                    } else if (spanSizeLookup != null) {
                        return spanSizeLookup.getSpanSize(position);
                    } else {
                        return 1;
                    }
                }
            });
        }
    }

    private static void fullSpanIfStaggered(View v) {
        // 瀑布流布局中让footer占满整行
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        // Has an effect only when the view already carries staggered layout params, as when it was
        // inflated against a RecyclerView that uses a StaggeredGridLayoutManager.
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams sglp = (StaggeredGridLayoutManager.LayoutParams) lp;
            sglp.setFullSpan(true);
        }
    }

    private static int findMaxPosition(int[] findLastVisibleItemPositions) {
        // Expects at least one entry; for per-span last positions {5, 8, 7} it returns 8.
        int max = findLastVisibleItemPositions[0];
        for (int pos: findLastVisibleItemPositions) {
            if (pos > max) max = pos;
        }
        return max;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Undoes what onAttachedToRecyclerView registered and drops the view reference.
        recyclerView.removeOnScrollListener(scrollListener);
        wrappedAdapter.unregisterAdapterDataObserver(dataObserver);
        this.recyclerView = null;
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // No load is requested while the footer isn't shown (disabled or empty list) or while
            // a load is still running.
            if (!shouldShowFooter() || loading) return;
            if (loadMoreListener == null) return;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            boolean shouldLoadMore = false;
            // 分别处理LinearLayoutManager（含GridLayoutManager）与瀑布流StaggeredGridLayoutManager的情况
            if (layoutManager instanceof LinearLayoutManager) {
                int lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                // The layout manager's count includes the footer, so with 10 items the count is 11
                // and a load starts once position 10, the footer, becomes visible.
                if (lastVisiblePosition >= layoutManager.getItemCount() - 1) {
                    shouldLoadMore = true;
                }
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager sgLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                int[] lastItems = new int[sgLayoutManager.getSpanCount()];
                // 获取每一列最后可见的item位置
                sgLayoutManager.findLastVisibleItemPositions(lastItems);
                // 找出最大的位置作为最后可见的位置
                int lastVisiblePos = findMaxPosition(lastItems);
                if (lastVisiblePos >= layoutManager.getItemCount() - 1) {
                    shouldLoadMore = true;
                }
            }
            if (shouldLoadMore) {
                // Set before the callback so scroll events during the load do not call it again.
                loading = true;
                // 直接调用接口，获取更多
                loadMoreListener.onLoadMore(loadMoreState);
            }
        }
    };

    /**
     * Instance field initializers run before the constructor body, so this listener is already set
     * when setWrappedAdapter builds LoadMoreState.
     */
    private StateListener stateListener = new StateListener() {
        @Override
        public void onLoadMoreDisabled() {
            footerVisible = true;
        }
    };

    /**
     * Each callback that completes also clears loading, so any change reported by the wrapped
     * adapter ends the current load.
     */
    private RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            if (footerVisible) {
                // A full change drops any leftover footer before everything is rebound.
                footerVisible = false;
            }
            notifyDataSetChanged();
            loading = false;
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // A change starting at the wrapped count hits the footer slot, so the leftover footer
            // is dropped.
            if (footerVisible && positionStart == wrappedAdapter.getItemCount()) {
                footerVisible = false;
            }
            notifyItemRangeChanged(positionStart, itemCount);
            loading = false;
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            if (footerVisible && positionStart == wrappedAdapter.getItemCount()) {
                footerVisible = false;
            }
            notifyItemRangeChanged(positionStart, itemCount, payload);
            loading = false;
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // When the only child view attached is the footer at position 0, position 0 is
            // reported removed before the insert.
            if (recyclerView.getChildCount() == 1
                    && recyclerView.findViewHolderForAdapterPosition(0) instanceof FooterViewHolder) {
                notifyItemRemoved(0);
            }
            // After forwarding the insert, refreshFooter rebinds the footer at its new position or
            // removes a leftover one.
            notifyItemRangeInserted(positionStart, itemCount);
            refreshFooter();
            loading = false;
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            if (footerVisible && positionStart == wrappedAdapter.getItemCount()) {
                footerVisible = false;
            }
            boolean hide = false;
            // 当没有数据显示的时候，隐藏loadMore的尾巴
            if (loadMoreState.isEnabled() && wrappedAdapter.getItemCount() == 0) {
                // Disabling goes through LoadMoreState, which sets footerVisible, so
                // getItemCount() is then 1 (the footer alone) and position 0 is reported removed
                // before the range; load more is then enabled again.
                setLoadMoreState(false);
                if (getItemCount() == 1) {
                    notifyItemRemoved(0);
                }
                hide = true;
            }
            notifyItemRangeRemoved(positionStart, itemCount);
            if (hide) {
                setLoadMoreState(true);
            }
            loading = false;
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // While a leftover footer is counted, a move from or to its slot throws, because that
            // slot is not part of the wrapped data.
            if (footerVisible && (fromPosition == wrappedAdapter.getItemCount()
                    || toPosition == wrappedAdapter.getItemCount())) {
                throw new IllegalArgumentException("can not move last position after setLoadMoreEnabled(false)");
            }
            notifyItemMoved(fromPosition, toPosition);
            loading = false;
        }
    };


    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Sends no notification; going from enabled to disabled sets footerVisible through the state
     * listener.
     */
    public void setLoadMoreState(boolean enabled) {
        loadMoreState.setEnabled(enabled);
    }

    public boolean shouldShowFooter() {
        // True only when enabled and the wrapped adapter has at least one item.
        return loadMoreState.isEnabled() && wrappedAdapter.getItemCount() > 0;
    }

    /**
     * Clears the load flag and rebinds everything, unlike onLoadFinished, which touches only the
     * footer row.
     */
    public void loadComplete() {
        loading = false;
        notifyDataSetChanged();
    }

    /**
     * 加载請求結束 ；
     * 重置loading的状态
     */
    public void onLoadFinished() {
        loading = false;
        refreshFooter();
    }

    private void refreshFooter() {
        if (shouldShowFooter()) {
            // The footer index equals the wrapped count; with 10 items it is position 10. A supplied
            // footer view goes as payload, so the item animator rebinds the bound footer holder
            // instead of creating a second holder around the same view.
            notifyItemChanged(wrappedAdapter.getItemCount(), footerView);
        } else if (footerVisible) {
            // 如果原来的footer是可见的，现在需要被置为不可用状态
            footerVisible = false;
            int itemCount = wrappedAdapter.getItemCount();
            // Needs the adapter attached, since it looks up the holder currently at the footer
            // index; with 10 items that is position 10.
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(itemCount);
            if (holder instanceof FooterViewHolder) {
                notifyItemRemoved(itemCount);
            } else {
                // 最后一个不是footer，直接刷新
                notifyItemChanged(itemCount);
            }
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore(LoadMoreState state);
    }

    /**
     * Handed to onLoadMore so the listener can turn load more off; only an enabled-to-disabled
     * change calls the listener, and setting the same value again does nothing more.
     */
    public static class LoadMoreState {
        private boolean enabled;
        private StateListener listener;

        public LoadMoreState(StateListener listener) {
            this.listener = listener;
        }

        public void setEnabled(boolean enabled) {
            boolean oldEnabled = this.enabled;
            this.enabled = enabled;
            if (oldEnabled && !this.enabled) {
                listener.onLoadMoreDisabled();
            }
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    /**
     * Made full-span in staggered grids; progressView is null when the footer layout has no
     * iv_progress view, which binding checks.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        private View progressView;

        FooterViewHolder(View footerView) {
            super(footerView);
            fullSpanIfStaggered(footerView);
            progressView = footerView.findViewById(R.id.iv_progress);
        }
    }

    private interface StateListener {
        void onLoadMoreDisabled();
    }

}
