/*
 * Parses a frame only when the buffer holds exactly 16 bytes led by the 01 02 header. The six
 * weight characters must parse as a double, or the frame is reported through onError and yields
 * null. The full and minus flags are then read straight from the buffer to override the text.
 */
package com.sankuai.erp.device.serial.weight.parser;

import com.sankuai.erp.device.log.DEVLog;
import com.sankuai.erp.device.serial.weight.domain.WeightData;
import com.sankuai.erp.device.util.CommonUtil;

import java.nio.ByteBuffer;

/**
 * 顶尖电子秤解析器
 * 帧头为 01 02，第 3 字节为 0x46 表示满量程，第 4 字节为 0x2D 表示负值，
 * 重量数据为偏移 4 起的 6 个字节
 */
public class DingJianParser extends CommonParser
{
	public static final String TAG = "DingJianParser";

	private final static int HEAD_OFFSET_LEN = 4;
	private final static int FRAME_FIELD_LEN = 6;
	/**
	 * 4 + 6 + 6 = 16; the buffer is sized to this, so extra bytes are dropped until the next 0x01
	 * flushes the frame.
	 */
	private final static int FRAME_LENGTH = HEAD_OFFSET_LEN + FRAME_FIELD_LEN + 6;
	private static final byte HEAD1 = 1;
	private static final byte HEAD2 = 2;
	private final static byte FULL_FLAG = 0x46;
	private final static byte DASH_FLAG = 0x2D;

	public DingJianParser()
	{
		this.buffer = ByteBuffer.allocate(FRAME_LENGTH);
	}

	@Override
	protected WeightData parseWeight(String weightText)
	{
		if (CommonUtil.isEmpty(weightText))
		{
			DEVLog.v("Serial", "电子秤解析数据失败");
			this.listener.onError("data is Empty");
			return null;
		}

		try
		{
			Double.parseDouble(weightText);
		}
		catch (NumberFormatException e)
		{
			DEVLog.v("Serial", "电子秤解析数据失败");
			this.listener.onError("double parseDouble error" + weightText);
			return null;
		}

		if (this.isFull())
		{
			weightText = "full";
		}
		// Checked after the full flag, so a frame carrying both flags reads as 0.000.
		if (this.isNegative())
		{
			weightText = "0.000";
		}
		DEVLog.d("Serial", "顶尖电子秤重量：" + weightText);
		return new WeightData(weightText, "", "");
	}

	@Override
	protected String getFrameText()
	{
		return decodeSlice(buffer.array(), HEAD_OFFSET_LEN, FRAME_FIELD_LEN);
	}

	@Override
	public boolean isComplete()
	{
		return buffer.position() == FRAME_LENGTH && buffer.get(0) == HEAD1 && buffer.get(1) == HEAD2;
	}

	private boolean isFull()
	{
		return buffer.get(2) == FULL_FLAG;
	}

	private boolean isNegative()
	{
		return buffer.get(3) == DASH_FLAG;
	}

	@Override
	public byte getFrameEnd()
	{
		return HEAD1;
	}
}
