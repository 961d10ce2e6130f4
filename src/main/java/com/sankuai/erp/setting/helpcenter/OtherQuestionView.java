/*
 * Shows one help-center entry as an icon beside a title. It reads both values from XML attributes,
 * inflates its own layout into itself and fills the two child views. It keeps the title so callers
 * can read it back through getTitle.
 */
package com.sankuai.erp.setting.helpcenter;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.erp.setting.R;

public class OtherQuestionView extends LinearLayout {

    private ImageView iconView;
    private TextView titleView;
    private String title;
    private int iconResId;

    public OtherQuestionView(Context context) {
        this(context, null);
    }

    public OtherQuestionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OtherQuestionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // When the view is created in code, attrs is null, so title stays null and iconResId stays
        // 0 before they are applied below.
        if(attrs != null){
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.OtherQuestionView);
            title = array.getString(R.styleable.OtherQuestionView_question_title);
            iconResId = array.getResourceId(R.styleable.OtherQuestionView_question_icon, -1);
            // Recycling hands the TypedArray back to the framework, so every read must happen
            // before this call.
            array.recycle();
        }
        // Passing this as the root attaches the inflated children to this LinearLayout, so the
        // lookups below find them in the returned view.
        View view = inflate(context, R.layout.helpcenter_other_question_view, this);
        iconView = view.findViewById(R.id.other_question_icon);
        titleView = view.findViewById(R.id.other_question_title);

        titleView.setText(title);
        iconView.setImageResource(iconResId);
    }

    public String getTitle() {
        return title;
    }
}
