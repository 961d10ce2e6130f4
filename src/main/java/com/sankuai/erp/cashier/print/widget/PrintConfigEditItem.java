/*
 * Shows a name and an editable text field. XML attributes set the hint, hint color, editability,
 * bold text, single-line mode, maximum length and alignment. The length is capped by a TextWatcher
 * that cuts the text back whenever it grows past the limit, and setMaxContentLength replaces that
 * watcher. Before each measure pass, adjustLayoutMargins reapplies the margins; in multi-line mode
 * it also drops the name's vertical centering so the name sits at the top. A click anywhere on the
 * row moves focus to the text field.
 */
package com.sankuai.erp.cashier.print.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.ColorInt;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.R2;
import com.sankuai.erp.cashier.print.util.ResourceUtil;

/**
 * 打印页面标签输入框组件
 * 使用方法：
 * <pre>{@code
 *
 *      <com.sankuai.erp.cashier.print.widget.PrintConfigEditItem
 *              android:layout_width="match_parent"
 *              android:layout_height="@dimen/yn60"
 *              app:editItemName="@string/print_config_footer"
 *              app:hintText="@string/print_config_footer_hint"
 *              app:btype="bottom_line_full_width"/>
 * }</pre>
 * 属性列表：
 * <ul>
 *     <li>editItemName {@link #mItemNameTv} 显示项的名字</li>
 *     <li>hintText {@link #mItemContentEt} 提示文本</li>
 *     <li>hintTextColor {@link #mItemContentEt} HintTextColor</li>
 *     <li>maxContentLength {@link #mItemContentEt} 最大字符长度</li>
 *     <li>bold {@link #mItemContentEt} 是否粗体，默认为false </li>
 *     <li>singleLine {@link #mItemContentEt}是否单行显示，默认为false</li>
 *     <li>gravity {@link #mItemContentEt} 显示文本的位置-1为居右 其他为居左，默认为-1 居右</li>
 * </ul>
 * 方法列表：
 * <ul>
 *     <li>{@link #setText} 设置文本   </li>
 *     <li>{@link #setHint} 设置提示文本</li>
 *     <li>{@link #setTextColor} 设置文本颜色</li>
 *     <li>{@link #setMaxContentLength} 设置最大文本长度</li>
 * </ul>
 */
public class PrintConfigEditItem extends BottomLineRelativeLayout {

    /**
     * Hint color used when the hintTextColor attribute is absent.
     */
    private static final int DEFAULT_HINT_COLOR = 0xffe8dbca;
    /**
     * The gravity attribute value that selects right alignment. Every other value selects left
     * alignment.
     */
    private static final int DEFAULT_GRAVITY = -1;
    private static final int WRAP_CONTENT = -2;

    @BindView(R2.id.print_tv_config_more_item_name)
    TextView mItemNameTv;

    @BindView(R2.id.print_et_config_more_content)
    EditText mItemContentEt;

    private TextWatcher maxLengthWatcher;

    /**
     * False unless the singleLine attribute is true. It is read on every measure pass to choose
     * the margins.
     */
    boolean singleLine = false;

