/*
 * A 12-key number pad built on a GridView inflated into this LinearLayout. Construction reads the
 * item style attribute, creates a NumberAdapter that renders each cell by position, and registers
 * this view as the grid's click listener. Clicks are turned into strings by position, using this
 * class's own showClearButton and hasDecimalPoint fields, and passed to an OnKeyClickListener. The
 * adapter keeps separate copies of those two flags, which are used only for drawing the cell at
 * position 9. Setters change the flags, the listener and the grid's size.
 */
package com.sankuai.erp.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.erp.widget.R;
import com.sankuai.erp.widget.util.DensityUtils;

/**
 * 公共数字键盘
 */
public class CommonNumberInputView extends LinearLayout implements AdapterView.OnItemClickListener {
    /**
     * 默认的item风格
     */
    public static final int DEFAULT_STYLE = 0;

    /**
     * 开台的item风格
     */
    public static final int TABLE_STYLE = 1;

    /**
     * Saved in initView; updateGridSpacing, setGridHeight and setGridSize need it for resource
     * lookups and dp conversion.
     */
    private Context context;
    /**
     * 是否显示清空按钮
     */
    private boolean showClearButton = false;
    /**
     * 是否显示小数点按钮
     */
    private boolean hasDecimalPoint = false;

    /**
     * 数据源
     */
    private NumberAdapter adapter;
    /**
     * girdview组件
     */
    private GridView gridView;
    /**
     * 点击的接口
     */
    private OnKeyClickListener keyClickListener;
    private String cidTag;
    /**
     * item的布局风格
     */
    private int itemStyle = DEFAULT_STYLE;

    public CommonNumberInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonNumberInputView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    public CommonNumberInputView(Context context) {
        this(context, null);
    }

    private void initView(Context context, AttributeSet attrs) {
        // 加载布局文件
        View view = View.inflate(context, R.layout.widget_common_number_input_view, this);
        this.context = context;
        gridView = view.findViewById(R.id.common_number_input_view_gv);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonNumberInput);
        // Read before the adapter exists; getView checks it each time it inflates a cell.
        // TABLE_STYLE (1) picks the open-table item layout, and any other value picks the default
        // item layout.
        itemStyle = a.getInt(R.styleable.CommonNumberInput_number_input_item_bg, DEFAULT_STYLE);
        a.recycle();

