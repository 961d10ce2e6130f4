/*
 * Requires at least 7 buffered bytes before deferring to CommonParser's LF CR frame check.
 */
package com.sankuai.erp.device.serial.weight.parser;

public class LengthCheckedParser extends CommonParser
{
	private static final int MIN_LENGTH = 7;

	@Override
	public synchronized boolean isComplete()
	{
		return buffer.position() >= MIN_LENGTH && super.isComplete();
	}
}
