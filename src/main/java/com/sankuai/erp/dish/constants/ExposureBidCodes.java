/*
 * Supplies the exposure code set through BidCodeProvider as twenty-three string constants, code 01
 * a page cid and the rest bids. Each getter returns, unchanged, the constant with its own number.
 */
package com.sankuai.erp.dish.constants;

/**
 * 埋点常量：首项为页面 cid，其余为 bid
 */

public class ExposureBidCodes implements AnalyticsConstants.BidCodeProvider {

	/**
	 * Same value as AnalyticsConstants.CID_DISH_ADD, so changing one means changing the other.
	 */
	public static final String CODE_01 = "c_3jv021ag";

	/**
	 * Bids start here and run in order to CODE_23. The interface tells them apart only by number,
	 * so their order is what callers rely on.
	 */
	public static final String CODE_02 = "b_kt9s7x37";

	public static final String CODE_03 = "b_pkv8n4ev";

	public static final String CODE_04 = "b_m6l51sgb";

	public static final String CODE_05 = "b_gk8xdo44";

	public static final String CODE_06 = "b_pmuefzhy";

	public static final String CODE_07 = "b_k1gcelv1";

	public static final String CODE_08 = "b_0kbkmr4x";

	public static final String CODE_09 = "b_hb8k9i9w";

	public static final String CODE_10 = "b_67jm0qz4";

	public static final String CODE_11 = "b_vfcq636e";

	public static final String CODE_12 = "b_r1i89rw0";

	public static final String CODE_13 = "b_7p008len";

	public static final String CODE_14 = "b_031tdbqk";

	public static final String CODE_15 = "b_afln7u1f";

	public static final String CODE_16 = "b_a9y2dqm7";

	public static final String CODE_17 = "b_0wv8ubzs";

	public static final String CODE_18 = "b_w4is6jc6";

	public static final String CODE_19 = "b_3k3b1ons";

	public static final String CODE_20 = "b_42f6ejst";

	public static final String CODE_21 = "b_wd6n5gvh";

	public static final String CODE_22 = "b_lh6wfi6z";

	public static final String CODE_23 = "b_x0g6jchr";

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
