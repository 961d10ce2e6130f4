/*
 * Tracks which takeout platforms are enabled or bound and tells registered listeners when that
 * changes. Three volatile flags start from the config center's business settings and are refreshed
 * by a message handler that the enum's constructor registers with PosMessageSender. After each
 * matching config message the handler re-reads the settings and schedules one delayed refresh on a
 * main-looper Handler. Listener registration, removal and notification all go through that same
 * Handler, so the weakly held listener list is only touched on the main thread. The rest is plain
 * per-process state (type code, login token, shop data, bind-by-POS flags) kept by setters and
 * getters.
 */
package com.sankuai.erp.module.waimai.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.messagesender.ActionRegistry;
import com.sankuai.erp.component.messagesender.MessageHandler;
import com.sankuai.erp.component.messagesender.PosMessageSender;
import com.sankuai.erp.component.messagesender.message.Action;
import com.sankuai.erp.component.messagesender.message.MessageAction;
import com.sankuai.erp.component.messagesender.message.PosMessage;
import com.sankuai.erp.component.posruntime.PosBuildConfig;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.waimai.platform.bean.WaimaiShopBeanV2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 外卖绑定状态
 */
public enum WaimaiBindStatusHelper {
    INSTANCE;

    /**
     * Type codes for setType; mType starts as BIND, and isUnBind and isCloseOrderTip test for
     * UNBIND and SEE_CLOSE_WAIMAI_ORDER_TIPS.
     */
    public static final int BIND = 1;
    public static final int UNBIND = 2;
    public static final int SEE_CLOSE_WAIMAI_ORDER_TIPS = 3;
    private static final String TAG = "WaimaiBindStatusHelper";
    /**
     * Message codes for mHandler only; they share values with the public type codes but are never
     * compared with mType.
     */
    private static final int WHAT_REFRESH = 1;
    private static final int WHAT_REGISTER = 2;
    private static final int WHAT_UNREGISTER = 3;
    private Handler mHandler;
    /**
     * Holds listeners weakly so registering does not keep them alive; cleared references are
     * skipped when notifying but stay in the list.
     */
    private List<WeakReference<ConfigChangeListener>> mWeakRListenerList;
    private MessageHandler mPosMessage;

    private String mWaimaiLoginToken;
    private WaimaiShopBeanV2 mUnBindShopData;
    private boolean mIsUnBind;
    private boolean mCloseOrderTip;

    private int mType = 1;

    private boolean isBindEleByPos;
    private boolean isBindMTByPos;
    private boolean isEleActivate;

    /**
     * Seeded from the config center when the enum is first initialised; volatile so writes from
     * the message callback or setters are seen by readers on other threads.
     */
    private volatile boolean mtWaimaiStatus = ConfigCenter.getBusinessConfigService().isSupportMTTakeout();

    private volatile boolean eleWaimaiGlobalOpen = ConfigCenter.getBusinessConfigService().isSupportEleGlobalOpen();

    private volatile boolean eleWaimaiStatus = ConfigCenter.getBusinessConfigService().isSupportEleTakeOut();

