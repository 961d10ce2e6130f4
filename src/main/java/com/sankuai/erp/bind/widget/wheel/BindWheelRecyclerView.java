/*
 * Vertical wheel picker built on RecyclerView. It fixes its height to five rows, pads top and
 * bottom by two rows so the first and last items can reach the middle, and snaps with
 * LinearSnapHelper. When scrolling stops, onScrollStateChanged reads the middle position, updates
 * selectedIndex, rebinds so only that row is dark, and notifies the listener. setData replaces the
 * list and jumps the chosen item to the middle.
 */
package com.sankuai.erp.bind.widget.wheel;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：纵向滚动，停下时居中的一项为选中项
 */
public class BindWheelRecyclerView extends RecyclerView {

    /**
     * Integer division VISIBLE_ITEMS / 2 gives 2, the number of padding rows above and below the
     * middle one.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final List<String> data = new ArrayList<>();
    private final LinearLayoutManager layoutManager;
    /**
     * 40dp turned into pixels once; at density 2.0 it is 80px, making the view 400px tall.
     */
    private final int itemHeight;
    private int selectedIndex;
    private OnSelectListener onSelectListener;

    public BindWheelRecyclerView(Context context) {
        this(context, null);
    }

    public BindWheelRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BindWheelRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        layoutManager = new LinearLayoutManager(context);
        setLayoutManager(layoutManager);
        setAdapter(new WheelAdapter());
        // The snap helper lets a fling settle with one row centred, so the read taken when
        // scrolling stops lands on a whole row.
        new LinearSnapHelper().attachToRecyclerView(this);
        // Without this, rows drawn in the padding would be clipped, leaving the wheel blank above
        // and below the middle row.
        setClipToPadding(false);
        // With 80px rows this is 80 * 2 = 160px on each side, which lets item 0 sit in the middle
        // slot.
        setPadding(0, itemHeight * (VISIBLE_ITEMS / 2), 0, itemHeight * (VISIBLE_ITEMS / 2));
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The parent's height spec is ignored, so the view is always exactly five rows tall; width
        // follows the given spec.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(itemHeight * VISIBLE_ITEMS, MeasureSpec.EXACTLY));
    }

    public void setData(List<String> values) {
        setData(values, 0);
    }

    /**
     * 设置数据并选中 selected（超出范围时选中第一项）
     */
    public void setData(List<String> values, int selected) {
        data.clear();
        if (values != null) {
            data.addAll(values);
        }
        // Negative or too-large selections fall back to 0; for example, 7 with three values gives
        // 0, and an empty list also gives 0.
        selectedIndex = selected >= 0 && selected < data.size() ? selected : 0;
        // A full rebind is needed so row colours match the new selectedIndex.
        getAdapter().notifyDataSetChanged();
        // Offset 0 puts the item at the top of the padded area, which is the middle slot.
        layoutManager.scrollToPositionWithOffset(selectedIndex, 0);
    }

    public int getSelectIndex() {
        return selectedIndex;
    }

    /**
     * 选中项的文本，没有数据时为空串
     */
    public String getSelectValue() {
        // Covers the empty list, where selectedIndex is 0 and 0 < 0 is false.
        return selectedIndex < data.size() ? data.get(selectedIndex) : "";
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Reads only a fully settled wheel; drags and snaps still in progress are skipped, and so
        // is an empty list.
        if (state != SCROLL_STATE_IDLE || data.isEmpty()) {
            return;
        }
        // NO_POSITION (-1) comes back when no row fits fully; findViewByPosition then returns null
        // and the method exits.
        int position = layoutManager.findFirstCompletelyVisibleItemPosition();
        View first = layoutManager.findViewByPosition(position);
        if (first == null) {
            return;
        }
        // 第一项完全可见时位于 padding 之下，即居中的那一项
        int index = Math.max(0, Math.min(data.size() - 1, position));
        // Rebinding and the callback happen only on a real change, so settling back on the same
        // row fires nothing.
        if (index != selectedIndex) {
            selectedIndex = index;
            // Rebinds every row so the old selection turns light grey and the new one turns dark.
            getAdapter().notifyDataSetChanged();
            if (onSelectListener != null) {
                onSelectListener.onSelect(selectedIndex, data.get(selectedIndex));
            }
        }
    }

    /**
     * Receives the new index and its text after scrolling settles on a different row.
     */
    public interface OnSelectListener {
        void onSelect(int index, String selectValue);
    }

    /**
     * Rows are plain centred TextViews, each itemHeight tall, which the padding and measure math
     * depend on.
     */
    private class WheelAdapter extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            // Row height must equal itemHeight; any other height would misalign the snapping and
            // the padding.
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // The empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
            return new ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            TextView textView = (TextView) holder.itemView;
            textView.setText(data.get(position));
            // Colour depends only on selectedIndex, so a change of selection needs a rebind before
            // it shows.
            textView.setTextColor(position == selectedIndex ? Color.parseColor("#FF333333") : Color.parseColor("#FFBBBBBB"));
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }
}
