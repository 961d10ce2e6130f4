/*
 * Vertical single-choice list of stock categories in which the row at mSelectPosition shows a
 * checked radio button. A row click moves the selection, rebinds the old row through
 * notifyItemChanged, checks the new row directly and reports its category to the listener.
 * attachRecyclerView wires this adapter into a RecyclerView with a linear layout, and setData
 * replaces the categories and redraws every row while keeping the selected index.
 */
package com.sankuai.erp.component.stock.menu;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.stock.R;

import java.util.ArrayList;
import java.util.List;

public class StockMenuCategoryAdapter extends RecyclerView.Adapter<StockMenuCategoryAdapter.StockCategoryViewHolder> {
    private static final String TAG = "DishMenuCategoryAdapter";

    private static final int DEFAULT_SELECT_POSITION = 0;

    /**
     * Starts at 0, so the first row is checked before any click; setData does not reset it, so
     * after a reload it can point past the end of a shorter list.
     */
    private int mSelectPosition = DEFAULT_SELECT_POSITION;
    private List<StockCategoryVO> mCategoryList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private RecyclerView mRecyclerView;

    @Override
    public StockCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StockCategoryViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.stock_dish_category_item, parent, false));
    }

    @Override
    public void onBindViewHolder(StockCategoryViewHolder holder, int position) {
        SdkLog.debug(TAG, "onBindViewHolder position=" + position + " mSelectPosition="
                + mSelectPosition);
        // The handler is reinstalled on each bind and reads the holder's adapter position at click
        // time, so recycled rows report their current position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SdkLog.debug(TAG, "onOperationClick position=" + holder.getAdapterPosition() + " " +
                        "mSelectPosition=" + mSelectPosition);
                // A click on the row that is already selected, or on a row being removed
                // (NO_POSITION), changes nothing and does not reach the listener.
                if (holder.getAdapterPosition() == mSelectPosition || holder
                        .getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                int oldSelect = mSelectPosition;
                mSelectPosition = holder.getAdapterPosition();

                // Only the old row is rebound, to uncheck it; the clicked row is checked directly
                // below. Example: with the selection at 0, a click on row 3 rebinds row 0
                // unchecked, checks row 3 and passes position 3 to the listener.
                notifyItemChanged(oldSelect);
                holder.mCategoryName.setChecked(true);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition(), mCategoryList.get(holder
                            .getAdapterPosition()));
                }
            }
        });
        holder.mCategoryName.setChecked(mSelectPosition == position);
        holder.setCategoryName(mCategoryList.get(position).getCategoryName());
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(mCategoryList) ? 0 : mCategoryList.size();
    }

    public void attachRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mRecyclerView.setHasFixedSize(true);
        // With no item animator, notifyItemChanged redraws the old row at once, without a change
        // animation.
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mRecyclerView.getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Uses the larger paging touch slop, so a drag must travel further before the list starts
        // scrolling.
        mRecyclerView.setScrollingTouchSlop(RecyclerView.TOUCH_SLOP_PAGING);
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, StockCategoryVO stockCategoryVO);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    class StockCategoryViewHolder extends RecyclerView.ViewHolder {
        RadioButton mCategoryName;

        StockCategoryViewHolder(View itemView) {
            super(itemView);
            mCategoryName = itemView.findViewById(R.id.rb_dish_category_name);
            // The radio button only displays state; making it non-clickable sends taps to the row,
            // whose listener owns the selection.
            mCategoryName.setClickable(false);
            itemView.setClickable(true);
        }

        void setCategoryName(String categoryName) {
            // An empty name clears the previous text on a recycled holder.
            if (TextUtils.isEmpty(categoryName)) {
                mCategoryName.setText("");
                return;
            }

            // 超过4个字时在第4个字后换行
            String trimmedName = categoryName.trim();
            // Length is counted after trimming. Example: a six-character name shows as four
            // characters, a line break and two characters, while four or fewer stay on one line.
            if (trimmedName.length() > 4) {
                StringBuilder builder = new StringBuilder(trimmedName);
                builder.insert(4, "\n");
                mCategoryName.setText(builder.toString());
            } else {
                mCategoryName.setText(trimmedName);
            }
        }
    }


    public void setData(List<StockCategoryVO> entries) {
        mCategoryList.clear();
        if (entries != null) {
            mCategoryList.addAll(entries);
        }
        notifyDataSetChanged();
    }

    public StockCategoryVO getCurrentSelectItem() {
        // Returns null when the list is empty or when the kept index lies beyond a shorter
        // reloaded list.
        if (mCategoryList.size() > mSelectPosition && mSelectPosition >= 0) {
            return mCategoryList.get(mSelectPosition);
        }
        return null;
    }

    public int getCurrentSelectedPosition() {
        return mSelectPosition;
    }
}
