/*
 * Supplies wall-clock dates per instance and monotonic nanoseconds statically.
 */
package com.iab.omid.library.amazon.utils;

import java.util.Date;

public class TimeProvider {

  public Date getDate() {
    return new Date();
  }

  public static long getNanoTime() {
    return System.nanoTime();
  }
}
