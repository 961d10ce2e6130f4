/*
 * Wires the payment detail screen. The builder needs both the module and the app component, and
 * build throws IllegalStateException naming whichever one is missing. initialize connects the
 * module's presenter factory to the fragment injector and the BuffetDetailModel factory to the
 * presenter injector. Injecting the fragment therefore sets its presenter, and injecting a
 * presenter sets its model.
 */
package com.sankuai.erp.module.buffet.orderreceiving.detail.pay;

import com.sankuai.erp.module.buffet.BuffetComponent2;
import com.sankuai.erp.module.buffet.orderreceiving.detail.BuffetDetailModel_Factory;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDcDetailPayComponent implements DcDetailPayComponent {
    private Provider<DcDetailPayContract.Presenter> providePresenterProvider;

    private MembersInjector<DcDetailPayViewFragment> dcDetailPayViewFragmentMembersInjector;

    private MembersInjector<DcDetailPayPresenter> dcDetailPayPresenterMembersInjector;

    private static final boolean assertionsDisabled;

    static {
        assertionsDisabled = true;
    }

    private DaggerDcDetailPayComponent(Builder builder) {
        // The flag is fixed at true, so a null builder is not checked here.
        if (!assertionsDisabled && builder == null) {
            throw new AssertionError();
        }
        this.initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        // Unscoped factory: each get call goes back to the module, which builds a new
        // DcDetailPayPresenter.
        this.providePresenterProvider = DcDetailPayModule_ProvidePresenterFactory.create(builder.module);

        this.dcDetailPayViewFragmentMembersInjector =
                DcDetailPayViewFragmentMembersInjector.create(providePresenterProvider);


        // The presenter's model comes from BuffetDetailModel_Factory, created with no arguments
        // and independent of the builder's module and app component.
        this.dcDetailPayPresenterMembersInjector =
                DcDetailPayPresenterMembersInjector.create(BuffetDetailModel_Factory.create());

    }

    @Override
    public void injectFragment(DcDetailPayViewFragment fragment) {
        dcDetailPayViewFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectModel(DcDetailPayPresenter target) {
        dcDetailPayPresenterMembersInjector.injectMembers(target);
    }

    public static final class Builder {
        private DcDetailPayModule module;

        private BuffetComponent2 appComponent;

        private Builder() {
        }

        public DcDetailPayComponent build() {
            if (module == null) {
                throw new IllegalStateException(DcDetailPayModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(BuffetComponent2.class.getCanonicalName() + " must be set");
            }
            return new DaggerDcDetailPayComponent(this);
        }

        public Builder module(DcDetailPayModule module) {
            // checkNotNull rejects null when the value is set, so build only has to catch setters
            // that were never called.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(BuffetComponent2 appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
