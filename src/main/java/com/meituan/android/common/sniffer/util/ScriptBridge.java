/*
 * Runs a command's optional Lua script through MoonClient and learns what the script did through
 * three handlers registered as sniffer_smell, sniffer_normal and sniffer_extra. The handlers
 * forward reports to Sniffer and record their effect in a per-thread ScriptState. runScript reads
 * and clears that state right after invoking the script. Only handler calls made on the thread
 * that called runScript are visible to it.
 */
package com.meituan.android.common.sniffer.util;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.android.common.moon.MoonClient;
import com.meituan.android.common.moon.ResponseDecryptor;
import com.meituan.android.common.moon.TaskHandler;
import com.meituan.android.common.sniffer.Sniffer;
import com.meituan.android.common.sniffer.bean.MonitorConfig;

import java.util.Map;

public class ScriptBridge {

    /**
     * active becomes true once a smell or normal handler has sent a report. extras holds the last
     * map given to the extra handler, which never sets active.
     */
    public static class ScriptState {
        public boolean active = false;
        public Map<String, String> extras;
    }

    private static ThreadLocal<ScriptState> scriptState;

    static {
        MoonClient.register("sniffer_smell", new TaskHandler() {
            @Override
            public Object execute(Object[] objects) {

                // Requires a Command, a String and a third value. Any other shape returns false to
                // the script without reporting.
                if (objects.length < 3) {
                    return false;
                }

                if (!(objects[0] instanceof MonitorConfig.Command) || !(objects[1] instanceof String)) {
                    return false;
                }

                MonitorConfig.Command command = (MonitorConfig.Command) objects[0];
                Sniffer.smell(command.business, command.module, command.type, command.describe, (String) objects[1], objects[2]);

                // An existing state from an earlier handler call on this thread is reused, so
                // extras set before are kept.
                ScriptState state = scriptState.get();
                if (state == null) {
                    state = new ScriptState();
                }
                state.active = true;
                scriptState.set(state);

                return true;
            }
        });

        MoonClient.register("sniffer_normal", new TaskHandler() {
            @Override
            public Object execute(Object[] objects) {

                if (objects.length < 1) {
                    return false;
                }

                if (!(objects[0] instanceof MonitorConfig.Command)) {
                    return false;
                }

                MonitorConfig.Command command = (MonitorConfig.Command) objects[0];
                Sniffer.report(command.business, command.module, command.type);

                ScriptState state = scriptState.get();
                if (state == null) {
                    state = new ScriptState();
                }
                state.active = true;
                scriptState.set(state);

                return true;
            }
        });

        MoonClient.register("sniffer_extra", new TaskHandler() {
            @Override
            public Object execute(Object[] objects) {

                if (objects.length < 1) {
                    return false;
                }

                // Only the Map type is checked, and the caller's map object is stored directly as
                // extras.
                if (!(objects[0] instanceof Map)) {
                    return false;
                }

                ScriptState state = scriptState.get();
                if (state == null) {
                    state = new ScriptState();
                }
                state.extras = (Map<String, String>) objects[0];
                scriptState.set(state);

                return true;
            }
        });

        scriptState = new ThreadLocal<>();
    }

    @Nullable
    public static ScriptState runScript(String key, MonitorConfig.Command nowCmd, Object extra, Object[] args) {
        String encryptedLuaScript = nowCmd.luaScript;
        if (!TextUtils.isEmpty(encryptedLuaScript)) {
            String luaScript;
            if (!TextUtils.isEmpty(nowCmd.luaKey)) {
                luaScript = ResponseDecryptor.decrypt(nowCmd.luaKey, encryptedLuaScript);
            } else {
                luaScript = encryptedLuaScript;
            }

            MoonClient.invoke(luaScript, key, nowCmd, extra, args);

            ScriptState state = scriptState.get();
            scriptState.remove();
            return state;
        }
        return null;
    }
}
