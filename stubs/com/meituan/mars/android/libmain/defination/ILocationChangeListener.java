// Stand-in for the maker's location SDK Mars (com.meituan.mars.android.libmain), written from its callers.
package com.meituan.mars.android.libmain.defination;

import com.meituan.mars.android.libmain.MtLocation;

public interface ILocationChangeListener {

    void onLocationChanged(MtLocation mtLocation);

    void onError(MtLocation mtLocation);
}
