/*
 * Treats each call's bytes as one whole frame, with no buffering. An 11-byte frame led by 0x02
 * yields the text from its first to its last ASCII digit as the weight. Other input led by 0x3F
 * yields 0, and the rest goes to onError. getCommand returns an empty array.
 */
package com.sankuai.erp.device.serial.weight.parser;

import com.sankuai.erp.device.serial.weight.domain.WeightData;

import java.util.Arrays;

public class Acs30abParser extends AbstractParser
{

	public static final String TAG = "ACS30abParser";

	private static final int FRAME_LENGTH = 11;
	private static final byte HEAD_BYTE = 2; //收到的数据包,第一字节是0x02
	private static final byte ZERO_HEAD_BYTE = 0x3F;
	private final byte[] HEADER = new byte[] {0x50};

	@Override
	public void parse(byte[] data, int length)
	{
		WeightData weightData;

		// A null array is passed on as a null reading, not as an error.
		if(data == null){
			listener.onParsed(null);
			return;
		}
		if (length == FRAME_LENGTH && data[0] == HEAD_BYTE)
		{
			int start = 0;
			for(int i = 0; i < FRAME_LENGTH; i++){
				if(data[i] >= 0x30 && data[i] <= 0x39 ){
					start = i;
					break;
				}
			}

			int end = 0;
			// Example: digits at indices 3 and 8 give the six bytes 3 to 8, keeping any non-digit
			// between them such as a decimal point.
			for(int i = FRAME_LENGTH - 1; i > start; i--){
				if(data[i] >= 0x30 && data[i] <= 0x39 ){
					end = i;
					break;
				}
			}
			if(end > start){
				//获取重量数据
				String weight = new String(data, start, end - start + 1);
				weightData = new WeightData(weight,"", "");
				listener.onParsed(weightData);
			}else{
				listener.onError("end <= start" + Arrays.toString(data));
			}
		}else if(data.length>0 ){
			if(data[0] == ZERO_HEAD_BYTE){
				weightData= new WeightData("0","", "");
				listener.onParsed(weightData);
			}else{
				listener.onError("PROTOCOL_HEAD_ZERO_DATA is not right"+ Arrays.toString(data));
			}
		}else{
			listener.onError("data.length == 0");
		}

	}

	@Override
	public byte[] getInitCommand()
	{
		return HEADER;
	}

	@Override
	public byte[] getCommand(boolean keepData)
	{
		return new byte[0];
	}

}
