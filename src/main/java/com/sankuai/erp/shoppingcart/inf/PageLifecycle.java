/*
 * Page contract: layout and title resource ids, plus create, resume and destroy callbacks.
 */
package com.sankuai.erp.shoppingcart.inf;

import android.os.Bundle;

public interface PageLifecycle {

    int getLayoutId();

    int getTitleId();

    void onCreate(Bundle savedInstanceState);

    void onResume();

    void onDestroy();
}
