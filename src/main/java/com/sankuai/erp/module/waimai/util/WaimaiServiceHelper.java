/*
 * Fetches takeout service info from the server and decides whether a per-platform renewal reminder
 * strip is shown. fetchAllServices posts the "erpPosWmOrder" result to orderServiceInfo, which
 * every reminder check reads. fetchConfigForType posts the "erpPosWmConfig" result to
 * configServiceInfo. A platform's reminder shows only if it is not bought out, its remind flag is
 * set, it was not closed earlier the same calendar day, and the backend remind interval has passed
 * since the user last chose "not remind". Close and remind times are kept in SharedPreferences as
 * second-resolution strings under keys suffixed with the current user's bizAccId. bindSwitcherView
 * must run before refreshRemindView, and the view's tip callbacks record times and then re-render.
 */
package com.sankuai.erp.module.waimai.util;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.module.waimai.fragment.WaimaiProtocolEnum;
import com.sankuai.erp.module.waimai.service.WaimaiStoreInfoService;
import com.sankuai.erp.module.waimai.widget.RelativeSwitcherView;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.sdk.http2.ApiCallback;
import com.sankuai.erp.waimai.platform.bean.WMServiceReqTO;
import com.sankuai.erp.waimai.platform.bean.WaimaiServiceInfoTO;
import com.sankuai.erp.waimai.platform.constants.BusinessType;
import com.sankuai.erp.waimai.platform.util.WaimaiPrefs;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 外卖业务线数据请求相关
 */
public class WaimaiServiceHelper implements RelativeSwitcherView.TipActionListener {

    private static final String TAG = WaimaiServiceHelper.class.getSimpleName();
    private static WaimaiServiceHelper instance;
    /**
     * Result of the order-management fetch; isMeituanRemindVisible, isElemeRemindVisible,
     * recordRemindTime, recordCloseTime and refreshRemindView all return early while it is empty.
     */
    public android.arch.lifecycle.MutableLiveData<WaimaiServiceInfoTO> orderServiceInfo =
            new android.arch.lifecycle.MutableLiveData<>();
    public android.arch.lifecycle.MutableLiveData<WaimaiServiceInfoTO> configServiceInfo =
            new android.arch.lifecycle.MutableLiveData<>();
    private WaimaiStoreInfoService apiService;
    private RelativeSwitcherView switcherView;
    private WaimaiServiceHelper.PolicyListener policyListener;

    private WaimaiServiceHelper() {
        apiService = WaimaiStoreInfoService.getInstance();
    }

