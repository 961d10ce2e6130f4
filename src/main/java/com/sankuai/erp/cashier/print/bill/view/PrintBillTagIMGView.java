/*
 * Shows a bill picture inside a fixed-size inner box that can be highlighted as the selected tag.
 * addTextLine fills the box with a placeholder-backed image plus an edit hint. showFullWidthImage
 * fills it with a width-filling image and logs load failures. Each of these first clears the box.
 * A click on the box tints it and reports this whole view to the registered OnTagSelectListener,
 * while onTagUnselected and setSelected only repaint the box.
 */
package com.sankuai.erp.cashier.print.bill.view;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.util.ResourceUtil;
import com.sankuai.erp.cashier.print.util.UriUtils;
import com.sankuai.erp.sdk.config.AppContext;
import com.sankuai.erp.sdk.logger.SdkLog;

public class PrintBillTagIMGView extends BaseTagView implements TagSelectable, TagItem {
    private static final String LOG_TAG = "PrintBillTagIMGView";
    /**
     * Inner box holding the image and hint; it is the only child added in the constructor, so it
     * sits at index 0 until hideContainer removes it.
     */
    private LinearLayout container;
    /**
     * May stay null, in which case a click only repaints the box.
     */
    private OnTagSelectListener tagSelectListener;

    public PrintBillTagIMGView(Context context) {
        this(context, null);
    }

    public PrintBillTagIMGView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrintBillTagIMGView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.CENTER);

        container = new LinearLayout(context);
        // The box size comes from two dimension resources, so the picture area keeps the same size
        // whatever the loaded image measures.
        int printBillImageWidth = context.getResources().getDimensionPixelSize(R.dimen.xn160);
        int printBillImageHeight = context.getResources().getDimensionPixelSize(R.dimen.yn90);
        container.setLayoutParams(new LayoutParams(printBillImageWidth,
                printBillImageHeight));
        container.setGravity(Gravity.CENTER);
        container.setOrientation(VERTICAL);
        addView(container);

        // Only the inner box listens for clicks, so taps elsewhere in this full-width view select
        // nothing.
        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTagClick(v);
            }
        });
    }

    public void addTextLine(String pictName) {
        // Clearing first keeps repeated calls from stacking images and hints.
        container.removeAllViews();
        ImageView view = new ImageView(getContext());
        loadImage(pictName, view);
        container.addView(view);
        // The hint is added after the image, so in the vertical box it shows below the picture.
        addEditHint();
    }

    public void showFullWidthImage(String pictName) {
        container.removeAllViews();
        ImageView view = new ImageView(getContext());
        // MATCH_PARENT here is measured against the fixed-width box, not the screen, and the
        // height follows the image.
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        loadImageWithLogging(pictName, view);
        container.addView(view);
    }

    public void hideContainer() {
        // The box is removed only while it is the first child, so a second call does nothing.
        if (getChildCount() > 0 && getChildAt(0).equals(container)) {
            removeView(container);
        }
    }

    public void showContainer() {
        // Adds without checking; call only after hideContainer has removed the box, since adding a
        // view that already has a parent throws IllegalStateException.
        addView(container);
    }

    private void loadImage(String pictName, ImageView view) {
        // Integer.MIN_VALUE for both sizes is Glide's original-size marker, so the image is not
        // scaled to the view; SOURCE caches only the unmodified source data on disk.
        Glide.with(AppContext.getContext()).load(UriUtils.parseUri(pictName))
                .placeholder(R.drawable.print_bill_iv_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .into(view);
    }

    private void loadImageWithLogging(final String pictName, final ImageView view) {
        Glide.with(AppContext.getContext()).load(UriUtils.parseUri(pictName))
                .listener(new RequestListener<Uri, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, Uri model, Target<GlideDrawable> target, boolean isFirstResource) {
                        SdkLog.error(LOG_TAG, "Picture[" + pictName + "] load failed");
                        // Returning false leaves Glide's normal failure handling in place after
                        // the log line.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, Uri model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // Setting the drawable here is required because returning true tells Glide
                        // the result is handled and skips the target's own handling.
                        view.setImageDrawable(resource);
                        return true;
                    }
                })
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(view);
    }

    private void addEditHint() {
        TextView textView = new TextView(getContext());
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = ResourceUtil.getDimensionPixelSizeById(R.dimen.yn10);
        textView.setText(R.string.print_bill_edit_pict);
        // COMPLEX_UNIT_PX makes the pixel size from the dimension resource apply as is, without a
        // second scaling.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtil.getDimensionPixelSizeById(R.dimen.yn14));
        textView.setLayoutParams(layoutParams);
        container.addView(textView);
    }

    @Override
    public void onTagClick(View view) {
        // The mask caps alpha at 0xe5 and keeps the colour channels; an opaque 0xFF3366CC becomes
        // 0xE53366CC, about 90% opaque.
        int selectContainerBg = 0xe5ffffff & ResourceUtil.getColorById(R.color.print_brand_color);
        container.setBackgroundColor(selectContainerBg);

        if (tagSelectListener != null) {
            // Passes this view rather than the clicked box, so listeners always receive the tag
            // object itself.
            tagSelectListener.onTagSelected(this);
        }
    }

    @Override
    public void onTagUnselected(View view) {
        // The argument is ignored; only this view's own box turns white.
        container.setBackgroundResource(R.color.print_base_white);
    }

    @Override
    public void setSelected() {
        // Highlights without calling the listener, so no selection event is raised.
        container.setBackgroundResource(R.color.print_bill_tag_bg);
    }

    @Override
    public void setOnTagSelectListener(OnTagSelectListener listener) {
        this.tagSelectListener = listener;
    }
}
