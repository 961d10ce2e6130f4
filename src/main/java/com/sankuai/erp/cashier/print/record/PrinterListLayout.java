/*
 * A vertical list of printer configs. Tapping a row highlights it, clears every other highlight
 * and reports the choice to a PrinterSelectListener. Each row shows the name, a network or other
 * type label, the brand for type 1, the puid or a dash, a paper label derived from the width, and
 * a connected or disconnected indicator. Highlight state lives on the PrintConfigTO objects in
 * their viewSelected flag. Callers may set that flag before calling setupRecyclerList, and rows
 * redraw from it.
 */
package com.sankuai.erp.cashier.print.record;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.bean.PrintConfigTO;
import com.sankuai.erp.cashier.print.record.PrintRecordContract.PrintRecordPresenter;
import com.sankuai.erp.cashier.print.util.ResourceUtil;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.widget.adapter.SingleLayoutAdapter;
import com.sankuai.erp.widget.base.BaseViewHolder2;

import java.util.List;

/**
 * 打印机列表
 */
public class PrinterListLayout extends RecyclerView {
    /**
     * Shown in place of a null or empty printer name.
     */
    private static final String EMPTY_INDENT = "  ";

    private SingleLayoutAdapter<PrintConfigTO> mAdapter;

    private LayoutManager mLayoutManager;

    public PrintRecordPresenter mPresenter;

    public void setPresenter(PrintRecordPresenter pre) {
        mPresenter = pre;
    }


    public PrinterListLayout(Context context) {
        super(context);
        initView();
    }

    public PrinterListLayout(Context context, AttributeSet attr) {
        super(context, attr);
        initView();
    }

    public PrinterListLayout(Context context, AttributeSet attr, int i) {
        super(context, attr, i);
        initView();
    }

    /**
     * 选中的打印机监听器
     */
    private PrinterSelectListener mListener;

