/*
 * Shows a title and an arrow, and on each click builds a fresh PosSpinnerPopup anchored to the
 * clicked view with the current items and item listener. The arrow's selected state follows the
 * popup: it is set on click and cleared by the popup's dismiss listener. setTitleAndItems and
 * setOnItemClickListener only store values, so they take effect on the next click.
 */
package com.sankuai.erp.widget.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sankuai.erp.widget.R;
import com.sankuai.erp.widget.dialog.PosSpinnerPopup;

import java.util.List;

/**
 * <p>自定义弹窗选择控件</p>
 * @param <T> 返回数据的类型
 */

public class PosSpinner<T> extends LinearLayout implements View.OnClickListener {

    private TextView tipView;
    private ImageView arrowView;
    private PosSpinnerPopup popup;
    /**
     * Null until setTitleAndItems is called, and passed to the popup builder as held.
     */
    private List<PosSpinnerItemView.SpinnerItem<T>> items;
    private PosSpinnerPopup.OnItemClickListener2<T> itemClickListener;

    public PosSpinner(Context context) {
        this(context, null);
    }

    public PosSpinner(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PosSpinner(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_pos_spinner, this);
        tipView = findViewById(R.id.tv_tip);
        arrowView = findViewById(R.id.iv_indicate_arrow);
        setOnClickListener(this);
    }

    /**
     * 设置选择控件标题和内容列表
     * @param tipStr 选择控件标题
     * @param items 内容列表
     */
    public void setTitleAndItems(@NonNull String tipStr, @NonNull List<PosSpinnerItemView.SpinnerItem<T>> items){
        tipView.setText(tipStr);
        this.items = items;
    }

    /**
     * A selected arrow marks an open popup.
     */
    private void setPopShow(boolean showPop){
        arrowView.setSelected(showPop);
    }

    public void setOnItemClickListener(PosSpinnerPopup.OnItemClickListener2<T> itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {
        // v is this view, the only one given this listener, so the popup is anchored to the
        // spinner itself.
        showPopup(v);
        setPopShow(true);
    }

    private void showPopup(View anchoreView){
        // A new popup is built on every click and replaces the previous one in the field.
        popup = PosSpinnerPopup.newBuilder(getContext())
                .setAnchorView(anchoreView)
                .setItems(items)
                .setOnItemClickListener(itemClickListener)
                .build();
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setPopShow(false);
            }
        });
    }
}
