/*
 * Reads frames that begin with CR LF and hold at least 16 bytes; with CR as the frame end, the CR
 * opening each frame flushes the buffered one. The weight is characters 6 to 12 of the cleaned
 * text, trimmed. An ol marker there maps to full, and a leading minus maps to 0.000.
 */
package com.sankuai.erp.device.serial.weight.parser;

import com.sankuai.erp.device.log.DEVLog;
import com.sankuai.erp.device.serial.weight.domain.WeightData;
import com.sankuai.erp.device.util.CommonUtil;

public class AcsWspParser extends CommonParser
{
	public static final String TAG = "ACSWSPParser";

	private static final byte CR = 0x0D;
	private static final byte LF = 0x0A;
	private static final int FRAME_LENGTH = 16;

	private static final String FULL_MARK = "ol";
	private static final String MINUS = "-";

	@Override
	public synchronized boolean isComplete()
	{
		if (buffer == null || buffer.position() < FRAME_LENGTH)
		{
			return false;
		}
		return buffer.get(0) == CR && buffer.get(1) == LF;
	}

	@Override
	protected WeightData parseWeight(final String weightText)
	{
		WeightData weightData = new WeightData();
		String filterText = "";
		try
		{
			DEVLog.d(TAG, "parse  :" + weightText);
			String text = CommonUtil.cleanLine(weightText);

			if (!CommonUtil.isEmpty(text))
			{
				filterText = text.substring(6, 13).trim();

				if (filterText.contains(FULL_MARK))
				{
					filterText = "full";
				}
				else if (filterText.startsWith(MINUS))
				{
					filterText = "0.000";
				}
			}
		}
		catch (Exception e)
		{
			// A cleaned line shorter than 13 characters makes substring throw and lands here,
			// leaving the weight empty.
			DEVLog.w(TAG, " parse error", e);
			this.listener.onError("parse error: " + e.getMessage());
		}

		weightData.weight = filterText;
		return weightData;
	}

	@Override
	public byte getFrameEnd()
	{
		return CR;
	}
}
