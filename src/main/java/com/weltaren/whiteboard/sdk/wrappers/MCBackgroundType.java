/*
 * Maps background kinds to native integer values as a fixed set of constants, each holding a name
 * and a swigValue. SOLID and PWB_MATH take their values from native getters, and each constant
 * after them counts up through swigNext. So with SOLID at v, DOTS is v+1 and TEXTURE is v+5; with
 * PWB_MATH at m, PWB_GERMAN_HOUSE is m+6. swigToEnum turns a native value back into its constant.
 */
package com.weltaren.whiteboard.sdk.wrappers;

public final class MCBackgroundType {

  public static final MCBackgroundType SOLID = new MCBackgroundType("MCBackgroundTypeSolid", MCIEExtensionsModuleJNI.MCBackgroundType_MCBackgroundTypeSolid_get());

  public static final MCBackgroundType DOTS = new MCBackgroundType("MCBackgroundTypeDots");

  public static final MCBackgroundType GRID = new MCBackgroundType("MCBackgroundTypeGrid");

  public static final MCBackgroundType HORIZONTAL_LINES = new MCBackgroundType("MCBackgroundTypeHorizontalLines");

  public static final MCBackgroundType VERTICAL_LINES = new MCBackgroundType("MCBackgroundTypeVerticalLines");

  public static final MCBackgroundType TEXTURE = new MCBackgroundType("MCBackgroundTypeTexture");

  public static final MCBackgroundType PWB_MATH = new MCBackgroundType("MCBackgroundType_PWB_math", MCIEExtensionsModuleJNI.MCBackgroundType_MCBackgroundType_PWB_math_get());

  public static final MCBackgroundType PWB_MUSIC = new MCBackgroundType("MCBackgroundType_PWB_music");

  public static final MCBackgroundType PWB_LINED = new MCBackgroundType("MCBackgroundType_PWB_lined");

  public static final MCBackgroundType PWB_CHINESE_RICE = new MCBackgroundType("MCBackgroundType_PWB_chinese_rice");

  public static final MCBackgroundType PWB_CHINESE_FIELD = new MCBackgroundType("MCBackgroundType_PWB_chinese_field");

  public static final MCBackgroundType PWB_GERMAN_WRITING = new MCBackgroundType("MCBackgroundType_PWB_german_writing");

  public static final MCBackgroundType PWB_GERMAN_HOUSE = new MCBackgroundType("MCBackgroundType_PWB_german_house");

  @Override
  public String toString() {
    return swigName;
  }

  @SuppressWarnings("unused")
  public MCBackgroundType(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  @SuppressWarnings("unused")
  public MCBackgroundType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    // Reseeds the counter so that the one-name constructor continues right after this native
    // value.
    swigNext = swigValue+1;
  }

  public static MCBackgroundType swigToEnum(int swigValue) {
    // The fast path hits when a value equals its array position. Otherwise the linear scan returns
    // the first constant with that value, and a value that no constant holds throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + MCBackgroundType.class + " with value " + swigValue);
  }

  public static MCBackgroundType[] swigValues = { SOLID, DOTS, GRID, HORIZONTAL_LINES, VERTICAL_LINES, TEXTURE, PWB_MATH, PWB_MUSIC, PWB_LINED, PWB_CHINESE_RICE, PWB_CHINESE_FIELD, PWB_GERMAN_WRITING, PWB_GERMAN_HOUSE };
  /**
   * Static fields initialise in text order, so the constants above have already counted from the
   * default zero before this line resets swigNext to zero.
   */
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
