/*
 * Arranges visible children in a grid of two equal-width columns with a configurable gap, filling
 * each row left to right. Measuring pairs visible children into rows and records each row's height
 * and the index of its last child. It sums the row heights for its own height. Layout then walks
 * those recorded rows to place children, so it depends on the preceding measure pass. GONE
 * children take no slot in either pass.
 */
package com.sankuai.erp.component.bosshd.shop.business.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.erp.component.bosshd.R;

import java.util.ArrayList;
import java.util.List;

public class BusinessTwoColumnEquipartitionLayout extends ViewGroup {

    /**
     * Horizontal gap in pixels between the two columns, read from the bosshd_column_space
     * attribute; it is 0 when unset.
     */
    private int columnSpace;

    private List<Row> rows = new ArrayList<>();

    public BusinessTwoColumnEquipartitionLayout(Context context) {
        this(context, null);
    }

    public BusinessTwoColumnEquipartitionLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BusinessTwoColumnEquipartitionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BossHdTwoColumnEquipartitionLayout, 0, 0);
        columnSpace = a.getDimensionPixelSize(R.styleable.BossHdTwoColumnEquipartitionLayout_bosshd_column_space, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // onMeasure can run several times before layout, and without this clear, rows from earlier
        // passes would pile up and be walked again in onLayout.
        rows.clear();

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Each column gets half of what is left after the gap, e.g. a width of 700 and a gap of 20
        // give 340. The max keeps the result non-negative when the gap is wider than the whole
        // view.
        int columnWidthMax = Math.max(0, (widthSize - columnSpace) / 2);
        int widthMeasureSpec2 = MeasureSpec.makeMeasureSpec(columnWidthMax, MeasureSpec.EXACTLY);

        int maxHeight = 0;
        int rowHeight = 0;
        int lastChildIndex = 0;
        int childCount = 0;

        // Visible children are paired into rows; a row is as tall as its tallest child
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                LayoutParams lp = child.getLayoutParams();
                // Overwrites each child's own width so it fills its column.
                // measureChildWithMargins also subtracts this layout's horizontal padding and the
                // child's margins from the column width.
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                int childHeightSpace = 0;
                if (lp instanceof MarginLayoutParams) {
                    measureChildWithMargins(child, widthMeasureSpec2, 0, heightMeasureSpec, 0);
                    MarginLayoutParams mlp = (MarginLayoutParams) lp;
                    childHeightSpace = mlp.topMargin + mlp.bottomMargin;
                } else {
                    measureChild(child, widthMeasureSpec2, heightMeasureSpec);
                }

                childCount++;
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + childHeightSpace);
                // Every second visible child closes a row. For example, five visible children at
                // indices 0 to 4 close rows ending at 1 and 3, and the loop below adds index 4 as
                // a one-child row.
                if (childCount % 2 == 0) {
                    maxHeight += rowHeight;
                    rows.add(new Row(i, rowHeight));
                    rowHeight = 0;
                }
                lastChildIndex = i;
            }
        }

        if (childCount % 2 != 0) {
            maxHeight += rowHeight;
            rows.add(new Row(lastChildIndex, rowHeight));
        }

        int minSiz = getPaddingTop() + getPaddingBottom() + maxHeight;
        // An EXACTLY height is used as given. In any other mode the height is the row total plus
        // vertical padding, not clamped to the spec size.
        setMeasuredDimension(widthSize, heightMode == MeasureSpec.EXACTLY ? heightSize : minSiz);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int startWidth = getPaddingLeft();
        int startHeight = getPaddingTop();

        // Kept across rows, so each row resumes right after the previous row's end index, stepping
        // over any GONE children in between.
        int childIndex = 0;

        for (int i = 0; i < rows.size(); i++) {
            Row row = rows.get(i);

            int lastChildIndex = row.endIndex;
            int rowHeight = row.height;

            int startWidth1 = startWidth;

            while (childIndex <= lastChildIndex) {
                View child = getChildAt(childIndex++);
                if (child.getVisibility() != View.GONE) {
                    int leftMargin = 0, rightMargin = 0, topMargin = 0;

                    LayoutParams lp = child.getLayoutParams();
                    if (lp instanceof MarginLayoutParams) {
                        final MarginLayoutParams mlp = (MarginLayoutParams) lp;
                        leftMargin = mlp.leftMargin;
                        rightMargin = mlp.rightMargin;
                        topMargin = mlp.topMargin;
                    }

                    int width = child.getMeasuredWidth();
                    int height = child.getMeasuredHeight();

                    child.layout(startWidth1 + leftMargin, startHeight + topMargin, startWidth1 + leftMargin + width, startHeight + topMargin + height);
                    // With no margins, a first child 340 wide and a gap of 20 put the second child
                    // 360 past the left padding.
                    startWidth1 = startWidth1 + width + columnSpace + leftMargin + rightMargin;
                }
            }

            startHeight += rowHeight;
        }
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Children get MarginLayoutParams so that the margin branches in measure and layout apply
        // to them.
        return new MarginLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    /**
     * endIndex counts GONE children in the child index. height is the tallest child in the row
     * plus its vertical margins.
     */
    public static class Row {
        public int endIndex;
        public int height;

        public Row(int endIndex, int height) {
            this.endIndex = endIndex;
            this.height = height;
        }
    }
}
