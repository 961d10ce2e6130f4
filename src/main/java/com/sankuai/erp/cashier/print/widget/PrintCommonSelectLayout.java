/*
 * A vertical list of selectable items for print settings, built on RecyclerView with a
 * PrintSelectAdapter bound to a fixed item layout and a drawable divider. init wires background,
 * divider, adapter and layout manager at construction. Callers only feed items through setData and
 * receive clicks through setOnItemClickListener, both of which forward to the adapter.
 */
package com.sankuai.erp.cashier.print.widget;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.bean.PrintSelectItemBean;
import com.sankuai.erp.cashier.print.util.ResourceUtil;
import com.sankuai.erp.widget.adapter.ItemAdapter;

import java.util.List;

/**
 * <p>
 *   - 公用选择列表控件
 *   - 使用id为: R.layout.print_comm_select_item 
 * </p>
 * 
 * 
 */
public class PrintCommonSelectLayout extends RecyclerView {


    /**
     * Created in init, which every constructor reaches, so it is never null after construction.
     */
    PrintSelectAdapter adapter;

    public PrintCommonSelectLayout(Context context) {
        this(context, null);
    }

    public PrintCommonSelectLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrintCommonSelectLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, 0);
        init();
    }

    private void init() {
        //设置背景
        setBackgroundColor(ResourceUtil.getColorById(R.color.print_main_background_color));
        // The divider is added during construction only, so each instance gets exactly one.
        addItemDecoration(getDividerItemDecoration());

        // The adapter starts with null data; items arrive later through setData.
        adapter = new PrintSelectAdapter(getContext(), R.layout.print_comm_select_item, null);
        setAdapter(adapter);
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    /**
     * 设置分割线
     */
    public ItemDecoration getDividerItemDecoration() {
        // A new decoration is built on each call, using the vertical orientation of the list and
        // the drawable configured for print settings.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(ResourceUtil.getDrawableById(R.drawable.print_divider_config_comm));
        return dividerItemDecoration;
    }

    public void setData(List<PrintSelectItemBean> data) {
        // Items go straight to the adapter, which handles the refresh itself.
        adapter.setData(data);
    }

    public void setOnItemClickListener(ItemAdapter.ItemClickListener onItemClickListener) {
        // Clicks are handled by the adapter, which reports them to this listener.
        adapter.setOnItemClickListener(onItemClickListener);
    }
}
