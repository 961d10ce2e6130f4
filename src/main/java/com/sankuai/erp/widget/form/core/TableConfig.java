/*
 * Holds the mutable drawing settings for one table: three text styles, cell and column-title
 * paddings, show and fixed flags, a minimum table width, optional background and grid formats, a
 * line color and one Paint. Every setter returns this, so settings can be chained in one
 * expression. Several setters are aliases that write the same field, and none of them checks its
 * argument. getColumnTitleGridFormat falls back to the content grid format when no title-specific
 * one is set.
 */
package com.sankuai.erp.widget.form.core;

import android.graphics.Color;
import android.graphics.Paint;

import com.sankuai.erp.widget.form.data.CellInfo;
import com.sankuai.erp.widget.form.data.column.Column;
import com.sankuai.erp.widget.form.data.format.bg.BackgroundFormat;
import com.sankuai.erp.widget.form.data.format.grid.GridFormat;
import com.sankuai.erp.widget.form.data.style.TextStyle;

/**
 * 表格配置：文字风格、间距、背景、网格线以及各部分是否展示
 */
public class TableConfig {

    /**
     * The three styles are created with the config, so their getters return non-null until a
     * setter is given null.
     */
    private TextStyle contentStyle = new TextStyle();
    private TextStyle columnTitleStyle = new TextStyle();
    private TextStyle tableTitleStyle = new TextStyle();
    private boolean showTableTitle = true;
    private boolean showColumnTitle = true;
    /**
     * Both sequence flags start false, while the title and line flags below start true.
     */
    private boolean showXSequence;
    private boolean showYSequence;
    /**
     * Content cells and the column-title row have separate padding pairs with the same defaults,
     * so changing one pair leaves the other as it was.
     */
    private int verticalPadding = 10;
    private int horizontalPadding = 40;
    private int columnTitleVerticalPadding = 10;
    private int columnTitleHorizontalPadding = 40;
    /**
     * Defaults to 0.
     */
    private int minTableWidth;
    /**
     * The background and grid formats start null until a setter assigns them.
     */
    private BackgroundFormat<Column> columnTitleBackground;
    private BackgroundFormat<Column> columnBackground;
    private BackgroundFormat<CellInfo> contentCellBackground;
    private GridFormat gridFormat;
    private GridFormat columnTitleGridFormat;
    /**
     * The color string is parsed once for each TableConfig instance.
     */
    private int lineColor = Color.parseColor("#D7D7D7");
    private boolean fixedTitle;
    private boolean showColumnLine = true;
    private boolean showRowLine = true;
    /**
     * getPaint returns this same final Paint on every call, so settings that one caller applies to
     * it remain for the next caller.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public boolean isFixedTitle() {
        return fixedTitle;
    }

    /**
     * 列标题是否固定（表格在可滚动容器中时）
     */
    public TableConfig setFixedTitle(boolean fixedTitle) {
        this.fixedTitle = fixedTitle;
        return this;
    }

    public boolean isShowColumnLine() {
        return showColumnLine;
    }

    /**
     * 是否画列之间的分割线（内容区的竖线）
     */
    public TableConfig setShowColumnLine(boolean showColumnLine) {
        this.showColumnLine = showColumnLine;
        return this;
    }

    public boolean isShowRowLine() {
        return showRowLine;
    }

    /**
     * 是否画行之间的分割线（内容区的横线）
     */
    public TableConfig setShowRowLine(boolean showRowLine) {
        this.showRowLine = showRowLine;
        return this;
    }

    public TableConfig setTableGridFormat(GridFormat gridFormat) {
        // Alias that writes gridFormat, the same field as setLineFormat and setDrawLineFormat.
        return setGridFormat(gridFormat);
    }

    public Paint getPaint() {
        return paint;
    }

    public TextStyle getContentStyle() {
        return contentStyle;
    }

    public TableConfig setContentStyle(TextStyle contentStyle) {
        this.contentStyle = contentStyle;
        return this;
    }

    public TextStyle getColumnTitleStyle() {
        return columnTitleStyle;
    }

    public TableConfig setColumnTitleStyle(TextStyle columnTitleStyle) {
        this.columnTitleStyle = columnTitleStyle;
        return this;
    }

    public TextStyle getTableTitleStyle() {
        return tableTitleStyle;
    }

    public TableConfig setTableTitleStyle(TextStyle tableTitleStyle) {
        this.tableTitleStyle = tableTitleStyle;
        return this;
    }

