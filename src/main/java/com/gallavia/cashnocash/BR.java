/*
 * Integer ids for binding variables; setVariable matches location against these ids.
 */
package com.gallavia.cashnocash;

public class BR {
  public static final int _all = 0;

  public static final int location = 1;
}
