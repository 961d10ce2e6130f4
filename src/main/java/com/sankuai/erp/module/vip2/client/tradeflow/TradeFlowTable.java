/*
 * Shows trade records in a SmartTable as six text columns, each with a fixed Chinese title and
 * bound to a field name of TradeRecordBeanInner. The constructor resolves sizes and colors once
 * and applies the shared text style, background and grid line settings. bindData builds fresh
 * columns and table data on each call. Only the last column takes cell clicks, which go to the
 * listener passed in.
 */
package com.sankuai.erp.module.vip2.client.tradeflow;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import com.sankuai.erp.component.vip.bean.result.TradeRecordBeanInner;
import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.client.ItemViewHolder;
import com.sankuai.erp.module.vip2.util.GridLineFormat;
import com.sankuai.erp.module.vip2.util.ResourceUtils;
import com.sankuai.erp.module.vip2.util.TextCellFormat;
import com.sankuai.erp.widget.form.core.SmartTable;
import com.sankuai.erp.widget.form.core.TableConfig;
import com.sankuai.erp.widget.form.data.CellInfo;
import com.sankuai.erp.widget.form.data.column.Column;
import com.sankuai.erp.widget.form.data.format.bg.BackgroundFormat;
import com.sankuai.erp.widget.form.data.style.TextStyle;
import com.sankuai.erp.widget.form.data.table.TableData;
import com.sankuai.erp.widget.form.listener.CellClickListener;

import java.util.List;

class TradeFlowTable extends ItemViewHolder {
    /**
     * Must match the number of columns built in bindData, because the grid line format is created
     * with this count.
     */
    private static final int FIXED_COLUMN_COUNT = 6;

    private SmartTable<TradeRecordBeanInner> mTable;
    private CellClickListener<String> mClickListener;

    /**
     * Every column uses this same cell width and row height.
     */
    private int mTitleWidth;
    private int mRowHeight;

    private int mBrandColor;
    private int mTitleColor;
    private int mLinkColor;

    TradeFlowTable(SmartTable<TradeRecordBeanInner> table,
                   CellClickListener<String> clickListener) {
        super(table);
        mTable = table;
        mClickListener = clickListener;

        mTitleWidth = ResourceUtils.getDimenPixels(R.dimen.xn120);
        mRowHeight = ResourceUtils.getDimenPixels(R.dimen.yn40);

        mBrandColor = ResourceUtils.getColor(R.color.widgetBrandColor);
        mTitleColor = ResourceUtils.getColor(R.color.widgetTitleColor);
        mLinkColor = ResourceUtils.getColor(R.color.widgetLinkColor);

        configureTable();
    }

    /**
     * Builds new columns and table data on every call, replacing whatever the table showed before.
     */
    void bindData(List<TradeRecordBeanInner> records) {
        Column<String> recordNo = new Column<>("交易流水号", "recordId",
                new TextCellFormat(mTitleWidth, mRowHeight));

        Column<String> orderNo = new Column<>("订单号", "orderNo",
                new TextCellFormat(mTitleWidth, mRowHeight));

        Column<String> time = new Column<>("交易时间", "opTime",
                new TextCellFormat(mTitleWidth, mRowHeight));

        Column<String> type = new Column<>("交易类型", "subType",
                new TextCellFormat(mTitleWidth, mRowHeight));

        // 负数金额用品牌色显示
        Column<String> assetAmount = new Column<>("金额", "assetAmt",
                new TextCellFormat(mTitleWidth, mRowHeight) {
                    @Override
                    public void draw(Canvas canvas, Rect rect, CellInfo<String> cellInfo, TableConfig config) {
                        // Any amount text starting with "-" counts as negative: "-12.50" is drawn
                        // in the brand color, "12.50" in the title color.
                        setTextColor(cellInfo.value.startsWith("-") ? mBrandColor : mTitleColor);
                        // The color is set just before drawing because one format instance draws
                        // every cell in the column, so it must be reset per cell.
                        super.draw(canvas, rect, cellInfo, config);
                    }
                });
        // 不可撤销（"--"）时用标题色，否则用链接色
        Column<String> revoke = new Column<>("操作", "canRefund",
                new TextCellFormat(mTitleWidth, mRowHeight) {
                    @Override
                    public void draw(Canvas canvas, Rect rect, CellInfo<String> cellInfo, TableConfig config) {
                        // TextUtils.equals tolerates null, so a null value falls through to the
                        // link color.
                        setTextColor(TextUtils.equals(cellInfo.value, "--")? mTitleColor : mLinkColor);
                        super.draw(canvas, rect, cellInfo, config);
                    }
                });
        // The only column with a click listener, so taps on other cells are not forwarded.
        revoke.setCellClickListener(mClickListener);

        // Array order sets the left-to-right column order.
        Column[] columns = new Column[]{recordNo, orderNo, time, type, assetAmount, revoke};
        // The table title is empty, and the title row is hidden anyway by the configuration.
        TableData<TradeRecordBeanInner> tableData = new TableData<>("",
                records, columns);
        mTable.setTableData(tableData);
    }

    private void configureTable() {
        // Final so the anonymous background format can capture it; every column gets this same
        // color.
        final int backgroundColor = ResourceUtils.getColor(R.color.widgetAssistBackgroundColor);

        // One style object serves both the column titles and the cell content.
        TextStyle textStyle = new TextStyle();
        textStyle.setAlign(Paint.Align.CENTER);
        textStyle.setTextSize(ResourceUtils.getDimenPixels(R.dimen.yn14));
        textStyle.setTextColor(ResourceUtils.getColor(R.color.vip2_subtitle_font_color));
        mTable.getConfig()
                .setShowXSequence(false)
                .setShowYSequence(false)
                .setShowTableTitle(false)
                .setColumnTitleStyle(textStyle)
                .setContentStyle(textStyle)
                .setVerticalPadding(0)
                .setHorizontalPadding(0)
                .setColumnBackgroundFormat(new BackgroundFormat<Column>() {
                    @Override
                    public int getBackgroundColor(Column column) {
                        return backgroundColor;
                    }
                })
                .setTableGridFormat(new GridLineFormat(FIXED_COLUMN_COUNT));
    }
}
