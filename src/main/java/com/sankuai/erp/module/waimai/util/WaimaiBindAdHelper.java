/*
 * Decides whether to show an ad dialog that prompts takeout binding, with a state tracked for each
 * store poiId in one SharedPreferences string. That string encodes a poiId-to-state map as
 * key'value pairs joined by ^; parseMap reads it and serializeMap writes it. checkBindAd asks the
 * server only when the current poiId is marked STATE_SHOWN and the business config does not yet
 * support takeout. The response then either shows the dialog and marks the poiId STATE_HIDDEN, or
 * clears the stored map for every store.
 */
package com.sankuai.erp.module.waimai.util;

import android.content.SharedPreferences;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.module.waimai.dialog.BindWaimaiAdDialog;
import com.sankuai.erp.sdk.http2.ApiCallback;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.waimai.platform.business.bindwaimai.BindWaimaiBusinessImpl;
import com.sankuai.erp.waimai.platform.bean.WaimaiBindAdTO;
import com.sankuai.erp.waimai.platform.util.AppContextHolder;
import com.sankuai.erp.waimai.platform.util.WaimaiPrefs;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

public class WaimaiBindAdHelper {
    //SP中按poiId存储是否需要显示外卖绑定弹窗标识（"0"->表示不显示，"1"->表示显示）
    private static final String TAG = "WaimaiBindAdHelper";

    /**
     * 外卖绑定弹窗状态：不显示或者已经显示过或者点击过
     */
    public static final int STATE_HIDDEN = 0;
    /**
     * 外卖绑定弹窗状态：需要显示
     */
    public static final int STATE_SHOWN = 1;

    /**
     * 是否应该显示绑定外卖的弹窗
     *
     * @return 绑定外卖弹窗状态
     */
    public static boolean shouldShowBindAd() {
        SharedPreferences preferences = WaimaiPrefs.getDefaultPrefs();
        if (preferences == null) {
            return false;
        }

        String mapStr = preferences.getString("is_need_show_bind_waimai_ad", "");
        int poiId = UserCenter.INSTANCE.getCurrentPoiId();
        SdkLog.info(TAG, "获取外卖绑定弹窗本地SP:" + mapStr + "--当前poiid:" + poiId);
        Map<String, String> map = parseMap(mapStr);
        // Only a non-empty entry for the current poiId is parsed; no entry means false.
        if (map != null && !TextUtils.isEmpty(map.get(String.valueOf(poiId)))) {
            // A value that fails to parse leaves result at 0, so it counts as hidden; only a value
            // that parses to 1 returns true.
            int result = 0;
            try {
                result = Integer.parseInt(map.get(String.valueOf(poiId)));
            } catch (Exception e) {
                SdkLog.error(TAG, "获取外卖绑定弹窗本地SP数据转换异常", e);
            }
            return result == STATE_SHOWN;
        }
        return false;
    }

    /**
     * 保存是否应该展示外卖绑定弹窗的状态
     */
    public static void saveBindAdState(int state) {

        SharedPreferences preferences = WaimaiPrefs.getDefaultPrefs();
        if (preferences == null) {
            return;
        }
        String mapStr = preferences.getString("is_need_show_bind_waimai_ad", "");
        Map<String, String> map = parseMap(mapStr);
        if (map == null) {
            map = new HashMap<>();
        }
        String poiId = String.valueOf(UserCenter.INSTANCE.getCurrentPoiId());
        // An entry is written when the state is not hidden or when the poiId has no entry yet.
        // Saving hidden for a poiId that already has an entry removes it instead. Example: saving
        // STATE_HIDDEN for a new poiId stores "0", and saving it again removes the key; either way
        // shouldShowBindAd returns false.
        if (TextUtils.isEmpty(map.get(poiId)) || state != STATE_HIDDEN) {
            map.put(poiId, String.valueOf(state));
        } else {
            map.remove(poiId);
        }
        // The whole map is serialized again, so entries for other poiIds are kept. apply writes
        // asynchronously.
        preferences.edit()
                .putString("is_need_show_bind_waimai_ad", serializeMap(map))
                .apply();
    }

    /**
     * 清除是否应该展示外卖绑定弹窗的状态
     */
    public static void clearBindAdState() {
        SharedPreferences preferences = WaimaiPrefs.getDefaultPrefs();
        if (preferences == null) {
            return;
        }
        // Removes the whole key, which drops the state of every poiId, not just the current one.
        preferences.edit()
                .remove("is_need_show_bind_waimai_ad")
                .apply();
    }


