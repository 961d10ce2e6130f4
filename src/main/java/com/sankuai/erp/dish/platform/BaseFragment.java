/*
 * Gives subclasses one onStateChanged hook for view creation, resumes and becoming shown, and
 * pushes show/hide changes down to nested fragments. STATE_VIEW_CREATED fires right after
 * initView; STATE_RESUMED fires on each resume except the first; STATE_SHOWN fires from
 * onFragmentShow and onVisible. Resumes and shows are reported only when neither this fragment nor
 * any ancestor is detached or invisible, as checked by isHiddenInHierarchy.
 */
package com.sankuai.erp.dish.platform;

import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class BaseFragment extends com.sankuai.erp.platform.ui.BaseFragment {

    @IntDef({STATE_VIEW_CREATED, STATE_RESUMED, STATE_SHOWN, STATE_HIDDEN})
    @Retention(RetentionPolicy.SOURCE)
    public @interface FragmentState {
    }

    public static final int STATE_VIEW_CREATED = 0;
    public static final int STATE_RESUMED = 1;
    public static final int STATE_SHOWN = 2;
    public static final int STATE_HIDDEN = 3;

    /**
     * Lets the first onResume pass without a state change, so the first display reports only
     * STATE_VIEW_CREATED.
     */
    private boolean isFirstResume = true;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView(view);

        onStateChanged(STATE_VIEW_CREATED);
    }

    /**
     * Final so the hidden flag always reaches child fragments; this fragment itself does not get
     * onVisible or onInvisible from this path.
     */
    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        dispatchVisibilityToChildren(hidden);
    }

    @Override
    protected void onFragmentShow() {
        super.onFragmentShow();
        if (!isHiddenInHierarchy()) {
            onStateChanged(STATE_SHOWN);
        }
    }

    /**
     * Skipped when not added, as getChildFragmentManager needs an attached fragment. Recursive:
     * each BaseFragment child runs its own onVisible or onInvisible, then passes the flag to its
     * children.
     */
    public void dispatchVisibility(boolean hidden) {
        if (!isAdded()) {
            return;
        }

        if (hidden) {
            onInvisible();
        } else {
            onVisible();
        }

        dispatchVisibilityToChildren(hidden);
    }

    protected void dispatchVisibilityToChildren(boolean hidden) {
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof BaseFragment) {
                ((BaseFragment) child).dispatchVisibility(hidden);
            }
        }
    }

    protected void onVisible() {
        if (!isHiddenInHierarchy()) {
            onStateChanged(STATE_SHOWN);
        }
    }

    protected void onInvisible() {
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!isFirstResume && !isHiddenInHierarchy()) {
            onStateChanged(STATE_RESUMED);
        }

        isFirstResume = false;
    }

    // No-op by default; subclasses react to state changes here
    protected void onStateChanged(@FragmentState int state) {
    }

    protected abstract void initView(View view);

    /**
     * Walks up through parent fragments and returns true as soon as one is detached or not
     * visible; false once the chain ends at the root.
     */
    public boolean isHiddenInHierarchy() {
        Fragment current = this;
        while (current != null) {
            if (isInvisible(current)) {
                return true;
            }
            current = current.getParentFragment();
        }
        return false;
    }

    private boolean isInvisible(Fragment current) {
        return current == null || current.isDetached() || !current.isVisible();
    }
}
