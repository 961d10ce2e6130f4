/*
 * Image upload slot that switches between a hint text and a round preview image, which callers
 * load through getDishImg. The two show methods toggle the pair so exactly one is visible.
 */
package com.sankuai.erp.component.bosshd.dish.modifydish.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.widget.CircleImageView;

public class UploadImageView extends FrameLayout {
    private CircleImageView preview;
    private TextView uploadValue;

    public UploadImageView(@NonNull final Context context) {
        this(context, null);
    }

    public UploadImageView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UploadImageView(@NonNull final Context context, @Nullable final AttributeSet attrs,
                           final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with attachToRoot true, so the layout's views become children of this
        // FrameLayout.
        View contentView = LayoutInflater.from(context).inflate(R.layout.bosshd_dish_upload_image_view, this, true);
        preview = contentView.findViewById(R.id.bosshd_dish_pic_preview_img);
        uploadValue = contentView.findViewById(R.id.bosshd_dish_pic_upload_value);
    }

    public void showUploadHint() {
        // INVISIBLE rather than GONE keeps the hidden view's space, so the slot's size does not
        // change when switching.
        preview.setVisibility(INVISIBLE);
        uploadValue.setVisibility(View.VISIBLE);
    }

    public void showPreview() {
        preview.setVisibility(View.VISIBLE);
        uploadValue.setVisibility(INVISIBLE);
    }

    /**
     * Returns the preview view itself, so callers set the picture on it directly; making it
     * visible is left to showPreview.
     */
    public ImageView getDishImg() {
        return preview;
    }
}
