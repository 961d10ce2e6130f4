/*
 * Hosts one child fragment, whose class a subclass picks through getContentClass, inside a
 * container layout. When the activity is created it either shows the cached child, adds it, or
 * does nothing if the child fragment manager already holds one. Fragments that call
 * getFragmentManager from inside the child, such as BalanceFragment, reach this child manager and
 * can put further screens into the same container.
 */
package com.sankuai.erp.component.bosshd.statement.balance;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.BaseFragment;

public abstract class AbstractOutFragment extends BaseFragment{

    /**
     * Cached child instance. It is created lazily in onActivityCreated so the same instance is
     * shown again on later calls.
     */
    private Fragment contentFragment;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.bosshd_multy_fragment_container_layout, null);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        super.onActivityCreated(savedInstanceState);
        FragmentManager fragmentManager = getChildFragmentManager();
        // With no cached reference but a fragment already in the container (for example, one
        // restored by the child manager), adding would put a second copy on top, so it returns
        // early.
        if (contentFragment == null && fragmentManager.findFragmentById(R.id.bosshd_multy_fragment_container) != null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        if (contentFragment != null && contentFragment.isAdded()) {
            transaction.show(contentFragment);
        } else {
            if (contentFragment == null) {
                Class<? extends Fragment> contentClass = getContentClass();
                // Created by reflection from the canonical class name with no arguments, so the
                // content class needs a public no-argument constructor.
                contentFragment = Fragment.instantiate(getContext(), contentClass.getCanonicalName(), null);
            }
            transaction.add(R.id.bosshd_multy_fragment_container, contentFragment, contentFragment.getClass().getCanonicalName());
        }
        // Commits even if the state has already been saved; such a transaction can be lost if the
        // activity is restored later.
        transaction.commitAllowingStateLoss();
    }

    protected abstract Class<? extends Fragment> getContentClass();
}
