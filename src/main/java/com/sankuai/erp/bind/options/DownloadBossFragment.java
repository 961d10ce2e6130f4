/*
 * Shows the download screen and can also show a waiter QR code, depending on a flag set on the
 * fragment. `onViewCreated` reads `waiterVisible`, then either shows the waiter container and
 * starts `loadWaiterQrCode` or hides the container. For brands other than "MT", the QR bitmap is
 * generated locally, and a call-me icon replaces it on failure. For "MT", the code URL is fetched
 * and loaded with Glide, with a bundled image if loading fails. Each callback that touches the
 * view first checks that the fragment is still usable.
 */
package com.sankuai.erp.bind.options;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sankuai.erp.bind.BaseBindFragment;
import com.sankuai.erp.bind.BindCallback;
import com.sankuai.erp.bind.R;
import com.sankuai.erp.bind.log.BindLog;
import com.sankuai.erp.component.posruntime.PosBuildConfig;
import com.sankuai.erp.setting.operatinginfo.InfoCallback;
import com.sankuai.erp.setting.operatinginfo.WaiterQrcodeResponse;
import com.sankuai.erp.setting.setting.SettingUtil;
import com.sankuai.erp.setting.setting.SubMenuQrCodeUtil;

public class DownloadBossFragment extends BaseBindFragment {

    /**
     * Defaults to false and is read only in `onViewCreated`, so `setWaiterVisible` must run before
     * the view is created to have any effect.
     */
    private boolean waiterVisible;

    @Override
    protected int getLayoutResId() {
        return R.layout.bind_download_boss_fragment;
    }

    @Override
    protected BindCallback createBinding() {
        return null;
    }

    @Override
    public void onViewCreated (final View view, @Nullable Bundle savedInstanceState){
        super.onViewCreated(view,savedInstanceState);
        if(waiterVisible){
            view.findViewById(R.id.waiter_container).setVisibility(View.VISIBLE);
            loadWaiterQrCode((ImageView) view.findViewById(R.id.waiter_qr));
        }else{
            // `INVISIBLE` keeps the container's space in the layout, unlike `GONE`, so the rest of
            // the screen keeps its position.
            view.findViewById(R.id.waiter_container).setVisibility(View.INVISIBLE);
        }
    }

    private void loadWaiterQrCode(final ImageView waiterQr) {
        // `equalsIgnoreCase` means "mt" or "Mt" also takes the fetch branch; any other value,
        // including null, takes the local generation branch.
        if(!"MT".equalsIgnoreCase(PosBuildConfig.INSTANCE.BRAND_IDENTIFY)){
            SubMenuQrCodeUtil.generateQrCodeAsync(getResources().getDimensionPixelSize(com.sankuai.erp.setting.R.dimen.yn140), new InfoCallback<Bitmap>() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    // The result arrives after an async step, so the fragment may have lost its
                    // host by then; returning early avoids calling `getResources` or touching the
                    // view in that state.
                    if(isUnavailable() || isFragmentDetach())return;
                    waiterQr.setImageDrawable(new BitmapDrawable(bitmap));
                    return;
                }

                @Override
                public void onFailure(String s) {
                    if(isUnavailable() || isFragmentDetach())return;
                    waiterQr.setImageDrawable(getResources().getDrawable(com.sankuai.erp.setting.R.drawable.icon_call_me));
                }

            });
        }else {
            new SettingUtil().fetchWaiterQrCode(new InfoCallback<WaiterQrcodeResponse>() {
                @Override
                public void onSuccess(WaiterQrcodeResponse response) {
                    if (isUnavailable() || isFragmentDetach()) return;
                    // With the application context, the Glide request is not bound to this
                    // activity's lifecycle; the mipmap is shown if the URL fails to load.
                    Glide.with(getActivity().getApplicationContext())
                            .load(response.qrcodeUrl)
                            .error(com.sankuai.erp.setting.R.mipmap.brand_waiter_app_qr_code)
                            .into(waiterQr);
                }

                @Override
                public void onFailure(String s) {
                    // On fetch failure the failure is only logged, so the image view keeps
                    // whatever the layout set.
                    BindLog.notice("AppDownloadFragment", "getWaiterDownloadQrCodeUrl onFailure:" + s);
                }
            });
        }
    }

    public boolean isWaiterVisible() {
        return waiterVisible;
    }

    public void setWaiterVisible(boolean waiterVisible) {
        this.waiterVisible = waiterVisible;
    }
}
