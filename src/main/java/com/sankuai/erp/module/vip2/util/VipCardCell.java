/*
 * Draws a form cell listing a member's physical card number and WeChat card number, each behind a
 * rounded label box. The cell's row picks the member from the list given to the constructor. Both
 * identifiers give two stacked lines, one gives a single line at a middle offset, and neither
 * gives a centered dash. All sizes are read once from dimension resources, and the four Rect
 * fields are reused on each draw rather than allocated.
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
import com.sankuai.erp.widget.form.core.FormConfig;
import com.sankuai.erp.widget.form.data.CellInfo;
import com.sankuai.erp.widget.form.data.column.Column;
import com.sankuai.erp.widget.form.data.format.draw.DrawFormat;
import com.sankuai.erp.widget.form.utils.DrawUtils;

import java.util.List;

/**
 * Describe: 显示实体卡及微信卡的格子
 */

public class VipCardCell implements DrawFormat<String> {
    private Rect cardLabelRect;
    private Rect cardValueRect;
    private Rect wechatLabelRect;
    private Rect wechatValueRect;

    private int contentWidth;
    private int contentHeight;

    private int cornerRadius;
    private TextPaint valuePaint;
    private TextPaint borderPaint;
    private TextPaint labelPaint;
    private boolean disabled;

    private int labelLeftOffset;
    private int labelWidth;
    private int valueLeftOffset;
    private int cardValueWidth;
    private int wechatValueWidth;
    private int firstRowTop;
    private int rowHeight;
    private int singleRowTop;
    private int wechatRowTop;

    /**
     * Indexed by cell row and held by reference, so later changes to the list show up on the next
     * draw.
     */
    private List<VipBeanInner> vipList;

    public VipCardCell(List<VipBeanInner> vipList) {
        this.vipList = vipList;

        cardLabelRect = new Rect();
        cardValueRect = new Rect();
        wechatLabelRect = new Rect();
        wechatValueRect = new Rect();

        // Every cell measures contentWidth by contentHeight whatever its column or row. The
        // offsets below are relative to the cell's top-left corner.
        contentWidth = ResourceUtils.getDimenPixels(R.dimen.xn358);
        contentHeight = ResourceUtils.getDimenPixels(R.dimen.yn70);

        cornerRadius = ResourceUtils.getDimenPixels(R.dimen.yn100);

        labelLeftOffset = ResourceUtils.getDimenPixels(R.dimen.xn30);
        labelWidth = ResourceUtils.getDimenPixels(R.dimen.xn52);
        valueLeftOffset = ResourceUtils.getDimenPixels(R.dimen.xn87);
        cardValueWidth = ResourceUtils.getDimenPixels(R.dimen.xn134);
        wechatValueWidth = ResourceUtils.getDimenPixels(R.dimen.xn200);
        firstRowTop = ResourceUtils.getDimenPixels(R.dimen.yn14);
        rowHeight = ResourceUtils.getDimenPixels(R.dimen.yn18);
        singleRowTop = ResourceUtils.getDimenPixels(R.dimen.yn26);
        wechatRowTop = ResourceUtils.getDimenPixels(R.dimen.yn39);


        // Value and label text share one color.
        int valueColor = ResourceUtils.getColor(R.color.widgetAssistTextColor);

        valuePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setAntiAlias(true);
        valuePaint.setTextAlign(Paint.Align.LEFT);
        valuePaint.setColor(valueColor);
        // Text size reuses the value read into firstRowTop, the yn14 dimension.
        valuePaint.setTextSize(firstRowTop);

        borderPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(ResourceUtils.getDimenPixels(R.dimen.yn1));
        borderPaint.setColor(ResourceUtils.getColor(R.color.widgetDivideLineColor));

        labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(valueColor);
        labelPaint.setTextSize(ResourceUtils.getDimenPixels(R.dimen.yn12));
        labelPaint.setTextAlign(Paint.Align.CENTER);

    }


    @Override
    public int measureWidth(Column<String> column, int i, FormConfig state) {
        return contentWidth;
    }

    @Override
    public int measureHeight(Column<String> column, int i, FormConfig state) {
        return contentHeight;
    }

