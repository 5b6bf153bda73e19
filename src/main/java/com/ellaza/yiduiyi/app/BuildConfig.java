package com.ellaza.yiduiyi.app;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
