/*
 * Buffers incoming bytes across parse calls in a 50-byte buffer. Each time the frame-end byte
 * arrives, a complete frame is decoded to text, turned into a WeightData by parseWeight and handed
 * to the listener. The buffer is then cleared. Subclasses redefine the frame through getFrameEnd,
 * isComplete and getFrameText, and the value handling through parseWeight or truncate.
 */
package com.sankuai.erp.device.serial.weight.parser;

import com.sankuai.erp.device.log.DEVLog;
import com.sankuai.erp.device.serial.assist.DataParseException;
import com.sankuai.erp.device.serial.weight.domain.WeightData;
import com.sankuai.erp.device.util.ByteUtil;
import com.sankuai.erp.device.util.CommonUtil;

import java.nio.ByteBuffer;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Locale;

public class CommonParser extends AbstractParser
{
	public static final String TAG = "CommonParser";

	private static final int BUFFER_SIZE = 50;
	private static final byte LF = '\n';
	private static final byte CR = '\r';
	private static final String MINUS = "-";
	private static final String ERROR_MARK = "FFF";
	private static final int MIN_LENGTH = 7;
	protected ByteBuffer buffer = ByteBuffer.allocate(BUFFER_SIZE);

	@Override
	public void parse(byte[] data, int length)
	{
		int index = 0;
		while (index < length)
		{
			byte singleByte = data[index];
			// 遇到帧结束字节时，解析缓存中的完整数据包，然后清空缓存
			if (singleByte == getFrameEnd())
			{
				if (isComplete())
				{
					DEVLog.d("Serial", MessageFormat.format("电子秤二进制数据 完整数据包 size={0}:{1}", buffer.position(), ByteUtil.toHexString(buffer.array(), buffer.position())));
					try
					{
						// Without a listener the frame is not parsed at all, but the buffer is
						// still cleared.
						if (this.listener != null)
						{
							final WeightData weightData = parseWeight(getFrameText());
							//刷新用户界面
							this.listener.onParsed(weightData);
						}
					}
					catch (DataParseException dpe)
					{
						// Only DataParseException is caught here; the frame is then dropped with
						// no callback.
						DEVLog.e(TAG, "parseData error", dpe);
					}
				}
				// Cleared whether or not the frame was complete, so an incomplete or rejected
				// frame is discarded.
				buffer.clear();
			}

			// The frame-end byte is stored after the clear and becomes byte 0 of the next frame;
			// once the buffer is full, further bytes are dropped until the next frame end.
			if (buffer.hasRemaining())
			{
				buffer.put(singleByte);
			}
			index++;
		}
	}

	@Override
	public byte[] getCommand(boolean keepData)
	{
		return new byte[0];
	}

	@Override
	public byte[] getInitCommand()
	{
		return new byte[0];
	}

	public synchronized boolean isComplete()
	{
		if (buffer == null || buffer.position() < MIN_LENGTH)
		{
			return false;
		}
		// By default a frame opens with LF CR, and because LF is also the frame end, the LF
		// opening the next frame flushes this one.
		return buffer.get(0) == LF && buffer.get(1) == CR;
	}

	protected String getFrameText()
	{
		return decodeSlice(buffer.array(), 0, buffer.position());
	}

	protected WeightData parseWeight(final String weightText)
	{
		String quotedPrice = "";
		String totalPrice = "";
		String filterText;
		try
		{
			String cleanedText = CommonUtil.cleanLine(weightText);
			// 以空格为分隔符,拆分数据
			String[] vo = cleanedText.split(" +");

			//长度为0，返回空

			if (vo.length == 0)
			{
				// Reached when the cleaned text is only spaces, since split then drops every empty
				// piece.
				DEVLog.d(TAG, "数据解析错误   vo.length == 0");
				this.listener.onError("vo.length == 0 :" + Arrays.toString(vo));
				return null;
			}

			//数据为空，返回空
			if (CommonUtil.isEmpty(vo[0]))
			{
				DEVLog.d(TAG, "数据解析错误   vo[0] ==null");
				this.listener.onError("weight is  empty");
				return null;
			}

			//取值数据为 负数 ，直接赋值0
			if (vo[0].startsWith(MINUS) || vo[0].contains(ERROR_MARK))
			{
				filterText = "0.000";
			}
			else if (CommonUtil.equalsSafe(vo[0].toLowerCase(Locale.ENGLISH), "full".toLowerCase(Locale.ENGLISH)))
			{
				filterText = "full";
			}
			else if (CommonUtil.equalsSafe(vo[0].toLowerCase(Locale.ENGLISH), "Add".toLowerCase(Locale.ENGLISH)))
			{
				filterText = "Add";
			}
			//对数据的正确性进行校验 不正确， 直接返回空
			else if (!CommonUtil.isNumeric(vo[0]))
			{
				DEVLog.d(TAG, "错误数据丢弃不解析 -- " + vo[0]);

				this.listener.onError("data is not correct :" + vo[0]);

				return null;
			}
			//如果校验正确，则解析重量
			else
			{
				// The default truncate passes the digits through insertDecimalPoint with 3, and
				// the float is then formatted to three decimals, so 1.5 becomes 1.500.
				String truncatedWeight = truncate(vo[0], 3);

				//转化，如果转化不过，则保留截取后的数据
				try
				{
					float weightValue = Float.parseFloat(truncatedWeight);
					//保留三位小数
					filterText = String.format(Locale.CHINESE, "%.3f", weightValue);
				}
				catch (Exception e)
				{
					DEVLog.d(TAG, "转化失败:" + truncatedWeight);
					this.listener.onError("转化失败 :" + truncatedWeight);
					filterText = truncatedWeight;
				}
			}

			if (vo.length == 3 && CommonUtil.isNumeric(vo[1]) && CommonUtil.isNumeric(vo[2]))
			{
				quotedPrice = vo[1];
				totalPrice = vo[2];
				quotedPrice = truncate(quotedPrice, 2);
				totalPrice = truncate(totalPrice, 2);
			}
		}
		catch (Throwable e)
		{
			// Any failure, including one thrown by the listener, is wrapped so parse can log it
			// and skip the callback.
			throw new DataParseException(e);
		}

		return new WeightData(filterText, quotedPrice, totalPrice);
	}

	protected String truncate(String weightText, int bit)
	{
		return CommonUtil.insertDecimalPoint(weightText, bit);
	}

	protected String decodeSlice(byte[] array, int offset, int size)
	{
		// Decodes with the platform default charset.
		return new String(array, offset, size);
	}

	public byte getFrameEnd()
	{
		return LF;
	}
}
