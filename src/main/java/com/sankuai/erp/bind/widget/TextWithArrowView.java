/*
 * A horizontal row of a label and an arrow that turns between collapsed (0°) and expanded (90°),
 * reporting each change to an optional listener. The label text may come from an XML attribute.
 * toggle and collapse update the state first, then animateArrow rotates the arrow and calls
 * onExpand or onCollapse to match.
 */
package com.sankuai.erp.bind.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.erp.bind.R;

public class TextWithArrowView extends LinearLayout {

    TextView textView;
    ImageView arrowView;
    /**
     * Starts false, which matches the arrow's unrotated collapsed position.
     */
    boolean expanded = false;

    public TextWithArrowView(Context context) {
        this(context, null);
    }

    public TextWithArrowView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextWithArrowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Children are inflated into this view, so the lookups below find them.
        LayoutInflater.from(context).inflate(R.layout.bind_text_with_arrow_view, this);
        textView = findViewById(R.id.bind_tv_text_arrow);
        arrowView = findViewById(R.id.bind_iv_text_arrow);
        // Read after the views are found, since it writes the label.
        initAttrs(context, attrs, defStyleAttr);
    }

    private void initAttrs(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        // attrs is null when the view is made from code, so no text is read.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.bind_text_with_arrow,
                defStyleAttr, 0);

            String textValue = typedArray.getString(R.styleable.bind_text_with_arrow_bind_text_value_with_arrow);
            if (!TextUtils.isEmpty(textValue)) {
                textView.setText(textValue);
            }
            // The TypedArray must be recycled once read so it can be reused.
            typedArray.recycle();
        }
    }

    private void animateArrow() {
        if (expanded) {
            // Each animation starts from a fixed angle, so the arrow jumps to 0 or 90 first if it
            // was not there.
            ObjectAnimator animator = ObjectAnimator.ofFloat(arrowView, "rotation", 0, 90);
            animator.setDuration(200).start();
            if (relativeClickListener != null) {
                // The listener is called as the animation starts, not when it ends.
                relativeClickListener.onExpand();
            }
        } else {
            ObjectAnimator animator = ObjectAnimator.ofFloat(arrowView, "rotation", 90, 0);
            animator.setDuration(200).start();
            if (relativeClickListener != null) {
                relativeClickListener.onCollapse();
            }
        }
    }

    public void toggle() {
        expanded = !expanded;
        animateArrow();
    }

    public void collapse() {
        // Even when already collapsed, this replays the 90-to-0 animation and calls onCollapse
        // again.
        expanded = false;
        animateArrow();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setRelativeClickListener(final RelativeClickListener relativeClickListener) {
        this.relativeClickListener = relativeClickListener;
    }

    /**
     * Optional; with none set, only the arrow moves.
     */
    private RelativeClickListener relativeClickListener;

    public interface RelativeClickListener {

        void onExpand();

        void onCollapse();

    }
}
