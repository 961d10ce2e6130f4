// Stand-in for the maker's OneId SDK (com.meituan.android.common.unionid): the callback through
// which the device's union id is delivered.
package com.meituan.android.common.unionid.oneid.cache;

/**
 * Receives the device union id; an empty string means none could be had.
 */
public interface IOneIdCallback {
    void call(String oneId);
}
