/*
 * Collects Rx subscriptions in a CompositeDisposable created on first add and disposes them on
 * detach; clear leaves the container usable, so later addDisposable calls still work.
 */
package com.sankuai.erp.dish.platform;

public class BasePresenter2 implements Presenter {
    io.reactivex.disposables.CompositeDisposable disposables;

    protected void addDisposable(io.reactivex.disposables.Disposable disposable) {
        if (disposables == null) {
            disposables = new io.reactivex.disposables.CompositeDisposable();
        }
        disposables.add(disposable);
    }

    @Override
    public void attach() {
    }

    @Override
    public void detach() {
        if (disposables != null) {
            disposables.clear();
        }
    }
}
