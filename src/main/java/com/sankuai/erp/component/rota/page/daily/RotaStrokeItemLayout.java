/*
 * A LinearLayout that inflates a detail card with a title, a cashier amount line, a loading text
 * and two vertical lists, each fed by its own RotaDetailAdapter, and draws border lines on chosen
 * sides over its children. Border color, per-side widths, the title and a single-column flag come
 * from XML attributes read once in the constructor. Callers switch between the loading text and
 * the detail container with showLoading and showDetail, and fill the lists through the payment,
 * CRM or other setters. The no-network setters clear the lists and also reveal the detail
 * container.
 */
package com.sankuai.erp.component.rota.page.daily;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.erp.component.rota.R;
import com.sankuai.erp.component.rota.bean.RotaCrmInfo;
import com.sankuai.erp.component.rota.bean.vo.RotaDetailListItemVO;
import com.sankuai.erp.component.rota.bean.vo.RotaDetailVO;
import com.sankuai.erp.component.rota.bean.vo.RotaOrderVO;
import com.sankuai.erp.component.rota.model.helper.RotaDetailHelper;
import com.sankuai.erp.platform.util.PriceFormatUtil;

import java.util.List;

public class RotaStrokeItemLayout extends LinearLayout {

    private int strokeColor;
    private float strokeWidth;
    /**
     * Per-side border widths in whole pixels after toStrokeWidth; a side is drawn only when its
     * width is above zero.
     */
    private int leftStrokeWidth;
    private int rightStrokeWidth;
    private int topStrokeWidth;
    private int bottomStrokeWidth;
    /**
     * When true, the right list and the cashier text are hidden at construction, leaving one
     * column.
     */
    private boolean single;
    private Paint strokePaint;
    private TextView cashierText;
    private RotaDetailAdapter leftAdapter;
    private RotaDetailAdapter rightAdapter;
    private TextView loadingText;
    private View summaryContainer;
    private View detailContainer;

    /**
     * Replaced in initViews by the rotaHeadTitle attribute, which yields null when the attribute
     * is absent.
     */
    private String headTitle = "";

