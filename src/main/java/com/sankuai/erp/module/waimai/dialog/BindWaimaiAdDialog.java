/*
 * Shows an ad image in a dialog that cannot be canceled. newInstance stores the image URL in the
 * arguments, and onViewCreated loads it with Glide into a stretched ImageView and wires the close
 * and image clicks. Close logs a click event and dismisses the dialog. Tapping the image logs
 * another event and forwards the tap to the listener from setAdClickListener, and does nothing
 * when no listener is set. onStart and onStop report page start and stop against the same page id
 * string that getPageCid returns, and the dialog uses no presenter.
 */
package com.sankuai.erp.module.waimai.dialog;

import com.meituan.android.common.statistics.utils.PageCidUtil;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.sankuai.erp.module.waimai.R;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.waimai.platform.base.mvp.IPresenter;

/**
 * 绑定外卖广告弹出框
 */
public class BindWaimaiAdDialog extends BaseDialogFragment<IPresenter> {
    @Override
    public int getDialogWidth() {
        // getDimension returns a float and the cast truncates it, so for example 600.7 becomes 600
        // pixels.
        return (int) getResources().getDimension(com.sankuai.erp.module.waimai.R.dimen.xn600);
    }

    @Override
    public int getDialogHeight() {
        return (int) getResources().getDimension(com.sankuai.erp.module.waimai.R.dimen.yn570);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.waimai_dialog_bind_waimai_ad;
    }

    /**
     * Argument key for the image URL; newInstance writes it and loadAdImage reads it.
     */
    public static final String ARG_IMG_URL = "img_url";
    @BindView(R.id.iv_close)
    ImageView mClose;
    @BindView(R.id.iv_img)
    ImageView mImageView;

    /**
     * Optional; it stays null until setAdClickListener is called, and image taps are ignored while
     * it is null.
     */
    private OnAdClickListener listener;

    public interface OnAdClickListener {
        void onAdClick(View view);
    }

    public static BindWaimaiAdDialog newInstance(String imageUrl) {
        BindWaimaiAdDialog dialog = new BindWaimaiAdDialog();
        Bundle args = new Bundle();
        args.putString(ARG_IMG_URL, imageUrl);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // FIT_XY stretches the image to fill the view whatever its aspect ratio.
        mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        loadAdImage();
        bindClickListeners();
        // Back presses and outside touches cannot close the dialog, which leaves the close icon as
        // the way out.
        setCancelable(false);
    }

    private void loadAdImage() {
        Bundle args = getArguments();
        // With no arguments, no image is requested at all.
        if (args == null) {
            return;
        }
        String imgUrl = args.getString(ARG_IMG_URL);
        // The placeholder drawable shows while the image loads.
        Glide.with(this).load(imgUrl).placeholder(R.drawable.waimai_bind_waimai_default_ad).into(mImageView);
    }

    @Override
    public void onStart() {
        super.onStart();
        StatisticsUtil.pageStart(PageCidUtil.getPageInfoKey(this), "c_qly7ac3n");
    }

    @Override
    public void onStop() {
        super.onStop();
        StatisticsUtil.pageStop(PageCidUtil.getPageInfoKey(this), "c_qly7ac3n");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Also set on the Dialog itself, so it is non-cancelable from the moment it is built,
        // before onViewCreated runs.
        dialog.setCancelable(false);
        return dialog;
    }

    private void bindClickListeners() {
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtil.click(PageCidUtil.getPageInfoKey(BindWaimaiAdDialog.this), getPageCid(), "b_afbs5s67");
                dismiss();
            }
        });
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click event is logged only when a listener exists to handle it.
                if (listener != null) {
                    StatisticsUtil.click(PageCidUtil.getPageInfoKey(BindWaimaiAdDialog.this), getPageCid(), "b_3qxdndoh");
                    listener.onAdClick(v);
                }
            }
        });
    }

    /**
     * Returns this so the call can be chained after newInstance; the listener is a plain field,
     * not part of the arguments, so a fragment the system recreates starts without it.
     */
    public BindWaimaiAdDialog setAdClickListener(OnAdClickListener l) {
        this.listener = l;
        return this;
    }

    @Override
    public IPresenter getPresenter() {
        return null;
    }

    public String getPageCid() {
        return "c_qly7ac3n";
    }
}
