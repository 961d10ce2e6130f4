/*
 * Wraps the Horn config library: init hands it the context, and listenOpenService registers a
 * callback on the erp_pos_config key that logs each update, parses the JSON payload into
 * HornConfigTO and forwards its isOpenService flag to the caller. Updates with a false status or
 * empty data are logged but never reach the listener, so the listener only hears parsed values.
 */
package com.sankuai.erp.cashier.horn;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.sankuai.erp.cashier.horn.bean.HornConfigTO;
import com.sankuai.erp.domain.support.JsonUtils;
import com.sankuai.erp.platform.component.log.Logger2;

/**
 * 配置中心
 */
public class HornConfigHelper
{

    private static String TAG = "HornHelper";

    private static final String CONFIG_KEY = "erp_pos_config";
    private static final String KEY_OPEN_SERVICE = "isOpenService";


    /**
     * 初始化horn组件
     *
     * @param context context
     */
    public static void init(Context context)
    {
        Horn.init(context);
    }

    /**
     * 便捷服务开关
     *
     * @param listener server listener 便捷服务开关回调
     */
    public static void listenOpenService(final OpenServiceListener listener)
    {
        // Each call registers a new callback that captures the listener; the null check runs only
        // when an update arrives, after the log line, so a null listener still gets every update
        // logged.
        Horn.register(CONFIG_KEY, new HornCallback()
        {
            @Override
            public void onChanged(boolean configStatus, String data)
            {
                Logger2.trace(TAG, "配置开关状态 = " + configStatus + ", 结果 = " + data);
                if (listener == null)
                {
                    return;
                }
                if (configStatus && !TextUtils.isEmpty(data))
                {
                    HornConfigTO hornConfigTO = JsonUtils.fromJson(data, HornConfigTO.class);
                    listener.onOpenServiceChanged(hornConfigTO.isOpenService());
                }
            }
        });
    }

    public interface OpenServiceListener
    {
        /**
         * 开关值改变
         *
         * @param isOpen isOpen
         */
        void onOpenServiceChanged(boolean isOpen);
    }

}
