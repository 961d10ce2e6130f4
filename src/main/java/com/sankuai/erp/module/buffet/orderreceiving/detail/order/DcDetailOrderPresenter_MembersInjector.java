/*
 * Sets the presenter's model field from a provider. injectMembers and injectModel refuse a null
 * presenter, while injectModelField assigns without that check. Each injection takes a value from
 * provider.get, so whether presenters share a model depends on the provider.
 */
package com.sankuai.erp.module.buffet.orderreceiving.detail.order;

import com.sankuai.erp.module.buffet.orderreceiving.detail.BuffetDetailModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DcDetailOrderPresenter_MembersInjector implements MembersInjector {
    private final Provider<BuffetDetailModel> modelProvider;
    private static final boolean assertionsDisabled;

    static {
        // With the flag fixed at true, the constructor's null check on the provider is skipped.
        assertionsDisabled = true;
    }

    @Override
    public void injectMembers(Object arg0) {
        this.injectModel((DcDetailOrderPresenter) arg0);
    }

    public DcDetailOrderPresenter_MembersInjector(Provider<BuffetDetailModel> modelProvider) {
        if (!assertionsDisabled && modelProvider == null) {
            throw new AssertionError();
        }
        this.modelProvider = modelProvider;
    }

    public static MembersInjector<DcDetailOrderPresenter> create(Provider<BuffetDetailModel> modelProvider) {
        return new DcDetailOrderPresenter_MembersInjector(modelProvider);
    }

    public void injectModel(DcDetailOrderPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            ((DcDetailOrderPresenter) instance).model = (this.modelProvider.get());
        }
    }

    /**
     * Static form for callers that hold only a provider; the instance is not checked for null.
     */
    public static void injectModelField(DcDetailOrderPresenter instance, Provider<BuffetDetailModel> modelProvider) {
        ((DcDetailOrderPresenter) instance).model = (modelProvider.get());
    }
}