    private void initView() {
        this.addItemDecoration(getDividerItemDecoration());
        // The adapter starts with no data; items come from setupRecyclerList.
        mAdapter = new SingleLayoutAdapter(getContext(), R.layout.print_printer_list_item, null) {
            @Override
            protected void convert(BaseViewHolder2 helper, Object data, int position) {
                this.bindItem(helper, (PrintConfigTO) data, position);
            }

            protected void bindItem(final BaseViewHolder2 holder, final PrintConfigTO printConfigVO, int position) {
                if (holder == null || printConfigVO == null) {
                    return;
                }
                bindSelection(holder, printConfigVO);
                bindConnectionStatus(holder, printConfigVO);
                bindIp(holder, printConfigVO);
                bindDetails(holder, printConfigVO);
                // Brand is shown only for type 1 and hidden otherwise, so a recycled row never
                // keeps an earlier brand.
                if (printConfigVO.getType() == 1) {
                    ((TextView) holder.findView(R.id.print_tv_printer_brand)).setText(printConfigVO.getBrand());
                    holder.findView(R.id.print_tv_printer_brand).setVisibility(VISIBLE);
                } else {
                    holder.findView(R.id.print_tv_printer_brand).setVisibility(GONE);
                }
                ((TextView) holder.findView(R.id.print_tv_printer_item_name)).setTextColor(getResources().getColor(R.color.print_title_color));
                // A new listener is set on each bind so it captures the config currently shown in
                // this row.
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectItem(holder.itemView, printConfigVO);
                    }
                });
            }
        };
        this.setAdapter(mAdapter);
        this.mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        this.setLayoutManager(mLayoutManager);
    }

    public ItemDecoration getDividerItemDecoration() {
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ResourceUtil.getDrawableById(R.drawable.print_divider_config_comm));
        return dividerItemDecoration;
    }

    /**
     * 绑定打印机样式
     */
    private void bindSelection(BaseViewHolder2 helper, PrintConfigTO item) {
        if (helper == null || item == null) {
            return;
        }
        View view = helper.findView(R.id.print_printer_item);
        if (item.isViewSelected()) {
            view.setBackgroundColor(getResources().getColor(R.color.print_printer_selected));
        } else {
            view.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * 绑定打印机的puid
     */
    private void bindIp(BaseViewHolder2 helper, PrintConfigTO item){
        TextView ipField = (TextView) helper.findView(R.id.print_tv_printer_ip);
        // TextUtils.isEmpty treats null and empty alike, and both show a dash.
        if(TextUtils.isEmpty(item.getPuid())){
            ipField.setText("——");
        } else {
            ipField.setText(item.getPuid());
        }
    }

    private void bindDetails(BaseViewHolder2 helper, PrintConfigTO item) {
        String indent = item.getName();
        helper.setText2(R.id.print_tv_printer_item_name, TextUtils.isEmpty(indent)
                ? EMPTY_INDENT
                : indent);

        Resources resources = getResources();
        String net = resources.getString(R.string.print_net_printer);
        String other = resources.getString(R.string.print_other_printer);
        // Type 1 gets the network-printer label; every other type value gets the other-printer
        // label.
        helper.setText2(R.id.print_tv_printer_type,
                item.getType() == 1
                        ? net : other);

        resources = getResources();
        String paper = resources.getString(R.string.print_printer_paper_80);
        String paper_58 = resources.getString(R.string.print_printer_paper_58);
        // A null width maps to 0 to avoid unboxing null. Width 0 and every unlisted width fall to
        // default and show the paper_58 label, so only 80 keeps the paper_80 label. For example,
        // width 76 shows the 58 label, while 101 and 102 show fixed size texts.
        switch (item.getWidth() == null ? 0 : item.getWidth()) {
            case 58:
                paper = paper_58;
                break;
            case 80:
                break;
            case 101:
                paper = "打印尺寸40*30mm";
                break;
            case 102:
                paper = "打印尺寸50*30mm";
                break;
            default:
                paper = paper_58;
                break;
        }
        helper.setText2(R.id.print_tv_printer_width, paper);
    }


    private void bindConnectionStatus(BaseViewHolder2 helper, PrintConfigTO item) {
        View connectionContainer = helper.findView(R.id.print_ll_printer_status_connected);
        View disconnectContainer = helper.findView(R.id.print_ll_printer_status_disconnected);

        // Exactly one of the two status containers is visible.
        if (item.isConnect()) {
            connectionContainer.setVisibility(VISIBLE);
            disconnectContainer.setVisibility(GONE);
        } else {
            connectionContainer.setVisibility(GONE);
            disconnectContainer.setVisibility(VISIBLE);
        }
    }

    /**
     * Matches by reference, so item must be one of the objects the adapter holds; otherwise every
     * row is unhighlighted and the listener still fires. Null arguments or an empty list do
     * nothing and skip the listener.
     */
    public void selectItem(View containerView, PrintConfigTO item) {
        // 选中当前项，取消其他项
        List<PrintConfigTO> printConfigVOList = this.mAdapter.getDatas();
        if (containerView == null || item == null
                || CollectionUtils.isEmpty(printConfigVOList)) {
            return;
        }
        for (PrintConfigTO printConfigVO : printConfigVOList) {
            if (printConfigVO == item) {
                printConfigVO.setViewSelected(true);
                continue;
            }
            printConfigVO.setViewSelected(false);
        }
        // Full redraw, because both the old and the new highlighted rows change.
        this.refreshList();
        if (this.mListener != null) {
            this.mListener.onPrinterSelected(item);
        }
    }

    /**
     * Replaces the data without touching the viewSelected flags, so callers set the flags
     * beforehand, as the fragment does.
     */
    public void setupRecyclerList(List<PrintConfigTO> list) {
        this.mAdapter.setData(list);
    }

    public void refreshList(){
        this.mAdapter.notifyDataSetChanged();
    }

    public void setPrinterListener(PrinterSelectListener listener) {
        mListener = listener;
    }

    public interface PrinterSelectListener {
        void onPrinterSelected(PrintConfigTO printConfigTO);
    }
}
