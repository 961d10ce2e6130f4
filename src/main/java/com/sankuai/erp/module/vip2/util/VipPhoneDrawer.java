/*
 * Draws the phone cell of a member list table, with an optional 连锁 tag for chain members. For each
 * cell, draw takes the VipBeanInner at the row index. A non-zero mChainId adds an outlined tag on
 * the left and puts the phone number in a fixed left-aligned box beside it. Other rows center the
 * number across the whole cell. Sizes come from dimension resources read once in the constructor,
 * measureWidth and measureHeight report fixed values, and stop disables drawing.
 */
package com.sankuai.erp.module.vip2.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;

import com.sankuai.erp.component.vip.bean.result.VipBeanInner;
import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.widget.form.core.TableConfig;
import com.sankuai.erp.widget.form.data.CellInfo;
import com.sankuai.erp.widget.form.data.column.Column;
import com.sankuai.erp.widget.form.data.format.draw.IDrawFormat;
import com.sankuai.erp.widget.form.utils.DrawUtils;

import java.util.List;

public class VipPhoneDrawer implements IDrawFormat<String> {

    private TextPaint borderPaint; //描边色彩管理
    private TextPaint titlePaint; //标题色彩管理
    private TextPaint assistPaint; //辅助信息色彩管理
    private int tagWidth; //标签宽度
    private int tagLeft;//会员卡标签左边距离,相对于cell
    private int tagHeight;//会员卡标签高度
    private int phoneLeft; //手机号左边距离相对于cell
    private int phoneWidth;//手机号宽度
    private int columnWidth; //cell宽度
    private int tagTop; //会员卡标签上边距,相对于cell
    private int rowHeight;//cell高度

    /**
     * These Rects are reused for each cell and fully rewritten before drawing.
     */
    private Rect tagRect;
    private Rect phoneRect;
    private int cornerRadius; //圆角
    private boolean stopped;

    private List<VipBeanInner> items;

    public VipPhoneDrawer(List<VipBeanInner> items) {
        this.items = items;
        tagRect = new Rect();
        phoneRect = new Rect();
        tagLeft = ResourceUtils.getDimenPixels(R.dimen.xn30);
        tagWidth = ResourceUtils.getDimenPixels(R.dimen.xn52);
        phoneLeft = ResourceUtils.getDimenPixels(R.dimen.xn87);
        phoneWidth = ResourceUtils.getDimenPixels(R.dimen.xn134);

        columnWidth = ResourceUtils.getDimenPixels(R.dimen.xn216);
        tagHeight = ResourceUtils.getDimenPixels(R.dimen.yn18);
        tagTop = ResourceUtils.getDimenPixels(R.dimen.yn26);
        rowHeight = ResourceUtils.getDimenPixels(R.dimen.yn70);
        cornerRadius = ResourceUtils.getDimenPixels(R.dimen.yn100);

        //title颜色
        titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setAntiAlias(true);
        titlePaint.setTextAlign(Paint.Align.LEFT);
        titlePaint.setColor(ResourceUtils.getColor(R.color.widgetTitleColor));
        titlePaint.setTextSize(ResourceUtils.getDimenPixels(R.dimen.yn14));

        //边框色彩
        borderPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(ResourceUtils.getDimenPixels(R.dimen.yn1));
        borderPaint.setColor(ResourceUtils.getColor(R.color.widgetDivideLineColor));

        //辅助字体专用色彩
        assistPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        assistPaint.setAntiAlias(true);
        assistPaint.setColor(ResourceUtils.getColor(R.color.widgetAssistTextColor));
        assistPaint.setTextSize(ResourceUtils.getDimenPixels(R.dimen.yn12));
        assistPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public int measureWidth(Column<String> column, int row, TableConfig state) {
        return columnWidth;
    }

    @Override
    public int measureHeight(Column<String> column, int row, TableConfig state) {
        return rowHeight;
    }

    @Override
    public void draw(Canvas canvas, Rect rect, CellInfo<String> cellInfo, TableConfig state) {
        if (isStopped()) {
            return;
        }
        //获取当前cell的数据
        VipBeanInner data = cellInfo.row >= 0 && cellInfo.row < items.size() ? items.get(cellInfo.row) : null;
        // An index outside the list, or a null entry, leaves the cell blank.
        if (data == null) {
            return;
        }
        // The tag and the phone box share tagTop and tagHeight, so both sit on the same line.
        if (data.mChainId != 0) {
            tagRect.left = rect.left + tagLeft;
            tagRect.right = tagRect.left + tagWidth;
            tagRect.top = rect.top + tagTop;
            tagRect.bottom = tagRect.top + tagHeight;
            drawChainTag(canvas, tagRect);
        }
        if (!TextUtils.isEmpty(data.mPhoneNumber)) {
            if (data.mChainId != 0) {
                // Alignment is set on both branches because titlePaint is shared across rows.
                // Otherwise a non-chain row drawn after a chain row would keep LEFT, or the
                // reverse.
                titlePaint.setTextAlign(Paint.Align.LEFT);
                phoneRect.left = rect.left + phoneLeft;
                phoneRect.right = phoneRect.left + phoneWidth;
                phoneRect.top = rect.top + tagTop;
                phoneRect.bottom = phoneRect.top + tagHeight;
            } else {
                titlePaint.setTextAlign(Paint.Align.CENTER);
                // Non-chain rows use the full cell bounds, and with CENTER alignment the number is
                // centered horizontally in the cell.
                phoneRect.set(rect);
            }
            DrawUtils.drawText(canvas, titlePaint, phoneRect, 0, data.mPhoneNumber);
        }

    }

    @Override
    public void stop(TableConfig state) {
        stopped = true;
    }

    protected boolean isStopped() {
        return stopped;
    }

    //连锁会员标签
    private void drawChainTag(Canvas canvas, Rect rect) {
        //边框
        canvas.drawRoundRect(new RectF(rect), cornerRadius, cornerRadius, borderPaint);

        //字体
        canvas.save();
        // assistPaint is used only here and keeps the CENTER alignment set in the constructor, so
        // the tag text is centered in the box.
        DrawUtils.drawText(canvas, assistPaint, rect, 0, "连锁");
        canvas.restore();
    }
}