    public static void checkBindAd(FragmentManager fragmentManager) {
        final boolean localShow = WaimaiBindAdHelper.shouldShowBindAd();
        final boolean supportMTTakeout = ConfigCenter.getBusinessConfigService().isSupportMTTakeout();
        SdkLog.info(TAG, "检查外卖绑定弹窗:--本地是否展示:" + localShow + " --LS是否绑定外卖状态:" + supportMTTakeout);
        // No request is made unless the local state says show and takeout is not already
        // supported.
        if (!localShow || supportMTTakeout) {
            return;
        }
        BindWaimaiBusinessImpl.getInstance().getWaimaiBindAD(new ApiCallback<WaimaiBindAdTO>() {
            @Override
            protected void onError(ApiException e) {
                SdkLog.warn(TAG, "检查外卖绑定弹窗:获取绑定外卖对话框失败", e);
            }

            @Override
            protected void onSuccess(WaimaiBindAdTO to) {
                super.onSuccess(to);
                // The response can arrive after the screen is gone. Showing a dialog on a
                // destroyed or state-saved FragmentManager would throw, so the response is
                // skipped.
                if (fragmentManager == null || fragmentManager.isDestroyed() || fragmentManager.isStateSaved()) {
                    return;
                }
                if (to == null) {
                    return;
                }
                SdkLog.info(TAG, "检查外卖绑定弹窗:接口开关是否打开:" + to.isShow + "--url" + to.img);
                // When the server switch is on, the dialog shows the returned image and the
                // current poiId is then saved as STATE_HIDDEN. When the switch is off, all stored
                // states are cleared.
                if (to.isShow) {
                    final BindWaimaiAdDialog dialog = BindWaimaiAdDialog.newInstance(to.img);
                    dialog.setAdClickListener(new BindWaimaiAdDialog.OnAdClickListener() {
                        @Override
                        public void onAdClick(View v) {
                            // An ad click sends a component-center request, targeted at "launcher"
                            // with action "show", that names BindWaimaiAdDialog. The current
                            // dialog is then dismissed, allowing state loss.
                            openBindAdDialogRemote();
                            dialog.dismissAllowingStateLoss();
                        }
                    });
                    dialog.show(fragmentManager, dialog.getClass().getSimpleName());
                    saveBindAdState(WaimaiBindAdHelper.STATE_HIDDEN);
                } else {
                    clearBindAdState();
                }


            }
        });
    }

    private static void openBindAdDialogRemote() {
        CcpData ccpData = CcpData.builder()
                .target("launcher")
                .action("show")
                .params("com.sankuai.erp.module.waimai.dialog.BindWaimaiAdDialog")
                .build();
        SdkLog.info(TAG, "callBossHDCCP： " + ccpData.getBody());
        ComponentCenter.call(AppContextHolder.getAppContext(), ccpData, null);
    }

    /**
     * map对象序列化成字符串
     * @param map 待序列化的map
     * @return 序列化后的字符串
     */
    public static String serializeMap(Map<String, String> map) {
        // Entries become key'value pairs joined by ^ with no trailing separator, and a null value
        // is written as empty. Example: a map holding 123→1 and 456→0 gives "123'1^456'0", in the
        // map's iteration order.
        if (map == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        Iterator iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = ((Map.Entry) iterator.next());
            builder.append(entry.getKey())
                    .append("'")
                    .append(entry.getValue() == null ? "" : entry.getValue())
                    .append(iterator.hasNext() ? "^" : "");
        }
        return builder.toString();
    }

    /**
     * 字符串反序列化为map
     *
     * @param cookieStr 序列化后的字符串
     * @return 反序列化得到的map
     */
    public static Map<String, String> parseMap(String cookieStr) {
        // Null or empty input gives an empty map, never null.
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(cookieStr)) {
            return map;
        }
        //用“^”分隔各个键值对
        StringTokenizer stMy = new StringTokenizer(cookieStr, "^");
        while (stMy.hasMoreTokens()) {
            //用“'”分隔键和值
            StringTokenizer st = new StringTokenizer(stMy.nextToken(), "'");
            map.put(st.nextToken(),
            st.hasMoreTokens()? st.nextToken(): "");
        }
        return map;
    }

}
