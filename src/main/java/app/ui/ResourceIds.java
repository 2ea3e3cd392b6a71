/*
 * Holds fixed tables of int values, one array per attribute set, plus named position constants for
 * many of those arrays and a closing group of fields taken from R.styleable. The arrays are blank
 * finals, filled once by the static initializer when the class is first initialized. The position
 * constants are compile-time constants, so a caller reads an entry as ATTRS_020[ATTRS_020_INDEX_6]
 * without any lookup. Every constant's value equals the number in its own name and has to stay in
 * step with the order of entries in the matching array. The class never writes to an array after
 * the static block.
 */
package app.ui;

/**
 * Attribute sets for styled views, each followed by the indices of its entries.
 */
public abstract class ResourceIds {

	/**
	 * ATTRS_001 to ATTRS_019 get no position constants here. The static block gives ATTRS_001
	 * twenty-nine entries, ATTRS_002 and ATTRS_003 one entry each, and ATTRS_004 none.
	 */
	public static final int[] ATTRS_001;
	public static final int[] ATTRS_002;
	public static final int[] ATTRS_003;
	/**
	 * The static block assigns a zero-length array, so every index into ATTRS_004 throws
	 * ArrayIndexOutOfBoundsException. Only its length, which is zero, or an empty loop over it is
	 * meaningful.
	 */
	public static final int[] ATTRS_004;
	public static final int[] ATTRS_005;
	public static final int[] ATTRS_006;
	public static final int[] ATTRS_007;
	/**
	 * Holds the same six values, in the same order, as ATTRS_123, but the two are separate array
	 * objects. Arrays.equals on them is true and == is false.
	 */
	public static final int[] ATTRS_008;
	public static final int[] ATTRS_009;
	public static final int[] ATTRS_010;
	public static final int[] ATTRS_011;
	public static final int[] ATTRS_012;
	public static final int[] ATTRS_013;
	/**
	 * Also zero-length, like ATTRS_004. Each new int[0] is its own object, so ATTRS_004 ==
	 * ATTRS_014 is false even though both are empty.
	 */
	public static final int[] ATTRS_014;
	public static final int[] ATTRS_015;
	public static final int[] ATTRS_016;
	public static final int[] ATTRS_017;
	public static final int[] ATTRS_018;
	public static final int[] ATTRS_019;

	/**
	 * Twelve entries, with a constant for every position from 0 to 11. For example,
	 * ATTRS_020_INDEX_6 selects ATTRS_020[6], which the static block sets to 2130969115.
	 */
	public static final int[] ATTRS_020;
	/**
	 * Each INDEX constant is a constant variable, so javac copies its value into the calling code.
	 * A caller compiled against an older value keeps using that value until it is recompiled, even
	 * after this line changes.
	 */
	public static final int ATTRS_020_INDEX_0 = 0;
	public static final int ATTRS_020_INDEX_1 = 1;
	public static final int ATTRS_020_INDEX_2 = 2;
	public static final int ATTRS_020_INDEX_3 = 3;
	public static final int ATTRS_020_INDEX_4 = 4;
	public static final int ATTRS_020_INDEX_5 = 5;
	public static final int ATTRS_020_INDEX_6 = 6;
	public static final int ATTRS_020_INDEX_7 = 7;
	public static final int ATTRS_020_INDEX_8 = 8;
	public static final int ATTRS_020_INDEX_9 = 9;
	public static final int ATTRS_020_INDEX_10 = 10;
	public static final int ATTRS_020_INDEX_11 = 11;

	/**
	 * Nine entries, with constants only for positions 1 to 8. Position 0, which holds 16843065,
	 * has no named constant here. ATTRS_021_INDEX_1 selects 2130969104.
	 */
	public static final int[] ATTRS_021;
	public static final int ATTRS_021_INDEX_1 = 1;
	public static final int ATTRS_021_INDEX_2 = 2;
	public static final int ATTRS_021_INDEX_3 = 3;
	public static final int ATTRS_021_INDEX_4 = 4;
	public static final int ATTRS_021_INDEX_5 = 5;
	public static final int ATTRS_021_INDEX_6 = 6;
	public static final int ATTRS_021_INDEX_7 = 7;
	public static final int ATTRS_021_INDEX_8 = 8;

	/**
	 * ATTRS_022 (seventeen entries) and ATTRS_023 (three entries) have no position constants.
	 */
	public static final int[] ATTRS_022;
	public static final int[] ATTRS_023;

	/**
	 * Twenty-four entries, named at positions 0 to 21 and at 23. Position 22 holds 2130969554 and
	 * has no constant. ATTRS_024_INDEX_23 selects the last entry, 2130969565, so removing any
	 * entry would push that index past the end.
	 */
	public static final int[] ATTRS_024;
	public static final int ATTRS_024_INDEX_0 = 0;
	public static final int ATTRS_024_INDEX_1 = 1;
	public static final int ATTRS_024_INDEX_2 = 2;
	public static final int ATTRS_024_INDEX_3 = 3;
	public static final int ATTRS_024_INDEX_4 = 4;
	public static final int ATTRS_024_INDEX_5 = 5;
	public static final int ATTRS_024_INDEX_6 = 6;
	public static final int ATTRS_024_INDEX_7 = 7;
	public static final int ATTRS_024_INDEX_8 = 8;
	public static final int ATTRS_024_INDEX_9 = 9;
	public static final int ATTRS_024_INDEX_10 = 10;
	public static final int ATTRS_024_INDEX_11 = 11;
	public static final int ATTRS_024_INDEX_12 = 12;
	public static final int ATTRS_024_INDEX_13 = 13;
	public static final int ATTRS_024_INDEX_14 = 14;
	public static final int ATTRS_024_INDEX_15 = 15;
	public static final int ATTRS_024_INDEX_16 = 16;
	public static final int ATTRS_024_INDEX_17 = 17;
	public static final int ATTRS_024_INDEX_18 = 18;
	public static final int ATTRS_024_INDEX_19 = 19;
	public static final int ATTRS_024_INDEX_20 = 20;
	public static final int ATTRS_024_INDEX_21 = 21;
	/**
	 * This follows INDEX_21 directly, yet its value is still the position, 23, and not the count
	 * of constants declared before it (22). Every INDEX value is a position in the array, never a
	 * running number.
	 */
	public static final int ATTRS_024_INDEX_23 = 23;

	public static final int[] ATTRS_025;
	public static final int[] ATTRS_026;
	public static final int[] ATTRS_027;
	public static final int[] ATTRS_028;

	/**
	 * Forty-two entries, named at every position from 0 to 41 except 38. ATTRS_029[38] is
	 * 2130969554. ATTRS_029_INDEX_41 selects the final entry, 2130969805.
	 */
	public static final int[] ATTRS_029;
	public static final int ATTRS_029_INDEX_0 = 0;
	public static final int ATTRS_029_INDEX_1 = 1;
	public static final int ATTRS_029_INDEX_2 = 2;
	public static final int ATTRS_029_INDEX_3 = 3;
	public static final int ATTRS_029_INDEX_4 = 4;
	public static final int ATTRS_029_INDEX_5 = 5;
	public static final int ATTRS_029_INDEX_6 = 6;
	public static final int ATTRS_029_INDEX_7 = 7;
	public static final int ATTRS_029_INDEX_8 = 8;
	public static final int ATTRS_029_INDEX_9 = 9;
	public static final int ATTRS_029_INDEX_10 = 10;
	public static final int ATTRS_029_INDEX_11 = 11;
	public static final int ATTRS_029_INDEX_12 = 12;
	public static final int ATTRS_029_INDEX_13 = 13;
	public static final int ATTRS_029_INDEX_14 = 14;
	public static final int ATTRS_029_INDEX_15 = 15;
	public static final int ATTRS_029_INDEX_16 = 16;
	public static final int ATTRS_029_INDEX_17 = 17;
	public static final int ATTRS_029_INDEX_18 = 18;
	public static final int ATTRS_029_INDEX_19 = 19;
	public static final int ATTRS_029_INDEX_20 = 20;
	public static final int ATTRS_029_INDEX_21 = 21;
	public static final int ATTRS_029_INDEX_22 = 22;
	public static final int ATTRS_029_INDEX_23 = 23;
	public static final int ATTRS_029_INDEX_24 = 24;
	public static final int ATTRS_029_INDEX_25 = 25;
	public static final int ATTRS_029_INDEX_26 = 26;
	public static final int ATTRS_029_INDEX_27 = 27;
	public static final int ATTRS_029_INDEX_28 = 28;
	public static final int ATTRS_029_INDEX_29 = 29;
	public static final int ATTRS_029_INDEX_30 = 30;
	public static final int ATTRS_029_INDEX_31 = 31;
	public static final int ATTRS_029_INDEX_32 = 32;
	public static final int ATTRS_029_INDEX_33 = 33;
	public static final int ATTRS_029_INDEX_34 = 34;
	public static final int ATTRS_029_INDEX_35 = 35;
	public static final int ATTRS_029_INDEX_36 = 36;
	public static final int ATTRS_029_INDEX_37 = 37;
	/**
	 * Comes right after INDEX_37 because position 38 has no constant. ATTRS_029[39] is 2130969571.
	 */
	public static final int ATTRS_029_INDEX_39 = 39;
	public static final int ATTRS_029_INDEX_40 = 40;
	public static final int ATTRS_029_INDEX_41 = 41;

