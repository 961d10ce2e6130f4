/*
 * Global flag that MessageBus reads to decide whether subscriber exceptions propagate.
 */
package com.sankuai.message.lib;

public class MessageConfig {

    public static boolean debugMode = false;
}
