/*
 * Shows a horizontal row of wheel columns, one per DataSource column, where the item chosen in a
 * column decides what the column to its right lists. setDataSource or setDataSourceWithFocus
 * builds the columns and loads the root items into the first one. From there, each column except
 * the last asks the DataSource for the next level, passing the items chosen so far, and pushes the
 * result one column right, both when it is refilled and when the user scrolls it. The last column
 * reports the current item of every column to the OnSelectedChangeListener.
 */
package com.sankuai.erp.component.bosshd.common.widget.wheel_picker;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.AppUtils;
import com.sankuai.erp.component.bosshd.common.util.DimenUtils;
import com.sankuai.erp.component.bosshd.common.widget.wheelview.OnWheelChangedListener;
import com.sankuai.erp.component.bosshd.common.widget.wheelview.WheelView;
import com.sankuai.erp.component.bosshd.common.widget.wheelview.adapter.TextWheelAdapter;

import java.util.ArrayList;
import java.util.LinkedList;

public class WheelPickerView<V extends WheelPickerView.SelectableItem> extends LinearLayout {
    /**
     * Kept in left-to-right order, and null until a data source with a matching focus array has
     * been applied.
     */
    private LinkedList<ColumnHolder> columns;
    private DataSource<V> dataSource;

    private OnSelectedChangeListener<V> listener;

    public WheelPickerView(Context context) {
        this(context, null, 0);
    }

    public WheelPickerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelPickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    /**
     * 初次设置必须调用此方法
     */
    public void setDataSource(DataSource<V> dataSource) {
        setDataSourceWithFocus(dataSource);
    }

    /**
     * 初次设置必须调用此方法，同时可设置默认焦点
     *
     * @param dataSource    数据源
     * @param focusIndexArr 焦点，注明：长度必须与数据源组数相等
     */
    public void setDataSourceWithFocus(DataSource<V> dataSource, int... focusIndexArr) {
        this.dataSource = dataSource;
        // The new source is stored even when it is rejected here or at the focus-length check
        // below, and the existing columns then stay as they were.
        if (dataSource == null || dataSource.getColumnCount() <= 0) {
            return;
        }
        if (focusIndexArr == null || focusIndexArr.length == 0) {
            focusIndexArr = new int[dataSource.getColumnCount()];
        } else if (focusIndexArr.length != dataSource.getColumnCount()) {
            return;
        }

        clearColumns();
        columns = new LinkedList<>();

        int columnCount = dataSource.getColumnCount();
        // Built from the last column back to the first, so each new column can be handed the
        // already built column to its right as the one it feeds; addFirst keeps the list in
        // left-to-right order.
        for (int columnIndex = columnCount - 1; columnIndex >= 0; columnIndex--) {
            ColumnHolder columnHolder = new ColumnHolder();
            // Existing child views are reused by position, and only missing ones are inflated.
            LinearLayout child = (LinearLayout) getChildAt(columnIndex);
            if (child == null) {
                columnHolder.container = (LinearLayout) inflate(getContext(), R.layout.bosshd_single_wheel_picker_layout, null);
            } else {
                columnHolder.container = child;
            }

            LayoutParams layoutParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 1;
            // Each column gets an equal width share, and all but the rightmost get a right margin
            // as spacing.
            layoutParams.rightMargin = columnIndex == columnCount - 1 ? 0
                    : DimenUtils.getDimensionPixelSize(R.dimen.xn9);
            columnHolder.container.setLayoutParams(layoutParams);
            columnHolder.wheelView = (WheelView) columnHolder.container.findViewById(R.id.wheel);
            columnHolder.column = new WheelColumn(columnHolder.container,
                    columnHolder.wheelView, columnIndex,
                    columnIndex == columnCount - 1 ? null : columns.getFirst().column,
                    focusIndexArr[columnIndex]);
            columns.addFirst(columnHolder);
        }

        for (int columnIndex = 0; columnIndex < columns.size(); columnIndex++) {
            ColumnHolder columnHolder = columns.get(columnIndex);
            if (columnHolder.container.getParent() == null) {
                addView(columnHolder.container, columnIndex);
            }
        }

        // Drops leftover views when the new source has fewer columns, so going from 4 columns to 3
        // removes the view at index 3.
        while (getChildCount() > columns.size()) {
            removeViewAt(getChildCount() - 1);
        }

        // Filling the first column starts the cascade, since each column fills the next one.
        WheelColumn rootWheelColumn = columns.getFirst().column;
        rootWheelColumn.updateItems(dataSource.getRootItems(), null);
    }