    /**
     * Double-checked locking so the first concurrent callers share one instance.
     */
    public static WaimaiServiceHelper getInstance() {
        if (instance == null) {
            synchronized (WaimaiServiceHelper.class) {
                if (instance == null) {
                    instance = new WaimaiServiceHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 拉取指定外卖平台的设置内容
     */
    public void fetchConfigForType(BusinessType type) {
        // Any type other than MEITUAN, null included, requests "eleme".
        List<String> types = new ArrayList<>();
        // 设置
        if (type == BusinessType.MEITUAN) {
            types.add("meituan");
        } else {
            types.add("eleme");
        }
        this.fetchConfigInfo(types);
    }

    /**
     * 拉取美团和饿了么的订单管理内容
     */
    public void fetchAllServices() {
        List<String> types = Arrays.asList("meituan", "eleme");
        fetchOrderInfo(types);
    }

    /**
     * 拉取订单管理内容
     */
    private void fetchOrderInfo(List<String> types) {
        WMServiceReqTO req = new WMServiceReqTO();
        req.setReqSource("erpPosWmOrder");
        req.setWmTypeList(types);
        // Errors only show a toast; a null success body is ignored, leaving the previous LiveData
        // value in place.
        apiService.fetchWaimaiServiceInfo(req, new ApiCallback<WaimaiServiceInfoTO>() {
            @Override
            protected void onError(ApiException apiException) {
                ToastUtils.show(apiException.getErrorMsg());
            }

            @Override
            protected void onSuccess(WaimaiServiceInfoTO to) {
                super.onSuccess(to);
                if (to == null) {
                    return;
                }
                // postValue hands the update to the main thread, so getValue called straight after
                // may still return the old value.
                orderServiceInfo.postValue(to);
                // Runs with the fresh result, so stored remind times are dropped as soon as the
                // server turns a platform's reminder off.
                clearDisabledRemindKeys(to);
            }
        });
    }

    /**
     * 拉取设置内容
     */
    private void fetchConfigInfo(List<String> types) {
        WMServiceReqTO req = new WMServiceReqTO();
        req.setReqSource("erpPosWmConfig");
        req.setWmTypeList(types);
        apiService.fetchWaimaiServiceInfo(req, new ApiCallback<WaimaiServiceInfoTO>() {
            @Override
            protected void onError(ApiException apiException) {
                ToastUtils.show(apiException.getErrorMsg());
            }

            @Override
            protected void onSuccess(WaimaiServiceInfoTO to) {
                super.onSuccess(to);
                if (to == null) {
                    return;
                }
                configServiceInfo.postValue(to);
                clearDisabledRemindKeys(to);
            }
        });
    }

    /**
     * Short-circuits on buy-out, then on the remind flag, before the preference-based timing
     * checks in isMeituanRemindVisible.
     */
    private boolean shouldShowMeituanRemind(WaimaiServiceInfoTO infoTO) {
        if (infoTO.getMeituanRemindInfo().isBuyOut()) {
            return false;
        }
        if (!infoTO.getMeituanRemindInfo().isRemind()) {
            return false;
        }
        // get sp
        boolean canShow = isMeituanRemindVisible();
        return canShow;
    }

    private boolean shouldShowElemeRemind(WaimaiServiceInfoTO infoTO) {
        if (infoTO.getElemeRemindInfo().isBuyOut()) {
            return false;
        }
        if (!infoTO.getElemeRemindInfo().isRemind()) {
            return false;
        }
        boolean canShow = isElemeRemindVisible();
        return canShow;
    }

    /**
     * query the current state
     */
    public boolean isMeituanRemindVisible() {
        // Visible only if all three hold: no close recorded today, remind interval passed, and the
        // remind flag set on the cached order info.
        if (orderServiceInfo.getValue() == null) {
            return false;
        }
        WaimaiServiceInfoTO infoTO = orderServiceInfo.getValue();
        SharedPreferences preferences = WaimaiPrefs.getDefaultPrefs();
        if (preferences == null) {
            return false;
        }
        // The close time is stored per user by onClose; an empty string means never closed, which
        // counts as showable.
        String preTime = preferences.getString(userScopedCloseKey("waimai_close_time_meituan"), "");
        boolean isCloseShow = isCloseTimeExpired(preTime);

        // Stays true when the user-scoped key cannot be built (no prefs, no current user, bad
        // JSON), so the interval check is skipped.
        boolean isTimeEnough = true;
        String preMeiTuanTime = userScopedRemindKey("waimai_remind_time_meituan");
        if (!TextUtils.isEmpty(preMeiTuanTime)) {
            preTime = preferences.getString(preMeiTuanTime, "");
            isTimeEnough = isRemindIntervalPassed(preTime, infoTO.getRemindInterval());
        }
        return isCloseShow && isTimeEnough && infoTO.getMeituanRemindInfo().isRemind();
    }

    /**
     * Same rules as isMeituanRemindVisible, using the "elm" keys and the Eleme remind info.
     */
    public boolean isElemeRemindVisible() {
        if (orderServiceInfo.getValue() == null) {
            return false;
        }
        WaimaiServiceInfoTO infoTO = orderServiceInfo.getValue();
        SharedPreferences preferences = WaimaiPrefs.getDefaultPrefs();
        if (preferences == null) {
            return false;
        }
        String preTime = preferences.getString(userScopedCloseKey("waimai_close_time_elm"), "");
        boolean isCloseShow = isCloseTimeExpired(preTime);

        boolean isTimeEnough = true;
        String preElemeTime = userScopedRemindKey("waimai_remind_time_elm");
        if (!TextUtils.isEmpty(preElemeTime)) {
            preTime = preferences.getString(preElemeTime, "");
            isTimeEnough = isRemindIntervalPassed(preTime, infoTO.getRemindInterval());
        }
        return isCloseShow && isTimeEnough && infoTO.getElemeRemindInfo().isRemind();
    }

    /**
     * True when nothing is stored, when the stored close time falls on a different calendar day,
     * or when parsing fails; e.g. closed at 23:50 and checked at 00:10 the next day gives true.
     */
    private boolean isCloseTimeExpired(String preTime) {
        if (TextUtils.isEmpty(preTime)) {
            return true;// 第一次没关闭过
        }
        String curTime = currentTimeString();
        // 判断时间是否满足弹出条件
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            Date preCTime = sdf.parse(preTime);
            Date curCTime = sdf.parse(curTime);
            // 需要判断是不是两个时间不是一天,对于天数的判断是关键点
            boolean sameDay = isSameDay(preCTime, curCTime);
            Log.e(TAG, "isCloseShow sameDay : " + sameDay);
            return !sameDay;
        } catch (ParseException e) {
            e.printStackTrace();
            Log.e(TAG, "isCloseShow error : " + e.getMessage());
        }
        // 出错也显示
        return true;
    }

    /**
     * 距上次提醒是否已超过后台控制的分钟数
     */
    private boolean isRemindIntervalPassed(String preTime, long remindInterval) {
        // Empty input means no remind time stored yet, so the reminder may show.
        if (TextUtils.isEmpty(preTime)) {
            return true;// 第一次没提醒过暂未开店
        }
        String curTime = currentTimeString();
        // 判断时间是否满足弹出条件
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            Date preCTime = sdf.parse(preTime);
            Date curCTime = sdf.parse(curTime);
            long timeDiff = curCTime.getTime() - preCTime.getTime();
            // 间隔 分
            long minuteNum = timeDiff / (1000 * 60);
            if (minuteNum > remindInterval) {
                Log.v(TAG, "时间差 : " + minuteNum + " 后台控制的分钟数 : " + remindInterval +
                        " 弹出");
                return true;
            } else {
                Log.v(TAG, "时间差 : " + minuteNum + " 后台控制的分钟数 : " + remindInterval +
                        " 不弹出");
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            Log.e(TAG, "timeCompare error : " + e.getMessage());
        }
        // 出错也显示
        return true;
    }

    /**
     * Formats both dates as yyyyMMdd in the default time zone and compares the strings.
     */
    private boolean isSameDay(Date preCTime, Date curCTime) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        String ctime = formatter.format(preCTime);
        String today = formatter.format(curCTime);
        return ctime.equals(today);
    }

    /**
     * 记录当前时间为应该提醒开店的时间
     */
    public void recordRemindTime(String key) {
        // Needs a loaded orderServiceInfo; otherwise nothing is written.
        if (orderServiceInfo.getValue() == null) {
            return;
        }
        String preTime = currentTimeString();
        String realKey = userScopedRemindKey(key);
        // Without a current user's bizAccId there is no key to write under, so the call does
        // nothing.
        if(TextUtils.isEmpty(realKey)){
            return;
        }
        WaimaiPrefs.getDefaultPrefs().edit().putString(realKey, preTime).apply();
    }

    /**
     * Builds "<name>_<bizAccId>" from the stored current-user JSON; e.g.
     * "waimai_remind_time_meituan" with bizAccId 42 gives "waimai_remind_time_meituan_42", and any
     * missing part returns null.
     */
    private String userScopedRemindKey(String name) {
        SharedPreferences preferences = WaimaiPrefs.getDefaultPrefs();
        if (preferences == null) {
            return null;
        }
        String user = preferences.getString("key_current_user", "");
        if (TextUtils.isEmpty(user)) {
            return null;
        }
        //解析json  获取bizAccId
        try {
            JSONObject json = new JSONObject(user);
            JSONObject staffTO = json.getJSONObject("mStaffTO");
            int bizAccId = staffTO.getInt("bizAccId");
            return name + "_" + bizAccId;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same key scheme as userScopedRemindKey, used for close times.
     */
    private String userScopedCloseKey(String name) {
        SharedPreferences preferences = WaimaiPrefs.getDefaultPrefs();
        if (preferences == null) {
            return null;
        }
        String user = preferences.getString("key_current_user", "");
        if (TextUtils.isEmpty(user)) {
            return null;
        }
        //解析json  获取bizAccId
        try {
            JSONObject json = new JSONObject(user);
            JSONObject staffTO = json.getJSONObject("mStaffTO");
            int bizAccId = staffTO.getInt("bizAccId");
            return name + "_" + bizAccId;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds one "<name>_<bizAccId>" key for each user in the stored user-message array; a JSON
     * error stops the loop but keeps the keys gathered so far, and missing data gives an empty
     * list.
     */
    private List<String> buildUserScopedKeys(String name) {
        List<String> keys = new ArrayList<>();
        SharedPreferences preferences = WaimaiPrefs.getDefaultPrefs();
        if (preferences == null) {
            return keys;
        }
        String beforeUser = preferences.getString("key_user_message_list", "");
        if (TextUtils.isEmpty(beforeUser)) {
            return keys;
        }
        //解析json  获取bizAccId
        try {
            JSONArray beforeUserArr = new JSONArray(beforeUser);
            for (int i = 0; i < beforeUserArr.length(); i++) {
                Object beforeStaffTO = beforeUserArr.get(i);
                // Each array element is turned to a string and parsed again, so elements may be
                // JSON objects or JSON strings.
                JSONObject json = new JSONObject(beforeStaffTO.toString());
                JSONObject staffTO = json.getJSONObject("mStaffTO");
                int beforeUserId = staffTO.getInt("bizAccId");
                keys.add(name + "_" + beforeUserId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return keys;
    }

    /**
     * 删除各用户记录的提醒时间
     */
    private void clearDisabledRemindKeys(WaimaiServiceInfoTO infoTO) {
        // Once the server turns a platform's reminder off, the remind time stored for every listed
        // user is removed, so when it comes back the interval check starts from empty and passes.
        // requireNonNull throws if the default prefs are null.
        if (!infoTO.getMeituanRemindInfo().isRemind()) {
            List<String> keys = buildUserScopedKeys("waimai_remind_time_meituan");
            SharedPreferences.Editor editor = Objects.requireNonNull(WaimaiPrefs.getDefaultPrefs()).edit();
            for (String key : keys) {
                editor.remove(key).apply();
            }
        }
        if (!infoTO.getElemeRemindInfo().isRemind()) {
            List<String> keys = buildUserScopedKeys("waimai_remind_time_elm");
            SharedPreferences.Editor editor = Objects.requireNonNull(WaimaiPrefs.getDefaultPrefs()).edit();
            for (String key : keys) {
                editor.remove(key).apply();
            }
        }
    }

    /**
     * infoKey must already be user-scoped; onClose passes userScopedCloseKey, so
     * isCloseTimeExpired reads the same key.
     */
    public void recordCloseTime(String infoKey) {
        if (orderServiceInfo.getValue() == null) {
            return;
        }
        WaimaiServiceInfoTO infoTO = orderServiceInfo.getValue();
        String preTime = currentTimeString();
        WaimaiPrefs.getDefaultPrefs().edit().putString(infoKey, preTime).apply();
    }

    /**
     * The same pattern both methods use to parse stored times, so stored and current values
     * compare to the second.
     */
    private String currentTimeString() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return formatter.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Registers this helper as the view's tip listener, so onPay, onNotRemind and onClose come
     * back here.
     */
    public void bindSwitcherView(RelativeSwitcherView switcherView) {
        this.switcherView = switcherView;
        this.switcherView.setTipOnClickListener(this);
    }

    /**
     * Builds at most two articles, MEITUAN first, from the cached order info; with none the strip
     * is hidden. switcherView is used unchecked, so bindSwitcherView must have been called.
     */
    public void refreshRemindView() {
        if (orderServiceInfo.getValue() == null) {
            return;
        }
        WaimaiServiceInfoTO infoTO = orderServiceInfo.getValue();
        List<RemindArticle> article = new ArrayList<>();
        // 美团
        if (shouldShowMeituanRemind(infoTO)) {
            RemindArticle articleMt = new RemindArticle();
            articleMt.type = WaimaiEnum.MEITUAN;
            articleMt.expireRemind = infoTO.getMeituanRemindInfo().getExpireRemind();
            articleMt.remainDays = infoTO.getMeituanRemindInfo().getRemainDays();
            article.add(articleMt);
        }
        // 饿了么
        if (shouldShowElemeRemind(infoTO)) {
            RemindArticle articleElm = new RemindArticle();
            articleElm.type = WaimaiEnum.ELM;
            articleElm.expireRemind = infoTO.getElemeRemindInfo().getExpireRemind();
            articleElm.remainDays = infoTO.getElemeRemindInfo().getRemainDays();
            article.add(articleElm);
        }
        if (article.size() > 0) {
            switcherView.setVisibility(View.VISIBLE);
            switcherView.setArticleList(article);
        } else {
            switcherView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onPay(WaimaiEnum type) {
        if (policyListener == null) {
            return;
        }
        if (WaimaiEnum.MEITUAN == type) {
            policyListener.openPolicy(WaimaiProtocolEnum.MT_POLICY_SERVICE);
        } else if (WaimaiEnum.ELM == type) {
            policyListener.openPolicy(WaimaiProtocolEnum.ELE_POLICY_SERVICE);
        }
    }

    public void setPolicyListener(PolicyListener policyListener) {
        this.policyListener = policyListener;
    }

    @Override
    public void onNotRemind(WaimaiEnum type) {
        if (WaimaiEnum.MEITUAN == type) {
            recordRemindTime("waimai_remind_time_meituan");
        } else if (WaimaiEnum.ELM == type) {
            recordRemindTime("waimai_remind_time_elm");
        }
        refreshRemindView();
    }

    @Override
    public void onClose(WaimaiEnum type) {
        if (WaimaiEnum.MEITUAN == type) {
            recordCloseTime(userScopedCloseKey("waimai_close_time_meituan"));
        } else if (WaimaiEnum.ELM == type) {
            recordCloseTime(userScopedCloseKey("waimai_close_time_elm"));
        }
        refreshRemindView();
    }

    public enum WaimaiEnum {
        MEITUAN, ELM
    }

    /**
     * One row of the switcher strip, filled from the platform's remind info in refreshRemindView.
     */
    public class RemindArticle {

        public int remainDays;
        public String expireRemind;
        public WaimaiEnum type;
    }

    public interface PolicyListener {
        /**
         * 签订协议
         *
         * @param protocolEnum 协议类型
         */
        void openPolicy(WaimaiProtocolEnum protocolEnum);
    }
}
