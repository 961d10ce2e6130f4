package com.sankuai.erp.component.bosshd.common.widget.recyclerview.snaphelper;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * LinearSnapHelper that aligns items to an edge instead of the centre. Flings still pick their
 * target through LinearSnapHelper's own position logic, and calculateDistanceToFinalSnap then
 * aligns that target to the gravity edge.
 */
public class GravitySnapHelper extends LinearSnapHelper {
    @NonNull private final GravitySnapCalculator calculator;

    /**
     * @param gravity Can be one of Gravity.START, Gravity.END, Gravity.TOP, Gravity.BOTTOM
     */
    public GravitySnapHelper(int gravity) {
        this(gravity, false, null);
    }

    /**
     * @param gravity Can be one of Gravity.START, Gravity.END, Gravity.TOP, Gravity.BOTTOM
     * @param snapToEdge When true, the last item in the recyclerView
     * snaps to the edge of the parent no matter how much of it is visible.
     */
    public GravitySnapHelper(int gravity, boolean snapToEdge) {
        this(gravity, snapToEdge, null);
    }

    /**
     * @param gravity Can be one of Gravity.START, Gravity.END, Gravity.TOP, Gravity.BOTTOM
     * @param snapToEdge When true, the last item in the recyclerView
     * snaps to the edge of the parent no matter how much of it is visible.
     */
    public GravitySnapHelper(int gravity, boolean snapToEdge, @Nullable OnSnapListener listener) {
        calculator = new GravitySnapCalculator(gravity, snapToEdge, listener);
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        // The calculator goes first. It clears any existing fling listener so super does not
        // throw, and its scroll listener is added before the one super adds.
        calculator.attachToRecyclerView(recyclerView);
        super.attachToRecyclerView(recyclerView);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(
            @NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        return calculator.calculateDistanceToFinalSnap(layoutManager, targetView);
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // Null means no snap. Side effect: the calculator remembers whether a snap is pending for
        // OnSnapListener.
        return calculator.findSnapView(layoutManager);
    }

    /**
     * Set whether the last item in the RecyclerView is allowed to snap to the edge.
     * By default snap to edge is not enabled.
     *
     * @param snapToEdge When true, the last item in the recyclerView
     * snaps to the edge of the parent no matter how much of it is visible.
     */
    public void setSnapToEdge(boolean snapToEdge) {
        calculator.setSnapToEdge(snapToEdge);
    }

    /**
     * Called with an adapter position when scrolling goes idle with a snap pending. It is skipped
     * when no item is completely visible.
     */
    public interface OnSnapListener {
        void onSnapPositionChanged(int position);
    }
}
