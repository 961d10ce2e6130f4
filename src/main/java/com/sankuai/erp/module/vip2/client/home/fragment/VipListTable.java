/*
 * Builds the member list grid on a SmartTable. The constructor styles the table and reads the row
 * height and column widths from dimension resources. fillTable then binds a list of VipBeanInner
 * to nine columns. Taps on every column but the last go through RowClickListener to
 * presenter.openMemberCard for that row's VipBean. The fixed action column chooses between
 * openMemberDetail and openMemberCard from the member's enabled state and which half of the cell
 * was tapped. The header titled LEVEL_TITLE gets a question-mark icon drawn beside its text, and
 * tapping it opens a VipLevelInfoDialog; every statistics call passes the current pageTag.
 */
package com.sankuai.erp.module.vip2.client.home.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.text.TextUtils;

import com.sankuai.erp.component.vip.bean.result.VipBeanInner;
import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.client.ItemViewHolder;
import com.sankuai.erp.module.vip2.client.home.dialog.levelinfo.VipLevelInfoDialog;
import com.sankuai.erp.module.vip2.client.home.presenter.VipListPresenter;
import com.sankuai.erp.module.vip2.util.GridLineFormat;
import com.sankuai.erp.module.vip2.util.ResourceUtils;
import com.sankuai.erp.module.vip2.util.TextCellFormat;
import com.sankuai.erp.module.vip2.util.VipActionDrawer;
import com.sankuai.erp.module.vip2.util.VipCardCell;
import com.sankuai.erp.module.vip2.util.VipPhoneDrawer;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.widget.form.core.SmartTable;
import com.sankuai.erp.widget.form.core.TableConfig;
import com.sankuai.erp.widget.form.data.CellInfo;
import com.sankuai.erp.widget.form.data.column.Column;
import com.sankuai.erp.widget.form.data.column.ColumnInfo;
import com.sankuai.erp.widget.form.data.format.bg.BackgroundFormat;
import com.sankuai.erp.widget.form.data.format.draw.DrawLineFormat;
import com.sankuai.erp.widget.form.data.style.TextStyle;
import com.sankuai.erp.widget.form.data.table.TableData;
import com.sankuai.erp.widget.form.listener.CellClickListener;
import com.sankuai.erp.widget.form.listener.OnColumnClickListener;

import java.util.List;

/**
 * 会员列表表格处理
 */
class VipListTable extends ItemViewHolder {
    /**
     * Both the header grid drawer and the header click listener match column names against this
     * text, so the level column's title must stay equal to it.
     */
    private static final String LEVEL_TITLE = "等级";
    /**
     * Corner radius handed to GridLineFormat when the header grid is drawn.
     */
    private static final int CORNER_RADIUS = 9;
    private VipListPresenter presenter;
    private String pageTag;

    /**
     * Pixel sizes read once in the constructor; each text column gets its own width and all of
     * them share rowHeight.
     */
    private int rowHeight;
    private int statusWidth;
    private int nameWidth;
    private int levelWidth;
    private int campaignWidth;
    private int summaryWidth;

    private SmartTable<VipBeanInner> table;

    /**
     * initTableStyle reads none of the size fields, so calling it before they are filled is
     * harmless.
     */
    VipListTable(SmartTable<VipBeanInner> table, VipListPresenter presenter) {
        super(table);
        this.table = table;
        this.presenter = presenter;

        initTableStyle(table.getContext());
        rowHeight = ResourceUtils.getDimenPixels(R.dimen.yn70);
        statusWidth = ResourceUtils.getDimenPixels(R.dimen.xn105);
        nameWidth = ResourceUtils.getDimenPixels(R.dimen.xn135);
        levelWidth = ResourceUtils.getDimenPixels(R.dimen.xn116);
        campaignWidth = ResourceUtils.getDimenPixels(R.dimen.xn197);
        summaryWidth = ResourceUtils.getDimenPixels(R.dimen.xn218);
    }

    void setPageTag(String pageTag) {
        this.pageTag = pageTag;
    }

