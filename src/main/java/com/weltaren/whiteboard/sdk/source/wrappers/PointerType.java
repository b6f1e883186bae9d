/*
 * Defines the selectable pointer styles as constants, each with a name and an integer code for the
 * native tools configurator. The first fifteen take consecutive codes 0 to 14 from swigNext, while
 * Default takes its code from Bindings_ToolsConfiguratorJNI when the class initializes. Lookups
 * map a code or a name back to the matching constant.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.IllegalArgumentThrower;
import unnamed.IllegalArgumentThrower5;

public final class PointerType {
  public final static PointerType LaserSmall = new PointerType("LaserSmall");
  public final static PointerType LaserMedium = new PointerType("LaserMedium");
  public final static PointerType LaserArrow = new PointerType("LaserArrow");
  public final static PointerType ArrowBlue = new PointerType("ArrowBlue");
  public final static PointerType ArrowGreen = new PointerType("ArrowGreen");
  public final static PointerType ArrowRed = new PointerType("ArrowRed");
  public final static PointerType PointerWhite = new PointerType("PointerWhite");
  public final static PointerType PointerBlack = new PointerType("PointerBlack");
  public final static PointerType PointerHand = new PointerType("PointerHand");
  public final static PointerType JediSwordBlue = new PointerType("JediSwordBlue");
  public final static PointerType JediSwordGreen = new PointerType("JediSwordGreen");
  public final static PointerType JediSwordRed = new PointerType("JediSwordRed");
  public final static PointerType PointerSpaceShip = new PointerType("PointerSpaceShip");
  public final static PointerType PointerOwl = new PointerType("PointerOwl");
  public final static PointerType PointerWhale = new PointerType("PointerWhale");
  /**
   * Default's code is read from native code during class initialization, so it may or may not
   * equal 15, its position in swigValues.
   */
  public final static PointerType Default = new PointerType("Default", Bindings_ToolsConfiguratorJNI.PointerType_Default_get());

  public final int swigValue() {
    return swigValue;
  }

  public final int toInteger() { return swigValue(); }
  
  @Override
  public String toString() {
    return swigName;
  }

  public static PointerType PointerTypeMake(int value) {
    return swigToEnum(value);
  }

  public static PointerType PointerTypeMake(String value) {
  	// Matches the constant's exact, case-sensitive name; for example, "LaserArrow" returns
  	// LaserArrow. Any other string, including null, reaches IllegalArgumentThrower.
  	for (int i = 0; i < swigValues.length; i++)
  		if (swigValues[i].swigName.equals(value))
  			return swigValues[i];
  	
		IllegalArgumentThrower.throwIllegalArgument("No enum ", PointerType.class, " with value ", value);
    return null;
  }
  
  public static PointerType swigToEnum(int swigValue) {
    // The fast path covers the fifteen counted constants; for example, 2 gives LaserArrow. Default
    // is found here only if its native code is 15, otherwise by the loop below, and a code
    // matching no constant goes to IllegalArgumentThrower5.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    IllegalArgumentThrower5.throwIllegalArgument("No enum ", PointerType.class, " with value ", swigValue);
    return null;
  }

  private PointerType(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private PointerType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    // Moves the counter past an explicit code so that any constant declared after it continues
    // from there; Default is the last one declared.
    swigNext = swigValue+1;
  }

  private PointerType(String swigName, PointerType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static PointerType[] swigValues = { LaserSmall, LaserMedium, LaserArrow, ArrowBlue, ArrowGreen, ArrowRed, PointerWhite, PointerBlack, PointerHand, JediSwordBlue, JediSwordGreen, JediSwordRed, PointerSpaceShip, PointerOwl, PointerWhale, Default };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
