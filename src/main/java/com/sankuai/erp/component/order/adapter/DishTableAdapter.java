/*
 * Builds order-detail dish rows for a RecyclerView, one row per dish group, by filling each row
 * layout with views created in code. The group type selects the path: a single dish, a combo drawn
 * as a fixed-open tree under its main dish, or a list of dishes each in its own row item. Combo
 * rows cache a measured height per position in measuredHeights. A pre-draw listener fills that
 * cache the first time, and applyHeight fixes the row's height on later binds. The bind helpers
 * share the context and rowLayout fields, which onCreateViewHolder and onBindViewHolder set before
 * any helper runs.
 */
package com.sankuai.erp.component.order.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.erp.component.order.R;
import com.sankuai.erp.component.order.entity.to.OrderDetailDishGroupTOThrift;
import com.sankuai.erp.component.order.entity.to.OrderDetailDishTOThrift;
import com.sankuai.erp.component.order.widget.ComboDishAdapter;
import com.sankuai.erp.component.order.widget.DishTableRowItem;
import com.sankuai.erp.component.order.widget.SingleDishAdapter;
import com.sankuai.erp.component.order.widget.SingleDishNameView;
import com.sankuai.erp.framework.LogMessages;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.ui.recyclerview.RecyclerViewHolder;
import com.sankuai.erp.platform.ui.treeview.TreeNode;
import com.sankuai.erp.platform.ui.treeview.TreeView;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.platform.util.DensityUtil;

import java.util.Collections;
import java.util.List;

public class DishTableAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {

    private static final String TAG = "DishTableAdapter";

    /**
     * Both thresholds are 10 px. A cached height counts as measured only when it is above 10, and
     * the pre-draw listener is attached while it is below 10.
     */
    private static final int MAX_HEIGHT = 10;
    private static final int MIN_HEIGHT = 10;

    private List<OrderDetailDishGroupTOThrift> dishGroups;
    /**
     * The row currently being bound. onBindViewHolder sets it first, and every bind helper appends
     * its views to it.
     */
    private LinearLayout rowLayout;
    /**
     * Captured from the parent when holders are created. All the views made in the bind helpers
     * are built with it.
     */
    private Context context;
    /**
     * Holds one cached row height per group position and is sized from the list given to the
     * constructor or to setDishGroups. 0 means not measured.
     */
    private int[] measuredHeights;

