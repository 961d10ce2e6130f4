/*
 * Supplies logging to the calculation engine through a host implementation, with three overloads
 * at each of the info, warn and error levels.
 */
package com.sankuai.sjst.ls;

/**
 * 计算引擎的日志接口，由宿主实现
 */
public interface LogInterface {

    void info(String msg);

    void info(String msg, Throwable keyWord);

    /**
     * Java tries non-varargs overloads first. A call with only a message and one Throwable
     * therefore binds to the Throwable overload, not this one.
     */
    void info(String msg, Object... keyWords);

    void warn(String msg);

    void warn(String msg, Throwable keyWord);

    void warn(String msg, Object... keyWords);

    void error(String msg);

    void error(String msg, Throwable keyWord);

    void error(String msg, Object... keyWords);
}
