/*
 * Shows the voice broadcast switches inside the settings dialog and keeps one SettingFlagsAlt in
 * sync with them. After setOnSetListener, refresh reads the five flags from ConfigCenter
 * preferences and hands the same object to the listener as both the live config and the snapshot.
 * It then binds each SettingItem switch to one flag and hides items the current POS role or store
 * features don't support. Finally it reports whether any item remains visible. Switch taps write
 * into the shared config object and report it again; nothing here persists it.
 */
package com.sankuai.erp.setting.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.sankuai.erp.component.configcenter.BusinessConfigService;
import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.configcenter.ConfigMessageCenter;
import com.sankuai.erp.component.configcenter.PayConfigService;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.framework.util.Preferences;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.setting.R;
import com.sankuai.erp.setting.utils.PreferenceHelper;

public class VoiceBroadcastSettingView extends LinearLayout {
    private SettingItem scanGunSwitch;
    private SettingItem taikaSwitch;
    private SettingItem callWaiterSwitch;
    private SettingItem customOrderSwitch;
    private SettingItem waimaiSwitch;
    private SettingViewListener listener;

    /**
     * Replaced by each loadConfig; switch listeners read this field, so they always edit the
     * latest loaded object.
     */
    private SettingFlagsAlt config;
    private Context context;

    public VoiceBroadcastSettingView(Context context) {
        this(context, null);
    }

    public VoiceBroadcastSettingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceBroadcastSettingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Clickable, so touches its children don't handle stop here instead of reaching views
        // behind.
        setClickable(true);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        this.context = context;
        View container = inflate(context, R.layout.fragment_setting_voice_broadcast_view, this);
        bindViews(container);

