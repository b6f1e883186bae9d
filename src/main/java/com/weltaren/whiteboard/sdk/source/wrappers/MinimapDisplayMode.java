/*
 * Type-safe constant class mirroring a native minimap display setting. Each constant pairs a name
 * with the integer the native side reports for it, and lookups map either an integer or a name
 * back to the shared constant instance. swigToEnum and the name-based MinimapDisplayModeMake both
 * scan the static swigValues array. That array is declared after the four constants, so it holds
 * all of them.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.IllegalArgumentThrower4;
import unnamed.IllegalArgumentThrower5;

public final class MinimapDisplayMode {
  public final static MinimapDisplayMode Never = new MinimapDisplayMode("Never", Bindings_SettingsJNI.MinimapDisplayMode_Never_get());
  public final static MinimapDisplayMode OnMoveZoom = new MinimapDisplayMode("OnMoveZoom", Bindings_SettingsJNI.MinimapDisplayMode_OnMoveZoom_get());
  public final static MinimapDisplayMode Always = new MinimapDisplayMode("Always", Bindings_SettingsJNI.MinimapDisplayMode_Always_get());
  public final static MinimapDisplayMode Default = new MinimapDisplayMode("Default", Bindings_SettingsJNI.MinimapDisplayMode_Default_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static MinimapDisplayMode swigToEnum(int swigValue) {
    // Fast path for when values equal array positions: value 2 hits swigValues[2] if Always
    // carries 2. Otherwise the loop returns the first constant in array order with that value, so
    // if Default's native value equals another constant's, the earlier constant is returned.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    IllegalArgumentThrower5.throwIllegalArgument("No enum ", MinimapDisplayMode.class, " with value ", swigValue);
    return null;
  }

  private MinimapDisplayMode(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private MinimapDisplayMode(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private MinimapDisplayMode(String swigName, MinimapDisplayMode swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private final int swigValue;
  private final String swigName;
  private static MinimapDisplayMode[] swigValues = { Never, OnMoveZoom, Always, Default };
  private static int swigNext = 0;

  public static MinimapDisplayMode MinimapDisplayModeMake(int val) { return swigToEnum(val); }
    public static MinimapDisplayMode MinimapDisplayModeMake(String name){
        // Matching is exact and case-sensitive; a null name matches nothing and reaches
        // IllegalArgumentThrower4.
        for(MinimapDisplayMode mode: swigValues){
            if (mode.swigName.equals(name)){
                return mode;
            }
        }
        IllegalArgumentThrower4.throwIllegalArgument("No enum ", MinimapDisplayMode.class, " with value ", name);
        return null;
    }
      public final int toInteger(){
    return swigValue();
  }
}
