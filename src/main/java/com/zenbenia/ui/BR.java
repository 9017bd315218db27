/*
 * Constant integer ids per name; viewModel (4) and viewmodel (2) differ only by case.
 */
package com.zenbenia.ui;

public class BR {
  public static final int _all = 0;

  public static final int itemData = 3;

  public static final int toolbarViewModel = 1;

  public static final int viewModel = 4;

  public static final int viewmodel = 2;
}
