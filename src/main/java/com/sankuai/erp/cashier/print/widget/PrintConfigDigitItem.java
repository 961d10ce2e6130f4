/*
 * Shows a name and a counter with minus and plus buttons. The count is kept at or above minCount
 * by setCount and the minus button, and the plus button will not raise it past MAX_COUNT.
 * Attributes set the start value, the lower bound, the auto-hide flag and the width of the number
 * view. Clicks go through onClick, which moves count by one inside the bounds, redraws the number
 * and calls the listener only when the value moved. setCount lifts values below minCount up to it,
 * redraws and always notifies. Both paths end in updateMinusButton, which styles the minus button
 * for the lower bound.
 */
package com.sankuai.erp.cashier.print.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.R2;
import com.sankuai.erp.cashier.print.util.ResourceUtil;

/**
 * 数字Item组件
 * 使用方法：
 * <pre>{@code
 *
 *        <com.sankuai.erp.cashier.print.widget.PrintConfigDigitItem
 *              android:layout_width="match_parent"
 *              android:layout_height="@dimen/yn60"
 *              app:interval="@dimen/xn50"
 *              app:minNumber="1"
 *              app:autoHintMinusBtn="false"
 *              app:btype="bottom_line_full_width"
 *              app:digitItemName="@string/print_config_book_voucher"/>
 * }</pre>
 * 属性列表：
 * <ul>
 *     <li>{@link #mItemNameTv} 标签名称</li>
 *     <li>{@link #mItemDigitTv} 计数显示， -和+按钮点击时，更新{@link #mItemDigitTv}的值，若传递了 onCountChangeListener，点击-或+按钮时会进行回调</li>
 *     <li>{@link #minCount} 最小计数（减法的下限值）</li>
 *     <li>{@link #interval} 控制数字显示区域的宽度</li>
 *     <li>{@link #autoHintMinusBtn} 当到达最小计数时隐藏-按钮<li/>
 * </ul>
 * 方法列表：
 * <ul>
 *     <li>{@link #setCount(int)}赋值</li>
 *     <li>{@link #setOnCountChangeListener(OnCountChangeListener)}设置回调</li>
 * </ul>
 */
public class PrintConfigDigitItem extends BottomLineRelativeLayout {

    private static final int DEFAULT_NUMBER = 1;
    /**
     * Resolved once, when the class loads, through ResourceUtil rather than the view's context.
     */
    private static final int DEFAULT_INTERVAL = ResourceUtil.getDimensionPixelSizeById(R.dimen.xn50);
    /**
     * Only the plus branch of onClick checks this bound. For example, at count 100 a plus tap just
     * redraws 100.
     */
    private static final int MAX_COUNT = 100;

    @BindView(R2.id.print_tv_config_more_item_name)
    TextView mItemNameTv;

    @BindView(R2.id.print_tv_config_more_digit)
    TextView mItemDigitTv;

    @BindView(R2.id.print_btn_config_more_plus)
    Button mPlusBtn;

    @BindView(R2.id.item_minus_btn)
    Button mMinusBtn;

    //当前计数
    private int count;
    //最小计数
    private int minCount;
    //当到达最小计数时隐藏-按钮
    private boolean autoHintMinusBtn;
    private OnCountChangeListener onCountChangeListener;
    /**
     * Width in pixels forced onto the number view so that numbers of different lengths take the
     * same space.
     */
    private int interval;

    public PrintConfigDigitItem(Context context) {
        this(context, null);
    }

