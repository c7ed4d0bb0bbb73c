package com.zenbenex;

/**
 * Distinct power-of-two bit values that combine with bitwise OR; for example ONE | EIGHT gives 9.
 */
final class Modifiers {
  public static final int ONE = 1;
  public static final int TWO = 2;
  public static final int FOUR = 4;
  public static final int EIGHT = 8;
  public static final int SIXTEEN = 16;

  private Modifiers() {
    
  }
}
