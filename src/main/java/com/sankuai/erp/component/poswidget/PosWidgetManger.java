/*
 * Process-wide registry that maps component names to widget providers and dispatches lifecycle
 * actions to them. bindPosWidget creates the map lazily and adds entries, getPosProvider and
 * updatePosWidget read it, and deletePosWidget removes entries. Every getInstance call replaces
 * the shared context, so providers receive whichever context was passed most recently.
 */
package com.sankuai.erp.component.poswidget;

import android.content.ComponentName;
import android.content.Context;
import android.support.annotation.IntDef;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

@Keep
public class PosWidgetManger {

    /**
     * These are the action codes for updatePosWidget; the IntDef below limits callers to these
     * values at lint time.
     */
    public static final int UPDATE = 0;
    public static final int RESTORE = 1;
    public static final int DELETED = 2;
    public static final int ENABLED = 3;
    public static final int DISABLED = 4;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({UPDATE, RESTORE, DELETED, ENABLED, DISABLED})
    public @interface PosWidgetAction {

    }


    /**
     * Overwritten on each getInstance call and never cleared.
     */
    private Context mContext;
    private Map<ComponentName, PosWidgetProvider> mProviders;


    public static PosWidgetManger getInstance(Context context) {
        InstanceHolder.INSTANCE.mContext = context;
        return InstanceHolder.INSTANCE;
    }

    private PosWidgetManger() {
    }

    /**
     * Holder idiom: INSTANCE is created on first access to this class, and class initialization
     * ensures that happens once.
     */
    private static final class InstanceHolder {
        static final PosWidgetManger INSTANCE = new PosWidgetManger();
    }


    /**
     * 更新PosWidget
     */
    public void updatePosWidget(@NonNull PosWidgetInfo info, @PosWidgetAction int action) {
        // Ignored until the first bindPosWidget, because mProviders is only created there.
        PosWidgetProvider provider = mProviders == null ? null : mProviders.get(info.configure);
        if (provider == null) {
            return;
        }
        // A code outside the five constants matches no case and is ignored.
        switch (action) {
            case UPDATE:
                // UPDATE is the only action that also hands the manager itself to the provider.
                provider.onUpdate(mContext, InstanceHolder.INSTANCE);
                break;
            case RESTORE:
                provider.onRestore(mContext);
                break;
            case DELETED:
                provider.onDelete(mContext);
                break;
            case ENABLED:
                provider.onEnable(mContext);
                break;
            case DISABLED:
                provider.onDisable(mContext);
                break;
        }
    }

    /**
     * 绑定PosWidget到管理map
     */
    public void bindPosWidget(@NonNull PosWidgetProvider provider) {
        if (mProviders == null) {
            mProviders = new HashMap<>();
        }
        ComponentName name = provider.getComponentName();
        // Duplicates are ignored, so the first provider bound under a name stays until
        // deletePosWidget removes it. A null component name is stored under the null key, which
        // HashMap allows.
        if (mProviders.get(name) != null) {
            return;
        }
        mProviders.put(name, provider);
    }


    /**
     * 获取PosProvider
     */
    public PosWidgetProvider getPosProvider(ComponentName name) {
        // Before any bind there is no map, so every lookup returns null.
        if (mProviders == null) {
            return null;
        }
        return mProviders.get(name);
    }

    /**
     * 删除PosWidget
     */
    public void deletePosWidget(@NonNull PosWidgetInfo info) {
        // Requires an earlier bind: mProviders exists only after a bind.
        mProviders.remove(info.configure);
    }

}
