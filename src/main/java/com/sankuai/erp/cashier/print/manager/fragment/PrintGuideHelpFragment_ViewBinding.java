/*
 * Binds and releases the views of the guide help page: the constructor fills the fragment's view
 * fields from the inflated layout, and unbind clears them again. It must be built with a root view
 * that contains every listed id, and unbind succeeds only once per instance. The fields cover the
 * animated guide, the highlight overlay, the remark texts, four IP address inputs and their
 * container, and the video and confirm controls.
 */
package com.sankuai.erp.cashier.print.manager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.widget.GifGalleryView;
import com.sankuai.erp.cashier.print.widget.GuideHighlightView;
import com.sankuai.erp.cashier.print.widget.IpEditContainerLayout;

public class PrintGuideHelpFragment_ViewBinding implements Unbinder {
    private PrintGuideHelpFragment target;

    /**
     * Each lookup finds the view by id in source and casts it to the field's type. ButterKnife's
     * required lookup throws if the id is absent, so a layout change that drops or retypes one of
     * these views fails here rather than later in the fragment.
     */
    @UiThread
    public PrintGuideHelpFragment_ViewBinding(PrintGuideHelpFragment target, View source) {
        this.target = target;

        target.mGifView = Utils.findRequiredViewAsType(source, R.id.gif_view, "field 'mGifView'", GifGalleryView.class);
        target.mHighlightView = Utils.findRequiredViewAsType(source, R.id.guide_highlight_view, "field 'mHighlightView'", GuideHighlightView.class);
        target.mTvRemarkTitle = Utils.findRequiredViewAsType(source, R.id.tv_remark_title, "field 'mTvRemarkTitle'", TextView.class);
        target.mTvRemarkContent = Utils.findRequiredViewAsType(source, R.id.tv_remark_content, "field 'mTvRemarkContent'", TextView.class);
        target.mEtIp0 = Utils.findRequiredViewAsType(source, R.id.et_ip_0, "field 'mEtIp0'", EditText.class);
        target.mEtIp1 = Utils.findRequiredViewAsType(source, R.id.et_ip_1, "field 'mEtIp1'", EditText.class);
        target.mEtIp2 = Utils.findRequiredViewAsType(source, R.id.et_ip_2, "field 'mEtIp2'", EditText.class);
        target.mEtIp3 = Utils.findRequiredViewAsType(source, R.id.et_ip_3, "field 'mEtIp3'", EditText.class);
        target.mIpEtContainer = Utils.findRequiredViewAsType(source, R.id.ip_et_container, "field 'mIpEtContainer'", IpEditContainerLayout.class);
        target.mTvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'mTvVideo'", TextView.class);
        target.mTvEnsure = Utils.findRequiredViewAsType(source, R.id.tv_ensure, "field 'mTvEnsure'", TextView.class);
        target.mFlEnsure = Utils.findRequiredViewAsType(source, R.id.fl_ensure, "field 'mFlEnsure'", FrameLayout.class);
    }

    /**
     * target is nulled before the fields are cleared, so a second call throws instead of running
     * again. Clearing the fields keeps the fragment from holding its old views after they are torn
     * down.
     */
    @Override
    @CallSuper
    public void unbind() {
        PrintGuideHelpFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGifView = null;
        target.mHighlightView = null;
        target.mTvRemarkTitle = null;
        target.mTvRemarkContent = null;
        target.mEtIp0 = null;
        target.mEtIp1 = null;
        target.mEtIp2 = null;
        target.mEtIp3 = null;
        target.mIpEtContainer = null;
        target.mTvVideo = null;
        target.mTvEnsure = null;
        target.mFlEnsure = null;
    }
}
