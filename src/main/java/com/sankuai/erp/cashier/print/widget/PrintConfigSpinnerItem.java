/*
 * A settings row with a name label and a drop-down PosSpinnerView whose item type T is passed
 * straight through. The constructor inflates the row, binds its three views, reads the label from
 * XML, then sets the spinner's maximum height, position adjustment and anchor view. The remaining
 * methods delegate to the spinner or to the label.
 */
package com.sankuai.erp.cashier.print.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.R2;
import com.sankuai.erp.widget.view.PosSpinnerView;
import com.sankuai.erp.widget.view.SelectableAdapter;

public class PrintConfigSpinnerItem<T> extends BottomLineRelativeLayout{
    @BindView(R2.id.tv_config_spinner_item_name)
    TextView mItemNameTv;
    @BindView(R2.id.print_config_spinner)
    PosSpinnerView<T> mItemSpinner;
    @BindView(R2.id.print_config_spinner_target)
    Space mItemTargetView;

    public PrintConfigSpinnerItem(Context context) {
        this(context, null);
    }

    public PrintConfigSpinnerItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrintConfigSpinnerItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View itemView = View.inflate(context, R.layout.print_config_spinner_item_arrow, this);
        ButterKnife.bind(this, itemView);
        if(attrs != null){
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PrintConfigSpinnerItem);
            // getText keeps any styling in the text, and returns null when the attribute is not
            // set.
            mItemNameTv.setText(array.getText(R.styleable.PrintConfigSpinnerItem_spinnerItemName));
            array.recycle();
        }
        // getDimension returns a float in pixels. The cast truncates it to whole pixels, and the
        // next two sizes are handled the same way.
        mItemSpinner.setMaxHeight((int) getResources().getDimension(R.dimen.yn180));
        mItemSpinner.setAdjustPostion(true);
        mItemSpinner.setAdjustPostionHeight((int) getResources().getDimension(R.dimen.yn576));
        mItemSpinner.setAdjustPostionWidth((int) getResources().getDimension(R.dimen.xn800));
        // The empty Space view from the inflated layout is handed to the spinner as its target
        // view.
        mItemSpinner.setTargetView(mItemTargetView);
        this.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.yn60));
    }

    /**
     * Replaces the name label's text, including a value that came from the spinnerItemName
     * attribute.
     */
    public void setContent(String content){
        mItemNameTv.setText(content);
    }

    public void setSpinnerAdapter(SelectableAdapter<T> adapter) {
        mItemSpinner.setSpinnerAdapter(adapter);
    }

    public SelectableAdapter<T> getSpinnerAdapter() {
        return mItemSpinner.getSpinnerAdapter();
    }

    public void setCurrentSelected(T current) {
        mItemSpinner.setCurrentSelected(current);
    }

    /**
     * Returns whatever the spinner currently reports as selected, typed as T.
     */
    public T getCurrentSelected() {
        return mItemSpinner.getCurrentSelected();
    }
}
