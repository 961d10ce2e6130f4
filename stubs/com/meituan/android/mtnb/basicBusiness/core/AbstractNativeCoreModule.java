// Stand-in for the maker's JS bridge SDK: base class of the core native module, which names the
// command class run when a page initialises the bridge.
package com.meituan.android.mtnb.basicBusiness.core;

import com.meituan.android.interfaces.f;
import com.meituan.android.interfaces.h;

public abstract class AbstractNativeCoreModule implements h {

    public AbstractNativeCoreModule() throws Exception {
    }

    protected abstract Class<? extends f> getInitWebviewCommandClass();
}
