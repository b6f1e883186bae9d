/*
 * Wraps the few Android View calls used elsewhere: posting and cancelling runnables, reading the
 * size, and the tree observer.
 */
package com.evnenor.core.interfaces;

import android.view.ViewTreeObserver;

public interface IView
{
  boolean post(Runnable action);

  boolean removeCallbacks(Runnable action);

  int getWidth();

  int getHeight();

  ViewTreeObserver getViewTreeObserver();
}