	/**
	 * Seven entries and no position constants.
	 */
	public static final int[] ATTRS_030;

	/**
	 * Three entries, {2130969140, 2130969142, 2130969143}. ATTRS_031_INDEX_2 is the last valid
	 * position.
	 */
	public static final int[] ATTRS_031;
	public static final int ATTRS_031_INDEX_0 = 0;
	public static final int ATTRS_031_INDEX_1 = 1;
	public static final int ATTRS_031_INDEX_2 = 2;

	/**
	 * Two entries. ATTRS_032_INDEX_1 selects 2130968799, and any index of 2 or more throws.
	 */
	public static final int[] ATTRS_032;
	public static final int ATTRS_032_INDEX_0 = 0;
	public static final int ATTRS_032_INDEX_1 = 1;

	/**
	 * ATTRS_033_INDEX_1 selects 2130969331, which is also the only entry of ATTRS_107. The same
	 * value sits at position 1 here and at position 0 there, so an index constant of one array
	 * cannot stand in for the other.
	 */
	public static final int[] ATTRS_033;
	public static final int ATTRS_033_INDEX_0 = 0;
	public static final int ATTRS_033_INDEX_1 = 1;
	public static final int ATTRS_033_INDEX_2 = 2;

	/**
	 * ATTRS_034 to ATTRS_047 have no position constants. ATTRS_038 and ATTRS_041 share their first
	 * thirteen values but differ at position 13 (16843551 against 16843189), so any position past
	 * 12 must be taken from the right array.
	 */
	public static final int[] ATTRS_034;
	public static final int[] ATTRS_035;
	public static final int[] ATTRS_036;
	public static final int[] ATTRS_037;
	public static final int[] ATTRS_038;
	public static final int[] ATTRS_039;
	public static final int[] ATTRS_040;
	public static final int[] ATTRS_041;
	public static final int[] ATTRS_042;
	public static final int[] ATTRS_043;
	public static final int[] ATTRS_044;
	public static final int[] ATTRS_045;
	public static final int[] ATTRS_046;
	public static final int[] ATTRS_047;

	/**
	 * Holds {2130968671, 2130968672}. The entry at ATTRS_048_INDEX_0 is the same value as the
	 * single entry of ATTRS_050, which ATTRS_050_INDEX_0 reaches.
	 */
	public static final int[] ATTRS_048;
	public static final int ATTRS_048_INDEX_0 = 0;
	public static final int ATTRS_048_INDEX_1 = 1;

	/**
	 * Seventeen entries and no position constants.
	 */
	public static final int[] ATTRS_049;

	/**
	 * Has a single entry, so ATTRS_050_INDEX_0 is its only valid index.
	 */
	public static final int[] ATTRS_050;
	public static final int ATTRS_050_INDEX_0 = 0;

	public static final int[] ATTRS_051;
	public static final int[] ATTRS_052;
	public static final int[] ATTRS_053;

	/**
	 * Holds {16843017, 16843264, 2130969090}, and all three positions are named.
	 */
	public static final int[] ATTRS_054;
	public static final int ATTRS_054_INDEX_0 = 0;
	public static final int ATTRS_054_INDEX_1 = 1;
	public static final int ATTRS_054_INDEX_2 = 2;

	/**
	 * ATTRS_055 to ATTRS_068 have no position constants. ATTRS_056 is ATTRS_055 without its middle
	 * value 16842960, so 16842961 sits at position 2 in ATTRS_055 and at position 1 in ATTRS_056.
	 */
	public static final int[] ATTRS_055;
	public static final int[] ATTRS_056;
	public static final int[] ATTRS_057;
	public static final int[] ATTRS_058;
	public static final int[] ATTRS_059;
	public static final int[] ATTRS_060;
	public static final int[] ATTRS_061;
	/**
	 * ATTRS_062 and ATTRS_064 agree on their first sixteen values. From position 16 on, ATTRS_062
	 * holds 2130969910 to 2130969914 and ATTRS_064 holds 2130969909 to 2130969913. For example,
	 * 2130969910 is at position 16 in the first array and at 17 in the second.
	 */
	public static final int[] ATTRS_062;
	public static final int[] ATTRS_063;
	public static final int[] ATTRS_064;
	public static final int[] ATTRS_065;
	public static final int[] ATTRS_066;
	public static final int[] ATTRS_067;
	public static final int[] ATTRS_068;

	/**
	 * Holds {2130969137, 2130969141}, and both positions are named.
	 */
	public static final int[] ATTRS_069;
	public static final int ATTRS_069_INDEX_0 = 0;
	public static final int ATTRS_069_INDEX_1 = 1;

	/**
	 * ATTRS_070 to ATTRS_072 have no position constants. ATTRS_070 has two entries, ATTRS_071 four
	 * and ATTRS_072 six.
	 */
	public static final int[] ATTRS_070;
	public static final int[] ATTRS_071;
	public static final int[] ATTRS_072;

	/**
	 * Six entries, named from 0 to 5. ATTRS_073_INDEX_5 selects the last entry, 2130969581.
	 */
	public static final int[] ATTRS_073;
	public static final int ATTRS_073_INDEX_0 = 0;
	public static final int ATTRS_073_INDEX_1 = 1;
	public static final int ATTRS_073_INDEX_2 = 2;
	public static final int ATTRS_073_INDEX_3 = 3;
	public static final int ATTRS_073_INDEX_4 = 4;
	public static final int ATTRS_073_INDEX_5 = 5;

	/**
	 * Twenty-two entries, named at 0 to 16 and at 19 to 21. Positions 17 and 18 hold 2130969546
	 * and 2130969554 and have no constants.
	 */
	public static final int[] ATTRS_074;
	public static final int ATTRS_074_INDEX_0 = 0;
	public static final int ATTRS_074_INDEX_1 = 1;
	public static final int ATTRS_074_INDEX_2 = 2;
	public static final int ATTRS_074_INDEX_3 = 3;
	public static final int ATTRS_074_INDEX_4 = 4;
	public static final int ATTRS_074_INDEX_5 = 5;
	public static final int ATTRS_074_INDEX_6 = 6;
	public static final int ATTRS_074_INDEX_7 = 7;
	public static final int ATTRS_074_INDEX_8 = 8;
	public static final int ATTRS_074_INDEX_9 = 9;
	public static final int ATTRS_074_INDEX_10 = 10;
	public static final int ATTRS_074_INDEX_11 = 11;
	public static final int ATTRS_074_INDEX_12 = 12;
	public static final int ATTRS_074_INDEX_13 = 13;
	public static final int ATTRS_074_INDEX_14 = 14;
	public static final int ATTRS_074_INDEX_15 = 15;
	public static final int ATTRS_074_INDEX_16 = 16;
	/**
	 * Follows INDEX_16 because 17 and 18 are unnamed. ATTRS_074[19] is 2130969671.
	 */
	public static final int ATTRS_074_INDEX_19 = 19;
	public static final int ATTRS_074_INDEX_20 = 20;
	public static final int ATTRS_074_INDEX_21 = 21;

