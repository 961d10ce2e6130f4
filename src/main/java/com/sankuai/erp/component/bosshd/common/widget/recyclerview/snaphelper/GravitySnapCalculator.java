/*
 * Works out snap targets and scroll distances so that a linear or grid RecyclerView settles with
 * an item lined up against its start, end, top or bottom edge. findSnapView picks the item nearest
 * that edge, and calculateDistanceToFinalSnap gives the scroll needed to align it. Both read the
 * rtl flag set in attachToRecyclerView and the lazily created orientation helpers, so
 * attachToRecyclerView has to run first. findSnapView also sets snapPending, which the scroll
 * listener turns into a single position callback once the list goes idle.
 */
package com.sankuai.erp.component.bosshd.common.widget.recyclerview.snaphelper;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import java.util.Locale;

class GravitySnapCalculator {
    /**
     * May be null; in that case the scroll listener is never registered and no positions are
     * reported.
     */
    private GravitySnapHelper.OnSnapListener listener;

    private OrientationHelper verticalHelper;
    private OrientationHelper horizontalHelper;

    /**
     * Read once at attach time from the default locale, not from the RecyclerView's own layout
     * direction. It swaps the start and end math and the visibility fractions.
     */
    private boolean rtl;
    private int gravity;
    private boolean snapToEdge;
    /**
     * Set when findSnapView returns a view. Cleared when a settle begins or after an idle report.
     */
    private boolean snapPending;

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // A settle clears the flag, so an idle is reported only if findSnapView ran again
            // after the settle started.
            if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                snapPending = false;
            }
            if (newState == RecyclerView.SCROLL_STATE_IDLE && snapPending && listener != null) {
                // The reported position is the first or last completely visible item for the
                // gravity, not necessarily the position of the view findSnapView returned.
                int snapPosition = findTargetSnapPosition(recyclerView);
                if (snapPosition != RecyclerView.NO_POSITION) {
                    listener.onSnapPositionChanged(snapPosition);
                }
                snapPending = false;
            }
        }
    };

    public GravitySnapCalculator(int gravity, boolean snapToEdge, @Nullable GravitySnapHelper.OnSnapListener listener) {
        // Only the four plain constants pass. LEFT, RIGHT, CENTER or combined flags such as
        // START|TOP throw.
        if (gravity != Gravity.START &&
                gravity != Gravity.END &&
                gravity != Gravity.BOTTOM &&
                gravity != Gravity.TOP) {
            throw new IllegalArgumentException(
                    "Invalid gravity value. Use START | END | BOTTOM | TOP constants");
        }
        this.snapToEdge = snapToEdge;
        this.gravity = gravity;
        this.listener = listener;
    }

    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) {
        if (recyclerView != null) {
            // Clears any fling listener already on the list, because
            // SnapHelper.attachToRecyclerView, which GravitySnapHelper calls next, throws
            // IllegalStateException if one is present.
            recyclerView.setOnFlingListener(null);
            if (gravity == Gravity.START || gravity == Gravity.END) {
                // TOP and BOTTOM never set this, so rtl stays false for vertical gravities.
                rtl = isRtl();
            }
            if (listener != null) {
                recyclerView.addOnScrollListener(scrollListener);
            }
        }
    }

    private boolean isRtl() {
        // TextUtils.getLayoutDirectionFromLocale only exists from API 17, so older devices are
        // treated as left-to-right.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return false;
        }
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    @NonNull
    public int[] calculateDistanceToFinalSnap(
            @NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        // out[0] is the horizontal scroll and out[1] the vertical; an axis that can't scroll gets
        // 0. For example, START with a decorated start of 120 and a padded start of 16 scrolls by
        // 104.
        if (layoutManager.canScrollHorizontally()) {
            if (gravity == Gravity.START) {
                out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager), false);
            } else { // END
                out[0] = distanceToEnd(targetView, getHorizontalHelper(layoutManager), false);
            }
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            if (gravity == Gravity.TOP) {
                out[1] = distanceToStart(targetView, getVerticalHelper(layoutManager), false);
            } else { // BOTTOM
                out[1] = distanceToEnd(targetView, getVerticalHelper(layoutManager), false);
            }
        } else {
            out[1] = 0;
        }
        return out;
    }

    @Nullable
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        View snapView = null;
        // Other layout managers get null, which means no snap and leaves snapPending false.
        if (layoutManager instanceof LinearLayoutManager) {
            if (gravity == Gravity.TOP) {
                snapView = findStartSnapView(layoutManager, getVerticalHelper(layoutManager));
            } else if (gravity == Gravity.BOTTOM) {
                snapView = findEndSnapView(layoutManager, getVerticalHelper(layoutManager));
            } else if (gravity == Gravity.START) {
                snapView = findStartSnapView(layoutManager, getHorizontalHelper(layoutManager));
            } else if (gravity == Gravity.END) {
                snapView = findEndSnapView(layoutManager, getHorizontalHelper(layoutManager));
            }
        }
        snapPending = snapView != null;
        return snapView;
    }

    public void setSnapToEdge(boolean snapToEdge) {
        this.snapToEdge = snapToEdge;
    }

    private int distanceToStart(View targetView, @NonNull OrientationHelper helper, boolean fromEnd) {
        // In RTL the visual start is the opposite edge, so the calculation is handed to
        // distanceToEnd. The true flag stops that call from handing it straight back, which would
        // recurse forever.
        if (rtl && !fromEnd) { // RTL layout
            return distanceToEnd(targetView, helper, true);
        } else {
            return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        }
    }

    private int distanceToEnd(View targetView, @NonNull OrientationHelper helper, boolean fromStart) {
        if (rtl && !fromStart) { // RTL layout
            return distanceToStart(targetView, helper, true);
        } else {
            // Negative when the item ends before the padded end. For example, an end of 900
            // against 1000 gives -100, which scrolls the item forward by 100.
            return helper.getDecoratedEnd(targetView) - helper.getEndAfterPadding();
        }
    }

    @Nullable
    private View findStartSnapView(RecyclerView.LayoutManager layoutManager, @NonNull OrientationHelper helper) {
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return null;
        }

        LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
        boolean reverseLayout = llm.getReverseLayout();
        int targetPos;
        // Under reverse layout the item closest to the start edge is the last visible position.
        if (reverseLayout) {
            targetPos = llm.findLastVisibleItemPosition();
        } else {
            targetPos = llm.findFirstVisibleItemPosition();
        }

        // In a grid the neighbouring row is spanCount positions away, so the fallback below steps
        // a whole row.
        int spanCount = 1;
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            spanCount = gridLayoutManager.getSpanCount();
        }

        if (targetPos == RecyclerView.NO_POSITION) {
            return null;
        }

        View child = layoutManager.findViewByPosition(targetPos);

        float fractionVisible;
        if (rtl) {
            fractionVisible = (helper.getTotalSpace() - helper.getDecoratedStart(child)) /
                    (float) helper.getDecoratedMeasurement(child);
        } else {
            // Gives the share of the item past coordinate 0. For example, a 200-wide item ending
            // at 120 gives 0.6, which is more than half visible.
            fractionVisible = helper.getDecoratedEnd(child) /
                    (float) helper.getDecoratedMeasurement(child);
        }

        boolean reachEndEdge;
        if (!reverseLayout) {
            // True when the last adapter item (position 0 under reverse layout) is fully shown, so
            // the list can't scroll further that way.
            reachEndEdge = llm.findLastCompletelyVisibleItemPosition() == layoutManager
                    .getItemCount() - 1;
        } else {
            reachEndEdge = llm.findFirstCompletelyVisibleItemPosition() == 0;
        }

        // Checked in order: more than half visible and not at the edge gives this item; at the
        // edge with snapToEdge still gives this item; at the edge without it gives no snap;
        // otherwise the next row is used.
        if (fractionVisible > 0.5f && !reachEndEdge) {
            return child;
        } else if (snapToEdge && reachEndEdge) {
            return child;
        } else if (reachEndEdge) {
            return null;
        }

        // For example, a 3-span grid whose first visible position 6 is only 40% shown snaps to
        // position 9. This is null if that view isn't laid out.
        return reverseLayout ?
                layoutManager.findViewByPosition(targetPos - spanCount) :
                layoutManager.findViewByPosition(targetPos + spanCount);
    }

    @Nullable
    private View findEndSnapView(RecyclerView.LayoutManager layoutManager, @NonNull OrientationHelper helper) {
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return null;
        }

        LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
        boolean reverseLayout = llm.getReverseLayout();
        int targetPos;
        if (reverseLayout) {
            targetPos = llm.findFirstVisibleItemPosition();
        } else {
            targetPos = llm.findLastVisibleItemPosition();
        }

        int spanCount = 1;
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            spanCount = gridLayoutManager.getSpanCount();
        }

        if (targetPos == RecyclerView.NO_POSITION) {
            return null;
        }

        View child = layoutManager.findViewByPosition(targetPos);

        float fractionVisible;
        if (rtl) {
            fractionVisible = helper.getDecoratedEnd(child) /
                    (float) helper.getDecoratedMeasurement(child);
        } else {
            // For example, a total space of 1000, an item start of 900 and an item size of 200
            // give 0.5. That is not more than half, so the row before is chosen.
            fractionVisible = (helper.getTotalSpace() - helper.getDecoratedStart(child)) /
                    (float) helper.getDecoratedMeasurement(child);
        }

        boolean reachEndEdge;
        if (!reverseLayout) {
            // Here the edge test looks at position 0 (the last item under reverse layout) being
            // completely visible.
            reachEndEdge = llm.findFirstCompletelyVisibleItemPosition() == 0;
        } else {
            reachEndEdge = llm.findLastCompletelyVisibleItemPosition() == layoutManager
                    .getItemCount() - 1;
        }

        if (fractionVisible > 0.5f && !reachEndEdge) {
            return child;
        } else if (snapToEdge && reachEndEdge) {
            return child;
        } else if (reachEndEdge) {
            return null;
        }

        return reverseLayout ?
                layoutManager.findViewByPosition(targetPos + spanCount) :
                layoutManager.findViewByPosition(targetPos - spanCount);
    }

    /**
     * Returns NO_POSITION for non-linear managers and, through the LinearLayoutManager finders,
     * when no item is completely visible.
     */
    private int findTargetSnapPosition(@NonNull RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        if (!(layoutManager instanceof LinearLayoutManager)) {
            return RecyclerView.NO_POSITION;
        }

        if (gravity == Gravity.START || gravity == Gravity.TOP) {
            return ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
        } else if (gravity == Gravity.END || gravity == Gravity.BOTTOM) {
            return ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
        }
        return RecyclerView.NO_POSITION;
    }

    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        // Created on first use for the manager passed in at that moment, then reused for every
        // later call.
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }
}
