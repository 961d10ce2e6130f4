// Stand-in for the maker's JS bridge SDK: the command type (obfuscated name `f` in the SDK) a core
// module runs when a page initialises the bridge.
package com.meituan.android.interfaces;

public interface f {
}
