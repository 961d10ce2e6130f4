/*
 * Contract for scale parsers: bytes go into parse, readings and error messages leave through the
 * ParseCallback set by setListener, and subclasses supply the init and request commands.
 */
package com.sankuai.erp.device.serial.weight.parser;

import com.sankuai.erp.device.serial.weight.domain.WeightData;

public abstract class AbstractParser
{
    public interface ParseCallback
    {
        void onParsed(WeightData weightData);

        void onError(String message);
    }
    protected ParseCallback listener;

    public void setListener(ParseCallback listener)
    {
        this.listener = listener;
    }

    /**
     * 电子称二进制数据
     */
    public abstract void parse(byte[] data, int length);

    public abstract byte[] getInitCommand();

    public abstract byte[] getCommand(boolean keepData);
}
