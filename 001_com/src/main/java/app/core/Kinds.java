/*
 * Groups small integer constants, from one to twelve, as static finals that only classes in
 * app.core can read.
 */
package app.core;

/**
 * Package-private numeric constants.
 *
 */
public class Kinds {
   
    static final int SEVEN = 7;
    static final int NINE = 9;
    static final int TEN = 10;
    static final int ELEVEN = 11;
    static final int EIGHT = 8;
    static final int THREE = 3;
    static final int FOUR = 4;
    static final int FIVE = 5;
    static final int SIX = 6;
    static final int TWELVE = 12;
    static final int ONE = 1;

}
