/*
 * Shows a download QR code inside the settings screen. Once the view exists, the title bar is
 * bound to this fragment and the image is filled by one of two async paths: when the build's brand
 * identifier equals "MT" ignoring case, a URL fetched through SettingUtil is loaded with Glide;
 * otherwise SubMenuQrCodeUtil generates a bitmap. The title's left button posts an event naming
 * "SubMenuFragment" on the shared event bus rather than popping this fragment itself.
 */
package com.sankuai.erp.setting.appdownload;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sankuai.erp.component.posruntime.PosBuildConfig;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.setting.BasePosFragment;
import com.sankuai.erp.setting.R;
import com.sankuai.erp.setting.event.SubShowFragmentEvent;
import com.sankuai.erp.setting.operatinginfo.WaiterQrcodeResponse;
import com.sankuai.erp.setting.operatinginfo.InfoCallback;
import com.sankuai.erp.setting.setting.SettingUtil;
import com.sankuai.erp.setting.setting.SubMenuQrCodeUtil;
import com.sankuai.erp.widget.view.CommonPageTitleLayout;

public class AppDownloadFragment extends BasePosFragment implements CommonPageTitleLayout.LeftBtnClickedCallback {
    public static final String TAG = "AppDownloadFragment";
    /**
     * Set only in onViewCreated, so hideTitle must not be called before the view has been created.
     */
    private CommonPageTitleLayout titleLayout;

    /**
     * Attaches an empty argument Bundle; nothing is passed in.
     */
    public static AppDownloadFragment newInstance() {
        Bundle args = new Bundle();
        AppDownloadFragment fragment = new AppDownloadFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void hideTitle() {
        titleLayout.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.settting_download_app_fragment;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleLayout = view.findViewById(R.id.app_download_title);
        titleLayout.setTitleMode(11);
        titleLayout.setLeftBtnClickedCallback(this);

        ImageView imageView = view.findViewById(R.id.iv_waiter_qr_code);
        loadQrCode(imageView);
    }

    private void loadQrCode(final ImageView imageView) {
        // Because equalsIgnoreCase is called on the literal, a null brand identifier takes the
        // generated-bitmap branch instead of throwing.
        if ("MT".equalsIgnoreCase(PosBuildConfig.INSTANCE.BRAND_IDENTIFY)) {
	        new SettingUtil().fetchWaiterQrCode(new InfoCallback<WaiterQrcodeResponse>() {
		        @Override
		        public void onSuccess(WaiterQrcodeResponse response) {
			        // The fetch answers asynchronously and may arrive after the fragment has left
			        // its activity; returning here keeps getActivity() from being null in the
			        // Glide call below.
			        if (AppDownloadFragment.this.getActivity() == null || isFragmentDetach()) {
				        return;
			        }
			        // Glide is bound to the application context, and a URL that fails to load
			        // shows the bundled brand_waiter_app_qr_code image instead.
			        Glide.with(getActivity().getApplicationContext())
					        .load(response.qrcodeUrl)
					        .error(R.mipmap.brand_waiter_app_qr_code)
					        .into(imageView);
		        }

		        @Override
		        public void onFailure(String errorMsg) {
			        // A failed fetch is only logged, so the image keeps whatever the layout gave
			        // it.
			        Logger2.error(TAG, "getWaiterDownloadQrCodeUrl onFailure:" + errorMsg);
		        }
	        });
        } else {
	        // On failure the image falls back to the icon_call_me drawable, so the view is never
	        // left unset by this path while the fragment is still attached.
	        SubMenuQrCodeUtil.generateQrCodeAsync(getResources().getDimensionPixelSize(R.dimen.x260), new InfoCallback<Bitmap>() {
		        @Override
		        public void onSuccess(Bitmap bitmap) {
			        // Wraps the generated bitmap in a drawable for the view captured when loading
			        // began.
			        imageView.setImageDrawable(new BitmapDrawable(bitmap));
		        }

		        @Override
		        public void onFailure(String errorMsg) {
			        if (AppDownloadFragment.this.getActivity() == null || isFragmentDetach()) {
				        return;
			        }
			        imageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_call_me));
		        }
	        });
        }
    }

    @Override
    public boolean onLeftBtnClicked(int type) {
        // Asks whichever component listens for SubShowFragmentEvent to show the sub-menu fragment;
        // this fragment does not remove itself here.
        SubShowFragmentEvent event = new SubShowFragmentEvent();
        event.setFragmentType("SubMenuFragment");
        EventBusHelper.getBus().post(event);
        return false;
    }
}
