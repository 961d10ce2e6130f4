/*
 * Turns a message and optional arguments into one text block for an adapter: a leading newline,
 * the message on its own line, then each argument on its own line, rendered by the formatter
 * LogDispatcher holds for its class.
 */
package com.sankuai.erp.sdk.logger;

import com.sankuai.erp.sdk.pool.PooledStringBuilder;

import java.util.List;

class LogFormatter {

    static String format(String message, List<Object> args) {
        // An empty list is treated like no arguments.
        return format(message, (args != null && args.size() > 0) ? args.toArray() : null);
    }

    static String format(String message, Object ... args) {
        // Example: message "m" with arguments 5 and null yields "\nm\n5\n\n", since a null
        // argument becomes an empty line.
        if ((args == null || args.length == 0) && (message == null || message.length() == 0))
            return "";

        PooledStringBuilder poolBuilder = PooledStringBuilder.obtainMedium();
        StringBuilder sb = poolBuilder.getBuilder();
        sb.append("\n");
        if (message != null && message.length() > 0) {
            sb.append(message).append("\n");
        }
        if (args != null && args.length > 0) {
            for (int i = 0; i < args.length; i++) {
                sb.append(args[i] == null ? "" : LogDispatcher.getFormatter(args[i].getClass()).format(args[i])).append("\n");
            }
        }
        String out = sb.toString();
        // The text is copied out by toString before the builder goes back to the pool.
        poolBuilder.recycle();

        return out;
    }


}