	/**
	 * Holds {16842766, 2130968748, 2130969541, 2130969584}, and all four positions are named.
	 */
	public static final int[] ATTRS_075;
	public static final int ATTRS_075_INDEX_0 = 0;
	public static final int ATTRS_075_INDEX_1 = 1;
	public static final int ATTRS_075_INDEX_2 = 2;
	public static final int ATTRS_075_INDEX_3 = 3;

	/**
	 * Ten entries, named at 1 to 4 and at 6 to 9. Position 0 (16843277) and position 5
	 * (2130969428) have no constants. ATTRS_076_INDEX_9 selects 2130969927.
	 */
	public static final int[] ATTRS_076;
	public static final int ATTRS_076_INDEX_1 = 1;
	public static final int ATTRS_076_INDEX_2 = 2;
	public static final int ATTRS_076_INDEX_3 = 3;
	public static final int ATTRS_076_INDEX_4 = 4;
	public static final int ATTRS_076_INDEX_6 = 6;
	public static final int ATTRS_076_INDEX_7 = 7;
	public static final int ATTRS_076_INDEX_8 = 8;
	public static final int ATTRS_076_INDEX_9 = 9;

	/**
	 * Ten entries, all named. ATTRS_077_INDEX_4 selects 2130969164, the first entry after the four
	 * values that start with 16843.
	 */
	public static final int[] ATTRS_077;
	public static final int ATTRS_077_INDEX_0 = 0;
	public static final int ATTRS_077_INDEX_1 = 1;
	public static final int ATTRS_077_INDEX_2 = 2;
	public static final int ATTRS_077_INDEX_3 = 3;
	public static final int ATTRS_077_INDEX_4 = 4;
	public static final int ATTRS_077_INDEX_5 = 5;
	public static final int ATTRS_077_INDEX_6 = 6;
	public static final int ATTRS_077_INDEX_7 = 7;
	public static final int ATTRS_077_INDEX_8 = 8;
	public static final int ATTRS_077_INDEX_9 = 9;

	/**
	 * Thirteen entries and no position constants.
	 */
	public static final int[] ATTRS_078;

	/**
	 * Eleven entries, named at every position except 5, which holds 2130968721. That value is also
	 * ATTRS_082[0] and is named there by ATTRS_082_INDEX_0.
	 */
	public static final int[] ATTRS_079;
	public static final int ATTRS_079_INDEX_0 = 0;
	public static final int ATTRS_079_INDEX_1 = 1;
	public static final int ATTRS_079_INDEX_2 = 2;
	public static final int ATTRS_079_INDEX_3 = 3;
	public static final int ATTRS_079_INDEX_4 = 4;
	public static final int ATTRS_079_INDEX_6 = 6;
	public static final int ATTRS_079_INDEX_7 = 7;
	public static final int ATTRS_079_INDEX_8 = 8;
	public static final int ATTRS_079_INDEX_9 = 9;
	public static final int ATTRS_079_INDEX_10 = 10;

	/**
	 * ATTRS_080 (two entries) and ATTRS_081 (five entries) have no position constants.
	 */
	public static final int[] ATTRS_080;
	public static final int[] ATTRS_081;

	/**
	 * Holds {2130968721, 2130969896}. The entry at ATTRS_082_INDEX_1 is the same value as the
	 * single entry of ATTRS_127.
	 */
	public static final int[] ATTRS_082;
	public static final int ATTRS_082_INDEX_0 = 0;
	public static final int ATTRS_082_INDEX_1 = 1;

	/**
	 * Holds {2130969546, 2130969554}, the same pair that sits unnamed at positions 17 and 18 of
	 * ATTRS_074.
	 */
	public static final int[] ATTRS_083;
	public static final int ATTRS_083_INDEX_0 = 0;
	public static final int ATTRS_083_INDEX_1 = 1;

	/**
	 * Six entries and no position constants.
	 */
	public static final int[] ATTRS_084;

	/**
	 * Holds {16843958, 16844159, 2130969277}. It matches ATTRS_086 at positions 1 and 2 and
	 * differs only at position 0.
	 */
	public static final int[] ATTRS_085;
	public static final int ATTRS_085_INDEX_0 = 0;
	public static final int ATTRS_085_INDEX_1 = 1;
	public static final int ATTRS_085_INDEX_2 = 2;

	/**
	 * Holds {16842804, 16844159, 2130969277}. ATTRS_086_INDEX_1 and ATTRS_085_INDEX_1 both select
	 * 16844159, but only because the two arrays happen to agree at that position.
	 */
	public static final int[] ATTRS_086;
	public static final int ATTRS_086_INDEX_0 = 0;
	public static final int ATTRS_086_INDEX_1 = 1;
	public static final int ATTRS_086_INDEX_2 = 2;

	/**
	 * Two entries and no position constants.
	 */
	public static final int[] ATTRS_087;

	/**
	 * Five entries, named from 0 to 4. ATTRS_088_INDEX_4 selects 2130969844.
	 */
	public static final int[] ATTRS_088;
	public static final int ATTRS_088_INDEX_0 = 0;
	public static final int ATTRS_088_INDEX_1 = 1;
	public static final int ATTRS_088_INDEX_2 = 2;
	public static final int ATTRS_088_INDEX_3 = 3;
	public static final int ATTRS_088_INDEX_4 = 4;

	/**
	 * ATTRS_089 to ATTRS_106 have no position constants. ATTRS_089 has six entries and ATTRS_090
	 * twenty-three, and ATTRS_105 has one.
	 */
	public static final int[] ATTRS_089;
	public static final int[] ATTRS_090;
	public static final int[] ATTRS_091;
	public static final int[] ATTRS_092;
	public static final int[] ATTRS_093;
	public static final int[] ATTRS_094;
	public static final int[] ATTRS_095;
	public static final int[] ATTRS_096;
	public static final int[] ATTRS_097;
	public static final int[] ATTRS_098;
	public static final int[] ATTRS_099;
	public static final int[] ATTRS_100;
	public static final int[] ATTRS_101;
	public static final int[] ATTRS_102;
	public static final int[] ATTRS_103;
	public static final int[] ATTRS_104;
	public static final int[] ATTRS_105;
	public static final int[] ATTRS_106;

	/**
	 * Has the single entry 2130969331, and ATTRS_107_INDEX_0 is its only valid index.
	 */
	public static final int[] ATTRS_107;
	public static final int ATTRS_107_INDEX_0 = 0;

	/**
	 * ATTRS_108 to ATTRS_111 have no position constants. ATTRS_111 has a single entry.
	 */
	public static final int[] ATTRS_108;
	public static final int[] ATTRS_109;
	public static final int[] ATTRS_110;
	public static final int[] ATTRS_111;

	/**
	 * Has the single entry 2130968678, reached by ATTRS_112_INDEX_0.
	 */
	public static final int[] ATTRS_112;
	public static final int ATTRS_112_INDEX_0 = 0;

	/**
	 * ATTRS_113 (twelve entries) and ATTRS_114 have no position constants.
	 */
	public static final int[] ATTRS_113;
	public static final int[] ATTRS_114;

