/*
 * Splits a fixed horizontal gap across grid columns so each adjacent pair of items is separated by
 * spacing. With spanCount 3 and spacing 30, the three columns get left/right offsets of 0/20,
 * 10/10 and 20/0, and each inner gap sums to 30.
 */
package com.sankuai.erp.component.bosshd.dish.sidedish;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 栅格样式的RecyclerView的元素间隔控制
*/
public class SideDishGridSpacing extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;

    public SideDishGridSpacing(int spanCount, int spacing) {
        this.spanCount = spanCount ;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {

        int column = parent.getChildAdapterPosition(view) % spanCount ; // item column

        outRect.left = spacing * column / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
    }
}
