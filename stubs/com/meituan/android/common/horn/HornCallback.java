// Stand-in for the maker's remote config service Horn (com.meituan.android.common.horn), written from its callers.
package com.meituan.android.common.horn;

/**
 * Answer for a config key: whether a config is there, and its body (JSON).
 */
public interface HornCallback {

    void onChanged(boolean isChange, String body);
}
