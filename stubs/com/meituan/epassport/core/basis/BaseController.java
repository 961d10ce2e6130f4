// Stand-in for the EPassport sign-in SDK (com.meituan.epassport), written from its callers.
package com.meituan.epassport.core.basis;

/**
 * Base of the SDK's page controllers: set up when built, paused and destroyed with the page that
 * holds them.
 */
public abstract class BaseController {

    /**
     * Sets the controller up; the SDK's controllers call it from their constructor.
     */
    public abstract void init();

    /**
     * The page is paused: requests in flight are dropped.
     */
    public abstract void onPause();

    /**
     * The page is gone: whatever the controller holds is released.
     */
    public abstract void onDestroy();
}
