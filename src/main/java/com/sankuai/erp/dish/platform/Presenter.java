/*
 * Lifecycle contract: BaseMvpFragment calls attach in initView and detach in onDestroy.
 */
package com.sankuai.erp.dish.platform;

public interface Presenter {

    void attach();

    void detach();
    
}