    WaimaiBindStatusHelper() {
        this.mWeakRListenerList = new ArrayList<>();
        // Bound to the main looper, so handleRegister, handleUnregister and notifyListeners all
        // run on the main thread in the order their messages were sent, and the ArrayList needs no
        // locking.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == WHAT_REFRESH) {
                    //分发配置变更消息
                    notifyListeners();
                } else if (msg.what == WHAT_REGISTER && msg.obj instanceof ConfigChangeListener) {
                    handleRegister((ConfigChangeListener) msg.obj);
                } else if (msg.what == WHAT_UNREGISTER && msg.obj instanceof ConfigChangeListener) {
                    handleUnregister((ConfigChangeListener) msg.obj);
                }
            }
        };

        mPosMessage = new MessageHandler() {
            @Override
            public void onHandleMessage(PosMessage message) {
                printWaimaiStatus();
                // Only ONLINE_BUSINESS and UPDATE config actions reload the flags; any other
                // message is only logged.
                if (message != null &&
                        (Action.Config.ONLINE_BUSINESS == message.getAction().getAction() ||
                                Action.Config.UPDATE == message.getAction().getAction())) {
                    setMTWaimaiStatus(ConfigCenter.getBusinessConfigService().isSupportMTTakeout());

                    setEleWaimaiGlobalOpen(ConfigCenter.getBusinessConfigService().isSupportEleGlobalOpen());

                    setEleWaimaiStatus(ConfigCenter.getBusinessConfigService().isSupportEleTakeOut());
                    //状态变化
                    if (mHandler.hasMessages(WHAT_REFRESH)) {
                        mHandler.removeMessages(WHAT_REFRESH);
                    }
                    //延迟1s刷新
                    mHandler.sendEmptyMessageDelayed(WHAT_REFRESH, 1000);
                }
            }
        };
        // Subscribes mPosMessage to CONFIG / ONLINE_BUSINESS messages; this runs once, because the
        // enum constructor runs once.
        ActionRegistry registry = new ActionRegistry();
        registry.register(MessageAction.create(Action.Module.CONFIG,
                Action.Config.ONLINE_BUSINESS));
        PosMessageSender.registerHandler(registry, mPosMessage);
    }

    /**
     * Calls each live listener's onConfigChanged on the main thread; a listener registered twice
     * is called twice.
     */
    private void notifyListeners() {
        for (WeakReference<ConfigChangeListener> listenerWeakReference : mWeakRListenerList) {
            if (listenerWeakReference != null && listenerWeakReference.get() != null) {
                listenerWeakReference.get().onConfigChanged();
            }
        }
    }

    /**
     * The listener is added only when the main thread handles the message, so calling this from
     * another thread does not add it at once.
     */
    public void registerConfigChangeListener(ConfigChangeListener listener) {
        Message msg = Message.obtain();
        msg.what = WHAT_REGISTER;
        msg.obj = listener;
        mHandler.sendMessage(msg);
    }

    private void handleRegister(ConfigChangeListener listener) {
        mWeakRListenerList.add(new WeakReference<>(listener));
    }

    public void unregisterConfigChangeListener(ConfigChangeListener listener) {
        Message msg = Message.obtain();
        msg.what = WHAT_UNREGISTER;
        msg.obj = listener;
        mHandler.sendMessage(msg);
    }

    /**
     * Removes every entry whose referent is this same object, compared by identity; entries
     * already cleared by GC are left in place.
     */
    private void handleUnregister(ConfigChangeListener listener) {
        Iterator<WeakReference<ConfigChangeListener>> itr = mWeakRListenerList.iterator();
        while (itr.hasNext()) {
            WeakReference<ConfigChangeListener> weakReference = itr.next();
            if (weakReference != null && weakReference.get() != null && weakReference.get() == listener) {
                itr.remove();
            }
        }
    }

    public boolean isSupportMTTakeout() {
        return mtWaimaiStatus;
    }
    /**
     * 绑定一个或者两个都绑定就是绑定
     */
    public boolean isBindedOne() {
        // True if MT takeout is on, or the Ele side is open and supported; e.g. mt false, brand
        // "mt", global open true, ele true gives true, but the same flags under any other brand
        // give false.
        return isSupportMTTakeout() || (isEleWaimaiGlobalOpen() && isSupportEleTakout());
    }

    /**
     * 目前只考虑美团外卖没有饿了么外卖
     */
    public void setWaimaiStatus(boolean binded) {
        mtWaimaiStatus = binded;
    }

    public void setMTWaimaiStatus(boolean mtWaimaiStatus) {
        this.mtWaimaiStatus = mtWaimaiStatus;
    }

    public boolean isSupportEleTakout() {
        return eleWaimaiStatus;
    }

    /**
     * 美团则且仅当饿了么全局控制开关打开时，饿了么才是支持的。
     */
    public boolean isEleWaimaiGlobalOpen() {
        // Needs both the build brand check and the config flag; a global-open flag of true still
        // gives false when the brand is not "MT".
        return (brandCheck() && eleWaimaiGlobalOpen);
    }

    public void setEleWaimaiGlobalOpen(boolean eleWaimaiGlobalOpen) {
        this.eleWaimaiGlobalOpen = eleWaimaiGlobalOpen;
    }

    public void setEleWaimaiStatus(boolean eleWaimaiStatus) {
        this.eleWaimaiStatus = eleWaimaiStatus;
    }

    public void setType(int type) {
        mType = type;
    }

    public void setWaimaiLoginToken(String waimaiLoginToken) {
        mWaimaiLoginToken = waimaiLoginToken;
    }

    public String getWaimaiLoginToken() {
        return mWaimaiLoginToken;
    }

    public void setUnBindShopData(WaimaiShopBeanV2 unBindData) {
        this.mUnBindShopData = unBindData;
    }

    /**
     * Any type other than UNBIND or SEE_CLOSE_WAIMAI_ORDER_TIPS makes both isUnBind and
     * isCloseOrderTip false.
     */
    public boolean isUnBind() {
        return mType == UNBIND;
    }

    public boolean isCloseOrderTip() {
        return mType == SEE_CLOSE_WAIMAI_ORDER_TIPS;
    }

    /**
     * Returns whatever setUnBindShopData stored, or null if it was never set.
     */
    public WaimaiShopBeanV2 getBindShopData() {
        return mUnBindShopData;
    }

    /**
     * True whenever isEleWaimaiGlobalOpen is false, including on every brand other than "MT".
     */
    public boolean isEleDowngrade() {
        return !isEleWaimaiGlobalOpen();
    }

    public boolean isBindEleByPos() {
        return isBindEleByPos;
    }

    public boolean isBindMTByPos() {
        return isBindMTByPos;
    }

    public void setBindEleByPos(boolean bindEleByPos) {
        isBindEleByPos = bindEleByPos;
    }
    public void setBindMTByPos(boolean bindMTByPos) {
        isBindMTByPos = bindMTByPos;
    }
    public boolean isEleActivate() {
        return isEleActivate;
    }

    private static boolean brandCheck() {
        String brand = "MT";
        // Case-insensitive, so a BRAND_IDENTIFY of "mt" also passes.
        return brand.equalsIgnoreCase(PosBuildConfig.INSTANCE.BRAND_IDENTIFY);
    }

    private void printWaimaiStatus() {
        // Reads the config service directly, not the cached flags, and runs before the action
        // filter, so every delivered message is logged.
        SdkLog.info(TAG, "====美团外卖是否绑定:" + ConfigCenter.getBusinessConfigService()
                .isSupportMTTakeout() + "====是否支持饿了么外卖:" + ConfigCenter.getBusinessConfigService()
                .isSupportEleGlobalOpen() + "====饿了么外卖是否绑定:" + ConfigCenter.getBusinessConfigService()
                .isSupportEleTakeOut());
    }

    public interface ConfigChangeListener {
        void onConfigChanged();
    }
}
