/*
 * Gives each bindable property name a fixed integer id. The ids count up from 0 in alphabetical
 * order.
 */
package io.belledex.telematica;

public class BR {
  /**
   * _all holds 0, ahead of every named property, which run from 1 to 23. Code that looks a
   * property up by id depends on these exact values, so inserting a name shifts every later id.
   */
  public static final int _all = 0;
  
  public static final int background = 1;
  
  public static final int checkedChangeListener = 2;
  
  public static final int code = 3;
  
  public static final int drawable = 4;
  
  public static final int image = 5;
  
  public static final int imageBackground = 6;
  
  public static final int isChecked = 7;
  
  public static final int isEnabled = 8;
  
  public static final int linkText = 9;
  
  public static final int name = 10;
  
  public static final int number = 11;
  
  public static final int onClickListener = 12;
  
  public static final int order = 13;
  
  public static final int presenter = 14;
  
  public static final int switchDescription = 15;
  
  public static final int switchLabel = 16;
  
  public static final int text = 17;
  
  public static final int timeZone = 18;
  
  public static final int title = 19;
  
  public static final int utils = 20;
  
  public static final int value = 21;
  
  public static final int view = 22;
  
  public static final int viewModel = 23;
}
