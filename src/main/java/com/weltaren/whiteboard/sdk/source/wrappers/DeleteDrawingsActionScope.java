/*
 * Type-safe enumeration of the scopes a delete-drawings action can target, each carrying a name
 * and an integer passed to native calls. Every constant uses the name-only constructor, so the
 * values run from 0 to 10 in declaration order: All is 0, AllSplit is 1 and ColumnSplit_4thOf4 is
 * 10. Because each value equals its array index, any valid integer resolves on the fast path of
 * swigToEnum.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.IllegalArgumentThrower;
import unnamed.IllegalArgumentThrower5;

public final class DeleteDrawingsActionScope {
  /**
   * Inserting a constant anywhere but at the end shifts the integers of every constant after it.
   * That changes the values DeleteDrawingsSyncAction sends to native code.
   */
  public final static DeleteDrawingsActionScope All = new DeleteDrawingsActionScope("All");
  public final static DeleteDrawingsActionScope AllSplit = new DeleteDrawingsActionScope("AllSplit");
  public final static DeleteDrawingsActionScope ColumnSplit_1stOf2 = new DeleteDrawingsActionScope("ColumnSplit_1stOf2");
  public final static DeleteDrawingsActionScope ColumnSplit_2ndOf2 = new DeleteDrawingsActionScope("ColumnSplit_2ndOf2");
  public final static DeleteDrawingsActionScope ColumnSplit_1stOf3 = new DeleteDrawingsActionScope("ColumnSplit_1stOf3");
  public final static DeleteDrawingsActionScope ColumnSplit_2ndOf3 = new DeleteDrawingsActionScope("ColumnSplit_2ndOf3");
  public final static DeleteDrawingsActionScope ColumnSplit_3rdOf3 = new DeleteDrawingsActionScope("ColumnSplit_3rdOf3");
  public final static DeleteDrawingsActionScope ColumnSplit_1stOf4 = new DeleteDrawingsActionScope("ColumnSplit_1stOf4");
  public final static DeleteDrawingsActionScope ColumnSplit_2ndOf4 = new DeleteDrawingsActionScope("ColumnSplit_2ndOf4");
  public final static DeleteDrawingsActionScope ColumnSplit_3rdOf4 = new DeleteDrawingsActionScope("ColumnSplit_3rdOf4");
  public final static DeleteDrawingsActionScope ColumnSplit_4thOf4 = new DeleteDrawingsActionScope("ColumnSplit_4thOf4");

  private static DeleteDrawingsActionScope[] swigValues = new DeleteDrawingsActionScope[] { All, AllSplit, ColumnSplit_1stOf2, ColumnSplit_2ndOf2, ColumnSplit_1stOf3, ColumnSplit_2ndOf3, ColumnSplit_3rdOf3, ColumnSplit_1stOf4, ColumnSplit_2ndOf4, ColumnSplit_3rdOf4, ColumnSplit_4thOf4 };
  /**
   * Static initializers run in text order, so the constants above take their numbers from the
   * default 0. This initializer then resets the counter after they are built.
   */
  private static int swigNext = 0;
  private final String swigName;
  private final int swigValue;

  private DeleteDrawingsActionScope(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private DeleteDrawingsActionScope(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private DeleteDrawingsActionScope(String swigName, DeleteDrawingsActionScope swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  public static DeleteDrawingsActionScope DeleteDrawingsActionScopeMake(int swigValue) {
    return swigToEnum(swigValue);
  }

  /**
   * Matches the exact, case-sensitive name; for example, "AllSplit" gives AllSplit. A null name
   * matches nothing and reaches the thrower.
   */
  public static DeleteDrawingsActionScope DeleteDrawingsActionScopeMake(String swigName) {
    for (int i = 0; i < swigValues.length; i++) {
      if (swigValues[i].toString().equals(swigName)) {
        return swigValues[i];
      }
    }
    IllegalArgumentThrower.throwIllegalArgument("No enum ", DeleteDrawingsActionScope.class, " with value ", swigName);
    return null;
  }

  public static DeleteDrawingsActionScope swigToEnum(int swigValue) {
    // Example: 3 passes the range check, and swigValues[3] is ColumnSplit_2ndOf2 with value 3, so
    // it returns at once. -1 or 11 fail both the check and the scan and reach the thrower.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    IllegalArgumentThrower5.throwIllegalArgument("No enum ", DeleteDrawingsActionScope.class, " with value ", swigValue);
    return null;
  }

  public final int swigValue() {
    return swigValue;
  }

    public final int toInteger() {
        return this.swigValue();
    }

  @Override
  public String toString() {
    return swigName;
  }

}
