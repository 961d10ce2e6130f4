/*
 * An ItemTouchHelper for drag-to-reorder lists with swiping turned off. SortCallback allows
 * vertical drags on linear lists and all four directions on grids. It forwards each move to an
 * adapter that implements OnItemMoveListener, tints the dragged row while it is held, and resets
 * the row afterwards.
 */
package com.sankuai.erp.component.bosshd.common.widget.sort;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.sankuai.erp.component.bosshd.R;

public class SortItemTouchHelper extends ItemTouchHelper {
    public SortItemTouchHelper() {
        super(new SortCallback());
    }


    public interface OnItemMoveListener {
        void onItemMove(int fromPosition, int toPosition);
    }

    public static class SortCallback extends Callback {

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            int dragFlags = 0;
            // Any other layout manager keeps 0 here, so its rows can't be dragged.
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            }
            // GridLayoutManager extends LinearLayoutManager, so for grids this check replaces the
            // vertical-only flags set just above.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager || recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            }
            // With no swipe flags, ItemTouchHelper never starts a swipe.
            int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            // 具体移动由Adapter实现
            if (!(recyclerView.getAdapter() instanceof OnItemMoveListener)) {
                return false;
            }

            int fromPos = source.getAdapterPosition();
            int toPos = target.getAdapterPosition();
            OnItemMoveListener onItemMoveListener = (OnItemMoveListener) recyclerView.getAdapter();
            onItemMoveListener.onItemMove(fromPos, toPos);
            // Returning true tells ItemTouchHelper the move happened, so it treats the target slot
            // as the row's new place.
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            // to do nothing
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // 开始绘制目标view的属性变化，属于动画的start
            super.onSelectedChanged(viewHolder, actionState);
            // ItemTouchHelper passes a null holder when a drag ends, so only the start of a drag
            // tints the row.
            if (viewHolder != null && actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                viewHolder.itemView.setBackgroundResource(R.color.widgetSelectedBackgroundColor);
            }
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // 目标view的属性恢复，属于动画的end
            super.clearView(recyclerView, viewHolder);//恢复状态
            // Runs when the interaction finishes. It replaces the row's background with the main
            // colour, whatever background the row layout had.
            viewHolder.itemView.setBackgroundResource(R.color.widgetMainBackgroundColor);
        }

        @Override
        public int interpolateOutOfBoundsScroll(RecyclerView recyclerView, int viewSize, int viewSizeOutOfBounds, int totalSize, long msSinceStartScroll) {
            // Auto-scroll while dragging past an edge moves by the full overflow on each step,
            // without the default ramp-up over time.
            return viewSizeOutOfBounds;
        }
    }
}
