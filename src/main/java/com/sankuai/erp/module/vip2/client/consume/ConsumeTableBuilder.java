/*
 * Styles a SmartTable once for consumption bill rows and fills it with thirteen columns read from
 * VIPBillBeanInner rows. The constructor resolves pixel widths from dimension resources and
 * applies the shared style; fillTable then builds a fresh column set on each call, since the
 * member column's drawer is given that call's data list, and hands the table new data. Clicks on
 * the last column reach the listener supplied at construction.
 */
package com.sankuai.erp.module.vip2.client.consume;

import android.graphics.Paint;

import com.sankuai.erp.component.vip.bean.result.VIPBillBeanInner;
import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.client.ItemViewHolder;
import com.sankuai.erp.module.vip2.util.GridLineFormat;
import com.sankuai.erp.module.vip2.util.ResourceUtils;
import com.sankuai.erp.module.vip2.util.TextCellFormat;
import com.sankuai.erp.module.vip2.util.VipBillMemberDrawer;
import com.sankuai.erp.widget.form.core.SmartTable;
import com.sankuai.erp.widget.form.data.CellInfo;
import com.sankuai.erp.widget.form.data.column.Column;
import com.sankuai.erp.widget.form.data.format.bg.BackgroundFormat;
import com.sankuai.erp.widget.form.data.format.draw.DrawLineFormat;
import com.sankuai.erp.widget.form.data.style.TextStyle;
import com.sankuai.erp.widget.form.data.table.TableData;
import com.sankuai.erp.widget.form.listener.CellClickListener;

import java.util.List;

/**
 * Keeps the table it styles and fills, plus widths resolved once from dimension resources in the
 * constructor.
 */
class ConsumeTableBuilder extends ItemViewHolder {
    /**
     * Equals the number of columns fillTable puts in its array and is passed to the grid line
     * format in applyTableStyle.
     */
    private static final int MAX_COLUMN_INDEX = 13;

    private SmartTable<VIPBillBeanInner>     table;
    private CellClickListener<String> clickListener;

    /**
     * Used as the second size argument of every text cell format, next to a per-column width.
     */
    private int smallWidth;
    private int wideWidth;
    private int timeWidth;
    private int moneyWidth;
    private int amountWidth;
    private int payTypeWidth;

    ConsumeTableBuilder(SmartTable<VIPBillBeanInner> table, CellClickListener<String> clickListener) {
        super(table);
        this.table = table;
        this.clickListener = clickListener;

        smallWidth = ResourceUtils.getDimenPixels(R.dimen.yn70);
        wideWidth = ResourceUtils.getDimenPixels(R.dimen.xn218);
        timeWidth = ResourceUtils.getDimenPixels(R.dimen.xn182);
        moneyWidth = ResourceUtils.getDimenPixels(R.dimen.xn132);
        amountWidth = ResourceUtils.getDimenPixels(R.dimen.xn130);
        payTypeWidth = ResourceUtils.getDimenPixels(R.dimen.xn182);
        // Styling is set once here; fillTable only supplies columns and data.
        applyTableStyle();
    }

