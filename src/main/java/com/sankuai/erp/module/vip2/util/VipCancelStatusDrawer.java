/*
 * Draws the revoke column of a bill table. Each row shows 撤销 in the link color when its
 * VIPBillBeanInner has not been canceled, and "-" in the title color once it has. Width and height
 * are fixed values read from dimension resources, and rows are looked up by index in the list
 * given to the constructor. After stop, later draw calls do nothing.
 */
package com.sankuai.erp.module.vip2.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

import com.sankuai.erp.component.vip.bean.result.VIPBillBeanInner;
import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.widget.form.core.TableConfig;
import com.sankuai.erp.widget.form.data.CellInfo;
import com.sankuai.erp.widget.form.data.column.Column;
import com.sankuai.erp.widget.form.data.format.draw.IDrawFormat;
import com.sankuai.erp.widget.form.utils.DrawUtils;

import java.util.List;

public class VipCancelStatusDrawer implements IDrawFormat<String> {

    private TextPaint statusPaint; //状态色彩管理
    private int columnWidth; //cell宽度
    private int rowHeight;//cell高度

    private boolean stopped;

    private List<VIPBillBeanInner> items;

    private int normalColor;
    private int cancelColor;

    public VipCancelStatusDrawer(List<VIPBillBeanInner> items) {
        this.items = items;

        //状态颜色
        statusPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        statusPaint.setAntiAlias(true);
        statusPaint.setTextAlign(Paint.Align.CENTER);
        statusPaint.setTextSize(ResourceUtils.getDimenPixels(R.dimen.yn14));

        //已撤销时的颜色
        normalColor = ResourceUtils.getColor(R.color.widgetTitleColor);
        //可撤销时的颜色
        cancelColor = ResourceUtils.getColor(R.color.widgetLinkColor);
        columnWidth = ResourceUtils.getDimenPixels(R.dimen.xn130);
        rowHeight = ResourceUtils.getDimenPixels(R.dimen.yn40);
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
        // Once stop has run, this returns at once for every cell drawn afterwards.
        if (isStopped()) {
            return;
        }
        //获取当前cell的数据
        VIPBillBeanInner data = cellInfo.row >= 0 && cellInfo.row < items.size() ? items.get(cellInfo.row) : null;
        if (data == null) {
            return;
        }
        // One paint is shared by all rows, so its color is set on every draw. Without this, one
        // row's color would carry over to the next.
        statusPaint.setColor(data.hasCanceled() ? normalColor : cancelColor);
        String cancelStatus = data.hasCanceled() ? "-" : "撤销";
        DrawUtils.drawText(canvas, statusPaint, rect, 0, cancelStatus);
    }

    @Override
    public void stop(TableConfig state) {
        stopped = true;
    }

    protected boolean isStopped() {
        return stopped;
    }
}
