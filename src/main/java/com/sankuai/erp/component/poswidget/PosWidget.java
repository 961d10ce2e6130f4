/*
 * Static entry point for the widget registry. registerProvider builds each provider reflectively
 * from its class and binds it in the PosWidgetManger singleton. getProvider looks a provider up by
 * a component name built from a class, so registration has to come before lookup.
 */
package com.sankuai.erp.component.poswidget;

import android.content.ComponentName;
import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sankuai.erp.sdk.logger.SdkLog;

import java.lang.reflect.Constructor;

@Keep
public class PosWidget {

    private static final String TAG = "PosWidget";


    /**
     * Throwing here blocks instantiation, including reflective calls that get past the private
     * modifier.
     */
    private PosWidget() {
        throw new UnsupportedOperationException();
    }


    /**
     * 注册 PosWidget
     */
    public static void registerProvider(@NonNull Context context, Class<? extends PosWidgetProvider>... providers) {
        // A null or empty varargs array registers nothing.
        if (providers == null || providers.length <= 0) {
            return;
        }

        for (int i = 0; i < providers.length; i++) {
            PosWidgetProvider provider;
            try {
                // Each class needs a constructor taking a single Context, and setAccessible lets a
                // non-public one be used. A missing or throwing constructor is caught, logged, and
                // the loop moves on to the next class.
                Constructor<? extends PosWidgetProvider> constructor = providers[i].getDeclaredConstructor(Context.class);
                constructor.setAccessible(true);
                provider = constructor.newInstance(context);
                // bindPosWidget drops a provider whose component name is already bound, so the
                // first registration under a name wins.
                PosWidgetManger.getInstance(context).bindPosWidget(provider);
            } catch (Exception e) {
                SdkLog.error(TAG, "registerProvider() error!", e);
            }
        }
    }

    /**
     * 获取 PosWidget，常态应该能拿到，空应该抛异常再行处理
     */
    @Nullable
    public static PosWidgetProvider getProvider(Context context, Class<? extends PosWidgetProvider> providerClass) {
        // The key is the package name plus the simple class name; for example, class Foo in
        // package a.b gives ComponentName(a.b, Foo). The lookup succeeds only if the provider's
        // widget info was configured with exactly that pair.
        ComponentName component = new ComponentName(providerClass.getPackage().getName(), providerClass.getSimpleName());
        PosWidgetProvider posProvider = PosWidgetManger.getInstance(context).getPosProvider(component);
        if (null == posProvider) {
            throw new ProviderUnRegisterException(providerClass.getSimpleName() + " unregistered, please register first.");
        }
        return posProvider;
    }
}
