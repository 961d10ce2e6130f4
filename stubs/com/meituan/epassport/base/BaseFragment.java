// Stand-in for the EPassport sign-in SDK (com.meituan.epassport), written from its callers.
package com.meituan.epassport.base;

import android.support.v4.app.Fragment;

/**
 * Base of the SDK's own pages.
 */
public class BaseFragment extends Fragment {
}
