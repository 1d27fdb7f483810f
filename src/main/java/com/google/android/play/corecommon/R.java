package com.google.android.play.corecommon;

public final class R {

  public static final class style {
    public static int Theme = 2132083422;
  }
}
