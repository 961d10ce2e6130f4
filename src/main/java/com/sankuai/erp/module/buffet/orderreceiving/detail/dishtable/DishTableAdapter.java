/*
 * Turns a list of order dish groups into RecyclerView rows, one per group. Each row is a
 * LinearLayout filled with DishTableRowItem children. bindRow stores the holder's view in the
 * shared container field, then dispatches on group type: types 1 and 4 add a single dish row here,
 * types 2 and 3 go to the subclass's addGroupRows, and any other type leaves the row empty.
 * createRowHolder must run before bindRow, because it records the Context that row building uses.
 * A rowHeights array with one slot per group caches heights that RowHeightListener records and
 * setRowHeight applies.
 */
package com.sankuai.erp.module.buffet.orderreceiving.detail.dishtable;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.sankuai.erp.buffet.R;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.ui.recyclerview.RecyclerViewHolder;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.platform.util.DensityUtil;

import java.util.Collections;
import java.util.List;

/**
 * 订单详情中的菜品表适配器
 */

public abstract class DishTableAdapter extends RecyclerView.Adapter {
    protected static final String TAG = "DishTableAdapter";

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dish rows bound by this adapter and by ConcatDishAdapter go through the same bindRow
        // path.
        bindRow ((RecyclerViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRowHolder (parent, viewType);
    }

    /**
     * Can become null only through setDishGroups. The constructor dereferences it, so it must
     * start non-null.
     */
    private List<OrderDishGroupVO> dishGroups;

    /**
     * Points at the row currently being bound, and the row-building helpers add children to it. It
     * is therefore meaningful only during a bindRow call.
     */
    protected LinearLayout      container;
    /**
     * One slot per group, indexed by adapter position. A value at or below MIN_MEASURED_HEIGHT
     * counts as not yet measured.
     */
    protected int[]             rowHeights;
    protected RowHeightListener preDrawListener;
    protected Context           context;

    protected static final int MIN_MEASURED_HEIGHT = 10;
    /**
     * A length in dp, converted to pixels with DensityUtil.dp2px when used.
     */
    private static final   int ROW_PADDING         = DishTableRowItem.VERTICAL_PADDING;

    public DishTableAdapter(List<OrderDishGroupVO> dishGroups) {
        this.dishGroups = dishGroups;
        // Sized once from the initial list. A null list throws here.
        this.rowHeights = new int[dishGroups.size ()];
    }

    public RecyclerViewHolder createRowHolder(ViewGroup parent, int viewType) {
        // The context is captured here because later row building in bindRow creates views with
        // it.
        context = parent.getContext ();
        RecyclerViewHolder holder = new RecyclerViewHolder (
                LayoutInflater.from (context).inflate (
                        R.layout.buffet_order_detail_dish_table_row, parent, false));
        // Holders are kept out of the recycle pool, so a bound row is not reused for another
        // position.
        holder.setIsRecyclable (false);
        return holder;
    }

    public void bindRow(RecyclerViewHolder holder, int position) {
        container = (LinearLayout) holder.itemView;
        // Children from any earlier bind of this holder are cleared first, so rebinding does not
        // stack duplicate rows.
        container.removeAllViews ();

        // 初始化菜品行列表
        OrderDishGroupVO group = dishGroups.get (position);
        switch (group.getGroupType ()) {
            case 1:
            case 4:
                addSingleDish (group);
                break;
            case 2:
            case 3:
                addGroupRows (position, group);
                break;
            // Unknown group types leave the row with no children.
            default:
                break;
        }

    }

    protected abstract void addGroupRows(int position, OrderDishGroupVO group);

    @Override
    public int getItemCount() {
        return dishGroups == null ? 0 : dishGroups.size ();
    }

    /**
     * Applies a cached height only when one above the threshold was recorded. For example, 0 or 10
     * leaves the layout alone, while 48 sets lp.height to 48. Fresh params with MATCH_PARENT width
     * and CENTER_VERTICAL gravity are created only when the row has none yet. The position must be
     * within rowHeights.
     */
    protected void setRowHeight(int position, DishTableRowItem rowItem) {
        int height = rowHeights[position];
        if (height > MIN_MEASURED_HEIGHT) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rowItem.getLayoutParams ();
            if (lp == null) {
                lp = new LinearLayout.LayoutParams (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.CENTER_VERTICAL;
            }
            lp.height = height;
            rowItem.setLayoutParams (lp);
        }
    }

    private void addSingleDish(OrderDishGroupVO group) {
        OrderDishVO dish = getFirstDish (group);
        if (null == dish) {
            Logger2.e (TAG, "订单菜品分组信息中菜品列表为空");
            return;
        }

        DishTableRowItem rowItem = new DishTableRowItem (context);
        SingleDishNameView dishNameView = new SingleDishNameView (context);
        // The label shows only for isIncompatible equal to 1. Passing true sets the label's bottom
        // margin to 0.
        dishNameView.bind (dish).setDiscountLabelVisible (1 == dish.getIsIncompatible (), true);
        rowItem.addDishView (1, dishNameView);

        // The single dish row is bound to its group, the same way as the combo header row.
        rowItem.bindGroup (group);

        container.addView (rowItem);
    }

    /**
     * Logs and returns null for a null group or an empty dish list. Otherwise it returns the first
     * element, using null as the fallback for CollectionUtils.getFirst.
     */
    private OrderDishVO getFirstDish(OrderDishGroupVO group) {
        if (null == group || CollectionUtils.isEmpty (group.getDishList ())) {
            Logger2.e (TAG, "订单菜品分组信息中菜品列表为空");
            return null;
        }
        return (OrderDishVO) CollectionUtils.getFirst (group.getDishList (), null);
    }

    /**
     * Returns an empty list for a null group, and the group's own list as is when CollectionUtils
     * reports it empty. Otherwise the last dish with relation type 1 moves to the front of the
     * group's list in place. For example, [a, b, combo, c] becomes [combo, a, b, c].
     */
    protected List<OrderDishVO> getSortedDishes(OrderDishGroupVO group) {
        if (null == group) {
            return Collections.emptyList ();
        }
        List<OrderDishVO> list = group.getDishList ();
        if (CollectionUtils.isEmpty (list)) {
            return list;
        }

        // 将套餐菜品放到首行, 其他配菜随后
        int comboIndex = 0;
        int size = list.size ();
        // The loop keeps overwriting comboIndex, so when several dishes have relation type 1, only
        // the last one moves.
        for (int i = 0; i < size; ++i) {
            if (1 == list.get (i).getRelationType ()) {
                comboIndex = i;
            }
        }
        // Index 0 covers both "already first" and "no type-1 dish found"; either way the list is
        // returned unchanged.
        if (comboIndex == 0) {
            return list;
        }
        OrderDishVO combo = list.get (comboIndex);
        // remove(int) removes by index, and add(0, ...) then shifts the earlier dishes down by
        // one.
        list.remove (comboIndex);
        list.add (0, combo);

        return list;
    }

    private void addDishRows(OrderDishGroupVO group) {
        List<OrderDishVO> dishList = group.getDishList ();
        int size     = dishList.size ();
        int rowIndex = 0;
        for (OrderDishVO dish : dishList) {
            ++rowIndex;
            DishTableRowItem rowItem = new DishTableRowItem (context);

            SingleDishNameView dishNameView = new SingleDishNameView (context);
            dishNameView.setDiscountLabelVisible (1 == dish.getIsIncompatible (),
                                                  rowIndex == size).bind (dish);

            rowItem.addDishView (3, dishNameView)
                   .bindDish (false, dish)
                   .setNonStapleTopPadding (rowIndex == 1)
                   .setDishNamePadding (rowIndex == size);

            container.addView (rowItem);
        }
    }

    /**
     * Records a row's height once, just before it is drawn: the measured height plus ROW_PADDING
     * on both top and bottom, converted from dp to px. For example, a measured 60 px with 8 dp
     * padding at density 2 gives 60 + 32 = 92. The listener then unregisters itself from the
     * view's tree observer.
     */
    protected static final class RowHeightListener implements ViewTreeObserver.OnPreDrawListener {
        private int    position;
        private View   view;
        private int[]  heights;

        public RowHeightListener(int position, View rowItemView, int[] rowHeights) {
            this.position = position;
            this.view = rowItemView;
            // This holds the adapter's array object itself. After setDishGroups replaces
            // rowHeights, writes from this listener no longer reach the adapter.
            this.heights = rowHeights;
        }

        @Override
        public boolean onPreDraw() {
            // 如果已经设置过高度，则不做任何操作
            if (this.heights[position] > MIN_MEASURED_HEIGHT) {
                // Returning true lets the current draw pass proceed.
                return true;
            }
            int measureHeight = view.getMeasuredHeight ();
            int height = measureHeight + DensityUtil.dp2px (view.getContext (),
                                                      ROW_PADDING * 2);
            this.heights[position] = height;
            view.getViewTreeObserver ().removeOnPreDrawListener (this);
            return true;
        }
    }

    public void setDishGroups(List<OrderDishGroupVO> dishGroups) {
        this.dishGroups = dishGroups;
        // Resets all cached heights to 0 for the new list. A null list yields an empty array and a
        // count of 0.
        this.rowHeights = new int[dishGroups == null ? 0 : dishGroups.size ()];
    }
}