    /**
     * Each call creates new columns and a new TableData, replacing whatever the table showed
     * before; the same list backs both the data and every click listener.
     */
    void fillTable(final List<VipBeanInner> list) {
        //手机号列
        Column<String> mobileColumn = new Column<>("手机号", "mPhoneNumber", new VipPhoneDrawer(list));
        // The click position a listener receives is used as an index into this same list, so the
        // list must not change while it is shown.
        mobileColumn.setOnColumnItemClickListener(new RowClickListener<String>(list));

        //卡号列
        Column<String> cardNumberColumn = new Column<>("卡号", "mCardNumber", new VipCardCell(list));
        cardNumberColumn.setOnColumnItemClickListener(new RowClickListener<String>(list));

        //状态列
        Column<String> statusColumn = new Column<>("状态", "mStatus", new TextCellFormat(statusWidth, rowHeight));
        statusColumn.setOnColumnItemClickListener(new RowClickListener<String>(list));

        //姓名列
        Column<String> nameColumn = new Column<>("姓名", "mName", new TextCellFormat(nameWidth, rowHeight));
        nameColumn.setOnColumnItemClickListener(new RowClickListener<String>(list));

        //等级列
        Column<String> levelColumn = new Column<>(LEVEL_TITLE, "mLevelName", new TextCellFormat(levelWidth, rowHeight));
        levelColumn.setOnColumnItemClickListener(new RowClickListener<String>(list));

        //等级权益列
        Column<String> campaignColumn = new Column<>("等级权益", "mCampaignDesc", new TextCellFormat(campaignWidth, rowHeight));
        campaignColumn.setOnColumnItemClickListener(new RowClickListener<String>(list));

        //余额列
        Column<String> summaryColumn = new Column<>("余额", "mSummary", new TextCellFormat(summaryWidth, rowHeight));
        summaryColumn.setOnColumnItemClickListener(new RowClickListener<String>(list));

        //开卡时间列
        Column<String> regTimeColumn = new Column<>("开卡时间", "mCreateTime", new TextCellFormat(summaryWidth, rowHeight));
        regTimeColumn.setOnColumnItemClickListener(new RowClickListener<String>(list));

        //操作列
        Column<String> actionColumn = new Column<>("操作", "mLevelName", new VipActionDrawer(list));
        actionColumn.setFixed(true);
        actionColumn.setOnColumnItemClickListener(new CellClickListener<String>() {
            @Override
            public void onClick(Column<String> column, String value, String data, int position, Rect rect, PointF clickPoint) {
                // Out-of-range positions, a missing presenter or list, and null items all end the
                // click silently.
                if (presenter == null || list == null || position < 0 || position >= list.size()) {
                    return;
                }
                final VipBeanInner item = list.get(position);
                if (item == null) {
                    return;
                }
                // A disabled member always goes to the card flow; an enabled member goes to detail
                // or card depending on whether isInLeftHalf reports the click point in the left
                // half of the cell rect.
                if (!item.isEnable()) {
                    StatisticsUtil.logClick(pageTag, "c_eco_1lbqkyyz", "b_eco_axdbftaf_mc");
                    presenter.openMemberCard(item.mVipBean);
                } else {
                    if (ResourceUtils.isInLeftHalf(rect, clickPoint)) {
                        StatisticsUtil.logClick(pageTag, "c_xoh3ghhs", "b_0b5qj01t");
                        presenter.openMemberDetail(item.mVipBean);
                    } else {
                        StatisticsUtil.logClick(pageTag, "c_eco_1lbqkyyz", "b_eco_axdbftaf_mc");
                        presenter.openMemberCard(item.mVipBean);
                    }
                }
            }
        });

        Column<String>[] columns = new Column[]{mobileColumn, cardNumberColumn, statusColumn, nameColumn, levelColumn,
                campaignColumn, summaryColumn, regTimeColumn, actionColumn};
        // The empty table title is never drawn because setShowTableTitle(false) is set in
        // initTableStyle.
        final TableData tableData = new TableData<>("", list, columns);
        table.setTableData(tableData);
    }

    private void initTableStyle(final Context context) {

        //等级列标题要带问号图标
        //问号图标
        final Bitmap nessBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.vip2_icon_question_mark);
        final int mBitmapW = nessBitmap.getWidth();
        final int mBitmapH = nessBitmap.getHeight();
        //问号距离文字最小间隔，不包括左右空的像素点
        final int mNessOffset = context.getResources().getDimensionPixelOffset(R.dimen.xn20);
        //绘制区域
        final Rect leftRect = new Rect(0, 0, nessBitmap.getWidth(), nessBitmap.getHeight());
        final Rect rightRect = new Rect();
        //标题行文字加大
        TextStyle headerTextStyle = new TextStyle();
        // This one style is applied to both headers and content, so body cells also get centred
        // text of this size and colour.
        headerTextStyle.setAlign(Paint.Align.CENTER);
        headerTextStyle.setTextSize(ResourceUtils.getDimenPixels(R.dimen.yn14));
        headerTextStyle.setTextColor(ResourceUtils.getColor(R.color.vip2_subtitle_font_color));

