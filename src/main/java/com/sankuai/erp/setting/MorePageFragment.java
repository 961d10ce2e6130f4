/*
 * Hosts the more page, swapping child fragments inside one container. onStart puts a
 * SubMenuFragment there; afterwards each SubShowFragmentEvent reaches onFragmentShow on the main
 * thread, and showFragment adds the requested child the first time, shows it again later, and
 * hides the child that currentTag names. currentTag, the tag now on screen, is the only state
 * linking these steps. Event bus registration starts in onViewCreated and ends in onDestroy.
 */
package com.sankuai.erp.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.meituan.android.common.statistics.StatisticsClient;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.setting.appdownload.AppDownloadFragment;
import com.sankuai.erp.setting.event.SubShowFragmentEvent;
import com.sankuai.erp.setting.feedback.FeedbackFragment;
import com.sankuai.erp.setting.operatinginfo.OperatingInfoFragment;
import com.sankuai.erp.setting.submenu.SubMenuFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MorePageFragment extends BasePosFragment {

    public static final String TAG = "MorePageFragment";
    /**
     * Tag of the child now on screen; showFragment hides the fragment under this tag when
     * switching to another.
     */
    private String currentTag;

    public static MorePageFragment newInstance() {
        MorePageFragment fragment = new MorePageFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.more_fragment_layout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatisticsClient.init(getContext());
        // onViewCreated can run again for the same instance while unregistering waits for
        // onDestroy, so registration must tolerate being registered already.
        EventBusHelper.registerIfAbsent(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // replace removes every child in the container, so each onStart returns the page to the
        // submenu whichever child was showing.
        currentTag = "SubMenuFragment";
        SubMenuFragment fragment = SubMenuFragment.newInstance();
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.more_fragment_container, fragment, "SubMenuFragment");
        // Allowing state loss lets the transaction run even after state was saved, though the
        // change may then not be restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregisterIfPresent(this);
    }

    public void showFragment(String fragmentType, boolean refresh, SubShowFragmentEvent event) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Children are looked up by the tag they were added under, which is the fragmentType
        // string itself.
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentType);
        if (fragment == null) {
            if (TextUtils.equals(fragmentType, "SubMenuFragment")) {
                fragment = SubMenuFragment.newInstance();
            } else if (TextUtils.equals(fragmentType, "OperatingInfoFragment")) {
                fragment = OperatingInfoFragment.newInstance();
            } else if (TextUtils.equals(fragmentType, "FeedbackFragment")) {
                fragment = FeedbackFragment.newInstance();
            } else if (TextUtils.equals(fragmentType, "AppDownloadFragment")) {
                fragment = AppDownloadFragment.newInstance();
            }
            // An unrecognized type leaves fragment null, so nothing is added.
            if (fragment != null) {
                transaction.add(R.id.more_fragment_container, fragment, fragmentType);
            }
        } else {
            if (fragment.isHidden()) {
                transaction.show(fragment);
            }
            // A child can be hidden and detached at once, so both checks run and each queues its
            // own operation.
            if (fragment.isDetached()) {
                transaction.attach(fragment);
            }
        }

        // Example: currentTag "SubMenuFragment", request "FeedbackFragment": Feedback is added or
        // shown, SubMenuFragment hidden, and currentTag becomes "FeedbackFragment"; repeating the
        // same request hides nothing.
        if (currentTag != null && !currentTag.equals(fragmentType)) {
            Fragment lastFragment = fragmentManager.findFragmentByTag(currentTag);
            if (lastFragment != null) {
                transaction.hide(lastFragment);
            }
        }
        currentTag = fragmentType;
        // commitNow applies the change before returning, so the next event's findFragmentByTag
        // already sees a child added here.
        transaction.commitNowAllowingStateLoss();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFragmentShow(SubShowFragmentEvent event) {
        // Runs on the main thread via ThreadMode.MAIN, where showFragment's immediate commit has
        // to run.
        showFragment(event.getFragmentType(), false, event);
    }
}