    public PrintConfigDigitItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrintConfigDigitItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = View.inflate(context, R.layout.print_config_more_item_digit, this);
        ButterKnife.bind(this, view);
        // Without attributes the fields keep Java defaults: count and minCount are 0,
        // autoHintMinusBtn is false and the number view keeps its layout width.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PrintConfigDigitItem);
            mItemNameTv.setText(typedArray.getText(R.styleable.PrintConfigDigitItem_digitItemName));
            // Defaults to 1, and minNumber also defaults to 1. The minus button's look is not set
            // here; it is first set by setCount or a click.
            count = typedArray.getInt(R.styleable.PrintConfigDigitItem_number, DEFAULT_NUMBER);
            mItemDigitTv.setText(String.valueOf(count));
            minCount = typedArray.getInt(R.styleable.PrintConfigDigitItem_minNumber, 1);
            autoHintMinusBtn = typedArray.getBoolean(R.styleable.PrintConfigDigitItem_autoHintMinusBtn, false);
            // getDimensionPixelSize rounds the dimension to whole pixels before it becomes the
            // width.
            interval = typedArray.getDimensionPixelSize(R.styleable.PrintConfigDigitItem_interval, DEFAULT_INTERVAL);
            ViewGroup.LayoutParams layoutParams = mItemDigitTv.getLayoutParams();
            layoutParams.width = interval;
            mItemDigitTv.setLayoutParams(layoutParams);
            typedArray.recycle();
        }
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.yn60));
    }


    @OnClick({R2.id.print_btn_config_more_plus, R2.id.item_minus_btn})
    public void onClick(View view) {
        if (view.getId() == R.id.print_btn_config_more_plus) {
            // For example, with count 100 there is no increment and no callback, and the text is
            // rewritten with the same 100.
            if (count < MAX_COUNT) {
                count++;
                notifyCountChanged(count);
            }
            mItemDigitTv.setText(String.valueOf(count));
        } else if (view.getId() == R.id.item_minus_btn) {
            // For example, with minCount 1 and count 1 a minus tap changes nothing and sends no
            // callback.
            if (count > minCount) {
                count--;
                notifyCountChanged(count);
            }
            mItemDigitTv.setText(String.valueOf(count));
        }
        // Runs after every click, so the minus button's state follows the new count.
        updateMinusButton();
    }

    /**
     * @return 数字item当前数字
     */
    public int getCount() {
        return count;
    }

    /**
     * 设置计数
     *
     * @param count 计数
     */
    public void setCount(int count) {
        // For example, with minCount 1, setCount(0) shows and reports 1. Values above MAX_COUNT
        // pass through unchanged.
        if (count < minCount) {
            count = minCount;
        }
        this.count = count;
        mItemDigitTv.setText(String.valueOf(count));
        updateMinusButton();
        // Notifies even when the value equals the previous count, unlike the click path.
        notifyCountChanged(count);
    }

    /**
     * 将新的计数值通知给回调
     *
     * @param count 计数
     */
    private void notifyCountChanged(int count) {
        if (onCountChangeListener != null) {
            onCountChangeListener.onCountChanged(count);
        }
    }

    public void setOnCountChangeListener(OnCountChangeListener listener) {
        this.onCountChangeListener = listener;
    }

    public interface OnCountChangeListener {

        void onCountChanged(int count);
    }

    /**
     * 更新-按钮的状态
     */
    private void updateMinusButton() {
        // Tests equality only, so a count below minCount (such as a number attribute lower than
        // minNumber) takes the enabled branch.
        if (count == minCount) {
            if (autoHintMinusBtn) {
                // INVISIBLE keeps the button's space, so the number view does not shift when the
                // minus button disappears.
                mMinusBtn.setVisibility(View.INVISIBLE);
            } else {
                // Keeps the button visible but not clickable and shows the disabled drawable.
                mMinusBtn.setClickable(false);
                mMinusBtn.setBackgroundResource(R.drawable.print_btn_config_item_minus_disable);
            }
        } else {
            // Restores visibility, clickability and the normal drawable together, so either
            // lower-bound style is undone.
            mMinusBtn.setVisibility(View.VISIBLE);
            mMinusBtn.setClickable(true);
            mMinusBtn.setBackgroundResource(R.drawable.widget_minus_circle_normal);
        }
    }
}