	/**
	 * Ten entries, all named, running from 2130968891 to 2130968901 but without 2130968896. So
	 * ATTRS_115_INDEX_5 selects 2130968897, not 2130968896, and a position cannot be worked out
	 * from the value alone.
	 */
	public static final int[] ATTRS_115;
	public static final int ATTRS_115_INDEX_0 = 0;
	public static final int ATTRS_115_INDEX_1 = 1;
	public static final int ATTRS_115_INDEX_2 = 2;
	public static final int ATTRS_115_INDEX_3 = 3;
	public static final int ATTRS_115_INDEX_4 = 4;
	public static final int ATTRS_115_INDEX_5 = 5;
	public static final int ATTRS_115_INDEX_6 = 6;
	public static final int ATTRS_115_INDEX_7 = 7;
	public static final int ATTRS_115_INDEX_8 = 8;
	public static final int ATTRS_115_INDEX_9 = 9;

	/**
	 * Eleven entries and no position constants.
	 */
	public static final int[] ATTRS_116;

	/**
	 * Eight entries, named only at positions 2 to 6. Positions 0 and 1 (16843039, 16843040) and
	 * position 7 (2130969554) have no constants. Its first five values equal the first five of
	 * ATTRS_024, where all five positions are named.
	 */
	public static final int[] ATTRS_117;
	public static final int ATTRS_117_INDEX_2 = 2;
	public static final int ATTRS_117_INDEX_3 = 3;
	public static final int ATTRS_117_INDEX_4 = 4;
	public static final int ATTRS_117_INDEX_5 = 5;
	public static final int ATTRS_117_INDEX_6 = 6;

	/**
	 * ATTRS_118 and ATTRS_119 have no position constants. ATTRS_119 has three entries.
	 */
	public static final int[] ATTRS_118;
	public static final int[] ATTRS_119;

	/**
	 * Ten entries, all named. ATTRS_120_INDEX_0 selects 16843039 and ATTRS_120_INDEX_9 selects
	 * 2130969554.
	 */
	public static final int[] ATTRS_120;
	public static final int ATTRS_120_INDEX_0 = 0;
	public static final int ATTRS_120_INDEX_1 = 1;
	public static final int ATTRS_120_INDEX_2 = 2;
	public static final int ATTRS_120_INDEX_3 = 3;
	public static final int ATTRS_120_INDEX_4 = 4;
	public static final int ATTRS_120_INDEX_5 = 5;
	public static final int ATTRS_120_INDEX_6 = 6;
	public static final int ATTRS_120_INDEX_7 = 7;
	public static final int ATTRS_120_INDEX_8 = 8;
	public static final int ATTRS_120_INDEX_9 = 9;

	/**
	 * ATTRS_121 to ATTRS_128 have no position constants. ATTRS_123 repeats ATTRS_008 as a separate
	 * array. ATTRS_124 holds only 16843161, which is also ATTRS_009[1] and ATTRS_010[0].
	 */
	public static final int[] ATTRS_121;
	public static final int[] ATTRS_122;
	public static final int[] ATTRS_123;
	public static final int[] ATTRS_124;
	public static final int[] ATTRS_125;
	public static final int[] ATTRS_126;
	public static final int[] ATTRS_127;
	public static final int[] ATTRS_128;

	/**
	 * Twenty-seven entries, all named, from 2130969712 to 2130969740 with 2130969734 and
	 * 2130969737 left out. Value minus 2130969712 equals the position only up to 21. For example,
	 * INDEX_22 selects 2130969735 and INDEX_26 selects 2130969740.
	 */
	public static final int[] ATTRS_129;
	public static final int ATTRS_129_INDEX_0 = 0;
	public static final int ATTRS_129_INDEX_1 = 1;
	public static final int ATTRS_129_INDEX_2 = 2;
	public static final int ATTRS_129_INDEX_3 = 3;
	public static final int ATTRS_129_INDEX_4 = 4;
	public static final int ATTRS_129_INDEX_5 = 5;
	public static final int ATTRS_129_INDEX_6 = 6;
	public static final int ATTRS_129_INDEX_7 = 7;
	public static final int ATTRS_129_INDEX_8 = 8;
	public static final int ATTRS_129_INDEX_9 = 9;
	public static final int ATTRS_129_INDEX_10 = 10;
	public static final int ATTRS_129_INDEX_11 = 11;
	public static final int ATTRS_129_INDEX_12 = 12;
	public static final int ATTRS_129_INDEX_13 = 13;
	public static final int ATTRS_129_INDEX_14 = 14;
	public static final int ATTRS_129_INDEX_15 = 15;
	public static final int ATTRS_129_INDEX_16 = 16;
	public static final int ATTRS_129_INDEX_17 = 17;
	public static final int ATTRS_129_INDEX_18 = 18;
	public static final int ATTRS_129_INDEX_19 = 19;
	public static final int ATTRS_129_INDEX_20 = 20;
	public static final int ATTRS_129_INDEX_21 = 21;
	public static final int ATTRS_129_INDEX_22 = 22;
	public static final int ATTRS_129_INDEX_23 = 23;
	public static final int ATTRS_129_INDEX_24 = 24;
	public static final int ATTRS_129_INDEX_25 = 25;
	public static final int ATTRS_129_INDEX_26 = 26;

	/**
	 * Sixteen entries, named at 0 to 10, 12 and 14. Positions 11 (16844165), 13 (2130969086) and
	 * 15 (2130969800) have no constants.
	 */
	public static final int[] ATTRS_130;
	public static final int ATTRS_130_INDEX_0 = 0;
	public static final int ATTRS_130_INDEX_1 = 1;
	public static final int ATTRS_130_INDEX_2 = 2;
	public static final int ATTRS_130_INDEX_3 = 3;
	public static final int ATTRS_130_INDEX_4 = 4;
	public static final int ATTRS_130_INDEX_5 = 5;
	public static final int ATTRS_130_INDEX_6 = 6;
	public static final int ATTRS_130_INDEX_7 = 7;
	public static final int ATTRS_130_INDEX_8 = 8;
	public static final int ATTRS_130_INDEX_9 = 9;
	public static final int ATTRS_130_INDEX_10 = 10;
	/**
	 * Follows INDEX_10 because position 11 has no constant. ATTRS_130[12] is 2130969077, and
	 * ATTRS_130_INDEX_14 below selects 2130969745.
	 */
	public static final int ATTRS_130_INDEX_12 = 12;
	public static final int ATTRS_130_INDEX_14 = 14;

	/**
	 * Has the single entry 2130969795, reached by ATTRS_131_INDEX_0.
	 */
	public static final int[] ATTRS_131;
	public static final int ATTRS_131_INDEX_0 = 0;

