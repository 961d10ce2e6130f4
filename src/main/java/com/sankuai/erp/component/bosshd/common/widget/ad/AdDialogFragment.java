/*
 * Dialog fragment showing one ad image with a close control. onCreateView inflates the layout,
 * fills the image from getAdImage and wires the close view to dismiss. Subclasses change only the
 * picture by overriding getAdImage. The width is a fixed dimension and the height wraps the
 * content.
 */
package com.sankuai.erp.component.bosshd.common.widget.ad;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.BaseDialogFragment;
import com.sankuai.erp.component.bosshd.common.util.DimenUtils;

/**
 * 广告弹框：一张广告图，点击关闭按钮关闭
 */
public class AdDialogFragment extends BaseDialogFragment {

    private static final String TAG = "AdDialogFragment";

    @Override
    public int getDialogWidth() {
        return DimenUtils.getPixelSize(R.dimen.xn800);
    }

    @Override
    public int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Read each time the view is created, so an override takes effect without touching
     * onCreateView.
     */
    @DrawableRes
    protected int getAdImage() {
        return R.drawable.bosshd_ad_image;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bosshd_dialog_ad, container, false);
        ((ImageView) view.findViewById(R.id.bosshd_ad_image)).setImageResource(getAdImage());
        view.findViewById(R.id.bosshd_ad_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    public void showDialog(FragmentManager manager) {
        // Every instance is shown under the same fragment tag.
        show(manager, TAG);
    }
}