        // 设置显示适配器
        adapter = new NumberAdapter(hasDecimalPoint, showClearButton);
        updateGridSpacing();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
    }

    /**
     * 间距小于1像素时设为1像素。
     */
    private void updateGridSpacing() {
        if (context == null || gridView == null) {
            return;
        }

        // getDimension returns pixels. If the xn1 or yn1 dimension resolves below 1px on the
        // current density, for example 0.5px, the matching grid spacing is forced to 1px;
        // otherwise the spacing set in the layout stays.
        if (context.getResources().getDimension(R.dimen.xn1) < 1) {
            gridView.setHorizontalSpacing(1);
        }
        if (context.getResources().getDimension(R.dimen.yn1) < 1) {
            gridView.setVerticalSpacing(1);
        }
    }

    /**
     * 显示清除按钮
     *
     * @param showClear 显示清除按钮
     */
    public void setShowClearButton(boolean showClear) {
        // The outer flag is what onItemClick reads. notifyDataSetChanged makes the grid call
        // getView again, so the position-9 cell is redrawn from the adapter's flags.
        showClearButton = showClear;
        adapter.setDecimalPointEnabled(showClear);
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置使用小数点
     *
     * @param hasDecimal 是否使用小数点
     */
    public void setHasDecimalPoint(boolean hasDecimal) {
        // Like setShowClearButton, this changes the flag read on click and then triggers a redraw
        // of the cells from the adapter's state.
        hasDecimalPoint = hasDecimal;
        adapter.setShowClearEnabled(hasDecimal);
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置按键监听
     *
     * @param listener 按键监听
     */
    public void setOnKeyClickListener(OnKeyClickListener listener) {
        keyClickListener = listener;
    }

    /**
     * 设置宽度
     *
     * @param width 宽度
     */
    public void setGridWidth(int width) {
        // The width is used as given in pixels, not converted from dp. New LinearLayout params
        // replace the grid's existing ones, so any margins are reset and the height becomes
        // WRAP_CONTENT.
        LayoutParams params = new LayoutParams(width, LayoutParams.WRAP_CONTENT);
        gridView.setLayoutParams(params);
    }

    /**
     * 设置高度
     *
     * @param height 高度
     */
    public void setGridHeight(int height) {
        // The cast expects the grid's params to be LinearLayout.LayoutParams. The height is taken
        // as dp and converted through DensityUtils.dp2px, while the width is left as it was.
        LayoutParams layoutParams = (LayoutParams) gridView.getLayoutParams();
        layoutParams.height = DensityUtils.dp2px(context, height);
        gridView.setLayoutParams(layoutParams);
    }

    /**
     * 设置宽度和高度
     *
     * @param width  宽度
     * @param height 高度
     */
    public void setGridSize(int width, int height) {
        // Both values are treated as dp here, so setGridSize(300, 200) converts each number with
        // dp2px before applying them.
        LayoutParams layoutParams = (LayoutParams) gridView.getLayoutParams();
        layoutParams.width = DensityUtils.dp2px(context, width);
        layoutParams.height = DensityUtils.dp2px(context, height);
        gridView.setLayoutParams(layoutParams);
    }

    public void setCidTag(String cidTag) {
        this.cidTag = cidTag;
    }
    /**********************************
     * 接口
     *********************************/

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With no listener set, taps are ignored.
        if (keyClickListener == null) {
            return;
        }
        // 0 ~ 8 为数字1～9
        if (position < 9) {
            // Positions 0 to 8 send the digit one higher, so tapping position 4 sends "5".
            keyClickListener.onKeyClick(String.valueOf(position + 1));
            // 9是小数点或者清空按键
        } else if (position == 9 && hasDecimalPoint) {
            keyClickListener.onKeyClick(".");
        } else if (position == 9 && showClearButton) {
            keyClickListener.onKeyClick("清空");
            // 10 是数字0
        } else if (position == 10) {
            keyClickListener.onKeyClick("0");
            // 11 是删除按键
        } else if (position == 11) {
            keyClickListener.onKeyClick("delete");
        }
    }


    /**********************************
     * 接口
     *********************************/
    /**
     * 点击事件接口
     */
    public interface OnKeyClickListener {
        /**
         * The value is one of "0" to "9", ".", "清空" or "delete", as chosen in onItemClick.
         */
        void onKeyClick(String value);
    }

    /**********************************
     * 内部类
     *********************************/
    /**
     * 数据适配器,根据按钮显示布局
     */
    private class NumberAdapter extends BaseAdapter {
        /**
         * item 数量
         */
        private static final int ITEM_COUNT = 12;
        /**
         * These shadow the outer fields with the same names; inside the adapter, only these copies
         * are read.
         */
        private boolean showClearButton = false;
        private boolean hasDecimalPoint = false;

        /**
         * The first argument is stored as showClearButton and the second as hasDecimalPoint.
         */
        public NumberAdapter(boolean showClear, boolean hasDecimal) {
            super();
            showClearButton = showClear;
            hasDecimalPoint = hasDecimal;
        }

        public void setDecimalPointEnabled(boolean hasDecimal) {
            hasDecimalPoint = hasDecimal;
        }

        public void setShowClearEnabled(boolean showClear) {
            showClearButton = showClear;
        }

        @Override
        public int getCount() {
            // The grid always has 12 cells: digits 1 to 9 at positions 0 to 8, the special key at
            // 9, 0 at 10 and delete at 11.
            return ITEM_COUNT;
        }

        @Override
        public Object getItem(int position) {
            // Cells carry no data objects; click handling works from the position alone.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder viewHolder;
            // itemStyle is consulted only when a new cell is inflated, so a recycled view keeps
            // the layout it was first inflated with.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                if (itemStyle == TABLE_STYLE) {
                    view = View.inflate(parent.getContext(), R.layout.widget_open_table_number_input_item, null);
                } else {
                    view = View.inflate(parent.getContext(), R.layout.widget_common_number_input_view_item, null);
                }

                viewHolder.imageView = (ImageView) view.findViewById(R.id.common_number_input_view_item_iv);
                viewHolder.textView = (TextView) view.findViewById(R.id.common_number_input_view_item_tv);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ViewHolder) view.getTag();
            }

            // Key text by position: 0 to 8 give "1" to "9", 10 gives "0", 9 starts as "", and 11
            // stays null because delete is shown as an image.
            String key = null;
            if (position < 9) {

                key = String.valueOf(position + 1);

            } else if (position == 10) {
                // 10是数字0
                key = "0";
            } else if (position != 11) {
                // 9 是小数点或者清空，如果没有则是空的
                key = "";
            }
            // 9是小数点或者清空按键
            if (position != 9) {// 其他item
                if (position != 11) {

                    viewHolder.textView.setVisibility(View.VISIBLE);
                    viewHolder.imageView.setVisibility(View.GONE);
                } else {// 删除按键
                    viewHolder.textView.setVisibility(View.GONE);
                    viewHolder.imageView.setVisibility(View.VISIBLE);
                    viewHolder.imageView.setImageResource(R.drawable.widget_delete);
                }

            } else {
                // 小数点或者清空按键
                viewHolder.textView.setVisibility(View.GONE);
                viewHolder.imageView.setVisibility(View.VISIBLE);
                if (showClearButton) {
                    viewHolder.imageView.setImageResource(R.drawable.widget_number_input_dot_shape);

                } else {
                    if (hasDecimalPoint) {
                        viewHolder.textView.setVisibility(View.VISIBLE);
                        viewHolder.imageView.setVisibility(View.GONE);
                        key = "清空";
                    } else {
                        // With neither adapter flag set, both children end up hidden and the cell
                        // at position 9 is blank.
                        viewHolder.imageView.setVisibility(View.GONE);
                    }

                }
            }

            // The text is set on every call, including cells whose TextView is hidden, so a
            // recycled view never keeps text from an earlier position.
            viewHolder.textView.setText(key);
            return view;
        }
    }

    /**
     * viewholder缓存控件
     */
    static class ViewHolder {
        /**
         * Stored as the view's tag so a recycled cell skips the two findViewById lookups.
         */
        ImageView imageView;
        TextView textView;
    }

}