    public DishTableAdapter(List<OrderDetailDishGroupTOThrift> dishGroups) {
        this.dishGroups = dishGroups;
        measuredHeights = new int[dishGroups.size()];
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.order_detail_dish_table_row, parent, false);
        RecyclerViewHolder holder = new RecyclerViewHolder(view);
        // Marks each holder non-recyclable, so RecyclerView does not return it to the pool for
        // reuse by another position.
        holder.setIsRecyclable(false);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // 绑定菜品数据
        rowLayout = (LinearLayout) holder.itemView;
        // Each bind rebuilds the row's children from scratch, so old cells must be removed first
        // or new cells would be added after them.
        rowLayout.removeAllViews();
        OrderDetailDishGroupTOThrift dishGroup = dishGroups.get(position);
        int groupType = dishGroup.getGroupType();
        // Group type 1 is a single dish, 2 is a combo and 3 is a dish list. Any other value leaves
        // the row empty.
        switch (groupType) {
            case 1:
                // 单品只有一个
                bindSingleDish(dishGroup);
                break;
            case 2:
                bindComboGroup(position, dishGroup);
                break;
            case 3:
                bindDishList(dishGroup);
                break;
            default:
                break;
        }
    }


    @Override
    public int getItemCount() {
        if (null == dishGroups) {
            return 0;
        }

        return dishGroups.size();
    }

    /**
     * Acts only once a height above MIN_HEIGHT is cached. For example, a cached 340 sets the row
     * item to 340 px tall. If the item has no LinearLayout params yet, full-width, vertically
     * centred params are created before the height is set.
     */
    private void applyHeight(int position, DishTableRowItem rowItem) {
        int top = measuredHeights[position];
        if (top > MIN_HEIGHT) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rowItem.getLayoutParams();
            if (params == null) {
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER_VERTICAL;
            }

            params.height = top;

            rowItem.setLayoutParams(params);
        }
    }

    /**
     * Uses only the group's first dish and puts its name view in cell 1. The second argument to
     * setDiscountLabel is always true here, unlike in bindDishList, where only the last dish
     * passes true.
     */
    private void bindSingleDish(OrderDetailDishGroupTOThrift dishGroup) {
        // 获取单品
        OrderDetailDishTOThrift singleDish = findFirstDish(dishGroup);
        if (singleDish == null) {
            Logger2.error(TAG, LogMessages.formatOrderM("订单菜品分组信息中菜品列表为空"));
            return;
        }

        DishTableRowItem rowItem = new DishTableRowItem(context);
        rowItem.bindGroup(dishGroup);

        rowItem.setCompactLayout(true);

        SingleDishNameView singleDishNameView = new SingleDishNameView(context);
        singleDishNameView.bindDish(singleDish)
                .bindDishReasonTip(singleDish)
                .setDiscountLabel(1 == singleDish.getIsIncompatible(),true);
        rowItem.addCell(1, singleDishNameView);
        rowLayout.addView(rowItem);
    }

    /**
     * Returns null, after logging, when the group is null or its dish list is null or empty.
     * Otherwise it returns the first dish.
     */
    private OrderDetailDishTOThrift findFirstDish(OrderDetailDishGroupTOThrift dishGroup) {
        if(dishGroup == null || CollectionUtils.isEmpty(dishGroup.getDishList())){
            Logger2.error(TAG, LogMessages.formatOrderM("订单菜品分组信息中菜品列表为空"));
            return null;
        }

        return CollectionUtils.firstOrDefault(dishGroup.getDishList(), null);
    }

    /**
     * The first dish after sorting is treated as the combo's main dish. It is bound to the row
     * item and becomes the single tree node under the root. Every later dish becomes a child of
     * that node, shown by its formatted name with its incompatibility flag.
     */
    private void bindComboGroup(int position, OrderDetailDishGroupTOThrift dishGroup) {
        int groupType = dishGroup.getGroupType();
        List<OrderDetailDishTOThrift> dishes = sortDishes(dishGroup);
        if (CollectionUtils.isEmpty(dishes)) {
            Logger2.error(TAG, LogMessages.formatOrderM("套餐类型的菜品列表为空"));
            return;
        }

        DishTableRowItem rowItem = new DishTableRowItem(context);

        OrderDetailDishTOThrift comboDish = dishes.get(0);
        // 绑定套餐信息
        rowItem.bindDish(true, comboDish);
        TreeNode comboTree = TreeNode.root();
        // The main node is expanded and auto-toggle is turned off, so the combo's contents stay
        // open and cannot be collapsed by tapping.
        TreeNode singleDishNode = new TreeNode(new SingleDishAdapter.DishItem(comboDish))
                .setAdapter(new SingleDishAdapter(context));
        singleDishNode.setExpanded(true);
        int dishCount = dishes.size();
        // 绑定套餐内容
        if (dishCount > 1) {
            for (int i = 1; i < dishCount; i++) {
                OrderDetailDishTOThrift currentDish = dishes.get(i);
                singleDishNode.addChild(new TreeNode(currentDish.getFormatDishName())
                        .setAdapter(new ComboDishAdapter(context,
                                1 == currentDish.getIsIncompatible()
                        ))
                );
            }
        }
        comboTree.addChild(singleDishNode);

        TreeView adapter = new TreeView(context, comboTree);
        comboTree.setExpanded(true);
        adapter.setAutoToggle(false);
        View view = adapter.getView();

        if(dishGroup.isHasReasonTip()){
            bindReasonTip(position, dishGroup, groupType, rowItem, view);
        }else {
            rowItem.addCell(groupType, view);
        }

        // A new DishTableRowItem is created on each bind, so this lookup finds no tag and a new
        // measurer is made for this position and view.
        HeightMeasurer measurer = (HeightMeasurer) rowItem.getTag();
        if (measurer == null) {
            measurer = new HeightMeasurer(position, view, measuredHeights);
            rowLayout.setTag(measurer);
        }

        rowLayout.addView(rowItem);

        // While the cached height is below 10, the measurer is attached so the next pre-draw can
        // record a height. Once a height is cached, the measurer is removed and applyHeight uses
        // the cached value instead.
        int height = measuredHeights[position];
        if (height < MAX_HEIGHT) {
            view.getViewTreeObserver().addOnPreDrawListener(measurer);
        } else {
            view.getViewTreeObserver().removeOnPreDrawListener(measurer);
        }

        applyHeight(position, rowItem);

    }

    /**
     * Stacks the combo tree view above a 14sp tip text inside a vertical wrapper, which then fills
     * the cell. Resetting the cached height to 0 means that a combo with a reason tip reaches the
     * height check with 0. Its measurer is therefore attached, and applyHeight leaves its height
     * alone on every bind.
     */
    private void bindReasonTip(int position, OrderDetailDishGroupTOThrift dishGroup, int groupType, DishTableRowItem rowItem, View view) {
        LinearLayout wrapperLayout = new LinearLayout(context);
        wrapperLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        wrapperLayout.setOrientation(LinearLayout.VERTICAL);


        TextView tipView = new TextView(context);
        LinearLayout.LayoutParams tipParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins are given in raw pixels, not dp.
        tipParam.setMargins(20, 0, 20, 10);
        tipView.setLayoutParams(tipParam);
        tipView.setTextSize(14);
        tipView.setTextColor(context.getResources().getColor(R.color.order_common_light_text_color));

        wrapperLayout.addView(view);
        tipView.setText(dishGroup.getReasonTip());
        wrapperLayout.addView(tipView);

        measuredHeights[position] = 0;

        rowItem.addCell(groupType, wrapperLayout);
    }

    @Nullable
    private List<OrderDetailDishTOThrift> sortDishes(OrderDetailDishGroupTOThrift dishGroup) {
        if (dishGroup == null) {
            return Collections.emptyList();
        }
        List<OrderDetailDishTOThrift> dishTOs = dishGroup.getDishList();

        if (CollectionUtils.isEmpty(dishTOs)) {
            return dishTOs;
        }

        int dishCount = dishTOs.size();
        int index = 0;
        for (int i = 0; i < dishCount; i++) {
            OrderDetailDishTOThrift dish = dishTOs.get(i);
            if (1 == dish.getRelationType()) {
                index = i;
            }
        }

        if (index == 0) {
            return dishTOs;
        }

        OrderDetailDishTOThrift mainDish = dishTOs.get(index);
        dishTOs.remove(index);
        dishTOs.add(0, mainDish);

        return dishTOs;
    }

    /**
     * Makes one row item per dish, all in cell 3, using a 1-based counter. With 3 dishes, position
     * 1 gets a compact layout and top padding. Position 3 gets compact padding and passes true to
     * the discount label, and position 2 gets neither.
     */
    private void bindDishList(OrderDetailDishGroupTOThrift dishGroup) {
        List<OrderDetailDishTOThrift> remindDishes = dishGroup.getDishList();
        int itemCount = remindDishes.size();
        int position = 0;
        for (OrderDetailDishTOThrift remindDish : remindDishes) {
            DishTableRowItem rowItem = new DishTableRowItem(context);
            position++;

            SingleDishNameView singleDishNameView = new SingleDishNameView(context);
            singleDishNameView.setDiscountLabel(1 == remindDish.getIsIncompatible(),position == itemCount)
                            .bindDishReasonTip(remindDish).bindDish(remindDish);
            rowItem.addCell(3, singleDishNameView)
                    .bindDish(false, remindDish)
                    .setCompactLayout(position == 1).setDishNameTopPadding(position == 1).setCompactPadding(position == itemCount);

            rowLayout.addView(rowItem);
        }

    }

    /**
     * Resizes the height cache to match the new list, so every previously measured height is
     * discarded. A null list gives a zero-length cache. This method does not notify the adapter of
     * the change.
     */
    public void setDishGroups(List<OrderDetailDishGroupTOThrift> dishGroups) {
        this.dishGroups = dishGroups;
        measuredHeights = new int[dishGroups == null ? 0 : dishGroups.size()];
    }

    /**
     * Pre-draw listener that writes one view's measured height into the adapter's shared height
     * array at a fixed position. It holds the array reference it was given, so it writes into that
     * array even if setDishGroups later replaces the adapter's field.
     */
    private static final class HeightMeasurer implements ViewTreeObserver.OnPreDrawListener {
        private int position;
        private View view;
        private int[] heights;

        HeightMeasurer(int position, View view, int[] heights) {
            this.position = position;
            this.view = view;
            this.heights = heights;
        }

        @Override
        public boolean onPreDraw() {
            // 已经测量过,需要再绘制一次
            if (heights[position] > MIN_HEIGHT) {
                return true;
            }

            // Adds 20dp of padding to the measured height. For example, a 300 px view at a density
            // of 2 stores 300 + 40 = 340.
            int height = view.getMeasuredHeight() + DensityUtil.dpToPx(view.getContext(), 20.f);
            heights[position] = height;
            // Detaches after the first measurement, and returns false to cancel the current draw
            // pass.
            view.getViewTreeObserver().removeOnPreDrawListener(this);
            return false; // 取消绘制
        }
    }
}
