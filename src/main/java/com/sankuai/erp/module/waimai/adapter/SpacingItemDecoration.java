/*
 * Adds a fixed gap above every RecyclerView item except the first by setting the top item offset.
 */
package com.sankuai.erp.module.waimai.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public SpacingItemDecoration(int space) {
        this.spacing = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        // Layout position 0 gets no offset, so the gap appears only between items. With spacing 8,
        // item 0 sits at 0 and items 1 and later get 8 pixels on top.
        if (parent.getChildLayoutPosition(view) != 0) {
            outRect.top = spacing;
        }
    }
}
