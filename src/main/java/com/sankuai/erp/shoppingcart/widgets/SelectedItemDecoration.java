/*
 * Marks the RecyclerView child at the stored adapter position as selected and every other attached
 * child as not, on each draw pass of the list.
 */
package com.sankuai.erp.shoppingcart.widgets;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SelectedItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * The new position is applied only in onDraw, so it shows on the list's next draw pass.
     */
    public void setSelectedPosition(final int selectedPosition) {
        this.mSelectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }
    /**
     * Starts at 0, so the first item shows as selected before any call.
     */
    private int mSelectedPosition = 0;

    @Override
    public void onDraw(final Canvas c, final RecyclerView parent, final RecyclerView.State state) {
        super.onDraw(c, parent, state);

        // 遍历子View,设置选中状态
        final int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = parent.getChildAt(i);
            final int position = parent.getChildAdapterPosition(child);
            if (position == mSelectedPosition) {
                child.setSelected(true);
            } else {
                child.setSelected(false);
            }
        }
    }
}
