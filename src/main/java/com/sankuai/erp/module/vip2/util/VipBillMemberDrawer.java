/*
 * Draws the member cell of a bill table. The first line holds an optional 连锁 tag and the mobile
 * number. When the bill has a member number, a second line holds a 实体卡 tag and the number. draw
 * reads the VIPBillBeanInner for the row and sets the first line's offset by whether a member
 * number exists. It then lays out reused Rects from fixed offsets relative to the cell. Both tags
 * go through drawLabelBox, which shares memberPaint with the member number text, so each use sets
 * that paint's size and alignment first. Width and height are fixed, and stop turns draw into a
 * no-op.
 */
package com.sankuai.erp.module.vip2.util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;

import com.sankuai.erp.component.vip.bean.result.VIPBillBeanInner;
import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.widget.form.core.TableConfig;
import com.sankuai.erp.widget.form.data.CellInfo;
import com.sankuai.erp.widget.form.data.column.Column;
import com.sankuai.erp.widget.form.data.format.draw.IDrawFormat;
import com.sankuai.erp.widget.form.utils.DrawUtils;

import java.util.List;

/**
 * 会员，手机号，卡号，连锁标签，实体卡标签
 */
public class VipBillMemberDrawer implements IDrawFormat<String> {

    /**
     * These Rects are rewritten in every draw call, so no per-row layout is kept between calls.
     */
    private Rect tagRect;
    private Rect cardRect;
    private TextPaint borderPaint; //边框色彩管理
    private TextPaint mobilePaint; //手机号色彩管理
    private TextPaint memberPaint; //辅助信息色彩管理

    private int tagLeft;//标签左边距离,相对于cell
    private int tagWidth; //标签宽度

    private Rect mobileRect;
    private int mobileLeft; //手机号左边距离相对于cell
    private int mobileWidth; //手机号宽度

    private Rect memberNoRect;
    private int memberWidth; //卡号宽度
    private int cardHeight;//实体卡号标签高度
    private int cardTop;  //实体卡号标签上边距离相对于cell
    private int columnWidth; //cell宽度
    private int rowHeight; //cell高度

    private int lineHeight; //文字高度

    private int memberTop;

    private int smallTextSize; //标签文字的大小
    private int topOffset; //有卡号时的上边距,也用作卡号文字大小
    private int emptyTopOffset; //无卡号时的上边距

    private int cornerRadius; //圆角
    private boolean stopped;

    private List<VIPBillBeanInner> items;

