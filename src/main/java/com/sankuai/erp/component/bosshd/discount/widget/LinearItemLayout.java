/*
 * Form-row widget that inflates a label, sub-label, editable input, read-only choose text, unit,
 * checkbox, DiscountEdit, arrow and divider. Its Type decides which one of input, choose text,
 * checkbox or DiscountEdit is visible. The constructor inflates the layout, binds the views, then
 * applies each XML attribute in turn. Every attribute goes through all the group helpers, and each
 * helper ignores ids it does not handle. The text and hint setters write to both the choose and
 * input views, so the value is already in place if the type changes later. getInput, getCheckbox
 * and getDiscountEdit give callers direct access to the child views.
 */
package com.sankuai.erp.component.bosshd.discount.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.widget.view.DiscountEdit;

public class LinearItemLayout extends FrameLayout {

    /**
     * The XML type integer is turned into a constant with Type.values()[n], so the order of these
     * constants defines what 0 to 3 mean in layouts, and any other number throws.
     */
    public enum Type{
        Input,
        Choose,
        Checkbox,
        InputDiscount
    }

    private Type type;

    private TextView labelView;
    private TextView subLabelView;
    private EditText inputView;
    private TextView unitView;
    private TextView chooseView;
    private CheckBox checkbox;
    private DiscountEdit discountEdit;
    private ImageView arrowView;
    private View divider;

    public LinearItemLayout(Context context) {
        this(context, null);
    }

    public LinearItemLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinearItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The view must be inflated before bindViews, because bindViews looks the children up
        // inside this layout.
        View.inflate(context, R.layout.bosshd_linear_item_layout, this);

