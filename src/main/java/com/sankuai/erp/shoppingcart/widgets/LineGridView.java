/*
 * Draws divider lines around a GridView's cells and measures the grid at full height. onMeasure
 * gives GridView an AT_MOST height large enough for every row. dispatchDraw draws the lines after
 * the children and takes the column count from the first child's width.
 */
package com.sankuai.erp.shoppingcart.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.sankuai.erp.shoppingcart.R;

/**
 * 说明: 表格形边框网格View
 */
public class LineGridView extends GridView {

    private Paint gridPaint;

    public LineGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    public LineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public LineGridView(Context context) {
        super(context);
        initPaint();
    }

    /**
     * A stroke paint in the divider colour, shared by every line drawn.
     */
    public void initPaint() {
        gridPaint = new Paint();
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(getContext().getResources().getColor(R.color.widgetDivideLineColor));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits beside the two mode bits of a
        // MeasureSpec, so GridView measures all rows instead of a scrollable height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        final View localView1 = getChildAt(0);
        // 无子项或宽度为0时无法计算列数
        if (localView1 == null || localView1.getWidth() == 0) {
            return;
        }
        // The column count is the grid width divided by the first cell's width; for example, 300 /
        // 100 gives 3.
        final int columns = getWidth() / localView1.getWidth();
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View localView = getChildAt(i);
            int position = i + 1;
            // Every cell gets a left line and a top line, and the last cell of each row also gets
            // a right line. Bottom lines are chosen by integer division against childCount /
            // columns and drawn one pixel above the cell's bottom. With 3 columns and 6 children,
            // positions 4, 5 and 6 get them.
            if (position % columns == 0) {
                canvas.drawLine(localView.getRight(), localView.getBottom(), localView.getRight(), localView.getTop(), gridPaint);
                /**绘制 最后一行的底边*/
                if (position / columns == childCount / columns) {
                    canvas.drawLine(localView.getLeft(), localView.getBottom()-1, localView.getRight(), localView.getBottom()-1, this.gridPaint);
                }
            } else if ((position / columns + 1 == childCount / columns)) {
                canvas.drawLine(localView.getLeft(), localView.getBottom()-1, localView.getRight(), localView.getBottom()-1, this.gridPaint);
            }

            canvas.drawLine(localView.getLeft() + 1, localView.getTop(), localView.getLeft() + 1, localView.getBottom(), this.gridPaint);
            canvas.drawLine(localView.getLeft(), localView.getTop(), localView.getRight(), localView.getTop(), this.gridPaint);
        }
    }
}
