/*
 * Vertical GridLayoutManager that stretches items to fill the visible height and spaces them with
 * equal gaps. The rows value becomes the span count, addView sizes each child from
 * availableHeight, and attachTo installs the manager along with a decoration that gives each item
 * half of each gap.
 */
package com.sankuai.erp.component.table.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.IntRange;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GapGridLayoutManager extends GridLayoutManager {

    private int horizontalGap;
    private int verticalGap;
    private int rows;
    private int columns;

    public GapGridLayoutManager(Context context, @IntRange(from = 1) int rows, @IntRange(from = 1) int columns, int hr, int vr) {
        super(context, rows, GridLayoutManager.VERTICAL, false);//横向优先
        this.rows = rows;
        this.columns = columns;
        horizontalGap = hr;
        // An odd gap is rounded up to an even one so it splits into equal halves: 7 becomes 8,
        // giving 4 pixels on each side.
        if (horizontalGap % 2 != 0) {
            horizontalGap += 1;
        }
        verticalGap = vr;
        if (verticalGap % 2 != 0) {
            verticalGap += 1;
        }
    }

    @Override
    public void addView(View child, int index) {
        //计算每行的高度
        int itemHeight = (availableHeight()) / columns;
        child.getLayoutParams().height = itemHeight;
        //难点：每格的高度相同可行，但是有时高度不能被整除，因此将剩余部分分摊到前几项中
        if ((availableHeight() - itemHeight * columns) > ((getPosition(child) % (columns * rows)) / columns)) {
            child.getLayoutParams().height++;
        }
        super.addView(child, index);
    }

    /**
     * 计算有效高度（整体高度，并去除gap）
     */
    private int availableHeight() {
        // Each item gets half the vertical gap above and below, so each item row uses one full
        // verticalGap, which is subtracted once per row.
        return getHeight() - getPaddingTop() - getPaddingBottom() - verticalGap * columns;
    }

    /**
     * 将自身设为 recyclerView 的布局，并按间距的一半给每项添加偏移
     */
    public void attachTo(RecyclerView recyclerView) {
        int hHalf = horizontalGap / 2;
        int vHalf = verticalGap / 2;
        recyclerView.setLayoutManager(this);
        //GridLayoutManager不会自动给itemView添加间距
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(hHalf, vHalf, hHalf, vHalf);
            }
        });
    }

}