	/**
	 * Seventy-two entries, the longest named group here. Positions 0 to 59 and 62 to 71 have
	 * constants. Positions 60 and 61 hold 2130969546 and 2130969554 and have none.
	 */
	public static final int[] ATTRS_132;
	public static final int ATTRS_132_INDEX_0 = 0;
	public static final int ATTRS_132_INDEX_1 = 1;
	public static final int ATTRS_132_INDEX_2 = 2;
	public static final int ATTRS_132_INDEX_3 = 3;
	public static final int ATTRS_132_INDEX_4 = 4;
	public static final int ATTRS_132_INDEX_5 = 5;
	public static final int ATTRS_132_INDEX_6 = 6;
	public static final int ATTRS_132_INDEX_7 = 7;
	public static final int ATTRS_132_INDEX_8 = 8;
	public static final int ATTRS_132_INDEX_9 = 9;
	public static final int ATTRS_132_INDEX_10 = 10;
	public static final int ATTRS_132_INDEX_11 = 11;
	public static final int ATTRS_132_INDEX_12 = 12;
	public static final int ATTRS_132_INDEX_13 = 13;
	public static final int ATTRS_132_INDEX_14 = 14;
	public static final int ATTRS_132_INDEX_15 = 15;
	public static final int ATTRS_132_INDEX_16 = 16;
	public static final int ATTRS_132_INDEX_17 = 17;
	public static final int ATTRS_132_INDEX_18 = 18;
	public static final int ATTRS_132_INDEX_19 = 19;
	public static final int ATTRS_132_INDEX_20 = 20;
	public static final int ATTRS_132_INDEX_21 = 21;
	public static final int ATTRS_132_INDEX_22 = 22;
	public static final int ATTRS_132_INDEX_23 = 23;
	public static final int ATTRS_132_INDEX_24 = 24;
	public static final int ATTRS_132_INDEX_25 = 25;
	public static final int ATTRS_132_INDEX_26 = 26;
	public static final int ATTRS_132_INDEX_27 = 27;
	public static final int ATTRS_132_INDEX_28 = 28;
	public static final int ATTRS_132_INDEX_29 = 29;
	public static final int ATTRS_132_INDEX_30 = 30;
	public static final int ATTRS_132_INDEX_31 = 31;
	public static final int ATTRS_132_INDEX_32 = 32;
	public static final int ATTRS_132_INDEX_33 = 33;
	public static final int ATTRS_132_INDEX_34 = 34;
	public static final int ATTRS_132_INDEX_35 = 35;
	public static final int ATTRS_132_INDEX_36 = 36;
	public static final int ATTRS_132_INDEX_37 = 37;
	public static final int ATTRS_132_INDEX_38 = 38;
	public static final int ATTRS_132_INDEX_39 = 39;
	public static final int ATTRS_132_INDEX_40 = 40;
	public static final int ATTRS_132_INDEX_41 = 41;
	public static final int ATTRS_132_INDEX_42 = 42;
	public static final int ATTRS_132_INDEX_43 = 43;
	public static final int ATTRS_132_INDEX_44 = 44;
	public static final int ATTRS_132_INDEX_45 = 45;
	public static final int ATTRS_132_INDEX_46 = 46;
	public static final int ATTRS_132_INDEX_47 = 47;
	public static final int ATTRS_132_INDEX_48 = 48;
	public static final int ATTRS_132_INDEX_49 = 49;
	public static final int ATTRS_132_INDEX_50 = 50;
	public static final int ATTRS_132_INDEX_51 = 51;
	public static final int ATTRS_132_INDEX_52 = 52;
	public static final int ATTRS_132_INDEX_53 = 53;
	public static final int ATTRS_132_INDEX_54 = 54;
	public static final int ATTRS_132_INDEX_55 = 55;
	public static final int ATTRS_132_INDEX_56 = 56;
	public static final int ATTRS_132_INDEX_57 = 57;
	public static final int ATTRS_132_INDEX_58 = 58;
	public static final int ATTRS_132_INDEX_59 = 59;
	/**
	 * Follows INDEX_59 because 60 and 61 have no constants. ATTRS_132[62] is 2130969623.
	 */
	public static final int ATTRS_132_INDEX_62 = 62;
	public static final int ATTRS_132_INDEX_63 = 63;
	public static final int ATTRS_132_INDEX_64 = 64;
	public static final int ATTRS_132_INDEX_65 = 65;
	public static final int ATTRS_132_INDEX_66 = 66;
	public static final int ATTRS_132_INDEX_67 = 67;
	public static final int ATTRS_132_INDEX_68 = 68;
	public static final int ATTRS_132_INDEX_69 = 69;
	public static final int ATTRS_132_INDEX_70 = 70;
	/**
	 * The last position of the array. ATTRS_132[71] is 2130969703, and adding entries before it
	 * would change what this constant selects.
	 */
	public static final int ATTRS_132_INDEX_71 = 71;

	/**
	 * Holds {16842804, 2130968992, 2130968993}, and all three positions are named.
	 */
	public static final int[] ATTRS_133;
	public static final int ATTRS_133_INDEX_0 = 0;
	public static final int ATTRS_133_INDEX_1 = 1;
	public static final int ATTRS_133_INDEX_2 = 2;

	/**
	 * ATTRS_134 to ATTRS_142 have no position constants. ATTRS_134 has thirty entries, and
	 * ATTRS_141 has the single entry 16842948.
	 */
	public static final int[] ATTRS_134;
	public static final int[] ATTRS_135;
	public static final int[] ATTRS_136;
	public static final int[] ATTRS_137;
	public static final int[] ATTRS_138;
	public static final int[] ATTRS_139;
	public static final int[] ATTRS_140;
	public static final int[] ATTRS_141;
	public static final int[] ATTRS_142;

	/**
	 * Empty. Because the class is abstract, this constructor runs only when a subclass is
	 * instantiated, and every field is static, so an instance carries no data of its own.
	 */
	public ResourceIds() {
		
	}