    public VipBillMemberDrawer(List<VIPBillBeanInner> items) {
        this.items = items;

        tagRect = new Rect();
        cardRect = new Rect();
        mobileRect = new Rect();
        memberNoRect = new Rect();

        cardHeight = ResourceUtils.getDimenPixels(R.dimen.xn18);
        memberWidth = ResourceUtils.getDimenPixels(R.dimen.xn200);
        tagLeft = ResourceUtils.getDimenPixels(R.dimen.xn30);
        mobileLeft = ResourceUtils.getDimenPixels(R.dimen.xn87);

        columnWidth = ResourceUtils.getDimenPixels(R.dimen.xn317);
        mobileWidth = ResourceUtils.getDimenPixels(R.dimen.xn134);
        rowHeight = ResourceUtils.getDimenPixels(R.dimen.yn70);
        tagWidth = ResourceUtils.getDimenPixels(R.dimen.xn52);
        cardTop = ResourceUtils.getDimenPixels(R.dimen.xn39);
        emptyTopOffset = ResourceUtils.getDimenPixels(R.dimen.yn26);
        topOffset = ResourceUtils.getDimenPixels(R.dimen.yn14);


        lineHeight = ResourceUtils.getDimenPixels(R.dimen.yn18);
        memberTop = ResourceUtils.getDimenPixels(R.dimen.yn39);


        smallTextSize = ResourceUtils.getDimenPixels(R.dimen.yn12);


        cornerRadius = ResourceUtils.getDimenPixels(R.dimen.yn100);

        //手机号颜色
        mobilePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mobilePaint.setAntiAlias(true);
        mobilePaint.setTextAlign(Paint.Align.LEFT);
        mobilePaint.setColor(Color.parseColor("#3B3B3B"));
        mobilePaint.setTextSize(ResourceUtils.getDimenPixels(R.dimen.yn16));

        //边框色彩
        borderPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(ResourceUtils.getDimenPixels(R.dimen.yn1));
        borderPaint.setColor(Color.parseColor("#D7D7D7"));

        //辅助字体专用色彩
        memberPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        memberPaint.setAntiAlias(true);
        memberPaint.setColor(ResourceUtils.getColor(R.color.widgetAssistTextColor));
        memberPaint.setTextSize(smallTextSize);
        memberPaint.setTextAlign(Paint.Align.CENTER);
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
        VIPBillBeanInner data = cellInfo.row >= 0 && cellInfo.row < items.size() ? items.get(cellInfo.row) : null;
        // Rows outside the list and null entries are left blank.
        if (data == null) {
            return;
        }
        // With no member number, the first line is offset by emptyTopOffset instead of topOffset,
        // moving the tag and phone to a different height when there is no second line.
        boolean isEmptyCard = TextUtils.isEmpty(data.memberNo);
        //连锁标签
        if (data.chainId != 0) {
            tagRect.left = rect.left + tagLeft;
            tagRect.right = tagRect.left + tagWidth;
            tagRect.top = rect.top + (isEmptyCard ? emptyTopOffset : topOffset);
            tagRect.bottom = tagRect.top + lineHeight;
            drawLabelBox(canvas, "连锁", tagRect);
        }
        //手机号
        if (!TextUtils.isEmpty(data.mobile)) {
            // The phone text always starts at mobileLeft, whether or not a tag is drawn, so the
            // numbers start at the same x in every row.
            mobileRect.left = rect.left + mobileLeft;
            mobileRect.right = mobileRect.left + mobileWidth;
            mobileRect.top = rect.top + (isEmptyCard ? emptyTopOffset : topOffset);
            mobileRect.bottom = mobileRect.top + lineHeight;
            DrawUtils.drawText(canvas, mobilePaint, mobileRect, 0, data.mobile);
        }
        //实体卡
        if (!TextUtils.isEmpty(data.memberNo)) {
            // The card tag reuses the chain tag's left edge and width but has its own top and
            // height, placing it in the tag column on the second line.
            cardRect.left = rect.left + tagLeft;
            cardRect.right = cardRect.left + tagWidth;
            cardRect.top = rect.top + cardTop;
            cardRect.bottom = cardRect.top + cardHeight;
            drawLabelBox(canvas, "实体卡", cardRect);

            memberNoRect.left = rect.left + mobileLeft;
            memberNoRect.right = memberNoRect.left + memberWidth;
            memberNoRect.top = rect.top + memberTop;
            memberNoRect.bottom = memberNoRect.top + lineHeight;
            // drawLabelBox just left memberPaint at smallTextSize with CENTER alignment, so both
            // must be set back here. Without these lines the number would use the tag's small,
            // centered style.
            memberPaint.setTextSize(topOffset);
            memberPaint.setTextAlign(Paint.Align.LEFT);
            DrawUtils.drawText(canvas, memberPaint, memberNoRect, 0, data.memberNo);
        }

    }

    @Override
    public void stop(TableConfig state) {
        stopped = true;
    }

    protected boolean isStopped() {
        return stopped;
    }

    //绘制标签框
    private void drawLabelBox(Canvas canvas, String labelText, Rect box) {
        //边框
        canvas.drawRoundRect(new RectF(box), cornerRadius, cornerRadius, borderPaint);

        //字体
        canvas.save();
        // canvas.save and canvas.restore cover only the canvas matrix and clip, not paint
        // settings. That is why size and alignment are set explicitly on every call.
        memberPaint.setTextSize(smallTextSize);
        memberPaint.setTextAlign(Paint.Align.CENTER);
        DrawUtils.drawText(canvas, memberPaint, box, 0, labelText);
        canvas.restore();

    }
}
