/*
 * Shows a shop's settings (opening hours, invoice support, advance-order days and the pre-book
 * flag) from a WaimaiShopInfoTO passed as a serializable argument. readArguments requires that
 * argument and throws if it is missing. initViews reads shopInfo with no null checks, so it
 * depends on readArguments having succeeded. The unbind row dismisses and then calls the optional
 * ShopInfoListener. onStart and onStop report page events whose page id depends on the shop's
 * business type.
 */
package com.sankuai.erp.module.waimai.setting.dialog;

import com.meituan.android.common.statistics.utils.PageCidUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.sankuai.erp.module.waimai.R;
import com.sankuai.erp.module.waimai.widget.SettingContentItemView;
import com.sankuai.erp.platform.ui.BaseDialogFragment;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.waimai.platform.bean.WaimaiShopInfoTO;
import com.sankuai.erp.waimai.platform.constants.BusinessType;

public class WaimaiShopInfoDialog extends BaseDialogFragment {

    private static final String SHOP_INFO_KEY = "SHOP_INFO_KEY";

    private WaimaiShopInfoTO shopInfo;

    private ShopInfoListener listener;

    public static WaimaiShopInfoDialog newInstance(WaimaiShopInfoTO shopInfo) {
        WaimaiShopInfoDialog dialog = new WaimaiShopInfoDialog();
        Bundle bundle = new Bundle();
        // The object is serialized into the arguments so that it is still available after
        // recreation. Passing null here makes readArguments throw later.
        bundle.putSerializable(SHOP_INFO_KEY, shopInfo);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.waimai_setting_opening_dialog_layout;
    }

    @Override
    protected void readArguments() {
        super.readArguments();
        // Missing arguments and a missing SHOP_INFO_KEY entry both throw a NullPointerException
        // with the message "Arguments is null". There is no fallback display.
        if (getArguments() != null && getArguments().getSerializable(SHOP_INFO_KEY) != null) {
            shopInfo = (WaimaiShopInfoTO) getArguments().getSerializable(SHOP_INFO_KEY);
        } else {
            throw new NullPointerException("Arguments is null");
        }
    }

    @Override
    protected void initViews(View root) {
        root.findViewById(R.id.item_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        root.findViewById(R.id.unbind_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onUnbind();
                }
            }
        });
        SettingContentItemView openingHoursItem = root.findViewById(R.id.opening_hours);
        SettingContentItemView invoiceSupportItem = root.findViewById(R.id.invoice_support);
        SettingContentItemView prebookAdvantageItem = root.findViewById(R.id.advance_order_time);
        SettingContentItemView prebookOutOfTimeItem = root.findViewById(R.id.prebook_out_of_time);

        openingHoursItem.setContent(shopInfo.getOpenTime());
        // The boolean flags are shown as "支持" (supported) or "不支持" (not supported).
        invoiceSupportItem.setContent(shopInfo.isInvoiceSupport() ? "支持" : "不支持");
        // isSupportBookRange only chooses which title string to show. The content on the next line
        // always shows getPreBookMinDays, whatever the flag says.
        prebookAdvantageItem.setTitle(shopInfo.isSupportBookRange() ? getResources().getString(R.string.waimai_setting_shop_more_content_advance_order_time)
                : getResources().getString(R.string.waimai_setting_shop_more_content_advance_order_time_not_support));
        prebookAdvantageItem.setContent(shopInfo.getPreBookMinDays());
        prebookOutOfTimeItem.setContent(shopInfo.isPreBook() ? "支持" : "不支持");
    }

    public void setListener(ShopInfoListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(getResources().getDimensionPixelSize(R.dimen.xn400),
                    getResources().getDimensionPixelSize(R.dimen.yn412));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Tracking is skipped when shopInfo is null. BusinessType.MEITUAN selects one page id and
        // every other type selects the other. onStop makes the same choice, so the start and stop
        // events always pair up.
        if (shopInfo != null) {
            StatisticsUtil.trackPageStart(PageCidUtil.getPageInfoKey(this), shopInfo.getBusinessType() == BusinessType.MEITUAN ? "c_eco_oqcf0vfp" : "c_eco_vbmuw6ty");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (shopInfo != null) {
            StatisticsUtil.trackPageStop(PageCidUtil.getPageInfoKey(this), shopInfo.getBusinessType() == BusinessType.MEITUAN ? "c_eco_oqcf0vfp" : "c_eco_vbmuw6ty");
        }
    }

    /**
     * onUnbind is called after the dialog has been dismissed by the unbind row. The close button
     * never calls it.
     */
    public interface ShopInfoListener {
        void onUnbind();
    }
}
