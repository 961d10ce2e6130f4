/*
 * A settings row that shows a name and a help icon, plus either a hint text or a picture preview
 * in the same slot. The showWhat mode decides which of the two is visible, and updateVisibility
 * applies it. setPreview, getPreviewIV and setHint each switch the mode as a side effect. Clicks
 * do not go through the View's own click handling: both listeners are stored, and onTouchEvent
 * picks one based on where the finger is lifted.
 */
package com.sankuai.erp.cashier.print.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.R2;

public class PrintConfigPictureItem extends BottomLineRelativeLayout {

    @BindView(R2.id.print_tv_config_item_pic_name)
    TextView itemNameTV;
    @BindView(R2.id.print_iv_config_item_pic_help)
    ImageView itemHelpIV;
    @BindView(R2.id.print_tv_config_item_pic_hint)
    TextView itemHintTV;
    @BindView(R2.id.print_iv_config_item_pic_preview)
    ImageView itemPreviewIV;

    private OnClickListener clickListener;
    private HelpClickListener helpClickListener;

    /**
     * This is the current mode. SHOW_PREVIEW shows the preview image, and every other value,
     * including unknown ones, takes the hint branch of updateVisibility.
     */
    private int showWhat = SHOW_HINT;
    public static final int SHOW_PREVIEW = 1;
    public static final int SHOW_HINT = 2;

    public PrintConfigPictureItem(Context context) {
        this(context, null);
    }

    public PrintConfigPictureItem(Context context, AttributeSet attr) {
        super(context, attr);
        // Passing this as the root attaches the inflated layout's children directly to this row.
        View itemView = View.inflate(context, R.layout.print_config_item_pic, this);
        ButterKnife.bind(itemView, this);
        if (attr != null) {
            TypedArray a = context.obtainStyledAttributes(attr, R.styleable.PrintConfigPictureItem);
            itemNameTV.setText(a.getString(R.styleable.PrintConfigPictureItem_picItemName));
            itemHelpIV.setImageDrawable(a.getDrawable(R.styleable.PrintConfigPictureItem_helpIcon));
            itemHintTV.setText(a.getString(R.styleable.PrintConfigPictureItem_hintText));
            itemPreviewIV.setImageDrawable(a.getDrawable(R.styleable.PrintConfigPictureItem_previewSrc));
            // Falls back to SHOW_HINT when the XML does not set showWhat.
            showWhat = a.getInt(R.styleable.PrintConfigPictureItem_showWhat, SHOW_HINT);
            // Runs before recycle, with the views already bound. When no attributes are given,
            // this call is skipped and the inflated layout's own visibility stays in effect.
            updateVisibility();
            // Recycle only after the last read, because the TypedArray must not be used once it is
            // returned.
            a.recycle();
        }
        // Sets a minimum height of yn60 so the row keeps its height even when its contents are
        // short.
        this.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.yn60));
    }

    private void updateVisibility() {

        if (showWhat == SHOW_PREVIEW) {
            itemPreviewIV.setVisibility(VISIBLE);
            // INVISIBLE rather than GONE keeps the hidden view's space, so the row's layout does
            // not shift when the mode flips.
            itemHintTV.setVisibility(INVISIBLE);
        } else {
            itemPreviewIV.setVisibility(INVISIBLE);
            itemHintTV.setVisibility(VISIBLE);
        }
    }

    /**
     * Accepts any int. Values other than SHOW_PREVIEW show the hint.
     */
    public void setShowWhat(int showWhat) {
        this.showWhat = showWhat;
        updateVisibility();
    }

    public int getShowWhat() {
        return showWhat;
    }

    public void setHelpIcon(Drawable icon) {
        itemHelpIV.setImageDrawable(icon);
    }

    /**
     * Setting a drawable also switches to preview mode, so the picture becomes visible straight
     * away.
     */
    public void setPreview(Drawable preview) {
        this.itemPreviewIV.setImageDrawable(preview);
        showWhat = SHOW_PREVIEW;
        updateVisibility();
    }

    /**
     * Fetching the preview view also switches to preview mode, so a caller that loads an image
     * into it needs no separate setShowWhat call.
     */
    public ImageView getPreviewIV() {
        showWhat = SHOW_PREVIEW;
        updateVisibility();
        return this.itemPreviewIV;
    }

    /**
     * Setting hint text switches back to hint mode and hides the preview.
     */
    public void setHint(String hint) {
        this.itemHintTV.setText(hint);
        showWhat = SHOW_HINT;
        updateVisibility();
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener listener) {
        clickListener = listener;
    }

    public void setOnHelpClickListener(HelpClickListener listener) {
        this.helpClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Listeners fire on ACTION_UP, on release. A touch inside the help icon goes to the
        // help listener. If there is no help listener, the same touch falls through to the click
        // listener.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                int x = (int) event.getX();
                int y = (int) event.getY();
                Rect rect = new Rect();
                // getHitRect gives the icon's bounds in this layout's coordinates. These are the
                // same coordinates as event.getX/getY, so the point can be tested against the
                // rectangle directly.
                itemHelpIV.getHitRect(rect);
                if (rect.contains(x, y) && helpClickListener != null) {
                    helpClickListener.onHelpClick(PrintConfigPictureItem.this);
                } else if (clickListener != null) {
                    clickListener.onClick(PrintConfigPictureItem.this);
                }
                break;
        }
        // Consumes the gesture when a listener is set, so the release is delivered here.
        return super.onTouchEvent(event) || clickListener != null || helpClickListener != null;
    }

    public interface HelpClickListener {
        void onHelpClick(View v);
    }
}
