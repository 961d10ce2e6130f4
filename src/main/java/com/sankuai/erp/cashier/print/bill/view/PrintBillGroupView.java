/*
 * Renders one group of bill types as a vertical list: a title row inflated from layout, then one
 * clickable row per PrintBillBean from a PrintBillGroupAdapter. setAdapter must be called before
 * use; it sets the title and builds the rows. Each row carries a PrintBillItemVO as its tag and
 * its bill id as its view id. A click selects the row at once, or first asks through a dialog when
 * the adapter reports edit mode. The adapter decides which id counts as selected.
 */
package com.sankuai.erp.cashier.print.bill.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.bean.PrintBillBean;
import com.sankuai.erp.cashier.print.bean.PrintBillItemVO;
import com.sankuai.erp.cashier.print.constant.PrintBillGroupEnum;
import com.sankuai.erp.cashier.print.dialog.PrintCommonSelectDialog;
import com.sankuai.erp.cashier.print.util.ResourceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Description: 展示一个小票类型组
 */

public class PrintBillGroupView extends LinearLayout {

    public static final String TAG = "PrintBillGroupView";

    private TextView titleView;
    /**
     * Holds only the bill rows, not the title, so highlightItem walks just these.
     */
    private List<View> itemViews = new ArrayList<>();

    private BillItemSelectListener itemClickListener;

    private PrintBillGroupAdapter adapter;

    public PrintBillGroupView(Context context) {
        this(context, null);
    }

    public PrintBillGroupView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The title layout is inflated directly into this view before any rows exist, so it comes
     * first among the children and the rows follow it.
     */
    public PrintBillGroupView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(VERTICAL);
        View titleEntry = View.inflate(context, R.layout.print_bill_list_group, this);
        titleView = titleEntry.findViewById(R.id.print_tv_bill_group_title);
    }

    public void setAdapter(PrintBillGroupAdapter adapter) {
        this.adapter = adapter;
        refresh();
    }

    public void setOnItemClickListener(BillItemSelectListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Throws IllegalStateException when no adapter is set. Otherwise it appends rows for the
     * adapter's beans below the title.
     */
    private void refresh() {
        checkAdapter();

        titleView.setText(adapter.getGroupName());
        buildItems();
    }

    /**
     * Clears the background of every row whose id differs from id. It does not colour the matching
     * row; onItemSelected does that. For example, with rows 3 and 5, highlightItem(5) makes row 3
     * transparent and leaves row 5 as it was.
     */
    public void highlightItem(int id) {

        for (View itemView : itemViews) {
            PrintBillItemVO oVo = (PrintBillItemVO) itemView.getTag();
            if (oVo == null) {
                continue;
            }

            if (id != oVo.getId()) {
                itemView.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    /**
     * Each row fills the width and takes the yn80 dimension in pixels as its height.
     */
    private void buildItems() {
        List<PrintBillBean> beans = adapter.getBeans();
        for (PrintBillBean bean : beans) {
            View itemView = View.inflate(getContext(), R.layout.print_bill_list_item, null);
            int height = ResourceUtil.getDimensionPixelSizeById(R.dimen.yn80);
            itemView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));

            PrintBillItemVO vo = new PrintBillItemVO(adapter.getKey(), bean.getId(), bean.getName());
            itemView.setTag(vo);
            // Using the bill id as the view id lets the click handler pass v.getId() straight to
            // adapter.isSelected.
            itemView.setId(vo.getId());
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A click on the row that is already selected does nothing, so listeners are
                    // not told twice and no dialog appears.
                    if (adapter.isSelected(v.getId())) {
                        return;
                    }

                    // Without an item listener a click has no effect at all, not even a highlight.
                    if (itemClickListener != null) {

                        // 有编辑状态的页面如果退出的话要做校验
                        if (adapter.isEditMode()) {
                            showExitEditDialog(v);
                        } else {
                            onItemSelected(v);
                        }
                    }
                }
            });
            itemViews.add(itemView);
            addView(itemView);

            TextView nameView = itemView.findViewById(R.id.print_tv_bill_name);
            nameView.setText(bean.getName());
        }
    }

    /**
     * Colours the row first, then reports its PrintBillItemVO. itemClickListener must be set; the
     * click handler checks this before calling here.
     */
    private void onItemSelected(View view) {
        view.setBackgroundColor(ResourceUtil.getColorById(R.color.print_printer_selected));
        itemClickListener.onBillItemSelected((PrintBillItemVO) view.getTag());
    }

    private void checkAdapter() {
        if (adapter == null) {
            throw new IllegalStateException("使用PrintBillGroupView需要设置adapter");
        }
    }

    /**
     * Shows the exit hint as a text view, sized and spaced from dimension resources, inside a
     * PrintCommonSelectDialog. Only the positive callback calls onItemSelected, so any other way
     * out of the dialog leaves the selection unchanged.
     */
    private void showExitEditDialog(final View view) {
        TextView content = new TextView(getContext());
        content.setText(R.string.print_bill_exit_edit_hint);
        content.setTextColor(ResourceUtil.getColorById(R.color.print_title_color));
        content.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtil.getDimensionPixelSizeById(R.dimen.yn20));
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = ResourceUtil.getDimensionPixelSizeById(R.dimen.xn30);
        int margin1 = ResourceUtil.getDimensionPixelSizeById(R.dimen.yn40);
        params.setMargins(margin, margin1, margin, margin1);
        PrintCommonSelectDialog dialog = new PrintCommonSelectDialog.Builder(getContext())
                .setDialogContentWithParams(content, params)
                .setDefaultNegativeContent()
                .setPositiveClickWhenCustom(new PrintCommonSelectDialog.PositiveClickCallback() {
                    @Override
                    public boolean check(@Nullable Object data) {
                        onItemSelected(view);
                        return true;
                    }
                }).build();
        dialog.show();
    }

    /**
     * Wraps one map entry: the key identifies the group and the list holds its bills. With a null
     * entry, the name and key are empty strings and the bill list is empty, so no rows are built.
     */
    public static abstract class PrintBillGroupAdapter {

        private Map.Entry<String, List<PrintBillBean>> entry;

        public PrintBillGroupAdapter(final Map.Entry<String, List<PrintBillBean>> entry) {
            this.entry = entry;
        }

        public void setEntry(Map.Entry<String, List<PrintBillBean>> entry) {
            this.entry = entry;
        }

        public String getGroupName() {
            // The shown name comes from PrintBillGroupEnum, looked up by the key, not from the key
            // text itself.
            return entry == null ? "" : PrintBillGroupEnum.fromKey(entry.getKey()).getName();
        }

        public List<PrintBillBean> getBeans() {
            return entry == null ? Collections.<PrintBillBean>emptyList() : entry.getValue();
        }

        public String getKey() {
            return entry == null ? "" : entry.getKey();
        }

        public abstract boolean isEditMode();

        public abstract boolean isSelected(int id);
    }
}
