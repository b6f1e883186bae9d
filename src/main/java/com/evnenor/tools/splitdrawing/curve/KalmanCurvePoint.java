/*
 * Immutable pair of a curve position and its normal vector, each stored as an MCPoint built from
 * two of the constructor's floats.
 */
package com.evnenor.tools.splitdrawing.curve;

import com.evnenor.core.types.MCPoint;

public final class KalmanCurvePoint {

  //////////////////////////////////////////////////////////////////////
  // Fields

  private final MCPoint point;
  private final MCPoint normal;
  //////////////////////////////////////////////////////////////////////
  // Constructors

  public KalmanCurvePoint(float x, float y, float normalX, float normalY) {
    this.point = new MCPoint(x, y);
    this.normal = new MCPoint(normalX, normalY);
  }
  //////////////////////////////////////////////////////////////////////
  // Properties

  public final MCPoint getNormal() {
    // Returns the same stored object on every call, not a copy.
    return this.normal;
  }

  public final MCPoint getPoint() {
    return this.point;
  }

}
