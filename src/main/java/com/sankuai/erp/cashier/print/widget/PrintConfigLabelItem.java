/*
 * Shows a name and a row of selectable text labels built from a list of PrintConfigItemBean, with
 * one label marked as selected. setData rebuilds the labels and finds the selected index by id. A
 * label click updates selectedIndex, restyles every label through refreshCheckedState and reports
 * that item's id. All labels are anchored to the parent's end, and onLayout spreads them leftward
 * by giving each one a larger end margin. labelViews and items share indexes, so setData with a
 * non-empty list has to run before getSelectedId.
 */
package com.sankuai.erp.cashier.print.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.R2;
import com.sankuai.erp.cashier.print.bean.PrintConfigItemBean;
import com.sankuai.erp.cashier.print.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 文本Item组件
 * 使用方法：
 * <pre>{@code
 *     <com.sankuai.erp.cashier.print.widget.PrintConfigLabelItem
 *          android:layout_width="match_parent"
 *          android:layout_height="@dimen/yn60"
 *          app:btype="bottom_line_full_width"
 *          app:labelItemName="@string/print_config_printer_style"/>
 * }</pre>
 * 属性列表：
 * <ul>
 *     <li>{@link #mItemNameTv} 标签名称</li>
 *     <li>labelRLPadding {@link #labelPadding} 文本的左右Padding</li>
 * </ul>
 * 方法列表：
 * <ul>
 *     <li>{@link #setData(List, int)} 参数1 要显示的数据，参数2 选中项的id</li>
 *     <li>{@link #setLabelItemEnable(int, boolean)} 设置index位置的标签是否可用</li>
 *     <li>{@link #getSelectedId()} 获取选中项的id</li>
 * </ul>
 */

public class PrintConfigLabelItem extends BottomLineRelativeLayout {

    /**
     * Resolved once, when the class loads, through ResourceUtil.
     */
    private static final int DEFAULT_PADDING = ResourceUtil.getDimensionPixelSizeById(R.dimen.xn10);

    @BindView(R2.id.print_tv_config_more_label_name)
    TextView mItemNameTv;

    /**
     * Kept in item order: label i shows items.get(i).
     */
    private List<TextView> labelViews = new ArrayList<>();
    /**
     * Starts at 0 and is not reset by setData unless it falls outside the new list.
     */
    private int selectedIndex;
    /**
     * Read only when labels are created, so a new value affects the next setData, not labels
     * already shown.
     */
    private int labelPadding = DEFAULT_PADDING;

    private OnLabelCheckedListener onLabelCheckedListener;
    private List<PrintConfigItemBean> items;

    public PrintConfigLabelItem(Context context) {
        this(context, null);
    }

    public PrintConfigLabelItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrintConfigLabelItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = View.inflate(context, R.layout.print_config_more_item_label, this);
        ButterKnife.bind(this, view);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PrintConfigLabelItem);
            mItemNameTv.setText(typedArray.getText(R.styleable.PrintConfigLabelItem_labelItemName));
            // Read as a dimension, or as a plain int in pixels. Only labels created later by setData use it.
            TypedValue paddingValue = typedArray.peekValue(R.styleable.PrintConfigLabelItem_labelRLPadding);
            labelPadding = paddingValue != null && paddingValue.type == TypedValue.TYPE_DIMENSION
                    ? typedArray.getDimensionPixelSize(R.styleable.PrintConfigLabelItem_labelRLPadding, DEFAULT_PADDING)
                    : typedArray.getInt(R.styleable.PrintConfigLabelItem_labelRLPadding, DEFAULT_PADDING);
            typedArray.recycle();
        }
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.yn60));
    }

    /**
     * 设置标签状态
     *
     * @param enable 是否可用
     */
    public void setLabelsEnable(boolean enable) {
        // Resets the checked and unchecked colors first, so the grey set below for disabling wins
        // over them.
        refreshCheckedState();
        for (TextView textView : labelViews) {
            if (enable) {
                // Enabling only restores clickability. The colors are the ones refreshCheckedState
                // just applied.
                textView.setClickable(true);
            } else {
                textView.setTextColor(ResourceUtil.getColorById(R.color.print_disable_text_color));
                textView.setClickable(false);
            }
        }
    }

    /**
     * index位置的标签状态
     * @param index  位置
     * @param enable 是否可用
     */
    public void setLabelItemEnable(int index, boolean enable) {
        // Indexes past the last label are ignored. For example, index 3 with three labels does
        // nothing.
        if (index >= labelViews.size()) {
            return;
        }
        TextView textView = labelViews.get(index);
        if (enable) {
            textView.setClickable(true);
            // Re-applies the checked and unchecked colors, then keeps disabled labels grey.
            refreshCheckedState();
            for (TextView label : labelViews) {
                if (!label.isClickable()) {
                    label.setTextColor(getResources().getColor(R.color.print_disable_text_color));
                }
            }
        } else {
            // Only this label turns grey and stops taking clicks; the others keep their state.
            textView.setTextColor(getResources().getColor(R.color.print_disable_text_color));
            textView.setClickable(false);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Runs after super has laid the labels out, so getWidth returns their widths from that
        // pass.
        super.onLayout(changed, l, t, r, b);
        int marginEnd = 0;
        for (int i = labelViews.size() - 1; i >= 0; i--) {
            TextView label = labelViews.get(i);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) label.getLayoutParams();
            layoutParams.setMarginEnd(marginEnd);
            label.setLayoutParams(layoutParams);
            // For example, with label widths 40, 60 and 50 and a gap g, the end margins become 0
            // for the last label, 50 + g for the middle one and 110 + 2g for the first.
            marginEnd += (label.getWidth() + ResourceUtil.getDimensionPixelSizeById(R.dimen.xn10));
        }
    }

    public interface OnLabelCheckedListener {

        void onLabelChecked(int id);
    }

    public void setOnLabelCheckedListener(OnLabelCheckedListener onLabelCheckedListener) {
        this.onLabelCheckedListener = onLabelCheckedListener;
    }

    /**
     * Each label gets the unchecked style and its own click listener. Padding uses labelPadding as
     * it is at creation time.
     */
    private void setTextViewStyle(TextView textView) {
        textView.setTextColor(ResourceUtil.getColorById(R.color.print_title_color));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtil.getDimensionPixelSizeById(R.dimen.yn14));
        textView.setBackgroundResource(R.drawable.print_bg_config_more_label_uncheck);
        textView.setPadding(labelPadding, 0, labelPadding, 0);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clicked label is found by identity, so its index in labelViews gives the
                // matching item.
                for (int i = labelViews.size() - 1; i >= 0; i--) {
                    TextView textView = labelViews.get(i);
                    if (view == textView) {
                        selectedIndex = i;
                        break;
                    }
                }
                refreshCheckedState();
                if (onLabelCheckedListener != null) {
                    // Relies on items having the same indexes as labelViews.
                    onLabelCheckedListener.onLabelChecked(items.get(selectedIndex).getId());
                }
            }
        });
    }

    private RelativeLayout.LayoutParams createLabelLayoutParams() {
        // Every label starts at the same end-aligned, vertically centered spot. Only the margins
        // from onLayout separate them.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ResourceUtil.getDimensionPixelSizeById(R.dimen.yn30));
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        return layoutParams;
    }

    /**
     * 设置左右Padding
     *
     * @param padding 左右Padding
     **/
    public void setRLPadding(int padding) {
        // Does not restyle existing labels; they keep their padding until setData creates new
        // ones.
        labelPadding = padding;
    }

    /**
     * 设置标签数据及选中项
     *
     * @param records    要显示的数据
     * @param selectedId 选中项的id
     **/
    public void setData(List<PrintConfigItemBean> records, int selectedId) {
        // Old labels and items are cleared first, so a null list leaves the item empty with only
        // its name.
        removeAllLabels();
        this.items = records;
        if (this.items == null) {
            return;
        }
        // Searching from the end means the last item with a matching id wins. With no match,
        // selectedIndex keeps its previous value while it is inside the list, else it becomes 0.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).getId() == selectedId) {
                selectedIndex = i;
                break;
            }
        }
        if (selectedIndex >= items.size()) {
            selectedIndex = 0;
        }
        // Walking backwards while inserting at index 0 keeps labelViews in the same order as
        // items, although the children are added to the layout in reverse.
        for (int i = items.size() - 1; i >= 0; i--) {
            TextView textView = new TextView(getContext());
            textView.setText(items.get(i).getName());
            setTextViewStyle(textView);
            addView(textView, createLabelLayoutParams());
            labelViews.add(0, textView);
        }
        // Marks the selected label over the unchecked style that setTextViewStyle applied to each
        // one.
        refreshCheckedState();
    }

    /**
     * 移除数据
     **/
    private void removeAllLabels() {
        // Removes only the label views; the name view from the layout stays.
        for (TextView textView : labelViews) {
            removeView(textView);
        }
        labelViews.clear();
        items = null;
    }

    /**
     * 获取选中项的id
     *
     * @return int  选中位置的数据对应的id值
     **/
    public int getSelectedId() {
        // Needs a prior setData with a non-empty list; otherwise items is null or empty and this
        // call fails.
        return items.get(selectedIndex).getId();
    }

    /**
     * Overwrites every label's color, including a disabled grey, so callers that keep labels
     * disabled have to grey them again afterwards.
     */
    private void refreshCheckedState() {
        // Walks the labels, one per item, so with no data set there is nothing to refresh.
        for (int i = labelViews.size() - 1; i >= 0; i--) {
            if (i == selectedIndex) {
                labelViews.get(i).setBackgroundResource(R.drawable.print_bg_config_more_label_checked);
                labelViews.get(i).setTextColor(ResourceUtil.getColorById(R.color.print_item_config_check_text_color));
            } else {
                labelViews.get(i).setBackgroundResource(R.drawable.print_bg_config_more_label_uncheck);
                labelViews.get(i).setTextColor(ResourceUtil.getColorById(R.color.print_item_config_uncheck_text_color));
            }
        }
    }
}
