/*
 * Thin wrapper over one named preferences file in private mode. With no context, every write does
 * nothing, and reads return null for strings and -1 for longs. Writes use apply, so they are
 * queued asynchronously.
 */
package mt.protectinl;

import android.content.Context;
import android.content.SharedPreferences;

import mt.protect.MtProtected;

@MtProtected
public class PrefsStore {
    protected Context context = null;
    private String name = null;
    private SharedPreferences prefs = null;

    protected PrefsStore(Context context, String name) {
        if (context != null) {
            this.context = context;
        }
        if (!(name == null || name.equals(""))) {
            this.name = name;
        }
        if (this.context != null) {
            // Uses the name argument as given, so an empty name still opens a file even though
            // this.name stays null.
            this.prefs = this.context.getSharedPreferences(name, 0);
        }
    }

    protected synchronized void putString(String key, String value) {
        if (this.prefs == null) {
            return;
        }
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putString(key, value);
        edit.apply();
    }

    protected synchronized void putLong(String key, Long l) {
        if (this.prefs == null) {
            return;
        }
        SharedPreferences.Editor edit = this.prefs.edit();
        // Unboxes l, so a null Long throws NullPointerException.
        edit.putLong(key, l.longValue());
        edit.apply();
    }

    protected String getString(String key) {
        if (this.prefs == null) {
            return null;
        }
        return this.prefs.getString(key, null);
    }

    protected long getLong(String key) {
        if (this.prefs == null) {
            return -1;
        }
        // A missing key and a stored -1 both return -1, so callers cannot tell them apart.
        return this.prefs.getLong(key, -1);
    }
}
