/*
 * Constant class for the minimap's side, linking each name to an integer value and back again, by
 * integer or by name, through the swigValues array. Left and Right take consecutive values from
 * the swigNext counter, while Default takes its value from the native settings binding.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.IllegalArgumentThrower4;
import unnamed.IllegalArgumentThrower5;

public final class MinimapPosition {
  /**
   * Constructed before swigNext's own initializer runs, so Left reads the default 0 and Right gets
   * 1. The later "swigNext = 0" initializer then resets the counter after Default has set it.
   */
  public final static MinimapPosition Left = new MinimapPosition("Left");
  public final static MinimapPosition Right = new MinimapPosition("Right");
  public final static MinimapPosition Default = new MinimapPosition("Default", Bindings_SettingsJNI.MinimapPosition_Default_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static MinimapPosition swigToEnum(int swigValue) {
    // With Left at 0 and Right at 1, the fast path finds them by index. Default is found by index
    // only if its native value is 2; otherwise it is found by the scan.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    IllegalArgumentThrower5.throwIllegalArgument("No enum ", MinimapPosition.class, " with value ", swigValue);
    return null;
  }

  private MinimapPosition(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private MinimapPosition(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private MinimapPosition(String swigName, MinimapPosition swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private final int swigValue;
  private final String swigName;
  private static MinimapPosition[] swigValues = { Left, Right, Default };
  private static int swigNext = 0;

  public static MinimapPosition MinimapPositionMake(int val) { return swigToEnum(val); }
    public static MinimapPosition MinimapPositionMake(String name){
        for(MinimapPosition minimap: swigValues){
            if (minimap.swigName.equals(name)){
                return minimap;
            }
        }
        IllegalArgumentThrower4.throwIllegalArgument("No enum ", MinimapPosition.class, " with value ", name);
        return null;
    }

    public final int toInteger(){
    return swigValue();
  }
}
