/*
 * getItemOffsets reserves space below each cell and half of horizontalMargin on each side.
 * onDrawOver then paints a strip exactly dividerHeight tall into that bottom gap for every
 * attached child. Both methods look up the cell's section item and skip header rows. When
 * drawTopDivider is set, adapter position 0 gets no gap and a transparent strip. The two methods
 * map a child to its data index differently: getItemOffsets subtracts one only when drawTopDivider
 * is set, while onDrawOver subtracts the adapter's header-layout count.
 */
package com.sankuai.erp.component.bosshd.discount.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.discount.adapter.BuyGiveDishesSectionAdapter;
import com.sankuai.erp.component.bosshd.discount.bean.DiscountDishSection;

/**
 * Grid decoration for a BuyGiveDishesSectionAdapter. It reserves and draws a divider of yn1 height
 * under item cells but none under section headers. The adapter is cast unchecked, so any other
 * type throws ClassCastException.
 */
public class DishSectionDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private Drawable dividerDrawable;
    private Drawable headerDrawable;
    private int dividerHeight;
    private int horizontalMargin;
    private boolean drawTopDivider;

    /**
     * horizontalMargin is split evenly between the two sides of a cell; for example, 20 gives 10
     * on the left and 10 on the right.
     */
    public DishSectionDecoration(Context context, int spanCount, int horizontalMargin, boolean drawTopDivider) {
        this.spanCount = spanCount;
        this.horizontalMargin = horizontalMargin;
        this.drawTopDivider = drawTopDivider;
        dividerDrawable = new ColorDrawable(context.getResources().getColor(R.color.widgetDivideLineColor));
        headerDrawable = new ColorDrawable(Color.TRANSPARENT);
        // The divider height comes from the yn1 dimension, and the same value sizes both the
        // reserved gap and the painted strip.
        dividerHeight = context.getResources().getDimensionPixelOffset(R.dimen.yn1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int itemPosition = parent.getChildAdapterPosition(view);

        // Position 0 gets no offset at all when drawTopDivider is set.
        if (drawTopDivider && itemPosition == 0) {
            outRect.set(0, 0, 0, 0);
            return;
        }

        // This shifts past the first row so the index lines up with the data list; for example,
        // adapter position 5 becomes data index 4.
        if (drawTopDivider) {
            itemPosition--;
        }

        BuyGiveDishesSectionAdapter sectionAdapter = ((BuyGiveDishesSectionAdapter) parent.getAdapter());
        // With null data, no rect is set here, so the offsets stay as the base class left them.
        if (sectionAdapter.getData() != null) {
            // Out-of-range positions still get the full divider offset. This includes
            // RecyclerView.NO_POSITION (-1) and, when drawTopDivider is off, anything past the
            // data.
            if (itemPosition < 0 || itemPosition >= sectionAdapter.getData().size()) {
                outRect.set(horizontalMargin / 2, 0, horizontalMargin / 2, dividerHeight);
                return;
            }

            // Headers get a zero rect, so they span the full width with no gap below.
            if (sectionAdapter.getItem(itemPosition) != null
                    && ((DiscountDishSection) sectionAdapter.getItem(itemPosition)).isHeader) {
                outRect.set(0, 0, 0, 0);
                return;
            }

            outRect.set(horizontalMargin / 2, 0, horizontalMargin / 2, dividerHeight);
        }

    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are visited, so strips are drawn just for the rows currently laid
        // out.
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft();
            // The strip extends to include the right margin but starts at the child's left edge,
            // without the left margin.
            int right = child.getRight() + params.rightMargin;
            // The strip begins just below the child's bottom margin, which is where getItemOffsets
            // reserved dividerHeight.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + dividerHeight;

            int adapterPosition = parent.getChildAdapterPosition(child);
            if (drawTopDivider && adapterPosition == 0) {
                headerDrawable.setBounds(left, top, right, bottom);
                headerDrawable.draw(c);
                continue;
            }

            BuyGiveDishesSectionAdapter sectionAdapter = ((BuyGiveDishesSectionAdapter) parent.getAdapter());
            // The child's adapter position is taken, minus the adapter's header views. For
            // example, adapter position 7 and one header give data index 6.
            int position = adapterPosition - sectionAdapter.getHeaderLayoutCount();

            // Positions outside the data, such as header views or footers, get the coloured
            // divider.
            if (position < 0 || position >= sectionAdapter.getData().size()) {
                dividerDrawable.setBounds(left, top, right, bottom);
                dividerDrawable.draw(c);
                continue;
            }

            // A header row gets a transparent strip, which paints nothing visible.
            if (((DiscountDishSection) sectionAdapter.getItem(position)).isHeader) {
                headerDrawable.setBounds(left, top, right, bottom);
                headerDrawable.draw(c);
            } else {
                dividerDrawable.setBounds(left, top, right, bottom);
                dividerDrawable.draw(c);
            }

        }
    }
}
