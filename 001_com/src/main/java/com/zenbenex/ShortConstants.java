/*
 * Defines short constants and one long constant that any implementing class can read by bare name;
 * some share a value, such as valueE and valueG, both 2.
 */
package com.zenbenex;

/**
 * Shared constants.
 */
public interface ShortConstants {
    /**
     * Each int literal here fits the short range of -32768 to 32767, so Java narrows it to short
     * without a cast.
     */
    public static final short valueD = 4945;
    public static final short valueB = 4944;
    public static final short valueJ = 5;
    public static final short valueM = 1;
    public static final short valueF = 4;
    public static final short valueL = 8;
    public static final short valueE = 2;
    public static final short valueH = 3;
    public static final short valueC = 4;
    public static final short valueI = 0;
    public static final short valueA = 4960;
    // 2^47 - 1
    public static final long valueN = 140737488355327L;
    public static final short valueG = 2;
    public static final short valueK = 1;
}
