/*
 * Posts a runnable to run later; Lynx delivers its trace batches through this.
 */
package com.github.selvolia.lynx.model;

public interface MainThread {
  void a(Runnable runnable);
}
