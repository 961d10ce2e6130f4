/*
 * Decides whether to show a pre-activation dialog to the user on login or on the orders screen,
 * and handles what the user does with it. checkPopWindow first uses per-user SharedPreferences
 * values to skip the server query where it can. If the query runs, it asks ActivateApi whether to
 * pop, and handlePopWindowResult stores the server's answer back into those same preferences. When
 * the rules and the server's flag agree, it then opens a PreActivateDialog on the current
 * activity. The dialog's listener runs activation, buying, closing and "no more reminders", and
 * trackAction reports each step. All preference keys end with the current user id, so separate
 * users on one device keep separate counters.
 */
package com.sankuai.erp.module.waimai.util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.sankuai.erp.framework.util.DateUtils;
import com.meituan.android.common.statistics.utils.PageCidUtil;
import com.meituan.android.time.ServerClock;
import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.framework.util.EncryptUtil;
import com.sankuai.erp.module.waimai.activate.ActivateApi;
import com.sankuai.erp.module.waimai.fragment.WaimaiProtocolEnum;
import com.sankuai.erp.platform.ActivityTracker;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.sdk.config.UserInfoManager;
import com.sankuai.erp.sdk.http2.ApiCallback;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.waimai.platform.bean.ActivateResultTO;
import com.sankuai.erp.waimai.platform.bean.NoMoreRemindersReqBean;
import com.sankuai.erp.waimai.platform.bean.QueryNeedPopWindowReqBean;
import com.sankuai.erp.waimai.platform.bean.QueryNeedPopWindowResultTO;
import com.sankuai.erp.waimai.platform.util.WaimaiPrefs;
import com.sankuai.erp.widget.activate.NoTipDialog;
import com.sankuai.erp.widget.activate.PreActivateDialog;

import java.util.Date;
import java.util.HashMap;

/**
 * 预激活弹窗
 */
public class PreActiveDialogHelper {
    /**
     * Single shared instance, created lazily by getInstance.
     */
    private static PreActiveDialogHelper instance;

    /**
     * Tag used for every SdkLog call in this helper.
     */
    private final String logTag = "WaiMaiPreActiveDialogHelper";

    /**
     * Private so that callers can only reach the helper through getInstance.
     */
    private PreActiveDialogHelper() {

    }

    /**
     * Synchronized so that two threads calling at the same time cannot each create an instance.
     */
    public static synchronized PreActiveDialogHelper getInstance() {
        if (instance == null) {
            instance = new PreActiveDialogHelper();
        }
        return instance;
    }

    /* -----------------------------------统计><----------------------------------------------> */
    public final String loginPageCid = "c_eco_eo7ng697";
    /**
     * Page ids for the two dialog sources; the login one is loginPageCid on the line above.
     */
    public final String orderPageCid = "c_eco_vlwzfrb5";
    /**
     * Action names passed to trackAction by the dialog flow.
     */
    public final String ACTION_SHOW = "ACTION_SHOW";
    public final String ACTION_TO_BUY = "ACTION_TO_BUY";
    public final String ACTION_NO_TIP = "ACTION_NO_TIP";
    public final String ACTION_CLOSE = "ACTION_CLOSE";
    public final String ACTION_CONFIRM = "ACTION_CONFIRM";

