/*
 * Defines a fixed set of pointer event kinds as constants, each carrying a name and an integer
 * code. The code is what swigValue passes to native code, and the lookups map codes or names back
 * to constants. Codes are assigned in declaration order, counting up from 0 through the shared
 * swigNext counter.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.IllegalArgumentThrower;
import unnamed.IllegalArgumentThrower5;

public final class PointerEventType {
  public final static PointerEventType PointerDown = new PointerEventType("PointerDown");
  public final static PointerEventType PointerMove = new PointerEventType("PointerMove");
  public final static PointerEventType PointerUp = new PointerEventType("PointerUp");
  public final static PointerEventType PointerCancel = new PointerEventType("PointerCancel");
  public final static PointerEventType PointerLeave = new PointerEventType("PointerLeave");
  public final static PointerEventType PointerEnter = new PointerEventType("PointerEnter");
  public final static PointerEventType PointerOut = new PointerEventType("PointerOut");
  public final static PointerEventType PointerOver = new PointerEventType("PointerOver");
  public final static PointerEventType KeyDown = new PointerEventType("KeyDown");
  public final static PointerEventType KeyUp = new PointerEventType("KeyUp");
  public final static PointerEventType CustomReset = new PointerEventType("CustomReset");
  public final static PointerEventType Wheel = new PointerEventType("Wheel");

  public final int swigValue() {
    return swigValue;
  }

  public final int toInteger() { return swigValue(); }
  
  @Override
  public String toString() {
    return swigName;
  }

  public static PointerEventType PointerEventTypeMake(int value) {
    return swigToEnum(value);
  }

  public static PointerEventType PointerEventTypeMake(String value) {
  	// Matches the exact, case-sensitive name against every constant. A null or unknown name falls
  	// through to IllegalArgumentThrower, and null is returned only if that call returns.
  	for (int i = 0; i < swigValues.length; i++)
  		if (swigValues[i].swigName.equals(value))
  			return swigValues[i];
  	
		IllegalArgumentThrower.throwIllegalArgument("No enum ", PointerEventType.class, " with value ", value);
    return null;
  }
  
  public static PointerEventType swigToEnum(int swigValue) {
    // In the fast path each code equals its array position, so swigToEnum(3) returns
    // swigValues[3], PointerCancel, without a scan. The loop below covers any code that does not
    // sit at its own index.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    IllegalArgumentThrower5.throwIllegalArgument("No enum ", PointerEventType.class, " with value ", swigValue);
    return null;
  }

  private PointerEventType(String swigName) {
    this.swigName = swigName;
    // The post-increment gives PointerDown 0, PointerMove 1 and so on, up to Wheel 11.
    this.swigValue = swigNext++;
  }

  private PointerEventType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private PointerEventType(String swigName, PointerEventType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Declared after the constants, so every element is already non-null when this array is built.
   * Its order must match the codes for the fast path in swigToEnum to hit.
   */
  private static PointerEventType[] swigValues = { PointerDown, PointerMove, PointerUp, PointerCancel, PointerLeave, PointerEnter, PointerOut, PointerOver, KeyDown, KeyUp, CustomReset, Wheel };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
