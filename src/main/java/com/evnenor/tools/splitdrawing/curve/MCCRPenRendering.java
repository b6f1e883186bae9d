/*
 * Exposes one native computation, GetAltitudeAnglePerc, through the static Companion. The native
 * method is an instance method and the constructor is private, so the Companion builds a throwaway
 * instance on each call and returns the native result unchanged.
 */
package com.evnenor.tools.splitdrawing.curve;

public final class MCCRPenRendering {

  //////////////////////////////////////////////////////////////////////
  // Inner types

  public static final class Companion {
    private Companion() {
    }

    public final float GetAltitudeAnglePerc(float altitude) {
      MCCRPenRendering pencilRendering = new MCCRPenRendering();
      return pencilRendering.GetAltitudeAnglePerc(altitude);
    }
  }

  //////////////////////////////////////////////////////////////////////
  // Constants

  public static final Companion Companion = new Companion();

  //////////////////////////////////////////////////////////////////////
  // Constructors

  private MCCRPenRendering() {
  }

  //////////////////////////////////////////////////////////////////////
  // Native methods

  private native float GetAltitudeAnglePerc(float altitude);

  static {
    System.loadLibrary("c++_shared");
    System.loadLibrary("linerendering");
  }
}
