package com.sankuai.erp.device.serial.weight.parser;

import com.sankuai.erp.device.util.CommonUtil;

public class TailParser extends CommonParser
{
	/**
	 * Only the truncation differs: weight and prices go through CommonUtil.padToDecimal.
	 */
	@Override
	protected String truncate(String weightText, int bit)
	{
		return CommonUtil.padToDecimal(weightText, bit);
	}
}
