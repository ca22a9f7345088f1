/*
 * Gives each listed name a distinct int constant, numbered without gaps from 0 to 20, so code can
 * refer to these keys as plain ints that compare and switch cheaply.
 */
package com.bravenia.customer;

public class BR {
  /**
   * _all takes 0, the lowest value; after it the names run in character order, with uppercase
   * OrderItem ahead of the lowercase names.
   */
  public static final int _all = 0;

  public static final int OrderItem = 1;

  public static final int address = 2;

  public static final int category = 3;

  public static final int commonUtils = 4;

  public static final int date = 5;

  public static final int discount = 6;

  public static final int image = 7;

  public static final int notification = 8;

  public static final int order = 9;

  public static final int orderdetails = 10;

  public static final int payment = 11;

  public static final int place = 12;

  public static final int productData = 13;

  public static final int promotion = 14;

  public static final int searchPlace = 15;

  public static final int shop = 16;

  public static final int type = 17;

  public static final int viewModel = 18;

  public static final int wallet = 19;

  public static final int waypoint = 20;
}