	static {
		// The block runs once, during class initialization and before any array field can be read.
		// Every blank final array declared above must be assigned exactly once here or the class
		// does not compile. Reading only an INDEX constant does not start this block, because such
		// values are compiled into the caller.
		ATTRS_001 = (new int []{2130968650, 2130968657, 2130968658, 2130968873, 2130968874, 2130968875, 2130968876, 2130968877,
				2130968878, 2130968927, 2130968946, 2130968947, 2130968978, 2130969099, 2130969107, 2130969113,
				2130969114, 2130969119, 2130969138, 2130969172, 2130969295, 2130969423, 2130969472, 2130969480,
				2130969481, 2130969679, 2130969683, 2130969843, 2130969857});
		// Holds only 16842931, the same value that opens ATTRS_043, ATTRS_068 and ATTRS_101.
		ATTRS_002 = (new int []{16842931});
		ATTRS_003 = (new int []{16843071});
		// new int[0] yields a length-0 array, so the field is non-null but holds no entries.
		ATTRS_004 = (new int [0]);
		ATTRS_005 = (new int []{2130968650, 2130968657, 2130968807, 2130969099, 2130969683, 2130969857});
		ATTRS_006 = (new int []{2130969005, 2130969145});
		// Eight entries, and the first, 16842994, is also ATTRS_128[1] and ATTRS_142[1].
		ATTRS_007 = (new int []{16842994, 2130968714, 2130968717, 2130969284, 2130969285, 2130969419, 2130969574, 2130969582});
		ATTRS_008 = (new int []{16843036, 16843156, 16843157, 16843158, 16843532, 16843533});
		ATTRS_009 = (new int []{16842960, 16843161});
		ATTRS_010 = (new int []{16843161, 16843849, 16843850, 16843851});
		ATTRS_011 = (new int []{16842964, 16843919, 16844096, 2130968978, 2130969006, 2130969273, 2130969274, 2130969275,
				2130969640});
		ATTRS_012 = (new int []{2130969631, 2130969632, 2130969636, 2130969637});
		ATTRS_013 = (new int []{2130969269, 2130969270, 2130969271});
		ATTRS_014 = (new int [0]);
		ATTRS_015 = (new int []{16843033, 2130969620, 2130969840, 2130969841});
		ATTRS_016 = (new int []{16843074, 2130969826, 2130969827, 2130969828});
		ATTRS_017 = (new int []{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667});
		ATTRS_018 = (new int []{16842804, 2130968644, 2130968645, 2130968646, 2130968647, 2130968648, 2130968959, 2130968960,
				2130968961, 2130968962, 2130968964, 2130968965, 2130968966, 2130968967, 2130968982, 2130969041,
				2130969077, 2130969086, 2130969198, 2130969277, 2130969745, 2130969800});
		// The long literal spans several source lines but forms one array, and its order is fixed
		// by this literal alone.
		ATTRS_019 = (new int []{16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583,
				2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592,
				2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600,
				2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608,
				2130968609, 2130968610, 2130968615, 2130968621, 2130968622, 2130968623, 2130968624, 2130968642,
				2130968687, 2130968706, 2130968707, 2130968708, 2130968709, 2130968710, 2130968719, 2130968720,
				2130968747, 2130968758, 2130968820, 2130968821, 2130968822, 2130968824, 2130968825, 2130968826,
				2130968827, 2130968846, 2130968848, 2130968859, 2130968888, 2130968943, 2130968944, 2130968945,
				2130968949, 2130968954, 2130968971, 2130968972, 2130968975, 2130968976, 2130968977, 2130969113,
				2130969132, 2130969280, 2130969281, 2130969282, 2130969283, 2130969286, 2130969287, 2130969288,
				2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969448, 2130969449,
				2130969450, 2130969471, 2130969473, 2130969505, 2130969508, 2130969509, 2130969510, 2130969535,
				2130969538, 2130969539, 2130969540, 2130969608, 2130969609, 2130969710, 2130969768, 2130969770,
				2130969771, 2130969772, 2130969774, 2130969775, 2130969776, 2130969777, 2130969788, 2130969789,
				2130969860, 2130969861, 2130969863, 2130969864, 2130969901, 2130969915, 2130969916, 2130969917,
				2130969918, 2130969919, 2130969920, 2130969921, 2130969922, 2130969923, 2130969924});
		// The order of this literal fixes the meaning of ATTRS_020_INDEX_0 to ATTRS_020_INDEX_11.
		// Inserting a value before position 11 shifts every later entry by one, so each constant
		// from that point on would select a different value.
		ATTRS_020 = (new int []{2130968651, 2130968661, 2130968662, 2130968664, 2130968665, 2130968666, 2130969115, 2130969116,
				2130969351, 2130969429, 2130969898, 2130969899});
		// 16843065 sits at position 0 with no constant. ATTRS_021_INDEX_8 selects 2130969880, the
		// last of the nine entries.
		ATTRS_021 = (new int []{16843065, 2130969104, 2130969139, 2130969363, 2130969566, 2130969569, 2130969872, 2130969875,
				2130969880});
		ATTRS_022 = (new int []{2130968620, 2130968659, 2130968978, 2130969024, 2130969025, 2130969026, 2130969027, 2130969028,
				2130969029, 2130969030, 2130969108, 2130969359, 2130969422, 2130969441, 2130969443, 2130969444,
				2130969520});
		ATTRS_023 = (new int []{16843072, 2130968863, 2130969166});
		// Positions 0 to 23. The first three entries (16843039, 16843040, 16843840) are the same
		// first three as in ATTRS_117, but the two arrays name them differently.
		ATTRS_024 = (new int []{16843039, 16843040, 16843840, 2130968659, 2130968673, 2130968674, 2130968675, 2130968676,
				2130968677, 2130968679, 2130968680, 2130968681, 2130968682, 2130969093, 2130969300, 2130969301,
				2130969302, 2130969441, 2130969443, 2130969444, 2130969447, 2130969546, 2130969554, 2130969565});
		ATTRS_025 = (new int []{2130968625});
		ATTRS_026 = (new int []{2130969504, 2130969564});
		ATTRS_027 = (new int []{16843071, 16843072, 2130968723, 2130968724, 2130968725, 2130968727, 2130968728, 2130968729,
				2130968879, 2130968880, 2130968882, 2130968883, 2130968885});
		ATTRS_028 = (new int []{16843016, 2130968744, 2130968745, 2130968746});
		// The first row of this literal holds nine entries, not eight, so reading it row by row
		// gives position 9 for 2130968755, the first entry of the second row.
		ATTRS_029 = (new int []{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968750, 2130968751,
				2130968755, 2130968756, 2130968759, 2130968760, 2130968761, 2130968763, 2130968764, 2130968765,
				2130968766, 2130968767, 2130968768, 2130968769, 2130968774, 2130968775, 2130968776, 2130968778,
				2130968800, 2130968801, 2130968802, 2130968803, 2130968804, 2130968805, 2130968806, 2130968994,
				2130969105, 2130969120, 2130969124, 2130969522, 2130969546, 2130969554, 2130969571, 2130969790,
				2130969805});
		ATTRS_030 = (new int []{2130968749, 2130968770, 2130968771, 2130968772, 2130969541, 2130969583, 2130969584});
		ATTRS_031 = (new int []{2130969140, 2130969142, 2130969143});
		ATTRS_032 = (new int []{2130968796, 2130968799});
		ATTRS_033 = (new int []{2130968797, 2130969331, 2130969542});
		ATTRS_034 = (new int []{2130968811, 2130968812, 2130968813, 2130968886, 2130969008, 2130969009, 2130969010, 2130969011,
				2130969012, 2130969013, 2130969014, 2130969015, 2130969023, 2130969088, 2130969354, 2130969529,
				2130969531, 2130969641, 2130969843, 2130969845, 2130969846, 2130969853, 2130969856, 2130969859});
		ATTRS_035 = (new int []{2130969207, 2130969208});
		ATTRS_036 = (new int []{16843173, 16843551, 16844359, 2130968626, 2130969194});
		ATTRS_037 = (new int []{16843015, 2130968711, 2130968721, 2130968722});
		ATTRS_038 = (new int []{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
				16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
				16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968630, 2130968633,
				2130968668, 2130968669, 2130968670, 2130968743, 2130968868, 2130968869, 2130968958, 2130969057,
				2130969058, 2130969059, 2130969060, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065,
				2130969066, 2130969067, 2130969068, 2130969069, 2130969071, 2130969072, 2130969073, 2130969074,
				2130969075, 2130969095, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214,
				2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222,
				2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230,
				2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238,
				2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246,
				2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254,
				2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263,
				2130969264, 2130969267, 2130969272, 2130969413, 2130969414, 2130969456, 2130969463, 2130969469,
				2130969499, 2130969500, 2130969501, 2130969883, 2130969885, 2130969887, 2130969906});
		ATTRS_039 = (new int []{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
				16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
				16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968668, 2130968669, 2130968670,
				2130968743, 2130968788, 2130968789, 2130968790, 2130968791, 2130968792, 2130968865, 2130968868,
				2130968869, 2130969057, 2130969058, 2130969059, 2130969060, 2130969061, 2130969062, 2130969063,
				2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969071, 2130969072,
				2130969073, 2130969074, 2130969075, 2130969095, 2130969201, 2130969209, 2130969210, 2130969211,
				2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219,
				2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227,
				2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235,
				2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243,
				2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251,
				2130969252, 2130969253, 2130969254, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260,
				2130969261, 2130969262, 2130969263, 2130969264, 2130969267, 2130969268, 2130969272});
		ATTRS_040 = (new int []{2130968871, 2130969468});
		ATTRS_041 = (new int []{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
				16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
				16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
				2130968630, 2130968633, 2130968668, 2130968669, 2130968670, 2130968743, 2130968864, 2130968868,
				2130968869, 2130968942, 2130968958, 2130969057, 2130969058, 2130969059, 2130969060, 2130969061,
				2130969062, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069,
				2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969095, 2130969209, 2130969210,
				2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218,
				2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226,
				2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235,
				2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243,
				2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969251, 2130969252,
				2130969253, 2130969254, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261,
				2130969262, 2130969263, 2130969264, 2130969267, 2130969272, 2130969413, 2130969414, 2130969456,
				2130969463, 2130969469, 2130969501, 2130969885, 2130969887});
		ATTRS_042 = (new int []{2130969193, 2130969639});
		ATTRS_043 = (new int []{16842931, 2130969204, 2130969205, 2130969206, 2130969255, 2130969265, 2130969266});
		ATTRS_044 = (new int []{2130968640, 2130968920, 2130968921, 2130968922, 2130968923, 2130968924, 2130968925, 2130968928,
				2130968929, 2130968930, 2130969361});
		ATTRS_045 = (new int []{2130968638, 2130968639, 2130968667, 2130968819, 2130968963, 2130969092, 2130969607, 2130969811});
		ATTRS_046 = (new int []{2130968978});
		ATTRS_047 = (new int []{2130968810, 2130968978, 2130969016, 2130969017, 2130969105, 2130969571, 2130969575});
		ATTRS_048 = (new int []{2130968671, 2130968672});
		ATTRS_049 = (new int []{16842766, 2130968659, 2130968660, 2130968686, 2130968978, 2130968994, 2130969031, 2130969032,
				2130969105, 2130969118, 2130969353, 2130969478, 2130969522, 2130969546, 2130969554, 2130969571,
				2130969894});
		ATTRS_050 = (new int []{2130968671});
		ATTRS_051 = (new int []{2130969183, 2130969278});
		ATTRS_052 = (new int []{2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084});
		ATTRS_053 = (new int []{16844082, 16844083, 16844095, 16844143, 16844144, 2130969076, 2130969085, 2130969086, 2130969087,
				2130969892});
		ATTRS_054 = (new int []{16843017, 16843264, 2130969090});
		// Three entries. ATTRS_056 on the next line drops the middle one.
		ATTRS_055 = (new int []{16842755, 16842960, 16842961});
		ATTRS_056 = (new int []{16842755, 16842961});
		ATTRS_057 = (new int []{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
				16844049, 16844050, 16844051});
		ATTRS_058 = (new int []{16843173, 16844052});
		ATTRS_059 = (new int []{2130968628, 2130968683, 2130968705, 2130968887, 2130968916, 2130969133, 2130969134, 2130969135,
				2130969136, 2130969439, 2130969524, 2130969525, 2130969526, 2130969908});
		ATTRS_060 = (new int []{2130969300, 2130969301, 2130969302, 2130969441, 2130969443, 2130969444, 2130969447});
		ATTRS_061 = (new int []{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
				16843560, 16843770, 16843840, 2130968919, 2130969091, 2130969413, 2130969415, 2130969883, 2130969885,
				2130969887});
		ATTRS_062 = (new int []{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
				16843840, 2130968919, 2130969091, 2130969413, 2130969415, 2130969885, 2130969887, 2130969910,
				2130969911, 2130969912, 2130969913, 2130969914});
		ATTRS_063 = (new int []{2130968919, 2130968958, 2130969091, 2130969191, 2130969415, 2130969456, 2130969458, 2130969459,
				2130969460, 2130969461, 2130969585, 2130969885});
		ATTRS_064 = (new int []{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
				16843840, 2130968919, 2130969091, 2130969413, 2130969415, 2130969885, 2130969887, 2130969909,
				2130969910, 2130969911, 2130969912, 2130969913});
		ATTRS_065 = (new int []{2130969091, 2130969415, 2130969416, 2130969417, 2130969431, 2130969433, 2130969434, 2130969889,
				2130969890, 2130969891, 2130969903, 2130969904, 2130969905});
		ATTRS_066 = (new int []{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
				2130968668, 2130968669, 2130968670, 2130968743, 2130968868, 2130968869, 2130969095, 2130969209,
				2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217,
				2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225,
				2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233,
				2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241,
				2130969242, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250,
				2130969251, 2130969252, 2130969253, 2130969254, 2130969256, 2130969257, 2130969258, 2130969259,
				2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969267, 2130969272, 2130969352,
				2130969356, 2130969362, 2130969366});
		ATTRS_067 = (new int []{16842927, 16842948, 16843046, 16843047, 16843048, 2130968947, 2130968952, 2130969357, 2130969570});
		ATTRS_068 = (new int []{16842931, 16842996, 16842997, 16843137});
		ATTRS_069 = (new int []{2130969137, 2130969141});
		ATTRS_070 = (new int []{16843436, 16843437});
		ATTRS_071 = (new int []{2130968652, 2130968653, 2130968654, 2130968655});
		ATTRS_072 = (new int []{2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308});
		ATTRS_073 = (new int []{16843296, 16843916, 2130969578, 2130969579, 2130969580, 2130969581});
		// The first row again has nine entries. 2130969546 and 2130969554 fall at positions 17 and
		// 18, the unnamed ones.
		ATTRS_074 = (new int []{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968659, 2130968660, 2130968896,
				2130968978, 2130969119, 2130969121, 2130969122, 2130969123, 2130969125, 2130969126, 2130969522,
				2130969546, 2130969554, 2130969671, 2130969672, 2130969858});
		ATTRS_075 = (new int []{16842766, 2130968748, 2130969541, 2130969584});
		ATTRS_076 = (new int []{16843277, 2130968931, 2130968932, 2130968933, 2130968934, 2130969428, 2130969507, 2130969925,
				2130969926, 2130969927});
		ATTRS_077 = (new int []{16843191, 16843192, 16843193, 16843194, 2130969164, 2130969176, 2130969177, 2130969184,
				2130969185, 2130969189});
		ATTRS_078 = (new int []{16843237, 2130968726, 2130968750, 2130968752, 2130968753, 2130968754, 2130968755, 2130969522,
				2130969546, 2130969554, 2130969633, 2130969671, 2130969672});
		ATTRS_079 = (new int []{16843015, 2130968711, 2130968713, 2130968715, 2130968716, 2130968721, 2130968741, 2130968757,
				2130968995, 2130969002, 2130969896});
		ATTRS_080 = (new int []{2130969634, 2130969635});
		ATTRS_081 = (new int []{2130968948, 2130968950, 2130968951, 2130968953, 2130969199});
		ATTRS_082 = (new int []{2130968721, 2130969896});
		ATTRS_083 = (new int []{2130969546, 2130969554});
		ATTRS_084 = (new int []{2130969814, 2130969815, 2130969816, 2130969876, 2130969877, 2130969878});
		ATTRS_085 = (new int []{16843958, 16844159, 2130969277});
		ATTRS_086 = (new int []{16842804, 16844159, 2130969277});
		ATTRS_087 = (new int []{2130968798, 2130969192});
		ATTRS_088 = (new int []{2130969296, 2130969298, 2130969422, 2130969680, 2130969844});
		ATTRS_089 = (new int []{16842766, 16842960, 16843156, 16843230, 16843231, 16843232});
		ATTRS_090 = (new int []{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
				16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968627, 2130968872,
				2130969125, 2130969126, 2130969430, 2130969567, 2130969866});
		ATTRS_091 = (new int []{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969477, 2130969673});
		ATTRS_092 = (new int []{2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372});
		ATTRS_093 = (new int []{2130968630, 2130968633, 2130968958, 2130969412, 2130969414, 2130969456, 2130969499, 2130969500,
				2130969501, 2130969885});
		ATTRS_094 = (new int []{2130969432, 2130969435});
		ATTRS_095 = (new int []{2130968636, 2130968918, 2130969201, 2130969373, 2130969413, 2130969572});
		ATTRS_096 = (new int []{2130968935, 2130969202});
		ATTRS_097 = (new int []{2130969742, 2130969743, 2130969744});
		ATTRS_098 = (new int []{16843093, 16843097, 16843173, 2130969299, 2130969546});
		ATTRS_099 = (new int []{2130968659, 2130968978, 2130969162, 2130969163, 2130969168, 2130969169, 2130969173, 2130969174,
				2130969175, 2130969187, 2130969188, 2130969189, 2130969197, 2130969358});
		ATTRS_100 = (new int []{2130969098, 2130969171, 2130969360, 2130969441, 2130969447});
		ATTRS_101 = (new int []{16842931, 16842964, 16842973, 16843039, 2130968689, 2130968950, 2130968951, 2130968969,
				2130968978, 2130969098, 2130969163, 2130969165, 2130969167, 2130969168, 2130969169, 2130969170,
				2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182,
				2130969186, 2130969189, 2130969190, 2130969358, 2130969546, 2130969554, 2130969674, 2130969675,
				2130969676, 2130969677, 2130969867});
		ATTRS_102 = (new int []{2130968795, 2130969741});
		ATTRS_103 = (new int []{2130968641, 2130968955, 2130968956, 2130968957, 2130969276, 2130969348, 2130969355, 2130969418,
				2130969426, 2130969437, 2130969523, 2130969615, 2130969616, 2130969617, 2130969618, 2130969619,
				2130969868, 2130969869, 2130969870});
		ATTRS_104 = (new int []{16843126, 16843465, 2130969438});
		ATTRS_105 = (new int []{2130969630});
		ATTRS_106 = (new int []{16842972, 16843551, 2130969243, 2130969413, 2130969906});
		ATTRS_107 = (new int []{2130969331});
		ATTRS_108 = (new int []{2130969364, 2130969897});
		ATTRS_109 = (new int []{2130969440, 2130969446});
		ATTRS_110 = (new int []{16842948, 16842987, 16842993, 2130969033, 2130969034, 2130969035, 2130969036, 2130969037,
				2130969203, 2130969521, 2130969590, 2130969621});
		ATTRS_111 = (new int []{2130969146});
		ATTRS_112 = (new int []{2130968678});
		ATTRS_113 = (new int []{16842804, 16843087, 16843088, 2130968936, 2130968938, 2130968978, 2130969089, 2130969106,
				2130969422, 2130969671, 2130969672, 2130969842});
		ATTRS_114 = (new int []{16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968631, 2130968632,
				2130968643, 2130968800, 2130968862, 2130968937, 2130969094, 2130969098, 2130969106, 2130969127,
				2130969200, 2130969502, 2130969503, 2130969532, 2130969533, 2130969534, 2130969678, 2130969705,
				2130969895, 2130969907});
		ATTRS_115 = (new int []{2130968891, 2130968892, 2130968893, 2130968894, 2130968895, 2130968897, 2130968898, 2130968899,
				2130968900, 2130968901});
		ATTRS_116 = (new int []{2130968879, 2130968880, 2130968881, 2130968882, 2130968883, 2130968884, 2130968885, 2130969546,
				2130969554, 2130969671, 2130969672});
		ATTRS_117 = (new int []{16843039, 16843040, 16843840, 2130968659, 2130968673, 2130968890, 2130969546, 2130969554});
		ATTRS_118 = (new int []{16842766, 16842788, 16843078, 16843486, 16843487, 2130969096, 2130969097, 2130969195, 2130969196,
				2130969365, 2130969812, 2130969813, 2130969817, 2130969818, 2130969819, 2130969823, 2130969824,
				2130969825, 2130969829, 2130969872, 2130969873, 2130969874, 2130969879});
		ATTRS_119 = (new int []{2130969587, 2130969588, 2130969589});
		ATTRS_120 = (new int []{16843039, 2130968612, 2130968634, 2130968656, 2130968659, 2130968660, 2130968978, 2130969349,
				2130969546, 2130969554});
		ATTRS_121 = (new int []{16842930, 16843126, 16843131, 16843362, 2130969472});
		ATTRS_122 = (new int []{16842960, 2130968870});
		// Repeats the literal of ATTRS_008 as a new array object.
		ATTRS_123 = (new int []{16843036, 16843156, 16843157, 16843158, 16843532, 16843533});
		ATTRS_124 = (new int []{16843161});
		ATTRS_125 = (new int []{2130968939});
		ATTRS_126 = (new int []{16843044, 16843045, 16843074, 2130969573, 2130969614, 2130969708, 2130969709, 2130969711,
				2130969820, 2130969821, 2130969822, 2130969871, 2130969881, 2130969882});
		ATTRS_127 = (new int []{2130969896});
		ATTRS_128 = (new int []{16842754, 16842994, 16843087});
		// The gaps at 2130969734 and 2130969737 mean position 22 holds 2130969735 and position 24
		// holds 2130969738.
		ATTRS_129 = (new int []{2130969712, 2130969713, 2130969714, 2130969715, 2130969716, 2130969717, 2130969718, 2130969719,
				2130969720, 2130969721, 2130969722, 2130969723, 2130969724, 2130969725, 2130969726, 2130969727,
				2130969728, 2130969729, 2130969730, 2130969731, 2130969732, 2130969733, 2130969735, 2130969736,
				2130969738, 2130969739, 2130969740});
		ATTRS_130 = (new int []{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
				16843108, 16843692, 16844165, 2130969077, 2130969086, 2130969745, 2130969800});
		ATTRS_131 = (new int []{2130969795});
		// Seventy-two entries. The first row has nine, the last row seven and the rows between
		// eight each, which puts 2130969546 and 2130969554 at positions 60 and 61.
		ATTRS_132 = (new int []{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968694, 2130968695,
				2130968696, 2130968697, 2130968698, 2130968699, 2130968700, 2130968701, 2130968702, 2130968703,
				2130968704, 2130968902, 2130968903, 2130968904, 2130968905, 2130968906, 2130968907, 2130968984,
				2130968985, 2130968986, 2130968987, 2130968988, 2130968989, 2130968990, 2130968991, 2130968996,
				2130968997, 2130968998, 2130968999, 2130969000, 2130969001, 2130969003, 2130969004, 2130969007,
				2130969100, 2130969101, 2130969102, 2130969103, 2130969109, 2130969110, 2130969111, 2130969112,
				2130969451, 2130969452, 2130969453, 2130969454, 2130969455, 2130969465, 2130969466, 2130969467,
				2130969474, 2130969475, 2130969476, 2130969546, 2130969554, 2130969623, 2130969624, 2130969625,
				2130969626, 2130969627, 2130969628, 2130969629, 2130969701, 2130969702, 2130969703});
		ATTRS_133 = (new int []{16842804, 2130968992, 2130968993});
		ATTRS_134 = (new int []{16842927, 16843072, 2130968712, 2130968808, 2130968809, 2130968873, 2130968874, 2130968875,
				2130968876, 2130968877, 2130968878, 2130969295, 2130969297, 2130969350, 2130969358, 2130969420,
				2130969421, 2130969472, 2130969679, 2130969681, 2130969682, 2130969843, 2130969847, 2130969848,
				2130969849, 2130969850, 2130969851, 2130969852, 2130969854, 2130969855});
		ATTRS_135 = (new int []{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968659});
		ATTRS_136 = (new int []{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
				16843770, 16843840, 2130969883});
		ATTRS_137 = (new int []{16842960, 2130968649, 2130968866, 2130968867, 2130968973, 2130969202, 2130969410, 2130969456,
				2130969622, 2130969884, 2130969886});
		ATTRS_138 = (new int []{2130968870, 2130969516, 2130969517, 2130969518, 2130969519});
		ATTRS_139 = (new int []{16842752, 16842970, 2130969442, 2130969445, 2130969810});
		ATTRS_140 = (new int []{16842964, 2130968659, 2130968660});
		ATTRS_141 = (new int []{16842948});
		// The last assignment in the block. After it runs, every ATTRS field is non-null.
		ATTRS_142 = (new int []{16842960, 16842994, 16842995});
	}

