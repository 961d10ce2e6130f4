/*
 * Supplies the list code set through BidCodeProvider as twenty-three string constants, code 01 a
 * page cid and the rest bids. Each getter returns, unchanged, the constant with its own number.
 */
package com.sankuai.erp.dish.constants;

/**
 * 埋点常量：首项为页面 cid，其余为 bid
 */

public class ListBidCodes implements AnalyticsConstants.BidCodeProvider {

	/**
	 * Same value as AnalyticsConstants.CID_DISH_CONTAINER, so changing one means changing the
	 * other.
	 */
	public static final String CODE_01 = "c_3rxvbjqf";

	/**
	 * Bids start here and run in order to CODE_23. None of them equals
	 * AnalyticsConstants.BID_DISH_CONTAINER, which is kept separately.
	 */
	public static final String CODE_02 = "b_klnjwcof";

	public static final String CODE_03 = "b_87fcc50a";

	public static final String CODE_04 = "b_98433z6y";

	public static final String CODE_05 = "b_5iy7w0fd";

	public static final String CODE_06 = "b_ibkv1fy0";

	public static final String CODE_07 = "b_zsb8a6xh";

	public static final String CODE_08 = "b_rliqbr0d";

	public static final String CODE_09 = "b_jluw52py";

	public static final String CODE_10 = "b_v9wwu3v9";

	public static final String CODE_11 = "b_y4pn79b2";

	public static final String CODE_12 = "b_g4pj6zqx";

	public static final String CODE_13 = "b_mlxu1ycx";

	public static final String CODE_14 = "b_3qgqul5p";

	public static final String CODE_15 = "b_yb72pk5c";

	public static final String CODE_16 = "b_aiehzok7";

	public static final String CODE_17 = "b_289bp8l5";

	public static final String CODE_18 = "b_v1ppu7w4";

	public static final String CODE_19 = "b_hq11waog";

	public static final String CODE_20 = "b_4yy0b82l";

	public static final String CODE_21 = "b_sidfnolo";

	public static final String CODE_22 = "b_jet5xc0l";

	public static final String CODE_23 = "b_su0zb9ph";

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
