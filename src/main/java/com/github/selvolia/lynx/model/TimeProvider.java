/*
 * Supplies the current wall-clock time in milliseconds; Lynx uses it to time its flushes.
 */
package com.github.selvolia.lynx.model;

public class TimeProvider {

  public long a() {
    return System.currentTimeMillis();
  }
}