        // Gives the shared ConfigMessageCenter the POS_SETTING preferences at construction, ahead
        // of the isMasterConfigEnabled and isSlaveConfigEnabled queries that refresh makes.
        initConfigCenter();
    }

    private void bindViews(final View container) {
        scanGunSwitch = container.findViewById(R.id.setting_item_scan_gun);
        taikaSwitch = container.findViewById(R.id.setting_item_taika_payment);
        callWaiterSwitch = container.findViewById(R.id.setting_item_call_waiter);
        customOrderSwitch = container.findViewById(R.id.setting_item_custom_make_order);
        waimaiSwitch = container.findViewById(R.id.setting_item_waimai_order);
    }

    public void refresh() {
        // Nothing is loaded or bound until a listener exists, so the switches keep their layout
        // state.
        if (listener == null) {
            return; // 都还没调用setListener
        }
        loadConfig();
        // Both callbacks get the same object; because the switch listeners mutate it in place, a
        // receiver that needs a fixed snapshot has to copy it.
        listener.onConfigLoaded(config);
        listener.onConfigSnapshot(config);
        scanGunSwitch.setSwitch(config.getPrintEnabled());
        // Each switch writes one flag and re-sends config: scan gun → printEnabled, taika →
        // kitchenEnabled, call waiter → cashEnabled, custom order → reportEnabled, waimai →
        // tableEnabled.
        scanGunSwitch.setOnSwitchClickListener(new SettingItem.SettingItemSwitchListener() {
            @Override
            public void onSwitchChanged(boolean on) {
                config.setPrintEnabled(on);
                listener.onConfigLoaded(config);
            }
        });
        taikaSwitch.setSwitch(config.getKitchenEnabled());
        taikaSwitch.setOnSwitchClickListener(new SettingItem.SettingItemSwitchListener() {
            @Override
            public void onSwitchChanged(boolean on) {
                config.setKitchenEnabled(on);
                listener.onConfigLoaded(config);
            }
        });
        callWaiterSwitch.setSwitch(config.getCashEnabled());
        callWaiterSwitch.setOnSwitchClickListener(new SettingItem.SettingItemSwitchListener() {
            @Override
            public void onSwitchChanged(boolean on) {
                config.setCashEnabled(on);
                listener.onConfigLoaded(config);
            }
        });
        customOrderSwitch.setSwitch(config.getReportEnabled());
        customOrderSwitch.setOnSwitchClickListener(new SettingItem.SettingItemSwitchListener() {
            @Override
            public void onSwitchChanged(boolean on) {
                config.setReportEnabled(on);
                listener.onConfigLoaded(config);
            }
        });
        waimaiSwitch.setSwitch(config.getTableEnabled());
        waimaiSwitch.setOnSwitchClickListener(new SettingItem.SettingItemSwitchListener() {
            @Override
            public void onSwitchChanged(boolean on) {
                config.setTableEnabled(on);
                listener.onConfigLoaded(config);
            }
        });
        updateVisibility();
    }

    private void loadConfig() {
        // A fresh object per load discards unsaved edits. Absent keys read as true, and the keys
        // match those SettingRepository.saveMediaConfig writes.
        config = new SettingFlagsAlt();
        Preferences sharedPreferences = ConfigCenter.getSharedPreferences();
        // Without preferences, config keeps the values a new SettingFlagsAlt starts with, and
        // refresh goes on.
        if (sharedPreferences == null) {
            Logger2.error("ConfigCenter.getSharedPreferences() is null");
            return;
        }
        config.setPrintEnabled(sharedPreferences.getBoolean("MEDIA_PLAYER_CONFIG_ONLINE_SAOMAQIANG", true));
        config.setKitchenEnabled(sharedPreferences.getBoolean("MEDIA_PLAYER_CONFIG_ONLINE_TAIKA", true));
        config.setCashEnabled(sharedPreferences.getBoolean("MEDIA_PLAYER_CONFIG_ONLINE_CALL_WAITER", true));
        config.setReportEnabled(sharedPreferences.getBoolean("MEDIA_PLAYER_CONFIG_ONLINE_BUFFET", true));
        config.setTableEnabled(sharedPreferences.getBoolean("MEDIA_PLAYER_CONFIG_ONLINE_WAIMAI", true));
    }

    private void updateVisibility() {
        // Master POS uses the feature-gated list; any other role can show only the scan-gun item.
        if (UserCenter.INSTANCE.getUser().isMaster()) {
            updateOnlineVisibility();
        } else {
            updateOfflineVisibility();
        }
        notifyListener();
    }

    private void updateOnlineVisibility() {
        // An item is visible only when the master flag for its key and the matching support check
        // both pass; with isSupportDC false, call waiter and custom order are hidden whatever
        // their flags.
        scanGunSwitch.setVisibility((isMasterConfigEnabled("MEDIA_PLAYER_CONFIG_ONLINE_SAOMAQIANG") && getPayConfigManager().isSupportCodePay()) ? VISIBLE : GONE);
        taikaSwitch.setVisibility((isMasterConfigEnabled("MEDIA_PLAYER_CONFIG_ONLINE_TAIKA") && getPayConfigManager().isSupportDeccaPay()) ? VISIBLE : GONE);
        callWaiterSwitch.setVisibility((isMasterConfigEnabled("MEDIA_PLAYER_CONFIG_ONLINE_CALL_WAITER") && getBusinessConfigManager().isSupportDC()) ? VISIBLE : GONE);
        customOrderSwitch.setVisibility((isMasterConfigEnabled("MEDIA_PLAYER_CONFIG_ONLINE_BUFFET") && getBusinessConfigManager().isSupportDC()) ? VISIBLE : GONE);
        waimaiSwitch.setVisibility((isMasterConfigEnabled("MEDIA_PLAYER_CONFIG_ONLINE_WAIMAI") && isWaimaiSupported()) ? VISIBLE : GONE);
    }

    /**
     * isSupportMTTakeout alone suffices; otherwise both isSupportEleGlobalOpen and
     * isSupportEleTakeOut are required.
     */
    private boolean isWaimaiSupported() {
        return getBusinessConfigManager().isSupportMTTakeout() || (getBusinessConfigManager().isSupportEleGlobalOpen()
                && getBusinessConfigManager().isSupportEleTakeOut());
    }

    private void updateOfflineVisibility() {
        // Uses the slave flag for the scan-gun key plus code-pay support; the other four rows are
        // hidden outright.
        scanGunSwitch.setVisibility((isSlaveConfigEnabled("MEDIA_PLAYER_CONFIG_ONLINE_SAOMAQIANG") && getPayConfigManager().isSupportCodePay()) ? VISIBLE : GONE);
        taikaSwitch.setVisibility(GONE);
        callWaiterSwitch.setVisibility(GONE);
        customOrderSwitch.setVisibility(GONE);
        waimaiSwitch.setVisibility(GONE);
    }

    private void notifyListener() {
        if (listener == null) {
            return; // 都还没调用setListener
        }
        // hasContent is false only when all five are GONE, for example a non-master POS without
        // code-pay support; any visible row makes it true.
        if (scanGunSwitch.getVisibility() == GONE && taikaSwitch.getVisibility() == GONE && callWaiterSwitch.getVisibility() == GONE
                && customOrderSwitch.getVisibility() == GONE && waimaiSwitch.getVisibility() == GONE) {
            listener.onEnabledChanged(false);
        } else {
            listener.onEnabledChanged(true);
        }
    }

    private boolean isMasterConfigEnabled(String key) {
        return ConfigMessageCenter.INSTANCE.isMasterPOSConfig(key);
    }

    private boolean isSlaveConfigEnabled(String key) {
        return ConfigMessageCenter.INSTANCE.isSlavePOSConfig(key);
    }


    private void initConfigCenter() {
        ConfigMessageCenter.INSTANCE.init(PreferenceHelper.getPreferences(context,
                "POS_SETTING"));
    }

    private PayConfigService getPayConfigManager() {
        return ConfigCenter.getPayConfigService();
    }

    private BusinessConfigService getBusinessConfigManager() {
        return ConfigCenter.getBusinessConfigService();
    }

    //-------------------------------------------------------------------
    // interface
    //-------------------------------------------------------------------

    public void setOnSetListener(final SettingViewListener listener) {
        this.listener = listener;
    }

    /**
     * onEnabledChanged follows visibility. onConfigLoaded carries the live config after a load and
     * after each switch change, and onConfigSnapshot fires once per refresh with the freshly
     * loaded state.
     */
    public interface SettingViewListener {
        void onEnabledChanged(boolean hasContent);

        void onConfigLoaded(SettingFlagsAlt config);

        void onConfigSnapshot(SettingFlagsAlt config);
    }
}
