/*
 * Builds two QrCodePopup instances that differ only in icon, title and description resources, both
 * tied to the application context from BindSdk.
 */
package com.sankuai.erp.bind.utils;

import com.sankuai.erp.bind.BindSdk;
import com.sankuai.erp.bind.R;
import com.sankuai.erp.bind.widget.QrCodePopup;

/**
 * description: 二维码弹出框工厂类
 */
public class QrCodeDialogs {
    /**
     * description: 生成"如何下载老板APP"二维码弹出框
     *
     * @return 生成“如何下载老板APP”二维码弹出框
     */
    public static QrCodePopup createBossAppQrDialog() {
        // Each call builds a new popup, and nothing here caches it.
        return QrCodePopup.builder()
                .context(BindSdk.getInstance().getApplication())
                .iconRes(R.mipmap.bind_ic_qrcode_boss_app)
                .titleRes(R.string.bind_download_boss_ap_qrcode_title)
                .descriptionRes(R.string.bind_download_boss_app_qrcode_description)
                .build();
    }

    /**
     * description: 生成“服务开通”二维码弹出框
     *
     * @return 生成“服务开通”二维码弹出框
     */
    public static QrCodePopup createServiceBookingQrDialog() {
        // Same chain as the boss-app popup, with only the three resources changed.
        return QrCodePopup.builder()
                .context(BindSdk.getInstance().getApplication())
                .iconRes(R.mipmap.bind_ic_qrcode_service_booking)
                .titleRes(R.string.bind_service_booking_qrcode_title)
                .descriptionRes(R.string.bind_service_booking_qrcode_description)
                .build();
    }
}