    /**
     * 重新设置各组的当前选中位置并刷新数据
     */
    public void setCurrentSelected(int... currentIndex) {
        // Needs a successful setDataSource first, and the indexes must match the column count
        // exactly.
        if (columns == null) {
            throw new IllegalStateException("请先填充数据");
        }

        if (currentIndex == null || currentIndex.length != columns.size()) {
            throw new IllegalArgumentException("参数长度不于数据组数不同");
        }

        for (int i = 0; i < currentIndex.length; i++) {
            // updateItems consumes initialIndex once and resets it to 0, so these indexes apply
            // only to this refresh.
            columns.get(i).column.initialIndex = currentIndex[i];
        }

        WheelColumn rootWheelColumn = columns.getFirst().column;
        rootWheelColumn.updateItems(dataSource.getRootItems(), null);
    }

    private void clearColumns() {
        if (columns != null) {
            for (ColumnHolder column : columns) {
                // Detaches the old change listeners so a reused wheel no longer drives the columns
                // being replaced.
                column.column.clearListener();
            }
        }
    }

    public void setOnSelectedChangeListener(OnSelectedChangeListener<V> listener) {
        this.listener = listener;
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onSelectedChanged(getCurrentSelected());
        }
    }

    /**
     * Returns one entry per column, left to right, with null for a hidden column; the list is
     * empty before any data is applied.
     */
    public ArrayList<V> getCurrentSelected() {
        ArrayList<V> selectedList = new ArrayList<>();
        if (!AppUtils.isEmpty(columns)) {
            for (int i = 0; i < columns.size(); i++) {
                selectedList.add(columns.get(i).column.getSelectedItem());
            }
        }
        return selectedList;
    }

    private class WheelColumn {
        private boolean hideSingleItem = false;
        private LinearLayout container;
        private WheelView wheelView;
        private int columnIndex;
        /**
         * The column to the right, which receives the children of this column's selection; it is
         * null for the last column.
         */
        private WheelColumn parentColumn;
        private int initialIndex;
        private TextWheelAdapter<V> adapter;
        private OnWheelChangedListener<V> changedListener;
        // only record item for hierarchy selection
        private ArrayList<V> selectedItems = new ArrayList<>();

        WheelColumn(LinearLayout container, WheelView wheelView, int index, WheelColumn parentColumn, int initialIndex) {
            this(container, wheelView, index, parentColumn, initialIndex, false);
        }

        WheelColumn(LinearLayout container, WheelView wheelView, int index, WheelColumn parentColumn, int initialIndex, boolean hideSingleItem) {
            this.container = container;
            this.wheelView = wheelView;
            this.columnIndex = index;
            this.parentColumn = parentColumn;
            this.initialIndex = initialIndex;
            this.wheelView.setCyclic(false);
            changedListener = new OnWheelChangedListener<V>() {
                @Override
                public void onChanged(WheelView wheel, V oldValue, V newValue) {
                    // A scroll rebuilds the path from the selections on the left plus the new
                    // value and refills the next column, which cascades further right.
                    if (WheelColumn.this.parentColumn != null) {
                        ArrayList<V> tmpList = new ArrayList<V>(selectedItems);
                        tmpList.add(newValue);
                        WheelColumn.this.parentColumn.updateItems(fetchChildItems(tmpList), tmpList);
                    } else {
                        notifyListener();
                    }
                }
            };
            this.wheelView.addChangingListener(changedListener);
            this.wheelView.setVisibleItems(5);
            this.hideSingleItem = hideSingleItem;
        }

        void updateItems(ArrayList<V> items, ArrayList<V> parentSelectedItems) {
            // Records the selections of the columns to the left, which fetchChildItems later
            // passes to the DataSource.
            selectedItems.clear();
            if (!AppUtils.isEmpty(parentSelectedItems)) {
                selectedItems.addAll(parentSelectedItems);
            }
            int oldIndex = wheelView.getCurrentItem();
            int newIndex = initialIndex;

            // No items, or a single item when hideSingleItem is set, hides the column while
            // keeping its space, and getSelectedItem then returns null.
            if (AppUtils.isEmpty(items) || (hideSingleItem && items.size() == 1)) {
                container.setVisibility(View.INVISIBLE);
                adapter = null;

            } else {
                adapter = new TextWheelAdapter<V>(getContext(), items) {
                    @Override
                    public String getText(V item) {
                        return item.getText();
                    }
                };

                // check whether number of item is insufficient
                if (initialIndex < 0) {
                    initialIndex = 0;
                }
                if (initialIndex >= items.size()) {
                    initialIndex = items.size() - 1;
                }
                newIndex = initialIndex;
                adapter.setCurrentIndex(initialIndex);
                wheelView.setViewAdapter(adapter);
                wheelView.setCurrentItem(initialIndex);
                // Later refreshes of this column, caused by changes further left, start again at
                // the first item.
                initialIndex = 0;
                container.setVisibility(View.VISIBLE);
            }

            if (parentColumn != null) {
                // 选中位置未变化或无适配器时，手动刷新下一组数据
                if ((newIndex == oldIndex || adapter == null) && !AppUtils.isEmpty(items) && items.get(0) != null) {
                    ArrayList<V> tmpList = new ArrayList<V>(selectedItems);
                    tmpList.add(items.get(newIndex));
                    parentColumn.updateItems(fetchChildItems(tmpList), tmpList);
                } else if (AppUtils.isEmpty(items)) {
                    parentColumn.updateItems(new ArrayList<V>(), selectedItems);
                }
            } else {
                // The last column notifies after the columns to its left have been filled.
                notifyListener();
            }
        }

        V getSelectedItem() {
            if (adapter != null) {
                return adapter.getSelectedItem();
            }
            return null;
        }

        private ArrayList<V> fetchChildItems(ArrayList<V> parentParamArrayList) {
            switch (columnIndex) {
                case 0:
                    // The path holds columnIndex plus one items: column 0 passes the root choice,
                    // column 1 passes root and child, and column 2 passes all three. Higher
                    // columns get an empty list and stay hidden.
                    return dataSource.getChildItems(parentParamArrayList.get(0));
                case 1:
                    return dataSource.getGrandchildItems(parentParamArrayList.get(0), parentParamArrayList.get(1));
                case 2:
                    return dataSource.getLeafItems(parentParamArrayList.get(0),
                            parentParamArrayList.get(1), parentParamArrayList.get(2));
                default:
                    return new ArrayList<>();
            }
        }

        void clearListener() {
            wheelView.removeChangingListener((OnWheelChangedListener) changedListener);
        }
    }

    private class ColumnHolder {
        LinearLayout container;
        WheelView wheelView;
        WheelColumn column;
    }

    public interface OnSelectedChangeListener<V> {
        void onSelectedChanged(ArrayList<V> currentSelected);
    }

    /**
     * Has one method per column depth. The picker calls each with the items chosen in all columns
     * to the left, and getColumnCount decides how many columns exist.
     */
    public interface DataSource<V> {
        ArrayList<V> getRootItems();

        ArrayList<V> getChildItems(V parentItem);

        ArrayList<V> getGrandchildItems(V parentItem, V subParentItem);

        ArrayList<V> getLeafItems(V rootItem, V firstChildItem, V grandChildItem);

        int getColumnCount();
    }

    public interface SelectableItem {
        String getText();

        String getLabel();
    }
}