    public boolean isShowTableTitle() {
        return showTableTitle;
    }

    public TableConfig setShowTableTitle(boolean showTableTitle) {
        this.showTableTitle = showTableTitle;
        return this;
    }

    public boolean isShowColumnTitle() {
        return showColumnTitle;
    }

    public TableConfig setShowColumnTitle(boolean showColumnTitle) {
        this.showColumnTitle = showColumnTitle;
        return this;
    }

    public boolean isShowXSequence() {
        return showXSequence;
    }

    public TableConfig setShowXSequence(boolean showXSequence) {
        this.showXSequence = showXSequence;
        return this;
    }

    public boolean isShowYSequence() {
        return showYSequence;
    }

    public TableConfig setShowYSequence(boolean showYSequence) {
        this.showYSequence = showYSequence;
        return this;
    }

    public int getVerticalPadding() {
        return verticalPadding;
    }

    public TableConfig setVerticalPadding(int verticalPadding) {
        this.verticalPadding = verticalPadding;
        return this;
    }

    public int getHorizontalPadding() {
        return horizontalPadding;
    }

    public TableConfig setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
        return this;
    }

    public int getColumnTitleVerticalPadding() {
        return columnTitleVerticalPadding;
    }

    public TableConfig setColumnTitleVerticalPadding(int columnTitleVerticalPadding) {
        this.columnTitleVerticalPadding = columnTitleVerticalPadding;
        return this;
    }

    public int getColumnTitleHorizontalPadding() {
        return columnTitleHorizontalPadding;
    }

    public TableConfig setColumnTitleHorizontalPadding(int columnTitleHorizontalPadding) {
        this.columnTitleHorizontalPadding = columnTitleHorizontalPadding;
        return this;
    }

    public int getMinTableWidth() {
        return minTableWidth;
    }

    /**
     * 列宽之和不足时，多出的宽度平均分给各列
     */
    public TableConfig setMinTableWidth(int minTableWidth) {
        this.minTableWidth = minTableWidth;
        return this;
    }

    public BackgroundFormat<Column> getColumnTitleBackground() {
        return columnTitleBackground;
    }

    public TableConfig setColumnTitleBackground(BackgroundFormat<Column> columnTitleBackground) {
        this.columnTitleBackground = columnTitleBackground;
        return this;
    }

    public BackgroundFormat<Column> getColumnBackground() {
        return columnBackground;
    }

    /**
     * 整列（内容区）的背景
     */
    public TableConfig setColumnBackgroundFormat(BackgroundFormat<Column> columnBackground) {
        this.columnBackground = columnBackground;
        return this;
    }

    public BackgroundFormat<CellInfo> getContentCellBackground() {
        return contentCellBackground;
    }

    public TableConfig setContentCellBackgroundFormat(BackgroundFormat<CellInfo> contentCellBackground) {
        this.contentCellBackground = contentCellBackground;
        return this;
    }

    public TableConfig setContentCellBackground(BackgroundFormat<CellInfo> contentCellBackground) {
        // setContentCellBackground and setContentBackground both delegate here, so all three write
        // the same field.
        return setContentCellBackgroundFormat(contentCellBackground);
    }

    public TableConfig setContentBackground(BackgroundFormat<CellInfo> contentCellBackground) {
        return setContentCellBackgroundFormat(contentCellBackground);
    }

    public GridFormat getGridFormat() {
        return gridFormat;
    }

    public TableConfig setGridFormat(GridFormat gridFormat) {
        this.gridFormat = gridFormat;
        return this;
    }

    public TableConfig setLineFormat(GridFormat gridFormat) {
        return setGridFormat(gridFormat);
    }

    public TableConfig setDrawLineFormat(GridFormat gridFormat) {
        return setGridFormat(gridFormat);
    }

    public GridFormat getColumnTitleGridFormat() {
        // Example: after only setGridFormat(g) this returns g, and after
        // setColumnTitleGridFormat(t) it returns t. If both are null it returns null.
        return columnTitleGridFormat != null ? columnTitleGridFormat : gridFormat;
    }

    /**
     * 列标题行单独的网格线，未设置时与内容相同
     */
    public TableConfig setColumnTitleGridFormat(GridFormat columnTitleGridFormat) {
        this.columnTitleGridFormat = columnTitleGridFormat;
        return this;
    }

    public int getLineColor() {
        return lineColor;
    }

    public TableConfig setLineColor(int lineColor) {
        this.lineColor = lineColor;
        return this;
    }
}
