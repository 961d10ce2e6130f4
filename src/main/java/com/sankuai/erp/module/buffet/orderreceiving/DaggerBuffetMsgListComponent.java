/*
 * Dagger component that wires BuffetMsgListModule into BuffetMsgListFragment. A Builder collects
 * the module and a BuffetComponent2, and build() insists on both. The constructor then creates one
 * presenter factory and one fragment injector, and every inject call reuses them, so each inject
 * call gets a new presenter from the module.
 */
package com.sankuai.erp.module.buffet.orderreceiving;

import com.sankuai.erp.module.buffet.BuffetComponent2;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBuffetMsgListComponent implements BuffetMsgListComponent {
    private Provider<BuffetMsgListContract.Presenter> presenterProvider;
    private MembersInjector<BuffetMsgListFragment> membersInjector;
    private static final boolean $assertionsOff;

    @Override
    public void inject(final BuffetMsgListFragment fragment) {
        this.membersInjector.injectMembers(fragment);
    }

    static {
        $assertionsOff = true;
    }

    private DaggerBuffetMsgListComponent(final Builder builder) {
        if (!DaggerBuffetMsgListComponent.$assertionsOff && builder == null) {
            throw new AssertionError();
        }
        this.initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // The fragment injector is built around presenterProvider, so the factory has to be
        // created first.
        this.presenterProvider = BuffetMsgListModule_ProvidePresenterFactory.create(builder.buffetMsgListModule);
        this.membersInjector = BuffetMsgListFragment_MembersInjector.create(this.presenterProvider);
    }

    public static final class Builder {
        private BuffetMsgListModule buffetMsgListModule;
        /**
         * Must be set before build(); initialize takes only the module from the builder.
         */
        private BuffetComponent2 appComponent;

        private Builder() {
        }

        /**
         * Fails with IllegalStateException naming the first missing piece; the module is checked
         * before appComponent.
         */
        public BuffetMsgListComponent build() {
            if (this.buffetMsgListModule == null) {
                throw new IllegalStateException(BuffetMsgListModule.class.getCanonicalName() + " must be set");
            }
            if (this.appComponent == null) {
                throw new IllegalStateException(BuffetComponent2.class.getCanonicalName() + " must be set");
            }
            return new DaggerBuffetMsgListComponent(this);
        }

        public Builder buffetMsgListModule(final BuffetMsgListModule buffetMsgListModule) {
            // checkNotNull rejects null when the value is set, so build() only sees null when a
            // setter was never called.
            this.buffetMsgListModule = Preconditions.checkNotNull(buffetMsgListModule);
            return this;
        }

        public Builder appComponent(final BuffetComponent2 appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
