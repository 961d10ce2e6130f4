/*
 * A horizontal row that shows a label and its value in two TextViews inflated from a shared item
 * layout. Both texts can come from the BossHdShopInfoItemLayout styleable attributes in XML, and
 * ShopInfoFragment sets the value side at runtime through the setters.
 */
package com.sankuai.erp.component.bosshd.shop.info;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sankuai.erp.component.bosshd.R;

public class BossHdShopInfoItemLayout extends LinearLayout {

    @BindView(R.id.shop_info_label)
    TextView mLableTxtView;

    @BindView(R.id.shop_info_label_value)
    TextView mLabelTxtValueView;

    /**
     * Chains to the three-argument constructor, so every creation path inflates and binds the
     * children.
     */
    public BossHdShopInfoItemLayout(Context context) {
        this(context, null);
    }

    public BossHdShopInfoItemLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BossHdShopInfoItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as parent makes the layout's children children of this
        // LinearLayout, which the binding on the next line then looks up.
        LayoutInflater.from(context).inflate(R.layout.bosshd_shop_info_attr_item, this);
        // Binding has to follow inflation; before it, the required-view lookup finds no children
        // and throws.
        ButterKnife.bind(this);
        setOrientation(HORIZONTAL);

        // When attrs is null, as from the one-argument constructor, getString returns null and
        // both texts stay empty.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BossHdShopInfoItemLayout);
        mLableTxtView.setText(ta.getString(R.styleable.BossHdShopInfoItemLayout_bosshd_label));
        mLabelTxtValueView.setText(ta.getString(R.styleable.BossHdShopInfoItemLayout_bosshd_label_value));
        // Returns the TypedArray to its pool, so it must come after both reads.
        ta.recycle();

    }

    public void setLabelText(String text) {
        mLableTxtView.setText(text);
    }

    public void setLabelTxtValueView(String text) {
        mLabelTxtValueView.setText(text);
    }
}
