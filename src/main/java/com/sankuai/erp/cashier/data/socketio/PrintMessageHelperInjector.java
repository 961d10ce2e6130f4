/*
 * Dagger members injector for PrintMessageHelper. It keeps providers for RxLocalServerService and
 * Gson, and on each injection it calls get on both and assigns the results to the helper's
 * package-visible fields. injectMembers takes Object and casts it, so passing any other type
 * throws ClassCastException.
 */
package com.sankuai.erp.cashier.data.socketio;

import com.google.gson.Gson;
import com.sankuai.erp.cashier.component.net.RxLocalServerService;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PrintMessageHelperInjector implements MembersInjector {
    static {
        // Because assertionsOff is fixed at true, the constructor's null checks never throw. A
        // null provider fails only later, when injectFields calls get on it.
        assertionsOff = true;
    }

    private static final boolean assertionsOff;
    private final Provider<RxLocalServerService> rxLocalServerServiceProvider;
    private final Provider<Gson> gsonProvider;

    @Override
    public void injectMembers(Object obj) {
        injectFields((PrintMessageHelper) obj);
    }

    public PrintMessageHelperInjector(Provider<RxLocalServerService> rxLocalServerServiceProvider, Provider<Gson> gsonProvider) {
        if (!assertionsOff && rxLocalServerServiceProvider == null) {
            throw new AssertionError();
        }
        this.rxLocalServerServiceProvider = rxLocalServerServiceProvider;
        if (!assertionsOff && gsonProvider == null) {
            throw new AssertionError();
        }
        this.gsonProvider = gsonProvider;
    }

    public static MembersInjector<PrintMessageHelper> create(Provider<RxLocalServerService> rxLocalServerServiceProvider, Provider<Gson> gsonProvider) {
        return new PrintMessageHelperInjector(rxLocalServerServiceProvider, gsonProvider);
    }

    /**
     * Rejects a null target with a NullPointerException. Each call asks both providers again, so
     * the helper gets whatever instances they return at that moment.
     */
    public void injectFields(PrintMessageHelper instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.rxLocalServerService = this.rxLocalServerServiceProvider.get();
        instance.gson = this.gsonProvider.get();
    }

    /**
     * Sets a single field from its provider, with no null check on the instance or the provider.
     */
    public static void injectRxLocalServerService(PrintMessageHelper instance, Provider<RxLocalServerService> rxLocalServerServiceProvider) {
        instance.rxLocalServerService = rxLocalServerServiceProvider.get();
    }

    public static void injectGson(PrintMessageHelper instance, Provider<Gson> gsonProvider) {
        instance.gson = gsonProvider.get();
    }
}
