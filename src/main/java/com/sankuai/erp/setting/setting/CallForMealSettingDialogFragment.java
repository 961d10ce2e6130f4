/*
 * Call-for-meal settings page. It builds a `CallForMealSettingView`, fills it from stored config,
 * and keeps a snapshot of that config as the baseline for unsaved-change checks. Saving goes
 * through a `SettingSaveHandler` presenter, and a successful save resets the baseline. A local
 * broadcast receiver keeps the view's "table number input" text in sync with changes made
 * elsewhere.
 */
package com.sankuai.erp.setting.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.sankuai.erp.component.configcenter.callformeal.CallForMealSetTo;
import com.sankuai.erp.componentcenter.annotation.Route;
import com.sankuai.erp.platform.util.ObjectUtils;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.setting.R;

/**
 * Description : 叫号设置
 */
@Route(group = "com.sankuai.erp.component.setting", name = "callformeal")
public class CallForMealSettingDialogFragment extends BaseSettingDialogFragment implements SettingCallbacks.SaveRequestListener {
    private static final String TAG = "CallForMealSettingDialogFragment";

    private static final String INPUT_TABLE_NUM_CHANGED_KEY = "IS_NEED_INPUT_TABLE_NUM_CHANGED";
    private CallForMealSettingView settingView;
    /**
     * The baseline that `hasUnsavedChanges` compares against. It is taken after `refresh()` and
     * taken again after each successful save.
     */
    private CallForMealSetTo initialSetTo;
    private CallForMealSetTo currentSetTo;
    private BroadcastReceiver inputTableNumReceiver;
    private SettingCallbacks.SaveCallback presenter;

    private TextView saveButton;

    public static CallForMealSettingDialogFragment newInstance() {
        return new CallForMealSettingDialogFragment();
    }

    @Override
    void saveChanges() {
        // The presenter's boolean result decides the outcome. On success the baseline is rebuilt
        // from the UI, so `hasUnsavedChanges` becomes false until the next edit.
        currentSetTo = settingView.buildConfigFromUi();
        if (currentSetTo != null && presenter.saveCallForMeal(currentSetTo)) {
            initialSetTo = settingView.buildConfigFromUi();
            ToastUtils.show(getString(R.string.save_success));
        } else {
            ToastUtils.show(getString(R.string.save_fail));
        }
    }

    @Override
    View createContentView() {
        setTitle(R.string.call_for_meal_setting_text);
        Context context = getContext();
        if (context == null) {
            return null;
        }
        // The presenter is attached before the view exists, so a save button press always finds it
        // set.
        attachPresenter(new SettingSaveHandler(this));
        settingView = new CallForMealSettingView(getContext());
        // `refresh()` loads the stored config into the widgets before the snapshot is taken. The
        // baseline then matches what is displayed.
        settingView.refresh();
        initialSetTo = settingView.buildConfigFromUi();

        saveButton = settingView.findViewById(R.id.call_for_meal_setting_save);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveChanges();
            }
        });

        // 设置收到广播，更新 当前桌台输入状态 状态
        IntentFilter filter = new IntentFilter(INPUT_TABLE_NUM_CHANGED_KEY);
        if (context != null) {
            // If this method runs again, the earlier receiver is removed first, so only one
            // receiver listens.
            if (inputTableNumReceiver != null) {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(inputTableNumReceiver);
            }
            inputTableNumReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // A missing extra defaults to 1, which counts as "input needed". Any other
                    // value, such as 0, counts as "not needed".
                    int status = intent.getIntExtra(INPUT_TABLE_NUM_CHANGED_KEY, 1);
                    settingView.setIsInputTableNum(status == 1);
                }
            };
            LocalBroadcastManager.getInstance(context).registerReceiver(inputTableNumReceiver, filter);
        }
        return settingView;
    }

    @Override
    boolean hasUnsavedChanges() {
        currentSetTo = settingView.buildConfigFromUi();
        // Compares a fresh UI snapshot with the baseline, relying on `CallForMealSetTo` equality.
        // Two nulls count as equal.
        return !ObjectUtils.equalsNullSafe(currentSetTo, initialSetTo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Context context = getContext();
        if (context != null) {
            // Removes the receiver registered in `createContentView`, but only when a context is
            // still available.
            LocalBroadcastManager.getInstance(context).unregisterReceiver(inputTableNumReceiver);
        }
    }

    @Override
    public void attachPresenter(SettingCallbacks.SaveCallback presenter) {
        this.presenter = presenter;
    }
}
