// Stand-in for the maker's JS bridge SDK: base class of an app's module manager, which supplies the
// core module (see getCoreModule). Nothing in this stand-in asks for it.
package com.meituan.android.mtnb;

import com.meituan.android.interfaces.h;

public abstract class JsAbstractNativeModuleManager {

    protected abstract h getCoreModule();
}
