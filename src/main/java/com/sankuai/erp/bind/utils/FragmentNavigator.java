/*
 * Wraps support FragmentManager operations for the binding screens: finding or creating fragments
 * by tag, adding them over the current screen, replacing them and popping the back stack.
 * addFragment hides the topmost fragment whose tag starts with the bind package prefix. It records
 * the add under the new fragment's tag, the name that popBackToTag and hasBackStackTag later
 * search for. Pops are skipped once the manager's state is saved.
 */
package com.sankuai.erp.bind.utils;

import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.sankuai.erp.bind.R;
import com.sankuai.erp.bind.log.BindLog;
import com.sankuai.erp.platform.component.log.Logger2;

import java.util.List;

public class FragmentNavigator {

    private static final String LOG_TAG = "SQ";

    /**
     * Slide animations that addFragment applies when it adds the first fragment with needAddToBack
     * set.
     */
    private static int ANIM_SLIDE_IN_RIGHT = R.anim.bridge_slide_in_right;

    private static int ANIM_SLIDE_OUT_LEFT = R.anim.bridge_slide_out_left;

    private static int ANIM_SLIDE_IN_LEFT = R.anim.bridge_slide_in_left;

    private static int ANIM_SLIDE_OUT_RIGHT = R.anim.bridge_slide_out_right;

    @Nullable
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T findOrCreateFragment(FragmentActivity activity, Class<T> fragmentClass, String
            tag) {
        // An existing fragment under the tag is reused; otherwise a new one is made through its
        // public no-argument constructor, and the result is null if that fails.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            try {
                fragment = fragmentClass.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                Logger2.error(e);
            }
        }
        return (T) fragment;
    }

    /**
     * description: 添加 Fragment
     *
     * @param activity      {@link FragmentActivity}
     * @param containerId   容器 id
     * @param fragment      {@link Fragment}
     * @param fragmentTag   fragment Tag
     * @param needAddToBack 是否设置切换动画，仅在当前没有 Fragment 时生效
     */
    public static void addFragment(FragmentActivity activity, @IdRes int containerId, Fragment fragment, String
            fragmentTag, boolean needAddToBack) {
        if (activity == null || fragment == null) {
            return;
        }
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();

        if (fragments.isEmpty() && needAddToBack) {
            transaction.setCustomAnimations(ANIM_SLIDE_IN_RIGHT, ANIM_SLIDE_OUT_LEFT, ANIM_SLIDE_IN_LEFT,
                    ANIM_SLIDE_OUT_RIGHT);
        }
        transaction.add(containerId, fragment, fragmentTag);
        if (!fragments.isEmpty()) {
            // getFragments lists fragments in add order, so the reverse search in
            // findTopBindFragment picks the most recent bind fragment. If none is found, the new
            // fragment is added without hiding anything or making a back stack entry.
            Fragment sourceFragment = findTopBindFragment(fragments);
            if (sourceFragment != null) {
                transaction.hide(sourceFragment);
                transaction.addToBackStack(fragmentTag);
            }
        }
        transaction.commitAllowingStateLoss();
        // Runs the committed transaction at once, so the new fragment is attached when the method
        // returns.
        activity.getSupportFragmentManager().executePendingTransactions();
    }

    @Nullable
    private static Fragment findTopBindFragment(List<Fragment> fragments) {
        for (int i = fragments.size() - 1; i >= 0; --i) {
            Fragment fragment = fragments.get(i);
            if (!TextUtils.isEmpty(fragment.getTag()) && fragment.getTag().startsWith("com.sankuai.erp.bind")) {
                return fragment;
            }
        }
        BindLog.notice(LOG_TAG, "can not find right fragment");
        return null;
    }

    public static void replaceFragment(FragmentActivity activity, @IdRes int containerId, Fragment fragment,
                                       String fragmentTag) {
        if (activity == null || fragment == null) {
            return;
        }
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(containerId, fragment, fragmentTag);
        // Committed synchronously and without a back stack entry, so popping does not bring the
        // replaced fragment back.
        transaction.commitNowAllowingStateLoss();
    }

    public static void popBack(FragmentActivity activity) {
        if (activity == null) {
            return;
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        // popBackStackImmediate throws IllegalStateException after state is saved, so the pop is
        // skipped with a warning instead.
        if (manager.isStateSaved()) {
            BindLog.warn(LOG_TAG, "popBack Can not perform this action after onSaveInstanceState");
        } else {
            manager.popBackStackImmediate();
        }
    }

    public static void popBackToTag(FragmentActivity activity, String tag) {
        if (activity == null) {
            return;
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        if (manager.isStateSaved()) {
            BindLog.warn(LOG_TAG, "popBackToTag Can not perform this action after onSaveInstanceState");
            return;
        }
        BindLog.warn(LOG_TAG, "popBackToTag:" + tag);
        if (hasBackStackTag(activity, tag)) {
            // Flag 0 pops the entries above the named one and keeps the named entry itself, e.g.
            // with names A, B, C, popping to A removes B and C.
            manager.popBackStackImmediate(tag, 0);
        } else {
            // A null name with flag 1, the inclusive flag, pops the entire back stack.
            manager.popBackStackImmediate(null, 1);
        }
    }

    public static boolean hasBackStackTag(FragmentActivity activity, String tag) {
        // Requires a non-null activity; names are compared exactly, and a null tag matches an
        // entry added with a null name.
        int backStackEntryCount = activity.getSupportFragmentManager().getBackStackEntryCount();

        if (backStackEntryCount == 0) {
            return false;
        }
        for (int i = 0; i < backStackEntryCount; i++) {
            String name = activity.getSupportFragmentManager().getBackStackEntryAt(i).getName();
            if (TextUtils.equals(name, tag)) {
                return true;
            }
        }
        return false;
    }
}
