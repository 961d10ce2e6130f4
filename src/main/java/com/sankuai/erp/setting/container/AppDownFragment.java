/*
 * Shows a QR code in the layout's image view once the view exists, and the build brand decides
 * where the code comes from. For the "MT" brand it asks SettingUtil for a server URL and lets
 * Glide load it, falling back to a bundled image on load error. For other brands SubMenuQrCodeUtil
 * builds a bitmap asynchronously at a fixed pixel size. The callbacks that touch the activity or
 * resources first check that the fragment is still attached, since they can arrive after it has
 * left its activity.
 */
package com.sankuai.erp.setting.container;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sankuai.erp.component.posruntime.PosBuildConfig;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.setting.BasePosFragment;
import com.sankuai.erp.setting.R;
import com.sankuai.erp.setting.operatinginfo.InfoCallback;
import com.sankuai.erp.setting.operatinginfo.WaiterQrcodeResponse;
import com.sankuai.erp.setting.setting.SettingUtil;
import com.sankuai.erp.setting.setting.SubMenuQrCodeUtil;

/**
 * 管家&服务员下载
 **/
public class AppDownFragment extends BasePosFragment {
    public static final String LOG_TAG = "AppDownFragment";

    public static AppDownFragment newInstance() {
        return new AppDownFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.setting_fragment_app_down;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView ivQrcode = view.findViewById(R.id.iv_waiter_qr_code);
        // Loading starts only after the view is inflated because the callbacks write into this
        // ImageView.
        loadQrCode(ivQrcode);
    }

    private void loadQrCode(final ImageView ivQrcode) {
        // The comparison ignores case, so "mt" or "Mt" in the build config also takes the server
        // path.
        if ("MT".equalsIgnoreCase(PosBuildConfig.INSTANCE.BRAND_IDENTIFY)) {
            new SettingUtil().fetchWaiterQrCode(new InfoCallback<WaiterQrcodeResponse>() {
                @Override
                public void onSuccess(WaiterQrcodeResponse waiterQrcodeResponse) {
                    // The response can arrive after the user has left the page; getActivity()
                    // would then be null and Glide would have no context.
                    if (getActivity() == null || isFragmentDetach()) {
                        return;
                    }
                    // The application context keeps the request from being tied to this activity;
                    // a failed URL load shows the bundled waiter image instead.
                    Glide.with(getActivity().getApplicationContext()).load(waiterQrcodeResponse.qrcodeUrl)
                            .error(R.mipmap.brand_waiter_app_qr_code).into(ivQrcode);
                }

                @Override
                public void onFailure(String s) {
                    // A failed fetch only writes a log line; the image view keeps whatever the
                    // layout gave it.
                    Logger2.error(LOG_TAG, "getWaiterDownloadQrCodeUrl onFailure:" + s);
                }
            });
        } else {
            // The bitmap side length comes from the x260 dimension converted to pixels for the
            // current screen.
            SubMenuQrCodeUtil.generateQrCodeAsync(getResources().getDimensionPixelSize(R.dimen.x260), new InfoCallback<Bitmap>() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    ivQrcode.setImageDrawable(new BitmapDrawable(bitmap));
                }

                @Override
                public void onFailure(String s) {
                    if (getActivity() == null || isFragmentDetach()) {
                        return;
                    }
                    // The fallback icon is read through getResources(), which needs an attached
                    // fragment, hence the check above.
                    ivQrcode.setImageDrawable(getResources().getDrawable(R.drawable.icon_call_me));
                }
            });
        }
    }
}
