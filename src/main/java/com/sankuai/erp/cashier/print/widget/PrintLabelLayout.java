/*
 * A titled group of toggle labels laid out in a FlowLayout, one label per PrintBillControlElement.
 * Each label stores its element as its tag and is painted checked or unchecked from the element's
 * show flag; disabled elements always look checked. A click flips an enabled element's flag, then
 * lets the LabelClickListener veto. When the listener returns true, the flip is undone and the
 * label's appearance is left to the caller, who can use toggleLabel.
 */
package com.sankuai.erp.cashier.print.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.R2;
import com.sankuai.erp.cashier.print.bean.PrintBillControlElement;
import com.sankuai.erp.cashier.print.util.ResourceUtil;
import com.sankuai.erp.framework.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class PrintLabelLayout extends LinearLayout {
    @BindView(R2.id.print_tv_flow_labels_title)
    TextView titleTV;
    @BindView(R2.id.print_flowLayout_labels)
    FlowLayout flowLayout;

    /**
     * Labels currently in flowLayout, in list order. setLabels clears both together so they stay
     * in step.
     */
    private final List<TextView> labelViews = new ArrayList<>();

    /**
     * These static constants are read once when the class loads, through ResourceUtil rather than
     * through a view's context.
     */
    private static final int VERTICAL_SPACING = ResourceUtil.getDimensionPixelSizeById(R.dimen.yn8);
    private static final int HORIZONTAL_SPACING = ResourceUtil.getDimensionPixelSizeById(R.dimen.xn20);
    private static final int PADDING_LEFT = ResourceUtil.getDimensionPixelSizeById(R.dimen.xn20);
    private static final int PADDING_RIGHT = PADDING_LEFT;

    private LabelClickListener labelClickListener;

    public interface LabelClickListener {
        /**
         * 点击标签回调
         *
         * @param element 被点击的标签绑定的数据对象
         * @param layout 标签所在的布局
         * @param labelItem 被点击的标签
         * @return 若返回true，拦截Label的点击行为，需要外部自行决定是否切换Label的状态
         */
        boolean onLabelClick(PrintBillControlElement element, PrintLabelLayout layout, TextView labelItem);
    }

    public PrintLabelLayout(Context context) {
        super(context);
        init();
    }

    public PrintLabelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init must run first, because it binds titleTV, which the attribute value is written to.
        init();

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PrintLabelLayout);
            titleTV.setText(a.getString(R.styleable.PrintLabelLayout_title));
            a.recycle();
        }
    }

    private void init() {
        View view = View.inflate(getContext(), R.layout.print_flow_labels, this);
        ButterKnife.bind(view, this);
        setOrientation(VERTICAL);
    }

    public void setOnLabelClickListener(LabelClickListener labelClickListener) {
        this.labelClickListener = labelClickListener;
    }

    public void setLabels(List<PrintBillControlElement> list) {
        // Each call replaces the previous labels, so the old views and list entries are removed
        // first.
        if (!CollectionUtils.isEmpty(labelViews)) {
            flowLayout.removeAllViews();
            labelViews.clear();
        }
        // A null or empty list leaves the layout with no labels.
        if (CollectionUtils.isEmpty(list)) {
            return;
        }

        for (PrintBillControlElement element : list) {
            TextView view = createLabel(element);
            // Each label is given its own params object, so changing one child's layout never
            // affects another.
            ViewGroup.MarginLayoutParams layoutParams = createLayoutParams();
            flowLayout.addView(view, layoutParams);
            labelViews.add(view);
        }
    }

    private ViewGroup.MarginLayoutParams createLayoutParams() {
        // The height is fixed at yn40 and the width fits the text. The top and right margins space
        // the labels apart inside the flow.
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ResourceUtil.getDimensionPixelSizeById(R.dimen.yn40));
        layoutParams.topMargin = ResourceUtil.getDimensionPixelSizeById(R.dimen.yn10);
        layoutParams.rightMargin = ResourceUtil.getDimensionPixelSizeById(R.dimen.xn10);
        return layoutParams;
    }

    private TextView createLabel(final PrintBillControlElement element) {
        TextView textView = new TextView(getContext());
        // A null element yields a plain TextView with no text, tag or click handling. Because it
        // has no tag, toggleLabel ignores it.
        if (element == null) {
            return textView;
        }

        textView.setText(element.getName());
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtil.getDimensionPixelSizeById(R.dimen.yn18));
        textView.setPadding(PADDING_LEFT, 0, PADDING_RIGHT, 0);
        textView.setTag(element);
        // The initial appearance follows only the show flag; disabled elements are repainted
        // checked when they are clicked.
        updateLabelState(textView, element.isShow());

        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // if disabled, should show label always.
                if (element.isDisabled()) {
                    updateLabelState((TextView) view, true);
                } else {
                    element.setShow(!element.isShow());
                }
                // Example: an enabled label with show false. Its flag was just set to true. If the
                // listener returns true, the flag is set back to false and the label keeps its
                // unchecked look; otherwise the label is painted checked.
                boolean intercept = labelClickListener != null && labelClickListener
                        .onLabelClick(element, PrintLabelLayout.this, (TextView) view);
                // 用户选择了拦截Label的点击行为，取反Label显示状态
                if (intercept) {
                    if (!element.isDisabled()) {
                        element.setShow(!element.isShow());
                    }
                } else {
                    // Disabled elements are painted checked whatever their flag says.
                    updateLabelState((TextView) view, element.isDisabled() || element.isShow);
                }
            }
        });

        return textView;
    }

    /**
     * Lets a caller finish a click that the listener intercepted. It flips and repaints an enabled
     * label, and keeps a disabled one checked.
     */
    public void toggleLabel(TextView element) {
        PrintBillControlElement data = (PrintBillControlElement) element.getTag();
        // Labels created from a null element carry no tag and are skipped.
        if (data == null) {
            return;
        }
        if (data.isDisabled()) {
            updateLabelState(element, true);
        } else {
            data.setShow(!data.isShow());
            updateLabelState(element, data.isShow);
        }
    }

    private void updateLabelState(TextView view, boolean show) {
        // Checked uses the brand colour and the check background; unchecked uses the title colour
        // and the uncheck background.
        if (show) {
            view.setTextColor(ResourceUtil.getColorById(R.color.print_brand_color));
            view.setBackgroundResource(R.drawable.print_bg_flow_label_check);
        } else {
            view.setTextColor(ResourceUtil.getColorById(R.color.print_title_color));
            view.setBackgroundResource(R.drawable.print_bg_flow_label_uncheck);
        }
    }

    public void setTitle(String title) {
        titleTV.setText(title);
    }
}
