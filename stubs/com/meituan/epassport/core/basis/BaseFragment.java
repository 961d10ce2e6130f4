// Stand-in for the EPassport sign-in SDK (com.meituan.epassport), written from its callers.
package com.meituan.epassport.core.basis;

/**
 * Base of a page part that a host activity drives: the host calls init once the views exist and
 * forwards onStop/onDestroy; loading is shown by the subclass.
 */
public abstract class BaseFragment {

    public abstract void init();

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void showLoading() {
    }

    public void showLoading(String message) {
    }

    public void dismissLoading() {
    }
}
