// Stand-in for a config bean of the maker's monitoring SDK Sniffer (com.meituan.android.common.sniffer.bean), written from its callers.
package com.meituan.android.common.sniffer.bean;

import java.util.Set;

/**
 * The commands to run when the method with this number is called.
 */
public class MonitorConfig {

    public String methodNumber;
    public Set<Command> commandList;

    /**
     * One report to raise; commandId (see Constants) tells the kind.
     */
    public static class Command {
        public String commandId;
        public String business;
        public String module;
        public String type;
        public String describe;
    }

    public static class ForwardCommand extends Command {
    }

    public static class EndCommand extends Command {
    }

    public static class StartCommand extends Command {
    }

    public static class ViewCommand extends Command {
    }

    public static class HttpCommand extends Command {
    }

    public static class CustomCommand extends Command {
    }
}
