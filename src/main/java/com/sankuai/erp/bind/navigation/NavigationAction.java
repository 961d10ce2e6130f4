/*
 * Callbacks run when a navigation option icon is clicked, with two shared instances. One does
 * nothing. The other pops back: it uses the entrance screen's own pop when the host activity is
 * that screen, and the fragment navigator's pop otherwise.
 */
package com.sankuai.erp.bind.navigation;

import android.support.v4.app.FragmentActivity;

import com.sankuai.erp.bind.EntranceActivity;
import com.sankuai.erp.bind.utils.FragmentNavigator;

/**
 * 表征一个返回事件
 */

public interface NavigationAction {
    NavigationAction NOOP = new NavigationAction() {
        @Override
        public void perform(FragmentActivity activity) {

        }
    };

    NavigationAction BACK_OR_CLOSE = new NavigationAction() {
        @Override
        public void perform(FragmentActivity activity) {
            // The entrance screen manages its own stack, so its pop is used instead of the generic
            // fragment pop.
            if (activity instanceof EntranceActivity) {
                ((EntranceActivity) activity).pop();
            } else {
                FragmentNavigator.popBack(activity);
            }
        }
    };

    void perform(FragmentActivity activity);
}
