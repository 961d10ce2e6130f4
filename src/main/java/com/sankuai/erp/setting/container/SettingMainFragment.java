/*
 * Drives the main settings page: a side list of every SettingType and a detail area whose content
 * follows the selected type. A selection either replaces the detail fragment or, when moving
 * between the two list types, only tells the shown SettingListFragment which list to display.
 * Detail fragments are cached by key and committed synchronously. The container's page-change
 * listener is passed on to the list fragment so its rows can open full pages. The selected type is
 * saved as an index into settingTypes and restored on recreation, and the one-tap add-dish button
 * appears only for the dish type.
 */
package com.sankuai.erp.setting.container;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.framework.util.ObjectUtils;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.setting.BasePosFragment;
import com.sankuai.erp.setting.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class SettingMainFragment extends BasePosFragment implements View.OnClickListener, SettingTypeAdapter.OnTypeSelectedListener {

    public static final String TAG = "SettingMainFragment";

    public static final String BOSS_HD_GROUP = "com.sankuai.erp.component.bosshd";

    /**
     * Fragment模块常量：一键加菜
     **/
    public static final String ADVER_FRAGMENT_TAG = "BossHdBossHdAdver";
    /**
     * The dialog is shown under the same tag as its component path.
     */
    public static final String ADVER_DIALOG_TAG = ADVER_FRAGMENT_TAG;

    //一键加菜按钮
    private View titleAddButton;
    //Fragment的Type
    private List<SettingType> settingTypes;
    /**
     * Null until a type is chosen or restored; shouldReplaceFragment compares against it before it
     * is updated.
     */
    private SettingType selectedType;
    //定义Adver_fragment
    private DialogFragment adverDialog;
    private OnFragmentChangeListener listener;
    private static final String STATE_CURRENT_SELECTED = "current_selected";
    /**
     * The fragment last committed into the detail container; null means nothing has been shown
     * yet.
     */
    private Fragment currentFragment;
    /**
     * Keyed by a fixed name for the download page, SettingListFragment.TAG for the list page and
     * the type title for component pages; cleared in onDestroy.
     */
    private HashMap<String, Fragment> fragmentCache = new HashMap<>();

    public static SettingMainFragment newInstance() {
        SettingMainFragment fragment = new SettingMainFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        settingTypes = new ArrayList<>();
        // The list holds the enum values in declaration order, so a saved index maps back to the
        // same type.
        Collections.addAll(settingTypes, SettingType.values());
        if (savedInstanceState != null) {
            // Bundle.getInt returns 0 for a missing key, so a state saved with no selection
            // restores the first type, DISH.
            selectedType = settingTypes.get(savedInstanceState.getInt(STATE_CURRENT_SELECTED));
        }
        setupViews(view);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.setting_fragment_main;
    }

    private void setupViews(View view) {
        titleAddButton = view.findViewById(R.id.setting_title_onekey_add_dish);
        titleAddButton.setOnClickListener(this);
        RecyclerView typeRecyclerView = view.findViewById(R.id.rv_setting_type_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        SettingTypeAdapter typeAdapter = new SettingTypeAdapter(settingTypes, this);
        LinearLayoutManager detailLayoutManager = new LinearLayoutManager(getContext());
        detailLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        typeRecyclerView.setLayoutManager(layoutManager);
        typeRecyclerView.setAdapter(typeAdapter);
        // A restored type is marked and shown directly; otherwise selecting the first row is left
        // to the adapter.
        if (selectedType != null) {
            typeAdapter.selectType(selectedType);
            showFragmentForType(selectedType);
        } else {
            typeAdapter.selectPosition(0);
        }
    }

    @Override
    public void onTypeSelected(SettingType type) {
        if (ObjectUtils.isEmpty(type)) {
            return;
        }

        // Only the dish page offers the one-tap add-dish button.
        if (type == SettingType.DISH) {
            titleAddButton.setVisibility(View.VISIBLE);
        } else {
            titleAddButton.setVisibility(View.GONE);
        }

        if (shouldReplaceFragment(type)) {
            showFragmentForType(type);
        } else {
            updateListFragment(type);
        }
        // Updated last because shouldReplaceFragment above needs the previous type.
        selectedType = type;
    }

    private void showFragmentForType(SettingType type) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (transaction == null) {
            return;
        }
        if (type == SettingType.APP_DOWNLOAD) {
            showAppDownFragment(transaction);
        } else if (type == SettingType.POS_SETTING || type == SettingType.FITTING_MANAGE) {
            showSettingListFragment(type, transaction);
        } else {
            showTypeFragment(type, transaction);
        }
    }

    /**
     * Example: going from POS_SETTING to FITTING_MANAGE returns false and the list fragment stays;
     * going from DISH to POS_SETTING, or with nothing shown yet, returns true.
     */
    private boolean shouldReplaceFragment(SettingType newType) {
        if (ObjectUtils.isEmpty(currentFragment)) {
            return true;
        }
        if ((selectedType == SettingType.POS_SETTING || selectedType == SettingType.FITTING_MANAGE)
                && (newType == SettingType.POS_SETTING || newType == SettingType.FITTING_MANAGE)) {
            return false;
        }
        return true;
    }

    private void showAppDownFragment(FragmentTransaction transaction) {
        Fragment fragment = fragmentCache.get("AppDownloadFragment");
        if (fragment == null) {
            fragment = AppDownFragment.newInstance();
            fragmentCache.put("AppDownloadFragment", fragment);
        }
        transaction.replace(R.id.fl_detail_fragment_container, fragment);
        // commitNow runs the replace before returning, so currentFragment matches what is on
        // screen.
        transaction.commitNowAllowingStateLoss();
        currentFragment = fragment;
    }

    private void showSettingListFragment(SettingType type, FragmentTransaction transaction) {
        Fragment fragment = fragmentCache.get(SettingListFragment.TAG);
        if (fragment == null) {
            fragment = SettingListFragment.newInstance();
            fragmentCache.put(SettingListFragment.TAG, fragment);
        }
        transaction.replace(R.id.fl_detail_fragment_container, fragment);
        // The synchronous commit runs before selectType, which calls into the adapter
        // SettingListFragment creates when its view is built.
        transaction.commitNowAllowingStateLoss();
        SettingListFragment settingListFragment = (SettingListFragment) fragment;
        settingListFragment.selectType(type);
        // Passed on every time so the list's rows reach the container even if the list was created
        // before setListener ran.
        settingListFragment.setListener(this.listener);
        currentFragment = fragment;
    }

    private void showTypeFragment(SettingType type, FragmentTransaction transaction) {
        // Cached by title, so each component page is built once per SettingMainFragment instance.
        Fragment fragment = fragmentCache.get(type.title);
        if (fragment == null) {
            fragment = createTypeFragment(type);
            fragmentCache.put(type.title, fragment);
        }
        transaction.replace(R.id.fl_detail_fragment_container, fragment);
        transaction.commitNowAllowingStateLoss();
        currentFragment = fragment;
    }

    private Fragment createTypeFragment(SettingType type) {
        // The group is fixed, the path comes from the type, and no data is passed.
        return ComponentCenter.createV4Fragment(CcpData.builder().group(BOSS_HD_GROUP).path(type.path).build());
    }

    private void updateListFragment(SettingType type) {
        if (currentFragment instanceof SettingListFragment) {
            SettingListFragment listFragment = (SettingListFragment) currentFragment;
            // Only a shown list fragment can change lists in place; otherwise nothing happens.
            listFragment.selectType(type);
        }
    }

    /**
     * 显示一键加菜弹窗
     */
    private void showAdverDialog() {
        // Built once and reused for later taps.
        if (adverDialog == null) {
            adverDialog = ComponentCenter.createV4DialogFragment(CcpData.builder().group(BOSS_HD_GROUP).path(ADVER_FRAGMENT_TAG).build());
        }
        try {
            // Any exception thrown by show, for example when it is called after state has been
            // saved, is logged instead of propagating.
            adverDialog.show(getChildFragmentManager(), ADVER_DIALOG_TAG);
        } catch (Exception e) {
            Logger2.error(e);
        }
    }

    public void setListener(OnFragmentChangeListener listener) {
        this.listener = listener;
        // Forwarding to a cached list fragment means a listener set after the list was shown still
        // reaches its rows.
        Fragment listFragment = fragmentCache.get(SettingListFragment.TAG);
        if (listFragment instanceof SettingListFragment) {
            ((SettingListFragment) listFragment).setListener(listener);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (selectedType != null && settingTypes != null) {
            // Stores the position in settingTypes; with no selection nothing is written and
            // restore falls back to index 0.
            outState.putInt(STATE_CURRENT_SELECTED, settingTypes.indexOf(selectedType));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears cached fragments so none is reused beyond this fragment's life.
        fragmentCache.clear();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.setting_title_onekey_add_dish) {
            showAdverDialog();
        }
    }

    /**
     * Implemented by SettingContainerFragment to swap in a full page described by a
     * ChangeFragmentTO.
     */
    public interface OnFragmentChangeListener {
        void onFragmentChange(ChangeFragmentTO fragmentTO);
    }

    public SettingType getSelectedType() {
        return selectedType;
    }
}
