/*
 * Asks for a second confirmation before unbinding an Ele shop, showing the shop name, address and
 * avatar passed to newInstance. The three strings travel in the fragment arguments, readArguments
 * copies them into fields, and initViews fills the views from those fields. The confirm button is
 * throttled, records a click event, dismisses, and then calls the optional EleUnbindListener. The
 * close button only dismisses.
 */
package com.sankuai.erp.module.waimai.setting.dialog;

import com.meituan.android.common.statistics.utils.PageCidUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sankuai.erp.koalaex.Throttle;
import com.sankuai.erp.koalaex.ThrottleManager;
import com.sankuai.erp.module.waimai.R;
import com.sankuai.erp.platform.ui.BaseDialogFragment;
import com.sankuai.erp.platform.util.StatisticsUtil;

/**
 * 饿了么解绑二次确认对话框
 */

public class WaimaiEleUnbindDialog extends BaseDialogFragment {

    /**
     * newInstance and readArguments both use these bundle keys, so changing a key on one side
     * alone loses that value.
     */
    private static final String SHOP_NAME_KEY = "shop_name";

    private static final String SHOP_ADDRESS_KEY = "shop_address";

    private static final String SHOP_AVATAR_KEY = "shop_avatar";

    private String shopName;

    private String shopAddress;

    private String shopAvatar;

    private EleUnbindListener listener;

    /**
     * The values are kept in the arguments rather than in fields so that readArguments can find
     * them again when the fragment is recreated. Null values are accepted, and TextView then
     * displays empty text for them.
     */
    public static WaimaiEleUnbindDialog newInstance(String shopName, String shopAddress, String shopAvatar) {
        WaimaiEleUnbindDialog dialog = new WaimaiEleUnbindDialog();
        Bundle bundle = new Bundle();
        bundle.putString(SHOP_NAME_KEY, shopName);
        bundle.putString(SHOP_ADDRESS_KEY, shopAddress);
        bundle.putString(SHOP_AVATAR_KEY, shopAvatar);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.waimai_ele_unbind_dialog_layout;
    }

    @Override
    protected void readArguments() {
        super.readArguments();
        // Without arguments the three fields stay null. The name and address then show as empty,
        // and the avatar is not loaded.
        if (getArguments() != null) {
            shopName = getArguments().getString(SHOP_NAME_KEY);
            shopAddress = getArguments().getString(SHOP_ADDRESS_KEY);
            shopAvatar = getArguments().getString(SHOP_AVATAR_KEY);
        }
    }

    @Override
    protected void initViews(View root) {
        ((TextView) root.findViewById(R.id.item_shop_name)).setText(shopName);
        ((TextView) root.findViewById(R.id.item_shop_address)).setText(shopAddress);
        // A null or empty avatar URL skips Glide altogether, leaving whatever the layout puts in
        // the avatar view. Otherwise the placeholder logo is shown while the image loads and again
        // if loading fails.
        if (!TextUtils.isEmpty(shopAvatar)) {
            ImageView avatar = root.findViewById(R.id.item_avatar);
            Glide.with(this).load(shopAvatar).placeholder(R.drawable.brand_shop_logo_placeholder).error(R.drawable.brand_shop_logo_placeholder).into(avatar);
        }
        root.findViewById(R.id.item_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        root.findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Throttle(intervalMillis = 1000L)
            @Override
            public void onClick(View v) {
                // The click is dropped when ThrottleManager.isThrottled returns true for the 1000
                // ms interval under this method key. In that case nothing is tracked, the dialog
                // is not dismissed and the listener is not called.
                if (ThrottleManager.isThrottled(1000L, "com.sankuai.erp.module.waimai.setting.dialog.WaimaiEleUnbindDialog$2#onClick", false)) {
                    return;
                }
                StatisticsUtil.trackClick(PageCidUtil.getPageInfoKey(WaimaiEleUnbindDialog.this), "eco_yea443nr", "b_eco_yea443nr_mc");
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no dialog or window there is nothing to size, so the method returns early and the
        // default size stays.
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        getDialog().getWindow().setLayout(getResources().getDimensionPixelSize(R.dimen.xn800),
                getResources().getDimensionPixelSize(R.dimen.yn576));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        StatisticsUtil.trackPageStart(PageCidUtil.getPageInfoKey(this), "c_eco_fldxtzwe");
    }

    @Override
    public void onStop() {
        super.onStop();
        StatisticsUtil.trackPageStop(PageCidUtil.getPageInfoKey(this), "c_eco_fldxtzwe");
    }

    /**
     * The listener has to be set before the user confirms. Without one, the confirm button records
     * the click and closes the dialog but triggers no unbinding.
     */
    public void setListener(EleUnbindListener listener) {
        this.listener = listener;
    }

    public interface EleUnbindListener {
        void onConfirm();
    }
}
