/*
 * Constant class for the 3D model formats known to the native import code, each constant carrying
 * the integer reported by Bindings_ImportJNI. swigToEnum turns integers from the native side, such
 * as the one getFormat reads in Model3DConfiguration, back into these shared instances.
 * Model3DFormatMake does the same for an exact name.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.IllegalArgumentThrower4;
import unnamed.IllegalArgumentThrower5;

public final class Model3DFormat {
  public final static Model3DFormat Unknown = new Model3DFormat("Unknown", Bindings_ImportJNI.Model3DFormat_Unknown_get());
  public final static Model3DFormat GLTF = new Model3DFormat("GLTF", Bindings_ImportJNI.Model3DFormat_GLTF_get());
  public final static Model3DFormat GLB = new Model3DFormat("GLB", Bindings_ImportJNI.Model3DFormat_GLB_get());
  public final static Model3DFormat USDZ = new Model3DFormat("USDZ", Bindings_ImportJNI.Model3DFormat_USDZ_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static Model3DFormat swigToEnum(int swigValue) {
    // If the native values run 0 to 3 in declaration order, value 1 indexes straight to GLTF. Any
    // other layout falls back to the linear scan, and an unmatched value goes to
    // IllegalArgumentThrower5, with null returned if that call returns.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    IllegalArgumentThrower5.throwIllegalArgument("No enum ", Model3DFormat.class, " with value ", swigValue);
    return null;
  }

  private Model3DFormat(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private Model3DFormat(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private Model3DFormat(String swigName, Model3DFormat swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private final int swigValue;
  private final String swigName;
  private static Model3DFormat[] swigValues = { Unknown, GLTF, GLB, USDZ };
  private static int swigNext = 0;

  public static Model3DFormat Model3DFormatMake(int val) { return swigToEnum(val); }
    public static Model3DFormat Model3DFormatMake(String name){
        for(Model3DFormat format : swigValues){
            if (format.swigName.equals(name)){
                return format;
            }
        }
        IllegalArgumentThrower4.throwIllegalArgument("No enum ", Model3DFormat.class, " with value ", name);
        return null;
    }

  /**
   * Returns the native integer, the same value setFormat passes across.
   */
  public final int toInteger(){
    return swigValue();
  }
}
