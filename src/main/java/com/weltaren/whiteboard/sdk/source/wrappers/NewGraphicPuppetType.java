package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.ArgumentErrorThrower;
import unnamed.IllegalArgumentThrower5;

/**
 * <summary>
 * Definition of the new graphic puppet type.
 * </summary>
 */
public final class NewGraphicPuppetType {
  /**
   * Each constant takes the next integer from swigNext in declaration order, so Placeholder is 0
   * and Web is 6. Reordering or inserting constants changes the integers exchanged with native
   * code.
   */
  public final static NewGraphicPuppetType Placeholder = new NewGraphicPuppetType("Placeholder");
  /**
   * <summary>
   * A graphic puppet showing video from a camera source.
   * </summary>
   */
  public final static NewGraphicPuppetType VideoFromCamera = new NewGraphicPuppetType("VideoFromCamera");
  /**
   * <summary>
   * A graphic puppet playing audio from a microphone source.
   * </summary>
   */
  public final static NewGraphicPuppetType AudioFromMicrophone = new NewGraphicPuppetType("AudioFromMicrophone");
  /**
   * <summary>
   * A graphic puppet for rich text editing.
   * </summary>
   */
  public final static NewGraphicPuppetType Text = new NewGraphicPuppetType("Text");
  /**
   * <summary>
   * A sticky note graphic puppet.
   * </summary>
   */
  public final static NewGraphicPuppetType StickyNote = new NewGraphicPuppetType("StickyNote");
  /**
   * <summary>
   * A graphic puppet that shows an equation.
   * </summary>
   */
  public final static NewGraphicPuppetType Equation = new NewGraphicPuppetType("Equation");
  /**
   * <summary>
   * A graphic puppet that loads and displays web pages
   * </summary>
   */
  public final static NewGraphicPuppetType Web = new NewGraphicPuppetType("Web");

  public final int swigValue() {
    return swigValue;
  }

  public final int toInteger() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static NewGraphicPuppetType NewGraphicPuppetTypeMake(String s) {
    for (int i = 0, c = swigValues.length; i < c; i++)
      if (swigValues[i].swigName.equals(s))
        return swigValues[i];
    ArgumentErrorThrower.fail("No enum ", NewGraphicPuppetType.class, " with value ", s);
    return null;
  }

  public static NewGraphicPuppetType NewGraphicPuppetTypeMake(int swigValue) {
    return swigToEnum(swigValue);
  }

  private final String swigName;
  private final int swigValue;

  /**
   * The order matches declaration order, so swigValues[i].swigValue == i for every constant here,
   * which lets swigToEnum index directly.
   */
  private static NewGraphicPuppetType[] swigValues = { Placeholder, VideoFromCamera, AudioFromMicrophone, Text, StickyNote, Equation, Web };
  private static int swigNext = 0;
  public static NewGraphicPuppetType swigToEnum(int swigValue) {
    // Fast path: use the value as an index when it is in range and that slot holds it; otherwise
    // fall back to a linear scan over all constants.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0, c = swigValues.length; i < c; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    // Values matching no constant go to the thrower; the null return is reached only if it returns
    // normally.
    IllegalArgumentThrower5.fail("No enum ", NewGraphicPuppetType.class, " with value ", swigValue);
    return null;
  }

  @SuppressWarnings("unused")
  private NewGraphicPuppetType(String swigName) {
    this.swigName = swigName;
    // swigNext is static and shared, so implicit values depend on the order the static
    // initializers run.
    this.swigValue = swigNext++;
  }

  @SuppressWarnings("unused")
  private NewGraphicPuppetType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    // An explicit value restarts the counter, e.g. a constant given 10 makes the next implicit
    // constant 11.
    swigNext = swigValue+1;
  }

  @SuppressWarnings("unused")
  private NewGraphicPuppetType(String swigName, NewGraphicPuppetType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

}
