/*
 * Tells a RecyclerView adapter that the items currently laid out as children changed, once per
 * payload given.
 */
package com.sankuai.erp.dish.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerViewUtils {
    /**
     * Distinct bits, so they can be combined with | into one int.
     */
    public static final int FLAG_NONE = 0;
    public static final int FLAG_BIT1 = 1; //位1
    public static final int FLAG_BIT2 = 1 << 1; //位2
    public static final int FLAG_BIT4 = 1 << 2; //位4

    public static void refreshItems(RecyclerView recyclerView, Object... what) {
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return;
        }

        int childCount = recyclerView.getChildCount();
        if (childCount > 0) {
            View view = recyclerView.getChildAt(0);
            int startPosition = recyclerView.getChildAdapterPosition(view);
            // With 5 children starting at position 10 and 100 items: min(5, 100-10) = 5.
            int itemCount = Math.min(childCount, recyclerView.getAdapter().getItemCount() - startPosition);
            // -1 means the first child has no adapter position, and then nothing is notified; with
            // no payloads the loop makes no calls either.
            if (startPosition != -1) {
                for (Object w : what) {
                    recyclerView.getAdapter().notifyItemRangeChanged(startPosition, itemCount, w);
                }
            }
        }
    }
}