	/** Text appearance attributes that may carry a line height (android:lineHeight, lineHeight). */
	public static final int[] textAppearanceAttrs = R.styleable.MaterialTextAppearance;
	/**
	 * These fields take their values from R.styleable when this class initializes, in textual
	 * order after the static block. textAppearanceAttrs refers to the same array object as its
	 * source, since assigning an array field copies only the reference. This index and the one
	 * below both point into textAppearanceAttrs.
	 */
	public static final int textAppearanceLineHeight = R.styleable.MaterialTextAppearance_android_lineHeight;
	/**
	 * An index into textAppearanceAttrs, like textAppearanceLineHeight, for the second of the two
	 * line-height entries the comment above names. The two indices must not be used with
	 * textViewAttrs.
	 */
	public static final int textAppearanceLineHeightFallback = R.styleable.MaterialTextAppearance_lineHeight;

	/** Text view attributes: its own line height and its text appearance. */
	public static final int[] textViewAttrs = R.styleable.MaterialTextView;
	/**
	 * An index into textViewAttrs, not into textAppearanceAttrs. The two arrays come from
	 * different R.styleable sources, so a position valid in one need not select the same entry in
	 * the other.
	 */
	public static final int textViewLineHeight = R.styleable.MaterialTextView_android_lineHeight;
	/**
	 * The second line-height index for textViewAttrs, the counterpart of
	 * textAppearanceLineHeightFallback for the text appearance array.
	 */
	public static final int textViewLineHeightFallback = R.styleable.MaterialTextView_lineHeight;
	/**
	 * Also an index into textViewAttrs, naming the entry that holds the text appearance itself,
	 * which is separate from both line-height positions.
	 */
	public static final int textViewTextAppearance = R.styleable.MaterialTextView_android_textAppearance;
}
