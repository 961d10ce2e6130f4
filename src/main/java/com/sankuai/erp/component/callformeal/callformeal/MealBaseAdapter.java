/*
 * Base RecyclerView adapter for the call-for-meal lists that puts one footer row after the data
 * rows and leaves row layout and binding to subclasses. The row count is items.size() + 1, and the
 * last position always gets the footer view type. The footer shows a loading row, a range hint
 * built from the call-for-meal setting, or nothing. Which one depends on mHasMore, the footer
 * position and isFooterEnabled. addData, setHasMore and the footer bind callback all write
 * mHasMore. The nested LoadMoreScrollListener reports when the footer comes fully into view so
 * callers can fetch another page.
 */
package com.sankuai.erp.component.callformeal.callformeal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.erp.component.callformeal.R;
import com.sankuai.erp.component.callformeal.base.CallForMealBaseFragment;
import com.sankuai.erp.component.callformeal.statistics.CallForMealStatisManager;
import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.configcenter.callformeal.CallForMealSetTo;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class MealBaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for every log line in the nested classes, and passed to LoadingTextListener when the
     * footer hint is clicked.
     */
    public static final String TAG = "CFM_BaseAdapter";
    /**
     * Threshold shared by both paging checks: the footer shows its loading row only at position 20
     * or later, and the scroll listener reports more data once the layout holds at least 20 rows.
     */
    private static final int PAGE_SIZE = 20;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = TYPE_ITEM + 1;
    /**
     * Taken from the parent in onCreateViewHolder before createItemViewHolder runs, so subclasses
     * can use it there; it is null until the first holder is created.
     */
    protected Context context;
    protected List<T> items;
    /* Footer相关配置 */
    private FooterViewHolder footerViewHolder;
    /**
     * Starts true. The footer callback sets it back to true at the end of each footer bind, so a
     * false value from addData or setHasMore affects only the next footer bind.
     */
    private boolean mHasMore = true;
    /**
     * Handed to each new footer holder; when it is null the footer reads the setting from
     * ConfigCenter instead.
     */
    private CallForMealSetTo setTo;
    private CallForMealBaseFragment.LoadingTextListener listener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();

        // Only the last position gets TYPE_FOOTER, so this branch creates the single footer row.
        if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.callformeal_recycle_item_main_footer, parent, false);
            // Kept so that setSetTo can update the footer text later; only the most recently
            // created footer holder is held.
            footerViewHolder = new FooterViewHolder(view,
                    new FooterViewHolder.OnLoadMoreCallback() {
                        @Override
                        public void onLoadMore() {
                            // Runs at the end of every bindFooter, after the footer has already
                            // been drawn from the old mHasMore value.
                            mHasMore = true;
                            Logger2.debug(TAG, "callback, mHasMore = true");
                        }
                    }, isFooterEnabled(), setTo);
            footerViewHolder.setListener(listener);
            return footerViewHolder;
        }
        // context is already set at this point, which subclasses rely on when inflating their
        // rows.
        return createItemViewHolder(parent);
    }

    protected abstract RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent);

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches by holder type rather than position, so a footer holder never reaches
        // bindItemViewHolder.
        if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).bindFooter(mHasMore, position);
        } else {
            bindItemViewHolder(holder, position);
        }
    }

    protected abstract void bindItemViewHolder(RecyclerView.ViewHolder itemViewHolder,
            int position);

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 items getItemCount is 4, positions 0 to 2 are items and position 3 is
        // the footer.
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    /**
     * A null list gives 0 rows, so no footer either. An empty list gives 1 row, which holds only
     * the footer.
     */
    @Override
    public int getItemCount() {
        // 因为包含FooterView，所以在总数的基础之上＋1
        return items != null ? items.size() + 1 : 0;
    }

    protected abstract boolean isFooterEnabled();

    /**
     * 移除指定数据，并刷新adapter
     */
    public void removeItem(T item) {
        // An empty list or a null item returns early without a refresh.
        if (CollectionUtils.isEmpty(items) || item == null) {
            return;
        }
        // List.remove(Object) drops the first equal element. If the item is absent, nothing is
        // removed but the list is still refreshed.
        items.remove(item);
        notifyDataSetChanged();
    }

    /**
     * 设置数据
     */
    public void setData(List<T> datas) {
        // Keeps the caller's list object itself, so later addData and removeItem change that same
        // list. Passing null empties the view, footer included.
        this.items = datas;
        notifyDataSetChanged();
    }

    /**
     * 添加数据，并有更多数据标识
     */
    public void addData(List<T> datas) {
        // Creates the list on demand so addData works before setData has ever been called.
        if (items == null) {
            items = new ArrayList<>();
        }
        // A null or empty page is read as the end of the data and clears mHasMore.
        if (!CollectionUtils.isEmpty(datas)) {
            items.addAll(datas);
            mHasMore = true;
        } else {
            mHasMore = false;
        }
        Logger2.debug(TAG, "updateData mHasMore = " + mHasMore);
        notifyDataSetChanged();
    }

    /**
     * 设置是否有更多数据的标志
     */
    public void setHasMore(boolean hasMore) {
        mHasMore = hasMore;
        notifyDataSetChanged();
    }

    /**
     * 底部文字点击
     */
    public void setListener(CallForMealBaseFragment.LoadingTextListener listener) {
        this.listener = listener;
    }

    /**
     * 设置底部显示的提示
     */
    public void setSetTo(CallForMealSetTo setTo) {
        this.setTo = setTo;
        // If no footer exists yet, the stored setTo reaches it when onCreateViewHolder creates
        // one.
        if (footerViewHolder != null) {
            footerViewHolder.updateRangeText(setTo);
        }
    }

    /**
     * 列表滚动到底部加载更多，需要区别加载，请在[onLoadMore]中通过参数判断是否还有更多数据。
     */
    public abstract static class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
        /**
         * These fields are refreshed only while the RecyclerView uses a LinearLayoutManager; with
         * any other layout manager they keep their previous values.
         */
        private int lastVisiblePosition;
        private int totalCount;
        private boolean scrolling = false;
        private RecyclerView.LayoutManager layoutManager;

        /**
         * Idle state clears the flag, so onScrolled calls that are not caused by a drag or fling
         * never trigger loading.
         */
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // 拖动或惯性滑动时视为正在滚动
            scrolling = newState == RecyclerView.SCROLL_STATE_DRAGGING
                    || newState == RecyclerView.SCROLL_STATE_SETTLING;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // 滚动的时候，不断检查最后一条item是否完全显示
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                layoutManager = recyclerView.getLayoutManager();
                totalCount = layoutManager.getItemCount();
                lastVisiblePosition = ((LinearLayoutManager) layoutManager)
                        .findLastCompletelyVisibleItemPosition();
            }
            // The last completely visible position equals totalCount - 1 only when the footer row
            // is fully shown. This check runs on every onScrolled call, so onLoadMore can fire
            // several times in one gesture.
            if (scrolling && lastVisiblePosition == totalCount - 1) {
                Logger2.debug(TAG, "onLoading");
                // totalCount counts the footer row. Example: 19 items plus the footer gives 20, so
                // hasMore is true; 18 items give 19, so hasMore is false.
                if (totalCount >= PAGE_SIZE) {
                    onLoadMore(true);
                } else {
                    onLoadMore(false);
                }
            }
        }

        protected abstract void onLoadMore(boolean hasMore);
    }

    /**
     * adapter的Footer
     */
    private static class FooterViewHolder extends RecyclerView.ViewHolder {
        private View footerView;
        private TextView footerText;
        private Context context;
        private OnLoadMoreCallback loadMoreCallback;
        private boolean footerEnabled;
        private CallForMealSetTo footerSetTo;
        private CallForMealBaseFragment.LoadingTextListener listener;

        /**
         * footerEnabled and footerSetTo are fixed at creation. Only updateRangeText or the config
         * fallback in bindFooter replace footerSetTo later.
         */
        FooterViewHolder(View v, OnLoadMoreCallback loadMoreCallback,
                boolean footerEnabled, CallForMealSetTo footerSetTo) {
            super(v);
            context = v.getContext();
            footerView = v.findViewById(R.id.callformeal_view_footer);
            footerText = v.findViewById(R.id.callformeal_tv_footer);

            this.loadMoreCallback = loadMoreCallback;
            this.footerEnabled = footerEnabled;
            this.footerSetTo = footerSetTo;
        }

        /**
         * 绑定Footer后的回调
         */
        interface OnLoadMoreCallback {
            void onLoadMore();
        }

        /**
         * position is the footer's own position, which equals items.size().
         */
        void bindFooter(boolean hasMore, int position) {
            Logger2.debug(TAG, "onBindFooter hasMore = " + hasMore);
            // Example: with 25 items the footer sits at 25, so hasMore shows the loading row. With
            // 10 items the code falls through to the footerEnabled branch even when hasMore is
            // true.
            if (hasMore && position >= PAGE_SIZE) {
                // Without a context the footer is left exactly as it was last bound.
                if (context != null) {
                    footerView.setVisibility(View.VISIBLE);
                    Drawable drawable = ContextCompat.getDrawable(context,
                            R.drawable.widget_common_pos_loading);
                    // 这一步必须要做,否则不会显示。
                    if (drawable != null) {
                        // Dimension resources are in pixels, so the drawable is a px-by-px square
                        // and the padding is set in the same unit.
                        int px = (int) context.getResources().getDimension(R.dimen.xn20);
                        drawable.setBounds(0, 0, px, px);
                        footerText.setCompoundDrawablePadding(
                                (int) context.getResources().getDimension(R.dimen.xn10));
                        footerText.setCompoundDrawables(drawable, null, null, null);
                        footerText.setText(context.getString(R.string.callformeal_main_footer));
                        footerText.setTextColor(
                                ContextCompat.getColor(context, R.color.brandTitleAndBodyColor));
                    }
                    // The loading row ignores taps; only the range hint is clickable.
                    footerView.setClickable(false);
                }
            } else if (footerEnabled) {
                // 根据配置决定是否显示到底显示提示信息
                footerView.setVisibility(View.VISIBLE);
                // Clears any loading icon left from an earlier bind of this reused holder.
                footerText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                // The fallback setting is stored in footerSetTo, so later binds skip the
                // ConfigCenter lookup.
                if (footerSetTo == null) {
                    footerSetTo = ConfigCenter.getBusinessConfigService().getCallForMealSet();
                }
                footerText.setText(context.getResources().getString(
                        R.string.callformeal_main_footer_none, footerSetTo.getRange().toString()));
                footerText.setTextColor(
                        ContextCompat.getColor(context, R.color.widgetAssistTextColor));
                footerView.setClickable(true);
                // listener is read when the click happens, so a setListener call after binding
                // still takes effect.
                footerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onLoadingText(TAG);
                        }
                        CallForMealStatisManager.INSTANCE.logMC("b_qx2huyk5");
                    }
                });
            } else {
                footerView.setVisibility(View.GONE);
            }
            // This is the adapter's callback that sets mHasMore back to true.
            if (loadMoreCallback != null) {
                loadMoreCallback.onLoadMore();
            }
        }

        /**
         * 刷新显示的范围内容
         */
        public void updateRangeText(CallForMealSetTo setTo) {
            // Stores the value given, null included. The text uses the ConfigCenter setting as a
            // fallback without storing it, and it replaces whatever the footer shows, the loading
            // text included, until the next bind.
            footerSetTo = setTo;
            CallForMealSetTo rangeSetTo = setTo == null
                    ? ConfigCenter.getBusinessConfigService().getCallForMealSet() : setTo;
            footerText.setText(context.getResources().getString(
                    R.string.callformeal_main_footer_none, rangeSetTo.getRange().toString()));
            footerText.setTextColor(
                    ContextCompat.getColor(context, R.color.widgetAssistTextColor));
        }

        /**
         * 列表底部点击
         */
        public void setListener(CallForMealBaseFragment.LoadingTextListener listener) {
            this.listener = listener;
        }
    }
}
