/*
 * Holds two floats; a() returns the constructor's y and b() returns its x.
 */
package com.google.mlkit.vision.digitalink.recognition;

public class WritingArea
{
  public final float a;
  public final float b;

  public WritingArea(float x, float y)
  {
    a = x;
    b = y;
  }

  public float a() {
    return b;
  }

  public float b() {
    return a;
  }
}
