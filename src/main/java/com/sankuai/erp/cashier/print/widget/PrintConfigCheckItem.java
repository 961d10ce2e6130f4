/*
 * Builds a settings row with a name, an optional description and a checkbox, taking both texts
 * from XML attributes when they are given. The checkbox's own change listener is the one place
 * that copies the new state into the cached checked flag and passes it on to the optional
 * OnCheckedChangeListener. User taps and setChecked calls both reach that callback, but only when
 * the box really changes state. getChecked returns the cached flag, not a fresh read of the
 * checkbox.
 */
package com.sankuai.erp.cashier.print.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.R2;

/**
 * 选择Item组件，实现上和{@link PrintConfigEditItem}类似
 * 使用方法：
 * <pre>{@code
 *
 *     <com.sankuai.erp.cashier.print.widget.PrintConfigCheckItem
 *          android:layout_width="match_parent"
 *          android:layout_height="@dimen/yn60"
 *          app:btype="bottom_line_full_width"
 *          app:checkItemName="@string/print_config_book_voucher"/>
 * }</pre>
 * 属性列表：
 * <ul>
 *     <li>checkItemName {@link #mItemNameTv} 显示项的名字</li>
 *     <li>itemDescription {@link #mItemDescriptionTv} 描述信息，为空时隐藏</li>
 * </ul>
 * 方法列表：
 * <ul>
 *     <li>{@link #setChecked(boolean)} 设置选中状态</li>
 *     <li>{@link #getChecked()} 获取选中状态</li>
 *     <li>{@link #setCheckedChangeListener} 设置选中状态变化的回调</li>
 * </ul>
 */
public class PrintConfigCheckItem extends BottomLineRelativeLayout {

    /**
     * Filled in by ButterKnife.bind in the constructor. Left package-private because the binding
     * class in this package assigns these fields directly.
     */
    @BindView(R2.id.print_tv_config_more_item_name)
    TextView mItemNameTv;

    @BindView(R2.id.item_description_tv)
    TextView mItemDescriptionTv;

    @BindView(R2.id.item_select_cb)
    CheckBox mItemSelectCb;

    /**
     * Starts false. It is updated by setChecked and by the checkbox listener, so it follows the
     * box.
     */
    private boolean checked;                                         //CheckBox选中状态
    private OnCheckedChangeListener checkedChangeListener;

    public PrintConfigCheckItem(Context context) {
        this(context, null);
    }

    public PrintConfigCheckItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrintConfigCheckItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating into this must come before bind, because bind looks the child views up by id.
        View view = View.inflate(context, R.layout.print_config_more_item_check, this);
        ButterKnife.bind(this, view);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PrintConfigCheckItem);
            mItemNameTv.setText(typedArray.getText(R.styleable.PrintConfigCheckItem_checkItemName));
            mItemDescriptionTv.setText(typedArray.getText(R.styleable.PrintConfigCheckItem_itemDescription));
            // The description is hidden when the attribute is missing or empty, so an item without
            // one keeps only the name and the checkbox.
            mItemDescriptionTv.setVisibility(TextUtils.isEmpty(mItemDescriptionTv.getText()) ? View.GONE : View.VISIBLE);
            typedArray.recycle();
        }
        // CompoundButton fires this only on a real state change, so setChecked with the current
        // value produces no callback.
        mItemSelectCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checked = isChecked;
                if (checkedChangeListener != null) {
                    checkedChangeListener.onCheckedChanged(isChecked);
                }
            }
        });

        // Gives the row a floor height even when the layout params would let it shrink.
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.yn60));
    }

    /**
     * 设置CheckBox的选中状态
     *
     * @param checked 是否选中
     */
    public void setChecked(boolean checked) {
        // The field is set before the checkbox. If the state changes, the checkbox listener then
        // sets it again and notifies the callback.
        this.checked = checked;
        mItemSelectCb.setChecked(this.checked);
    }

    /**
     * CheckBox的选中状态
     * @return 选中状态
     */
    public boolean getChecked() {
        return checked;
    }

    /**
     * Passing null stops further callbacks. The listener field is checked for null before each
     * call.
     */
    public void setCheckedChangeListener(OnCheckedChangeListener listener) {
        this.checkedChangeListener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean selected);
    }

    /**
     * The size is in raw pixels, not sp. For example, 24f draws the name 24 px tall whatever the
     * user's font scale.
     */
    public void setItemTextSize(float textSize) {
        mItemNameTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }
}
