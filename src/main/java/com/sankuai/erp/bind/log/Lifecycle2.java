/*
 * Declares start, stop, pause and resume operations for an implementing component.
 */
package com.sankuai.erp.bind.log;

public interface Lifecycle2 {

    void start();

    void stop();

    void pause();

    void resume();
}