    /**
     * Maps a source and action pair to one statistics event, tagged with the current poi id.
     * ACTION_NO_TIP has an event only for the login source, because only that dialog offers the
     * checkbox. An unmatched source or action reports nothing.
     */
    public void trackAction(String action, String source) {
        HashMap<String, Object> valueMap = new HashMap<>();
        String poiId = UserInfoManager.getInstance().getPoiId();
        valueMap.put("poi_id", poiId);
        if("posLogin".equals(source)) {
            if (ACTION_SHOW.equals(action)) {
                StatisticsUtil.trackPageView(PageCidUtil.getPageInfoKey(this), loginPageCid, valueMap);
            } else if (ACTION_TO_BUY.equals(action)) {
                StatisticsUtil.trackClick(PageCidUtil.getPageInfoKey(this), loginPageCid, "b_eco_tmg075um_mc", valueMap);
            } else if (ACTION_NO_TIP.equals(action)) {
                StatisticsUtil.trackClick(PageCidUtil.getPageInfoKey(this), loginPageCid, "b_eco_cxg98ny3_mc", valueMap);
            } else if (ACTION_CLOSE.equals(action)) {
                StatisticsUtil.trackClick(PageCidUtil.getPageInfoKey(this), loginPageCid, "b_eco_35gpxjxn_mc", valueMap);
            } else if (ACTION_CONFIRM.equals(action)) {
                StatisticsUtil.trackClick(PageCidUtil.getPageInfoKey(this), loginPageCid, "b_eco_yb9bxe7t_mc", valueMap);
            }
        } else if ("posOders".equals(source)) {
            if (ACTION_SHOW.equals(action)) {
                StatisticsUtil.trackPageView(PageCidUtil.getPageInfoKey(this), orderPageCid, valueMap);
            } else if (ACTION_TO_BUY.equals(action)) {
                StatisticsUtil.trackClick(PageCidUtil.getPageInfoKey(this), orderPageCid, "b_eco_ldjsb8o0_mc", valueMap);
            }else if (ACTION_CLOSE.equals(action)) {
                StatisticsUtil.trackClick(PageCidUtil.getPageInfoKey(this), orderPageCid, "b_eco_652qyjpd_mc", valueMap);
            } else if (ACTION_CONFIRM.equals(action)) {
                StatisticsUtil.trackClick(PageCidUtil.getPageInfoKey(this), orderPageCid, "b_eco_82zdodb9_mc", valueMap);
            }
        }
    }

    /* ----------------------------------接口协议<----------------------------------------------> */
    private final String preOrderBizCode = "meituanWaimaiPreOrder";
    private final String renewType = "renew";

