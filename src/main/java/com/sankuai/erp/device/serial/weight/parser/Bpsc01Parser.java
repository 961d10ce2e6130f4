/*
 * Checks frames of at least 16 bytes that open with 0x01 0x02 and carry a one-byte XOR check, then
 * turns the weight field into a three-decimal string. With 0x01 as the frame end, each frame's
 * leading 0x01 flushes the one before.
 */
package com.sankuai.erp.device.serial.weight.parser;

import com.sankuai.erp.device.log.DEVLog;
import com.sankuai.erp.device.serial.weight.domain.WeightData;
import com.sankuai.erp.device.util.CommonUtil;

import java.util.Arrays;
import java.util.Locale;

public class Bpsc01Parser extends CommonParser
{
	public static final String TAG = "BPSC01Parser";

	private static final String OVERLOAD_MARK = "ffff";
	private static final byte HEAD1 = 0x01;
	private static final byte HEAD2 = 0x02;
	private static final int FRAME_LENGTH = 16;
	private static final int CHECK_INDEX = 12;

	@Override
	public synchronized boolean isComplete()
	{
		if (buffer == null || buffer.position() < FRAME_LENGTH)
		{
			return false;
		}
		// 进行bbc校验
		try
		{
			// XORs the ten bytes at offsets 2 to 11 against byte 12; this runs before the header
			// test, so a 16-byte buffer with a wrong header can still report a check failure.
			byte[] data = new byte[10];
			System.arraycopy(buffer.array(), 2, data, 0, 10);
			if (!CommonUtil.xorMatches(data, buffer.get(CHECK_INDEX)))
			{
				this.listener.onError("BBC检验 失败" + Arrays.toString(data));
				return false;
			}
		}
		catch (Exception e)
		{
			DEVLog.w(TAG, "BBC error", e);
			this.listener.onError("BBC检验 失败" + e.getMessage());
			return false;
		}
		return buffer.get(0) == HEAD1 && buffer.get(1) == HEAD2;
	}

	@Override
	protected WeightData parseWeight(final String weightText)
	{
		float weightValue;
		WeightData weightData = new WeightData();
		try
		{
			final String filterText = CommonUtil.cleanLine(weightText);
			if (filterText.contains(OVERLOAD_MARK))
			{
				weightValue = 0;
			}
			else
			{
				// Parses characters 1 to 7 of the cleaned text; negatives and the ffff overload
				// mark both end up as 0.000.
				weightValue = Float.parseFloat(filterText.substring(1, 8));
				if (weightValue < 0.0f)
				{
					weightValue = 0;
				}
			}
			String formattedWeight = String.format(Locale.CHINESE, "%.3f", weightValue);
			weightData = new WeightData();
			weightData.weight = formattedWeight;
		}
		catch (Exception e)
		{
			// On failure the returned reading has a null weight.
			this.listener.onError("parse error"+  e.getMessage());
			DEVLog.w(TAG, " parse error", e);
		}

		return weightData;
	}

	@Override
	public byte getFrameEnd()
	{
		return HEAD1;
	}
}
