/*
 * A key-and-value text row. Every constructor inflates the row layout into this LinearLayout and
 * binds the two TextView fields through ButterKnife, after which the setters write the title and
 * value text.
 */
package com.sankuai.erp.module.waimai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sankuai.erp.module.waimai.R;

import javax.annotation.Nullable;

public class WaimaiBusinessInfoLayout extends LinearLayout {

    @BindView(R.id.waimai_store_info_key)
    TextView tvInfoKey;

    @BindView(R.id.waimai_store_info_value)
    TextView tvInfoValue;

    public WaimaiBusinessInfoLayout(Context context) {
        super(context);
        initView(context);
    }

    public WaimaiBusinessInfoLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WaimaiBusinessInfoLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Each call inflates another copy of the layout into this view and binds again. The fields
     * stay null until the first bind.
     */
    public void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.waimai_business_info, this);
        ButterKnife.bind(this);
    }

    public void setInfoTitle(String title){
        tvInfoKey.setText(title);
    }

    public void setInfoValue(String value){
        tvInfoValue.setText(value);
    }
}
