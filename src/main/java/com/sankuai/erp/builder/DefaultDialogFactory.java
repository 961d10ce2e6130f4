/*
 * Creates dialogs and dialog fragments by reflection from a fully qualified class name. Each
 * failure caught as an Exception is logged via Logger2 and answered with an error placeholder that
 * names the requested class. Such failures include a missing class or constructor, a wrong type,
 * or a non-Activity context for plain dialogs.
 */
package com.sankuai.erp.builder;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;

import java.lang.reflect.Constructor;

public class DefaultDialogFactory implements DialogFactory {
    private static final String TAG = "Builder|DialogFactory";

    /**
     * Overwrites the shared LogConfig flag, so the most recently constructed factory decides
     * logging for the whole package.
     */
    public DefaultDialogFactory(boolean debug) {
        LogConfig.setEnabled(debug);
    }

    @Override
    public Dialog createDialog(Context context, String dialogClassName, String param) {
        try {
            // Throws for a non-Activity context so control lands in the catch and yields the
            // ErrorDialog.
            checkActivityContext(context);
            Class<?> clz = Class.forName(dialogClassName);
            // Needs a public (Context, String) constructor; an instance that is not a Dialog skips
            // the return and gets the ErrorDialog below.
            Constructor<?> constructor = clz.getConstructor(Context.class, String.class);
            Object dialogObject = constructor.newInstance(context, param);
            if (dialogObject instanceof Dialog) {
                return (Dialog) dialogObject;
            }
        } catch (Exception e) {
            Logger2.error(TAG, "createDialog", e);
        }
        return new ErrorDialog(context, dialogClassName);
    }

    @Override
    public Dialog createDialog(Context context, String dialogClassName) {
        try {
            checkActivityContext(context);
            Class<?> clz = Class.forName(dialogClassName);
            // Same flow as above, but the class needs a public constructor taking only a Context.
            Constructor<?> constructor = clz.getConstructor(Context.class);
            Object dialogObject = constructor.newInstance(context);
            if (dialogObject instanceof Dialog) {
                return (Dialog) dialogObject;
            }
        } catch (Exception e) {
            Logger2.error(TAG, "createDialog", e);
        }
        return new ErrorDialog(context, dialogClassName);
    }

    @Override
    public DialogFragment createDialogFragment(String dialogClassName) {
        try {
            Class<?> clz = Class.forName(dialogClassName);
            // Class.newInstance needs a public no-argument constructor; a class that is not a
            // DialogFragment throws ClassCastException here, which the catch turns into the error
            // fragment.
            return (DialogFragment) clz.newInstance();
        } catch (Exception e) {
            Logger2.error(TAG, "createDialogFragment", e);
            // The placeholder reads the requested name back from the className argument key.
            ErrorDialogFragment errorDialogFragment = new ErrorDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("className", dialogClassName);
            errorDialogFragment.setArguments(bundle);
            return errorDialogFragment;
        }
    }

    @Override
    public android.support.v4.app.DialogFragment createSupportDialogFragment(String dialogClassName) {
        try {
            Class<?> clz = Class.forName(dialogClassName);
            return (android.support.v4.app.DialogFragment) clz.newInstance();
        } catch (Exception e) {
            Logger2.error(TAG, "createDialogFragment", e);
            ErrorDialogV4Fragment errorDialogV4Fragment = new ErrorDialogV4Fragment();
            Bundle bundle = new Bundle();
            bundle.putString("className", dialogClassName);
            errorDialogV4Fragment.setArguments(bundle);
            return errorDialogV4Fragment;
        }
    }

    private void checkActivityContext(Context context) throws Exception {
        if (context instanceof Activity) {
            return;
        }
        throw new Exception("创建Dialog必需传Activity的Context");
    }
}