    public RotaStrokeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context,attrs);
    }

    @SuppressLint("NewApi")
    public RotaStrokeItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context,attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        // The TypedArray stays open while the layout is inflated and is recycled before the paint
        // and title are set, so every attribute must be fetched in between.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RotaStrokeItemLayout);

        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.rota_stroke_item_layout, this, true);

        RecyclerView leftRecyclerView = findViewById(R.id.recyclerView_left);
        RecyclerView rightRecyclerView = findViewById(R.id.recyclerView_right);
        leftRecyclerView.setFocusable(false);
        rightRecyclerView.setFocusable(false);
        TextView cashierTitle = findViewById(R.id.cashier_title);
        cashierText = findViewById(R.id.cashier_text);
        loadingText = findViewById(R.id.tv_stroke_item_loading);
        summaryContainer = findViewById(R.id.rl_summary_container);
        detailContainer = findViewById(R.id.ll_detail_container);

        LinearLayoutManager leftLayoutManager = new LinearLayoutManager(getContext());
        leftLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        LinearLayoutManager rightLayoutManager = new LinearLayoutManager(getContext());
        rightLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        leftAdapter = RotaDetailAdapter.newInstance(getContext());
        leftRecyclerView.setAdapter(leftAdapter);
        leftRecyclerView.setLayoutManager(leftLayoutManager);
        rightAdapter = RotaDetailAdapter.newInstance(getContext());
        rightRecyclerView.setAdapter(rightAdapter);
        rightRecyclerView.setLayoutManager(rightLayoutManager);

        strokeColor = ta.getColor(R.styleable.RotaStrokeItemLayout_rotaStrokeColor,getResources().getColor(R.color.widgetBaseWhite));
        // the common width is the default for each side that is not set on its own
        float defaultStrokeWidth = ta.getDimension(R.styleable.RotaStrokeItemLayout_rotaStrokeWidth, 0);
        leftStrokeWidth = toStrokeWidth(defaultStrokeWidth);
        rightStrokeWidth = leftStrokeWidth;
        topStrokeWidth = leftStrokeWidth;
        bottomStrokeWidth = leftStrokeWidth;
        // Each side-specific attribute overrides the common width; for example, rotaStrokeWidth
        // 2.4 px with rotaStrokeWidthTop 0 gives left, right and bottom 2 and top 0, so no top
        // line is drawn.
        leftStrokeWidth = toStrokeWidth(ta.getDimension(R.styleable.RotaStrokeItemLayout_rotaStrokeWidthLeft, defaultStrokeWidth));
        rightStrokeWidth = toStrokeWidth(ta.getDimension(R.styleable.RotaStrokeItemLayout_rotaStrokeWidthRight, defaultStrokeWidth));
        topStrokeWidth = toStrokeWidth(ta.getDimension(R.styleable.RotaStrokeItemLayout_rotaStrokeWidthTop, defaultStrokeWidth));
        bottomStrokeWidth = toStrokeWidth(ta.getDimension(R.styleable.RotaStrokeItemLayout_rotaStrokeWidthBottom, defaultStrokeWidth));
        single = ta.getBoolean(R.styleable.RotaStrokeItemLayout_rotaSingle, false);
        headTitle = ta.getString(R.styleable.RotaStrokeItemLayout_rotaHeadTitle);
        ta.recycle();

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(strokeColor);
        strokePaint.setStyle(Paint.Style.FILL);

        cashierTitle.setText(headTitle);

        // Nothing later makes the cashier text visible again; showLoading and the setters only
        // change its text.
        if(single){
            rightRecyclerView.setVisibility(GONE);
            cashierText.setVisibility(GONE);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the border lines sit on top of them.
        super.dispatchDraw(canvas);
        if(leftStrokeWidth > 0) {
            strokePaint.setStrokeWidth(leftStrokeWidth);
            // Android strokes a line centred on its path, so a 2 px left line at x = 2 covers x 1
            // to 3, leaving a 1 px gap from the edge.
            canvas.drawLine(leftStrokeWidth, 0, leftStrokeWidth, getHeight(), strokePaint);
        }
        if(rightStrokeWidth > 0){
            strokePaint.setStrokeWidth(rightStrokeWidth);
            // Mirrors the left side: the line is centred one stroke width in from the right edge.
            canvas.drawLine(getWidth() - rightStrokeWidth,0, getWidth() - rightStrokeWidth ,getHeight(),strokePaint);
        }
        if(topStrokeWidth > 0){
            strokePaint.setStrokeWidth(topStrokeWidth);
            canvas.drawLine(0,topStrokeWidth,getWidth(),topStrokeWidth,strokePaint);
        }
        if(bottomStrokeWidth > 0){
            strokePaint.setStrokeWidth(bottomStrokeWidth);
            canvas.drawLine(0,getHeight() - bottomStrokeWidth,getWidth(),getHeight() - bottomStrokeWidth,strokePaint);
        }
    }

    /**
     * Builds both lists from the detail VO, which is dereferenced directly and so must not be
     * null. Loading and detail visibility are left unchanged; showDetail reveals the lists.
     */
    public void setPaymentVO(RotaDetailVO rotaDetailVO){

        List<RotaDetailListItemVO> preferentialItems = RotaDetailHelper.buildSummaryItems(rotaDetailVO, getContext());
        List<RotaDetailListItemVO> paymentMethodItems = RotaDetailHelper.buildPayItems(rotaDetailVO, getContext());
        RotaOrderVO rotaOrderVO = rotaDetailVO.getRotaOrderVO();

        // Without an order, the amount placeholder is filled with an empty string instead of a
        // price.
        if (rotaOrderVO != null) {
            cashierText.setText(String.format(getContext().getString(R.string.rota_detail_text_value), PriceFormatUtil.formatPrice(Integer.valueOf(rotaOrderVO.getPayedSum()))));
        }else{
            cashierText.setText(String.format(getContext().getString(R.string.rota_detail_text_value), ""));
        }

        // Payment-method items go to the left list and summary items go to the right.
        setLeftItems(paymentMethodItems);
        setRightItems(preferentialItems);
    }

    public void setCrmVO(RotaCrmInfo rotaCrmInfo) {
        // A null CRM info clears both lists but leaves the cashier text as it was.
        if(rotaCrmInfo != null) {

            cashierText.setText(String.format(getContext().getString(R.string.rota_detail_text_value), RotaDetailHelper.formatMoney(rotaCrmInfo.getMemberAssetAmt())));

            //优惠
            List<RotaDetailListItemVO> otherItems = RotaDetailHelper.buildCrmItems(rotaCrmInfo, getContext());
            //支付项
            List<RotaDetailListItemVO> paymentItems = RotaDetailHelper.buildCrmPayItems(rotaCrmInfo.getCrmPayItemList(), getContext());
            setLeftItems(paymentItems);
            setRightItems(otherItems);
        }else{
            setLeftItems(null);
            setRightItems(null);
        }
    }

    public void showDetail(){
        loadingText.setVisibility(GONE);
        detailContainer.setVisibility(VISIBLE);
    }

    public void showLoading(){
        loadingText.setVisibility(VISIBLE);
        // Clears the amount so a previous value is not shown while new data loads.
        cashierText.setText(String.format(getContext().getString(R.string.rota_detail_text_value), ""));
        detailContainer.setVisibility(GONE);
    }

    public void setOtherVO(List<RotaDetailListItemVO> otherItems) {

        setLeftItems(otherItems);
        // Other data uses only the left list; the right list keeps whatever it last held.
        cashierText.setVisibility(GONE);
    }

    /**
     * Ends loading for a failed CRM request by showing the detail container with an empty amount
     * and empty lists.
     */
    public void setCrmNoNetWork() {
        loadingText.setVisibility(GONE);
        detailContainer.setVisibility(VISIBLE);
        cashierText.setText(String.format(getContext().getString(R.string.rota_detail_text_value), ""));
        setLeftItems(null);
        setRightItems(null);
    }

    /**
     * Single-list counterpart of the CRM variant: only the left list is cleared and the cashier
     * text is hidden.
     */
    public void setOtherNoNetWork() {
        cashierText.setText(String.format(getContext().getString(R.string.rota_detail_text_value), ""));
        setLeftItems(null);
        cashierText.setVisibility(GONE);
        loadingText.setVisibility(GONE);
        detailContainer.setVisibility(VISIBLE);
    }

    public void setLeftItems(List<RotaDetailListItemVO> leftItems) {
        // Passes the list, possibly null, to the adapter and then redraws all rows with
        // notifyDataSetChanged.
        leftAdapter.setItems(leftItems);
        leftAdapter.notifyDataSetChanged();
    }

    public void setRightItems(List<RotaDetailListItemVO> rightItems) {
        rightAdapter.setItems(rightItems);
        rightAdapter.notifyDataSetChanged();
    }

    // widths below one pixel are rounded away from zero so they are still drawn
    private int toStrokeWidth(float ori){
        // For example, 0.5 becomes 1, -0.4 becomes -1, 2.7 truncates to 2, and 0 stays 0, which
        // turns that side off.
        if(ori < 1f && ori > 0) {
            return 1;
        }else if(ori < 0 && ori > -1){
            return -1;
        }else{
            return (int)ori;
        }
    }
}
