/*
 * Adapts the shared buffered parsing to frames that open with 0x01 0x02 and hold at least 15
 * bytes. Because getFrameEnd returns 0x01, the header byte of each new frame triggers parsing of
 * the buffered one and then starts the next. The weight text is cut from offset 3 and cleaned.
 * Negatives become 0.000, text without a decimal point gets one, and the value is formatted to
 * three decimals. getCommand picks one of two five-byte requests by keepData.
 */
package com.sankuai.erp.device.serial.weight.parser;

import com.sankuai.erp.device.log.DEVLog;
import com.sankuai.erp.device.serial.weight.domain.WeightData;
import com.sankuai.erp.device.util.CommonUtil;

import java.util.Locale;

public class AcsPbxOs2xParser extends CommonParser
{

	public static final String TAG = "ACSPBXos2xParser";

	private static final byte HEAD1 = 0x01;
	private static final byte HEAD2 = 0x02;
	private static final int FRAME_LENGTH = 15;
	private static final String MINUS = "-";

	private static final byte[] FULL_COMMAND = new byte[] {0x3C, 0x50, 0x42, 0x3E, 0x09};
	private static final byte[] ALT_COMMAND = new byte[] {0x3C, 0x41, 0x4C, 0x3E, 0x09};
	private static final byte[] INIT_COMMAND = new byte[] {0x11};

	@Override
	protected String getFrameText()
	{
		DEVLog.d(TAG, "全部数据" + new String(buffer.array(), 0, buffer.position()));
		// Exactly 15 buffered bytes yield 8 text bytes from offset 3, a longer buffer yields only
		// 7, and a shorter one yields an empty string.
		if (buffer.position() == FRAME_LENGTH)
		{
			return decodeSlice(buffer.array(), 3, 8);
		}
		else if (buffer.position() > FRAME_LENGTH)
		{
			return decodeSlice(buffer.array(), 3, 7);
		}
		else
		{
			return "";
		}
	}

	@Override
	public synchronized boolean isComplete()
	{
		if (buffer == null || buffer.position() < FRAME_LENGTH)
		{
			return false;
		}
		return buffer.get(0) == HEAD1 && buffer.get(1) == HEAD2;
	}

	@Override
	protected WeightData parseWeight(final String weightText)
	{
		if (CommonUtil.isEmpty(weightText))
		{
			return null;
		}

		String filterText = CommonUtil.cleanLine(weightText);

		if(filterText.startsWith(MINUS)){//负值取 0.000
			return new WeightData("0.000", "", "");
		}else if (!CommonUtil.isNumeric(filterText))
		{
			DEVLog.d(TAG, "错误数据丢弃不解析 -- " + filterText);
			this.listener.onError("错误数据丢弃不解析 --" + filterText);
			return null;
		}

		float weightValue;
		try
		{
			if (!CommonUtil.hasDecimalPoint(filterText))
			{
				filterText = CommonUtil.insertDecimalPoint(filterText, 3);
			}

			weightValue = Float.parseFloat(filterText);
			//保留三位小数
			filterText = String.format(Locale.CHINESE, "%.3f", weightValue);
		}
		catch (Exception e)
		{
			DEVLog.w(TAG, "float parse error", e);
			this.listener.onError("float parse error --" + filterText);
			// On a parse failure a reading is still returned, with an empty weight.
			filterText = "";
		}

		return new WeightData(filterText, "", "");
	}

	@Override
	public byte[] getCommand(boolean keepData)
	{
		return keepData ? FULL_COMMAND : ALT_COMMAND;
	}

	@Override
	public byte[] getInitCommand()
	{
		return INIT_COMMAND;
	}

	@Override
	public byte getFrameEnd()
	{
		return HEAD1;
	}
}
