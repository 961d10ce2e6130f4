// Stand-in for the maker's monitoring SDK Sniffer (com.meituan.android.common.sniffer.behavior), written from its callers.
package com.meituan.android.common.sniffer.behavior;

public interface BehaviorListener {

    /**
     * @param background true when the app went to the background, false when it came to the front
     */
    void onForegroundChanged(boolean background);
}