    /**
     * Checks local preferences before asking the server, and returns early when the last stored
     * reply says no popup is due. For the orders source with popups disabled: a stored interval of
     * 30 and a timestamp 10 minutes old give 10 min < 30 min, so it returns. With no stored
     * interval (0), nothing is ever less than 0, so the query goes ahead.
     */
    public void checkPopWindow(final String source) {
        if ("posOders".equals(source)) {
            SharedPreferences preferences = WaimaiPrefs.getDefaultPrefs();
            if (preferences != null) {
                String popWindowLastShowTimeIntervalKey = "popWindowLastShowTimeInterval_" + UserInfoManager.getInstance().getUserId();
                String popOrdersEnableKey = "popOrdersEnable_" + UserInfoManager.getInstance().getUserId();
                String popOrdersRTKey = "popOrdersRT_" + UserInfoManager.getInstance().getUserId();
                String popWindowIntervalKey = "popWindowInterval_" + UserInfoManager.getInstance().getUserId();
                boolean popOrdersEnable = preferences.getBoolean(popOrdersEnableKey, false);
                if(!popOrdersEnable) {
                    int popOrdersInterval = preferences.getInt(popWindowIntervalKey, 0);
                    long popOrdersEnableRT = preferences.getLong(popOrdersRTKey, 0);
                    // The RT timestamp is written with ServerClock in handlePopWindowResult, so
                    // elapsed time is measured against the same clock here.
                    if((ServerClock.currentTimeMillis() - popOrdersEnableRT) < (popOrdersInterval * 60 * 1000)) {
                        return;
                    }
                } else {
                    //间隔控制
                    long intervalMin = preferences.getInt(popWindowIntervalKey, 0);
                    long lastPopTime = preferences.getLong(popWindowLastShowTimeIntervalKey, 0);
                    // Skips the query while fewer whole minutes than the stored interval have
                    // passed since the last shown popup. Example: interval 30, last shown 10
                    // minutes ago gives 30 > 10, so it returns. Either value being 0 means no
                    // limit.
                    if (intervalMin > 0 && lastPopTime > 0 && intervalMin > ((System.currentTimeMillis() - lastPopTime) / (1000 * 60))) {
                        SdkLog.info(logTag, "本地缓存popWindowInterval > 间隔min，不请求接口");
                        return;
                    }
                }
            }
        } else if ("posLogin".equals(source)) {
            // These login keys must match the ones written in handlePopWindowResult, or the daily
            // cap and the disable window stop working.
            String popWindowFrequencyKey = "popWindowFrequency_" + UserInfoManager.getInstance().getUserId();
            String popWindowLastShowTimeKey = "popWindowLastShowTime_" + UserInfoManager.getInstance().getUserId();
            String popWindowCountForEveryDayKey = "popWindowCountForEveryDay" + UserInfoManager.getInstance().getUserId();

            String popLoginEnableKey = "popLoginEnable_" + UserInfoManager.getInstance().getUserId();
            String popLoginRTKey = "popLoginRT_" + UserInfoManager.getInstance().getUserId();
            String popLoginIntervalKey = "popLoginInterval_" + UserInfoManager.getInstance().getUserId();

            SharedPreferences preferences = WaimaiPrefs.getDefaultPrefs();
            if (preferences != null) {
                boolean popLoginEnable = preferences.getBoolean(popLoginEnableKey, false);
                if (!popLoginEnable) {
                    int popLoginInterval = preferences.getInt(popLoginIntervalKey, 0);
                    long popLoginEnableRT = preferences.getLong(popLoginRTKey, 0);
                    // Same disable window as the orders branch, using the login-specific interval
                    // and timestamp.
                    if((ServerClock.currentTimeMillis() - popLoginEnableRT) < (popLoginInterval * 60 * 1000)) {
                        return;
                    }
                } else {
                    int frequency = preferences.getInt(popWindowFrequencyKey, 0);
                    long lastShowTime = preferences.getLong(popWindowLastShowTimeKey, 0);
                    Date today = new Date(System.currentTimeMillis());
                    Date lastShowUntilToday = new Date(lastShowTime);
                    boolean isEquals = DateUtils.isSameDate(lastShowUntilToday, today);
                    // The shown count is per calendar day. A last show on an earlier date resets
                    // it to 0, so yesterday's count of 3 does not block today.
                    if (!isEquals) {
                        frequency = 0;
                    }
                    // Defaults to Integer.MAX_VALUE, so there is no local cap until a server reply
                    // has stored the real daily limit.
                    int countForEveryDay = preferences.getInt(popWindowCountForEveryDayKey, Integer.MAX_VALUE);
                    if(countForEveryDay <= frequency) {
                        return;
                    }
                }
            }
        }
        // Reached only when no local rule returned early. Type 5 is also sent by disableReminders.
        QueryNeedPopWindowReqBean reqBean = new QueryNeedPopWindowReqBean();
        reqBean.setType(5);
        reqBean.setSource(source);
        ActivateApi.getInstance().queryNeedPopWindow(new ApiCallback<QueryNeedPopWindowResultTO>() {
            @Override
            protected void onError(ApiException e) {
                SdkLog.error(logTag, "queryNeedPopWindow, server: " + e);
            }

            @Override
            protected void onSuccess(QueryNeedPopWindowResultTO result) {
                // Handling, including any dialog, happens in this callback after the network
                // reply; an error only logs.
                handlePopWindowResult(result, source);
            }
        }, reqBean);
    }

    /**
     * 不再提醒
     */
    public void disableReminders(final String source) {
        // Tells the server to stop reminders for this source. Local preferences are not changed
        // here, and the reply is only logged.
        NoMoreRemindersReqBean reminderReqBean = new NoMoreRemindersReqBean();
        reminderReqBean.setSource(source);
        reminderReqBean.setType(5);
        ActivateApi.getInstance().noMoreReminders(new ApiCallback<Boolean>() {
            @Override
            protected void onError(ApiException e) {
                SdkLog.error(logTag, "noMoreReminders, server: " + e);
            }

            @Override
            protected void onSuccess(Boolean result) {
                if (result) {
                    SdkLog.error(logTag, "noMoreReminders, success");
                } else {
                    SdkLog.error(logTag, "noMoreReminders, failed");
                }
            }
        }, reminderReqBean);
    }

