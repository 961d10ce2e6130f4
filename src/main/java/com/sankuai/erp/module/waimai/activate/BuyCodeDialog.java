/*
 * Shows a dialog holding a fixed QR-code image, chosen by the protocol given at construction, and
 * closes it from a cancel icon.
 */
package com.sankuai.erp.module.waimai.activate;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.sankuai.erp.module.waimai.R;
import com.sankuai.erp.module.waimai.fragment.WaimaiProtocolEnum;
import com.sankuai.erp.sdk.config.BuildInfoManager;
import com.sankuai.erp.widget.dialog.BaseDialog2;

/**
 * 购买外卖激活码的Dialog，内含二维码，用户可扫码购买
 */

public class BuyCodeDialog extends BaseDialog2 {

    private WaimaiProtocolEnum protocol;
    private ImageView qrCodeView;
    private ImageView cancelIcon;


    public BuyCodeDialog(Context context, WaimaiProtocolEnum protocol) {
        super(context);
        this.protocol = protocol;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.waimai_ele_dialog_to_buy_code);
        qrCodeView = (ImageView) findViewById(R.id.iv_qrcode);
        cancelIcon = (ImageView) findViewById(R.id.ic_cancel);
        cancelIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Must come after findViewById above, since showQrCode writes into qrCodeView.
        showQrCode();
    }

    /**
     * 加载二维码
     */
    private void showQrCode() {
        // Only MT_POLICY_SERVICE picks its image by build environment, with offline builds getting
        // the test image; every other protocol value, null included, falls to the Ele image.
        if (protocol == WaimaiProtocolEnum.MT_POLICY_SERVICE) {
            if (BuildInfoManager.getInstance().isOffline()) {
                qrCodeView.setImageResource(R.drawable.waimai_mt_activate_to_buy_qr_code_test);
            } else {
                qrCodeView.setImageResource(R.drawable.waimai_mt_activate_to_buy_qr_code_prod);
            }
        } else {
            qrCodeView.setImageResource(R.drawable.waimai_ele_activate_to_buy_qr_code);
        }
    }

}
