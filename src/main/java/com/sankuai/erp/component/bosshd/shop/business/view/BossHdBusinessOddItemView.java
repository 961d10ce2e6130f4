/*
 * A list row for one BusinessOminousMantissaDiscount supplied at construction. Its text shows the
 * row's 1-based position among its parent's children, followed by the discount's mantissa and
 * discount fields, and is recomputed on every layout so numbering follows rows being removed or
 * reordered. Taps on the delete and edit views are forwarded, with the same discount object, to an
 * OnOddItemClickListener.
 */
package com.sankuai.erp.component.bosshd.shop.business.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessOminousMantissaDiscount;

/**
 * @desc 抹零item
 */

public class BossHdBusinessOddItemView extends FrameLayout {
    @BindView(R.id.bosshd_oddment_item_content)
    TextView mItemContent;
    @BindView(R.id.bosshd_oddment_item_del)
    TextView mItemDel;
    @BindView(R.id.bosshd_oddment_item_edit)
    TextView mItemEdit;

    private OnOddItemClickListener listener;
    private BusinessOminousMantissaDiscount discount;

    /**
     * There is no AttributeSet constructor, so rows are created in code with their discount rather
     * than inflated from XML.
     */
    public BossHdBusinessOddItemView(@NonNull Context context,BusinessOminousMantissaDiscount discount) {
        super(context);
        this.discount = discount;
        initView(context);
    }

    public void setOnOddItemClickListener(OnOddItemClickListener listener) {
        this.listener = listener;
    }

    public BusinessOminousMantissaDiscount getBusinessOminousMantissaDiscount(){
        return discount;
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.bosshd_bs_oddment_item, this, true);
        // Must follow the inflate so the bound ids exist; it fills the three TextView fields and
        // routes taps to onClick.
        ButterKnife.bind(this,this);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Recomputed after each layout because the position is only meaningful once the row is
        // attached to a parent.
        updateContent();
    }

    @OnClick({R.id.bosshd_oddment_item_del,R.id.bosshd_oddment_item_edit})
    public void onClick(View v){
        // With no listener set, taps are dropped.
        if(listener == null){
            return;
        }
        int id = v.getId();
        if(R.id.bosshd_oddment_item_del == id){
            listener.onItemDelete(discount);
        }else if (R.id.bosshd_oddment_item_edit == id){
            listener.onItemEdit(discount);
        }
    }

    public interface OnOddItemClickListener {
        void onItemEdit(BusinessOminousMantissaDiscount data);
        void onItemDelete(BusinessOminousMantissaDiscount data);
    }

    private void updateContent(){
        ViewGroup parent = (ViewGroup) getParent();
        int count = parent.getChildCount();
        if(count <= 0){
            return;
        }
        // Stays -1 if this row is not found, which would display position 0.
        int index = -1;
        for(int i = 0 ; i < count ; i ++){
            if(parent.getChildAt(i) == this){
                index = i;
                break;
            }
        }
        // Example: as the parent's third child, index is 2, so the text shows position 3.
        mItemContent.setText(getContext().getResources().getString(
                R.string.bosshd_shop_business_oddment_item, index + 1,discount.mantissa,discount.discount
        ));
    }
}
