/*
 * Hosts the settings screen in one container. On first creation it adds SettingMainFragment and
 * registers itself as that fragment's page-change listener. On each request it swaps in a detail
 * page and keeps the main page reachable through the back stack. ComponentCenter builds detail
 * pages from the request's group, path and data, and they are cached by tag, so reopening a page
 * reuses the same instance. The main fragment is tagged with its class name so that after
 * recreation it can be found again and re-linked to this listener.
 */
package com.sankuai.erp.setting.container;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.framework.util.ObjectUtils;
import com.sankuai.erp.setting.BasePosFragment;
import com.sankuai.erp.setting.R;

import java.util.HashMap;

public class SettingContainerFragment extends BasePosFragment implements SettingMainFragment.OnFragmentChangeListener {

    /**
     * TAG
     **/
    public static final String TAG = "SettingContainerFragment";

    /**
     * Maps a request tag to the fragment built for it; entries are only added, never removed,
     * while this fragment lives.
     */
    private HashMap<String, Fragment> fragmentCache = new HashMap<>();
    private String currentTag;

    public static SettingContainerFragment newInstance() {
        SettingContainerFragment fragment = new SettingContainerFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After recreation the FragmentManager restores the main fragment itself but not its
        // listener field, so only the listener is reattached and no second copy is added.
        SettingMainFragment restoredFragment = (SettingMainFragment) getFragmentManager()
                .findFragmentByTag(SettingMainFragment.class.getName());
        if (restoredFragment != null) {
            restoredFragment.setListener(this);
            return;
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (transaction != null) {
            SettingMainFragment mainFragment = SettingMainFragment.newInstance();
            mainFragment.setListener(this);
            transaction.add(R.id.setting_container, mainFragment, SettingMainFragment.class.getName());
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.setting_fragment_container;
    }

    @Override
    public void onFragmentChange(ChangeFragmentTO fragmentTO) {
        // Nothing is done when there is no request or the host is gone or finishing, since a
        // transaction could not then be shown.
        if (fragmentTO == null || getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // A request for the page already displayed is ignored.
        Fragment shownFragment = getFragmentManager().findFragmentById(R.id.setting_container);
        if (shownFragment != null && shownFragment.getTag() != null
                && ObjectUtils.isEqual(shownFragment.getTag(), fragmentTO.getTag())) {
            return;
        }

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // Example: opening the dual-screen page, going back and opening it again builds it once;
        // the second request finds it here under its title tag.
        Fragment fragment = fragmentCache.get(fragmentTO.getTag());
        if (fragment == null) {
            fragment = createFragment(fragmentTO);
            fragmentCache.put(fragmentTO.getTag(), fragment);
        }
        transaction.replace(R.id.setting_container, fragment, fragmentTO.getTag());
        // Putting the switch on the back stack means pressing back pops the detail page and shows
        // the main page again.
        transaction.addToBackStack(TAG);
        // commitAllowingStateLoss lets the switch go ahead even after state was saved; such a
        // switch is not kept across recreation.
        transaction.commitAllowingStateLoss();
        currentTag = fragment.getTag();
    }

    private Fragment createFragment(ChangeFragmentTO fragmentTO) {
        // Returns whatever fragment the component center registers for the request's group and
        // path, with the request's data string passed along.
        return ComponentCenter.createV4Fragment(CcpData.builder()
                .group(fragmentTO.getCcpGroup())
                .path(fragmentTO.getCcpPath())
                .data(fragmentTO.getCcpData())
                .build());
    }

    @Override
    public String getCid() {
        // Fixed id reported for this page; SettingListFragment passes the same value when logging
        // detail clicks.
        return "c_ii48vcf4";
    }
}
