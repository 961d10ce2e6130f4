/*
 * Dialog page for the voice broadcast settings. It embeds a VoiceBroadcastSettingView, keeps both
 * the live config and the saved snapshot that the view reports, and writes the live config through
 * a SettingSaveHandler when the save button is tapped. Comparing the two configs detects unsaved
 * changes, and a successful save replaces the snapshot with a copy of what was written.
 */
package com.sankuai.erp.setting.setting;

import android.view.View;
import android.widget.TextView;

import com.sankuai.erp.componentcenter.annotation.Route;
import com.sankuai.erp.platform.util.ObjectUtils;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.setting.R;

@Route(name = "voicebroadcast", group = "com.sankuai.erp.component.setting")
public class VoiceBroadcastSettingDialogFragment extends BaseSettingDialogFragment implements SettingCallbacks.SaveRequestListener {
    private static final String TAG = "VoiceBroadcastSettingDialogFragment";

    private VoiceBroadcastSettingView settingView;

    private SettingCallbacks.SaveCallback presenter;

    private SettingFlagsAlt config;
    private SettingFlagsAlt savedConfig;

    private TextView saveButton;

    @Override
    boolean hasUnsavedChanges() {
        // Unsaved means the live config no longer equals the snapshot taken at load or after the
        // last successful save.
        return !ObjectUtils.equalsNullSafe(config, savedConfig);
    }

    public static VoiceBroadcastSettingDialogFragment newInstance() {
        return new VoiceBroadcastSettingDialogFragment();
    }

    @Override
    View createContentView() {
        setTitle(R.string.voice_broadcast_setting);
        initSettings();

        // Set before refresh, which does nothing without a listener.
        settingView.setOnSetListener(new VoiceBroadcastSettingView.SettingViewListener() {
            @Override
            public void onEnabledChanged(boolean hasContent) {

            }

            @Override
            public void onConfigLoaded(SettingFlagsAlt config) {
                VoiceBroadcastSettingDialogFragment.this.config = config;
            }

            @Override
            public void onConfigSnapshot(SettingFlagsAlt config) {
                // Keeps a copy, since the view hands this same object to onConfigLoaded and
                // mutates it on every toggle; holding the reference would make the snapshot track
                // each edit.
                savedConfig = config.copy(config);
            }
        });
        settingView.refresh();

        saveButton = settingView.findViewById(R.id.voice_setting_save);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveChanges();
            }
        });
        // saveChanges calls through presenter, which is set here through this fragment's own
        // SaveRequestListener method.
        attachPresenter(new SettingSaveHandler(this));
        return settingView;
    }

    private void initSettings() {
        settingView = new VoiceBroadcastSettingView(getContext());
    }

    @Override
    void saveChanges() {
        // A null config or a false result shows the failure toast and leaves the snapshot as it
        // was.
        if (config == null || !presenter.saveMediaConfig(config)) {
            ToastUtils.show(getString(R.string.save_fail));
        } else {
            savedConfig = config.copy(config); // cache save配置的备份
            ToastUtils.show(getString(R.string.save_success));
        }
    }

    @Override
    public void attachPresenter(SettingCallbacks.SaveCallback presenter) {
        this.presenter = presenter;
    }
}
