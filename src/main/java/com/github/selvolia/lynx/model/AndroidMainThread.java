/*
 * Runs each posted runnable later on the Android main thread, through a Handler bound to the main
 * looper.
 */
package com.github.selvolia.lynx.model;

import android.os.Handler;
import android.os.Looper;

public class AndroidMainThread implements MainThread {

  public final Handler a;

  public AndroidMainThread() {
    a = new Handler(Looper.getMainLooper());
  }

  @Override
  public void a(Runnable runnable) {
    a.post(runnable);
  }
}