        bindViews();
        // Attributes are applied after binding, because every helper writes to the bound child
        // views.
        applyAttributes(context, attrs);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        super.setOnClickListener(l);
    }

    private void bindViews() {
        labelView = findViewById(R.id.tv_linear_item_layout_label);
        subLabelView = findViewById(R.id.tv_linear_item_layout_sub_label);
        inputView = findViewById(R.id.et_linear_item_layout_input);
        chooseView = findViewById(R.id.et_linear_item_layout_choose);

        unitView = findViewById(R.id.tv_linear_item_unit);
        arrowView = findViewById(R.id.iv_arrow);
        checkbox = findViewById(R.id.cb_linear_checkbox);
        discountEdit = findViewById(R.id.discount_edit);
        divider = findViewById(R.id.lil_divider);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BossHdLinearItemLayout);
        // Only attributes actually set in XML are visited, so anything left unset keeps its value
        // from the inflated layout. The defaults passed to the getters apply only when a set value
        // cannot be read.
        final int indexCount = ta.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            applyAttr(context, ta.getIndex(i), ta);
        }
        // Recycling the array returns it to the system, so ta must not be read after this call.
        ta.recycle();
    }

    public void setLabel(@StringRes int labelResId) {
        labelView.setText(labelResId);
    }

    public void setLabel(CharSequence label) {
        labelView.setText(label);
    }

    public void setSubLabel(CharSequence subLabel) {
        subLabelView.setText(subLabel);
    }

    /**
     * The text goes to both views whatever the current type, so getInputText returns it even in
     * Choose mode.
     */
    public void setText(CharSequence text) {
        chooseView.setText(text);
        inputView.setText(text);
    }

    public void setText(@StringRes int resId) {
        chooseView.setText(resId);
        inputView.setText(resId);
    }

    public void setHint(@StringRes int resId){
        chooseView.setHint(resId);
        inputView.setHint(resId);
    }


    public void setHint(CharSequence text) {
        chooseView.setHint(text);
        inputView.setHint(text);
    }

    private void applyLabelAttr(Context context, int attr, TypedArray ta) {
        if (attr == R.styleable.BossHdLinearItemLayout_bosshd_lil_label) {
            // Text set through a string resource reference arrives here already resolved by
            // getText.
            setLabel(ta.getText(attr));
        } else if (attr == R.styleable.BossHdLinearItemLayout_bosshd_lil_labelTextColor) {
            labelView.setTextColor(ta.getColor(attr, Color.BLACK));
        } else if (attr == R.styleable.BossHdLinearItemLayout_bosshd_lil_labelTextSize) {
            // Falls back to the yn30 dimension, and the size is applied in pixels so no extra sp
            // scaling happens.
            int labelTextSize = ta.getDimensionPixelSize(attr,
                    context.getResources().getDimensionPixelOffset(R.dimen.yn30));
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
        } else if (attr == R.styleable.BossHdLinearItemLayout_bosshd_lil_labelTextBold) {
            TextPaint paint = labelView.getPaint();
            // Bold is faked through the paint, which leaves the label's typeface unchanged.
            paint.setFakeBoldText(ta.getBoolean(attr, false));
        }
    }

    private void applySubLabelAttr(Context context, int attr, TypedArray ta) {
        if (attr == R.styleable.BossHdLinearItemLayout_bosshd_lil_subLabelTextColor) {
            subLabelView.setTextColor(ta.getColor(attr,
                    context.getResources().getColor(R.color.widgetAssistTextColor)));
        } else if (attr == R.styleable.BossHdLinearItemLayout_bosshd_lil_subLabelTextSize) {
            int subLabelTextSize = ta.getDimensionPixelSize(attr,
                    context.getResources().getDimensionPixelOffset(R.dimen.yn30));
            subLabelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, subLabelTextSize);
        }
    }

    private void applyTextAttr(Context context, int attr, TypedArray ta) {
        if (attr == R.styleable.BossHdLinearItemLayout_android_text) {
            setText(ta.getText(attr));
        } else if (attr == R.styleable.BossHdLinearItemLayout_android_hint) {
            setHint(ta.getText(attr));
        } else if (attr == R.styleable.BossHdLinearItemLayout_android_textColor) {
            int textColor = ta.getColor(attr, Color.BLACK);
            chooseView.setTextColor(textColor);
            inputView.setTextColor(textColor);
        } else if (attr == R.styleable.BossHdLinearItemLayout_android_textColorHint) {
            int textHintColor = ta.getColor(attr, Color.GRAY);
            chooseView.setHintTextColor(textHintColor);
            inputView.setHintTextColor(textHintColor);
        } else if (attr == R.styleable.BossHdLinearItemLayout_android_textSize) {
            int labelTextSize = ta.getDimensionPixelSize(attr,
                    context.getResources().getDimensionPixelOffset(R.dimen.yn30));
            chooseView.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
            inputView.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
        } else if (attr == R.styleable.BossHdLinearItemLayout_android_inputType) {
            int inputType = ta.getInt(attr, 0);
            // A value of 0 is skipped, so the input type from the inflated layout stays in place.
            if (inputType != 0)
                setInputType(inputType);
        }
    }

    private void applyUnitAttr(Context context, int attr, TypedArray ta) {
        if (attr == R.styleable.BossHdLinearItemLayout_bosshd_lil_showInputUnit) {
            boolean showInputUnit = ta.getBoolean(attr, false);
            // GONE removes the unit from the layout, so the input can take its width.
            unitView.setVisibility(showInputUnit ? VISIBLE : GONE);
        } else if (attr == R.styleable.BossHdLinearItemLayout_bosshd_lil_inputUnit) {
            unitView.setText(ta.getText(attr));
        } else if (attr == R.styleable.BossHdLinearItemLayout_bosshd_lil_inputUnitTextSize) {
            int inputUnitTextSize = ta.getDimensionPixelSize(attr,
                    context.getResources().getDimensionPixelOffset(R.dimen.yn30));
            unitView.setTextSize(TypedValue.COMPLEX_UNIT_PX, inputUnitTextSize);
        } else if (attr == R.styleable.BossHdLinearItemLayout_bosshd_lil_inputUnitTextColor) {
            unitView.setTextColor(ta.getColor(attr, Color.BLACK));
        }
    }

    /**
     * Every attribute runs through all the helpers. Because attribute ids are distinct, at most
     * one branch acts on each. Both setType and showRightArrow set the arrow's visibility, so
     * whichever of the two attributes is visited later wins.
     */
    private void applyAttr(Context context, int attr, TypedArray ta) {

        if (attr == R.styleable.BossHdLinearItemLayout_bosshd_lil_type) {
            int indexType = ta.getInt(attr, Type.Input.ordinal());
            setType(Type.values()[indexType]);
        }

        applyLabelAttr(context, attr, ta);
        applySubLabelAttr(context, attr, ta);
        applyTextAttr(context, attr, ta);
        applyUnitAttr(context, attr, ta);

        if (attr == R.styleable.BossHdLinearItemLayout_bosshd_lil_showDivider) {
            // Defaults to showing the divider if the value cannot be read.
            divider.setVisibility(ta.getBoolean(attr, true) ? VISIBLE : GONE);
        }

        if (attr == R.styleable.BossHdLinearItemLayout_bosshd_lil_showRightArrow) {
            arrowView.setVisibility(ta.getBoolean(attr, true) ? VISIBLE : GONE);
        }
    }

    public void setInputType(int inputType) {
        inputView.setInputType(inputType);
    }

    public void setType(Type type) {
        if(type == null)
            type = Type.Input;
        this.type = type;

        switch (type) {
            case Input:
                chooseView.setVisibility(GONE);
                checkbox.setVisibility(GONE);
                inputView.setVisibility(VISIBLE);
                arrowView.setVisibility(GONE);
                discountEdit.setVisibility(GONE);
                break;
            case Choose:
                chooseView.setVisibility(VISIBLE);
                checkbox.setVisibility(GONE);
                inputView.setVisibility(GONE);
                arrowView.setVisibility(VISIBLE);
                discountEdit.setVisibility(GONE);
                break;
            case Checkbox:
                // Here the choose view becomes INVISIBLE rather than GONE, so it still takes up
                // its space while the checkbox shows.
                chooseView.setVisibility(INVISIBLE);
                checkbox.setVisibility(VISIBLE);
                inputView.setVisibility(GONE);
                arrowView.setVisibility(GONE);
                discountEdit.setVisibility(GONE);
                break;
            case InputDiscount:
                chooseView.setVisibility(INVISIBLE);
                checkbox.setVisibility(GONE);
                inputView.setVisibility(GONE);
                arrowView.setVisibility(GONE);
                discountEdit.setVisibility(VISIBLE);
                break;
            // Only reached by a constant with no case above. Unlike the other branches, it leaves
            // the checkbox's visibility as it was.
            default:
                chooseView.setVisibility(GONE);
                inputView.setVisibility(VISIBLE);
                arrowView.setVisibility(GONE);
                discountEdit.setVisibility(GONE);
                break;
        }
    }

    public EditText getInput() {
        return inputView;
    }

    /**
     * Does the same thing as setText(CharSequence).
     */
    public void setContent(CharSequence content) {
        chooseView.setText(content);
        inputView.setText(content);
    }

    public String getInputText() {
        // Reads the input view whatever the current type; this is never null, since getText on an
        // EditText returns an Editable.
        return inputView.getText().toString();
    }

    public void setIsShowUnit(boolean unitIsVisible) {
        unitView.setVisibility(unitIsVisible ? VISIBLE : GONE);
    }

    public void setInputUnit(CharSequence charSequence) {
        unitView.setText(charSequence);
    }

    public CheckBox getCheckbox() {
        return checkbox;
    }

    public void setIsShowArrow(boolean isVisible) {
        arrowView.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public DiscountEdit getDiscountEdit() {
        return discountEdit;
    }
}