    @Override
    public void draw(Canvas canvas, Rect contentRect, CellInfo<String> cell, FormConfig state) {
        if (isDisabled()) {
            return;
        }

        int row = cell.row;
        VipBeanInner vipInfo = null;
        // Rows outside the list, and null entries, draw nothing at all, not even the dash.
        if (row >= 0 && row < vipList.size()) {
            vipInfo = vipList.get(row);
        }
        if (vipInfo == null) {
            return;
        }

        // isRealCard() and a non-empty mWechatNo together select one of the three layouts below.
        boolean hasCard = vipInfo.isRealCard();
        boolean hasWechat = !TextUtils.isEmpty(vipInfo.mWechatNo);

        if (hasCard && hasWechat) {
            // The first line sits firstRowTop below the cell top and the second sits wechatRowTop
            // below it, each rowHeight tall. Label boxes start labelLeftOffset from the left edge
            // and are labelWidth wide.
            cardLabelRect.left = contentRect.left + labelLeftOffset;
            cardLabelRect.right = cardLabelRect.left + labelWidth;
            cardLabelRect.top = contentRect.top + firstRowTop;
            cardLabelRect.bottom = cardLabelRect.top + rowHeight;
            // The paint is shared across cells and the empty branch switches it to CENTER, so LEFT
            // must be restored before value text is drawn here.
            valuePaint.setTextAlign(Paint.Align.LEFT);
            drawLabelBox(canvas, "实体卡", cardLabelRect);

            cardValueRect.left = contentRect.left + valueLeftOffset;
            cardValueRect.right = cardValueRect.left + cardValueWidth;
            cardValueRect.top = contentRect.top + firstRowTop;
            cardValueRect.bottom = cardValueRect.top + rowHeight;
            DrawUtils.drawText(canvas, valuePaint, cardValueRect, 0, vipInfo.mCardNumber);


            wechatLabelRect.left = contentRect.left + labelLeftOffset;
            wechatLabelRect.right = wechatLabelRect.left + labelWidth;
            wechatLabelRect.top = contentRect.top + wechatRowTop;
            wechatLabelRect.bottom = wechatLabelRect.top + rowHeight;
            drawLabelBox(canvas, "微信卡", wechatLabelRect);

            wechatValueRect.left = contentRect.left + valueLeftOffset;
            // The WeChat value gets wechatValueWidth, while the card value above is limited to
            // cardValueWidth.
            wechatValueRect.right = wechatValueRect.left + wechatValueWidth;
            wechatValueRect.top = contentRect.top + wechatRowTop;
            wechatValueRect.bottom = wechatValueRect.top + rowHeight;
            DrawUtils.drawText(canvas, valuePaint, wechatValueRect, 0, vipInfo.mWechatNo);
        } else if (hasCard || hasWechat) {
            valuePaint.setTextAlign(Paint.Align.LEFT);
            // With one identifier, either kind is drawn into the card rects at singleRowTop, so a
            // WeChat-only value is also limited to cardValueWidth.
            String label = hasCard ? "实体卡" : "微信卡";
            String value = hasCard ? vipInfo.mCardNumber : vipInfo.mWechatNo;
            cardLabelRect.left = contentRect.left + labelLeftOffset;
            cardLabelRect.right = cardLabelRect.left + labelWidth;
            cardLabelRect.top = contentRect.top + singleRowTop;
            cardLabelRect.bottom = cardLabelRect.top + rowHeight;
            drawLabelBox(canvas, label, cardLabelRect);

            cardValueRect.left = contentRect.left + valueLeftOffset;
            cardValueRect.right = cardValueRect.left + cardValueWidth;
            cardValueRect.top = contentRect.top + singleRowTop;
            cardValueRect.bottom = cardValueRect.top + rowHeight;
            DrawUtils.drawText(canvas, valuePaint, cardValueRect, 0, value);
        } else {
            //Draw none
            valuePaint.setTextAlign(Paint.Align.CENTER);
            // Uses the whole cell rect, so the dash is centered across the cell.
            DrawUtils.drawText(canvas, valuePaint, contentRect, 0, "--");
        }
    }

    @Override
    public void release(FormConfig state) {
        // No code here clears the flag, so a released cell stays blank.
        disabled = true;
    }

    protected boolean isDisabled() {
        return disabled;
    }

    private void drawLabelBox(Canvas canvas, String label, Rect rect) {
        // drawRoundRect takes float bounds, so the int Rect is copied into a RectF; cornerRadius
        // is used for both axes.
        RectF rectF = new RectF(rect);
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, borderPaint);
        // labelPaint is center-aligned, so the label sits in the middle of the box; save and
        // restore stay balanced around the text call.
        canvas.save();

        DrawUtils.drawText(canvas, labelPaint, rect, 0, label);
        canvas.restore();
    }
}
