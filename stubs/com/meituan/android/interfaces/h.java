// Stand-in for the maker's JS bridge SDK: the native-module type (obfuscated name `h` in the SDK)
// that a module manager hands to the bridge as its core module.
package com.meituan.android.interfaces;

public interface h {
}
