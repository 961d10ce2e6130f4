/*
 * Operations to subscribe to and drop broadcast commands by integer id, each of which may throw to
 * the caller.
 */
package com.sankuai.dualscreen.echocom;

interface ReceiverControl extends ListenerAware {

    void register(int action) throws Exception;

    void unregister(int action) throws Exception;

    void registerAll(int[] actions) throws Exception;

    void unregisterAll() throws Exception;

}
