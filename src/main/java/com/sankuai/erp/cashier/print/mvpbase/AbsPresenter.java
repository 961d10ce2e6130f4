/*
 * Base presenter that hands itself to its MvpView through attachPresenter in the constructor and
 * hands itself back through detachPresenter in onDestroy. The annotated hooks are called by the
 * lifecycle library only once the presenter is added as an observer to some Lifecycle. All hooks
 * except onDestroy are empty for subclasses to override.
 */
package com.sankuai.erp.cashier.print.mvpbase;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.support.annotation.NonNull;

import org.jetbrains.annotations.NotNull;

public class AbsPresenter<T extends MvpView> implements LifecycleObserver {
    protected T view;

    public AbsPresenter(@NonNull T view) {
        this.view = view;
        // Runs before any subclass constructor body has run.
        this.view.attachPresenter(this);
    }

    /**
     * True only when a view is held and that view reports itself active.
     */
    public boolean isViewAttached() {
        return view != null && view.isViewActive();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    protected void onCreate() {

    }

    /**
     * ON_ANY fires for every event, alongside the matching specific hook, and receives the owner
     * and the event.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    protected void onLifecycleChanged(@NotNull LifecycleOwner lifecycleOwner, @NotNull Lifecycle.Event event) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    protected void onPause() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    protected void onResume() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    protected void onStart() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    protected void onStop() {

    }

    /**
     * Subclasses that override this must call super, or the presenter is never detached from the
     * view.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    protected void onDestroy() {
        if (view != null) {
            view.detachPresenter(this);
        }
    }
    protected void showMessage(String message) {
        if (view != null) {
            view.showToast(message);
        }
    }
}
