/*
 * Draws the action cell of a member list table. Rows whose member is enabled show a 充值 link in a
 * fixed-width left strip and a 查看 link in the rest of the cell; other rows show only 查看 across the
 * whole cell. The table gets fixed sizes from measureWidth and measureHeight, which are read from
 * dimension resources. It then calls draw for each cell, and the row index picks the VipBeanInner
 * from the list passed to the constructor. After stop, draw does nothing.
 */
package com.sankuai.erp.module.vip2.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

import com.sankuai.erp.component.vip.bean.result.VipBeanInner;
import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.widget.form.core.TableConfig;
import com.sankuai.erp.widget.form.data.CellInfo;
import com.sankuai.erp.widget.form.data.column.Column;
import com.sankuai.erp.widget.form.data.format.draw.IDrawFormat;
import com.sankuai.erp.widget.form.utils.DrawUtils;

import java.util.List;

public class VipActionDrawer implements IDrawFormat<String> {

    private int rechargeWidth; //充值宽度
    private int columnWidth; //cell宽度
    private int rowHeight;//cell高度

    /**
     * These Rects are reused across draw calls instead of allocating one per cell, and their
     * bounds are overwritten before each use.
     */
    private Rect rechargeRect;
    private Rect viewRect;
    /**
     * stop sets this flag and nothing here clears it, so a stopped drawer leaves every later cell
     * blank.
     */
    private boolean stopped;

    private List<VipBeanInner> items;


    private TextPaint textPaint; //充值、查看文字色彩管理

    public VipActionDrawer(List<VipBeanInner> items) {
        this.items = items;
        viewRect = new Rect();
        rechargeRect = new Rect();
        rechargeWidth = ResourceUtils.getDimenPixels(R.dimen.xn73);
        columnWidth = ResourceUtils.getDimenPixels(R.dimen.xn146);
        rowHeight = ResourceUtils.getDimenPixels(R.dimen.yn70);

        //充值查看文字颜色
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setAntiAlias(true);
        textPaint.setColor(ResourceUtils.getColor(R.color.widgetLinkColor));
        textPaint.setTextSize(ResourceUtils.getDimenPixels(R.dimen.yn14));
        textPaint.setTextAlign(Paint.Align.CENTER);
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
        // A row index outside the list, or a null entry, draws nothing instead of throwing.
        if (data == null) {
            return;
        }
        TextPaint textPaint = this.textPaint;
        if (!data.isEnable()) {
            DrawUtils.drawText(canvas, textPaint, rect, 0, "查看");
        } else {
            rechargeRect.left = rect.left;
            rechargeRect.top = rect.top;
            rechargeRect.bottom = rect.bottom;
            // As an example, for a cell from x=100 to x=246 and a recharge width of 73, 充值 is
            // centered in 100..173 and 查看 in 173..246.
            rechargeRect.right = rect.left + rechargeWidth;
            DrawUtils.drawText(canvas, textPaint, rechargeRect, 0, "充值");
            viewRect.left = rect.left + rechargeWidth;
            viewRect.top = rect.top;
            viewRect.bottom = rect.bottom;
            viewRect.right = rect.right;
            DrawUtils.drawText(canvas, textPaint, viewRect, 0, "查看");
        }

    }


    @Override
    public void stop(TableConfig state) {
        stopped = true;
    }

    protected boolean isStopped() {
        return stopped;
    }
}
