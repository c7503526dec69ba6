package com.galvezo.invoice;

/**
 * The view ids the code looks up with findViewById in dialogs and the drawer header.
 */
public final class ViewIds {
  public static final int dialogMessage = R.id.dialogMessage;
  public static final int navHeaderName = R.id.navHeaderName;
  public static final int navHeaderEmail = R.id.navHeaderEmail;
  public static final int navHeaderImage = R.id.navHeaderImage;
  public static final int navHeaderLayout = R.id.navHeaderLayout;
  public static final int dismissButton = R.id.dismissButton;
  public static final int signUpButton = R.id.signUpButton;
  public static final int updateNow = R.id.updateNow;
}