        TableConfig tableConfig = table.getConfig();
        //表格背景使用浅灰色
        final int backgroundGray = ResourceUtils.getColor(R.color.widgetAssistBackgroundColor);
        final int white = ResourceUtils.getColor(R.color.widgetBaseWhite);
        // Sequence rows, sequence columns and the table title are turned off, so only column
        // headers and data rows are drawn.
        tableConfig
                .setShowXSequence(false)
                .setShowYSequence(false)
                .setShowTableTitle(false)
                .setColumnTitleStyle(headerTextStyle)
                .setContentStyle(headerTextStyle)
                .setColumnTitleBackground(new BackgroundFormat<Column>() {
                    @Override
                    public int getBackgroundColor(Column column) {
                        //表格标题行灰色背景
                        return backgroundGray;
                    }
                })
                //表格内容设置白色背景
                .setHorizontalPadding(0)
                .setVerticalPadding(0)
                .setContentCellBackgroundFormat(new BackgroundFormat<CellInfo>() {
                    @Override
                    public int getBackgroundColor(CellInfo cellInfo) {
                        return white;
                    }
                })
                //格栅右下角形成圆角
                .setGridFormat(new DrawLineFormat(ResourceUtils.getDimenPixels(R.dimen.xn20), 1))
                //格栅设置圆角
                .setColumnTitleGridFormat(new GridLineFormat(CORNER_RADIUS) {
                    @Override
                    public void drawColumnTitleGrid(Canvas canvas, Rect rect, Column column, int allColumnCount, Paint paint) {
                        // super draws the normal header grid first, so the icon is painted on top
                        // of it.
                        super.drawColumnTitleGrid(canvas, rect, column, allColumnCount, paint);
                        if (TextUtils.equals(column.getColumnName(), LEVEL_TITLE)) {

                            final int width = rect.right - rect.left;
                            final int height = rect.bottom - rect.top;

                            // Example: a header rect spanning 100..300 by 0..60, an offset of 20
                            // and a 24x24 icon give left 220, top 18, right 244, bottom 42, so the
                            // icon sits offset pixels right of the header's centre and is centred
                            // vertically.
                            rightRect.left = rect.left + width / 2 + mNessOffset;
                            rightRect.top = rect.top + height / 2 - mBitmapH / 2;
                            rightRect.right = rightRect.left + mBitmapW;
                            rightRect.bottom = rightRect.top + mBitmapH;
                            canvas.drawBitmap(nessBitmap, leftRect, rightRect, paint);
                        }
                    }
                });

        // Every header tap reaches this listener, but only the level header reacts to it.
        table.setOnColumnClickListener(new OnColumnClickListener() {
            @Override
            public void onClick(ColumnInfo columnInfo) {
                if (columnInfo != null && TextUtils.equals(columnInfo.column.getColumnName(), LEVEL_TITLE)) {
                    //等级标题点击
                    StatisticsUtil.logClick(pageTag, "c_eco_1lbqkyyz", "b_eco_xuxl3g7z_mc");
                    // The dialog is built on the context captured from the table in the
                    // constructor.
                    new VipLevelInfoDialog(context).show();
                }
            }
        });
    }

    /**
     * As a non-static inner class it reads presenter and pageTag from the outer table at click
     * time, so a later setPageTag is seen by existing listeners.
     */
    private class RowClickListener<T> implements CellClickListener<T> {
        private List<VipBeanInner> list;

        RowClickListener(List<VipBeanInner> list) {
            this.list = list;
        }

        @Override
        public void onClick(Column<T> column, String value, T data, int position, Rect rect, PointF clickPoint) {
            if (presenter == null || list == null || position < 0 || position >= list.size()) {
                return;
            }
            // Any cell tap outside the action column logs the same statistic as the action
            // column's card path, then opens that row's card.
            StatisticsUtil.logClick(pageTag, "c_eco_1lbqkyyz", "b_eco_axdbftaf_mc");
            presenter.openMemberCard(list.get(position).mVipBean);
        }
    }
}
