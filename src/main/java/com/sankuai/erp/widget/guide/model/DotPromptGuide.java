/*
 * Creates a small dot view in the colour and size from DotPromptGuideOptions. It places the dot
 * against the anchor rectangle supplied by BaseGuide, using the gravity and offsets from the
 * options.
 */
package com.sankuai.erp.widget.guide.model;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.widget.guide.core.GuideController;

public class DotPromptGuide extends BaseGuide {
    private static final String TAG = "DotPromptGuide";
    private DotPromptGuideOptions options;

    public DotPromptGuide(DotPromptGuideOptions options){
        super(0, Gravity.TOP);
        this.options = options;
    }

    @Override
    public View createView(ViewGroup parent, GuideController controller) {
        DotGuideView dotView = new DotGuideView(parent.getContext());
        dotView.setMainColor(options.color);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(options.size, options.size);
        Rect outRect = new Rect();
        // Gravity.apply fits a size-by-size box inside the anchor rect according to
        // options.gravity, shifted by offsetX and offsetY. Only its left and top are kept, and
        // they become FrameLayout margins.
        Gravity.apply(options.gravity, options.size, options.size, getAnchorRect(parent), options.offsetX, options.offsetY, outRect);
        SdkLog.info(TAG, "outRect:"+outRect.toString());
        params.leftMargin = outRect.left;
        params.topMargin = outRect.top;
        dotView.setLayoutParams(params);
        return dotView;
    }
}
