/*
 * Defines the 37 equation structures the editor can insert as a fixed set of constants, numbered 0
 * to 36 in declaration order, with lookup by integer or by name. EquationEditor.insertStructure
 * passes swigValue over JNI, and swigToEnum maps native integers back. The swigValues array must
 * keep declaration order for its direct-index path to hit.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.IllegalArgumentThrower;
import unnamed.IllegalArgumentThrower5;

public final class EquationStructure {
  /**
   * First constant, value 0; each following constant gets the next value, so reordering these
   * lines changes the integers sent to native code.
   */
  public final static EquationStructure Fraction = new EquationStructure("Fraction");
  public final static EquationStructure Sum = new EquationStructure("Sum");
  public final static EquationStructure Product = new EquationStructure("Product");
  public final static EquationStructure SingleIntegral = new EquationStructure("SingleIntegral");
  public final static EquationStructure DoubleIntegral = new EquationStructure("DoubleIntegral");
  public final static EquationStructure SquareRoot = new EquationStructure("SquareRoot");
  public final static EquationStructure NthRoot = new EquationStructure("NthRoot");
  public final static EquationStructure Binomial = new EquationStructure("Binomial");
  public final static EquationStructure LogarithmWithCustomBase = new EquationStructure("LogarithmWithCustomBase");
  public final static EquationStructure Lim = new EquationStructure("Lim");
  public final static EquationStructure RoundMatrix2x1 = new EquationStructure("RoundMatrix2x1");
  public final static EquationStructure RoundMatrix2x2 = new EquationStructure("RoundMatrix2x2");
  public final static EquationStructure SquaredMatrix2x2 = new EquationStructure("SquaredMatrix2x2");
  public final static EquationStructure SquaredMatrix3x3 = new EquationStructure("SquaredMatrix3x3");
  public final static EquationStructure OverlineVinculum = new EquationStructure("OverlineVinculum");
  public final static EquationStructure UnderlineVinculum = new EquationStructure("UnderlineVinculum");
  public final static EquationStructure Vector = new EquationStructure("Vector");
  /**
   * Example of the numbering: HorizontalDivision is the eighteenth constant and gets value 17.
   */
  public final static EquationStructure HorizontalDivision = new EquationStructure("HorizontalDivision");
  public final static EquationStructure Power = new EquationStructure("Power");
  public final static EquationStructure EquationWithBottomRightSubscript = new EquationStructure("EquationWithBottomRightSubscript");
  public final static EquationStructure EquationWithTopBottomRightSubscript = new EquationStructure("EquationWithTopBottomRightSubscript");
  public final static EquationStructure EquationWithTopBottomLeftSubscript = new EquationStructure("EquationWithTopBottomLeftSubscript");
  public final static EquationStructure ClosedRoundParentheses = new EquationStructure("ClosedRoundParentheses");
  public final static EquationStructure AbsoluteValue = new EquationStructure("AbsoluteValue");
  public final static EquationStructure Space = new EquationStructure("Space");
  public final static EquationStructure Degree = new EquationStructure("Degree");
  public final static EquationStructure Factorial = new EquationStructure("Factorial");
  public final static EquationStructure DegreeMinute = new EquationStructure("DegreeMinute");
  public final static EquationStructure DegreeSecond = new EquationStructure("DegreeSecond");
  public final static EquationStructure SetEquation1x2 = new EquationStructure("SetEquation1x2");
  public final static EquationStructure SetEquation1x3 = new EquationStructure("SetEquation1x3");
  public final static EquationStructure SetEquation2x2 = new EquationStructure("SetEquation2x2");
  public final static EquationStructure SetEquation2x3 = new EquationStructure("SetEquation2x3");
  public final static EquationStructure Derivative = new EquationStructure("Derivative");
  /**
   * This NewLine has value 34 and is a different constant from EquationEditorAction.NewLine, which
   * has value 5.
   */
  public final static EquationStructure NewLine = new EquationStructure("NewLine");
  public final static EquationStructure ClosedSquareParentheses = new EquationStructure("ClosedSquareParentheses");
  /**
   * Last constant, value 36; swigValues below has 37 entries.
   */
  public final static EquationStructure ClosedBraceParentheses = new EquationStructure("ClosedBraceParentheses");
  
  /**
   * Lists every constant in declaration order, so swigValues[i].swigValue equals i for i from 0 to
   * 36 and swigToEnum can index directly.
   */
  private static EquationStructure[] swigValues = new EquationStructure[]
  {
    Fraction,
    Sum,
    Product, 
    SingleIntegral,
    DoubleIntegral,
    SquareRoot, 
    NthRoot,
    Binomial, 
    LogarithmWithCustomBase, 
    Lim, 
    RoundMatrix2x1,
    RoundMatrix2x2, 
    SquaredMatrix2x2, 
    SquaredMatrix3x3,
    OverlineVinculum, 
    UnderlineVinculum,
    Vector,
    HorizontalDivision,
    Power,
    EquationWithBottomRightSubscript, 
    EquationWithTopBottomRightSubscript,
    EquationWithTopBottomLeftSubscript, 
    ClosedRoundParentheses,
    AbsoluteValue, 
    Space,
    Degree,
    Factorial,
    DegreeMinute, 
    DegreeSecond,
    SetEquation1x2, 
    SetEquation1x3,
    SetEquation2x2, 
    SetEquation2x3,
    Derivative, 
    NewLine,
    ClosedSquareParentheses,
    ClosedBraceParentheses
  };
  /**
   * Static initializers run in textual order: the constants above read this field at its default 0
   * and leave it at 37, then this initializer resets it to 0; no constructor runs after class
   * loading.
   */
  private static int swigNext = 0;
  private final String swigName;
  private final int swigValue;
  
  /**
   * Same as swigToEnum; EquationStructureMake(9) returns Lim.
   */
  public static EquationStructure EquationStructureMake(int values) {
    return swigToEnum(values);
  }
  
  /**
   * Use if you want string representation instead of symbolic name
   */
  public static EquationStructure EquationStructureMake(String enumValue) {
    // Compares each name exactly with equals, so "SquareRoot" returns SquareRoot, while
    // "squareroot" or null matches nothing and reaches the raise call.
    for (int i = 0; i < swigValues.length; i++)
      if ( (swigValues[i].swigName.equals(enumValue)) )
        return swigValues[i];
    // If IllegalArgumentThrower.raise returns, the caller gets null.
    IllegalArgumentThrower.raise("No enum ", EquationStructure.class, " with value ", enumValue);
    return null;
  }
  
  public final int swigValue() {
    return swigValue;
  }
  
  public static EquationStructure swigToEnum(int swigValue) {
    // Fast path: for 0 to 36 the value doubles as the array index; the bounds are checked first,
    // so -1 or 40 skip the array access.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    // Fallback scan for arrays whose order does not match the values; with this declaration order
    // it finds nothing the fast path missed, so 37 reaches IllegalArgumentThrower5.raise.
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    IllegalArgumentThrower5.raise("No enum ", EquationStructure.class, " with value ", swigValue);
    return null;
  }
  
  @Override
  public String toString() {
    return swigName;
  }
  
  public final int toInteger() {
    return this.swigValue();
  }
  
  private EquationStructure(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }
  
  /**
   * Explicit-value form: the next constant declared with the name-only form continues from
   * value+1, so value 40 makes the next one 41.
   */
  private EquationStructure(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }
  
  /**
   * Alias form: takes the same integer as an existing constant and continues numbering after it.
   */
  private EquationStructure(String swigName, EquationStructure swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }
  
}
