/*
 * Bundles the application, its default SharedPreferences, one editor opened on them and a Gson
 * instance. The fields are private and have no setters, so create is the only place they get their
 * values, and callers then read them through the getters.
 */
package com.sankuai.erp.bind.component;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

public class PreferenceStore {
    private Application application;

    private SharedPreferences.Editor editor;
    private SharedPreferences preferences;
    private Gson gson;

    @SuppressLint("CommitPrefEdits")
    public static PreferenceStore create(Application application) {
        PreferenceStore preferenceStore = new PreferenceStore();
        preferenceStore.application = application;
        // One editor is opened here and handed to every caller, so edits made by different users
        // of this store share it. Nothing is written until a holder calls commit or apply, which
        // is why the lint warning about an uncommitted editor is suppressed.
        preferenceStore.editor = PreferenceManager.getDefaultSharedPreferences(application).edit();
        preferenceStore.preferences = PreferenceManager.getDefaultSharedPreferences(application);
        preferenceStore.gson = new Gson();
        return preferenceStore;
    }

    public Application getApplication() {
        return application;
    }

    public SharedPreferences.Editor getEditor() {
        return editor;
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public Gson getGson() {
        return gson;
    }
}
