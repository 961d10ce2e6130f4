/*
 * Routes top-bar clicks sent through the component center: the body's string form picks one of
 * four keys, which either post a launcher event and open MainActivity, show the personal-center
 * dialog over the tracked current Activity, or open the help center with an entry tag. The tag is
 * derived from FragmentSwitcher's static pending state and current key, read through matchesState,
 * and for one state from the setting tab selected inside the current MainActivity. The callback
 * and formatter are never used, so callers get no result.
 */
package com.sankuai.erp.cashier.submenu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.sankuai.erp.cashier.FragmentSwitcher;
import com.sankuai.erp.cashier.MainActivity;
import com.sankuai.erp.cashier.PosApplication;
import com.sankuai.erp.cashier.launcher.LauncherEvent;
import com.sankuai.erp.componentcenter.annotation.Route;
import com.sankuai.erp.componentcenter.api.CallableComponent;
import com.sankuai.erp.componentcenter.api.Formatter2;
import com.sankuai.erp.componentcenter.api.ResultCallback;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.setting.container.SettingContainerFragment;
import com.sankuai.erp.setting.container.SettingMainFragment;
import com.sankuai.erp.setting.container.SettingType;
import com.sankuai.erp.setting.helpcenter.HelpCenterActivity;
import com.sankuai.erp.setting.personalcenter.PersonalCenterDialogFragment;

/**
 * 顶部栏入口点击的处理
 *
 */
@Route(group = SubMenuTopbarHandler.componentName, name = SubMenuTopbarHandler.topbarAction)
public class SubMenuTopbarHandler implements CallableComponent {
    public static final String componentName = "com.sankuai.erp.cashier.submenu";
    public static final String topbarAction = "topbarClick";

    @Override
    public void onCall(Context context, CcpData data, ResultCallback callback, Formatter2 formatter2) {
        // A null body throws NullPointerException; unknown keys are ignored.
        String key = data.getBody().toString();
        // Keys match exactly and case-sensitively against the body's toString value.
        switch (key) {
            case "ORDER":
                // The LauncherEvent is posted before MainActivity starts, for this key and for
                // TOPBAR_PRINTER.
                EventBusHelper.getBus().post(new LauncherEvent(3, false));
                context.startActivity(new Intent(context, MainActivity.class));
                break;
            case "PERSONAL_CENTER":
                // Unlike the other keys, this one ignores the passed context and works on the
                // Activity the application's tracker reports as current.
                Activity activity = ((PosApplication) (PosApplication.getInstance()))
                        .getActivityTracker()
                        .getCurrentActivity();
                // The dialog is shown only over an AppCompatActivity, otherwise the click does
                // nothing. The key doubles as the fragment tag.
                if (activity instanceof AppCompatActivity) {
                    PersonalCenterDialogFragment dialogFragment = new PersonalCenterDialogFragment();
                    dialogFragment.show(((AppCompatActivity) activity).getSupportFragmentManager(), key);
                }
                break;
            case "HELP_CENTER":
                Intent intent = new Intent(context, HelpCenterActivity.class);
                // The tag is computed at click time from FragmentSwitcher's static state, so it
                // reflects whatever screen state is recorded at that moment.
                intent.putExtra("entry_tag", getEntryTag());
                context.startActivity(intent);
                break;
            case "TOPBAR_PRINTER":
                EventBusHelper.getBus().post(new LauncherEvent(8, false));
                context.startActivity(new Intent(context, MainActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Maps FragmentSwitcher state to a tag. Examples: pending 128 with key 3 keeps 17, and pending
     * 128 with key 6 gives 18. Pending 131 gives 16, and any other pending state gives 0.
     */
    private static int getEntryTag() {
        // Every test but the pending-131 one needs pending 128 with a different current key, so at
        // most one of them can match and their order does not change the result; 17 stays only for
        // pending 128 with key 3.
        int entry = 17;
        if (matchesState(128, 8)) {
            entry = 1;
        } else if (matchesState(128, 16)) {
            // When the selected setting tab can't be resolved, the tag is 0.
            entry = resolveSettingTag(0);
        } else if (matchesState(128, 5)) {
            entry = 10;
        } else if (matchesState(128, 17)) {
            entry = 11;
        } else if (matchesState(128, 4)) {
            entry = 13;
        } else if (matchesState(128, 1)) {
            entry = 14;
        } else if (matchesState(128, 2)) {
            entry = 15;
        } else if (matchesState(128, 21)
                || 131 == FragmentSwitcher.getPendingState()) {
            entry = 16;
        } else if (!matchesState(128, 3)) {
            // Reached for pending 128 with a key not tested above, or for any pending state other
            // than 128 and 131; for example pending 128 with key 9 gives 0.
            entry = matchesState(128, 6) ? 18 : 0;
        }
        return entry;
    }

    /**
     * Follows the top MainActivity to its SettingContainerFragment, then its SettingMainFragment,
     * both found by class-name tag. A missing step or an unmapped type returns defaultTag.
     */
    private static int resolveSettingTag(int defaultTag) {
        // If the tracked current Activity is not a MainActivity, none of the fragment lookups run.
        Activity activity = ((PosApplication) (PosApplication.getInstance())).getActivityTracker().getCurrentActivity();
        if (activity instanceof MainActivity) {
            Fragment containerFragment = ((MainActivity) activity).getSupportFragmentManager().findFragmentByTag(SettingContainerFragment.class.getName());
            if (containerFragment instanceof SettingContainerFragment) {
                Fragment mainFragment = containerFragment.getChildFragmentManager().findFragmentByTag(SettingMainFragment.class.getName());
                if (mainFragment instanceof SettingMainFragment) {
                    SettingType settingType = ((SettingMainFragment) mainFragment).getSelectedType();
                    // A null selected type throws NullPointerException here.
                    switch (settingType) {
                        // The eight mapped setting types give tags 2 to 9; any other type breaks
                        // out of the switch and returns defaultTag, which getEntryTag passes as 0.
                        case PAY_METHOD:
                            return 4;
                        case DISH:
                            return 2;
                        case MANAGE_SETTING:
                            return 3;
                        case SHOP_MANAGE:
                            return 5;
                        case POS_SETTING:
                            return 6;
                        case FITTING_MANAGE:
                            return 7;
                        case APP_DOWNLOAD:
                            return 8;
                        case PREFERENTIAL:
                            return 9;
                        default:
                            break;
                    }
                }
            }
        }
        return defaultTag;
    }

    /**
     * Both values must match at once; each call reads FragmentSwitcher's static getters afresh, so
     * one getEntryTag pass may read them many times.
     */
    private static boolean matchesState(int pendingState, int currentKey) {
        return FragmentSwitcher.getPendingState() == pendingState && FragmentSwitcher.getCurrentKey() == currentKey;
    }
}
