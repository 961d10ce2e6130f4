/*
 * Wraps a SmartTable in an item holder to show stored-value bill rows as a fixed ten-column grid.
 * The constructor styles the table once and reads the pixel sizes for columns and rows from
 * dimension resources. fillTable then builds the columns from those sizes on each call and
 * replaces the table's data. Only the last column is clickable, and it forwards clicks to the
 * listener given at construction.
 */
package com.sankuai.erp.module.vip2.client.storerecord;

import android.graphics.Paint;

import com.sankuai.erp.component.vip.bean.result.VIPBillBeanInner;
import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.client.ItemViewHolder;
import com.sankuai.erp.module.vip2.util.GridLineFormat;
import com.sankuai.erp.module.vip2.util.ResourceUtils;
import com.sankuai.erp.module.vip2.util.TextCellFormat;
import com.sankuai.erp.module.vip2.util.VipBillMemberDrawer;
import com.sankuai.erp.module.vip2.util.VipCancelStatusDrawer;
import com.sankuai.erp.widget.form.core.SmartTable;
import com.sankuai.erp.widget.form.data.CellInfo;
import com.sankuai.erp.widget.form.data.column.Column;
import com.sankuai.erp.widget.form.data.format.bg.BackgroundFormat;
import com.sankuai.erp.widget.form.data.format.draw.DrawLineFormat;
import com.sankuai.erp.widget.form.data.style.TextStyle;
import com.sankuai.erp.widget.form.data.table.TableData;
import com.sankuai.erp.widget.form.listener.CellClickListener;

import java.util.List;

class StoreRecordTable extends ItemViewHolder {
    /**
     * Passed to the grid line format; the table itself is built with ten columns.
     */
    private static final int                  COLUMN_LIMIT = 11;

    private SmartTable<VIPBillBeanInner> table;
    private CellClickListener<String>         listener;

    /**
     * Pixel sizes are read once in the constructor; each text column gets one of these widths plus
     * the shared rowHeight.
     */
    private int wideColumnWidth;
    private int narrowColumnWidth;
    private int amountColumnWidth;
    private int grantColumnWidth;
    private int timeColumnWidth;
    private int rowHeight;

    StoreRecordTable(SmartTable<VIPBillBeanInner> table, CellClickListener<String> listener) {
        super(table);
        this.table = table;
        this.listener = listener;

        // styleTable reads its own colors and sizes from resources, not the width fields, so
        // running it before they are set is fine.
        styleTable();
        rowHeight = ResourceUtils.getDimenPixels(R.dimen.yn70);
        wideColumnWidth = ResourceUtils.getDimenPixels(R.dimen.xn218);
        narrowColumnWidth = ResourceUtils.getDimenPixels(R.dimen.xn116);
        timeColumnWidth = ResourceUtils.getDimenPixels(R.dimen.xn182);
        amountColumnWidth = ResourceUtils.getDimenPixels(R.dimen.xn123);
        grantColumnWidth = ResourceUtils.getDimenPixels(R.dimen.xn130);
    }

    public void fillTable(final List<VIPBillBeanInner> data) {
        // The first argument is the header text; the second names the VIPBillBeanInner field the
        // column shows.
        final Column id = new Column("订单号", "id", new TextCellFormat(wideColumnWidth, rowHeight));
        final Column type = new Column("交易类型", "subType", new TextCellFormat(narrowColumnWidth, rowHeight));
        // This column and the operate column draw with helpers built from the same list handed to
        // TableData below, so both must see the same rows.
        final Column member = new Column("手机号/卡号", "mobile", new VipBillMemberDrawer(data));
        final Column time = new Column("储值时间", "payTime", new TextCellFormat(timeColumnWidth, rowHeight));

        final Column amount = new Column("储值金额", "amount", new TextCellFormat(amountColumnWidth, rowHeight));
        final Column pureAmount = new Column("储值实收", "depositAssetAmt", new TextCellFormat(amountColumnWidth, rowHeight));
        final Column grantAmount = new Column("储值赠送", "grantAssetAmt", new TextCellFormat(grantColumnWidth, rowHeight));
        final Column point = new Column("赠送积分", "grantPoint", new TextCellFormat(amountColumnWidth, rowHeight));
        final Column payType = new Column("支付方式", "payTypeName", new TextCellFormat(timeColumnWidth, rowHeight));
        // Clicks on this column, the only clickable one, reach the listener from the constructor.
        final Column operate = new Column("操作", "payTypeName", new VipCancelStatusDrawer(data));
        operate.setClickable(true);
        operate.setOnCellClickListener(listener);
        // Array order is the left-to-right order of the columns on screen.
        Column[] columns = {id, type, member, time, amount, pureAmount, grantAmount, point, payType, operate};

        // 数据
        final TableData<VIPBillBeanInner> tableData = new TableData<>("", data, columns);

        // Each call replaces the whole data set; nothing is merged with earlier rows.
        table.setTableData(tableData);
    }

    /**
     * One TextStyle, centered and sized from resources, is shared by the header and the content,
     * so a change to it affects both.
     */
    private void styleTable() {
        // Colors are resolved once and captured by the background formats below, so every header
        // cell and every body cell gets the same fixed color.
        final int headerColor = ResourceUtils.getColor(R.color.widgetAssistBackgroundColor);
        final int bodyColor = ResourceUtils.getColor(R.color.widgetBaseWhite);
        // 表头和表内容字体相同
        final TextStyle fontStyle = new TextStyle();
        // 字体居中
        fontStyle.setAlign(Paint.Align.CENTER);
        // 字体大小
        fontStyle.setTextSize(ResourceUtils.getDimenPixels(R.dimen.yn14));
        // 字体颜色
        fontStyle.setTextColor(ResourceUtils.getColor(R.color.vip2_subtitle_font_color));

        // 不显示表名
        table.getConfig().setShowTableTitle(false)
                //不显示列的分割线
                .setShowColumnLine(false)
                // 不显示行的分割线
                .setShowRowLine(false)
                // 不显示序号
                .setShowXSequence(false)
                .setShowYSequence(false)
                // 设置表头字体
                .setColumnTitleStyle(fontStyle)
                // 设置内容字体
                .setContentStyle(fontStyle)
                .setHorizontalPadding(0)
                .setVerticalPadding(0)
                // 表头的背景
                .setColumnTitleBackground(new BackgroundFormat<Column>() {
                    // Returns the same header color for every column, whatever column is passed.
                    @Override
                    public int getBackgroundColor(Column column) {
                        return headerColor;
                    }
                })
                // 内容背景色
                .setContentBackground(new BackgroundFormat<CellInfo>() {
                    // Returns the same body color for every cell, whatever its position or
                    // content.
                    @Override
                    public int getBackgroundColor(CellInfo cellInfo) {
                        return bodyColor;
                    }
                })
                // 为表格添加画行线的入口
                .setLineFormat(new DrawLineFormat(ResourceUtils.getDimenPixels(R.dimen.xn20), 1))
                // 添加网格线
                .setGridFormat(new GridLineFormat(COLUMN_LIMIT));
    }
}
