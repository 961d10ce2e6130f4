/*
 * Shows a list of tables as a grid inside a centered popup window whose size is computed to fit
 * the grid exactly. The constructor reads every spacing and item size in pixels once, inflates the
 * content, and wires the close button; updateTables must run before showing so the window has a
 * width, height and data. showAt centers the popup and dims the screen behind it. Any dismissal,
 * whether from the close button or elsewhere, ends by notifying the update listener when one was
 * given, and selection and click handling are passed straight on to the inner list view.
 */
package com.sankuai.erp.component.table.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.sankuai.erp.component.table.R;
import com.sankuai.erp.component.table.listener.OnTableActionListener;
import com.sankuai.erp.component.table.listener.OnTableUpdateListener;
import com.sankuai.erp.framework.business.bean.Table;

import java.util.List;

/**
 * 合并桌台弹框
 */

public class MergeTablePopWindow extends PopupWindow implements View.OnClickListener {

    /**
     * More than four tables switch the grid from two columns to three.
     */
    private static final int SMALL_COLUMN_COUNT = 2;
    private static final int LARGE_COLUMN_COUNT = 3;
    private static final int SMALL_COLUMN_THRESHOLD = 4;
    /**
     * These sizes are in pixels and feed the width and height formulas in updateTables.
     */
    private int itemWidth;    // 每个Item的宽度
    private int itemHeight;   // 每个Item的高度

    private int sidePadding;   // 两侧padding值
    private int footerHeight;   // 底部高度
    private int headerHeight; //顶部高度
    private int verticalSpacing;  // 纵向间距
    private int horizontalSpacing; // 横向间距

    private Context context; // 对象引用
    private WindowManager windowManager;
    private View anchorView;
    private View contentView;
    private MergeTableRecyclerView recyclerView;
    private static final String TAG = "MergeTablePopWindow";

    private static final float DIM_AMOUNT = 0.5f;
    private OnTableUpdateListener callback;
    /**
     * The listener may be null, since dismiss checks it before calling; setFocusable(true) lets
     * the popup take input focus.
     */
    public MergeTablePopWindow(@org.jetbrains.annotations.NotNull Context context,OnTableUpdateListener listener) {
        super(context);
        this.context = context;
        this.callback =listener;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        itemWidth = this.context.getResources().getDimensionPixelSize(R.dimen.xn150);
        itemHeight = this.context.getResources().getDimensionPixelSize(R.dimen.yn152);
        sidePadding = this.context.getResources().getDimensionPixelSize(R.dimen.xn40);
        footerHeight = this.context.getResources().getDimensionPixelSize(R.dimen.yn60);
        headerHeight = this.context.getResources().getDimensionPixelSize(R.dimen.yn40);
        verticalSpacing = this.context.getResources().getDimensionPixelSize(R.dimen.yn20);
        horizontalSpacing = this.context.getResources().getDimensionPixelSize(R.dimen.xn20);
        contentView = View.inflate(this.context, R.layout.table_merge_content, null);
        ImageView close = contentView.findViewById(R.id.btn_merge_close);
        close.setOnClickListener(this);
        recyclerView = contentView.findViewById(R.id.rv_table_list);
        setContentView(contentView);
        setFocusable(true);
    }

    /**
     * 刷新桌台数据
     */
    public void updateTables(List<Table> tables) {
        // For example, 5 tables give 3 columns while 4 tables give 2.
        final int column = tables.size() > SMALL_COLUMN_THRESHOLD ? LARGE_COLUMN_COUNT : SMALL_COLUMN_COUNT;
        // Each column is bordered by spacing on both sides, so n columns have n+1 gaps: with 3
        // columns the width is 3 items, 4 gaps and two side paddings.
        final int width = itemWidth * column + (column + 1) * horizontalSpacing + sidePadding * 2;
        // This is a ceiling division: 5 tables in 3 columns give 2 rows, 6 give 2, 7 give 3, and
        // an empty list gives 0 rows.
        final int row = tables.size() % column == 0 ? tables.size() / column : tables.size() / column + 1;
        // Rows follow the same gap rule as columns, plus a fixed header and footer height.
        final int height = itemHeight * row + (row + 1) * verticalSpacing + footerHeight + headerHeight;
        setWidth(width);
        setHeight(height);
        setOutsideTouchable(false);
        setBackgroundDrawable(ContextCompat.getDrawable(this.context,R.drawable.widget_common_circle_bg));
        int decorationCount = recyclerView.getItemDecorationCount();
        if (decorationCount > 0) {
            for (int i = 0; i < decorationCount; i++) {
                recyclerView.removeItemDecorationAt(i);
            }
        }
        recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        // A new grid manager is built on every call because the column and row counts change with
        // the list size.
        GapGridLayoutManager mergeTableEntityGapGridLayoutManager = new GapGridLayoutManager(this.context, column, row, horizontalSpacing, verticalSpacing);
        mergeTableEntityGapGridLayoutManager.attachTo(recyclerView);
        recyclerView.setData(tables);
    }

    /**
     * 居中显示，并使背景变暗
     */
    public void showAt(View anchor) {
        // The dim is applied after showing, because only then does the content's root view belong
        // to the popup window and carry WindowManager.LayoutParams; the instanceof check skips
        // dimming otherwise.
        this.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        final View rootView = contentView.getRootView();
        if(rootView == null){
            return;
        }
        ViewGroup.LayoutParams layoutParamsObject = rootView.getLayoutParams();
        if (layoutParamsObject instanceof WindowManager.LayoutParams) {
            WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) layoutParamsObject;
            // FLAG_DIM_BEHIND with a dim amount of 0.5 darkens what lies behind the popup by half,
            // and updateViewLayout makes the window take the new parameters.
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            layoutParams.dimAmount = DIM_AMOUNT;
            windowManager.updateViewLayout(rootView, layoutParams);
        }
    }

    @Override
    public void onClick(View v) {
       int id = v.getId();
        if (id == R.id.btn_merge_close) {
            // 弹框关闭
            dismiss();
        }
    }

    /**
     * 关闭页面
     */
    @Override
    public void dismiss() {
        // The close button also lands here through onClick, so the listener is told about every
        // dismissal.
        super.dismiss();
        if(callback!=null){
            callback.onTableUpdate();
        }
    }

    /**
     * 预选中桌台
     */
    public void selectTable(Table table) {
        recyclerView.setCurrentSelectedTable(table);
    }

    /**
     * 桌台点击
     */
    public void setOnTableClickListener(OnTableActionListener<Table> listener) {
        recyclerView.setOnTableClickListener(listener);
    }
}