    public void fillTable(List<VIPBillBeanInner> data) {
        Column<String> orderNoColumn = new Column<>("订单号", "orderId",
                new TextCellFormat(wideWidth, smallWidth));
        // Unlike the other columns, its drawer receives this call's whole row list instead of a
        // width pair.
        Column<String> memberNoColumn = new Column<>("手机号/卡号", "mobile",
                new VipBillMemberDrawer(data));
        Column<String> billTimeColumn = new Column<>("结账时间", "payTime",
                new TextCellFormat(timeWidth, smallWidth));
        Column<String> orderAmtColumn = new Column<>("订单金额", "orderMoney",
                new TextCellFormat(moneyWidth, smallWidth));
        Column<String> receivableAmtColumn = new Column<>("应收金额", "amount",
                new TextCellFormat(amountWidth, smallWidth));
        Column<String> nonStoredRealAmtColumn = new Column<>("非储值实收", "depositAmt",
                new TextCellFormat(amountWidth, smallWidth));
        Column<String> storedRealAmtColumn = new Column<>("储值实收", "depositAssetAmt",
                new TextCellFormat(amountWidth, smallWidth));
        Column<String> storedGrantedAmtColumn = new Column<>("储值赠送", "grantAssetAmt",
                new TextCellFormat(amountWidth, smallWidth));
        Column<String> memberPreferentialColumn = new Column<>("会员优惠", "discountAmt",
                new TextCellFormat(amountWidth, smallWidth));
        Column<String> otherPreferentialColumn = new Column<>("其他优惠", "smallChange",
                new TextCellFormat(amountWidth, smallWidth));
        Column<String> payTypeColumn = new Column<>("支付方式", "payTypeName",
                new TextCellFormat(payTypeWidth, smallWidth));
        Column<String> dikouPointColumn = new Column<>("积分抵扣", "pointNum",
                new TextCellFormat(amountWidth, smallWidth));
        // The operation column shows the fixed text 查看 in link colour on every row rather than a
        // field value; it is bound to payTypeName like the pay type column, and it is the only
        // column made clickable and wired to the listener.
        TextCellFormat consumeButtonCell = new TextCellFormat(amountWidth, smallWidth);
        consumeButtonCell.setTextColor(ResourceUtils.getColor(R.color.widgetLinkColor));
        consumeButtonCell.setText("查看");
        Column<String> consumeButtonColumn = new Column<>("操作", "payTypeName", consumeButtonCell);
        consumeButtonColumn.setOnColumnItemClickListener(clickListener);
        consumeButtonColumn.setClickable(true);

        // Holds thirteen entries, matching MAX_COLUMN_INDEX.
        Column[] columns = {orderNoColumn, memberNoColumn, billTimeColumn,
                orderAmtColumn, receivableAmtColumn, nonStoredRealAmtColumn,
                storedRealAmtColumn, storedGrantedAmtColumn, memberPreferentialColumn,
                otherPreferentialColumn, payTypeColumn, dikouPointColumn, consumeButtonColumn};
        // The table name is empty, and the config hides the table title anyway.
        TableData<VIPBillBeanInner> tableData = new TableData<>("", data, columns);
        table.setTableData(tableData);
    }

    private void applyTableStyle() {
        final int backColor = ResourceUtils.getColor(R.color.widgetAssistBackgroundColor);
        final int whiteColor = ResourceUtils.getColor(R.color.widgetBaseWhite);

        // One centred style serves both content cells and column titles, so changing it changes
        // both.
        TextStyle textStyle = new TextStyle();
        textStyle.setAlign(Paint.Align.CENTER);
        textStyle.setTextSize(ResourceUtils.getDimenPixels(R.dimen.yn14));
        textStyle.setTextColor(ResourceUtils.getColor(R.color.vip2_subtitle_font_color));
        GridLineFormat lineStyle = new GridLineFormat(MAX_COLUMN_INDEX);

        // Hides both sequence rows and the table title, does not fix the title, and sets zero
        // padding on both axes.
        table.getConfig()
                .setShowXSequence(false)
                .setShowYSequence(false)
                .setShowTableTitle(false)
                .setFixedTitle(false)
                .setContentStyle(textStyle)
                .setColumnTitleStyle(textStyle)
                .setVerticalPadding(0)
                .setHorizontalPadding(0)
                .setColumnTitleBackground(new BackgroundFormat<Column>() {
                    @Override
                    public int getBackgroundColor(Column value) {
                        return backColor;
                    }
                })
                .setContentCellBackground(new BackgroundFormat<CellInfo>() {
                    @Override
                    public int getBackgroundColor(CellInfo value) {
                        return whiteColor;
                    }
                })
                .setDrawLineFormat(new DrawLineFormat(ResourceUtils.getDimenPixels(R.dimen.xn20), 1))
                .setGridFormat(lineStyle);
    }
}