    /**
     * Stores the server reply into preferences for the next checkPopWindow, then decides canShow.
     * The dialog appears only if canShow and the server's popWindow flag are both true. The enable
     * flag, RT timestamp and interval are written whether or not the dialog shows.
     */
    private void handlePopWindowResult(final QueryNeedPopWindowResultTO result, final String source) {
        SharedPreferences preferences = WaimaiPrefs.getDefaultPrefs();
        if (preferences == null) {
            return;
        }

        String popWindowFrequencyKey = "popWindowFrequency_" + UserInfoManager.getInstance().getUserId();
        String popWindowLastShowTimeKey = "popWindowLastShowTime_" + UserInfoManager.getInstance().getUserId();
        String popWindowCountForEveryDayKey = "popWindowCountForEveryDay" + UserInfoManager.getInstance().getUserId();
        String popWindowLastShowTimeIntervalKey = "popWindowLastShowTimeInterval_" + UserInfoManager.getInstance().getUserId();

        String popLoginEnableKey = "popLoginEnable_" + UserInfoManager.getInstance().getUserId();
        String popLoginRTKey = "popLoginRT_" + UserInfoManager.getInstance().getUserId();
        String popLoginIntervalKey = "popLoginInterval_" + UserInfoManager.getInstance().getUserId();

        String popOrdersEnableKey = "popOrdersEnable_" + UserInfoManager.getInstance().getUserId();
        String popOrdersRTKey = "popOrdersRT_" + UserInfoManager.getInstance().getUserId();
        String popWindowIntervalKey = "popWindowInterval_" + UserInfoManager.getInstance().getUserId();

        boolean canShow = false;
        if ("posLogin".equals(source)) {
            // Login path: the same date reset as in checkPopWindow, then a comparison against the
            // server's daily limit. Example: limit 3, two shows today gives 3 > 2, so it shows and
            // stores 3 as the new count with the time now.
            int frequency = preferences.getInt(popWindowFrequencyKey, 0);
            long lastShowTime = preferences.getLong(popWindowLastShowTimeKey, 0);
            Date today = new Date(System.currentTimeMillis());
            Date lastShowUntilToday = new Date(lastShowTime);
            boolean isEquals = DateUtils.isSameDate(lastShowUntilToday, today);
            if (!isEquals) {
                frequency = 0;
            }

            canShow = result.getPopWindowCountForEveryDay() > frequency;
            SharedPreferences.Editor editor = preferences.edit();
            if(canShow) {
                editor.putInt(popWindowFrequencyKey, frequency + 1);
                editor.putLong(popWindowLastShowTimeKey, System.currentTimeMillis());
                // The daily limit is only stored when a popup is counted; checkPopWindow reads it
                // to stop querying once the cap is reached.
                editor.putInt(popWindowCountForEveryDayKey, result.getPopWindowCountForEveryDay());
            }
            editor.putBoolean(popLoginEnableKey, result.isPopWindow());
            editor.putLong(popLoginRTKey, ServerClock.currentTimeMillis());
            editor.putInt(popLoginIntervalKey, result.getPopWindowInterval());
            // apply writes in the background; the in-memory values are visible to the next read at
            // once.
            editor.apply();
        } else {
            SharedPreferences.Editor editor = preferences.edit();
            long now = System.currentTimeMillis();

            // Orders path: the interval stored from the previous reply, read before this reply
            // overwrites it.
            long intervalMin = preferences.getInt(popWindowIntervalKey, 0);
            long lastPopTime = preferences.getLong(popWindowLastShowTimeIntervalKey, 0);
            //有初始值&&接口返回间隔时间 && 未返回确切间隔时间才走间隔逻辑
            if (lastPopTime > 0 && result.getPopWindowInterval() > 0 && intervalMin <= 0) {
                // Whole elapsed minutes against the server interval. Example: last popup 20
                // minutes ago, interval 30 gives 20 >= 30, false, so no dialog. The check runs
                // only when a popup has been shown before, the server sent an interval, and none
                // was stored yet.
                canShow = (now - lastPopTime) / (1000 * 60) >= result.getPopWindowInterval();
            } else {
                canShow = true;
            }

            if(canShow) {
                // Only a popup that is counted as shown moves the timestamp that the interval
                // checks measure from.
                editor.putLong(popWindowLastShowTimeIntervalKey, now);
            }
            editor.putBoolean(popOrdersEnableKey, result.isPopWindow());
            editor.putLong(popOrdersRTKey, ServerClock.currentTimeMillis());
            // Stored so that checkPopWindow can use it for both its enabled and disabled checks.
            editor.putInt(popWindowIntervalKey, result.getPopWindowInterval());
            editor.apply();
        }

        // Read after the network reply, so the dialog attaches to whatever activity is in front at
        // that moment.
        final Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        if (isActivityAlive(activity) && canShow && result.isPopWindow()) {
            PreActivateDialog.PreActivateBuilder builder = new PreActivateDialog.PreActivateBuilder();
            builder.setTitle(result.getTipsTitle());
            builder.setMessage(result.getTips());
            // Only the login dialog gets the "no more reminders" checkbox; the two sources also
            // get different left-button texts.
            if ("posLogin".equals(source)) {
                builder.setLeftText("关闭");
            } else {
                builder.setLeftText("暂不购买");
            }
            builder.setNoTip("posLogin".equals(source));
            builder.setListener(new PreActivateDialog.PreActivateListener() {
                @Override
                public void onSubmit(String code, final PreActivateDialog.ResultCallback callback) {
                    // Confirm is tracked before the request, whatever the activation result turns
                    // out to be.
                    trackAction(ACTION_CONFIRM, source);
                    // Activates the policy-service protocol with the code the user entered and the
                    // pre-order business code; the outcome goes back to the dialog through
                    // callback.
                    ActivateApi.getInstance().activate(WaimaiProtocolEnum.MT_POLICY_SERVICE.getType(), code,
                            preOrderBizCode,
                            new ApiCallback<ActivateResultTO>() {
                                @Override
                                protected void onError(ApiException e) {
                                    // The server's error message goes back to the dialog to show.
                                    callback.onError(e.getErrorMsg());
                                }

                                @Override
                                protected void onSuccess(ActivateResultTO result) {
                                    super.onSuccess(result);
                                    // A null or unsuccessful result reports failure without
                                    // looking at the token.
                                    if (result == null || !result.success) {
                                        callback.onResult(false);
                                    } else if (!TextUtils.isEmpty(result.bizToken)) {
                                        //bizToken需与租户id计算出的值一致
                                        String encrypted = "";
                                        try {
                                            // The expected token is the tenant string encrypted
                                            // once, then that ciphertext joined to itself and
                                            // encrypted again. Only an exact match with the
                                            // server's bizToken counts as success.
                                            encrypted = EncryptUtil.encrypt("true_" + UserCenter.INSTANCE.getCurrentTenantId());
                                            encrypted = EncryptUtil.encrypt(encrypted + encrypted);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        callback.onResult(result.bizToken.equals(encrypted));
                                    } else {
                                        callback.onResult(false);
                                    }
                                }
                            });
                }

                @Override
                public void onDismiss(boolean noTipChecked) {
                    // Close is tracked on every dismissal; ticking the checkbox adds the no-tip
                    // event, the server call and a follow-up notice.
                    trackAction(ACTION_CLOSE, source);
                    if (noTipChecked) {
                        trackAction(ACTION_NO_TIP, source);
                        disableReminders(source);
                        // The follow-up text and image come from the same server reply that opened
                        // this dialog.
                        showSimplePopWindow(result.getNoMoreRemindersTips(), result.getNoMoreRemindersImageUrl());
                    }
                }

                @Override
                public void onBuyClick() {
                    trackAction(ACTION_TO_BUY, source);
                    // Uses the activity captured when the dialog was built, not one looked up
                    // again.
                    WaimaiActivateHelper.showBuyDialog(activity, WaimaiProtocolEnum.MT_POLICY_SERVICE);
                }
            });
            // The show event is tracked just before the dialog appears, only on this path.
            trackAction(ACTION_SHOW, source);
            builder.create(activity).show();
        }
    }

    /**
     * A null, finishing or destroyed activity cannot host a dialog, so callers skip showing one.
     */
    private boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    private void showSimplePopWindow(final String tips, final String imageUrl) {
        // Looked up again because this runs later, when the first dialog is dismissed, and the
        // front activity may have changed.
        final Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        if (isActivityAlive(activity)) {
            NoTipDialog.NoTipBuilder builder = new NoTipDialog.NoTipBuilder();
            builder.setTitle(tips);
            builder.setImageUrl(imageUrl);
            builder.create(activity).show();
        }
    }
}
