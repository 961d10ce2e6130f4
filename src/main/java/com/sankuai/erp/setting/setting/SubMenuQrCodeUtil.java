/*
 * Builds the app download URL for the current environment, version and channel, and renders it as
 * a QR bitmap off the main thread. The result is posted back to the main looper so the callback
 * runs on the UI thread.
 */
package com.sankuai.erp.setting.setting;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.WriterException;
import com.sankuai.erp.component.posruntime.AppConfig;
import com.sankuai.erp.component.posruntime.PosBuildConfig;
import com.sankuai.erp.platform.BaseConfig;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.setting.operatinginfo.InfoCallback;

public class SubMenuQrCodeUtil {

    private static final String TAG = "SubMenuQrCodeUtil";

    public static void generateQrCodeAsync(final int sideLength, final InfoCallback<Bitmap> callback) {

        // A new thread per call. A WriterException is only logged, so the callback never fires,
        // while an IllegalArgumentException inside the factory arrives as a null bitmap.
        new Thread() {
            @Override
            public void run() {
                try {
                    final Bitmap bitmap = QrCodeBitmapFactory.createQrBitmap(getQrCodeUrl(), sideLength, null);
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(bitmap);
                        }
                    });
                } catch (WriterException e) {
                    Logger2.error(TAG, e);
                }
            }
        }.start();
    }

    public static String getQrCodeUrl() {
        // Environment base plus a version path and a query built from build config values.
        String url = AppConfig.getInstance().getEnvironment() + "/api/v2/posversions/" + BaseConfig.versionCode
                + "/downloadurls?evakey=" + PosBuildConfig.INSTANCE.EVA_NAME + "&channel=" + BaseConfig.channel;
        Logger2.trace(TAG, "服务员二维码URL: " + url);
        return url;
    }

}
