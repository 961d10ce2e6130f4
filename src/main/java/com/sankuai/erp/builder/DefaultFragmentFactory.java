/*
 * Instantiates support or platform fragments by reflection from a fully qualified class name with
 * a public no-argument constructor. A missing class, a failed instantiation, or an object of the
 * wrong fragment type is logged. It is then replaced by an error fragment whose className argument
 * carries the requested name.
 */
package com.sankuai.erp.builder;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public class DefaultFragmentFactory implements FragmentFactory {

    private static final String TAG = "Builder|FragmentFactory";

    /**
     * Sets the package-wide logging flag shared with the dialog factory.
     */
    public DefaultFragmentFactory(boolean debug) {
        LogConfig.setEnabled(debug);
    }

    @Override
    public Fragment createSupportFragment(String fragmentClassName) {
        try {
            Class<?> clz = Class.forName(fragmentClassName);
            Object fragment = clz.newInstance();
            // A non-Fragment instance raises no exception; it falls through to the placeholder
            // below.
            if (fragment instanceof Fragment) {
                return (Fragment) fragment;
            }
        } catch (Exception e) {
            Logger2.error(TAG, "createV4Fragment", e);
        }
        ErrorV4Fragment errorV4Fragment = new ErrorV4Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("className", fragmentClassName);
        errorV4Fragment.setArguments(bundle);
        return errorV4Fragment;
    }

    @Override
    public android.app.Fragment createFragment(String fragmentClassName) {
        try {
            Class<?> clz = Class.forName(fragmentClassName);
            Object fragment = clz.newInstance();
            if (fragment instanceof android.app.Fragment) {
                return (android.app.Fragment) fragment;
            }
        } catch (Exception e) {
            Logger2.error(TAG, "createFragment", e);
        }
        ErrorFragment errorFragment = new ErrorFragment();
        Bundle bundle = new Bundle();
        bundle.putString("className", fragmentClassName);
        errorFragment.setArguments(bundle);
        return errorFragment;
    }

}