    /**
     * The margins are changed before super.onMeasure, so this pass already measures with them.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //根据是否多行来调整布局属性
        adjustLayoutMargins();

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void adjustLayoutMargins() {
        // The casts need both views to carry RelativeLayout params; any other params type throws
        // ClassCastException.
        RelativeLayout.LayoutParams tvLayoutParams = (RelativeLayout.LayoutParams) mItemNameTv.getLayoutParams();
        RelativeLayout.LayoutParams etLayoutParams = (RelativeLayout.LayoutParams) mItemContentEt.getLayoutParams();

        // Name and Content layout
        if (!singleLine) {
            // In multi-line mode the name gets top and end margins and the field gets top and
            // bottom margins. In single-line mode the params are left as they are.
            int margin = ResourceUtil.getDimensionPixelSizeById(R.dimen.yn19);
            tvLayoutParams.setMargins(0, margin, ResourceUtil.getDimensionPixelSizeById(R.dimen.xn30), 0);
            tvLayoutParams.removeRule(RelativeLayout.CENTER_VERTICAL);
            etLayoutParams.setMargins(0, margin, 0, margin);
        }
        // The params are assigned back in both modes.
        mItemNameTv.setLayoutParams(tvLayoutParams);
        mItemContentEt.setLayoutParams(etLayoutParams);
    }

    public PrintConfigEditItem(Context context) {
        this(context, null);
    }

    public PrintConfigEditItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrintConfigEditItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come before bind, because bind finds the name and field by id.
        View view = View.inflate(context, R.layout.print_config_more_item_edit, this);
        ButterKnife.bind(this, view);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PrintConfigEditItem);
            mItemNameTv.setText(typedArray.getText(R.styleable.PrintConfigEditItem_editItemName));
            mItemContentEt.setHint(typedArray.getText(R.styleable.PrintConfigEditItem_hintText));
            mItemContentEt.setHintTextColor(typedArray.getColor(R.styleable.PrintConfigEditItem_hintTextColor, DEFAULT_HINT_COLOR));
            // With editable false the field cannot take focus, so it shows text but cannot be
            // typed into.
            boolean editable = typedArray.getBoolean(R.styleable.PrintConfigEditItem_editable, true);
            mItemContentEt.setFocusable(editable);
            mItemContentEt.setFocusableInTouchMode(editable);
            boolean isBold = typedArray.getBoolean(R.styleable.PrintConfigEditItem_bold, false);
            mItemContentEt.getPaint().setFakeBoldText(isBold);

            singleLine = typedArray.getBoolean(R.styleable.PrintConfigEditItem_singleLine, false);
            mItemContentEt.setSingleLine(singleLine);

            // The default of Integer.MAX_VALUE means no practical limit, but a watcher is still
            // installed.
            setMaxContentLength(typedArray.getInt(R.styleable.PrintConfigEditItem_maxContentLength, Integer.MAX_VALUE));

            // -1居右，其他值居左
            int gravity = typedArray.getInt(R.styleable.PrintConfigEditItem_gravity, DEFAULT_GRAVITY);
            // For example, a gravity of 0 or 1 gives left alignment; only -1 gives right
            // alignment.
            if (gravity == DEFAULT_GRAVITY) {
                mItemContentEt.setGravity(Gravity.RIGHT);
            } else {
                mItemContentEt.setGravity(Gravity.LEFT);
            }

            typedArray.recycle();
        }
        //设置ContainerView的监听
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemContentEt.requestFocus();
            }
        });

        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.yn60));
    }

    /**
     * 输入框文本
     *
     * @return 文本
     */
    public CharSequence getText() {
        return mItemContentEt.getText();
    }

    /**
     * 设置文本
     *
     * @param text 文本
     */
    public void setText(String text) {
        mItemContentEt.setText(text);
        // Runs after setText so the length is that of the new text; the cursor ends up after the
        // last character.
        mItemContentEt.setSelection(mItemContentEt.getText().length());
    }

    /**
     * 提示文本
     *
     * @param hint 文本
     */
    public void setHint(String hint) {
        mItemContentEt.setHint(hint);
    }

    /**
     * 设置文本颜色
     *
     * @param colorInt 十进制色值
     */
    public void setTextColor(@ColorInt int colorInt) {
        mItemContentEt.setTextColor(colorInt);
    }

    /**
     * Sets the text color directly, so it overrides any earlier setTextColor value. It also
     * toggles focusability as the editable attribute does.
     */
    public void setEnable(boolean enable) {
        if (enable) {
            mItemContentEt.setTextColor(getResources().getColor(R.color.print_title_color));
        } else {
            mItemContentEt.setTextColor(getResources().getColor(R.color.print_disable_text_color));
        }
        mItemContentEt.setFocusable(enable);
        mItemContentEt.setFocusableInTouchMode(enable);
    }

    /**
     * 设置最大文本长度
     *
     * @param maxLength 最大长度
     */
    public void setMaxContentLength(final int maxLength) {
        // The old watcher is removed first so that only the newest limit applies.
        if (maxLengthWatcher != null) {
            mItemContentEt.removeTextChangedListener(maxLengthWatcher);
        }
        maxLengthWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Editable editable = mItemContentEt.getText();
                int len = editable.length();
                // For example, with maxLength 5, pasting to "abcdefgh" with the cursor at 8 leaves
                // "abcde" and cursor 5. The setText inside calls this watcher again, but the
                // length is then 5, so it does not repeat.
                if (len > maxLength) {
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    String newStr = str.substring(0, maxLength);
                    mItemContentEt.setText(newStr);
                    editable = mItemContentEt.getText();
                    int newLen = editable.length();
                    // Pulls a cursor that was past the cut back to the new end of the text.
                    if (selEndIndex > newLen) {
                        selEndIndex = editable.length();
                    }
                    Selection.setSelection(editable, selEndIndex);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        // Guards the listener registration in case the field has not been bound yet.
        if (mItemContentEt != null) {
            mItemContentEt.addTextChangedListener(maxLengthWatcher);
        }
    }
}
