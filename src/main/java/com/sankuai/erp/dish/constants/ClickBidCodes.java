/*
 * Supplies the click code set through BidCodeProvider as twenty-three string constants, code 01 a
 * page cid and the rest bids. Each getter returns, unchanged, the constant with its own number.
 */
package com.sankuai.erp.dish.constants;

/**
 * 埋点常量：首项为页面 cid，其余为 bid
 */

public class ClickBidCodes implements AnalyticsConstants.BidCodeProvider {

	/**
	 * Page cid for this set. Unlike the list and exposure sets, this value is not also declared in
	 * AnalyticsConstants.
	 */
	public static final String CODE_01 = "c_lw8if1nx";

	/**
	 * Bids start here and run in order to CODE_23. The interface tells them apart only by number,
	 * so their order is what callers rely on.
	 */
	public static final String CODE_02 = "b_lntgnv9w";

	public static final String CODE_03 = "b_9q1489u0";

	public static final String CODE_04 = "b_v7r7chbu";

	public static final String CODE_05 = "b_wqi45gdv";

	public static final String CODE_06 = "b_jwxvdxj3";

	public static final String CODE_07 = "b_tc74y8fb";

	public static final String CODE_08 = "b_vveaotf4";

	public static final String CODE_09 = "b_aipe0soq";

	public static final String CODE_10 = "b_5a0ay15m";

	public static final String CODE_11 = "b_w13bc2nv";

	public static final String CODE_12 = "b_3tv578kv";

	public static final String CODE_13 = "b_etf3b8v7";

	public static final String CODE_14 = "b_le6vni2o";

	public static final String CODE_15 = "b_fm3kcjd6";

	public static final String CODE_16 = "b_8rptpu0i";

	public static final String CODE_17 = "b_fqrkcafw";

	public static final String CODE_18 = "b_9qkwyvup";

	public static final String CODE_19 = "b_kmqec2xl";

	public static final String CODE_20 = "b_m8jo36q3";

	public static final String CODE_21 = "b_rtxc4her";

	public static final String CODE_22 = "b_9x6pp0us";

	public static final String CODE_23 = "b_84z1mutz";

	/**
	 * getCodeNN must return CODE_NN. Returning a neighbour compiles fine but makes callers report
	 * the wrong bid.
	 */
	@Override
	public String getCode01() {
		return CODE_01;
	}

	@Override
	public String getCode02() {
		return CODE_02;
	}

	@Override
	public String getCode03() {
		return CODE_03;
	}

	@Override
	public String getCode04() {
		return CODE_04;
	}

	@Override
	public String getCode05() {
		return CODE_05;
	}

	@Override
	public String getCode06() {
		return CODE_06;
	}

	@Override
	public String getCode07() {
		return CODE_07;
	}

	@Override
	public String getCode08() {
		return CODE_08;
	}

	@Override
	public String getCode09() {
		return CODE_09;
	}

	@Override
	public String getCode10() {
		return CODE_10;
	}

	@Override
	public String getCode11() {
		return CODE_11;
	}

	@Override
	public String getCode12() {
		return CODE_12;
	}

	@Override
	public String getCode13() {
		return CODE_13;
	}

	@Override
	public String getCode14() {
		return CODE_14;
	}

	@Override
	public String getCode15() {
		return CODE_15;
	}

	@Override
	public String getCode16() {
		return CODE_16;
	}

	@Override
	public String getCode17() {
		return CODE_17;
	}

	@Override
	public String getCode18() {
		return CODE_18;
	}

	@Override
	public String getCode19() {
		return CODE_19;
	}

	@Override
	public String getCode20() {
		return CODE_20;
	}

	@Override
	public String getCode21() {
		return CODE_21;
	}

	@Override
	public String getCode22() {
		return CODE_22;
	}

	/**
	 * Last of the twenty-three. Adding a code needs a new method in BidCodeProvider and in each of
	 * the three implementing classes.
	 */
	@Override
	public String getCode23() {
		return CODE_23;
	}
}
