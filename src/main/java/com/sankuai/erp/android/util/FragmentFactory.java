/*
 * Builds the fragment lazily, so callers create one only when none with the tag exists.
 */
package com.sankuai.erp.android.util;

import android.support.v4.app.Fragment;

/**
 * 创建要操作的fragment
 */
public interface FragmentFactory<T extends Fragment> {
    T create();
}
