/*
 * Runs shell commands by starting one sh or su process, writing each command as a line to its
 * stdin followed by exit, then reading all of stdout and stderr and waiting for the exit code.
 * exec wraps a single command into execCommands. A CommandResult is returned on every path; its
 * mExitCode stays -1 and its outputs stay null when the array is null or empty or an exception
 * occurs. closeQuietly releases the streams and destroys the process whether or not execution
 * succeeded.
 */
package com.sankuai.erp.cashier.component.sdk;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * shell执行命令工具
 */
public final class CommandExecution {
    public static final String TAG = "CommandExecution";
    public static final String SH_SHELL = "sh";
    public static final String SU_SHELL = "su";
    public static final String EXIT_COMMAND = "exit\n";
    public static final String NEWLINE = "\n";

    private CommandExecution() {
    }

    /**
     * Shell执行指定的命令
     *
     * @param command 命令内容
     * @param needSu  是否需要root权限
     * @return 执行结果
     */
    public static CommandResult exec(String command, boolean needSu) {
        return execCommands(new String[]{command}, needSu);
    }

    /**
     * Shell执行可变参数列表的命令
     *
     * @param commands 命令内容
     * @param needSu   是否需要root权限
     * @return 执行结果
     */
    public static CommandResult execCommands(String[] commands, boolean needSu) {
        CommandResult result = new CommandResult();
        // Null or empty input returns the default result without starting a process: exit code -1
        // and both outputs null.
        if (commands == null || commands.length == 0) {
            return result;
        }

        //执行命令
        Process process = null;
        //标准输出流
        BufferedReader successBufferReader = null;
        //错误输出流
        BufferedReader errorBufferReader = null;
        //标准输出
        StringBuilder successMsg = new StringBuilder();
        //错误输出
        StringBuilder errorMsg = new StringBuilder();

        DataOutputStream os = null;
        try {
            //执行命令
            process = Runtime.getRuntime().exec(needSu ? SU_SHELL : SH_SHELL);
            //写入需要执行的命令
            os = new DataOutputStream(process.getOutputStream());
            for (String command : commands) {

                // Null entries are skipped, so an array of "ls" and null runs only ls.
                if (command == null) {
                    continue;
                }
                os.write(command.getBytes());
                os.writeBytes(NEWLINE);
                os.flush();
            }
            // The trailing exit ends the shell after the last command, so readLine reaches end of
            // stream and waitFor can return.
            os.writeBytes(EXIT_COMMAND);
            os.flush();

            //获取执行成功的结果
            successBufferReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            //获取执行错误的结果
            errorBufferReader = new BufferedReader(new InputStreamReader(process.getErrorStream()));
            String temp = null;
            // stdout is read to its end before stderr is read; each line gets its newline back, so
            // lines one and two become "one\ntwo\n".
            while ((temp = successBufferReader.readLine()) != null) {
                successMsg.append(temp).append(NEWLINE);
            }

            while ((temp = errorBufferReader.readLine()) != null) {
                errorMsg.append(temp).append(NEWLINE);
            }

            //等待执行结束，获取执行结果码
            result.mExitCode = process.waitFor();

            result.mOutput = successMsg.toString();
            result.mErrorOutput = errorMsg.toString();

        } catch (Exception e) {
            // The exception is not rethrown; the caller sees only what was filled before it, e.g.
            // exit code -1 when waitFor was not reached.
            if (e.getMessage() == null) {
                e.printStackTrace();
            }
        } finally {
            closeQuietly(process, os, successBufferReader, errorBufferReader);
        }
        return result;
    }

    /**
     * Each non-null stream is closed, and the process is destroyed even when a close throws,
     * because destroy sits outside the try.
     */
    private static void closeQuietly(Process process,
                                     DataOutputStream os,
                                     BufferedReader successBufferReader,
                                     BufferedReader errorBufferReader) {
        try {
            if (os != null) {
                os.close();
            }
            if (successBufferReader != null) {
                successBufferReader.close();
            }
            if (errorBufferReader != null) {
                errorBufferReader.close();
            }
        } catch (IOException e) {
            if (e.getMessage() == null) {
                e.printStackTrace();
            }
        }

        if (process != null) {
            process.destroy();
        }
    }

    /**
     * 封装shell命令执行结果
     */
    public static class CommandResult {
        /**
         * -1 marks that no exit code was obtained; a shell that finishes overwrites it with its
         * real status.
         */
        public int mExitCode = -1;
        public String mOutput;          //命令执行成功的返回信息
        public String mErrorOutput;     //命令执行错误的返回信息
    }
}
