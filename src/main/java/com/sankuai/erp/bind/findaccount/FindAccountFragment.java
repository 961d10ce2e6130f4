/*
 * Empty subclass of the e-passport BaseFragment, adding no behaviour.
 */
package com.sankuai.erp.bind.findaccount;

import com.meituan.epassport.base.BaseFragment;

public class FindAccountFragment extends BaseFragment {
}
